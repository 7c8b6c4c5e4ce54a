/*
 * Holds the data of a content-style native ad in public fields that other code fills in after
 * construction. Its getters return those fields unchanged. click forwards the stored click URL, id
 * and params to the AdEventHandler, and impression reports the impression URL once per instance.
 */
package com.skplanet.tad.impl;

import android.content.Context;

import com.skplanet.tad.AdNative;
import com.skplanet.tad.NativeAd;
import com.skplanet.tad.NativeContentAd;
import com.skplanet.tad.controller.AdEventHandler;

import java.util.List;

public class ContentAdImpl extends NativeContentAd {

    /**
     * Public and mutable; the getters return these values as assigned, null until set.
     */
    public CharSequence headline;
    public CharSequence body;
    public CharSequence callToAction;
    public CharSequence advertiser;
    public List<NativeAd.Image> images;
    public NativeAd.Image logo;

    public AdEventHandler eventHandler;

    /**
     * Passed unchanged to handleClick or handleImpression.
     */
    public String clickUrl;
    public String clickId;
    public String[] clickParams;
    public String impressionUrl;

    private boolean impressionRecorded = false;

    private AdNative adNative;

    public ContentAdImpl(AdNative nativeAd, AdEventHandler eventHandler) {
        this.adNative = nativeAd;
        this.eventHandler = eventHandler;
    }

    @Override
    public final void click(Context ctx) {

        // A null handler turns the click into a no-op.
        if (eventHandler != null) {
            eventHandler.handleClick(clickUrl, clickId, clickParams);
        }
    }

    @Override
    public CharSequence getAdvertiser() {
        return this.advertiser;
    }

    @Override
    public CharSequence getBody() {
        return this.body;
    }

    @Override
    public CharSequence getCallToAction() {
        return this.callToAction;
    }

    @Override
    public CharSequence getHeadline() {
        return this.headline;
    }

    @Override
    public List<NativeAd.Image> getImages() {
        return this.images;
    }

    @Override
    public NativeAd.Image getLogo() {
        return this.logo;
    }

    @Override
    public final void impression(Context ctx) {

        // impressionRecorded is set only after handleImpression runs. Calls made without a handler
        // are ignored without being counted, and a later call made once a handler is assigned
        // still reports the impression.
        if (!impressionRecorded) {
            if (eventHandler != null) {
                eventHandler.handleImpression(impressionUrl);
                impressionRecorded = true;
            }
        }
    }
}
