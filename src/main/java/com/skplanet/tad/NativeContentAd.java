/*
 * Declares the texts and images a content item offers for the app to draw, among them an
 * advertiser name and a logo, next to NativeAd's click and impression reporting.
 */
package com.skplanet.tad;

import java.util.List;

/**
 * A native ad that shows an advertiser's content.
 */
public abstract class NativeContentAd extends NativeAd {

    public abstract CharSequence getAdvertiser();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract CharSequence getHeadline();

    public abstract List<NativeAd.Image> getImages();

    public abstract NativeAd.Image getLogo();
}
