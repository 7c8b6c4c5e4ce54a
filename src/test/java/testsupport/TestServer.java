/*
 * Runs a minimal HTTP server on a free loopback port for tests. A daemon thread accepts one
 * connection at a time, reads the request line, skips the headers, answers 200 with the fixed
 * body, then queues the request's path. Tests build addresses with url and take paths with next.
 * next and waitFor run the Robolectric main looper between polls, so work posted to the main
 * thread can proceed while the test waits. close shuts the socket, which makes accept throw and
 * ends the thread.
 */
package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** An HTTP server on 127.0.0.1 that answers every request with the same body and keeps its paths. */
public final class TestServer implements AutoCloseable {
    private final BlockingQueue<String> paths = new LinkedBlockingQueue<>();
    private final ServerSocket socket;

    public TestServer(byte[] body) throws IOException {
        // Port 0 lets the system pick a free port, read back later through getLocalPort.
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(() -> {
            while (true) {
                try (Socket s = socket.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                    String request = in.readLine();
                    // Headers are read and dropped until the blank line that ends them, or until
                    // the stream ends.
                    for (String h = in.readLine(); h != null && !h.isEmpty(); h = in.readLine()) { }
                    OutputStream out = s.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nConnection: close\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes());
                    out.write(body);
                    out.flush();
                    // The path is queued only after the body is flushed, so a path from next means
                    // its response went out; "GET /a.mp4 HTTP/1.1" gives "/a.mp4".
                    paths.add(request.split(" ")[1]);
                } catch (IOException e) {
                    // Any IOException, including the one accept throws once close has run, ends
                    // the loop.
                    return;
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + socket.getLocalPort() + path;
    }

    /** The next request's path, running the main looper while it waits. */
    public String next() throws InterruptedException {
        String[] path = new String[1];
        // The one-element array lets the lambda hand back what it polled; poll removes it, so each
        // path is returned once, in arrival order.
        waitFor(() -> (path[0] = paths.poll()) != null);
        return path[0];
    }

    /** Runs the main looper until the condition holds, for ten seconds at the most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle runs what is queued on the main looper, such as Handler posts from worker
            // threads.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
