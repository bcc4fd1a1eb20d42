/*
 * AdminServer: a stand-in for the app's admin API server. The real server can't be had here.
 * It is a small in-memory HTTP server, seeded from adminstub/data.json on the class path.
 * The app's tests and the start command use it. It speaks the same JSON as the real
 * /admin/api/ endpoints.
 * JDK only (com.sun.net.httpserver, java.time) plus org.json. All times come from the
 * given Clock. Amounts and ids travel as integer text ("500"), never as JSON numbers.
 */
package adminstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdminServer {
    private static final String API = "/admin/api/";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    private static final String PENDING = "1";

    private static final class User { String id, name, password, mobile; int wallet; }
    private static final class Market { String id, name, result; LocalTime open, close; }

    private final Clock clock;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(8);
    /** Every answer is made holding this; a caller that holds it keeps the answers waiting. */
    public final Object lock = new Object();
    private final SecureRandom random = new SecureRandom();
    private final String version, adminMobile;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Market> markets = new LinkedHashMap<>();
    private final List<String> slider = new ArrayList<>();
    private final List<JSONObject> funds = new ArrayList<>(), withdraws = new ArrayList<>(), bids = new ArrayList<>();
    private int nextBidId = 1;

    private AdminServer(Clock clock, JSONObject seed) throws IOException, JSONException {
        this.clock = clock;
        version = seed.getString("version");
        adminMobile = seed.getString("admin_mobile");
        JSONArray us = seed.getJSONArray("users");
        for (int i = 0; i < us.length(); i++) {
            JSONObject o = us.getJSONObject(i);
            User u = new User();
            u.id = o.getString("user_id"); u.name = o.getString("username"); u.password = o.getString("password");
            u.mobile = o.getString("mobile"); u.wallet = Integer.parseInt(o.getString("wallet"));
            users.put(u.id, u);
        }
        JSONArray ms = seed.getJSONArray("markets");
        for (int i = 0; i < ms.length(); i++) {
            JSONObject o = ms.getJSONObject(i);
            Market m = new Market();
            m.id = o.getString("id"); m.name = o.getString("name"); m.result = o.getString("result");
            m.open = LocalTime.parse(o.getString("open_at"), HM); m.close = LocalTime.parse(o.getString("close_at"), HM);
            markets.put(m.id, m);
        }
        copyInto(seed.optJSONArray("fund_requests"), funds);
        copyInto(seed.optJSONArray("withdraw_requests"), withdraws);
        JSONArray sl = seed.getJSONArray("slider");
        for (int i = 0; i < sl.length(); i++) slider.add(sl.getString(i));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    // ---- public API ----

    /** Binds 127.0.0.1 on a free port, loads adminstub/data.json from the class path and starts serving. */
    public static AdminServer start(Clock clock) throws IOException {
        byte[] raw;
        try (InputStream in = AdminServer.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IOException("adminstub/data.json not found on the class path");
            raw = in.readAllBytes();
        }
        AdminServer s;
        try { s = new AdminServer(clock, new JSONObject(new String(raw, StandardCharsets.UTF_8))); }
        catch (IOException e) { throw e; }
        catch (Exception e) { throw new IOException("bad adminstub/data.json: " + e, e); }   // JSONException is checked on Android
        s.http.start();
        return s;
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public int wallet(String userId) { synchronized (lock) { return requireUser(userId).wallet; } }

    public String password(String userId) { synchronized (lock) { return requireUser(userId).password; } }

    /** As when the admin takes every banner down. */
    public void removeSliderImages() { synchronized (lock) { slider.clear(); } }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) { serveUpload(ex, path.substring("/uploads/".length())); return; }
            JSONObject answer = null;
            if (path.startsWith(API)) {
                String name = path.substring(API.length());
                try {
                    JSONObject in = readParams(ex);
                    synchronized (lock) { answer = dispatch(name, in); }
                } catch (JSONException | IllegalArgumentException e) {
                    answer = fail("Invalid request: " + e.getMessage());
                }
            }
            if (answer == null) send(ex, 404, "application/json; charset=utf-8", bytes(fail("Not found")));
            else send(ex, 200, "application/json; charset=utf-8", bytes(answer));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8", bytes(fail("Server error: " + e)));
        } finally {
            ex.close();
        }
    }

    private void serveUpload(HttpExchange ex, String file) throws IOException {
        InputStream in = file.isEmpty() || file.contains("/") || file.contains("..")
                ? null : AdminServer.class.getResourceAsStream("uploads/" + file);
        if (in == null) { send(ex, 404, "application/json; charset=utf-8", bytes(fail("Not found"))); return; }
        try (in) { send(ex, 200, file.endsWith(".png") ? "image/png" : "application/octet-stream", in.readAllBytes()); }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** Query parameters, then the body (JSON, or form fields for x-www-form-urlencoded), as one object. */
    private static JSONObject readParams(HttpExchange ex) throws IOException, JSONException {
        JSONObject in = new JSONObject();
        parseForm(ex.getRequestURI().getRawQuery(), in);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream body = ex.getRequestBody()) { body.transferTo(buf); }
        String text = buf.toString(StandardCharsets.UTF_8).trim();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().contains("x-www-form-urlencoded")) {
            parseForm(text, in);
        } else if (!text.isEmpty()) {
            JSONObject body = new JSONObject(text);
            for (Iterator<String> it = body.keys(); it.hasNext(); ) { String k = it.next(); in.put(k, body.get(k)); }
        }
        return in;
    }

    private static void parseForm(String raw, JSONObject into) throws JSONException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k.trim(), v);
        }
    }

    // ---- endpoints (called with the lock held) ----

    private JSONObject dispatch(String name, JSONObject in) throws JSONException {
        switch (name) {
            case "Status_Manage": return statusManage(in);
            case "getMarkets": return getMarkets();
            case "slider": return slider();
            case "getUpdatedWalletAmount": return walletAmount(in);
            case "GetMobileNumber": return ok(null).put("data", new JSONArray().put(new JSONObject().put("mobile", adminMobile)));
            case "getDates": return getDates(in);
            case "MarketStatus": return marketStatus(in);
            case "AddBidRecord": return addBids(in);
            case "v1/BidHistory": return bidHistory(in);
            case "v1/bid-cancel": return cancelBid(in);
            case "AddWallet": return addWallet(in);
            case "AddWithdrawl": return addWithdraw(in);
            case "FundHistory": return history(funds, in);
            case "WithdrawlReport": return history(withdraws, in);
            case "login": return login(in);
            case "ForgetPassword": return forgetPassword(in);
            default: return null;
        }
    }

    private JSONObject statusManage(JSONObject in) throws JSONException {
        return version.equals(in.optString("Version")) ? ok(null)
                : fail("A new version of the app is available, please update");
    }

    private JSONObject getMarkets() throws JSONException {
        LocalDateTime now = LocalDateTime.now(clock);
        JSONArray data = new JSONArray();
        for (Market m : markets.values()) {
            boolean closed = !now.isBefore(now.toLocalDate().atTime(m.close));
            data.put(new JSONObject().put("id", m.id).put("name", m.name).put("open_at", m.open.format(HM))
                    .put("close_at", m.close.format(HM)).put("result", m.result)
                    .put("marketstatus", closed ? "Bid is Closed For Today" : "Bid is Running For Today"));
        }
        return ok("Markets found").put("data", data);
    }

    private JSONObject slider() throws JSONException {
        JSONArray record = new JSONArray();
        for (String s : slider) record.put(new JSONObject().put("image", s));
        return ok(null).put("record", record);
    }

    private JSONObject walletAmount(JSONObject in) throws JSONException {
        User u = users.get(in.optString("user_id").trim());
        if (u == null) return fail("User not found");
        return ok("Wallet amount").put("data", new JSONArray().put(new JSONObject().put("amount", String.valueOf(u.wallet))));
    }

    private JSONObject getDates(JSONObject in) throws JSONException {
        Market m = markets.get(in.optString("market_id").trim());
        if (m == null) return fail("Market not found");
        LocalDateTime now = LocalDateTime.now(clock);
        LocalTime limit = "jodi".equalsIgnoreCase(in.optString("flag").trim()) ? m.open : m.close;
        LocalDate day = now.toLocalTime().isBefore(limit) ? now.toLocalDate() : now.toLocalDate().plusDays(1);
        return ok(null).put("date", new JSONArray().put(day.format(DAY)));
    }

    private JSONObject marketStatus(JSONObject in) throws JSONException {
        Market m = markets.get(in.optString("market_id").trim());
        if (m == null) return fail("Market not found");
        LocalDate date;
        try { date = LocalDate.parse(in.optString("date").trim(), DAY); }
        catch (DateTimeParseException e) { return fail("Invalid date"); }
        LocalDateTime now = LocalDateTime.now(clock);
        String open, close;
        if (date.isAfter(now.toLocalDate())) { open = "Open"; close = "Close"; }
        else if (date.isBefore(now.toLocalDate())) { open = ""; close = ""; }
        else {
            open = now.toLocalTime().isBefore(m.open) ? "Open" : "";
            close = now.toLocalTime().isBefore(m.close) ? "Close" : "";
        }
        JSONObject status = new JSONObject().put("Open", open).put("Close", close)
                .put("Closed", open.isEmpty() && close.isEmpty() ? "Closed" : "");
        return ok(null).put("data", new JSONArray().put(new JSONObject().put("name", m.name)))
                .put("marketstatus", new JSONObject().put("status", status));
    }

    private JSONObject addBids(JSONObject in) throws JSONException {
        User u = users.get(in.optString("user_id").trim());
        if (u == null) return fail("User not found");
        Market m = markets.get(in.optString("market_id").trim());
        Object raw = in.opt("data");
        JSONArray data = raw instanceof JSONArray ? (JSONArray) raw
                : raw instanceof String && !((String) raw).isBlank() ? new JSONArray((String) raw) : new JSONArray();
        if (data.length() == 0) return fail("No bids to place");
        int total = 0;
        for (int i = 0; i < data.length(); i++) {
            int point = amount(data.getJSONObject(i).optString("point"));
            if (point <= 0) return fail("Invalid points");
            total += point;
        }
        if (total > u.wallet) return fail("Insufficient balance");
        String marketName = in.optString("market_name", m == null ? "" : m.name);
        String stamp = LocalDateTime.now(clock).format(STAMP);
        for (int i = 0; i < data.length(); i++) {
            JSONObject b = data.getJSONObject(i);
            bids.add(new JSONObject().put("bd_id", String.valueOf(nextBidId++)).put("user_id", u.id)
                    .put("market_id", m == null ? in.optString("market_id") : m.id).put("market_name", marketName)
                    .put("date", b.optString("date")).put("market_type", b.optString("market_type"))
                    .put("game_type", b.optString("game_type")).put("bid", b.optString("bid"))
                    .put("point", String.valueOf(amount(b.optString("point")))).put("create_date", stamp));
        }
        u.wallet -= total;
        return ok("Bid placed successfully");
    }

    private JSONObject bidHistory(JSONObject in) throws JSONException {
        String userId = in.optString("user_id").trim();
        JSONArray data = new JSONArray();
        for (int i = bids.size() - 1; i >= 0; i--) {            // newest first
            JSONObject b = bids.get(i);
            if (!b.getString("user_id").equals(userId)) continue;
            JSONObject row = new JSONObject();
            for (String k : new String[] {"market_type", "game_type", "bid", "point", "create_date", "market_name", "bd_id", "date"})
                row.put(k, b.getString(k));
            data.put(row);
        }
        return data.length() == 0 ? fail("No record found") : ok("Bid history").put("data", data);
    }

    private JSONObject cancelBid(JSONObject in) throws JSONException {
        String bidId = in.optString("bid_id").trim(), userId = in.optString("user_id").trim();
        User u = users.get(userId);
        for (Iterator<JSONObject> it = bids.iterator(); u != null && it.hasNext(); ) {
            JSONObject b = it.next();
            if (b.getString("bd_id").equals(bidId) && b.getString("user_id").equals(userId)) {
                it.remove();
                u.wallet += Integer.parseInt(b.getString("point"));
                return ok("Bid cancelled successfully");
            }
        }
        return fail("Bid not found");
    }

    private JSONObject addWallet(JSONObject in) throws JSONException {
        User u = users.get(in.optString("user_id").trim());
        if (u == null) return fail("User not found");
        int amount = amount(in.optString("amount"));
        if (amount <= 0) return fail("Please enter a valid amount");
        funds.add(request(u, amount));                          // pending: no payment can be verified here
        return ok("Fund request sent, waiting for approval");
    }

    private JSONObject addWithdraw(JSONObject in) throws JSONException {
        User u = users.get(in.optString("user_id").trim());
        if (u == null) return fail("User not found");
        int amount = amount(in.optString("amount"));
        if (amount <= 0) return fail("Please enter a valid amount");
        if (amount > u.wallet) return fail("Insufficient balance");
        withdraws.add(request(u, amount));
        u.wallet -= amount;
        return ok("Withdraw request sent");
    }

    private JSONObject history(List<JSONObject> list, JSONObject in) throws JSONException {
        String userId = in.optString("user_id").trim();
        JSONArray data = new JSONArray();
        for (int i = list.size() - 1; i >= 0; i--)              // newest first
            if (list.get(i).getString("user_id").equals(userId)) data.put(new JSONObject(list.get(i).toString()));
        return data.length() == 0 ? fail("No record found") : ok("Records found").put("data", data);
    }

    private JSONObject login(JSONObject in) throws JSONException {
        String name = in.optString("username").trim(), pass = in.optString("password");
        for (User u : users.values()) {
            if (u.name.equals(name) && u.password.equals(pass)) {
                return ok("Login successful").put("data", new JSONObject().put("user_id", u.id)
                        .put("username", u.name).put("wallet_amount", String.valueOf(u.wallet)));
            }
        }
        return fail("Invalid username or password");
    }

    private JSONObject forgetPassword(JSONObject in) throws JSONException {
        String mobile = in.optString("phonenumber").trim();
        for (User u : users.values()) {
            if (!mobile.isEmpty() && u.mobile.equals(mobile)) {
                u.password = String.valueOf(100000 + random.nextInt(900000));
                return ok("Your new password has been generated")
                        .put("data", new JSONObject().put("mobile", u.mobile).put("password", u.password));
            }
        }
        return fail("Mobile number not registered");
    }

    // ---- helpers ----

    private JSONObject request(User u, int amount) throws JSONException {
        return new JSONObject().put("username", u.name).put("amount", String.valueOf(amount)).put("user_id", u.id)
                .put("status", PENDING).put("create_date", LocalDateTime.now(clock).format(STAMP));
    }

    private User requireUser(String userId) {
        User u = users.get(userId);
        if (u == null) throw new IllegalArgumentException("No such user: " + userId);
        return u;
    }

    /** Integer text to int; -1 when empty or not an integer. */
    private static int amount(String text) {
        try { return Integer.parseInt(text.trim()); } catch (NumberFormatException e) { return -1; }
    }

    private static void copyInto(JSONArray from, List<JSONObject> to) throws JSONException {
        for (int i = 0; from != null && i < from.length(); i++) to.add(from.getJSONObject(i));
    }

    private static JSONObject ok(String message) throws JSONException {
        JSONObject o = new JSONObject().put("status", true);
        return message == null ? o : o.put("message", message);
    }

    private static JSONObject fail(String message) {
        try { return new JSONObject().put("status", false).put("message", message); }
        catch (JSONException e) { throw new IllegalStateException(e); }
    }

    private static byte[] bytes(JSONObject o) { return o.toString().getBytes(StandardCharsets.UTF_8); }
}
