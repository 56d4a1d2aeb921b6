/*
 * Stand-in for the school's backend. The real servers (the app API, the question-bank service
 * and the school's own site) can't be had, so this small HTTP server on loopback answers the
 * app's calls from the seed data in seed.json beside it.
 *
 * One server answers all four URL families of the app (UrlList):
 *   http://127.0.0.1:PORT/appApi/<path>   the API family (ROOT_URL + "appApi/")
 *   http://127.0.0.1:PORT/<path>          the ROOT family and the school's site (WAP family)
 *   http://127.0.0.1:PORT/ss/<path>       the question-bank family ("environment")
 * The hosts the app learns from the server (environment, the school's domain, the agreement
 * header, the socket config) all point back here, derived from the request's Host header.
 *
 * Start alone: java server.StubServer [port]   (prints the base URL; port 0 or none = a free one)
 * In a test:   StubServer server = new StubServer(); int port = server.start(0); ... server.stop();
 *
 * Each area registers its paths in its own class (CompanyApi, UserApi, CourseApi, ...), listed
 * once in the constructor below.
 */
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StubServer {

    /** Path prefix of the API family. */
    public static final String API_PREFIX = "appApi/";
    /** Path prefix of the question-bank family: environment = base URL + "ss". */
    public static final String TIKU_PREFIX = "ss/";

    /** Answers a call; throwing gives a 500 reply with the message. */
    @FunctionalInterface
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private final Store store;
    private final Crypto crypto = new Crypto();
    private final Sessions sessions = new Sessions();
    private final Map<String, Handler> exactRoutes = new HashMap<>();
    /** Root paths the app calls as it calls the API family, its token in the body (rootApi). */
    private final Set<String> apiRoots = new HashSet<>();
    private final List<String[]> patternKeys = new ArrayList<>();
    private final List<Handler> patternHandlers = new ArrayList<>();
    private HttpServer http;
    private boolean verbose;

    public StubServer() {
        this(Store.loadSeed());
    }

    public StubServer(Store store) {
        this.store = store;
        CompanyApi.register(this);
        UserApi.register(this);
        CourseApi.register(this);
        StudyApi.register(this);
        TikuApi.register(this);
        LiveApi.register(this);
        VideoApi.register(this);
        MineApi.register(this);
        PayApi.register(this);
    }

    /** Binds 127.0.0.1 on the port (0 = a free one) and returns the bound port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::dispatch);
        http.start();
        return port();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the value for UrlList.ROOT_URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public Crypto crypto() {
        return crypto;
    }

    public Sessions sessions() {
        return sessions;
    }

    /**
     * The only way an order becomes paid: a test's own call. No path the app can reach does it.
     * Orders are the "orders" collection, each with orderId and payStatus (0 unpaid, 1 paid,
     * 2 cancelled); a paid order takes effect (PayApi.settle). Returns false when no unpaid order
     * has that id.
     */
    public boolean markOrderPaid(String orderId) {
        for (JsonObject order : store.list("orders")) {
            if (orderId.equals(Store.str(order, "orderId")) && Store.num(order, "payStatus") == 0) {
                order.addProperty("payStatus", 1);
                PayApi.settle(store, order);
                return true;
            }
        }
        return false;
    }

    /** An API-family path, served at appApi/<path>. "{name}" segments match any value. */
    public void api(String path, Handler handler) {
        route(API_PREFIX + path, handler);
    }

    /** A question-bank path, served under the environment, at ss/<path>. */
    public void tiku(String path, Handler handler) {
        route(TIKU_PREFIX + path, handler);
    }

    /** A path right under the root: the ROOT family and the school's site (WAP family). */
    public void root(String path, Handler handler) {
        route(path, handler);
    }

    /** A path right under the root that carries the app token as the API family does. */
    public void rootApi(String path, Handler handler) {
        apiRoots.add(path);
        route(path, handler);
    }

    private void route(String path, Handler handler) {
        if (path.contains("{")) {
            patternKeys.add(path.split("/"));
            patternHandlers.add(handler);
        } else {
            exactRoutes.put(path, handler);
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        Call call = null;
        try {
            String path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "");
            call = new Call(this, exchange, Call.decode(path));
            synchronized (store) {
                reply = answer(call);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail(500, String.valueOf(e)).withStatus(500);
        }
        if (verbose) {
            System.err.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status);
        }
        byte[] bytes;
        synchronized (store) {
            bytes = reply.body(call != null ? call.baseUrl() : "/");
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        if (head) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
        }
        exchange.sendResponseHeaders(reply.status, head || bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes, 0, head ? 0 : bytes.length);
        }
    }

    private Reply answer(Call call) throws Exception {
        Handler handler = exactRoutes.get(call.path);
        if (handler == null) {
            String[] parts = call.path.split("/");
            for (int i = 0; i < patternKeys.size() && handler == null; i++) {
                if (matches(patternKeys.get(i), parts, call)) {
                    handler = patternHandlers.get(i);
                }
            }
        }
        if (handler == null) {
            return Reply.fail(404, "no such path: " + call.path).withStatus(404);
        }
        Reply refused = checkToken(call);
        return refused != null ? refused : handler.handle(call);
    }

    private static boolean matches(String[] key, String[] parts, Call call) {
        if (key.length != parts.length) {
            return false;
        }
        Map<String, String> values = new HashMap<>();
        for (int i = 0; i < key.length; i++) {
            if (key[i].startsWith("{") && key[i].endsWith("}")) {
                values.put(key[i].substring(1, key[i].length() - 1), parts[i]);
            } else if (!key[i].equals(parts[i])) {
                return false;
            }
        }
        call.pathParams.putAll(values);
        return true;
    }

    /**
     * The API family and each rootApi path carry the app token in the body (or query) as "token":
     * flag 100 when it has expired or is not known here (the app refreshes and replays), -2 when
     * it is no token this server could have issued, 20 when the user has since logged in on
     * another device (getUserToken itself, which makes the new token, is never refused).
     * Every other family carries the question-bank token in the authorization header: a
     * token that is not valid gets HTTP 401 (the app refreshes it and replays). The H5 pages
     * carry it as the appToken parameter. Calls without a token go on as anonymous.
     */
    private Reply checkToken(Call call) {
        if (call.path.startsWith(API_PREFIX) || apiRoots.contains(call.path)) {
            String token = call.param("token");
            if (token == null || token.isEmpty() || call.path.equals(API_PREFIX + "company/v2/getUserToken")) {
                return null;
            }
            switch (sessions.check(token)) {
                case MALFORMED:
                    return Reply.fail(-2, "Token不合法");
                case EXPIRED:
                    return Reply.fail(100, "您登录已过期");
                case KICKED:
                    return Reply.fail(20, "您的账户在别的地方登陆");
                default:
                    call.session = sessions.byToken(token);
                    return null;
            }
        }
        String tikuToken = call.header("authorization");
        if (tikuToken == null || tikuToken.isEmpty()) {
            Sessions.Session page = sessions.byTikuToken(call.param("appToken", ""));
            call.session = page != null && sessions.check(page.token) == Sessions.State.VALID ? page : null;
            return null;
        }
        Sessions.Session session = sessions.byTikuToken(tikuToken);
        if (session == null || sessions.check(session.token) != Sessions.State.VALID) {
            return Reply.status(401);
        }
        call.session = session;
        return null;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        server.verbose = true;
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("http://127.0.0.1:" + port + "/");
    }
}
