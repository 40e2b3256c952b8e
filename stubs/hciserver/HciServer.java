// Stand-in for the app's journey-planner server (the HCI interface that ellazo.HciCommunicator posts
// JSON to over HTTPS, at URL_HCI_SERVER / URL_HCI_DOCUMENT), which cannot be had here. It reads the
// request envelope and its service requests by their field names, checks the aid and the checksum
// (simple: md5(body + salt) as "checksum"; advanced: "mic" = md5(body), "mac" = md5(mic + salt)) when
// it is given them, and computes every answer from the request and the timetable in
// stubs/hciserver/timetable.json (see Timetable): location search, stops near a point, departure and
// arrival boards, connections with at most one change (with their tariff) and partial searches from one of
// their rides, journeys and their positions, tariffs (fares by zones of straight distance, each ticket and
// the whole trip with its web shop link), events in their categories, and push
// subscriptions kept in memory per user, with the changes it tells them of (addEvent). Under /networkmaps it is
// also the network map server (see NetworkMaps). Start: see the README ("Stand-ins").
package hciserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import hciserver.Timetable.Leg;
import hciserver.Timetable.Line;
import hciserver.Timetable.Run;
import hciserver.Timetable.Stop;
import hciserver.Timetable.Trip;

public final class HciServer {

    private static final String[] KINDS = {"conSubscr", "intvlSubscr", "jnySubscr", "rssSubscr", "statSubscr"};
    private static final String[] RESULT_LISTS = {"conSubscrL", "intvlSubscrL", "jnySubscrL", "rssSubscrL", "statSubscrL"};

    private final Timetable timetable;
    private final NetworkMaps networkMaps;
    private final String aid;
    private final String salt;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, TreeMap<Integer, JsonObject>> subscriptions = new HashMap<>();
    private int lastSubscription;
    private int lastChannel;
    private HttpsServer server;
    /** News channels by id: each one's name and its items (title, text, publishing time), newest last. */
    private final Map<String, String> newsNames = new LinkedHashMap<>();
    private final Map<String, List<String[]>> newsItems = new HashMap<>();
    /** Events announced: name, stop id, date (yyyyMMdd), time (HHmmss), category (null: none). */
    private final List<String[]> events = new ArrayList<>();
    /** Event categories by name, in the order first announced; a category's id is "EG" and its position. */
    private final List<String> eventGroups = new ArrayList<>();

    /**
     * @param aid  the aid that requests must carry, or null to take any
     * @param salt the checksum salt in plain text, or null when requests carry no checksum
     */
    public HciServer(Path timetable, String aid, String salt) throws IOException {
        this.timetable = Timetable.load(timetable);
        this.networkMaps = new NetworkMaps(this.timetable);
        this.aid = aid;
        this.salt = salt;
    }

    /** Returns the timetable file: system property hciserver.timetable, else stubs/hciserver/timetable.json. */
    public static Path timetableFile() {
        return Path.of(System.getProperty("hciserver.timetable", "stubs/hciserver/timetable.json"));
    }

    /** Serves on localhost at the port (0: a free one) with the machine's localhost keystore. */
    public synchronized HciServer start(int port) throws Exception {
        HttpsServer https = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", this::handle);
        https.createContext("/rss/", this::rss);
        https.createContext("/events/", this::eventPage);
        https.createContext("/networkmaps", exchange -> networkMaps.handle(exchange, "https://localhost:" + port() + "/networkmaps"));
        https.start();
        server = https;
        return this;
    }

