/*
 * Robolectric tests of DownloadDialog, which is built from a file name, a path, a message and a
 * click listener. The three texts must land in their views. setProgress must move the bar and
 * setMessage must change the message, while a null message keeps the last one. With a listener the
 * left button is gone and the right one calls the listener. Without one both buttons show and null
 * texts appear empty.
 */
package biz.drasania.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Reads the current text of one of the dialog's text views by its id.
     */
    private String text(DownloadDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsItsTextsAndProgressAndHandsTheRightButtonToItsListener() {
        boolean[] clicked = {false};
        // Arguments go file name, path, message, listener, and the assertions below show which
        // view each one fills.
        DownloadDialog dialog = new DownloadDialog(activity, "clip.mp4", "/sdcard/Downloads", "Downloading", v -> clicked[0] = true);
        dialog.show();
        assertEquals("/sdcard/Downloads", text(dialog, R.id.tx_download_dlg_download_path));
        assertEquals("clip.mp4", text(dialog, R.id.tx_download_dlg_download_file));
        assertEquals("Downloading", text(dialog, R.id.tx_download_dlg_download_msg));

        dialog.setProgress(40);
        dialog.setMessage("Almost");
        // This null must leave "Almost" in place, as the assertion that follows requires.
        dialog.setMessage(null);
        assertEquals(40, ((ProgressBar) dialog.findViewById(R.id.pbar_download_dlg)).getProgress());
        assertEquals("Almost", text(dialog, R.id.tx_download_dlg_download_msg));

        assertEquals(View.GONE, dialog.findViewById(R.id.btn_download_dlg_left).getVisibility());
        dialog.findViewById(R.id.btn_download_dlg_right).performClick();
        assertTrue(clicked[0]);
    }

    @Test
    public void withoutListenerBothButtonsStayAndNullTextsAreEmpty() {
        DownloadDialog dialog = new DownloadDialog(activity, null, null, null, null);
        dialog.show();
        assertEquals("", text(dialog, R.id.tx_download_dlg_download_path));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_download_dlg_left).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_download_dlg_right).getVisibility());
    }
}
