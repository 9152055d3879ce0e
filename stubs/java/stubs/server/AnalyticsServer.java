package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the two analytics services the stat SDKs post JSON to, on 127.0.0.1 (the app's
 * settings tapdb_host and trackingio_host point there): TapDB's event receiver (POST /v2/event on
 * TAPDB_PORT: 200 for an event with client, type, device and, for a tracked event, a name; 400
 * otherwise) and TrackingIO's (POST /receive/tkio/<event> on TRACKINGIO_PORT: {"status":0} for a
 * request with an app id, the path's event as "what" and a device id in its context; 400 with
 * status -1 otherwise). Every request it receives is kept in {@link #received}. GameServer listens
 * on its ports with the game's servers and forgets what it received when stopped.
 */
public final class AnalyticsServer {
    public static final int TAPDB_PORT = 20030;
    public static final int TRACKINGIO_PORT = 20031;
    static final List<String> TAPDB_TYPES = Arrays.asList("track", "initialise", "update", "add");

    /** One request as received: port, path, JSON body (null if it was none) and the code answered. */
    public static final class Event {
        public final int port;
        public final String path;
        public final JSONObject body;
        public int code;

        Event(int port, String path, JSONObject body) {
            this.port = port;
            this.path = path;
            this.body = body;
        }
    }

    public static final List<Event> received = new CopyOnWriteArrayList<>();

    /** The received bodies on a port whose given field has the given value. */
    public static List<JSONObject> bodies(int port, String field, String value) {
        List<JSONObject> list = new ArrayList<>();
        for (Event event : received) {
            if (event.port == port && event.body != null && value.equals(event.body.getString(field))) {
                list.add(event.body);
            }
        }
        return list;
    }

    static void serve(HttpExchange exchange) throws IOException {
        int port = exchange.getLocalAddress().getPort();
        String path = exchange.getRequestURI().getPath();
        JSONObject body;
        try {
            body = JSON.parseObject(new String(GameServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            body = null;
        }
        Event event = new Event(port, path, body);
        received.add(event);
        boolean post = "POST".equals(exchange.getRequestMethod());
        JSONObject reply = new JSONObject();
        if (port == TAPDB_PORT) {
            boolean ok = post && body != null && path.equals("/v2/event") && !GameServer.isEmpty(body.getString("client_id"))
                    && TAPDB_TYPES.contains(body.getString("type")) && !GameServer.isEmpty(body.getString("device_id"))
                    && (!"track".equals(body.getString("type")) || !GameServer.isEmpty(body.getString("name")));
            event.code = ok ? 200 : 400;
        } else {
            JSONObject context = body == null ? null : body.getJSONObject("context");
            boolean ok = post && body != null && path.startsWith("/receive/tkio/") && !GameServer.isEmpty(body.getString("appid"))
                    && path.substring("/receive/tkio/".length()).equals(body.getString("what"))
                    && context != null && !GameServer.isEmpty(context.getString("_deviceid"));
            event.code = ok ? 200 : 400;
            reply.put("status", ok ? 0 : -1);
            reply.put("result", ok ? "success" : "bad request");
        }
        byte[] bytes = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(event.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
