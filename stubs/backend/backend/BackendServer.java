/*
 * Stand-in for the app's backend server, which can't be had: a small HTTP server on this machine
 * (the JDK's com.sun.net.httpserver + Gson) serving the ApiService endpoints the app's jobs call,
 * on an in-memory store seeded from stubs/backend/seed.json. Every answer is the envelope
 * {ret, msg, data}, ret 0 meaning success; lists are pages {data, totalPage, currentPage,
 * totalCount, count}; bytes a handler answers (an image) go out as they are. The endpoints are
 * registered by the *Endpoints classes beside this one.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {
    /** The WeChat Pay merchant key, held by the server alone. */
    public static final String PAY_KEY = "stand-in-merchant-key";

    /** A refused request: answered as {ret, msg} with HTTP 200, as the real server does. */
    public static class ApiError extends Exception {
        final int ret;

        public ApiError(int ret, String msg) {
            super(msg);
            this.ret = ret;
        }
    }

    /** An answer sent as its own JSON, outside the envelope (a third party's API, such as WeChat's). */
    public static final class Plain {
        final Object body;

        public Plain(Object body) {
            this.body = body;
        }
    }

    /** A web page, sent as HTML (the H5 pages the app shows). */
    public static final class Html {
        final String text;

        public Html(String text) {
            this.text = text;
        }
    }

    public interface Handler {
        Object handle(Map<String, String> params) throws ApiError;
    }

    private static BackendServer running;

    private HttpServer server;
    private final Map<String, Handler> handlers = new HashMap<>();
    private JsonObject db;

    /**
     * Starts the server once, on the port of the app's base URL, and gives it fresh seed data. Each
     * Robolectric sandbox loads this class anew, so a server another sandbox started is stopped.
     */
    public static synchronized BackendServer start(String baseUrl) throws IOException {
        Object current = System.getProperties().get("backend.server");
        if (running == null || current != running.server) {
            if (current != null) {
                ((HttpServer) current).stop(0);
            }
            URI uri = URI.create(baseUrl);
            HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
            running = new BackendServer();
            server.createContext("/", running::serve);
            server.setExecutor(Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            running.server = server;
            System.getProperties().put("backend.server", server);
            UserEndpoints.register(running);
            ImageEndpoints.register(running);
            WeChatEndpoints.register(running);
            AccountEndpoints.register(running);
            CoinEndpoints.register(running);
            EventEndpoints.register(running);
            CourseEndpoints.register(running);
            MemberEndpoints.register(running);
            SeatEndpoints.register(running);
            NewsEndpoints.register(running);
            CinemaEndpoints.register(running);
            OrchestraEndpoints.register(running);
            HomeEndpoints.register(running);
        }
        running.reset();
        return running;
    }

    public synchronized void reset() throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public synchronized JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The row of a table whose field equals the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's row of a table whose field equals the value (a favourite, a like, a booking), or null. */
    public JsonObject findOf(String table, String uid, String field, String value) {
        for (JsonElement row : where(table, "uid", uid)) {
            if (row.getAsJsonObject().get(field).getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject require(String table, String field, String value, String msg) throws ApiError {
        JsonObject row = find(table, field, value);
        if (row == null) {
            throw new ApiError(1, msg);
        }
        return row;
    }

    /** Rows whose field equals the value (all rows when the value is null). */
    public JsonArray where(String table, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (value == null || (v != null && !v.isJsonNull() && v.getAsString().equals(value))) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * Opens a WeChat Pay order in the "orders" table and answers as wxpay/* do (the app's
     * WxOrderBean): a free order (total 0) is paid at once and answers ret 0; any other waits for
     * WeChat (ret 1, with the parameters the app hands to WeChat) and stays unpaid, since WeChat
     * itself is not rebuilt, until a test's own call to markPaid.
     */
    public synchronized Plain wxOrder(JsonObject order, int totalFee) {
        int id = table("orders").size() + 1;
        order.addProperty("order_id", id);
        order.addProperty("order_no", "BMF" + (100000 + id));
        order.addProperty("total_fee", totalFee);
        order.addProperty("order_state", totalFee == 0 ? 1 : 0);
        order.addProperty("order_time", System.currentTimeMillis() / 1000);
        table("orders").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("order_id", id);
        data.addProperty("order_no", order.get("order_no").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", totalFee == 0 ? 0 : 1);
        answer.addProperty("msg", totalFee == 0 ? "支付成功" : "待支付");
        answer.add("data", data);
        answer.addProperty("order_id", id);
        answer.addProperty("order_no", order.get("order_no").getAsString());
        if (totalFee > 0) {
            JsonObject pay = new JsonObject();
            pay.addProperty("appid", "stand-in-app");
            pay.addProperty("timestamp", System.currentTimeMillis() / 1000);
            pay.addProperty("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
            pay.addProperty("package", "Sign=WXPay");
            pay.addProperty("prepayid", "prepay-" + id);
            pay.addProperty("partnerid", "stand-in-partner");
            pay.addProperty("paySign", paySign(pay));
            answer.add("jsApiParameters", pay);
        }
        return new Plain(answer);
    }

    /**
     * WeChat Pay's HMAC-SHA256 sign, made here on the server under the merchant key, which never
     * reaches the app: the non-empty parameters as name=value& in name order, then key=, upper-case hex.
     */
    static String paySign(JsonObject pay) {
        StringBuilder text = new StringBuilder();
        for (String name : new TreeSet<>(pay.keySet())) {
            if (!pay.get(name).getAsString().isEmpty()) {
                text.append(name).append('=').append(pay.get(name).getAsString()).append('&');
            }
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(PAY_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sign = new StringBuilder();
            for (byte b : mac.doFinal(text.append("key=").append(PAY_KEY).toString().getBytes(StandardCharsets.UTF_8))) {
                sign.append(String.format("%02X", b));
            }
            return sign.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A row's whole number: 0 when it is missing, null or empty. */
    public static int number(JsonObject row, String key) {
        String value = row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /** The answer of a write: one row affected, and the id it wrote. */
    public static JsonObject affected(int lastInsertId) {
        JsonObject result = new JsonObject();
        result.addProperty("affectCount", 1);
        result.addProperty("lastInsertId", lastInsertId);
        return result;
    }

    /** What WeChat's payment notice would do at the real server: marks the order paid (a recharge credits its coins). Tests only. */
    public synchronized void markPaid(int orderId) {
        JsonObject order = find("orders", "order_id", String.valueOf(orderId));
        order.addProperty("order_state", 1);
        if (order.has("buyinfo")) {
            JsonObject user = find("users", "uid", order.get("uid").getAsString());
            user.addProperty("music_coin", number(user, "music_coin") + order.get("music_coin").getAsInt());
        }
    }

    /**
     * A media address as the server sends it: "data$$iv", data being Base64 of the address under
     * AES/CBC/PKCS5 with the key the app's bean opens it with.
     */
    public static String sealedUrl(String url, String key) {
        try {
            String iv = Long.toHexString(Double.doubleToLongBits(Math.random())).substring(0, 16);
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE,
                    new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"),
                    new javax.crypto.spec.IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(url.getBytes(StandardCharsets.UTF_8))) + "$$" + iv;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One page of the rows, by the request's page and pageSize (the whole list without them). */
    public static JsonObject page(JsonArray rows, Map<String, String> params) {
        int size = params.containsKey("pageSize") ? Integer.parseInt(params.get("pageSize")) : Math.max(rows.size(), 1);
        int current = params.containsKey("page") ? Integer.parseInt(params.get("page")) : 1;
        JsonArray data = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) {
            data.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("data", data);
        page.addProperty("totalPage", (rows.size() + size - 1) / size);
        page.addProperty("currentPage", current);
        page.addProperty("totalCount", rows.size());
        page.addProperty("count", data.size());
        return page;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        Handler handler = handlers.get(exchange.getRequestURI().getPath().substring(1));
        int status = 200;
        JsonObject answer = new JsonObject();
        if (handler == null) {
            status = 404;
        } else {
            try {
                Object data;
                synchronized (this) {
                    data = handler.handle(params);
                }
                if (data instanceof byte[]) {
                    reply(exchange, 200, "image/png", (byte[]) data);
                    return;
                }
                if (data instanceof Html) {
                    reply(exchange, 200, "text/html; charset=utf-8", ((Html) data).text.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (data instanceof Plain) {
                    reply(exchange, 200, "application/json; charset=utf-8",
                            new Gson().toJson(((Plain) data).body).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                answer.addProperty("ret", 0);
                answer.addProperty("msg", "ok");
                answer.add("data", new Gson().toJsonTree(data));
            } catch (ApiError e) {
                answer.addProperty("ret", e.ret);
                answer.addProperty("msg", e.getMessage());
            } catch (RuntimeException e) {
                status = 500;
            }
        }
        reply(exchange, status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
