/*
 * Replacement for the product's API server (ApiHosts.baseUrl, ApiConfig.baseUrl and the
 * DSP ad host), which cannot be had here. It serves only the paths the app calls, on
 * 127.0.0.1, with the envelope the app reads ({"ret":0,"message":..,"data":..}):
 * period data is kept per user (the one a sign-in token was issued to) as posted and
 * answered back; config, topics, upgrade and interstitial answer from the data files in
 * data/, and every .png address (also the image host's suffixed forms such as !webp) gets
 * its picture; reports are recorded. The sign-in paths (captcha, phone login) and the DSP
 * ad paths are plain stand-ins.
 * Point the app at it with the system property emmenia.api=<baseUrl()>.
 * Run alone: java -cp target/classes com.elrara.server.ApiServer [port]
 */
package com.elrara.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class ApiServer {
    private static final Pattern PHONE = Pattern.compile("^1[345678][0-9]{9}$");
    private static ApiServer shared;

    private final HttpServer server;
    private final Map<String, String> periodData = Collections.synchronizedMap(new HashMap<String, String>());
    private final Map<String, String> captchas = Collections.synchronizedMap(new HashMap<String, String>());
    /** sign-in token -> the user it was issued to */
    private final Map<String, String> users = Collections.synchronizedMap(new HashMap<String, String>());
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final Map<String, String> dataOverrides = Collections.synchronizedMap(new HashMap<String, String>());
    private final Random random = new Random();
    /** when set, every API path answers this ret (a server-side error) */
    private volatile Integer failWith;
    /** when set, connections are dropped unanswered, as by a server that is down */
    private volatile boolean down;

    /** One request as received: its path and its query and form parameters. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }
    }

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** The server of this class loader, started on a free port and set as emmenia.api (again at each call). */
    public static synchronized ApiServer shared() throws IOException {
        if (shared == null) {
            shared = new ApiServer(0);
        }
        System.setProperty("emmenia.api", shared.baseUrl());
        return shared;
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server replacement at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests received on a path, oldest first. */
    public List<Request> requests(String path) {
        List<Request> found = new ArrayList<Request>();
        synchronized (requests) {
            for (Request request : requests) {
                if (request.path.equals(path)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    /** The captcha last sent to a phone (the text message the user would read). */
    public String captchaFor(String phone) {
        return captchas.get(phone);
    }

    /** Forgets what was posted and received, as a new server would. */
    public void reset() {
        periodData.clear();
        captchas.clear();
        users.clear();
        requests.clear();
        dataOverrides.clear();
        failWith = null;
        down = false;
    }

    /** Answers from this content instead of the data file of that name, until reset(). */
    public void putData(String name, String content) {
        dataOverrides.put(name, content);
    }

    /** Drops every connection unanswered (true), as a server that is down, or answers again (false). */
    public void setDown(boolean down) {
        this.down = down;
    }

    /** Makes every API path answer ret (a server-side error); null answers normally again. */
    public void failWith(Integer ret) {
        failWith = ret;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (down) {
            exchange.close();
            return;
        }
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        requests.add(new Request(path, params));
        try {
            if (path.matches(".*\\.png(!.*)?")) {                // also the image host's suffixed forms (!webp)
                send(exchange, 200, "image/png", data("pixel.png"));
            } else if (path.endsWith(".html")) {
                byte[] page = data(path.substring(path.lastIndexOf('/') + 1));
                send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? new byte[0] : page);
            } else if (failWith != null) {
                sendJson(exchange, new JSONObject().put("ret", failWith.intValue()).put("message", "服务器繁忙"));
            } else {
                sendJson(exchange, answer(path, params));
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject answer(String path, Map<String, String> params) throws JSONException, IOException {
        JSONObject ok = new JSONObject().put("ret", 0).put("message", "ok");
        switch (path) {
            case "/mobi/v2/period/data_upload.json":
                periodData.put(userKey(params), params.get("data"));
                return ok;
            case "/mobi/v2/period/data_get.json":
                String kept = periodData.get(userKey(params));
                return ok.put("data", kept == null ? "" : kept);
            case "/CCServer.php":
                String config = json("config.json").toString();
                return new JSONObject().put("hash", sha1(config)).put("data", config);
            case "/v1/topic/recommend_list.json":
                return ok.put("data", json("topics.json"));
            case "/mobi/v1/config/latest.json":
                return ok.put("data", json("latest.json"));
            case "/mobi/v1/interstitial/get_interstitial.json":
                return ok.put("data", json("interstitial.json"));
            case "/mobi/v1/captcha/quick_login.json":
                return sendCaptcha(params.get("phone"));
            case "/mobi/v1/login/phone.json":
                return login(params.get("phone"), params.get("code"));
            case "/v1/config":
                return ok.put("data", new JSONObject().put("channel", json("dsp.json").getString("channel")));
            case "/v1/load":
                return ok.put("data", new JSONObject().put("items", dspItems(params)));
            default:
                // reports: /mobi/v1/report/active.json, /v1/info_upload.json,
                // /mobi/v1/interstitial/report_show.json, report_click.json, /v1/report
                return ok;
        }
    }

    private String userKey(Map<String, String> params) {
        String auth = params.get("auth");
        return auth == null || auth.isEmpty() ? "device:" + params.get("deviceId") : "user:" + users.getOrDefault(auth, auth);
    }

    private JSONObject sendCaptcha(String phone) throws JSONException {
        if (phone == null || !PHONE.matcher(phone).matches()) {
            return new JSONObject().put("ret", 1).put("message", "手机号不正确");
        }
        captchas.put(phone, String.format("%06d", random.nextInt(1000000)));
        return new JSONObject().put("ret", 0);
    }

    private JSONObject login(String phone, String code) throws JSONException {
        String sent = phone == null ? null : captchas.get(phone);
        if (sent == null) {
            return new JSONObject().put("ret", 100).put("message", "验证码已过期");
        }
        if (!sent.equals(code)) {
            return new JSONObject().put("ret", 101).put("message", "验证码不正确");
        }
        captchas.remove(phone);
        String auth = "token-" + sha1(phone + random.nextLong()).substring(0, 16);
        String user = "u" + phone;
        users.put(auth, user);
        JSONObject data = new JSONObject().put("auth", auth)
                .put("authLeftTime", 30L * 24 * 3600).put("userId", user);
        return new JSONObject().put("ret", 0).put("data", data);
    }

    private JSONArray dspItems(Map<String, String> params) throws JSONException, IOException {
        JSONArray all = json("dsp.json").getJSONArray("items");
        JSONArray items = new JSONArray();
        int limit = params.containsKey("limit") ? Integer.parseInt(params.get("limit")) : 2;
        for (int i = 0; i < all.length() && items.length() < limit; i++) {
            JSONObject item = all.getJSONObject(i);
            if (String.valueOf(item.optInt("type")).equals(params.get("type"))) {
                items.put(item);
            }
        }
        return items;
    }

    /** A data file, with {base} replaced by this server's address. */
    private JSONObject json(String name) throws JSONException, IOException {
        String text = dataOverrides.containsKey(name) ? dataOverrides.get(name)
                : new String(data(name), StandardCharsets.UTF_8);
        return new JSONObject(text.replace("{base}", baseUrl()));
    }

    private static byte[] data(String name) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("data/" + name)) {
            return in == null ? null : readAll(in);
        }
    }

    private static Map<String, String> parse(String encoded) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sendJson(HttpExchange exchange, JSONObject json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
