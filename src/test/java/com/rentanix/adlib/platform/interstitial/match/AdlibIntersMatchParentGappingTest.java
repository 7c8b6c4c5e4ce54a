/*
 * Robolectric tests of the Gapping match-parent interstitial. setUp gives the device OpenGL ES
 * 2.0, points AdlibConfig's gapping path at the files folder, creates an empty ad.pak, and sends
 * the ad's handler messages into a list. adJson builds an ad whose report URLs point at a local
 * TestServer and whose three rules bind indexes 01 to 03 to actions 07, 05 and 03. The tests check
 * that show adds one GappingView and sends impression and view reports. They check that actions
 * count interactions, open a landing page with message 2 and dial a number. A missing pak must
 * send -1, and an ad without imp, without pak_path or on a device below GL ES 2.0 must be invalid.
 */
package com.rentanix.adlib.platform.interstitial.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Handler;
import android.os.Looper;

import com.rentanix.adlib.AdlibConfig;

import gapping.sdk.core.GappingView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class AdlibIntersMatchParentGappingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Integer> messages = new ArrayList<>();
    /**
     * JUnit makes a new test instance for each test, so every test gets a fresh ad and an empty
     * message list.
     */
    private final AdlibIntersMatchParentGapping ad = new AdlibIntersMatchParentGapping(app, "placement");
    private TestServer server;
    private File pak;

    @Before
    public void setUp() throws Exception {
        server = new TestServer(new byte[0]);
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // AdlibConfig is one object for the whole process, so this path stays set for any later
        // test in the same run.
        AdlibConfig.getInstance().setGappingPath(app.getFilesDir().getPath());
        pak = new File(app.getFilesDir(), "ad.pak");
        pak.createNewFile();
        ad.setAdsHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                messages.add(msg.what);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /**
     * cg_time 1 must come back as d=1 in the first view report. The braced placeholders are filled
     * in by the ad, and the rules bind index 01 to action 07, 02 to 05 with a landing URL, and 03
     * to 03 with a number to dial.
     */
    private JSONObject adJson() throws Exception {
        return new JSONObject().put("pak_path", pak.getPath()).put("ad", new JSONObject()
                .put("cg_time", 1)
                .put("imp", server.url("/imp"))
                .put("view", server.url("/view?s={START}&e={END}&d={DURATION}&c={IRCNT}"))
                .put("interaction", server.url("/int?a={IDX01}&b={IDX02}&j={IDX10}"))
                .put("rule", new JSONObject()
                        .put("idx01", new JSONObject().put("action_no", "07").put("action_value", ""))
                        .put("idx02", new JSONObject().put("action_no", "05").put("action_value", "http://landing/"))
                        .put("idx03", new JSONObject().put("action_no", "03").put("action_value", "0101234567"))));
    }

    private GappingView showAd(JSONObject json) throws Exception {
        assertTrue(ad.checkValidation(json));
        ad.show();
        // Runs the main-looper work that show posted, so the engine is in place before the first
        // child is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (GappingView) ad.getChildAt(0);
    }

    @Test
    public void showsTheEngineAndReportsImpressionViewAndInteractions() throws Exception {
        GappingView engine = showAd(adJson());
        assertEquals(1, ad.getChildCount());
        assertEquals("/imp", server.next());
        // The first view report carries start and end as 14-digit stamps and d=1, with the
        // interaction count still a placeholder; the second report below fills c=1 instead and
        // leaves the duration unfilled.
        assertTrue(server.next().matches("/view\\?s=\\d{14}&e=\\d{14}&d=1&c=\\{IRCNT}"));

        // Action 07 counts an interaction; the first one reaches the threshold.
        engine.performContentsAction("01");
        assertTrue(server.next().matches("/view\\?s=\\d{14}&e=\\d{14}&d=\\{DURATION}&c=1"));
        // Pausing sends the interaction report. a=1 counts the one action on rule 01, b=0 because
        // rule 02 has not run yet, and j=0 for index 10, which has no rule.
        ad.onPause();
        assertEquals("/int?a=1&b=0&j=0", server.next());
        ad.onResume();

        // Action 05 opens the landing page and tells the owner; 03 dials.
        engine.performContentsAction("02");
        engine.performContentsAction("03");
        // Lets the handler deliver its message. Only 2 may arrive, so dialing must send nothing to
        // the owner.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2), messages);
        // Robolectric's getNextStartedActivity returns the most recent intent first, so the dial
        // from action 03 comes before the landing page from action 05.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0101234567", dial.getDataString());
        Intent landing = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, landing.getAction());
        assertEquals("http://landing/", landing.getDataString());

        ad.onDestroy();
        // Once the looper runs, onDestroy must have removed the engine from the ad.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ad.getChildCount());
    }

    @Test
    public void aMissingPakFileIsAnEngineErrorForTheOwner() throws Exception {
        pak.delete();
        // Validation and show still succeed with the pak file gone; the failure comes only as
        // message -1 to the owner.
        showAd(adJson());
        assertEquals(List.of(-1), messages);
    }

    @Test
    public void adsWithoutImpressionOrPakOrOpenGlEs2AreInvalid() throws Exception {
        JSONObject noImp = adJson();
        noImp.getJSONObject("ad").remove("imp");
        assertFalse(ad.checkValidation(noImp));
        JSONObject noPak = adJson();
        noPak.remove("pak_path");
        assertFalse(ad.checkValidation(noPak));

        ConfigurationInfo gl = new ConfigurationInfo();
        // 0x10001 is below the 0x20000 floor of PlatformHelper.isGappingEnabled, so an ad that is
        // valid in every other way is refused.
        gl.reqGlEsVersion = 0x10001;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        assertFalse(ad.checkValidation(adJson()));
    }
}
