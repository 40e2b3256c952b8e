// Stand-in for the SDK's REST backend (the campaigns/loyalty/POI server of com.siemens.sdk.flow, which
// cannot be had here). It serves the calls that the SDK's clients make (utils/AsyncHttp and the
// Retrofit TrmApi) from the data it is given, checks the api key, and keeps what it is sent: posted
// events are stored, a subscription or a redeemed voucher stays so. Run on this machine; the SDK's
// host setting (setting_trm_host_name) points at it.
package trmbackend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

public final class TrmBackend {

    /** Date pattern of the loyalty API (RetrofitClient's Gson). */
    static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ";

    private final String apiKey;
    private final JsonObject data;
    private final Map<String, List<String>> received = new HashMap<>();
    private HttpServer server;

    /**
     * @param apiKey the key that every call must carry
     * @param data   "packages" (language to content package), "filters" (user to filter string),
     *               "campaignInfos", "voucherTypes", "vouchers", "pois" and "feeds" (feed URL to RSS
     *               XML)
     */
    public TrmBackend(String apiKey, JsonObject data) {
        this.apiKey = apiKey;
        this.data = data;
    }

    /** Listens on localhost at the given port, over TLS when an SSL context is given. */
    public synchronized TrmBackend start(int port, SSLContext ssl) throws IOException {
        InetSocketAddress address = new InetSocketAddress("localhost", port);
        if (ssl != null) {
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server = https;
        } else {
            server = HttpServer.create(address, 0);
        }
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        HttpServer running;
        synchronized (this) { // not held while stopping: a request in route() would wait on it forever
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    /** Returns the bodies posted to an operation (for example "setTrackEvents"), oldest first. */
    public synchronized List<String> received(String operation) {
        List<String> bodies = received.get(operation);
        return bodies == null ? new ArrayList<>() : new ArrayList<>(bodies);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        String answer;
        try {
            URI uri = exchange.getRequestURI();
            Map<String, String> query = query(uri.getRawQuery());
            String body = read(exchange.getRequestBody());
            String[] answerAndStatus = route(exchange.getRequestMethod(), uri.getPath(), query, body);
            answer = answerAndStatus[0];
            status = Integer.parseInt(answerAndStatus[1]);
        } catch (RuntimeException e) {
            status = 500;
            answer = error(e.toString());
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String[] route(String method, String path, Map<String, String> query, String body) {
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        // /trm/con/package/{apiKey}/{lang} and /trm/con/my/{apiKey}/filter/{user}
        if (parts.length >= 5 && parts[0].equals("trm") && parts[1].equals("con")) {
            if (!apiKey.equals(parts[3])) {
                return answer(error("unknown api key"), 401);
            }
            if (parts[2].equals("package")) {
                return answer(contentPackage(parts[4]), 200);
            }
            if (parts[2].equals("my") && parts.length == 6 && parts[4].equals("filter")) {
                return answer(filtersOf(parts[5]), 200);
            }
            return answer(error("unknown path " + path), 404);
        }
        if (!apiKey.equals(query.get("apiKey"))) {
            return answer(error("unknown api key"), 401);
        }
        String operation = parts[parts.length - 1];
        String user = query.get("user");
        switch (operation) {
            case "getMyFilters":
                return answer(filtersOf(user), 200);
            case "getFilterCategories":
                return answer(packageValue("infotainmentType").toString(), 200);
            case "getAllFilterIcons":
                return answer(packageValue("infotainmentTypeIcon").toString(), 200);
            case "getCampaigns3":
                return answer(packageValue("campaign").toString(), 200);
            case "getGeofences":
            case "getGeofences2":
                return answer(packageValue("geofence").toString(), 200);
            case "getJsonRss":
                return rss(query.get("rss"));
            case "getMyCampaignInfos":
                return answer(list("campaignInfos").toString(), 200);
            case "getMyLoyaltyVoucherTypes":
                return answer(list("voucherTypes").toString(), 200);
            case "getMyVouchers":
                return answer(list("vouchers").toString(), 200);
            case "getTrmPois":
                return answer(list("pois").toString(), 200);
            case "subscribeToLoyaltyCampaign":
                return subscribe(query.get("cid"));
            case "redeemMyVoucher":
                return redeem(body);
            case "getMyFeedbackEvents":
                return answer(storedArray("setFeedbackEvent", "setFeedbackEvents").toString(), 200);
            case "getMyPropertySegment":
                return answer("{\"result\":\"\"}", 200);
            default:
                if ("POST".equals(method) && (operation.startsWith("set") || operation.startsWith("update"))) {
                    received.computeIfAbsent(operation, k -> new ArrayList<>()).add(body);
                    if (body.trim().startsWith("[")) {
                        return answer(body, 200);
                    }
                    return answer("{\"result\":\"OK\"}", 200);
                }
                return answer(error("unknown operation " + operation), 404);
        }
    }

    /** Returns the content package in the asked language, else in the first language held. */
    private String contentPackage(String language) {
        JsonObject packages = data.getAsJsonObject("packages");
        if (packages == null || packages.size() == 0) {
            return "{}";
        }
        JsonElement found = packages.get(language);
        if (found == null) {
            found = packages.entrySet().iterator().next().getValue();
        }
        return found.toString();
    }

    private JsonElement packageValue(String key) {
        JsonObject packages = data.getAsJsonObject("packages");
        if (packages == null || packages.size() == 0) {
            return new JsonArray();
        }
        JsonElement value = packages.entrySet().iterator().next().getValue().getAsJsonObject().get(key);
        return value == null ? new JsonArray() : value;
    }

    private String filtersOf(String user) {
        JsonObject filters = data.getAsJsonObject("filters");
        JsonObject result = new JsonObject();
        result.addProperty("result", filters != null && user != null && filters.has(user) ? filters.get(user).getAsString() : "");
        return result.toString();
    }

    private JsonArray list(String key) {
        JsonArray array = data.getAsJsonArray(key);
        if (array == null) {
            array = new JsonArray();
            data.add(key, array);
        }
        return array;
    }

    private JsonArray storedArray(String... operations) {
        JsonArray all = new JsonArray();
        for (String operation : operations) {
            for (String body : received(operation)) {
                JsonElement element = JsonParser.parseString(body);
                if (element.isJsonArray()) {
                    all.addAll(element.getAsJsonArray());
                } else {
                    all.add(element);
                }
            }
        }
        return all;
    }

    /** Marks the loyalty campaign subscribed (status 1) in the user's campaign infos. */
    private String[] subscribe(String cid) {
        for (JsonElement element : list("campaignInfos")) {
            JsonObject info = element.getAsJsonObject();
            JsonObject campaign = info.getAsJsonObject("loyaltyCampaignRef");
            if (campaign != null && cid != null && cid.equals(campaign.get("id").getAsString())) {
                info.addProperty("status", 1);
                return answer("{\"result\":\"OK\"}", 200);
            }
        }
        return answer(error("no loyalty campaign " + cid), 404);
    }

    /**
     * Redeems the voucher named by the body's id: checks that it exists, is active, redeemable, not
     * expired and not used up, then counts one redemption down and stamps the time.
     */
    private String[] redeem(String body) {
        JsonObject asked = JsonParser.parseString(body).getAsJsonObject();
        int id = asked.has("id") ? asked.get("id").getAsInt() : -1;
        JsonObject voucher = null;
        for (JsonElement element : list("vouchers")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                voucher = element.getAsJsonObject();
            }
        }
        String code;
        if (voucher == null) {
            code = "VR_CODE_VOUCHER_NOT_FOUND";
            voucher = asked;
        } else if (!voucher.has("status") || voucher.get("status").getAsInt() != 1) {
            code = "VR_CODE_VOUCHER_INACTIVE";
        } else if (!voucher.has("redeemable") || !voucher.get("redeemable").getAsBoolean()) {
            code = "VR_CODE_VOUCHER_NOT_REDEEMABLE";
        } else if (isPast(voucher.get("validTill"))) {
            code = "VR_CODE_VOUCHER_EXPIRED";
        } else if (voucher.has("redeemCounter") && !voucher.get("redeemCounter").isJsonNull()
                && voucher.get("redeemCounter").getAsInt() <= 0) {
            code = "VR_CODE_VOUCHER_USED_UP";
        } else {
            code = "VR_CODE_REDEEM_OK";
            if (voucher.has("redeemCounter") && !voucher.get("redeemCounter").isJsonNull()) {
                voucher.addProperty("redeemCounter", voucher.get("redeemCounter").getAsInt() - 1);
            }
            voucher.addProperty("lastRedeemAt", new SimpleDateFormat(DATE_PATTERN, Locale.US).format(new Date()));
        }
        received.computeIfAbsent("redeemMyVoucher", k -> new ArrayList<>()).add(body);
        JsonObject result = new JsonObject();
        result.add("lv", voucher);
        result.addProperty("responseCode", code.equals("VR_CODE_REDEEM_OK") ? 0 : 1);
        result.addProperty("responseMessage", code);
        return answer(result.toString(), 200);
    }

    private static boolean isPast(JsonElement date) {
        if (date == null || date.isJsonNull()) {
            return false;
        }
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(date.getAsString()).before(new Date());
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad date " + date, e);
        }
    }

    /** Returns the feed held under this URL, turned from RSS XML into JSON ({"rss":{"channel":{...}}}). */
    private String[] rss(String url) {
        JsonObject feeds = data.getAsJsonObject("feeds");
        if (url == null || feeds == null || !feeds.has(url)) {
            return answer(error("no feed " + url), 404);
        }
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(feeds.get(url).getAsString().getBytes(StandardCharsets.UTF_8)))
                    .getDocumentElement();
            JsonObject result = new JsonObject();
            result.add(root.getTagName(), toJson(root));
            return answer(result.toString(), 200);
        } catch (Exception e) {
            return answer(error("feed is no XML: " + e.getMessage()), 502);
        }
    }

    /** An element with child elements becomes an object (repeated names and "item" an array), else its text. */
    private static JsonElement toJson(Element element) {
        NodeList children = element.getChildNodes();
        JsonObject object = new JsonObject();
        boolean hasChildElements = false;
        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            hasChildElements = true;
            Element child = (Element) node;
            String name = child.getTagName();
            JsonElement value = toJson(child);
            JsonElement present = object.get(name);
            if (present == null && !name.equals("item")) {
                object.add(name, value);
            } else {
                JsonArray array;
                if (present == null) {
                    array = new JsonArray();
                    object.add(name, array);
                } else if (present.isJsonArray()) {
                    array = present.getAsJsonArray();
                } else {
                    array = new JsonArray();
                    array.add(present);
                    object.add(name, array);
                }
                array.add(value);
            }
        }
        if (!hasChildElements) {
            return new Gson().toJsonTree(element.getTextContent().trim());
        }
        return object;
    }

    private static String[] answer(String body, int status) {
        return new String[]{body, Integer.toString(status)};
    }

    private static String error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error.toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
