/*
 * Public-field holder for a native banner's texts, URLs, height and timing; displaySeconds
 * defaults to 15 and startDelay to 0.
 */
package com.rentanix.adlib.nativead.aditem;

public class AdlibNativeBannerV extends AdlibNativeCommon {
	public String title;
	public String subtitle;
	public String iconUrl;
	public String imageUrl;
	public String clickUrl;
	public String ctaText;
	public int viewHeight;
	public int displaySeconds = 15;
	public int startDelay = 0;
}
