/*
 * Holds the data of an app-install native ad, which other code fills in through public fields
 * after construction. The getters return those fields as they stand. click and impression forward
 * the stored click and impression data to the AdEventHandler given at construction. The impression
 * is reported at most once per instance.
 */
package com.skplanet.tad.impl;

import android.content.Context;

import com.skplanet.tad.AdNative;
import com.skplanet.tad.NativeAd;
import com.skplanet.tad.NativeAppInstallAd;
import com.skplanet.tad.controller.AdEventHandler;

import java.util.List;

public class AppInstallAdImpl extends NativeAppInstallAd {

    /**
     * Public and mutable; each getter returns whatever was last assigned here, null until set.
     */
    public CharSequence headline;
    public CharSequence body;
    public NativeAd.Image icon;
    public List<NativeAd.Image> images;
    public CharSequence store;
    public CharSequence price;
    public CharSequence callToAction;
    public Double starRating;

    public AdEventHandler eventHandler;

    /**
     * These three values go to handleClick exactly as stored, with no checks.
     */
    public String clickUrl;
    public String clickId;
    public String[] clickParams;
    public String impressionUrl;

    /**
     * Set only after a successful hand-off to the handler; there is no path that clears it.
     */
    private boolean impressionRecorded = false;

    private AdNative adNative;

    public AppInstallAdImpl(AdNative nativeAd, AdEventHandler eventHandler) {
        this.adNative = nativeAd;
        this.eventHandler = eventHandler;
    }

    @Override
    public final void click(Context ctx) {

        // With no handler, a click does nothing.
        if (eventHandler != null) {
            eventHandler.handleClick(clickUrl, clickId, clickParams);
        }
    }

    @Override
    public final CharSequence getBody() {
        return body;
    }

    @Override
    public final CharSequence getCallToAction() {
        return callToAction;
    }

    @Override
    public final CharSequence getHeadline() {
        return headline;
    }

    @Override
    public final NativeAd.Image getIcon() {
        return icon;
    }

    @Override
    public final List<NativeAd.Image> getImages() {
        return images;
    }

    @Override
    public final CharSequence getPrice() {
        return price;
    }

    @Override
    public final Double getStarRating() {
        return starRating;
    }

    @Override
    public final CharSequence getStore() {
        return store;
    }

    @Override
    public final void impression(Context ctx) {
        // The flag is set only when a handler exists, so a call made while eventHandler is null
        // does not use up the single impression. A later call, after the public field is assigned,
        // still reports it.
        if (!impressionRecorded) {
            if (eventHandler != null) {
                eventHandler.handleImpression(impressionUrl);
                impressionRecorded = true;
            }
        }
    }

}
