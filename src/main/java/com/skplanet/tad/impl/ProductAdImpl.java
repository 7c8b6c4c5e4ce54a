/*
 * Holds the data of a product native ad, including regular and sale price, in public fields that
 * other code fills in after construction. The getters return those fields as they are. click
 * forwards the stored click data to the AdEventHandler, and impression reports the impression URL
 * at most once per instance.
 */
package com.skplanet.tad.impl;

import android.content.Context;

import com.skplanet.tad.AdNative;
import com.skplanet.tad.NativeAd;
import com.skplanet.tad.NativeProductAd;
import com.skplanet.tad.controller.AdEventHandler;

import java.util.List;

public class ProductAdImpl extends NativeProductAd {

    /**
     * Public and mutable; each getter returns the current value, null until assigned.
     */
    public CharSequence headline;
    public CharSequence body;
    public CharSequence callToAction;
    public CharSequence price;
    /**
     * Kept separate from price; nothing here compares the two or derives one from the other.
     */
    public CharSequence salePrice;
    public CharSequence store;
    public List<NativeAd.Image> images;
    public NativeAd.Image logo;

    public AdEventHandler eventHandler;

    /**
     * Passed unchanged to handleClick and handleImpression.
     */
    public String clickUrl;
    public String clickId;
    public String[] clickParams;
    public String impressionUrl;

    private boolean impressionRecorded = false;

    private AdNative adNative;

    public ProductAdImpl(AdNative nativeAd, AdEventHandler eventHandler) {
        this.adNative = nativeAd;
        this.eventHandler = eventHandler;
    }

    @Override
    public final void click(Context ctx) {

        // Without a handler the click is dropped.
        if (eventHandler != null) {
            eventHandler.handleClick(clickUrl, clickId, clickParams);
        }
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
    public CharSequence getPrice() {
        return this.price;
    }

    @Override
    public CharSequence getSalePrice() {
        return this.salePrice;
    }

    @Override
    public CharSequence getStore() {
        return this.store;
    }

    @Override
    public final void impression(Context ctx) {
        // The once-only guard is set only after the handler call. With eventHandler null nothing
        // is counted, so a later call with a handler assigned still reports the impression.
        if (!impressionRecorded) {
            if (eventHandler != null) {
                eventHandler.handleImpression(impressionUrl);
                impressionRecorded = true;
            }
        }
    }

}
