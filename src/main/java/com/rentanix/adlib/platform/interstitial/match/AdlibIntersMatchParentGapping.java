/*
 * Shows a full-screen interstitial through a GappingView child and reports on it with HTTP GETs.
 * checkValidation reads the ad JSON into fields that the other methods use. show builds, sizes and
 * starts the view, which then calls onTrigger with load, play, error and content-action events. A
 * play event sends the impression URL and starts a one-second timer; the duration report and the
 * interaction-threshold report both go through sendReport, while per-index interaction counts are
 * flushed through the interaction URL on pause or dismissal. Errors reach the parent's handler as
 * message -1, and stop, onDestroy and detaching all end in dismissView.
 */
package com.rentanix.adlib.platform.interstitial.match;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import gapping.sdk.core.GappingListener;
import gapping.sdk.core.GappingTypes;
import gapping.sdk.core.GappingView;

import com.rentanix.adlib.AdlibConfig;
import com.rentanix.adlib.AdlibIntersMatchParent;
import com.rentanix.adlib.platform.AdlibConstants;
import com.rentanix.adlib.platform.PlatformHelper;
import com.rentanix.adlib.util.HttpRequest;
import com.rentanix.adlib.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * @see AdlibIntersMatchParent
 */
public class AdlibIntersMatchParentGapping extends AdlibIntersMatchParent
        implements GappingListener {


    /**
     * Report URLs read from the ad JSON. checkValidation requires impressionUrl, but the other two
     * may stay null, and then their reports are never sent.
     */
    private String impressionUrl = null;
    private String viewUrl = null;
    private String interactionUrl = null;

    /* variables for reporting */
    int elapsedSeconds = 0;
    /**
     * Seconds of play before the duration report is sent. cg_time overwrites it when present.
     */
    int cgTime = 3;
    /**
     * reportTask also acts as the started flag: PLAY_REQUEST creates a timer only while it is
     * null, and cancelTimer clears it.
     */
    private TimerTask reportTask = null;
    private Timer timer = null;
    boolean finished = false;
    /**
     * Total interaction count that triggers the single interaction report. cg_ircnt overwrites it
     * when present.
     */
    private int interactionThreshold = 1;
    /**
     * One counter per content rule index 01 to 10, so index n lands in slot n-1; any other index
     * throws inside countInteraction and is only logged.
     */
    private int[] interactionCounts = new int[10];
    /**
     * Set once any interaction is counted, and cleared only after the interaction URL is sent, so
     * a missing URL leaves it set.
     */
    private boolean hasPendingReport = false;

    /**
     * Content rules keyed idx01, idx02 and so on, each holding action_no and action_value; it
     * stays null when the ad has no rule object.
     */
    private JSONObject rules = null;

    /**
     * Fill the view URL: startTime is stamped when the timer starts, and endTime each time a
     * report is built.
     */
    private String startTime = null;
    private String endTime = null;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    private String pakPath = "";

    /**
     * Passed unchanged to setViewType in show.
     */
    protected String menuType = "NONE";
    protected float marginX = 0.3f;
    protected float marginY = 0.3f;
    protected float scale = 1.5f;

    GappingView gappingView = null;
    private String placementId;

    /**
     * placementId is later handed to PlatformHelper when a landing page opens.
     */
    public AdlibIntersMatchParentGapping(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    /**
     * Pausing, stopping and cancelling the report timer happen on the calling thread. Removing
     * and releasing are posted to the main looper because the view hierarchy may only be changed
     * on the UI thread.
     */
    private void dismissView() {

        // Flushes interaction counts gathered since the last pause before the view is torn down.
        if (hasPendingReport) {
            sendInteractionReport();
        }
        cancelTimer();

        if (gappingView != null) {
            gappingView.pause();
            gappingView.stop();
        }

        try {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (gappingView != null) {
                            AdlibIntersMatchParentGapping.this.removeView(gappingView);
                            gappingView.release();
                            // Nulling the field lets a later show build a fresh view, and makes
                            // onTrigger ignore any further events.
                            gappingView = null;
                            System.gc();
                        }
                    } catch (Exception e) {
                        LogUtil.getInstance().debug(this.getClass(), e);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * The handler belongs to the parent and is nulled in onDestroy, after which messages are
     * dropped.
     */
    private void sendHandlerMessage(int msg) {
        if (handler != null)
            handler.sendEmptyMessage(msg);
    }



    /**
     * Fills the {START}/{END} placeholders of viewUrl with 14-digit yyyyMMddHHmmss stamps and
     * sends one GET. Without a view URL nothing is sent and the timer keeps running until the view
     * is dismissed.
     */
    final void sendReport(int reportType, int cnt) {
        try {
            String url = viewUrl;
            if (url == null) return;
            endTime = dateFormat.format(new Date());
            if (startTime != null)
                url = url.replace("{START}", startTime);
            if (endTime != null)
                url = url.replace("{END}", endTime);
            // Type 0 fills {IRCNT} with the interaction total and type 1 fills {DURATION} with
            // seconds; with cg_time 3, for example, the timer calls sendReport(1, 3) and
            // {DURATION} becomes 3.
            switch(reportType) {
                case 0 :
                    url = url.replace("{IRCNT}", cnt+"");
                    break;
                case 1 :
                    url = url.replace("{DURATION}", cnt+"");
                    break;
                default :
                    break;
            }
            if (url == null) return;
            LogUtil.getInstance().debug(this.getClass(), "[GB] sendReport ["+reportType+"] : "+url);
            new HttpRequest().request(url, null, HttpRequest.HttpMethod.GET);
        } catch (Exception e) {
            LogUtil.getInstance().error(this.getClass(), e);
        }
        // Both report types end the per-second timer, so whichever report is sent first stops
        // further duration counting.
        cancelTimer();
    }

    /**
     * Sends message 2 to the parent's handler, then passes the URL to PlatformHelper, tagged as a
     * 3D interstitial Gapping ad.
     */
    private void openLandingPage(String landingURL) {
        sendHandlerMessage(2);
        PlatformHelper.getInstance().openUrl(getContext(), landingURL, placementId, AdlibConstants.AD_3D_TYPE,
                AdlibConstants.INTERSTITIAL_INVENTORY, AdlibConstants.GAPPING_AD_TYPE);
    }

    private void cancelTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            // Clearing reportTask lets the next PLAY_REQUEST schedule a new timer.
            if (reportTask != null) {
                reportTask = null;
            }
        } catch (Exception e) {
            LogUtil.getInstance().error(this.getClass(), e);
        }
    }

    private void countInteraction(String indexNo) {
        try {
            // The message is a two-digit index: "07" is parsed to 7 and counted in slot 6, while
            // "00" or "11" falls outside the array and the exception is logged.
            int index = Integer.parseInt(indexNo);
            interactionCounts[index-1]++;
            int totalCnt = 0;
            for (int i=0; i<interactionCounts.length; i++) totalCnt += interactionCounts[i];
            if (totalCnt > 0)
                hasPendingReport = true;
            LogUtil.getInstance().debug(this.getClass(), "interactionCnt >> "+ totalCnt + ", chkInteractionCnt >>" + interactionThreshold);

            // Equality, not >=, so with the default threshold of 1 the first interaction sends
            // sendReport(0, 1) and later ones send nothing more by this path.
            if (totalCnt == interactionThreshold) sendReport(0, totalCnt);

        } catch (Exception e) {
            LogUtil.getInstance().error(this.getClass(), e);
        }
    }

    private void sendInteractionReport() {
        try {
            if (interactionUrl != null) {
                String url = interactionUrl;
                // Placeholders are two-digit, so slot 0 fills {IDX01} and slot 9 fills {IDX10};
                // counts of 2 and 0 in the first two slots give {IDX01}=2 and {IDX02}=0.
                for (int i=0; i<interactionCounts.length; i++) {
                    if (i<9)
                        url = url.replace("{IDX0"+(i+1)+"}", interactionCounts[i]+"");
                    else
                        url = url.replace("{IDX"+(i+1)+"}", interactionCounts[i]+"");
                }
                LogUtil.getInstance().debug(this.getClass(), "[GB] sendReport [transInteractionURL] : "+url);
                new HttpRequest().request(url, null, HttpRequest.HttpMethod.GET);
                // Counts are not reset, so each flush reports running totals.
                hasPendingReport = false;
            }
        } catch (Exception e) {
            LogUtil.getInstance().error(this.getClass(), e);
        }
    }




    @Override
    public boolean checkValidation(Object jo) {
        // Returns false without reading the ad when Gapping is turned off for this context.
        if(!PlatformHelper.getInstance().isGappingEnabled(getContext()))
            return false;
        boolean isValid = false;
        try {
            JSONObject advt = ((JSONObject) jo).getJSONObject("ad");
            // Optional keys: a missing key throws and the previous value is kept. These fields are
            // set even if validation later fails.
            try {
                cgTime = advt.getInt("cg_time");
            } catch (Exception e) {}
            try {
                interactionThreshold = advt.getInt("cg_ircnt");
            } catch (Exception e) {}
            // imp is required: getString throws when it is absent, which jumps to the catch and
            // returns false.
            impressionUrl = advt.getString("imp");
            try {
                rules = advt.getJSONObject("rule");
            } catch (Exception e) {}
            try {
                viewUrl = advt.getString("view");
            } catch (Exception e) {}
            try {
                interactionUrl = advt.getString("interaction");
            } catch (Exception e) {}

            String gappingPath = AdlibConfig.getInstance().getGappingPath();
            LogUtil.getInstance().debug(this.getClass(), "b ver >>> 1127");
            LogUtil.getInstance().debug(this.getClass(), "b path >>> " + gappingPath);

            // getString throws on a missing pak_path, so validity needs both a configured Gapping
            // path and a pak_path.
            if (gappingPath != null && ((JSONObject)jo).getString("pak_path") != null) {
                pakPath = ((JSONObject)jo).getString("pak_path");
                isValid = true;
            }
        } catch (Exception e) {
            LogUtil.getInstance().error(getClass(), e);
        }
        return isValid;
    }

    @Override
    public void onDestroy() {
        // Fields and handler are cleared before dismissView runs; with handler null, any later
        // sendHandlerMessage call does nothing.
        placementId = "";
        impressionUrl = null;
        viewUrl = null;
        interactionUrl = null;
        handler = null;
        dismissView();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window tears the ad down the same way as stop.
        dismissView();
        super.onDetachedFromWindow();
    }

    @Override
    public void onPause() {
        // Only the view is paused here; the report timer keeps ticking.
        if (hasPendingReport) {
            sendInteractionReport();
        }
        if (gappingView != null) {
            gappingView.pause();
        }
    }

    @Override
    public void onResume() {
        if (gappingView != null) {
            gappingView.resume();
        }
    }

    @Override
    public void onTrigger(GappingTypes.GappingEvent event) {
        LogUtil.getInstance().debug(this.getClass(), "[GI] onTrigger message : " + event.getMessage() + ", result : " + event.getResult());
        String indexNo;
        // Events that arrive after dismissView has released the view are ignored.
        if (gappingView == null) return;
        switch(event) {
            case LOADING_REQUEST:
                if (gappingView != null)
                    gappingView.load(pakPath, null);
                else
                    sendHandlerMessage(-1);
                // Each load restarts the duration count.
                elapsedSeconds = 0;
                break;
            case PLAY_REQUEST:
                try {
                    // The impression URL is requested on every PLAY_REQUEST, while the timer
                    // starts only once until it is cancelled.
                    if (impressionUrl != null) {
                        new HttpRequest().request(impressionUrl, null, HttpRequest.HttpMethod.GET);
                    }
                } catch (Exception e) {
                    LogUtil.getInstance().error(this.getClass(), e);
                }
                // start report timer
                if (reportTask == null) {
                    reportTask = new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the Timer's own thread; posting to the main looper
                            // keeps elapsedSeconds and sendReport on the UI thread alongside the
                            // other callbacks.
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(!finished) {
                                        elapsedSeconds++;
                                        // The first tick comes one second after scheduling, so
                                        // with cgTime 3 the report fires on the third tick.
                                        // Equality means it fires once even if ticking continues.
                                        if(elapsedSeconds == cgTime) {
                                            sendReport(1, elapsedSeconds);
                                        }
                                    }
                                }
                            });
                        }
                    };
                    timer = new Timer();
                    timer.schedule(reportTask, 1000, 1000);
                    // Stamped after scheduling; it fills {START} in the view report.
                    startTime = dateFormat.format(new Date());
                }
                break;
            // exception case
            case FORCE_CLOSE_NO_ENGINE :
            case FORCE_CLOSE_CONTENTS_ERROR :
            case FORCE_CLOSE_ENGINE_ERROR :
            case ERROR_DLL_1 :
            case ERROR_DLL_2 :
            case ERROR_DLL_3 :
            case ERROR_DLL_4 :
            case ERROR_DLL_9 :
            case ERROR_UNSUPPORTED_OPENGL :
                // Every engine and load error goes to the parent's handler as -1; the view is not
                // dismissed here.
                sendHandlerMessage(-1);
                break;
            /** action from contents */
            case CONTENTS_ACTION :
                indexNo = event.getMessage();
                if (indexNo == null || indexNo.equals("")) break;
                // A two-character message is a rule index, looked up as idxNN in rules; a longer
                // message is taken as a landing URL itself.
                if (indexNo.length() == 2) {
                    String actionCode = null;
                    String actionValue = null;
                    try {
                        // A missing rules object or entry is logged and leaves actionCode null, so
                        // no action runs.
                        actionCode = rules.getJSONObject("idx" + indexNo).getString("action_no");
                        actionValue = rules.getJSONObject("idx" + indexNo).getString("action_value");
                    } catch (Exception e) {
                        LogUtil.getInstance().error(this.getClass(), e);
                    }
                    LogUtil.getInstance().debug(this.getClass(), "[GI] performAction indexNo : " + indexNo + ", advrts_actn_cd : " + actionCode + ", actn_val : " + actionValue);

                    if (actionCode != null) {
                        // Codes 01, 02, 04, 06 and any unlisted code do nothing; 03 opens the
                        // dialer, 05 opens a landing page, and 07 and 11 count an interaction.
                        if (actionCode.equals("01") || actionCode.equals("02")) {
                            break;
                        } else if (actionCode.equals("03")) {
                            if (!actionValue.equals("")) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + actionValue));
                                // NEW_TASK lets the dialer start even when the context is not an
                                // Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getContext().startActivity(intent);

                            }
                        } else if (actionCode.equals("04")) {
                            break;
                        } else if (actionCode.equals("05")) {
                            if (!actionValue.equals(""))
                                openLandingPage(actionValue);

                        } else if (actionCode.equals("06")) {
                            break;
                        } else if (actionCode.equals("07")) {
                            countInteraction(indexNo);
                        } else if (actionCode.equals("11")) {
                            countInteraction(indexNo);
                        } else {
                            break;
                        }
                    }
                } else if (indexNo.length() > 2) {
                    // exception case
                    openLandingPage(indexNo);
                }
                break;
            default :
                break;
        }
    }

    @Override
    public void show() {
        String path = AdlibConfig.getInstance().getGappingPath();

        if (gappingView == null) {
            // init gappingView
            gappingView = new GappingView(getContext());
            gappingView.setTag("GappingView");
            gappingView.setGappingLister(this);
        }

        // Runs on every show, even when an existing view is reused.
        gappingView.init("1127", path);

        // set menu state
        gappingView.setGappingMenuState(GappingTypes.GappingMenuState.DISABLE);

        gappingView.setContentsViewTop(contentsViewTop);

        // set view, menu type
        gappingView.setViewType(GappingTypes.GappingViewType.INTERSTITIAL, menuType, scale, marginX, marginY);
        gappingView.setRemoveSound(false);
        // When ready, the view is attached and started on the main thread; otherwise the parent
        // gets -1 and stop tears the ad down.
        if (gappingView.isReady()) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (gappingView != null) {
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                            // Removing first avoids adding a child that already has this parent,
                            // which addView rejects on a repeated show.
                            AdlibIntersMatchParentGapping.this.removeView(gappingView);
                            AdlibIntersMatchParentGapping.this.addView(gappingView, params);
                            gappingView.start();
                        } else {
                            sendHandlerMessage(-1);
                        }
                    } catch (Exception e) {
                        sendHandlerMessage(-1);
                        LogUtil.getInstance().debug(this.getClass(), e);
                    }
                }
            });
        } else {
            sendHandlerMessage(-1);
            stop();
        }
    }

    @Override
    public void stop() {
        dismissView();
    }

}
