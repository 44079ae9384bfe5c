// Stand-in for Sentry's server (the app's crash and error reporting), which can't be had here: the envelope endpoint its SDK posts to for the DSN StubBackend#getSentryDsn.
package stub.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

import static stub.backend.Call.fail;

/**
 * POST /api/{project}/envelope/: an envelope is a JSON header line, then per item a JSON item
 * header line (type, length) and its payload. The "event" items are kept in the table
 * sentry_events.
 */
final class SentryApi {
    static final String KEY = "lorriza";
    static final String PROJECT = "1";

    private final Store store;

    SentryApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.post("/api/{project}/envelope", this::envelope);
    }

    private void envelope(Call c) throws IOException {
        String auth = c.header("X-Sentry-Auth");
        if (!PROJECT.equals(c.pathParam("project")) || auth == null || !auth.contains("sentry_key=" + KEY)) {
            throw fail(401, "Unknown project or key");
        }
        byte[] b = c.rawBody();
        if ("gzip".equalsIgnoreCase(c.header("Content-Encoding"))) b = new GZIPInputStream(new ByteArrayInputStream(b)).readAllBytes();
        int at = lineEnd(b, 0);
        JsonObject header = JsonParser.parseString(text(b, 0, at)).getAsJsonObject();
        while (at + 1 < b.length) {
            int end = lineEnd(b, at + 1);
            JsonObject item = JsonParser.parseString(text(b, at + 1, end)).getAsJsonObject();
            int start = end + 1;
            at = item.has("length") ? Math.min(b.length, start + item.get("length").getAsInt()) : lineEnd(b, start);
            if ("event".equals(Json.str(item, "type"))) {
                store.table("sentry_events").insert(JsonParser.parseString(text(b, start, at)).getAsJsonObject());
            }
        }
        c.json(Json.obj("id", Json.str(header, "event_id")));
    }

    private static int lineEnd(byte[] b, int from) {
        int i = from;
        while (i < b.length && b[i] != '\n') i++;
        return i;
    }

    private static String text(byte[] b, int from, int to) {
        return new String(Arrays.copyOfRange(b, from, to), StandardCharsets.UTF_8);
    }
}
