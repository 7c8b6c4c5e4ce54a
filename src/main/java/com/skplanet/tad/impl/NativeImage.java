/*
 * Pairs an optional Drawable with a Uri for an image in a native ad; both public fields can be
 * reassigned, and the getters return their current values.
 */
package com.skplanet.tad.impl;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.skplanet.tad.NativeAd;

public class NativeImage extends NativeAd.Image {

    public Drawable drawable;

    public Uri uri;

    public NativeImage(Drawable drawable, Uri uri) {
        this.drawable = drawable;
        this.uri = uri;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
