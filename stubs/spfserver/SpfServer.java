// Stand-in for the sales platform (the mobility booking server that ellazo.SpfService calls under
// SALES_PLATFORM_URL + "/api/b2c/m/v1", which cannot be had here). It keeps the bookings that it is
// given (an entitlement's order and the order's usage, the entitlements of each device) and answers
// the client's calls on them: a device's entitlements, an entitlement's order, a usage, and the
// operations a usage offers in its state. An operation that is posted is recorded and carried out on
// the usage, or refused (FAILED, with its reason) when the usage's state does not allow it. HTTPS on this machine with target/localhost.p12; the setting SALES_PLATFORM_URL points
// the app at it.
package spfserver;

import com.google.gson.Gson;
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
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;


public final class SpfServer {

    private static final String BASE = "/api/b2c/m/v1/";

    /** Entitlement id to its order. */
    private final Map<String, JsonObject> orders = new HashMap<>();
    /** Usage id (the order's id) to the usage. */
    private final Map<String, JsonObject> usages = new HashMap<>();
    /** Device id to its entitlements (MobileEntitlementMetaData). */
    private final Map<String, JsonArray> entitlements = new HashMap<>();
    /** Usage id to its operations, oldest first. */
    private final Map<String, JsonArray> operations = new HashMap<>();
    private HttpsServer server;

