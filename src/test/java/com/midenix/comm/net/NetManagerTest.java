/*
 * Checks what the app's start-up fetches from the backend and how the login session cookie carries
 * over to later requests. The first test waits until the user, the config and the ad positions
 * from the server are all stored locally, then compares them field by field. The second resets the
 * NetworkClient singleton, logs in and waits for the session to be written to tray preferences. It
 * then resets the client again and checks that a step request sends that cookie while the OkHttp
 * log never contains it.
 */
package com.midenix.comm.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.midenix.host.MainLooper.idleUntil;

import android.app.Application;

import com.midenix.base.net.NetworkClient;
import com.midenix.comm.dao.UserEntity;
import com.midenix.comm.dao.helper.UserRecordHelper;
import com.midenix.comm.mediation.AdCache;
import com.midenix.comm.net.response.ConfigResponse;
import com.midenix.comm.net.response.StepResponse;
import com.midenix.comm.prefs.AppPrefs;
import com.midenix.host.BackendStandIn;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.grandcentrix.tray.AppPreferences;
import okhttp3.OkHttpClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetManagerTest {

    private static BackendStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendStandIn.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Clearing the private static instance field by reflection makes the next use of NetworkClient
     * build a new client, so nothing held by the old client can carry the cookie over.
     */
    private static void newNetworkClient() throws Exception {
        Field instance = NetworkClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void startUpStoresUserConfigAndAdPositions() throws Exception {
        Map<String, String> position = server.positions().get(0);
        // All three stores are filled asynchronously, so the wait covers the user id, the cooling
        // time and the first position's cache entry together.
        idleUntil(() -> UserRecordHelper.getUser().getId() != null
                && server.config.get("cooling_time").equals(AppPrefs.getInstance().getConfigResponse().getCoolingTime())
                && AdCache.getInstance().get(position.get("id")) != null);
        UserEntity user = UserRecordHelper.getUser();
        assertEquals(server.goldTotal, user.getGoldTotal());
        assertEquals(server.rmbTotal(), user.getRmbTotal());
        assertEquals(server.isNewUser, user.getIsNewUser());
        assertEquals(server.signInDays, user.getSignInDays());
        ConfigResponse config = AppPrefs.getInstance().getConfigResponse();
        assertEquals(server.config.get("cooling_time"), config.getCoolingTime());
        assertEquals(server.config.get("step_percent"), config.getStepPercent());
        for (Map<String, String> body : server.positions()) {
            String cached = AdCache.getInstance().get(body.get("id"));
            assertNotNull(cached);
            // Each cached config must contain the body's mix_id, or its csj_id when it has no
            // mix_id, which matches the order cacheAdIds prefers.
            assertTrue(cached, cached.contains(body.getOrDefault("mix_id", body.get("csj_id"))));
        }
    }

    @Test
    public void cookieFromLoginIsSentByANewClient() throws Exception {
        List<String> logged = new ArrayList<>();
        // A java.util.logging handler on the OkHttpClient logger collects every message logged
        // there during the test.
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        newNetworkClient();
        new NetManager().login();
        StepResponse[] answer = new StepResponse[1];
        ResponseCallback<StepResponse> callback = new ResponseCallback<StepResponse>() {
            @Override
            public void onSuccess(StepResponse data) {
                answer[0] = data;
            }

            @Override
            public void onFailure() {
            }
        };
        Application app = RuntimeEnvironment.getApplication();
        // The session is stored under the package name in tray preferences; waiting for it makes
        // sure login has finished before the client is rebuilt.
        idleUntil(() -> new AppPreferences(app).getString(app.getPackageName(), "").contains(server.session()));
        newNetworkClient();
        new NetManager().getExchangedStep(callback);
        idleUntil(() -> answer[0] != null);
        assertEquals(server.exchangedSteps, answer[0].getStep());
        // lastCookie gives the cookie the server saw on the step request, which must be exactly
        // session= followed by the session value.
        assertEquals("session=" + server.session(), server.lastCookie("GET /task/step"));
        // A release build writes no headers or bodies, so the session cookie stays out of the log.
        assertFalse(logged.toString(), logged.toString().contains(server.session()));
    }
}
