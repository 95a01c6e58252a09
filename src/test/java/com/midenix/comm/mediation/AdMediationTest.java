/*
 * Checks how AdConfigParser turns server ad bodies into cached configs and AdInfo lists, and how
 * FallbackAdChain works through those infos. cache parses a JSON list of AdBody with Gson and
 * stores each body through cacheAdIds under its id. parseAdList reads a key back and builds infos
 * for a requested placement type. loadChain wraps reward ids in CSJ_REWARD infos, loads the chain
 * with an AdEvents listener and returns the recorded events.
 */
package com.midenix.comm.mediation;

import static com.midenix.ads.AdEvents.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midenix.ads.AdEvents;
import com.midenix.ads.AdType;
import com.midenix.base.util.Prefs;
import com.midenix.comm.ads.body.AdBody;
import com.midenix.comm.net.response.ConfigResponse;
import com.midenix.comm.prefs.AppPrefs;
import com.totoro.comm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdMediationTest {

    private static void cache(String json) {
        List<AdBody> bodies = new Gson().fromJson(json, new TypeToken<List<AdBody>>() { }.getType());
        AdConfigParser.cacheAdIds(bodies);
    }

    /**
     * Renders each info as type:id, or as null, separated by spaces, so a list compares as one
     * string and an empty list as the empty string.
     */
    private static String describe(List<AdInfo> infos) {
        StringBuilder out = new StringBuilder();
        for (AdInfo info : infos) {
            out.append(info == null ? "null" : info.getAdType() + ":" + info.getAdId()).append(' ');
        }
        return out.toString().trim();
    }

    private static String parse(String key, int type) {
        return describe(AdConfigParser.parseAdList(RuntimeEnvironment.getApplication(), key, type));
    }

    @Test
    public void cacheAdIdsPrefersMixThenCsjThenTxAndSkipsBodiesWithoutId() {
        // Body a has all three ids and keeps the mix one, b falls back to csj and c to tx. The
        // body with an empty id is not cached under the empty key.
        cache("[{\"id\":\"a\",\"mix_id\":\"csj_rv_1\",\"csj_id\":\"2\",\"tx_id\":\"3\"},"
                + "{\"id\":\"b\",\"csj_id\":\"2\",\"tx_id\":\"3\"},{\"id\":\"c\",\"tx_id\":\"3\"},"
                + "{\"id\":\"\",\"csj_id\":\"9\"}]");
        AdConfigItem a = new Gson().fromJson(AdCache.getInstance().get("a"), AdConfigItem.class);
        AdConfigItem b = new Gson().fromJson(AdCache.getInstance().get("b"), AdConfigItem.class);
        AdConfigItem c = new Gson().fromJson(AdCache.getInstance().get("c"), AdConfigItem.class);
        assertEquals(AdTypeCodes.MIX_CODE + " csj_rv_1", a.getType() + " " + a.getAdId());
        assertEquals(AdTypeCodes.CSJ_CODE + " 2", b.getType() + " " + b.getAdId());
        assertEquals(AdTypeCodes.TX_CODE + " 3", c.getType() + " " + c.getAdId());
        assertNull(AdCache.getInstance().get(""));
    }

    @Test
    public void parseAdListMapsCsjTxAndMixedIdsPerRequestedType() {
        cache("[{\"id\":\"csj\",\"csj_id\":\"11\"},{\"id\":\"tx\",\"tx_id\":\"22\"},"
                + "{\"id\":\"mix\",\"mix_id\":\"csj_rv_1,bad,tx_rv_2,csj_n_3,tx_v_4\"},{\"id\":\"one\",\"mix_id\":\"csj_v_5\"}]");
        // Plain csj and tx ids give one info per requested type, and both give an empty list for
        // interstitial.
        assertEquals("CSJ_REWARD:11", parse("csj", AdConfigParser.REWARD));
        assertEquals("CSJ_FEED:11", parse("csj", AdConfigParser.FEED));
        assertEquals("TX_NATIVE:22", parse("tx", AdConfigParser.FEED));
        assertEquals("TX_REWARD:22", parse("tx", AdConfigParser.REWARD));
        assertEquals("", parse("csj", AdConfigParser.INTERSTITIAL));
        assertEquals("", parse("tx", AdConfigParser.INTERSTITIAL));
        // Of the five mixed entries, bad and tx_v_4 are left out. csj_n_3 becomes CSJ_FEED_INTER
        // under a reward request, and each id is the number after the last underscore.
        assertEquals("CSJ_REWARD:1 TX_REWARD:2 CSJ_FEED_INTER:3", parse("mix", AdConfigParser.REWARD));
        assertEquals("CSJ_FULL_VIDEO:5", parse("one", AdConfigParser.FEED));
        // A key that was never cached gives null rather than an empty list.
        assertNull(AdConfigParser.parseAdList(RuntimeEnvironment.getApplication(), "missing", AdConfigParser.FEED));
    }

    @Test
    public void buildAdInfoMapsPlatformPlacementAndType() {
        // Each row holds the requested type, the mixed id and the expected AdType. csj_n gives
        // CSJ_FEED for feed but CSJ_FEED_INTER for interstitial, csj_i gives splash or inter by
        // type, and rv and v ignore the requested type. tx_v still gives an info, only with a null
        // type.
        Object[][] cases = {
                {AdConfigParser.FEED, "csj_n_7", AdType.CSJ_FEED},
                {AdConfigParser.INTERSTITIAL, "csj_n_7", AdType.CSJ_FEED_INTER},
                {AdConfigParser.TYPE_SPLASH, "csj_i_7", AdType.CSJ_SPLASH},
                {AdConfigParser.TYPE_DEFAULT, "csj_i_7", AdType.CSJ_INTER},
                {AdConfigParser.FEED, "csj_rv_7", AdType.CSJ_REWARD},
                {AdConfigParser.FEED, "csj_v_7", AdType.CSJ_FULL_VIDEO},
                {AdConfigParser.REWARD, "tx_n_7", AdType.TX_NATIVE},
                {AdConfigParser.FEED, "tx_rv_7", AdType.TX_REWARD},
                {AdConfigParser.FEED, "tx_v_7", null},
        };
        for (Object[] c : cases) {
            AdInfo info = AdConfigParser.buildAdInfo((Integer) c[0], (String) c[1]);
            assertEquals(c[1] + "/" + c[0], c[2], info.getAdType());
            assertEquals("7", info.getAdId());
        }
    }

    private static AdEvents loadChain(String... rewardIds) {
        ArrayList<AdInfo> infos = new ArrayList<>();
        for (String id : rewardIds) {
            infos.add(new AdInfo(AdType.CSJ_REWARD, id));
        }
        FallbackAdChain chain = new FallbackAdChain(RuntimeEnvironment.getApplication(), infos);
        AdEvents events = new AdEvents();
        chain.setListener(events);
        chain.loadAd();
        idle();
        return events;
    }

    @Test
    public void chainFallsBackOnErrorsAndReportsOnlyTheLastOne() {
        // Ids 1 and 2 fail and 3 fills, so only loaded is reported. Once 3 fails too, the chain
        // reports just the last error, not one per entry.
        TTAdSdk.markNoFill("1");
        TTAdSdk.markNoFill("2");
        assertEquals(Arrays.asList("loaded"), loadChain("1", "2", "3").events);
        TTAdSdk.markNoFill("3");
        assertEquals(Arrays.asList("error no fill"), loadChain("1", "2", "3").events);
    }

    @Test
    public void channelGateStopsTheChainUnlessTheConfigAllowsTheChannel() {
        // With the channel name set to that resource string and the config's matching flag false,
        // the chain stops without reporting anything even though id 1 would fail. Setting the flag
        // to true lets the no-fill error through.
        Prefs.put("channel_name", RuntimeEnvironment.getApplication().getString(R.string.xiaomi));
        AppPrefs.getInstance().setConfigResponse(new ConfigResponse().setXiaoMi(false));
        TTAdSdk.markNoFill("1");
        assertEquals(Arrays.asList(), loadChain("1").events);
        AppPrefs.getInstance().setConfigResponse(new ConfigResponse().setXiaoMi(true));
        assertEquals(Arrays.asList("error no fill"), loadChain("1").events);
    }
}
