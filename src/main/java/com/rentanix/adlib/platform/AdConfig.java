/*
 * Holds one ad's settings: content strings, view and image sizes, timing, retry and cache limits,
 * and raw JSON sections. The class is final and its fields are protected, so only code in this
 * package can assign them, while public final getters expose a subset to callers. Fields not yet
 * assigned keep the Java defaults or the initial values given here.
 */
package com.rentanix.adlib.platform;

import org.json.JSONObject;

public final class AdConfig {

    /**
     * Starts at -1 until a load time is assigned; it has no getter, so only package code reads it.
     */
    protected long lastLoadTime = -1;
    protected int playCount;
    protected int displayCount;
    protected boolean enabled;
    protected String adId;
    protected String clickUrl;
    protected String mediaUrl;
    protected String mediaType;
    protected String landingUrl;
    protected String iconUrl;
    protected String title;
    protected String description;
    protected String appKey;
    protected String packageName;
    protected String buttonText;
    protected String buttonUrl;
    protected String trackingUrl;
    protected int adSlotType;
    protected int durationSec;
    protected int viewWidth;
    protected int viewHeight;
    protected int imageWidth;
    protected int imageHeight;
    protected int startDelay;
    protected int endDelay;

    /**
     * JSON sections are kept unparsed and have no getters here.
     */
    protected JSONObject nativeConfig;
    protected JSONObject videoConfig;
    protected JSONObject bannerConfig;
    protected JSONObject sponsorConfig;
    protected JSONObject maxDisplaySec;
    protected JSONObject extraConfig;
    /**
     * Returns the int field maxDisplaySec2, which defaults to 15, not the JSONObject field
     * maxDisplaySec.
     */
    public final int getMaxDisplaySec() {
        return maxDisplaySec2;
    }

    public final String getAdId() {
        return adId;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    /**
     * Defaults to 100 until package code assigns another value.
     */
    protected int minRequestInterval = 100;

    public final int getMinRequestInterval() {
        return minRequestInterval;
    }

    public final int getMaxRetryCount() {
        return maxRetryCount;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Defaults to 100 until package code assigns another value.
     */
    protected int maxRetryCount = 100;
    /**
     * 600, which is ten minutes if read as seconds as the name suggests.
     */
    protected int cacheTimeoutSec = 600;
    /**
     * 7200, which is two hours in seconds.
     */
    protected int sessionTimeoutSec = 7200;
    /**
     * 604800 equals 7 × 24 × 3600, which is seven days in seconds.
     */
    protected int expireSec = 604800;
    /**
     * These three intervals stay 0 until package code assigns them.
     */
    protected int sendInterval;
    protected int reportInterval;
    protected int retryDelay;
    public final int getCacheTimeoutSec() {
        return cacheTimeoutSec;
    }

    public final int getSessionTimeoutSec() {
        return sessionTimeoutSec;
    }

    public final int getExpireSec() {
        return expireSec;
    }

    public final String getLandingUrl() {
        return landingUrl;
    }

    public final String getClickUrl() {
        return clickUrl;
    }


    public final int getAdSlotType() {
        return adSlotType;
    }



    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final int getDisplayCount() {
        return displayCount;
    }

    public final String getMediaUrl() {
        return mediaUrl;
    }

    public final String getMediaType() {
        return mediaType;
    }

    public final int getDurationSec() {
        return durationSec;
    }

    public final String getButtonText() {
        return buttonText;
    }

    public final String getButtonUrl() {
        return buttonUrl;
    }

    public final int getSendInterval() {
        return sendInterval;
    }

    public final int getReportInterval() {
        return reportInterval;
    }

    public final int getRetryDelay() {
        return retryDelay;
    }

    public final String getTrackingUrl() {
        return trackingUrl;
    }

    public final int getPlayCount() {
        return playCount;
    }



    /**
     * Both flags default to false, so close button and auto-play are off unless enabled.
     */
    protected boolean showCloseButton = false;
    protected boolean autoPlay = false;
    protected int maxDisplaySec2 = 15;

    public final boolean isShowCloseButton() {
        return showCloseButton;
    }

    public final boolean isAutoPlay() {
        return autoPlay;
    }











    /**
     * Defaults to false and has no getter, so only package code reads it.
     */
    protected boolean muted = false;


}
