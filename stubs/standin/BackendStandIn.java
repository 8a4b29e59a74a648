// Stand-in for the app's REST backend: config (initial data, showcase, review sort), the notification list and its delivered/read reports, from backend.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class BackendStandIn {
    // "METHOD path" and the headers of each request received, in order
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public static final List<Headers> headers = Collections.synchronizedList(new ArrayList<>());
    // The notifications reported read
    public static final Set<String> read = Collections.synchronizedSet(new HashSet<>());
    private static final JsonObject data = LocalServer.read("backend.json");
    private static final LocalServer server = new LocalServer("/api/", exchange -> handle(exchange, data));

    public static String start() {
        return server.start();
    }

    public static void failWith(int status) {
        server.failStatus = status;
    }

    private static void handle(HttpExchange exchange, JsonObject data) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        requests.add(method + " " + path);
        headers.add(exchange.getRequestHeaders());
        exchange.getRequestBody().readAllBytes();
        int status = 200;
        String body;
        String[] parts = path.split("/");
        if (server.failStatus != 0) {
            status = server.failStatus;
            body = "{\"error\":\"failing with " + server.failStatus + "\"}";
        } else if (method.equals("GET") && path.equals("/api/config/initial-data")) {
            body = data.get("initialData").toString();
        } else if (method.equals("GET") && path.equals("/api/config/showcase")) {
            body = data.get("showcase").toString();
        } else if (method.equals("GET") && path.equals("/api/config/review-sort")) {
            body = data.get("reviewSort").toString();
        } else if (method.equals("GET") && path.equals("/api/notification")) {
            JsonArray list = new JsonArray();
            for (JsonElement id : data.getAsJsonArray("notifications")) {
                JsonObject item = new JsonObject();
                item.add("id", id);
                item.addProperty("read", read.contains(id.getAsString()));
                list.add(item);
            }
            body = list.toString();
        } else if (method.equals("POST") && parts.length == 5 && parts[2].equals("notification")
                && (parts[3].equals("delivered") || parts[3].equals("read"))) {
            if (data.getAsJsonArray("notifications").contains(new JsonPrimitive(parts[4]))) {
                if (parts[3].equals("read")) {
                    read.add(parts[4]);
                }
                body = "{\"id\":\"" + parts[4] + "\",\"status\":\"" + parts[3] + "\"}";
            } else {
                status = 404;
                body = "{\"error\":\"unknown notification " + parts[4] + "\"}";
            }
        } else {
            status = 404;
            body = "{\"error\":\"no such endpoint\"}";
        }
        LocalServer.reply(exchange, status, body);
    }
}
