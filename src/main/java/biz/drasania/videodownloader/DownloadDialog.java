/*
 * Shows a dimmed, translucent dialog with a download path, file name, message, progress bar and up
 * to two buttons. The constructor stores the texts and the right-button listener. onCreate
 * inflates the layout, looks up the views and fills them, and setProgress and setMessage update
 * views afterwards. The views are only found in onCreate, so the update methods work only after
 * show() or create() has run it.
 */
package biz.drasania.videodownloader;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DownloadDialog extends Dialog {
    private TextView pathText = null;
    private TextView fileText = null;
    private TextView messageText = null;
    private ProgressBar progressBar = null;
    private Button leftButton = null;
    private Button rightButton = null;
    private String path = null;
    private String fileName = null;
    private String message = null;
    private View.OnClickListener leftListener = null;
    private View.OnClickListener rightListener = null;

    public DownloadDialog(Context context, String fileName, String path, String message, View.OnClickListener right) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        this.fileName = fileName;
        this.path = path;
        this.message = message;
        // With leftListener null, onCreate hides the left button whenever right is non-null.
        leftListener = null;
        rightListener = right;
    }

    /**
     * Expects 0 to 100, matching the maximum set in onCreate; progressBar is null before onCreate,
     * so an earlier call throws NullPointerException.
     */
    public void setProgress(int progress){
        progressBar.setProgress(progress);
    }

    public void setMessage(String message){
        // A null message leaves the current text as it is instead of clearing it.
        if (message != null) {
            messageText.setText(message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        // The window attributes are replaced by fresh LayoutParams whose only settings dim what is
        // behind the dialog at 0.8.
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.8f;
        getWindow().setAttributes(lpWindow);

        setContentView(R.layout.ui_download_dialog);

        pathText = (TextView) findViewById(R.id.tx_download_dlg_download_path);
        fileText = (TextView) findViewById(R.id.tx_download_dlg_download_file);
        messageText = (TextView) findViewById(R.id.tx_download_dlg_download_msg);
        leftButton = (Button) findViewById(R.id.btn_download_dlg_left);
        rightButton = (Button) findViewById(R.id.btn_download_dlg_right);
        progressBar = (ProgressBar) findViewById(R.id.pbar_download_dlg);
        // Progress is a percentage: with a maximum of 100, setProgress(50) fills half the bar.
        progressBar.setMax(100);
        progressBar.setProgress(0);


        // Null texts are shown as empty strings.
        pathText.setText((path != null) ? path : "");
        fileText.setText((fileName != null) ? fileName : "");
        messageText.setText((message != null) ? message : "");

        // Without a right listener neither branch runs, so neither button gets a listener and both
        // stay visible.
        if ((leftListener != null) && (rightListener != null)) {

            leftButton.setOnClickListener(leftListener);

            rightButton.setOnClickListener(rightListener);

        } else if ((leftListener == null) && (rightListener != null)) {

            rightButton.setOnClickListener(rightListener);

            leftButton.setVisibility(View.GONE);
        }

    }
}
