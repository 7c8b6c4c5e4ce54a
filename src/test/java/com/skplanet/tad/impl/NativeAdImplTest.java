/*
 * Plain JUnit tests of the three native item classes, each built with a null AdNative and an
 * AdEventHandler that records events as strings. The tests fill each item's click and impression
 * fields directly. Two clicks and two impressions must then give two click events and a single
 * impression event. An impression made while the handler is null must not count, so a later
 * impression with a handler is still reported.
 */
package com.skplanet.tad.impl;

import static org.junit.Assert.assertEquals;

import com.skplanet.tad.NativeAd;
import com.skplanet.tad.controller.AdEventHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class NativeAdImplTest {
    private final List<String> events = new ArrayList<>();
    private final AdEventHandler handler = new AdEventHandler() {
        public void handleClick(String clickUrl, String clickId, String[] clickParams) {
            events.add("click " + clickUrl + " " + clickId + " " + String.join("&", clickParams));
        }

        public void handleImpression(String impressionUrl) {
            events.add("impression " + impressionUrl);
        }
    };

    private void clickTwiceAndImpressTwice(NativeAd ad) {
        // A null Context is passed, and the expected events show that click and impression run
        // without one.
        ad.click(null);
        ad.click(null);
        ad.impression(null);
        ad.impression(null);
        assertEquals(List.of("click http://c id a=1", "click http://c id a=1", "impression http://i"), events);
        // Cleared so that the next item's check starts from an empty list.
        events.clear();
    }

    @Test
    public void everyClickAndOneImpressionReachTheHandler() {
        AppInstallAdImpl app = new AppInstallAdImpl(null, handler);
        app.clickUrl = "http://c"; app.clickId = "id"; app.clickParams = new String[] {"a=1"}; app.impressionUrl = "http://i";
        clickTwiceAndImpressTwice(app);
        ContentAdImpl content = new ContentAdImpl(null, handler);
        content.clickUrl = "http://c"; content.clickId = "id"; content.clickParams = new String[] {"a=1"}; content.impressionUrl = "http://i";
        clickTwiceAndImpressTwice(content);
        ProductAdImpl product = new ProductAdImpl(null, handler);
        product.clickUrl = "http://c"; product.clickId = "id"; product.clickParams = new String[] {"a=1"}; product.impressionUrl = "http://i";
        clickTwiceAndImpressTwice(product);
    }

    @Test
    public void anImpressionWithoutHandlerIsNotCountedAsReported() {
        ContentAdImpl ad = new ContentAdImpl(null, null);
        ad.impressionUrl = "http://i";
        // A click with no handler must pass without an exception and leave no event.
        ad.click(null);
        ad.impression(null);
        ad.eventHandler = handler;
        ad.impression(null);
        assertEquals(List.of("impression http://i"), events);
    }
}
