package com.rentanix.adlib;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

/**
 * Base of the match-parent interstitial ads. The ad adds its content views to itself, and each
 * child fills it. The owner receives the ad's messages through the handler: -1 failure, 2 landing
 * page opened.
 */
public abstract class AdlibIntersMatchParent extends ViewGroup {

    /**
     * Null until setAdsHandler is called.
     */
    protected Handler handler = null;
    protected int contentsViewTop = 0;

    public AdlibIntersMatchParent(Context context) {
        super(context);
    }

    public void setAdsHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child gets this view's whole area from its own top-left corner, (r - l) wide and
        // (b - t) high.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }

    public abstract boolean checkValidation(Object jo);

    public abstract void show();

    public abstract void stop();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onDestroy();
}
