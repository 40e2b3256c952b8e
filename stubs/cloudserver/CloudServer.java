// Stand-in for the sign-in service (the cloud interface that ellazo.CloudClient posts to under
// URL_CLOUD_HOST, which cannot be had here; not rebuilt). It knows the accounts that it is given (name
// and password) and answers the client's login and logout: a login with a known name and its password
// opens a session (a new user token, valid TRUE), any other is refused (valid FALSE); a logout ends the
// session of its token. The data safe's calls are not served. HTTPS on this machine with
// target/localhost.p12; the setting URL_CLOUD_HOST points the app at it.
package cloudserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class CloudServer {

    /** Account name to its password. */
    private final Map<String, String> accounts;
    private final List<String> names;
    /** Open sessions: user token to the account's name. */
    private final Map<String, String> sessions = new HashMap<>();
    private HttpsServer server;

    public CloudServer(Map<String, String> accounts) {
        this.accounts = new HashMap<>(accounts);
        this.names = new ArrayList<>(accounts.keySet());
    }

    public synchronized CloudServer start(int port) throws Exception {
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

    /** @return the user token of the account's open session, or null */
    public synchronized String sessionOf(String name) {
        for (Map.Entry<String, String> session : sessions.entrySet()) {
            if (session.getValue().equals(name)) {
                return session.getKey();
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer;
        try {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String call = null;
            for (String field : form.split("&")) {
                if (field.startsWith("cloudInterface=")) {
                    call = URLDecoder.decode(field.substring("cloudInterface=".length()), "UTF-8");
                }
            }
            synchronized (this) {
                answer = call == null ? null : answer(JsonParser.parseString(call).getAsJsonObject());
            }
            if (answer == null) {
                status = 400;
                answer = new JsonObject();
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = new JsonObject();
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(JsonObject call) {
        JsonObject answer = new JsonObject();
        if (call.has("loginReq")) {
            JsonObject login = call.getAsJsonObject("loginReq");
            String name = login.has("user") ? login.get("user").getAsString() : null;
            String password = login.has("passwd") ? login.get("passwd").getAsString() : null;
            JsonObject user = new JsonObject();
            if (name != null && password != null && password.equals(accounts.get(name))) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, name);
                user.addProperty("id", names.indexOf(name) + 1);
                user.addProperty("userToken", token);
                user.addProperty("validType", "TRUE");
            } else {
                user.addProperty("validType", "FALSE");
            }
            JsonObject response = new JsonObject();
            response.add("userDto", user);
            answer.add("loginResp", response);
        } else if (call.has("logoutReq")) {
            JsonObject logout = call.getAsJsonObject("logoutReq");
            String token = logout.has("token") ? logout.get("token").getAsString() : null;
            JsonObject response = new JsonObject();
            response.addProperty("status", token != null && sessions.remove(token) != null ? 0 : 1);
            answer.add("logoutResp", response);
        } else {
            return null;
        }
        return answer;
    }

    /** Arguments: the accounts as name:password. */
    public static void main(String[] args) throws Exception {
        Map<String, String> accounts = new HashMap<>();
        for (String account : args) {
            int colon = account.indexOf(':');
            accounts.put(account.substring(0, colon), account.substring(colon + 1));
        }
        CloudServer server = new CloudServer(accounts).start(Integer.parseInt(System.getProperty("cloudserver.port", "8445")));
        System.out.println("sign-in service stand-in on https://localhost:" + server.port());
    }
}
