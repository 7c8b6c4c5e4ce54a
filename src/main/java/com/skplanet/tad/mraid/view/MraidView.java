package com.skplanet.tad.mraid.view;

import android.content.Context;
import android.webkit.WebView;

/**
 * The MRAID ad view, a WebView whose events go to a MraidEventListener.
 */
public class MraidView extends WebView {

    /**
     * Built from a context only; no attributes or style are passed.
     */
    public MraidView(Context context) {
        super(context);
    }
}
