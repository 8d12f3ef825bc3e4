/*
 * Stand-in for the maker's cross-promotion app-list server, an ad service that cannot be had
 * here. A form POST with app_id and category answers the JSON array of apps in <category>.json
 * beside this file (an empty array for a category with no file), each app_img turned into a url
 * on this server; a GET serves the image file of that name from the same folder.
 */
package promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class PromoServer {

    private final Path dir;
    private final HttpServer server;

    /** Serves the files in dir on localhost at port (0 picks a free one). */
    public PromoServer(Path dir, int port) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestMethod().equals("POST")) {
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            if (!form.containsKey("app_id") || !form.containsKey("category")) {
                answer(exchange, 400, "app_id and category are required".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Path list = dir.resolve(Path.of(form.get("category") + ".json").getFileName());
            String apps = Files.isRegularFile(list) ? Files.readString(list) : "[]";
            apps = apps.replaceAll("(\"app_img\"\\s*:\\s*\")([^\"]+)\"", "$1" + url() + "$2\"");
            answer(exchange, 200, apps.getBytes(StandardCharsets.UTF_8));
            return;
        }
        Path file = dir.resolve(Path.of(exchange.getRequestURI().getPath()).getFileName().toString());
        if (Files.isRegularFile(file)) {
            answer(exchange, 200, Files.readAllBytes(file));
        } else {
            answer(exchange, 404, new byte[0]);
        }
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
