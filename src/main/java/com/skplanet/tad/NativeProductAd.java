/*
 * Declares the texts and images a product item offers for the app to draw, among them a regular
 * price, a sale price and a store, next to NativeAd's click and impression reporting.
 */
package com.skplanet.tad;

import java.util.List;

/**
 * A native ad that sells a product.
 */
public abstract class NativeProductAd extends NativeAd {

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract CharSequence getHeadline();

    public abstract List<NativeAd.Image> getImages();

    public abstract NativeAd.Image getLogo();

    public abstract CharSequence getPrice();

    public abstract CharSequence getSalePrice();

    public abstract CharSequence getStore();
}