    /**
     * @param bookings "orders": entitlement id to the order (OrderResponseDto), "usages": the order's
     *                 id to its usage (a DynamicUsageDto with "provider" and "state"),
     *                 "entitlements": a device id to its entitlements' metadata
     */
    public SpfServer(JsonObject bookings) {
        for (Map.Entry<String, JsonElement> order : bookings.getAsJsonObject("orders").entrySet()) {
            orders.put(order.getKey(), order.getValue().getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> usage : bookings.getAsJsonObject("usages").entrySet()) {
            usages.put(usage.getKey(), usage.getValue().getAsJsonObject());
            operations.put(usage.getKey(), new JsonArray());
        }
        if (bookings.has("entitlements")) {
            for (Map.Entry<String, JsonElement> device : bookings.getAsJsonObject("entitlements").entrySet()) {
                entitlements.put(device.getKey(), device.getValue().getAsJsonArray());
            }
        }
    }

    public synchronized SpfServer start(int port) throws Exception {
        server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(hciserver.HciServer.sslContext()));
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Returns the usage's state as the platform holds it now. */
    public synchronized String usageState(String usageId) {
        return usages.get(usageId).get("state").getAsString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            String path = exchange.getRequestURI().getPath();
            String[] parts = path.startsWith(BASE) ? path.substring(BASE.length()).split("/") : new String[0];
            String method = exchange.getRequestMethod();
            synchronized (this) {
                answer = route(method, parts, exchange.getRequestBody(), exchange.getRequestHeaders().getFirst("x-spf-device-id"));
            }
            if (answer == null) {
                status = 404;
                answer = error("NOT_FOUND", "no such resource: " + path);
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = error("BAD_REQUEST", String.valueOf(e.getMessage()));
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement route(String method, String[] parts, InputStream body, String deviceId) throws IOException {
        if (method.equals("POST") && parts.length == 1 && parts[0].equals("entitlement")) {
            JsonObject list = new JsonObject();
            list.add("metaData", entitlements.getOrDefault(String.valueOf(deviceId), new JsonArray()));
            return list;
        }
        if (method.equals("GET") && parts.length == 3 && parts[0].equals("entitlement") && parts[2].equals("order")) {
            return orders.get(parts[1]);
        }
        if (parts.length < 2 || !parts[0].equals("usage") || !usages.containsKey(parts[1])) {
            return null;
        }
        String usageId = parts[1];
        if (method.equals("GET") && parts.length == 2) {
            return usages.get(usageId);
        }
        if (parts.length < 3 || !parts[2].equals("operation")) {
            return null;
        }
        if (method.equals("GET") && parts.length == 3) {
            return offered(usageId);
        }
        if (method.equals("GET") && parts.length == 4) {
            for (JsonElement operation : operations.get(usageId)) {
                if (operation.getAsJsonObject().get("operationUid").getAsString().equals(parts[3])) {
                    return operation;
                }
            }
            return null;
        }
        if (method.equals("POST") && parts.length == 3) {
            String request = new String(body.readAllBytes(), StandardCharsets.UTF_8);
            String name = JsonParser.parseString(request).getAsJsonObject().get("operation").getAsString();
            JsonObject operation = run(usageId, name);
            JsonObject id = new JsonObject();
            id.addProperty("operationId", operation.get("operationUid").getAsString());
            return id;
        }
        return null;
    }

    /** Records the operation and carries it out on the usage, or refuses it in the usage's state. */
    private JsonObject run(String usageId, String name) {
        JsonObject usage = usages.get(usageId);
        String state = usage.get("state").getAsString();
        String next = next(state, name);
        String now = Instant.now().toString();
        JsonObject operation = new JsonObject();
        operation.addProperty("operationUid", UUID.randomUUID().toString());
        operation.addProperty("operation", name);
        operation.addProperty("source", "APP");
        operation.addProperty("createdAt", now);
        if (next == null) {
            operation.addProperty("operationState", "FAILED");
            operation.addProperty("failedAt", now);
            operation.addProperty("failReason", name + " is not possible in state " + state);
        } else {
            operation.addProperty("operationState", "ACCEPTED");
            operation.addProperty("acceptedAt", now);
            usage.addProperty("state", next);
        }
        operations.get(usageId).add(operation);
        return operation;
    }

    /** Returns the operations that the usage's state allows now (NEW), then the refused ones that were sent. */
    private JsonArray offered(String usageId) {
        String state = usages.get(usageId).get("state").getAsString();
        JsonArray list = new JsonArray();
        for (String name : new String[] {"UNLOCK_VEHICLE", "PAUSE_USAGE", "RESUME_USAGE", "END_USAGE", "CANCEL"}) {
            if (next(state, name) != null) {
                JsonObject operation = new JsonObject();
                operation.addProperty("operation", name);
                operation.addProperty("operationState", "NEW");
                list.add(operation);
            }
        }
        for (JsonElement sent : operations.get(usageId)) {
            if (sent.getAsJsonObject().get("operationState").getAsString().equals("FAILED")) {
                list.add(sent);
            }
        }
        return list;
    }

    /** Returns the usage's state after the operation, or null when the operation is not possible in it. */
    private static String next(String state, String operation) {
        boolean ended = state.equals("USAGE_ENDED") || state.equals("USAGE_ENDED_AND_PRICE_AVAILABLE") || state.equals("CANCELED");
        if (ended) {
            return null;
        }
        switch (operation) {
            case "UNLOCK_VEHICLE":
                return "IN_USE";
            case "PAUSE_USAGE":
            case "RESUME_USAGE":
                return state.equals("IN_USE") ? "IN_USE" : null;
            case "END_USAGE":
                return state.equals("IN_USE") ? "USAGE_ENDED" : null;
            case "CANCEL":
                return state.equals("NOT_USED") ? "CANCELED" : null;
            default:
                return null;
        }
    }

    private static JsonObject error(String code, String message) {
        JsonObject item = new JsonObject();
        item.addProperty("code", code);
        item.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(item);
        JsonObject answer = new JsonObject();
        answer.add("errors", errors);
        return answer;
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("spfserver.port", "8444"));
        JsonObject bookings;
        try (InputStream in = new FileInputStream(System.getProperty("spfserver.bookings", "stubs/spfserver/bookings.json"))) {
            bookings = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
        SpfServer server = new SpfServer(bookings).start(port);
        System.out.println("sales-platform stand-in on https://localhost:" + server.port());
    }
}
