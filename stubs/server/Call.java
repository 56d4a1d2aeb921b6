/*
 * Stand-in for the school's backend: one request as its handlers read it. Parameters come from
 * the JSON body, a form body, the query string or the path, in that order; the question-bank
 * token comes from the authorization header; the host the app used comes from the Host header.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Call {

    public final String method;
    /** The path without the leading "/" and without the query, e.g. "appApi/company/welcome". */
    public final String path;
    /** The raw request body. */
    public final String body;
    final Map<String, String> pathParams = new HashMap<>();
    private final Map<String, String> query;
    private final Map<String, String> form;
    private final JsonObject json;
    private final HttpExchange exchange;
    private final StubServer server;
    /** The session of the token the call carries, or null for an anonymous call. */
    Sessions.Session session;

    Call(StubServer server, HttpExchange exchange, String path) throws IOException {
        this.server = server;
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = path;
        try (InputStream in = exchange.getRequestBody()) {
            this.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        this.query = parseForm(exchange.getRequestURI().getRawQuery());
        String type = String.valueOf(header("Content-Type"));
        JsonObject parsed = null;
        if (body.trim().startsWith("{")) {
            try {
                JsonElement element = JsonParser.parseString(body);
                parsed = element.isJsonObject() ? element.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                parsed = null;
            }
        }
        this.json = parsed != null ? parsed : new JsonObject();
        this.form = parsed == null && type.contains("x-www-form-urlencoded") ? parseForm(body)
                : type.contains("multipart/form-data") ? parseParts(body) : new HashMap<>();
    }

    public StubServer server() {
        return server;
    }

    public Store store() {
        return server.store();
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The body as a JSON object (empty when the body is no JSON object). */
    public JsonObject json() {
        return json;
    }

    /** A parameter from the JSON body, the form, the query or the path; null when absent. */
    public String param(String name) {
        JsonElement value = json.get(name);
        if (value != null && !value.isJsonNull()) {
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
        if (form.containsKey(name)) {
            return form.get(name);
        }
        if (query.containsKey(name)) {
            return query.get(name);
        }
        return pathParams.get(name);
    }

    public String param(String name, String fallback) {
        String value = param(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public long longParam(String name, long fallback) {
        try {
            return (long) Double.parseDouble(param(name, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public int intParam(String name, int fallback) {
        return (int) longParam(name, fallback);
    }

    /** A "{name}" segment of the route. */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    /** The host and port the app called, e.g. "127.0.0.1:8080". */
    public String host() {
        String host = header("Host");
        return host == null || host.isEmpty() ? "127.0.0.1:" + server.port() : host;
    }

    /** "http://host:port/" as the app reached this server. */
    public String baseUrl() {
        return "http://" + host() + "/";
    }

    /** A path of this server as an absolute URL; absolute URLs are left as they are. */
    public String url(String relative) {
        if (relative == null || relative.isEmpty() || relative.startsWith("http://") || relative.startsWith("https://")) {
            return relative;
        }
        return baseUrl() + relative.replaceAll("^/+", "");
    }

    public Sessions.Session session() {
        return session;
    }

    /** The logged-in user of the call's token, or null. */
    public JsonObject user() {
        if (session == null || session.userId <= 0) {
            return null;
        }
        return store().find("users", "userId", session.userId);
    }

    /** The page number asked for (page, pageNum, pageIndex, pageNo or current; 1 when absent). */
    public int page() {
        for (String name : new String[]{"page", "pageNum", "pageIndex", "pageNo", "current"}) {
            if (param(name) != null) {
                return Math.max(1, intParam(name, 1));
            }
        }
        return 1;
    }

    /** The page size asked for (pageSize, limit or size; 10 when absent). */
    public int pageSize() {
        for (String name : new String[]{"pageSize", "limit", "size"}) {
            if (param(name) != null) {
                return Math.max(1, intParam(name, 10));
            }
        }
        return 10;
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!key.isEmpty()) {
                map.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return map;
    }

    /** The text fields of a multipart form (the file parts are left to the handlers). */
    static Map<String, String> parseParts(String raw) {
        Map<String, String> map = new HashMap<>();
        for (String part : raw.split("\r\n--")) {
            int head = part.indexOf("\r\n\r\n");
            String name = head < 0 ? "" : part.substring(0, head).replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (head > 0 && !part.substring(0, head).contains("filename=") && !name.equals(part.substring(0, head))) {
                map.put(name, part.substring(head + 4).replaceAll("\r\n$", ""));
            }
        }
        return map;
    }

    /** URL-decodes; the app sends some values unencoded, so a value that does not decode stays. */
    static String decode(String raw) {
        try {
            return URLDecoder.decode(raw, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return raw;
        }
    }
}