    public synchronized int port() {
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Returns the keystore of localhost (system property localhost.keystore, PKCS12, password changeit). */
    public static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("localhost.keystore", "target/localhost.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    /**
     * Starts the server with the app's configuration (src/main/res/raw/haf_config.properties): the
     * port of URL_HCI_SERVER (or the system property hciserver.port) and the aid HCI_AUTH_AID; the
     * salt, if checksums are on, from the system property hciserver.salt.
     */
    public static void main(String[] args) throws Exception {
        Properties config = new Properties();
        try (InputStream in = new FileInputStream("src/main/res/raw/haf_config.properties")) {
            config.load(in);
        }
        String address = config.getProperty("URL_HCI_SERVER", "localhost:8443");
        int port = Integer.parseInt(System.getProperty("hciserver.port", address.substring(address.lastIndexOf(':') + 1)));
        HciServer server = new HciServer(timetableFile(), config.getProperty("HCI_AUTH_AID"), System.getProperty("hciserver.salt")).start(port);
        System.out.println("journey-planner stand-in on https://localhost:" + server.port() + "/" + config.getProperty("URL_HCI_DOCUMENT", ""));
    }

    /** Publishes a news item (now) in a channel, which is made on its first item; ServerInfo lists the channels. */
    public synchronized void publish(String channel, String channelName, String title, String text) {
        publish(channel, channelName, title, text, null, null);
    }

    /** Publishes a news item valid from [validFrom] to [validTo] (local date-times, yyyy-MM-ddTHH:mm:ss; null: open), its feed's validity. */
    public synchronized void publish(String channel, String channelName, String title, String text, String validFrom, String validTo) {
        newsNames.putIfAbsent(channel, channelName);
        newsItems.computeIfAbsent(channel, k -> new ArrayList<>())
                .add(new String[] {title, text, DateTimeFormatter.RFC_1123_DATE_TIME.format(java.time.ZonedDateTime.now(timetable.zone)), validFrom, validTo});
    }

    /** Announces an event at a stop on a date (yyyyMMdd) at a time (HHmmss), for EventLocGeoPos. */
    public synchronized void announce(String name, String stopId, String date, String time) {
        announce(name, stopId, date, time, null);
    }

    /** Announces an event in a category (null: none), which ServerInfo then lists among its event groups. */
    public synchronized void announce(String name, String stopId, String date, String time, String category) {
        if (category != null && !eventGroups.contains(category)) {
            eventGroups.add(category);
        }
        events.add(new String[] {name, stopId, date, time, category});
    }

    /** Returns the events on the day asked (any day without a date) at the stops in the area, in their order. */
    private synchronized JsonObject eventLocGeoPos(JsonObject req) {
        Area area = area(req);
        String date = string(req, "date");
        Common common = new Common();
        JsonArray evtL = new JsonArray();
        JsonArray evtLocL = new JsonArray();
        for (String[] event : events) {
            Stop stop = timetable.byId.get(event[1]);
            if (stop == null || (date != null && !date.equals(event[2])) || !area.contains(stop.x, stop.y)) {
                continue;
            }
            JsonObject evt = new JsonObject();
            evt.addProperty("name", event[0]);
            if (event[4] != null) {
                evt.addProperty("groupId", "EG" + eventGroups.indexOf(event[4]));
            }
            evt.addProperty("detailsUrl", "https://localhost:" + port() + "/events/" + events.indexOf(event));
            JsonObject at = new JsonObject();
            at.addProperty("evtX", evtL.size());
            at.addProperty("locX", common.locX(stop));
            at.addProperty("date", event[2]);
            at.addProperty("time", event[3]);
            evtL.add(evt);
            evtLocL.add(at);
        }
        JsonObject res = new JsonObject();
        JsonObject commonJson = common.json();
        commonJson.add("evtL", evtL);
        res.add("common", commonJson);
        res.add("evtLocL", evtLocL);
        return res;
    }

    /** GET /rss/{channel}: the channel as an RSS 2.0 feed, its items newest first; 404 for an unknown channel. */
    private void rss(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/rss/".length());
        StringBuilder xml = new StringBuilder();
        synchronized (this) {
            String name = newsNames.get(id);
            if (name != null) {
                xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel><title>").append(escape(name))
                        .append("</title><link>https://localhost:").append(port()).append("/rss/").append(escape(id)).append("</link>");
                List<String[]> items = newsItems.get(id);
                for (int i = items.size() - 1; i >= 0; i--) {
                    String[] item = items.get(i);
                    xml.append("<item><guid>").append(escape(id)).append('-').append(i).append("</guid><title>").append(escape(item[0]))
                            .append("</title><description>").append(escape(item[1])).append("</description><pubDate>")
                            .append(item[2]).append("</pubDate>");
                    if (item[3] != null || item[4] != null) {
                        xml.append("<validity").append(item[3] == null ? "" : " start=\"" + item[3] + "\"")
                                .append(item[4] == null ? "" : " end=\"" + item[4] + "\"").append("></validity>");
                    }
                    xml.append("</item>");
                }
                xml.append("</channel></rss>");
            }
        }
        byte[] out = xml.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/rss+xml; charset=utf-8");
        exchange.sendResponseHeaders(out.length == 0 ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** GET /events/{index}: an announced event's page (its name, stop, day and time); 404 for an unknown one. */
    private void eventPage(HttpExchange exchange) throws IOException {
        String html = "";
        synchronized (this) {
            try {
                String[] event = events.get(Integer.parseInt(exchange.getRequestURI().getPath().substring("/events/".length())));
                Stop stop = timetable.byId.get(event[1]);
                html = "<html><body><h1>" + escape(event[0]) + "</h1><p>" + escape(stop == null ? event[1] : stop.name) + ", "
                        + event[2] + " " + event[3] + "</p></body></html>";
            } catch (RuntimeException e) {
                // no such event
            }
        }
        byte[] out = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(out.length == 0 ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] out;
        int status = 200;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            out = new byte[0];
        } else {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            out = answer(body, query(exchange.getRequestURI().getRawQuery())).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    /** Returns the answer envelope to one request body with its query parameters. */
    JsonObject answer(String body, Map<String, String> params) {
        JsonObject answer = new JsonObject();
        JsonObject request;
        try {
            request = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return error(answer, "PARSE", "the request is no JSON object");
        }
        copy(request, answer, "ver");
        copy(request, answer, "lang");
        copy(request, answer, "ext");
        copy(request, answer, "id");
        if (salt != null && !checksumMatches(body, params)) {
            return error(answer, "CHECKSUM", "checksum of the request does not match");
        }
        JsonObject auth = object(request, "auth");
        if (aid != null && !aid.equals(string(auth, "aid"))) {
            return error(answer, "AUTH", "unknown aid");
        }
        JsonArray results = new JsonArray();
        JsonArray frames = request.has("svcReqL") ? request.getAsJsonArray("svcReqL") : new JsonArray();
        for (JsonElement element : frames) {
            results.add(frame(element.getAsJsonObject()));
        }
        answer.addProperty("err", "OK");
        answer.add("svcResL", results);
        return answer;
    }

    private static JsonObject error(JsonObject answer, String err, String text) {
        answer.addProperty("err", err);
        answer.addProperty("errTxt", text);
        return answer;
    }

    private boolean checksumMatches(String body, Map<String, String> params) {
        if (params.containsKey("checksum")) {
            return md5(body + salt).equalsIgnoreCase(params.get("checksum"));
        }
        String mic = md5(body);
        return mic.equalsIgnoreCase(params.get("mic")) && md5(mic + salt).equalsIgnoreCase(params.get("mac"));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A service request's error: its code (an HCIServiceError value) and text. */
    private static final class Fault extends RuntimeException {
        final String code;

        Fault(String code, String text) {
            super(text);
            this.code = code;
        }
    }

    private JsonObject frame(JsonObject frame) {
        String method = string(frame, "meth");
        JsonObject req = object(frame, "req");
        JsonObject result = new JsonObject();
        result.addProperty("meth", method);
        copy(frame, result, "id");
        try {
            result.add("res", serve(method == null ? "" : method, req));
        } catch (Fault f) {
            result.addProperty("err", f.code);
            result.addProperty("errTxt", f.getMessage());
        }
        return result;
    }

    private JsonObject serve(String method, JsonObject req) {
        switch (method) {
            case "LocMatch": return locMatch(req);
            case "LocSearch": return locSearch(req);
            case "LocGeoPos": return locGeoPos(req);
            case "LocDetails": return locDetails(req);
            case "StationBoard": return stationBoard(req);
            case "TripSearch": return tripSearch(req);
            case "PartialSearch": return partialSearch(req);
            case "JourneyDetails": return journeyDetails(req);
            case "JourneyGeoPos": return journeyGeoPos(req);
            case "JourneyMatch": return journeyMatch(req);
            case "LineDetails": return lineDetails(req);
            case "EventLocGeoPos": return eventLocGeoPos(req);
            case "ServerInfo": return serverInfo(req);
            case "TariffSearch": return tariffSearch(req);
            case "SubscrCreate":
            case "SubscrSearch":
            case "SubscrDetails":
            case "SubscrUpdate":
            case "SubscrStatus":
            case "SubscrDelete":
            case "SubscrUserCreate":
            case "SubscrUserDetails":
            case "SubscrUserUpdate":
            case "SubscrUserDelete":
            case "SubscrChannelCreate":
            case "SubscrChannelUpdate":
            case "SubscrChannelDelete":
                synchronized (this) {
                    return subscription(method, req);
                }
            default:
                throw new Fault("METHOD_NA", "method not served: " + method);
        }
    }

    // ---- lines

    /**
     * A line by its id (a line's id here is its name), and with reslvHimMsgs its messages of the timetable as the
     * common HIM messages.
     */
    private JsonObject lineDetails(JsonObject req) {
        String id = string(req, "lineId");
        for (Timetable.Line line : timetable.lines) {
            if (line.name.equals(id)) {
                JsonObject res = new JsonObject();
                JsonObject l = new JsonObject();
                l.addProperty("lineId", line.name);
                res.add("line", l);
                JsonObject common = new JsonObject();
                common.add("himL", bool(req, "reslvHimMsgs", false) ? line.messages.deepCopy() : new JsonArray());
                res.add("common", common);
                return res;
            }
        }
        throw new Fault("PARAMETER", "line not found: " + id);
    }

    // ---- locations

    private JsonObject locMatch(JsonObject req) {
        JsonObject input = object(req, "input");
        JsonObject loc = object(input, "loc");
        String name = string(loc, "name");
        String type = string(loc, "type");
        List<Stop> stops;
        if (name == null || name.replace("?", "").isBlank()) {
            // a location known by its id alone (the lid's L= part or extId): that stop, none for an unknown id
            String id = idOf(loc);
            if (id == null) {
                throw new Fault("PARAMETER", "no name to match");
            }
            Stop stop = timetable.byId.get(id);
            stops = stop == null ? List.of() : List.of(stop);
        } else {
            stops = type == null || type.equals("S") || type.equals("ALL") || type.equals("U")
                    ? timetable.match(name.replace("?", "")) : List.of();
        }
        Common common = new Common();
        JsonArray locL = new JsonArray();
        for (Stop s : stops.subList(0, Math.min(stops.size(), integer(input, "maxLoc", 25)))) {
            locL.add(common.location(s, true));
        }
        JsonObject match = new JsonObject();
        match.add("locL", locL);
        copy(input, match, "field");
        JsonObject res = new JsonObject();
        res.add("match", match);
        res.add("common", common.json());
        return res;
    }

    private JsonObject locSearch(JsonObject req) {
        String query = string(req, "query");
        List<Stop> stops = query == null ? timetable.stops : timetable.match(query);
        Common common = new Common();
        JsonArray locL = new JsonArray();
        for (Stop s : stops.subList(0, Math.min(stops.size(), integer(req, "maxLoc", 500)))) {
            locL.add(common.location(s, true));
        }
        JsonObject res = new JsonObject();
        res.add("locL", locL);
        res.add("common", common.json());
        return res;
    }

    private JsonObject locGeoPos(JsonObject req) {
        Area area = area(req);
        List<Stop> inside = new ArrayList<>();
        if (bool(req, "getStops", true)) {
            for (Stop s : timetable.stops) {
                if (area.contains(s.x, s.y)) {
                    inside.add(s);
                }
            }
        }
        if (bool(req, "getPOIs", true)) {
            for (Stop p : timetable.pois) {
                if (area.contains(p.x, p.y)) {
                    inside.add(p);
                }
            }
        }
        inside.sort((a, b) -> Integer.compare(area.distance(a.x, a.y), area.distance(b.x, b.y)));
        Common common = new Common();
        JsonArray locL = new JsonArray();
        for (Stop s : inside.subList(0, Math.min(inside.size(), integer(req, "maxLoc", 500)))) {
            JsonObject loc = common.location(s, true);
            if (timetable.pois.contains(s)) {
                loc.addProperty("type", "P");
            }
            loc.addProperty("dist", area.distance(s.x, s.y));
            locL.add(loc);
        }
        JsonObject res = new JsonObject();
        res.add("locL", locL);
        res.add("common", common.json());
        return res;
    }

    private JsonObject locDetails(JsonObject req) {
        Common common = new Common();
        JsonArray locL = new JsonArray();
        for (JsonElement e : array(req, "locL")) {
            locL.add(common.location(stop(e.getAsJsonObject()), true));
        }
        JsonObject res = new JsonObject();
        res.add("locL", locL);
        res.add("common", common.json());
        return res;
    }

    /** A ring (centre, radius in metres) or a rectangle (lower left, upper right) of a request. */
    private static final class Area {
        final int cx;
        final int cy;
        final int maxDist;
        final int minDist;
        final int[] rect;

        Area(int cx, int cy, int maxDist, int minDist, int[] rect) {
            this.cx = cx;
            this.cy = cy;
            this.maxDist = maxDist;
            this.minDist = minDist;
            this.rect = rect;
        }

        boolean contains(int x, int y) {
            if (rect != null) {
                return x >= rect[0] && y >= rect[1] && x <= rect[2] && y <= rect[3];
            }
            int d = distance(x, y);
            return d <= maxDist && d >= minDist;
        }

        int distance(int x, int y) {
            return Timetable.distance(cx, cy, x, y);
        }
    }

    /** Radius of a position search that gives its centre alone. */
    private static final int DEFAULT_RING_METRES = 1000;

    private static Area area(JsonObject req) {
        JsonObject ring = object(req, "ring");
        JsonObject rect = object(req, "rect");
        JsonObject centre = object(req, "centerCrd");
        if (ring.has("cCrd") && ring.has("maxDist")) {
            JsonObject c = object(ring, "cCrd");
            return new Area(integer(c, "x", 0), integer(c, "y", 0), integer(ring, "maxDist", 0), integer(ring, "minDist", 0), null);
        }
        if (centre.has("x") && centre.has("y")) {
            // a centre without a ring: the server's default radius around it
            return new Area(integer(centre, "x", 0), integer(centre, "y", 0), DEFAULT_RING_METRES, 0, null);
        }
        if (rect.has("llCrd") && rect.has("urCrd")) {
            JsonObject ll = object(rect, "llCrd");
            JsonObject ur = object(rect, "urCrd");
            int[] box = {integer(ll, "x", 0), integer(ll, "y", 0), integer(ur, "x", 0), integer(ur, "y", 0)};
            return new Area((box[0] + box[2]) / 2, (box[1] + box[3]) / 2, 0, 0, box);
        }
        throw new Fault("PARAMETER", "neither ring nor rect given");
    }

    /** Returns the stop id that a request's location names by its lid's L= part or its extId, null for none. */
    private static String idOf(JsonObject loc) {
        String id = string(loc, "extId");
        String lid = string(loc, "lid");
        if (lid != null) {
            for (String part : lid.split("@")) {
                if (part.startsWith("L=")) {
                    id = part.substring(2);
                }
            }
        }
        return id;
    }

    /** Returns the stop that a request's location names by lid (L= or O=), extId or name. */
    private Stop stop(JsonObject loc) {
        String lid = string(loc, "lid");
        String id = idOf(loc);
        String name = string(loc, "name");
        if (lid != null) {
            for (String part : lid.split("@")) {
                if (part.startsWith("O=") && name == null) {
                    name = part.substring(2);
                }
            }
        }
        Stop stop = id == null ? null : timetable.byId.get(id);
        if (stop == null && name != null) {
            for (Stop s : timetable.stops) {
                if (s.name.equalsIgnoreCase(name.trim())) {
                    stop = s;
                }
            }
        }
        if (stop == null) {
            throw new Fault("LOCATION", "location not found: " + (lid != null ? lid : id != null ? id : name));
        }
        return stop;
    }

    // ---- times

    /** Minutes since the epoch day's midnight of a date (yyyyMMdd) and time (HHmmss, with a day prefix). */
    private long moment(String date, String time) {
        LocalDateTime now = LocalDateTime.now(timetable.zone);
        try {
            LocalDate day = date == null ? now.toLocalDate() : LocalDate.parse(date, Timetable.DATE);
            long minutes;
            if (time == null) {
                minutes = now.getHour() * 60L + now.getMinute();
            } else {
                int days = time.length() > 6 ? Integer.parseInt(time.substring(0, time.length() - 6)) : 0;
                String hhmm = time.substring(Math.max(0, time.length() - 6));
                minutes = days * (long) Timetable.DAY + Integer.parseInt(hhmm.substring(0, 2)) * 60L + Integer.parseInt(hhmm.substring(2, 4));
            }
            if (!timetable.runsOn(day)) {
                throw new Fault("DATE_TIME", "outside the timetable period: " + date);
            }
            return day.toEpochDay() * Timetable.DAY + minutes;
        } catch (Fault f) {
            throw f;
        } catch (RuntimeException e) {
            throw new Fault("DATE_TIME", "bad date or time: " + date + " " + time);
        }
    }

    private static LocalDate day(long moment) {
        return LocalDate.ofEpochDay(Math.floorDiv(moment, Timetable.DAY));
    }

    /** A moment as HHmmss after the reference day's midnight, with the days before it when past midnight. */
    private static String time(long moment, LocalDate reference) {
        long minutes = moment - reference.toEpochDay() * Timetable.DAY;
        return duration(minutes);
    }

    private static String duration(long minutes) {
        long days = minutes / Timetable.DAY;
        long rest = minutes % Timetable.DAY;
        return (days > 0 ? String.format("%02d", days) : "") + String.format("%02d%02d00", rest / 60, rest % 60);
    }

    private void period(JsonObject res) {
        res.addProperty("fpB", Timetable.DATE.format(timetable.begin));
        res.addProperty("fpE", Timetable.DATE.format(timetable.end));
    }

    // ---- boards, connections, journeys

    private JsonObject stationBoard(JsonObject req) {
        Stop station = stop(object(req, "stbLoc"));
        Stop direction = req.has("dirLoc") ? stop(object(req, "dirLoc")) : null;
        String type = string(req, "type") == null ? "DEP" : string(req, "type");
        boolean arrivals = type.startsWith("ARR");
        long from = moment(string(req, "date"), string(req, "time"));
        int dur = integer(req, "dur", 0);
        long to = from + (dur > 0 ? dur : Timetable.DAY);
        int maxJny = integer(req, "maxJny", 50);
        int products = productFilter(req);

        List<long[]> calls = new ArrayList<>();
        List<Run> runs = timetable.runs(from, to);
        for (int r = 0; r < runs.size(); r++) {
            Run run = runs.get(r);
            Stop[] path = run.line.stops;
            for (int i = arrivals ? 1 : 0; i < (arrivals ? path.length : path.length - 1); i++) {
                long at = run.at(i);
                if (path[i] == station && at >= from && at <= to && (run.line.cls & products) != 0
                        && (direction == null || passes(path, direction, arrivals ? 0 : i + 1, arrivals ? i : path.length))) {
                    calls.add(new long[] {at, r, i});
                }
            }
        }
        calls.sort((a, b) -> Long.compare(a[0], b[0]));
        Common common = new Common();
        JsonArray jnyL = new JsonArray();
        for (long[] call : calls.subList(0, Math.min(calls.size(), maxJny))) {
            Run run = runs.get((int) call[1]);
            JsonObject journey = common.journey(run);
            if (arrivals) {
                // an arrival's direction text is where it comes from: the run's first stop
                journey.addProperty("dirTxt", run.line.stops[0].name);
            }
            journey.add("stbStop", common.stop(run, (int) call[2], run.date, !arrivals, arrivals));
            jnyL.add(journey);
        }
        JsonObject res = new JsonObject();
        res.addProperty("type", type);
        res.add("jnyL", jnyL);
        JsonArray locRefL = new JsonArray();
        locRefL.add(common.locX(station));
        res.add("locRefL", locRefL);
        res.add("common", common.json());
        period(res);
        return res;
    }

    private static boolean passes(Stop[] path, Stop stop, int from, int to) {
        for (int i = from; i < to; i++) {
            if (path[i] == stop) {
                return true;
            }
        }
        return false;
    }

    /** Returns the product classes that the request's PROD journey filters let through (all when none). */
    private static int productFilter(JsonObject req) {
        int mask = -1;
        for (JsonElement e : array(req, "jnyFltrL")) {
            JsonObject f = e.getAsJsonObject();
            if ("PROD".equals(string(f, "type")) && string(f, "value") != null) {
                // BIT: the classes as a binary digit string (the app's product set), else a number
                int value = Integer.parseInt(string(f, "value"), "BIT".equals(string(f, "mode")) ? 2 : 10);
                mask &= "EXC".equals(string(f, "mode")) ? ~value : value;
            }
        }
        return mask;
    }

    /**
     * Whether a trip rides only lines that the request's LINE journey filters let through: with INC each ride is
     * of a line that the filter names, with EXC none is (all lines when there is no such filter).
     */
    private static boolean linesPass(JsonObject req, Trip trip) {
        for (JsonElement e : array(req, "jnyFltrL")) {
            JsonObject f = e.getAsJsonObject();
            if ("LINE".equals(string(f, "type")) && string(f, "value") != null) {
                boolean include = !"EXC".equals(string(f, "mode"));
                for (Leg leg : trip.legs) {
                    boolean named = false;
                    for (String name : string(f, "value").split(",")) {
                        named |= names(leg.run.line, name.replace(" ", "").toLowerCase());
                    }
                    if (named != include) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /** Whether the input (lower case, without spaces) names the line: its name, with or without the category, or its number. */
    private static boolean names(Line line, String wanted) {
        String number = line.name.replaceAll("\\D", "");
        return wanted.equals(line.name.toLowerCase()) || wanted.equals((line.category + line.name).toLowerCase())
                || (!number.isEmpty() && wanted.equals(number));
    }

    private JsonObject tripSearch(JsonObject req) {
        JsonArray depLocL = array(req, "depLocL");
        JsonArray arrLocL = array(req, "arrLocL");
        if (depLocL.isEmpty() || arrLocL.isEmpty()) {
            throw new Fault("PARAMETER", "start or destination missing");
        }
        if (group(req, "RQ_QUICK_WALK")) {
            return quickWalk(depLocL.get(0).getAsJsonObject(), arrLocL.get(0).getAsJsonObject(), moment(string(req, "outDate"), string(req, "outTime")));
        }
        End start = end(depLocL.get(0).getAsJsonObject());
        End finish = end(arrLocL.get(0).getAsJsonObject());
        Stop origin = start.stop;
        Stop destination = finish.stop;
        if (origin == destination) {
            throw new Fault("LOCATIONS_TOO_CLOSE", "start and destination are the same");
        }
        int later = Math.max(1, integer(req, "numF", 3));
        int earlier = integer(req, "numB", 0);
        int minChange = minChange(req);
        boolean withChange = integer(req, "maxChg", 1000) > 0;
        String context = string(req, "ctxScr");
        long at;
        boolean forward = bool(req, "outFrwd", true);
        if (context != null) {
            String[] p = context.split("\\|");
            try {
                forward = p[0].equals("F");
                at = Long.parseLong(p[1]);
                if (!forward) {
                    earlier = Math.max(later, earlier);
                    later = 0;
                } else {
                    earlier = 0;
                }
            } catch (RuntimeException e) {
                throw new Fault("CONTEXT", "unknown scroll context: " + context);
            }
        } else {
            at = moment(string(req, "outDate"), string(req, "outTime"));
        }

        // the request's product classes (PROD journey filters), its lines (LINE filters) and its first via stop
        int products = productFilter(req);
        JsonArray viaLocL = array(req, "viaLocL");
        Stop via = viaLocL.isEmpty() ? null : stop(viaLocL.get(0).getAsJsonObject().getAsJsonObject("loc"));
        List<Trip> all = new ArrayList<>();
        for (Trip t : timetable.trips(origin, destination, at - Timetable.DAY, at + Timetable.DAY, minChange, trip -> trip.passes(products, via) && linesPass(req, trip))) {
            if (withChange || t.changes() == 0) {
                all.add(t);
            }
        }
        List<Trip> chosen = new ArrayList<>();
        if (forward || context != null) {
            // those leaving before the time (earlier ones), then those leaving at or after it
            List<Trip> before = new ArrayList<>();
            for (Trip t : all) {
                if (t.dep() - start.minutes < at) {
                    before.add(t);
                } else if (chosen.size() < later) {
                    chosen.add(t);
                }
            }
            chosen.addAll(0, before.subList(Math.max(0, before.size() - earlier), before.size()));
        } else {
            // arrival at the latest at the time: the last ones that arrive by then
            List<Trip> by = new ArrayList<>();
            for (Trip t : all) {
                if (t.arr() + finish.minutes <= at) {
                    by.add(t);
                }
            }
            chosen.addAll(by.subList(Math.max(0, by.size() - later), by.size()));
        }
        if (chosen.isEmpty()) {
            throw new Fault("H890", "no connection found");
        }
        Common common = new Common();
        JsonArray outConL = new JsonArray();
        for (int i = 0; i < chosen.size(); i++) {
            outConL.add(connection(chosen.get(i), start, finish, i, common, bool(req, "getPasslist", false), bool(req, "getTariff", true)));
        }
        JsonObject res = new JsonObject();
        res.add("outConL", outConL);
        res.addProperty("outCtxScrB", "B|" + (chosen.get(0).dep() - start.minutes));
        res.addProperty("outCtxScrF", "F|" + (chosen.get(chosen.size() - 1).dep() - start.minutes + 1));
        res.add("common", common.json());
        period(res);
        return res;
    }

    /**
     * A partial search from one ride of a connection, by the context that connection() writes on the ride's departure
     * (psCtxDepL) and arrival (psCtxArrE): "L" or "E", the ride's index, then the connection's rides as its ctxRecon
     * lists them (run, boarding and alighting stop index). L: the rides before it, then the first connection that
     * leaves the ride's departure stop supplChgTime minutes (at least one) after the ride, to the connection's
     * destination. E: of the connections from the connection's start that reach the ride's arrival stop as many
     * minutes before the ride, the one that leaves last, then the rides after it. Answered as tripSearch answers.
     */
    private JsonObject partialSearch(JsonObject req) {
        JsonObject input = object(object(req, "psInput"), "replacementSearch");
        String context = string(input, "ctx");
        List<Leg> legs = new ArrayList<>();
        int k;
        try {
            String[] p = context.split("\\$");
            for (int i = 2; i < p.length; i += 3) {
                Run run = timetable.run(p[i]);
                int from = Integer.parseInt(p[i + 1]);
                int to = Integer.parseInt(p[i + 2]);
                if (from >= to || from < 0 || to >= run.line.stops.length) {
                    throw new IllegalArgumentException();
                }
                legs.add(new Leg(run, from, to));
            }
            k = Integer.parseInt(p[1]);
            if (k < 0 || k >= legs.size() || !(p[0].equals("L") || p[0].equals("E"))) {
                throw new IllegalArgumentException();
            }
        } catch (RuntimeException e) {
            // no context, an unknown run, a stop not on its line, or no such ride
            throw new Fault("CONTEXT", "unknown partial search context: " + context);
        }
        Leg leg = legs.get(k);
        Leg first = legs.get(0);
        Leg last = legs.get(legs.size() - 1);
        boolean later = context.startsWith("L");
        int gap = Math.max(1, integer(input, "supplChgTime", 0));
        int minChange = minChange(req);
        int products = productFilter(req);
        java.util.function.Predicate<Trip> allowed = trip -> trip.passes(products, null) && linesPass(req, trip);
        Trip found = null;
        if (later) {
            long after = leg.run.at(leg.from) + gap;
            List<Trip> trips = timetable.trips(leg.run.line.stops[leg.from], last.run.line.stops[last.to], after, after + Timetable.DAY, minChange, allowed);
            found = trips.isEmpty() ? null : trips.get(0);
        } else {
            long by = leg.run.at(leg.to) - gap;
            for (Trip t : timetable.trips(first.run.line.stops[first.from], leg.run.line.stops[leg.to], by - Timetable.DAY, by, minChange, allowed)) {
                found = t.arr() <= by ? t : found;
            }
        }
        if (found == null) {
            throw new Fault("H890", "no connection found");
        }
        List<Leg> rides = new ArrayList<>(later ? legs.subList(0, k) : found.legs);
        rides.addAll(later ? found.legs : legs.subList(k + 1, legs.size()));
        End stop = new End(null, null, 0);
        Common common = new Common();
        JsonArray outConL = new JsonArray();
        outConL.add(connection(new Trip(rides), stop, stop, 0, common, bool(req, "getPasslist", false), bool(req, "getTariff", true)));
        JsonObject res = new JsonObject();
        res.add("outConL", outConL);
        res.add("common", common.json());
        period(res);
        return res;
    }

    /** The request's minimum change time in minutes (minChgTime), two when it gives none. */
    private static int minChange(JsonObject req) {
        return integer(req, "minChgTime", -1) < 0 ? 2 : integer(req, "minChgTime", 0);
    }

    /** Whether the request's GROUP journey filter (its request variant) names the group. */
    private static boolean group(JsonObject req, String name) {
        for (JsonElement e : array(req, "jnyFltrL")) {
            JsonObject f = e.getAsJsonObject();
            if ("GROUP".equals(string(f, "type")) && name.equals(string(f, "value"))) {
                return true;
            }
        }
        return false;
    }

    private static final String[] COMPASS = {"north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest"};

    /**
     * A quick walk (request variant RQ_QUICK_WALK): one connection of a single walk in a straight line from the start
     * (a stop or a place with coordinates) to the destination, leaving at the request's time. Its route directions
     * come from that line: head in its compass direction for its length, then arrive at the destination.
     */
    private JsonObject quickWalk(JsonObject from, JsonObject to, long at) {
        Common common = new Common();
        int[] a = new int[3];
        int[] b = new int[3];
        walkEnd(from, common, a);
        String destination = walkEnd(to, common, b);
        int metres = Timetable.distance(a[0], a[1], b[0], b[1]);
        double east = (b[0] - a[0]) * Math.cos(Math.toRadians(a[1] / 1e6));
        int octant = (int) Math.round(((Math.toDegrees(Math.atan2(east, b[1] - a[1])) + 360) % 360) / 45) % 8;
        LocalDate date = day(at);
        End way = new End(null, null, metres);
        JsonObject walk = walk(a[2], b[2], at, way, date);
        JsonArray segL = new JsonArray();
        segL.add(direction("Head " + COMPASS[octant], metres));
        segL.add(direction("Arrive at " + destination, 0));
        walk.getAsJsonObject("gis").add("segL", segL);
        JsonArray secL = new JsonArray();
        secL.add(walk);
        JsonObject con = new JsonObject();
        con.addProperty("cid", "C-0");
        con.addProperty("date", Timetable.DATE.format(date));
        con.addProperty("dur", duration(way.minutes));
        con.addProperty("chg", 0);
        con.add("dep", walk.get("dep").deepCopy());
        con.add("arr", walk.get("arr").deepCopy());
        con.add("secL", secL);
        JsonArray outConL = new JsonArray();
        outConL.add(con);
        JsonObject res = new JsonObject();
        res.add("outConL", outConL);
        res.add("common", common.json());
        period(res);
        return res;
    }

    /** A walk's end: its coordinates and common index into xyX (x, y, index); its name. */
    private String walkEnd(JsonObject loc, Common common, int[] xyX) {
        JsonObject crd = object(loc, "crd");
        if (crd.has("x") && crd.has("y")) {
            xyX[0] = integer(crd, "x", 0);
            xyX[1] = integer(crd, "y", 0);
            xyX[2] = common.placeX(loc);
            return string(loc, "name");
        }
        Stop stop = stop(loc);
        xyX[0] = stop.x;
        xyX[1] = stop.y;
        xyX[2] = common.locX(stop);
        return stop.name;
    }

    private static JsonObject direction(String text, int metres) {
        JsonObject segment = new JsonObject();
        segment.addProperty("manTx", text);
        segment.addProperty("dist", metres);
        return segment;
    }

    /** Where a trip search starts or ends: a stop, or a place (a location that names no stop) with the walk between it and its nearest stop. */
    private static final class End {
        final Stop stop;
        /** The request's location when it is a place, else null. */
        final JsonObject place;
        final int metres;
        final int minutes;

        End(Stop stop, JsonObject place, int metres) {
            this.stop = stop;
            this.place = place;
            this.metres = metres;
            this.minutes = (metres + WALK_METRES_A_MINUTE - 1) / WALK_METRES_A_MINUTE;
        }
    }

    /** Walking speed (4.8 km/h) and the farthest walk to or from a stop. */
    private static final int WALK_METRES_A_MINUTE = 80;
    private static final int MAX_WALK_METRES = 2000;

    /**
     * Returns the stop that a location names, else, for a location with coordinates (a position, an address), its
     * nearest stop.
     */
    private End end(JsonObject loc) {
        try {
            return new End(stop(loc), null, 0);
        } catch (Fault f) {
            JsonObject crd = object(loc, "crd");
            if (!crd.has("x") || !crd.has("y")) {
                throw f;
            }
            int x = integer(crd, "x", 0);
            int y = integer(crd, "y", 0);
            Stop nearest = null;
            for (Stop s : timetable.stops) {
                if (nearest == null || Timetable.distance(x, y, s.x, s.y) < Timetable.distance(x, y, nearest.x, nearest.y)) {
                    nearest = s;
                }
            }
            int metres = nearest == null ? Integer.MAX_VALUE : Timetable.distance(x, y, nearest.x, nearest.y);
            if (metres > MAX_WALK_METRES) {
                throw new Fault("H890", "no stop within walking distance of " + string(loc, "name"));
            }
            return new End(nearest, loc, metres);
        }
    }

    /** A walk from one location (its common index) to another, leaving at dep. */
    private static JsonObject walk(int fromX, int toX, long dep, End end, LocalDate date) {
        JsonObject section = new JsonObject();
        section.addProperty("type", "WALK");
        JsonObject from = new JsonObject();
        from.addProperty("locX", fromX);
        from.addProperty("dTimeS", time(dep, date));
        JsonObject to = new JsonObject();
        to.addProperty("locX", toX);
        to.addProperty("aTimeS", time(dep + end.minutes, date));
        section.add("dep", from);
        section.add("arr", to);
        JsonObject gis = new JsonObject();
        gis.addProperty("dist", end.metres);
        gis.addProperty("durS", duration(end.minutes));
        section.add("gis", gis);
        return section;
    }

    private JsonObject connection(Trip trip, End start, End finish, int index, Common common, boolean passlist, boolean tariff) {
        long dep = trip.dep() - start.minutes;
        long arr = trip.arr() + finish.minutes;
        LocalDate date = day(dep);
        Leg first = trip.legs.get(0);
        Leg last = trip.legs.get(trip.legs.size() - 1);
        JsonObject con = new JsonObject();
        con.addProperty("cid", "C-" + index);
        con.addProperty("date", Timetable.DATE.format(date));
        con.addProperty("dur", duration(arr - dep));
        con.addProperty("chg", trip.changes());
        JsonArray secL = new JsonArray();
        if (start.place != null) {
            JsonObject walk = walk(common.placeX(start.place), common.locX(first.run.line.stops[first.from]), dep, start, date);
            con.add("dep", walk.get("dep").deepCopy());
            secL.add(walk);
        } else {
            con.add("dep", common.stop(first.run, first.from, date, true, false));
        }
        con.add("arr", common.stop(last.run, last.to, date, false, true));
        // the rides' reconstruction (the tariff search reads it)
        StringBuilder recon = new StringBuilder("R");
        List<JsonObject> rides = new ArrayList<>();
        for (Leg leg : trip.legs) {
            JsonObject section = new JsonObject();
            section.addProperty("type", "JNY");
            section.add("dep", common.stop(leg.run, leg.from, date, true, false));
            section.add("arr", common.stop(leg.run, leg.to, date, false, true));
            JsonObject jny = common.journey(leg.run);
            if (passlist) {
                JsonArray stopL = new JsonArray();
                for (int i = leg.from; i <= leg.to; i++) {
                    stopL.add(common.stop(leg.run, i, date, i < leg.to, i > leg.from));
                }
                jny.add("stopL", stopL);
            }
            section.add("jny", jny);
            secL.add(section);
            rides.add(section);
            recon.append('$').append(leg.run.jid()).append('$').append(leg.from).append('$').append(leg.to);
        }
        // each ride's partial search contexts (see partialSearch): a later departure, an earlier arrival
        for (int k = 0; k < rides.size(); k++) {
            rides.get(k).getAsJsonObject("dep").addProperty("psCtxDepL", "L$" + k + recon.substring(1));
            rides.get(k).getAsJsonObject("arr").addProperty("psCtxArrE", "E$" + k + recon.substring(1));
        }
        if (finish.place != null) {
            JsonObject walk = walk(common.locX(last.run.line.stops[last.to]), common.placeX(finish.place), trip.arr(), finish, date);
            con.add("arr", walk.get("arr").deepCopy());
            secL.add(walk);
        }
        con.add("secL", secL);
        con.addProperty("ctxRecon", recon.toString());
        if (tariff) {
            // the fares of its rides, from the first boarding to the last alighting
            con.add("trfRes", tariff(first.run.line.stops[first.from], last.run.line.stops[last.to], recon.toString()));
        }
        // a connection whose stops are all this timetable's can be subscribed fully, one with a walk from or to a place partly
        con.addProperty("conSubscr", start.place == null && finish.place == null ? "F" : "P");
        return con;
    }

    // ---- tariffs

    /**
     * The fares from a start to a destination: those of the request's "dep"/"arr", or of the connection
     * that its tariff context "trfCtx" reconstructs (a connection's ctxRecon, as tripSearch writes it).
     * The stand-in's tariff counts zones by the straight distance (one zone a started 3 km): a single
     * ticket costs 1.80 and 0.90 for each further zone, a day ticket two and a half singles, a child
     * half an adult, rounded to ten cents.
     */
    private JsonObject tariffSearch(JsonObject req) {
        Stop from;
        Stop to;
        String context = string(req, "trfCtx");
        if (context != null) {
            String[] p = context.split("\\$");
            Timetable.Run first = p.length >= 4 && p.length % 3 == 1 ? timetable.run(p[1]) : null;
            Timetable.Run last = first == null ? null : timetable.run(p[p.length - 3]);
            try {
                from = first.line.stops[Integer.parseInt(p[2])];
                to = last.line.stops[Integer.parseInt(p[p.length - 1])];
            } catch (RuntimeException e) {
                // no run, or a stop index that is no number or not on its line
                throw new Fault("PARAMETER", "unknown tariff context: " + context);
            }
        } else if (req.has("dep") && req.has("arr")) {
            from = stop(object(req, "dep"));
            to = stop(object(req, "arr"));
        } else {
            throw new Fault("PARAMETER", "start or destination missing");
        }
        JsonObject res = new JsonObject();
        res.add("trfRes", tariff(from, to, context));
        return res;
    }

    /**
     * Returns the tariff result from one stop to another (see tariffSearch), with its reconstruction key when
     * there is one. Each ticket is sold on the web shop: its link (TARIFF_WITH_WEB) carries, Base64
     * encoded, the shop context "fare=...&ticket=...&from=...&to=...&zones=...&price=..." (cents). The
     * whole trip's sticky link (extContSticky, titled "Buy ticket") opens the shop on its fare:
     * "from=...&to=...&zones=...".
     */
    private JsonObject tariff(Stop from, Stop to, String reconstruction) {
        double km = Math.hypot((to.x - from.x) * Math.cos(Math.toRadians(from.y / 1e6)), to.y - from.y) * 111.32e-6;
        int zones = 1 + (int) (km / 3);
        int single = 180 + 90 * (zones - 1);
        String route = "&from=" + from.name + "&to=" + to.name + "&zones=" + zones;
        JsonArray fareL = new JsonArray();
        fareL.add(fare("Single ticket", single, route));
        fareL.add(fare("Day ticket", single * 5 / 2, route));
        JsonObject fareSet = new JsonObject();
        fareSet.addProperty("name", from.name + " - " + to.name + ", " + zones + (zones == 1 ? " zone" : " zones"));
        fareSet.addProperty("desc", timetable.operator);
        fareSet.add("fareL", fareL);
        JsonArray fareSetL = new JsonArray();
        fareSetL.add(fareSet);
        JsonObject trfRes = new JsonObject();
        trfRes.add("fareSetL", fareSetL);
        JsonObject sticky = webShop(route.substring(1));
        sticky.addProperty("textS", "Buy ticket");
        trfRes.add("extContSticky", sticky);
        if (reconstruction != null) {
            trfRes.addProperty("trfCtxRecon", reconstruction);
        }
        return trfRes;
    }

    private static JsonObject fare(String name, int adult, String route) {
        JsonArray ticketL = new JsonArray();
        ticketL.add(ticket(name, "Adult", adult, route));
        ticketL.add(ticket(name, "Child", (adult / 2 + 5) / 10 * 10, route));
        JsonObject fare = new JsonObject();
        fare.addProperty("name", name);
        fare.add("price", price(adult));
        fare.add("ticketL", ticketL);
        return fare;
    }

    private static JsonObject ticket(String fare, String name, int cents, String route) {
        JsonObject ticket = new JsonObject();
        ticket.addProperty("name", name);
        ticket.add("price", price(cents));
        ticket.add("extCont", webShop("fare=" + fare + "&ticket=" + name + route + "&price=" + cents));
        return ticket;
    }

    /** Returns an external content that links to the web shop (TARIFF_WITH_WEB) with the shop context, Base64 encoded. */
    private static JsonObject webShop(String shop) {
        JsonObject content = new JsonObject();
        content.addProperty("type", "TARIFF_WITH_WEB");
        content.addProperty("content", java.util.Base64.getEncoder().encodeToString(shop.getBytes(StandardCharsets.UTF_8)));
        JsonObject extCont = new JsonObject();
        extCont.add("content", content);
        return extCont;
    }

    private static JsonObject price(int cents) {
        JsonObject price = new JsonObject();
        price.addProperty("amount", cents);
        price.addProperty("currency", "EUR");
        return price;
    }

    private JsonObject journeyDetails(JsonObject req) {
        Run run = timetable.run(string(req, "jid"));
        if (run == null) {
            throw new Fault("PARAMETER", "unknown journey: " + string(req, "jid"));
        }
        int last = run.line.stops.length - 1;
        int from = Math.max(0, integer(req, "dIdx", -1));
        int to = integer(req, "aIdx", -1) < 0 ? last : Math.min(last, integer(req, "aIdx", -1));
        Common common = new Common();
        JsonObject journey = common.journey(run);
        if (bool(req, "getPasslist", true)) {
            JsonArray stopL = new JsonArray();
            for (int i = from; i <= to; i++) {
                stopL.add(common.stop(run, i, run.date, i < last, i > 0));
            }
            journey.add("stopL", stopL);
        }
        JsonObject res = new JsonObject();
        res.add("journey", journey);
        res.add("common", common.json());
        period(res);
        return res;
    }

    /**
     * The runs of the line that the input names (its name, with or without the category, or its number) on the
     * day asked (today without a date), leaving its first stop at the time asked or later (the whole day without
     * a time), each with its stops.
     */
    private JsonObject journeyMatch(JsonObject req) {
        String input = string(req, "input");
        String wanted = input == null ? "" : input.replace(" ", "").toLowerCase();
        String time = string(req, "time");
        long from = moment(string(req, "date"), time == null ? "000000" : time);
        long dayEnd = (Math.floorDiv(from, Timetable.DAY) + 1) * Timetable.DAY;
        // the product classes (PROD filters) and the stop (extId) that the train must call at, when given
        int products = productFilter(req);
        Stop calling = string(req, "extId") == null ? null : timetable.byId.get(string(req, "extId"));
        Common common = new Common();
        JsonArray jnyL = new JsonArray();
        for (Run run : timetable.runs(from, dayEnd)) {
            Line line = run.line;
            if (!names(line, wanted) || run.at(0) < from || run.at(0) >= dayEnd || (line.cls & products) == 0
                    || (calling != null && !passes(line.stops, calling, 0, line.stops.length))) {
                continue;
            }
            JsonObject journey = common.journey(run);
            JsonArray stopL = new JsonArray();
            int last = line.stops.length - 1;
            for (int i = 0; i <= last; i++) {
                stopL.add(common.stop(run, i, run.date, i < last, i > 0));
            }
            journey.add("stopL", stopL);
            jnyL.add(journey);
        }
        if (jnyL.isEmpty()) {
            throw new Fault("NO_MATCH", "no train named " + input);
        }
        JsonObject res = new JsonObject();
        res.add("jnyL", jnyL);
        res.add("common", common.json());
        return res;
    }

    private JsonObject journeyGeoPos(JsonObject req) {
        Area area = area(req);
        long at = moment(string(req, "date"), string(req, "time"));
        int products = productFilter(req);
        int maxJny = integer(req, "maxJny", 1000);
        Common common = new Common();
        JsonArray jnyL = new JsonArray();
        for (Run run : timetable.runs(at, at)) {
            int[] pos = position(run, at);
            if (pos == null || !area.contains(pos[0], pos[1]) || (run.line.cls & products) == 0 || jnyL.size() >= maxJny) {
                continue;
            }
            JsonObject journey = common.journey(run);
            JsonObject crd = new JsonObject();
            crd.addProperty("x", pos[0]);
            crd.addProperty("y", pos[1]);
            journey.add("pos", crd);
            JsonArray stopL = new JsonArray();
            int last = run.line.stops.length - 1;
            for (int i = 0; i <= last; i++) {
                stopL.add(common.stop(run, i, run.date, i < last, i > 0));
            }
            journey.add("stopL", stopL);
            jnyL.add(journey);
        }
        JsonObject res = new JsonObject();
        res.add("jnyL", jnyL);
        res.addProperty("date", Timetable.DATE.format(day(at)));
        res.addProperty("time", time(at, day(at)));
        res.add("common", common.json());
        period(res);
        return res;
    }

    /** Where a run is at a moment, between the stops it left and reaches next; null when not under way. */
    private static int[] position(Run run, long at) {
        Stop[] path = run.line.stops;
        for (int i = 0; i < path.length - 1; i++) {
            long a = run.at(i);
            long b = run.at(i + 1);
            if (at >= a && at <= b) {
                double f = b == a ? 0 : (at - a) / (double) (b - a);
                return new int[] {(int) Math.round(path[i].x + f * (path[i + 1].x - path[i].x)),
                        (int) Math.round(path[i].y + f * (path[i + 1].y - path[i].y))};
            }
        }
        return null;
    }

    private JsonObject serverInfo(JsonObject req) {
        LocalDateTime now = LocalDateTime.now(timetable.zone);
        JsonObject res = new JsonObject();
        period(res);
        if (bool(req, "getNewsFeed", false)) {
            // the news channels, each feed's address an index into the common URL list
            JsonArray channels = new JsonArray();
            JsonArray urlL = new JsonArray();
            synchronized (this) {
                for (Map.Entry<String, String> news : newsNames.entrySet()) {
                    JsonObject url = new JsonObject();
                    url.addProperty("url", "https://localhost:" + port() + "/rss/" + news.getKey());
                    JsonObject channel = new JsonObject();
                    channel.addProperty("id", news.getKey());
                    channel.addProperty("name", news.getValue());
                    channel.addProperty("urlIndex", urlL.size());
                    channel.addProperty("subscribable", true);
                    channels.add(channel);
                    urlL.add(url);
                }
            }
            JsonObject feed = new JsonObject();
            feed.add("channels", channels);
            res.add("newsFeed", feed);
            JsonObject common = new JsonObject();
            common.add("urlL", urlL);
            res.add("common", common);
        }
        if (bool(req, "getEventGroups", false)) {
            // the categories of the events announced
            JsonArray eventGroupL = new JsonArray();
            synchronized (this) {
                for (String category : eventGroups) {
                    JsonObject group = new JsonObject();
                    group.addProperty("id", "EG" + eventGroupL.size());
                    group.addProperty("name", category);
                    eventGroupL.add(group);
                }
            }
            res.add("eventGroupL", eventGroupL);
        }
        res.addProperty("sD", Timetable.DATE.format(now));
        res.addProperty("sT", now.format(DateTimeFormatter.ofPattern("HHmmss")));
        return res;
    }

    // ---- push subscriptions, per user, in memory

    private JsonObject subscription(String method, JsonObject req) {
        String user = string(req, "userId");
        JsonObject res = new JsonObject();
        if (user == null) {
            return result(res, "BAD_USER_INPUT");
        }
        TreeMap<Integer, JsonObject> own = subscriptions.get(user);
        JsonObject details = own == null || !req.has("subscrId") ? null : own.get(integer(req, "subscrId", 0));
        switch (method) {
            case "SubscrUserCreate":
            case "SubscrUserUpdate":
                if (method.equals("SubscrUserUpdate") && !users.containsKey(user)) {
                    return result(res, "NO_SUCH_USER");
                }
                JsonObject account = users.computeIfAbsent(user, k -> new JsonObject());
                merge(req, account, "getDetails");
                subscriptions.computeIfAbsent(user, k -> new TreeMap<>());
                res.addProperty("userId", user);
                if (bool(req, "getDetails", false)) {
                    res.add("details", account.deepCopy());
                }
                return result(res, null);
            case "SubscrUserDetails":
            case "SubscrUserDelete":
                if (!users.containsKey(user)) {
                    return result(res, "NO_SUCH_USER");
                }
                res.addProperty("userId", user);
                if (method.equals("SubscrUserDelete")) {
                    users.remove(user);
                    subscriptions.remove(user);
                } else {
                    res.add("details", users.get(user).deepCopy());
                }
                return result(res, null);
            case "SubscrChannelCreate":
            case "SubscrChannelUpdate":
            case "SubscrChannelDelete":
                return channel(method, user, req, res);
            case "SubscrCreate":
                int kinds = 0;
                for (String kind : KINDS) {
                    kinds += req.has(kind) ? 1 : 0;
                }
                if (kinds != 1) {
                    return result(res, "BAD_USER_INPUT");
                }
                users.computeIfAbsent(user, k -> {
                    JsonObject account1 = new JsonObject();
                    account1.addProperty("userId", user);
                    return account1;
                });
                JsonObject created = new JsonObject();
                merge(req, created, "getDetails");
                created.addProperty("subscrId", ++lastSubscription);
                if (!created.has("status")) {
                    created.addProperty("status", "ACTIVE");
                }
                subscriptions.computeIfAbsent(user, k -> new TreeMap<>()).put(lastSubscription, created);
                res.addProperty("subscrId", lastSubscription);
                if (bool(req, "getDetails", false)) {
                    res.add("details", created.deepCopy());
                }
                return result(res, null);
            case "SubscrSearch":
                res.addProperty("userId", user);
                JsonArray[] lists = new JsonArray[KINDS.length];
                JsonArray ids = new JsonArray();
                for (int k = 0; k < KINDS.length; k++) {
                    lists[k] = new JsonArray();
                }
                for (JsonObject s : own == null ? List.<JsonObject>of() : own.values()) {
                    JsonObject id = new JsonObject();
                    id.add("subscrId", s.get("subscrId"));
                    ids.add(id);
                    for (int k = 0; k < KINDS.length; k++) {
                        if (s.has(KINDS[k])) {
                            // the kind's own fields, then the subscription's common ones
                            JsonObject entry = s.getAsJsonObject(KINDS[k]).deepCopy();
                            for (String key : new String[] {"subscrId", "status", "channels", "externalId", "language", "baim"}) {
                                copy(s, entry, key);
                            }
                            lists[k].add(entry);
                        }
                    }
                }
                if (bool(req, "onlySubIds", false)) {
                    res.add("idSubscrL", ids);
                } else {
                    for (int k = 0; k < KINDS.length; k++) {
                        res.add(RESULT_LISTS[k], lists[k]);
                    }
                }
                return result(res, null);
            default:
                if (own == null) {
                    return result(res, "NO_SUCH_USER");
                }
                if (details == null) {
                    return result(res, "NO_SUCH_SUBSCRIPTION");
                }
                res.addProperty("userId", user);
                res.add("subscrId", details.get("subscrId"));
                if (method.equals("SubscrDelete")) {
                    own.remove(details.get("subscrId").getAsInt());
                } else if (method.equals("SubscrDetails")) {
                    res.add("details", details.deepCopy());
                } else {
                    merge(req, details, "getDetails", "subscrId");
                    if (bool(req, "getDetails", false)) {
                        res.add("details", details.deepCopy());
                    }
                }
                return result(res, null);
        }
    }

    /**
     * A change that the server observed on subscription [subscrId]: kept in its event history
     * (HCISubscrEventHistory's rtEvents, which SubscrDetails answers), as the push message it sends
     * tells it. Answers whether the subscription is known.
     */
    public synchronized boolean addEvent(int subscrId, String msg) {
        for (Map.Entry<String, TreeMap<Integer, JsonObject>> user : subscriptions.entrySet()) {
            JsonObject details = user.getValue().get(subscrId);
            if (details == null) {
                continue;
            }
            // sent on the subscription's first channel, of the type that its user's channel has
            JsonArray sentTo = array(details, "channels");
            String channelId = sentTo.isEmpty() ? "" : string(sentTo.get(0).getAsJsonObject(), "channelId");
            String channelType = "ANDROID";
            for (JsonElement c : array(users.getOrDefault(user.getKey(), new JsonObject()), "channels")) {
                if (channelId != null && channelId.equals(string(c.getAsJsonObject(), "channelId")) && string(c.getAsJsonObject(), "type") != null) {
                    channelType = string(c.getAsJsonObject(), "type");
                }
            }
            if (!details.has("eventHistory")) {
                JsonObject history = new JsonObject();
                history.add("rtEvents", new JsonArray());
                details.add("eventHistory", history);
            }
            JsonObject event = new JsonObject();
            event.addProperty("changeId", "E" + subscrId + "-" + details.getAsJsonObject("eventHistory").getAsJsonArray("rtEvents").size());
            event.addProperty("changeType", "DEPARTURE_TIME_CHANGE");
            event.addProperty("channelId", channelId == null ? "" : channelId);
            event.addProperty("channelType", channelType);
            event.addProperty("received", LocalDateTime.now(timetable.zone).withNano(0).toString());
            event.addProperty("msg", msg);
            details.getAsJsonObject("eventHistory").getAsJsonArray("rtEvents").add(event);
            return true;
        }
        return false;
    }

    /**
     * A push user's channels (HCISubscrChannel: channelId, type, name, address, subscrTypes, options,
     * active), kept in the user's "channels" as the user methods send and answer them: created with a
     * new id, updated by the fields sent, deleted; each answer carries the channel as it stands.
     */
    private JsonObject channel(String method, String user, JsonObject req, JsonObject res) {
        JsonObject account = users.get(user);
        if (account == null) {
            return result(res, "NO_SUCH_USER");
        }
        if (!account.has("channels")) {
            account.add("channels", new JsonArray());
        }
        JsonArray own = account.getAsJsonArray("channels");
        if (method.equals("SubscrChannelCreate")) {
            if (string(req, "type") == null) {
                return result(res, "BAD_USER_INPUT");
            }
            JsonObject created = new JsonObject();
            merge(req, created, "userId");
            created.addProperty("channelId", "C" + ++lastChannel);
            if (!created.has("active")) {
                created.addProperty("active", true);
            }
            own.add(created);
            res.add("channel", created.deepCopy());
            return result(res, null);
        }
        JsonObject sent = method.equals("SubscrChannelUpdate") ? object(req, "channel") : req;
        String id = sent == null ? null : string(sent, "channelId");
        JsonObject known = null;
        for (JsonElement c : own) {
            if (id != null && id.equals(string(c.getAsJsonObject(), "channelId"))) {
                known = c.getAsJsonObject();
            }
        }
        if (known == null) {
            return result(res, "NO_SUCH_CHANNEL");
        }
        if (method.equals("SubscrChannelDelete")) {
            own.remove(known);
        } else {
            merge(sent, known);
        }
        res.add("channel", known.deepCopy());
        return result(res, null);
    }

    /** Returns the result status of a subscription call: OK, or ERROR with the HCISubscrError value. */
    private static JsonObject result(JsonObject res, String error) {
        JsonObject status = new JsonObject();
        status.addProperty("resultCode", error == null ? "OK" : "ERROR");
        if (error != null) {
            status.addProperty("externalError", error);
        }
        res.add("result", status);
        return res;
    }

    private static void merge(JsonObject from, JsonObject into, String... leaveOut) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (!List.of(leaveOut).contains(e.getKey())) {
                into.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    // ---- the common lists that results point into (locX, prodX, icoX, oprX)

    private final class Common {
        final JsonArray locL = new JsonArray();
        final JsonArray prodL = new JsonArray();
        final JsonArray icoL = new JsonArray();
        final JsonArray opL = new JsonArray();
        final Map<Stop, Integer> locs = new HashMap<>();
        final Map<String, Integer> prods = new HashMap<>();
        final Map<String, Integer> icons = new HashMap<>();

        final Map<JsonObject, Integer> places = new java.util.IdentityHashMap<>();

        /** Returns the index of a request's place (a location that is no stop), as the request gave it. */
        int placeX(JsonObject place) {
            return places.computeIfAbsent(place, p -> {
                locL.add(p.deepCopy());
                return locL.size() - 1;
            });
        }

        int locX(Stop stop) {
            Integer x = locs.get(stop);
            if (x == null) {
                x = locL.size();
                locs.put(stop, x);
                locL.add(location(stop, false));
            }
            return x;
        }

        JsonObject location(Stop stop, boolean products) {
            JsonObject loc = new JsonObject();
            loc.addProperty("lid", stop.lid());
            loc.addProperty("type", "S");
            loc.addProperty("name", stop.name);
            loc.addProperty("extId", stop.id);
            JsonObject crd = new JsonObject();
            crd.addProperty("x", stop.x);
            crd.addProperty("y", stop.y);
            loc.add("crd", crd);
            loc.addProperty("pCls", stop.clsMask);
            if (products) {
                JsonArray pRefL = new JsonArray();
                for (Line line : stop.lines) {
                    int p = prodX(line);
                    if (!pRefL.contains(new com.google.gson.JsonPrimitive(p))) {
                        pRefL.add(p);
                    }
                }
                loc.add("pRefL", pRefL);
            }
            return loc;
        }

        int prodX(Line line) {
            Integer x = prods.get(line.name);
            if (x == null) {
                x = prodL.size();
                prods.put(line.name, x);
                String name = line.name.startsWith(line.category) ? line.name : line.category + " " + line.name;
                JsonObject product = new JsonObject();
                product.addProperty("name", name);
                product.addProperty("nameS", line.name);
                product.addProperty("number", line.name.replaceAll("\\D", ""));
                product.addProperty("cls", line.cls);
                product.addProperty("icoX", icoX(line.icon));
                if (opL.isEmpty()) {
                    JsonObject op = new JsonObject();
                    op.addProperty("name", timetable.operator);
                    opL.add(op);
                }
                product.addProperty("oprX", 0);
                JsonObject ctx = new JsonObject();
                ctx.addProperty("name", name);
                ctx.addProperty("line", line.name);
                ctx.addProperty("num", line.name.replaceAll("\\D", ""));
                ctx.addProperty("catOut", line.category);
                ctx.addProperty("catOutS", line.category);
                ctx.addProperty("catOutL", line.category);
                product.add("prodCtx", ctx);
                prodL.add(product);
            }
            return x;
        }

        int icoX(String res) {
            return icons.computeIfAbsent(res, c -> {
                JsonObject icon = new JsonObject();
                icon.addProperty("res", c);
                icoL.add(icon);
                return icoL.size() - 1;
            });
        }

        JsonObject journey(Run run) {
            JsonObject journey = new JsonObject();
            journey.addProperty("jid", run.jid());
            journey.addProperty("date", Timetable.DATE.format(run.date));
            journey.addProperty("prodX", prodX(run.line));
            journey.addProperty("dirTxt", run.line.direction());
            return journey;
        }

        /** A run's call at stop index i, its times counted from the reference day. */
        JsonObject stop(Run run, int i, LocalDate reference, boolean departure, boolean arrival) {
            JsonObject stop = new JsonObject();
            stop.addProperty("locX", locX(run.line.stops[i]));
            stop.addProperty("idx", i);
            if (arrival && i > 0) {
                stop.addProperty("aTimeS", time(run.at(i), reference));
            }
            if (departure && i < run.line.stops.length - 1) {
                stop.addProperty("dTimeS", time(run.at(i), reference));
            }
            return stop;
        }

        JsonObject json() {
            JsonObject common = new JsonObject();
            common.add("locL", locL);
            common.add("prodL", prodL);
            common.add("icoL", icoL);
            common.add("opL", opL);
            return common;
        }
    }

    // ---- reading fields by name

    private static JsonObject object(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static int integer(JsonObject o, String key, int otherwise) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsInt() : otherwise;
    }

    private static boolean bool(JsonObject o, String key, boolean otherwise) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsBoolean() : otherwise;
    }

    private static void copy(JsonObject from, JsonObject to, String key) {
        if (from.has(key) && !from.get(key).isJsonNull()) {
            to.add(key, from.get(key).deepCopy());
        }
    }
}
