// Stand-in for the school platform's API server: method + path-pattern routing and the bearer-token gate.
package stub.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes "METHOD /path/{param}" patterns to handlers. Any path under /auth needs
 * "Authorization: Bearer &lt;access token&gt;"; a missing, unknown or expired token gets 403 (the
 * app's TokenAuthInterceptor then refreshes). Handlers run one at a time under the store's lock.
 */
public final class Router implements HttpHandler {
    /** A route's work: read the call, set its reply, or throw {@link Call.ApiError}. */
    public interface Handler {
        void handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = split(pattern);
            this.handler = handler;
        }

        Map<String, String> match(String[] path) {
            if (path.length != segments.length) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) params.put(s.substring(1, s.length() - 1), path[i]);
                else if (!s.equals(path[i])) return null;
            }
            return params;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store store;
    private final Tokens tokens;
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());

    Router(Store store, Tokens tokens) {
        this.store = store;
        this.tokens = tokens;
    }

    public Router get(String pattern, Handler h) {
        return add("GET", pattern, h);
    }

    public Router post(String pattern, Handler h) {
        return add("POST", pattern, h);
    }

    public Router put(String pattern, Handler h) {
        return add("PUT", pattern, h);
    }

    public Router delete(String pattern, Handler h) {
        return add("DELETE", pattern, h);
    }

    public Router add(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, h));
        return this;
    }

    List<String> requestLog() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    void clearRequestLog() {
        requestLog.clear();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Call call;
        try (InputStream in = ex.getRequestBody()) {
            String method = ex.getRequestMethod().toUpperCase();
            String rawPath = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            String rawQuery = ex.getRequestURI().getRawQuery();
            requestLog.add(method + " " + rawPath + (rawQuery == null ? "" : "?" + rawQuery));
            String[] path = split(rawPath);
            byte[] body = in.readAllBytes();

            Route found = null;
            Map<String, String> params = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Map<String, String> m = r.match(path);
                if (m == null) continue;
                pathKnown = true;
                if (r.method.equals(method)) {
                    found = r;
                    params = m;
                    break;
                }
            }
            call = new Call(method, rawPath, params == null ? Map.of() : params, rawQuery, ex.getRequestHeaders(), body);
            synchronized (store) {
                dispatch(call, found, pathKnown);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            call = new Call("?", "?", Map.of(), null, Map.of(), new byte[0]);
            call.text(500, "Internal error: " + e);
        }
        send(ex, call);
    }

    private void dispatch(Call call, Route route, boolean pathKnown) {
        try {
            if (call.path.startsWith("/auth")) {
                Integer userId = tokens.userOfAccess(Tokens.bearer(call.header("Authorization")));
                JsonObject user = userId == null ? null : store.user(userId);
                if (user == null || Json.bool(user, "deleted")) {
                    call.text(403, "Access token is missing, unknown or expired");
                    return;
                }
                call.user = user;
            }
            if (route == null) {
                if (pathKnown) call.text(405, "Method " + call.method + " not allowed on " + call.path);
                else call.text(404, "No endpoint " + call.method + " " + call.path);
                return;
            }
            route.handler.handle(call);
        } catch (Call.ApiError e) {
            call.text(e.status, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            call.text(500, "Internal error: " + e);
        }
    }

    private static void send(HttpExchange ex, Call call) throws IOException {
        ex.getResponseHeaders().set("Content-Type", call.contentType);
        for (Map.Entry<String, String> h : call.replyHeaders.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
        for (String[] h : call.repeatedHeaders) ex.getResponseHeaders().add(h[0], h[1]);
        boolean noBody = call.reply.length == 0 || "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(call.status, noBody ? -1 : call.reply.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(call.reply);
            }
        }
        ex.close();
    }

    private static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) out.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        return out.toArray(new String[0]);
    }
}
