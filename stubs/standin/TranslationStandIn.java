// Stand-in for the translation services (Weglot's and LangShop's POST /translate), answering from translation.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TranslationStandIn {
    // The JSON bodies received, in order
    public static final List<JsonObject> requests = Collections.synchronizedList(new ArrayList<>());
    private static final JsonObject data = LocalServer.read("translation.json");
    private static final LocalServer server = new LocalServer("/translate", exchange -> handle(exchange, data));

    public static String start() {
        return server.start();
    }

    public static void failWith(int status) {
        server.failStatus = status;
    }

    private static void handle(HttpExchange exchange, JsonObject data) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String body;
        if (server.failStatus != 0) {
            status = server.failStatus;
            body = "{\"error\":\"failing with " + server.failStatus + "\"}";
        } else if (!exchange.getRequestMethod().equals("POST")) {
            status = 405;
            body = "{\"error\":\"POST only\"}";
        } else if (query != null && query.startsWith("api_key=")
                && !data.getAsJsonArray("apiKeys").contains(new JsonPrimitive(query.substring(8)))) {
            status = 403;
            body = "{\"error\":\"unknown api_key\"}";
        } else {
            JsonObject request = JsonParser.parseString(text).getAsJsonObject();
            requests.add(request);
            String to = request.get("l_to").getAsString();
            JsonObject dictionary = data.getAsJsonObject("dictionary").getAsJsonObject(to);
            JsonArray out = new JsonArray();
            for (JsonElement word : request.getAsJsonArray("words")) {
                out.add(translate(word.getAsJsonObject().get("w").getAsString(), to, dictionary));
            }
            JsonObject answer = new JsonObject();
            answer.add("to_words", out);
            body = answer.toString();
        }
        LocalServer.reply(exchange, status, body);
    }

    // A known text takes the dictionary's answer, any other word is marked with the language.
    private static String translate(String source, String to, JsonObject dictionary) {
        if (dictionary != null && dictionary.has(source)) {
            return dictionary.get(source).getAsString();
        }
        // Unlike a real translation service, text missing from translation.json is not translated:
        // it is split on single spaces, each word is looked up separately, and unmatched words
        // come back tagged with the bracketed target code, so results depend entirely on the
        // dictionary for l_to.
        StringBuilder result = new StringBuilder();
        for (String word : source.split(" ")) {
            if (result.length() > 0) {
                result.append(' ');
            }
            result.append(dictionary != null && dictionary.has(word) ? dictionary.get(word).getAsString() : "[" + to + "]" + word);
        }
        return result.toString();
    }
}
