/*
 * Native ad item that adds only a public image URL to the fields it inherits from
 * AdlibNativeCommon.
 */
package com.rentanix.adlib.nativead.aditem;

public class AdlibNativeBannerI extends AdlibNativeCommon {
	public String imageUrl;
}
