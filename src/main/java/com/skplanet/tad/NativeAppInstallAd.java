/*
 * Declares the texts and images an app-install item offers for the app to draw, among them an
 * icon, a price, a store and a star rating held as a boxed Double, on top of NativeAd's click and
 * impression reporting.
 */
package com.skplanet.tad;

import java.util.List;

/**
 * A native ad that promotes an app install.
 */
public abstract class NativeAppInstallAd extends NativeAd {

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract CharSequence getHeadline();

    public abstract NativeAd.Image getIcon();

    public abstract List<NativeAd.Image> getImages();

    public abstract CharSequence getPrice();

    public abstract Double getStarRating();

    public abstract CharSequence getStore();
}
