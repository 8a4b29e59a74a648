// Shared plumbing of the local server stand-ins: their data files, a loopback HttpServer and JSON replies.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

final class LocalServer {
    final String context;
    final HttpHandler handler;
    // 0 answers normally; any other status is returned for every request
    volatile int failStatus;
    private HttpServer server;

    LocalServer(String context, HttpHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext(context, handler);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    static JsonObject read(String file) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/standin", file)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
