package com.skplanet.tad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * A native ad item: the app draws its assets itself and reports clicks and impressions here.
 */
public abstract class NativeAd {

    /**
     * In the item implementations every click is reported, but only the first impression.
     */
    public abstract void click(Context ctx);

    public abstract void impression(Context ctx);

    /**
     * An image asset of a native ad.
     */
    public static abstract class Image {

        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }
}
