// Stand-in for the school platform's API server: one request as a handler sees it, and its reply.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gives a handler the path parameters, query, JSON body and signed-in user, and collects the reply
 * (status, content type, bytes) that the router sends once the handler returns.
 */
public final class Call {
    /** Query keys that steer paging and sorting rather than filter. */
    private static final List<String> PAGING_KEYS = List.of("page", "per_page", "sort_by");

    final String method;
    final String path;
    final Map<String, String> pathParams;
    final Map<String, String> query;
    private final String rawQuery;
    final Map<String, List<String>> headers;
    private final byte[] rawBody;
    private JsonObject body;
    /** The signed-in user's row; set for /auth paths only. */
    JsonObject user;

    int status = 200;
    String contentType = "text/plain; charset=utf-8";
    byte[] reply = new byte[0];
    final Map<String, String> replyHeaders = new LinkedHashMap<>();
    /** Reply headers that may repeat (Set-Cookie), in order. */
    final List<String[]> repeatedHeaders = new ArrayList<>();

    Call(String method, String path, Map<String, String> pathParams, String rawQuery,
         Map<String, List<String>> headers, byte[] rawBody) {
        this.method = method;
        this.path = path;
        this.pathParams = pathParams;
        this.query = parseQuery(rawQuery);
        this.rawQuery = rawQuery;
        this.headers = headers;
        this.rawBody = rawBody;
    }

