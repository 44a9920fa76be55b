/*
 * Stand-in for the maker's content server: serves on loopback the JSON files beside this file
 * (GET /articles, /courses?code=CODE, /update) and placeholder.png for every /img/ address.
 * "{host}" in the data becomes this server's own address.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ContentServer {
    private static final Path DATA = Paths.get("stubs", "server");

    /** Starts the server on the given port of loopback (0: any free one). */
    public static HttpServer start(int port) throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                Path file = DATA.resolve(path.startsWith("/img/") ? "placeholder.png" : path.substring(1) + ".json");
                if (!Files.isRegularFile(file)) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                byte[] body = Files.readAllBytes(file);
                if (file.toString().endsWith(".json")) {
                    String json = new String(body, StandardCharsets.UTF_8)
                            .replace("{host}", "http://127.0.0.1:" + server.getAddress().getPort());
                    String query = exchange.getRequestURI().getQuery();
                    if (query != null && query.startsWith("code=")) {
                        JsonElement courses = JsonParser.parseString(json).getAsJsonObject().get(query.substring(5));
                        json = courses == null ? "[]" : courses.toString();
                    }
                    body = json.getBytes(StandardCharsets.UTF_8);
                }
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        return server;
    }
}
