/*
 * Stand-in for the school's backend: the envelopes the app checks.
 *   ok / list / fail   {"flag":0,"msg":"","code":"0","data":...}   most paths (flag 0 = success;
 *                      lists add "totalCount"); msg and data are always present, as ApiSubscriber
 *                      reads both
 *   tk / tkFail        {"code":1,"message":"","data":...}         the question-bank family
 *   site               {"code":"1","message":"","data":...}       the school site's newer paths
 *   html / text        raw bodies (agreements and pages, the socket config)
 * The seed names its pictures and files by paths on this server ("img/...", "files/..."); JSON
 * replies give them as absolute URLs on the host the app called.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

public final class Reply {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static final String[] LOCAL_PREFIXES = {"img/", "files/"};

    final int status;
    final String contentType;
    private final byte[] body;
    private final boolean json;

    private Reply(int status, String contentType, byte[] body, boolean json) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.json = json;
    }

    private Reply(int status, String contentType, String body) {
        this(status, contentType, body.getBytes(StandardCharsets.UTF_8), false);
    }

    /** The body as sent to a caller that reached this server at baseUrl. */
    byte[] body(String baseUrl) {
        if (!json) {
            return body;
        }
        String text = new String(body, StandardCharsets.UTF_8);
        for (String prefix : LOCAL_PREFIXES) {
            text = text.replace("\"" + prefix, "\"" + baseUrl + prefix);
        }
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** The data as JSON; JsonElements are taken as they are. */
    public static JsonElement tree(Object data) {
        if (data == null) {
            return JsonNull.INSTANCE;
        }
        return data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
    }

    public static Reply ok(Object data) {
        return ok(data, "");
    }

    public static Reply ok(Object data, String msg) {
        JsonObject envelope = flagEnvelope(0, msg);
        envelope.add("data", tree(data));
        return json(envelope);
    }

    /** One page (1-based) of the list, with the size of the whole list as totalCount. */
    public static Reply list(List<?> all, int page, int pageSize) {
        JsonObject envelope = flagEnvelope(0, "");
        envelope.add("data", tree(Store.page(all, page, pageSize)));
        envelope.addProperty("totalCount", all.size());
        return json(envelope);
    }

    public static Reply fail(int flag, String msg) {
        JsonObject envelope = flagEnvelope(flag, msg);
        envelope.add("data", JsonNull.INSTANCE);
        return json(envelope);
    }

    private static JsonObject flagEnvelope(int flag, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("flag", flag);
        envelope.addProperty("msg", msg);
        envelope.addProperty("code", String.valueOf(flag));
        return envelope;
    }

    public static Reply tk(Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 1);
        envelope.addProperty("message", "success");
        envelope.add("data", tree(data));
        return json(envelope);
    }

    public static Reply tkFail(int code, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        envelope.add("data", JsonNull.INSTANCE);
        return json(envelope);
    }

    public static Reply site(Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", "1");
        envelope.addProperty("message", "success");
        envelope.add("data", tree(data));
        return json(envelope);
    }

    /** A whole body as given, for the paths with a shape of their own. */
    public static Reply json(JsonElement whole) {
        return new Reply(200, "application/json;charset=utf-8", GSON.toJson(whole).getBytes(StandardCharsets.UTF_8), true);
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html;charset=utf-8", html);
    }

    public static Reply text(String text) {
        return new Reply(200, "text/plain;charset=utf-8", text);
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body, false);
    }

    /** An empty reply with only a status, e.g. 401 for a question-bank token that is not valid. */
    public static Reply status(int status) {
        return new Reply(status, "text/plain;charset=utf-8", "");
    }

    public Reply withStatus(int status) {
        return new Reply(status, contentType, body, json);
    }
}