    // ---- request ----

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
        }
        return null;
    }

    public int pathInt(String name) {
        try {
            return Integer.parseInt(pathParams.get(name));
        } catch (NumberFormatException | NullPointerException e) {
            throw new ApiError(404, "Not found");
        }
    }

    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public String query(String name) {
        return query.get(name);
    }

    /** Every value of a repeated query key (id=1&id=2 gives [1, 2]), in order; empty when absent. */
    public List<String> queryAll(String name) {
        List<String> out = new ArrayList<>();
        if (rawQuery == null) return out;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                out.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    /** Integer query parameter; null when absent or not a number. */
    public Integer queryInt(String name) {
        String v = query.get(name);
        if (v == null || v.isEmpty()) return null;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The JSON object body ({} when empty); 400 when it is not a JSON object. */
    public JsonObject body() {
        if (body == null) {
            String text = new String(rawBody, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                body = new JsonObject();
            } else {
                try {
                    JsonElement e = JsonParser.parseString(text);
                    if (!e.isJsonObject()) throw new ApiError(400, "Request body must be a JSON object");
                    body = e.getAsJsonObject();
                } catch (RuntimeException ex) {
                    if (ex instanceof ApiError) throw ex;
                    throw new ApiError(400, "Malformed JSON body");
                }
            }
        }
        return body;
    }

    /** Nested object of the body, 400 with the given message when missing. */
    public JsonObject section(String key) {
        JsonObject o = Json.objOf(body(), key);
        if (o == null) throw new ApiError(400, "Missing \"" + key + "\" in request body");
        return o;
    }

    public byte[] rawBody() {
        return rawBody;
    }

    public int userId() {
        return Json.integer(user, "id", -1);
    }

    // ---- reply ----

    public void json(int status, Object value) {
        this.status = status;
        this.contentType = "application/json; charset=utf-8";
        this.reply = Json.GSON.toJson(Json.of(value)).getBytes(StandardCharsets.UTF_8);
    }

    public void json(Object value) {
        json(200, value);
    }

    /** 200 with an empty body: what the app's Response&lt;Void&gt; calls expect (204 would count as an error in HandleApiCall). */
    public void ok() {
        this.status = 200;
        this.reply = new byte[0];
    }

    public void text(int status, String message) {
        this.status = status;
        this.contentType = "text/plain; charset=utf-8";
        this.reply = message.getBytes(StandardCharsets.UTF_8);
    }

    public void bytes(int status, String contentType, byte[] data) {
        this.status = status;
        this.contentType = contentType;
        this.reply = data;
    }

    public void header(String name, String value) {
        replyHeaders.put(name, value);
    }

    /** Adds a reply header that may appear several times, such as Set-Cookie. */
    public void addHeader(String name, String value) {
        repeatedHeaders.add(new String[]{name, value});
    }

    // ---- listings ----

    /**
     * The platform's list wrapper around one page of items: page from "page" (default 1), size
     * from "per_page" (absent or 0 = everything on page 1). The filter object echoes the other
     * query parameters; "filters" carries the same as a string and "currentPage" repeats the page
     * number, because some of the app's models read those spellings. An empty list is page 0 of 0:
     * the app's mediators end a list when current_page equals total_pages, and its progress
     * export reads zero pages as nothing to export.
     */
    public JsonObject page(List<? extends JsonElement> items) {
        int page = Math.max(1, queryInt("page") == null ? 1 : queryInt("page"));
        int perPage = queryInt("per_page") == null ? 0 : Math.max(0, queryInt("per_page"));
        int total = items.size();
        List<JsonElement> slice = new ArrayList<>();
        int totalPages;
        if (perPage == 0) {
            totalPages = total == 0 ? 0 : 1;
            if (page == 1) slice.addAll(items);
        } else {
            totalPages = (total + perPage - 1) / perPage;
            for (int i = (page - 1) * perPage; i < Math.min(total, page * perPage); i++) slice.add(items.get(i));
        }
        JsonObject filter = new JsonObject();
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (!PAGING_KEYS.contains(e.getKey())) filter.addProperty(e.getKey(), e.getValue());
        }
        return Json.obj(
                "current_page", total == 0 ? 0 : page,
                "currentPage", total == 0 ? 0 : page,
                "per_page", perPage == 0 ? total : perPage,
                "total_items", total,
                "total_pages", totalPages,
                "filter", filter,
                "filters", filter.toString(),
                "sort_by", new com.google.gson.JsonArray(),
                "items", Json.of(slice));
    }

    /**
     * Sorts rows by the "sort_by" query value, "field.path.asc" or "field.path.desc" (the path is
     * followed through nested objects, e.g. Package.title.asc). No or unknown value: unchanged.
     */
    public <T extends JsonElement> List<T> sorted(List<T> rows) {
        String spec = query("sort_by");
        if (spec == null || spec.isEmpty()) return rows;
        boolean desc = spec.endsWith(".desc");
        String fieldPath = spec.replaceAll("\\.(asc|desc)$", "");
        Comparator<T> cmp = Comparator.comparing(r -> sortKey(r, fieldPath), Call::compareValues);
        List<T> out = new ArrayList<>(rows);
        out.sort(desc ? cmp.reversed() : cmp);
        return out;
    }

    private static JsonElement sortKey(JsonElement row, String fieldPath) {
        JsonElement cur = row;
        for (String part : fieldPath.split("\\.")) {
            if (cur == null || !cur.isJsonObject()) return null;
            cur = cur.getAsJsonObject().get(part);
        }
        return cur;
    }

    private static int compareValues(JsonElement a, JsonElement b) {
        if (a == null || a.isJsonNull()) return b == null || b.isJsonNull() ? 0 : -1;
        if (b == null || b.isJsonNull()) return 1;
        if (a.isJsonPrimitive() && b.isJsonPrimitive()) {
            JsonPrimitive pa = a.getAsJsonPrimitive(), pb = b.getAsJsonPrimitive();
            if (pa.isNumber() && pb.isNumber()) return Double.compare(pa.getAsDouble(), pb.getAsDouble());
            return pa.getAsString().compareToIgnoreCase(pb.getAsString());
        }
        return a.toString().compareTo(b.toString());
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.put(k, v);
        }
        return q;
    }

    /** Ends a handler with an error status and a plain-text message (the app shows the text as is). */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        public ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static ApiError fail(int status, String message) {
        return new ApiError(status, message);
    }
}
