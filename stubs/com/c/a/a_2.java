/*
 * Stand-in for the download manager's default retry policy (outside code that no registry here
 * serves), written from VideoDownloader's use of it.
 */
package com.c.a;

public class a_2 {

    /** How many times a failed attempt is tried again. */
    final int retryCount = 1;

    /** The connection and read time-out in milliseconds. */
    final int timeout = 10000;
}
