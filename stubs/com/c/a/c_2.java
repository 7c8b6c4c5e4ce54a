/*
 * Stand-in for the download manager's request (outside code that no registry here serves),
 * written from VideoDownloader's use of it. Each setter returns the request so that they chain.
 */
package com.c.a;

import android.net.Uri;

public class c_2 {

    public enum a_2 {
        HIGH
    }

    final Uri source;
    Uri destination = null;
    a_2 priority = null;
    String name = null;
    boolean deleteOnFailure = false;
    com.c.a.a_2 retryPolicy = new com.c.a.a_2();
    f listener = null;
    int id = 0;

    public c_2(Uri source) {
        this.source = source;
    }

    /** The destination file path. */
    public c_2 a(Uri destination) {
        this.destination = destination;
        return this;
    }

    public c_2 a(a_2 priority) {
        this.priority = priority;
        return this;
    }

    public c_2 a(String name) {
        this.name = name;
        return this;
    }

    /** Whether the destination is deleted when the download fails. */
    public c_2 a(boolean deleteOnFailure) {
        this.deleteOnFailure = deleteOnFailure;
        return this;
    }

    public c_2 a(com.c.a.a_2 retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public c_2 a(f listener) {
        this.listener = listener;
        return this;
    }
}
