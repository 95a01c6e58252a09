// Stand-in for the app's REST backend (login, step exchange, gold, tasks, config, ad positions):
// an okhttp MockWebServer on 127.0.0.1:18080 whose dispatcher answers from one user's state.
package com.midenix.host;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Start with {@code BackendStandIn.start()} (or run main), stop with {@link #shutdown()}.
 * Success bodies carry code 200; refused ones code 400 (non-positive reward, unknown task).
 */
public class BackendStandIn {

    public static final int PORT = 18080;
    private static BackendStandIn running;

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private final String session = UUID.randomUUID().toString();
    private final Map<Integer, Integer> pendingRewards = new HashMap<>();
    private final Map<String, String> cookies = new HashMap<>();
    private final List<Map<String, String>> positions = new ArrayList<>();
    /** The config the server holds, in its JSON keys. */
    public final Map<String, Object> config = new LinkedHashMap<>();
    public int goldTotal = 500;
    public int isNewUser = 1;
    public int signInDays = 1;
    public int exchangedSteps;
    private int nextId = 1;

    public static synchronized BackendStandIn start() throws IOException {
        if (running == null) {
            BackendStandIn standIn = new BackendStandIn();
            standIn.server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return standIn.answer(request);
                }
            });
            standIn.server.start(InetAddress.getByName("127.0.0.1"), PORT);
            running = standIn;
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("backend stand-in on http://127.0.0.1:" + PORT + "/");
    }

    public void shutdown() throws IOException {
        synchronized (BackendStandIn.class) {
            running = null;
        }
        server.shutdown();
    }

    private BackendStandIn() {
        config.put("cooling_time", 120);
        config.put("step_percent", "25");
        config.put("coin_dialog_inter_probability", 30);
        config.put("random_range", new int[]{2, 12});
        // One position per ad-id array in the app's res/values (from the working directory):
        // its first entry keys the position, its second is the platform id.
        File[] files = new File("src/main/res/values").listFiles((dir, name) -> name.endsWith(".xml"));
        for (File file : files == null ? new File[0] : files) {
            try {
                NodeList arrays = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
                        .getElementsByTagName("string-array");
                for (int i = 0; i < arrays.getLength(); i++) {
                    NodeList items = ((Element) arrays.item(i)).getElementsByTagName("item");
                    if (((Element) arrays.item(i)).getAttribute("name").endsWith("_ad_ids") && items.getLength() > 1) {
                        Map<String, String> body = new LinkedHashMap<>();
                        body.put("id", items.item(0).getTextContent());
                        String adId = items.item(1).getTextContent();
                        body.put(adId.matches("(csj|tx)_.+") ? "mix_id" : "csj_id", adId);
                        positions.add(body);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(file.toString(), e);
            }
        }
    }

    public String session() {
        return session;
    }

    /** The Cookie header of the last request to route (e.g. "GET /task/step"), or null. */
    public synchronized String lastCookie(String route) {
        return cookies.get(route);
    }

    /** Adds a task paying reward gold once and returns its id. */
    public synchronized int addTask(int reward) {
        pendingRewards.put(nextId, reward);
        return nextId++;
    }

    public List<Map<String, String>> positions() {
        return positions;
    }

    /** The balance in yuan: 1000 gold make one yuan. */
    public String rmbTotal() {
        return String.format(Locale.US, "%.2f", goldTotal / 1000.0);
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        String route = request.getMethod() + " " + request.getPath().split("\\?")[0];
        cookies.put(route, request.getHeader("Cookie"));
        JsonObject in = "POST".equals(request.getMethod())
                ? gson.fromJson(request.getBody().readUtf8(), JsonObject.class) : null;
        if (route.equals("POST /task/auth")) {
            return ok(user(request)).addHeader("Set-Cookie", "session=" + session + "; Path=/");
        } else if (route.equals("GET /task/step")) {
            Map<String, Object> data = new HashMap<>();
            data.put("step", exchangedSteps);
            return ok(data);
        } else if (route.equals("POST /task/step")) {
            int reward = in.get("reward").getAsInt();
            if (reward <= 0) {
                return refuse();
            }
            goldTotal += reward;
            exchangedSteps += in.get("step").getAsInt();
            return ok(user(request));
        } else if (route.equals("POST /task/receive_gold")) {
            int gold = in.get("gold").getAsInt();
            if (gold <= 0) {
                return refuse();
            }
            goldTotal += gold;
            // The new id names a task that pays the same gold once more.
            return ok(userWithId(request, addTask(gold)));
        } else if (route.equals("POST /task/receive")) {
            int id = in.get("task_id").getAsInt();
            Integer reward = pendingRewards.remove(id);
            if (reward == null) {
                return refuse();
            }
            goldTotal += reward;
            return ok(userWithId(request, id));
        } else if (route.matches("GET /api/[^/]+/config")) {
            return ok(config);
        } else if (route.matches("GET /api/[^/]+/positions")) {
            return ok(positions);
        }
        return new MockResponse().setResponseCode(404);
    }

    private Map<String, Object> user(RecordedRequest request) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_id", 1);
        user.put("package_name", request.getHeader("package_name"));
        user.put("gold_total", goldTotal);
        user.put("rmb_total", rmbTotal());
        user.put("is_new_user", isNewUser);
        user.put("sign_in_days", signInDays);
        return user;
    }

    private Map<String, Object> userWithId(RecordedRequest request, int id) {
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        data.put("user_info", user(request));
        return data;
    }

    private MockResponse ok(Object data) {
        Map<String, Object> body = new HashMap<>();
        body.put("code", 200);
        body.put("data", data);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body));
    }

    private MockResponse refuse() {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"code\":400}");
    }
}
