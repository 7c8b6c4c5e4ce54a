/*
 * Robolectric tests of VideoDownloader and StorageUtils, with external storage marked mounted
 * before each test. The download test serves fixed bytes from a local TestServer and records each
 * callback as "id percent%", "id done" or "id failed code". It checks that ids count up by one,
 * that a taken name gets a "(1)" suffix, that a null URL or folder returns -1, and that a closed
 * downloader still refuses after resume. The permission test checks the request an activity gets,
 * the refusal of a plain context, and the change after granting.
 */
package biz.drasania.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Environment;

import biz.drasania.videodownloader.util.StorageUtils;

import com.c.a.f;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloaderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void mount() {
        // StorageUtils.isMounted must report true in the permission test, and this state is what
        // it sees.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void downloadsUnderFreeNamesUntilClosed() throws Exception {
        List<String> heard = new ArrayList<>();
        // f is the listener type the downloader calls back. The expected lists hold only progress
        // and done, so any onFailed call would fail the test.
        f listener = new f() {
            public void onProgress(int id, long downloaded, long total, int percent) {
                heard.add(id + " " + percent + "%");
            }

            public void onComplete(int id) {
                heard.add(id + " done");
            }

            public void onFailed(int id, int code, String message) {
                heard.add(id + " failed " + code);
            }
        };
        String dir = VideoDownloader.getDownloadDir("app");
        assertTrue(dir.endsWith("/app/Downloads") && new File(dir).isDirectory());
        VideoDownloader downloader = VideoDownloader.getInstance(app);
        try (TestServer server = new TestServer("video-bytes".getBytes())) {
            int first = downloader.download(server.url("/clip"), dir, "clip.mp4", listener);
            TestServer.waitFor(() -> heard.contains(first + " done"));
            // Exactly one progress report, at 100%, must come before done for this 11-byte body.
            assertEquals(List.of(first + " 100%", first + " done"), heard);
            int second = downloader.download(server.url("/clip"), dir, "clip.mp4", listener);
            TestServer.waitFor(() -> heard.contains(second + " done"));
            // The second download gets the next id after the first.
            assertEquals(first + 1, second);
            assertEquals("video-bytes", Files.readString(new File(dir, "clip.mp4").toPath()));
            // Saving under clip.mp4 again keeps the first file and writes the second copy as
            // clip(1).mp4.
            assertEquals("video-bytes", Files.readString(new File(dir, "clip(1).mp4").toPath()));

            assertEquals(-1, downloader.download(null, dir, "clip.mp4", listener));
            assertEquals(-1, downloader.download(server.url("/clip"), null, "clip.mp4", listener));
            downloader.close();
            // resume after close does not make the downloader take requests again: the next
            // download still returns -1.
            downloader.resume();
            assertEquals(-1, downloader.download(server.url("/clip"), dir, "clip.mp4", listener));
        }
    }

    @Test
    public void writePermissionIsAskedOfAnActivityUntilGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(StorageUtils.isMounted());
        assertFalse(StorageUtils.hasWritePermission(activity));
        // The activity was asked for exactly WRITE_EXTERNAL_STORAGE under
        // StorageUtils.REQUEST_CODE.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(StorageUtils.REQUEST_CODE, request.requestCode);
        assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE), List.of(request.requestedPermissions));
        // A context that cannot ask is refused without a request.
        assertFalse(StorageUtils.hasWritePermission(app));

        // The grant is made on the application, and the activity's check then passes.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(StorageUtils.hasWritePermission(activity));
    }
}
