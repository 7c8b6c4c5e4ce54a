/*
 * Process-wide singleton that picks a free destination file name for a URL and hands a download
 * request to the manager made in its constructor. getInstance creates the instance on first use.
 * download builds the destination and request and returns the manager's id, and close and resume
 * forward to the manager. getDownloadDir is a separate helper that creates and returns a Downloads
 * folder on external storage.
 */
package biz.drasania.videodownloader;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import biz.drasania.videodownloader.util.Logger2;
import biz.drasania.videodownloader.util.StorageUtils;

import com.c.a.a_2;
import com.c.a.c_2;
import com.c.a.f;
import com.c.a.i;

import java.io.File;

public class VideoDownloader {

    private static VideoDownloader instance = null;

    private Context context = null;
    /**
     * Created with argument 10 and set to null by close; after close, download's call on it
     * throws, is caught, and -1 is returned.
     */
    private i manager = null;

    private VideoDownloader(Context context) {


        this.context = context;
        manager = new i(10);
    }

    public static VideoDownloader getInstance(Context context) {

        // A null context returns null without creating the instance; once created, later calls
        // return the same instance and ignore the context passed.
        if (context == null) return null;

        if (instance == null) {
            instance = new VideoDownloader(context);
        }
        return instance;
    }

    public static String getDownloadDir(String dir) {
        try {
            File root = null;
            // Returns null when storage is not mounted or any step throws. Example: dir "App"
            // gives the root path plus "/App/Downloads"; a null dir gives the root path plus
            // "//Downloads".
            if (StorageUtils.isMounted() && Environment.getExternalStorageState() != null) {
                root = Environment.getExternalStorageDirectory();
                File download = new File(root.getAbsolutePath() + "/" + ((dir != null) ? dir : "") + "/Downloads");
                if (!download.exists()) {
                    download.mkdirs();
                }
                return download.toString();
            }
        } catch(Exception ex) {

        }
        return null;
    }

    /**
     * Returns the manager's id. Returns -1 if url, path or fileName is null, if the name and all
     * its 99 numbered variants are taken, or if any step throws.
     */
    public int download(String url, String path, String fileName, f listener) {

        if (url == null || path == null || fileName == null) return -1;
        try {

            Uri uri = Uri.parse(url);

            // Only a dot after the first character splits the name: "clip.mp4" gives base "clip"
            // and suffix ".mp4", while ".mp4" (pos 0) and "clip" (pos -1) keep the whole name as
            // base with no suffix.
            int pos = fileName.lastIndexOf(".");
            String suffix = (pos > 0) ? fileName.substring(pos, fileName.length()) : null;
            String baseName = (pos > 0) ? fileName.substring(0, pos) : fileName;
            Uri destinationUri = null;

            File file = new File(path + "/" + fileName);
            if (!file.exists()) {
                destinationUri = Uri.parse(path + "/" + fileName);
            } else {
                // baseName is empty only when fileName is empty, because pos > 0 leaves at least
                // one character before the dot; the variants are then "(1)", "(2)" and so on.
                if (baseName.isEmpty()) {
                    suffix = null;
                    baseName = fileName;
                }

                // look for a free "name(n).ext" variant
                for (int i = 1; i < 100; i++) {
                    // Example: with "clip.mp4" taken, this tries "clip(1).mp4", then
                    // "clip(2).mp4", up to "clip(99).mp4".
                    file = new File(path + "/" + baseName + "(" + i + ")" + (((suffix != null) && (!suffix.isEmpty())) ? suffix : ""));
                    if (!file.exists()) {
                        destinationUri = Uri.parse(path + "/" + baseName + "(" + i + ")" + (((suffix != null) && (!suffix.isEmpty())) ? suffix : ""));
                        break;
                    }
                }

                // If all 99 variants are taken, nothing is downloaded and the existing files stay.
                if (destinationUri == null) {
                    return -1;
                }
            }

            // The request gets the source uri and the chosen destination, and also the original
            // fileName, even when a numbered variant was picked.
            c_2 request = new c_2(uri)
                    .a(destinationUri)
                    .a(c_2.a_2.HIGH)
                    .a(fileName)
                    .a(true)
                    .a(new a_2());
            if (listener != null) {
                request.a(listener);
            }
            // The value this call returns is passed back as the id; the log line after it is
            // written only if Logger2's level has been raised to Debug or Verbose.
            int downloadId = manager.a(request);
            Logger2.log(Logger2.LogLevel.Debug, "requestDownload: " + destinationUri.toString());
            return downloadId;
        } catch(Exception ex) {

        }
        return -1;
    }

    public void close() {
        if (manager != null) {
            manager.b();
        }
        // Later resume calls then do nothing, but the singleton is kept, so getInstance keeps
        // returning this closed object.
        manager = null;
    }

    public void resume() {

        if (manager != null) {
            manager.a();
        }
    }
}
