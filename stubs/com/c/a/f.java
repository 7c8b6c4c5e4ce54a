/*
 * Stand-in for the download manager's listener (outside code that no registry here serves),
 * written from VideoDownloader's use of it. The manager calls it on the main thread.
 */
package com.c.a;

public interface f {

    /**
     * Bytes so far, the total (-1 when the server does not say) and the percent done.
     */
    public void onProgress(int id, long downloaded, long total, int percent);

    public void onComplete(int id);

    /**
     * The code is the server's HTTP status, or 0 when no answer came.
     */
    public void onFailed(int id, int code, String message);
}
