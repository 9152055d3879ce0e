package stubs.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's own servers: account (login, logout, real-name card check), product
 * (product and ads parameters, sdk.do pages), stat, error report and cash (purchase verify, order
 * check, vivo's pay notification). One JDK HTTP server per port the SDK code uses, on 127.0.0.1.
 * Every request must carry the salt the client computes (MD5 of the values in key order, plus the
 * user secret when the client adds it) and the product's pid and psec. Answers come from what it
 * receives and keeps (users, orders, reports); product data comes from params.properties beside
 * this file. Every request it receives is kept in {@link #received}. It also listens on the ports
 * of the analytics stand-in (AnalyticsServer), which answers them.
 */
public final class GameServer {
    public static final String HOST = "127.0.0.1";
    public static final int ACCOUNT_PORT = 20001;
    public static final int PRODUCT_PORT = 20003;
    public static final int STAT_PORT = 20013;
    public static final int CASH_PORT = 20017;
    public static final int ERROR_PORT = 20024;
    public static final String PARAMS_FILE = "stubs/java/stubs/server/params.properties";

    static final List<String> STAT_METHODS = Arrays.asList("stat_open", "stat_buy_item", "stat_event", "stat_funnel",
            "stat_ads_event", "stat_video_request", "stat_video_show", "stat_video_click", "stat_game_time");

    /** One request as received: port, path, parameters (query and form) and the code answered. */
    public static final class Request {
        public final int port;
        public final String path;
        public final Map<String, String> params;
        public int code;

        Request(int port, String path, Map<String, String> params) {
            this.port = port;
            this.path = path;
            this.params = params;
        }
    }

    /** A user issued at login, keyed by the vivo open id. */
    public static final class User {
        public long uid;
        public String uid32;
        public String secret;
        public String openId;
        public boolean online;
        public String name;
        public String card;
        public int age;
    }

    /** An order opened by a purchase verify. */
    public static final class Order {
        public String orderId;
        public long uid;
        public String itemId;
        public String payType;
        public String amount;
        public String signature;
        public boolean paid;
    }

    public static final List<Request> received = new CopyOnWriteArrayList<>();
    public static final Map<String, User> users = new HashMap<>();
    public static final Map<String, Order> orders = new HashMap<>();
    /** Stat and error reports, as received. */
    public static final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();

    static final List<HttpServer> servers = new ArrayList<>();
    static Properties data;
    static long nextUid = 100001;
    static long nextOrder = 1;

    /** Reads params.properties and listens on every port; does nothing when already started. */
    public static synchronized void start() {
        if (!servers.isEmpty()) {
            return;
        }
        try {
            data = new Properties();
            try (InputStream in = new FileInputStream(PARAMS_FILE)) {
                data.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
            for (int port : new int[]{ACCOUNT_PORT, PRODUCT_PORT, STAT_PORT, CASH_PORT, ERROR_PORT,
                    AnalyticsServer.TAPDB_PORT, AnalyticsServer.TRACKINGIO_PORT}) {
                HttpServer server = HttpServer.create(new InetSocketAddress(HOST, port), 0);
                server.createContext("/", port == AnalyticsServer.TAPDB_PORT || port == AnalyticsServer.TRACKINGIO_PORT
                        ? AnalyticsServer::serve : GameServer::serve);
                server.start();
                servers.add(server);
            }
        } catch (IOException e) {
            stop();
            throw new UncheckedIOException(e);
        }
    }

    /** Stops listening once the requests being answered are done, and forgets everything received. */
    public static void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
        AnalyticsServer.received.clear();
        received.clear();
        users.clear();
        orders.clear();
        reports.clear();
    }

    /** The requests received with parameter m equal to the given action. */
    public static List<Request> received(String m) {
        List<Request> list = new ArrayList<>();
        for (Request request : received) {
            if (m.equals(request.params.get("m"))) {
                list.add(request);
            }
        }
        return list;
    }

    static void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        int port = exchange.getLocalAddress().getPort();
        String path = exchange.getRequestURI().getPath();
        Request request = new Request(port, path, params);
        received.add(request);

        String type = "application/json; charset=utf-8";
        String body;
        synchronized (GameServer.class) {
            String page = port == PRODUCT_PORT && path.equals("/sdk.do") ? data.getProperty("page." + params.get("m")) : null;
            if (page != null) {
                type = "text/html; charset=utf-8";
                body = withHost(page);
            } else {
                JSONObject reply = answer(port, path, params);
                request.code = reply.getIntValue("code");
                body = reply.toJSONString();
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JSONObject answer(int port, String path, Map<String, String> p) {
        String m = String.valueOf(p.get("m"));
        String route = port + path + "?" + m;
        boolean known = route.equals(ACCOUNT_PORT + "/login/login.do?vivo") || route.equals(ACCOUNT_PORT + "/login/login.do?logout")
                || route.equals(ACCOUNT_PORT + "/card/card.do?verify")
                || route.equals(PRODUCT_PORT + "/product/param/param.do?get_param") || route.equals(PRODUCT_PORT + "/product/param/param.do?get_ads_param")
                || (port == STAT_PORT && path.equals("/stat/stat.do") && STAT_METHODS.contains(m))
                || route.equals(ERROR_PORT + "/error/report.do?stat_client_error")
                || route.equals(CASH_PORT + "/cash/game_cash.do?verify") || route.equals(CASH_PORT + "/cash/game_cash.do?check_order");
        if (port == CASH_PORT && path.equals("/cash/vivo_notify.do")) {
            return notifyPaid(p);
        }
        if (!known) {
            return error(10002, "unknown request " + path + " m=" + m);
        }
        if (!saltValid(p)) {
            return error(10001, "salt error");
        }
        if (!data.getProperty("pid").equals(p.get("pid")) || !data.getProperty("psec").equals(p.get("psec"))) {
            return error(10204, "invalid appkey");
        }
        switch (m) {
            case "vivo":
                return login(p);
            case "logout":
                User out = onlineUser(p);
                if (out == null) {
                    return error(10301, "user not logged in");
                }
                out.online = false;
                return ok(null);
            case "verify":
                return port == ACCOUNT_PORT ? verifyCard(p) : openOrder(p);
            case "get_param":
                return productParams(p);
            case "get_ads_param":
                JSONObject groups = new JSONObject();
                for (String key : data.stringPropertyNames()) {
                    if (key.startsWith("ads.") && key.endsWith(".opt_param")) {
                        JSONObject group = new JSONObject();
                        group.put("opt_param", data.getProperty(key));
                        groups.put(key.substring(4, key.length() - 10), group);
                    }
                }
                return ok(groups);
            case "check_order":
                Order order = orders.get(p.get("order_id"));
                if (order == null || !String.valueOf(order.uid).equals(p.get("uid"))) {
                    return error(10402, "order not found");
                }
                JSONObject obj = new JSONObject();
                obj.put("orderID", order.orderId);
                obj.put("ok", order.paid ? "1" : "0");
                obj.put("itemID", order.itemId);
                obj.put("payType", order.payType);
                return ok(obj);
            default:
                reports.add(p);
                return ok(null);
        }
    }

    /** The salt is the MD5 of the other values in key order, with the user secret appended when the client signs with it. */
    static boolean saltValid(Map<String, String> p) {
        String salt = p.get("salt");
        StringBuilder values = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(p).entrySet()) {
            if (!entry.getKey().equals("salt")) {
                values.append(entry.getValue());
            }
        }
        if (md5(values.toString()).equals(salt)) {
            return true;
        }
        for (User user : users.values()) {
            // The client appends its current user's secret; it names that user in uid when it sends one.
            if ((p.get("uid") == null || p.get("uid").equals(String.valueOf(user.uid))) && md5(values + user.secret).equals(salt)) {
                return true;
            }
        }
        return false;
    }

    static JSONObject login(Map<String, String> p) {
        String openId = p.get("open_id");
        if (isEmpty(openId) || isEmpty(p.get("token"))) {
            return error(10003, "missing open_id or token");
        }
        User user = users.get(openId);
        boolean register = user == null;
        if (register) {
            user = new User();
            user.uid = nextUid++;
            user.uid32 = UUID.randomUUID().toString().replace("-", "");
            user.secret = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            user.openId = openId;
            users.put(openId, user);
        }
        user.online = true;
        JSONObject obj = new JSONObject();
        obj.put("uid", user.uid);
        obj.put("uid32", user.uid32);
        obj.put("secret", user.secret);
        obj.put("is_register", register ? "1" : "0");
        return ok(obj);
    }

    static User onlineUser(Map<String, String> p) {
        for (User user : users.values()) {
            if (user.online && String.valueOf(user.uid).equals(p.get("uid"))) {
                return user;
            }
        }
        return null;
    }

    static JSONObject verifyCard(Map<String, String> p) {
        User user = onlineUser(p);
        if (user == null) {
            return error(10301, "user not logged in");
        }
        String name = p.get("name");
        String card = p.get("card");
        LocalDate birth = isEmpty(name) ? null : birthDate(card);
        JSONObject obj = new JSONObject();
        if (birth == null) {
            obj.put("result", "0");
            return ok(obj);
        }
        user.name = name;
        user.card = card;
        user.age = Period.between(birth, LocalDate.now()).getYears();
        obj.put("result", "1");
        obj.put("card", card);
        obj.put("age", user.age);
        obj.put("realname", Base64.getEncoder().encodeToString(name.getBytes(StandardCharsets.UTF_8)));
        return ok(obj);
    }

    /** The birth date of a valid 18-digit (check digit per GB 11643) or 15-digit ID number, else null. */
    static LocalDate birthDate(String card) {
        String birth;
        if (card != null && card.matches("\\d{17}[\\dXx]")) {
            int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (card.charAt(i) - '0') * weights[i];
            }
            if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(card.charAt(17))) {
                return null;
            }
            birth = card.substring(6, 14);
        } else if (card != null && card.matches("\\d{15}")) {
            birth = "19" + card.substring(6, 12);
        } else {
            return null;
        }
        try {
            LocalDate date = LocalDate.parse(birth, DateTimeFormatter.BASIC_ISO_DATE);
            return date.isAfter(LocalDate.now()) ? null : date;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static JSONObject productParams(Map<String, String> p) {
        if (!data.getProperty("package_id").equals(p.get("package_id"))) {
            return error(10205, "no parameters for package " + p.get("package_id"));
        }
        JSONObject obj = new JSONObject();
        for (String key : data.stringPropertyNames()) {
            if (key.startsWith("param.")) {
                obj.put(key.substring(6), withHost(data.getProperty(key)));
            }
        }
        obj.put("tick", String.valueOf(System.currentTimeMillis()));
        return ok(obj);
    }

    static JSONObject openOrder(Map<String, String> p) {
        User user = onlineUser(p);
        if (user == null) {
            return error(10301, "user not logged in");
        }
        String item = p.get("item_id");
        if (data.getProperty("item." + item + ".price") == null) {
            return error(10401, "unknown item " + item);
        }
        Order order = new Order();
        order.orderId = String.format("%d%08d", user.uid, nextOrder++);
        order.uid = user.uid;
        order.itemId = item;
        order.payType = p.get("pay_type");
        order.amount = data.getProperty("item." + item + ".price");
        JSONObject obj = new JSONObject();
        obj.put("appId", data.getProperty("vivo_app_id"));
        obj.put("cpOrderNumber", order.orderId);
        obj.put("productName", data.getProperty("item." + item + ".name"));
        obj.put("productDesc", data.getProperty("item." + item + ".desc"));
        obj.put("orderAmount", order.amount);
        obj.put("extuid", user.uid32);
        obj.put("notifyUrl", "http://" + HOST + ":" + CASH_PORT + "/cash/vivo_notify.do");
        obj.put("extInfo", item);
        obj.put("roleId", String.valueOf(user.uid));
        obj.put("roleName", String.valueOf(p.get("role_name")));
        obj.put("serverName", String.valueOf(p.get("sub_zone_id")));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(obj).entrySet()) {
            signed.append(entry.getValue());
        }
        order.signature = md5(signed + data.getProperty("psec"));
        obj.put("vivoSignature", order.signature);
        orders.put(order.orderId, order);
        return ok(obj);
    }

    /** vivo's pay notification: marks the order paid when it names the order and the signature issued with it. */
    static JSONObject notifyPaid(Map<String, String> p) {
        Order order = orders.get(p.get("cpOrderNumber"));
        if (order == null || !order.signature.equals(p.get("vivoSignature"))) {
            return error(10402, "order not found");
        }
        order.paid = true;
        return ok(null);
    }

    static JSONObject ok(JSONObject obj) {
        JSONObject reply = new JSONObject();
        reply.put("code", 0);
        reply.put("msg", "");
        if (obj != null) {
            reply.put("obj", obj);
        }
        return reply;
    }

    static JSONObject error(int code, String msg) {
        JSONObject reply = new JSONObject();
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    static String withHost(String text) {
        return text.replace("{host}", HOST);
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static void parseForm(String form, Map<String, String> into) throws IOException {
        if (isEmpty(form)) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
