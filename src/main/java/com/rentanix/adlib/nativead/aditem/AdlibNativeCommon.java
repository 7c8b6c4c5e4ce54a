package com.rentanix.adlib.nativead.aditem;

/**
 * Base of the native banner items (AdlibNativeBannerI, AdlibNativeBannerV). It holds no fields of
 * its own.
 */
public class AdlibNativeCommon {
}
