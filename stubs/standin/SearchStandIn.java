// Stand-in for the search services (SearchSpring's and Boost Commerce's search endpoints), answering pages of search.json's products that match q.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class SearchStandIn {
    private static final JsonObject data = LocalServer.read("search.json");
    private static final LocalServer server = new LocalServer("/", SearchStandIn::handle);

    public static String start() {
        return server.start();
    }

    public static void failWith(int status) {
        server.failStatus = status;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        if (server.failStatus != 0) {
            LocalServer.reply(exchange, server.failStatus, "{\"error\":\"failing with " + server.failStatus + "\"}");
        } else if (!data.getAsJsonArray("paths").contains(new JsonPrimitive(exchange.getRequestURI().getPath()))) {
            LocalServer.reply(exchange, 404, "{\"error\":\"no such endpoint\"}");
        } else {
            String text = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            int page = Integer.parseInt(query.getOrDefault("page", "0"));
            int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
            JsonArray results = new JsonArray();
            int index = 0;
            for (JsonElement product : data.getAsJsonArray("products")) {
                // Matching is a case-insensitive substring test on the title alone, kept in the
                // data file's order, and the answer holds only page and results, whereas the real
                // search services rank by relevance and report totals.
                if (product.getAsJsonObject().get("title").getAsString().toLowerCase(Locale.ROOT).contains(text)
                        && index++ >= page * limit && results.size() < limit) {
                    results.add(product);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("page", page);
            answer.add("results", results);
            LocalServer.reply(exchange, 200, answer.toString());
        }
    }
}
