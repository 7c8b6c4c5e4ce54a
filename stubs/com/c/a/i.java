/*
 * Stand-in for the download manager (outside code that no registry here serves), written from
 * VideoDownloader's use of it. Worker threads take the queued requests and fetch each URL over
 * HTTP into its destination file; the request's listener hears of it on the main thread.
 */
package com.c.a;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;

public class i {

    private final Thread[] workers;
    private final LinkedBlockingQueue<c_2> queue = new LinkedBlockingQueue<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int lastId = 0;

    /**
     * Starts that many worker threads.
     */
    public i(int threadCount) {
        workers = new Thread[threadCount];
        a();
    }

    /**
     * Queues the request and returns its id, counting up from 1.
     */
    public synchronized int a(c_2 request) {
        request.id = ++lastId;
        queue.add(request);
        return request.id;
    }

    /**
     * Starts the workers again where they are not running.
     */
    public synchronized void a() {
        for (int k = 0; k < workers.length; k++) {
            if (workers[k] == null || !workers[k].isAlive()) {
                workers[k] = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            while (!Thread.currentThread().isInterrupted()) {
                                download(queue.take());
                            }
                        } catch (InterruptedException e) {
                        }
                    }
                });
                workers[k].setDaemon(true);
                workers[k].start();
            }
        }
    }

    /**
     * Stops the workers and drops what is still queued.
     */
    public synchronized void b() {
        queue.clear();
        for (Thread worker : workers) {
            if (worker != null) {
                worker.interrupt();
            }
        }
    }

    private void download(final c_2 request) {
        File file = new File(request.destination.getPath());
        int status = 0;
        String message = null;
        for (int attempt = 0; attempt <= request.retryPolicy.retryCount; attempt++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.source.toString()).openConnection();
                connection.setConnectTimeout(request.retryPolicy.timeout);
                connection.setReadTimeout(request.retryPolicy.timeout);
                status = connection.getResponseCode();
                if (status >= 400) {
                    throw new IOException(request.name + ": HTTP " + status);
                }
                copy(request, connection.getInputStream(), file, connection.getContentLengthLong());
                post(request, new Runnable() {
                    @Override
                    public void run() {
                        request.listener.onComplete(request.id);
                    }
                });
                return;
            } catch (IOException e) {
                message = e.toString();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        if (request.deleteOnFailure) {
            file.delete();
        }
        final int code = status;
        final String reason = message;
        post(request, new Runnable() {
            @Override
            public void run() {
                request.listener.onFailed(request.id, code, reason);
            }
        });
    }

    private void copy(final c_2 request, InputStream in, File file, final long total) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                final long downloaded = done;
                final int percent = (total > 0) ? (int) (done * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    post(request, new Runnable() {
                        @Override
                        public void run() {
                            request.listener.onProgress(request.id, downloaded, total, percent);
                        }
                    });
                }
            }
        } finally {
            out.close();
            in.close();
        }
    }

    private void post(c_2 request, Runnable call) {
        if (request.listener != null) {
            mainHandler.post(call);
        }
    }
}
