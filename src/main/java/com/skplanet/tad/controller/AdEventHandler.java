package com.skplanet.tad.controller;

/**
 * Receives the clicks and impressions of the native ad items. Whoever builds an item hands one in.
 */
public interface AdEventHandler {

    /**
     * clickId and clickParams travel with the click URL as the item holds them.
     */
    public void handleClick(String clickUrl, String clickId, String[] clickParams);

    public void handleImpression(String impressionUrl);
}
