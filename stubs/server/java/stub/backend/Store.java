// Stand-in for the school platform's API server: the in-memory database, seeded from seed.json.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Named tables of JSON rows with integer ids. Every top-level array in the seed becomes a table;
 * handlers run one at a time (the router locks the store), so rows can be read and changed freely
 * inside a handler. Rows are the server's own records (they may hold passwords and link lists);
 * {@link Views} turns them into the shapes the app reads.
 */
public final class Store {
    private static final Pattern RELATIVE_TIME = Pattern.compile("^@now([+-]\\d+)d$");

    private final Map<String, Table> tables = new LinkedHashMap<>();
    private final long startSeconds = System.currentTimeMillis() / 1000;

    Store(JsonObject seed) {
        add(seed);
    }

    private void add(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            Table t = table(e.getKey());
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                if (row.isJsonObject()) t.insert(resolveTimes(row.getAsJsonObject()));
            }
        }
    }

    /** Seed lookup: system property stub.backend.seed, stubs/server/seed.json up from the working directory, then the class path. */
    static Store load(Path seedFile) {
        try {
            if (seedFile != null) {
                Store store;
                try (Reader r = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
                    store = new Store(JsonParser.parseReader(r).getAsJsonObject());
                }
                // each area's data stands in a seed-<area>.json beside the main seed
                List<Path> areas = new ArrayList<>();
                try (var dir = Files.newDirectoryStream(seedFile.toAbsolutePath().getParent(), "seed-*.json")) {
                    dir.forEach(areas::add);
                }
                areas.sort(null);
                for (Path area : areas) {
                    try (Reader r = Files.newBufferedReader(area, StandardCharsets.UTF_8)) {
                        store.add(JsonParser.parseReader(r).getAsJsonObject());
                    }
                }
                return store;
            }
            String prop = System.getProperty("stub.backend.seed");
            if (prop != null) return load(Paths.get(prop));
            for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
                Path candidate = dir.resolve("stubs/server/seed.json");
                if (Files.isRegularFile(candidate)) return load(candidate);
            }
            for (String name : new String[]{"/stub/backend/seed.json", "/seed.json"}) {
                InputStream in = Store.class.getResourceAsStream(name);
                if (in != null) {
                    try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                        return new Store(JsonParser.parseReader(r).getAsJsonObject());
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + seedFile, e);
        }
        throw new IllegalStateException("seed.json not found (set -Dstub.backend.seed=<path>)");
    }

    /** The table of that name, created empty on first use. */
    public synchronized Table table(String name) {
        return tables.computeIfAbsent(name, Table::new);
    }

    long now() {
        return System.currentTimeMillis() / 1000;
    }

    private JsonObject resolveTimes(JsonObject row) {
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                Matcher m = RELATIVE_TIME.matcher(v.getAsString());
                if (m.matches()) e.setValue(new JsonPrimitive(startSeconds + Long.parseLong(m.group(1)) * 86400L));
            } else if (v.isJsonObject()) {
                resolveTimes(v.getAsJsonObject());
            } else if (v.isJsonArray()) {
                for (JsonElement item : v.getAsJsonArray()) {
                    if (item.isJsonObject()) resolveTimes(item.getAsJsonObject());
                }
            }
        }
        return row;
    }

    /** One table: rows in insertion order, ids assigned from a counter when a row comes without one. */
    public static final class Table {
        final String name;
        private final List<JsonObject> rows = new ArrayList<>();
        private int nextId = 1;

        Table(String name) {
            this.name = name;
        }

        public synchronized List<JsonObject> all() {
            return new ArrayList<>(rows);
        }

        public synchronized JsonObject get(Integer id) {
            if (id == null) return null;
            for (JsonObject r : rows) {
                if (Json.integer(r, "id", Integer.MIN_VALUE) == id) return r;
            }
            return null;
        }

        public synchronized List<JsonObject> where(Predicate<JsonObject> p) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : rows) if (p.test(r)) out.add(r);
            return out;
        }

        public synchronized JsonObject first(Predicate<JsonObject> p) {
            for (JsonObject r : rows) if (p.test(r)) return r;
            return null;
        }

        /** Rows whose field equals the value, compared as strings (so 3 matches "3"). */
        public List<JsonObject> whereEq(String field, Object value) {
            String v = String.valueOf(value);
            return where(r -> v.equals(Json.str(r, field)));
        }

        /** Stores the row, giving it the next id (and a created time) when it has none; returns it. */
        public synchronized JsonObject insert(JsonObject row) {
            Integer id = Json.integer(row, "id");
            if (id == null) {
                id = nextId;
                row.addProperty("id", id);
            }
            nextId = Math.max(nextId, id + 1);
            if (!row.has("created")) row.addProperty("created", System.currentTimeMillis() / 1000);
            rows.add(row);
            return row;
        }

        public synchronized boolean remove(Integer id) {
            return rows.removeIf(r -> Json.integer(r, "id", Integer.MIN_VALUE) == id);
        }

        public synchronized int size() {
            return rows.size();
        }

        public JsonArray toJson() {
            JsonArray a = new JsonArray();
            for (JsonObject r : all()) a.add(r);
            return a;
        }
    }

    // ---- domain look-ups shared by the handlers ----

    JsonObject user(Integer id) {
        return table("users").get(id);
    }

    JsonObject userByUsername(String username) {
        if (username == null) return null;
        return table("users").first(u -> username.equalsIgnoreCase(Json.str(u, "username")));
    }

    JsonObject userByEmail(String email) {
        if (email == null) return null;
        return table("users").first(u -> email.equalsIgnoreCase(Json.str(u, "email")));
    }

    JsonObject roleByTitle(String title) {
        if (title == null) return null;
        return table("roles").first(r -> title.equalsIgnoreCase(Json.str(r, "title")));
    }

    static String role(JsonObject user) {
        return Json.str(user, "role");
    }

    static boolean isStaff(JsonObject user) {
        String r = role(user);
        return "teacher".equals(r) || "school master".equals(r) || "school manager".equals(r);
    }

    /** Individual-teacher records the user owns (individual teacher) or is enrolled with (student). */
    List<JsonObject> individualTeachersOf(JsonObject user) {
        int uid = Json.integer(user, "id", -1);
        List<Integer> enrolled = Json.ints(user, "individual_teacher_ids");
        return table("individual_teachers").where(t ->
                Json.integer(t, "user_id", -2) == uid || enrolled.contains(Json.integer(t, "id", -2)));
    }

    /** Sub-schools a user belongs to; a guardian sees the sub-schools of the children. */
    List<Integer> subSchoolIdsOf(JsonObject user) {
        List<Integer> ids = new ArrayList<>(Json.ints(user, "sub_school_ids"));
        for (int childId : Json.ints(user, "children")) {
            JsonObject child = user(childId);
            if (child != null) {
                for (int s : Json.ints(child, "sub_school_ids")) if (!ids.contains(s)) ids.add(s);
            }
        }
        return ids;
    }

    /** Whether viewer may read or change another user's record. */
    boolean canSee(JsonObject viewer, JsonObject target) {
        int vid = Json.integer(viewer, "id", -1);
        int tid = Json.integer(target, "id", -2);
        if (vid == tid) return true;
        if (Json.ints(viewer, "children").contains(tid)) return true;
        if (isStaff(viewer)) {
            for (int s : Json.ints(target, "sub_school_ids")) if (subSchoolIdsOf(viewer).contains(s)) return true;
        }
        if ("individual teacher".equals(role(viewer))) {
            for (JsonObject t : table("individual_teachers").whereEq("user_id", vid)) {
                if (Json.ints(target, "individual_teacher_ids").contains(Json.integer(t, "id", -3))) return true;
            }
        }
        return false;
    }
}
