package codepush.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the code-push server, which can't be had here: a small server on the JDK's HTTP
 * server. Its settings (base URL, access and secret key) are in server.properties and its releases
 * in releases.json, both beside this file.
 * FetchPublish answers the last release listed for the asked plat_form and project_env;
 * PublishLog records each report.
 */
public class CodePushServer {
    public static final File DIR = new File("stubs/codepush/server");

    private final Properties settings = new Properties();
    private final JsonArray releases;
    private final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public CodePushServer(File dir) throws IOException {
        try (InputStream in = new FileInputStream(new File(dir, "server.properties"))) {
            settings.load(in);
        }
        try (Reader in = new InputStreamReader(new FileInputStream(new File(dir, "releases.json")), StandardCharsets.UTF_8)) {
            releases = new JsonParser().parse(in).getAsJsonArray();
        }
        URI base = URI.create(baseUrl());
        server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext("/FetchPublish", exchange -> answer(exchange, fetchPublish(query(exchange))));
        server.createContext("/PublishLog", exchange -> answer(exchange, publishLog(query(exchange))));
        server.start();
    }

    public String baseUrl() {
        return settings.getProperty("base_url");
    }

    /** The reports PublishLog has received, each as its query fields. */
    public List<Map<String, String>> reports() {
        return reports;
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject fetchPublish(Map<String, String> query) {
        if (!keysMatch(query)) {
            return result(401, "access_key or secret_key is wrong", null);
        }
        JsonElement business = null;
        for (JsonElement element : releases) {
            JsonObject release = element.getAsJsonObject();
            if (release.get("plat_form").getAsString().equals(query.get("plat_form"))
                    && release.get("project_env").getAsString().equals(query.get("project_env"))) {
                business = release.get("business");
            }
        }
        if (business == null) {
            return result(404, "no release for this plat_form and project_env", null);
        }
        JsonObject data = new JsonObject();
        data.add("business", business);
        return result(0, "ok", data);
    }

    private JsonObject publishLog(Map<String, String> query) {
        if (!keysMatch(query)) {
            return result(401, "access_key or secret_key is wrong", null);
        }
        reports.add(query);
        return result(0, "ok", null);
    }

    private boolean keysMatch(Map<String, String> query) {
        return settings.getProperty("access_key").equals(query.get("access_key"))
                && settings.getProperty("secret_key").equals(query.get("secret_key"));
    }

    private static JsonObject result(int code, String msg, JsonObject data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.add("data", data);
        return result;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void answer(HttpExchange exchange, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
