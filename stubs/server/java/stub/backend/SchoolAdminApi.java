// Stand-in for the school platform's API server: school administration (announcements, levels, sub-school settings, school logo and its upload store).
package stub.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.Call.fail;

/**
 * Routes under auth/school-features/announcements, auth/school/levels/{id},
 * auth/school/sub_school_settings and auth/school/schools/{id}, plus the upload store the logo
 * form points at (/uploads/school-logos, the stand-in's own S3-style bucket).
 */
final class SchoolAdminApi {
    /** Setting 1 lets the school managers of a sub-school change its other settings. */
    private static final int MANAGER_PERMISSION = 1;
    private static final String UPLOADS = "/uploads/school-logos";

    private final Store store;

    SchoolAdminApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.get("/auth/school-features/announcements", this::listAnnouncements);
        r.delete("/auth/school-features/announcements/{id}", this::deleteAnnouncement);
        r.get("/auth/school/levels/{id}", this::getLevel);
        r.get("/auth/school/sub_school_settings", this::listSettings);
        r.put("/auth/school/sub_school_settings/{id}", this::putSetting);
        r.put("/auth/school/schools/{id}", this::putSchool);
        r.post(UPLOADS, this::upload);
        r.get(UPLOADS + "/{key}", this::logo);
    }

    // ---- announcements ----

    /** Announcements of the user's sub-schools, narrowed by school_year_id when given, newest first: AnnouncementsResponse. */
    private void listAnnouncements(Call c) {
        List<Integer> visible = store.subSchoolIdsOf(c.user);
        Integer year = c.queryInt("school_year_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : store.table("announcements").all()) {
            if (!visible.contains(Json.integer(a, "sub_school_id"))) continue;
            if (year != null && Json.integer(a, "school_year_id", -1) != year) continue;
            JsonObject o = Json.pick(a, "id", "class_id", "level_id", "title", "message", "created", "created_by",
                    "modified", "modified_by", "type_id", "school_year_id", "sub_school_id");
            for (String f : new String[]{"created_by", "modified", "modified_by", "type_id"}) if (!o.has(f)) o.addProperty(f, 0);
            items.add(o);
        }
        items.sort((x, y) -> Long.compare(Json.number(y, "created", 0), Json.number(x, "created", 0)));
        c.json(c.page(items));
    }

    /** The author, or a school master or manager of the announcement's sub-school. */
    private void deleteAnnouncement(Call c) {
        JsonObject a = store.table("announcements").get(c.pathInt("id"));
        if (a == null || !store.subSchoolIdsOf(c.user).contains(Json.integer(a, "sub_school_id"))) {
            throw fail(404, "Announcement not found");
        }
        String role = Store.role(c.user);
        boolean head = "school master".equals(role) || "school manager".equals(role);
        if (!head && Json.integer(a, "created_by", -1) != c.userId()) {
            throw fail(403, "Only the author or the school's head can delete this announcement");
        }
        store.table("announcements").remove(Json.integer(a, "id"));
        c.ok();
    }

    /** levelByIdResponse.LevelByIdResponse with its Subject; only levels of the user's sub-schools. */
    private void getLevel(Call c) {
        JsonObject level = store.table("levels").get(c.pathInt("id"));
        JsonObject subject = level == null ? null : store.table("subjects").get(Json.integer(level, "subject_id"));
        if (subject == null || !store.subSchoolIdsOf(c.user).contains(Json.integer(subject, "sub_school_id"))) {
            throw fail(404, "Level not found");
        }
        JsonObject o = withAudit(Json.pick(level, "id", "title", "active", "created", "subject_id"));
        o.add("Subject", withAudit(Json.pick(subject, "id", "title", "active", "created", "sub_school_id")));
        c.json(o);
    }

    // ---- sub-school settings ----

    /**
     * Every setting of the catalogue for the user's sub-schools (narrowed by sub_school_id and
     * setting_id when given); a sub-school without its own value gets the setting's default.
     */
    private void listSettings(Call c) {
        Integer only = c.queryInt("sub_school_id");
        Integer settingId = c.queryInt("setting_id");
        List<JsonObject> items = new ArrayList<>();
        for (int sub : store.subSchoolIdsOf(c.user)) {
            if (only != null && only != sub) continue;
            for (JsonObject setting : store.table("settings").all()) {
                int sid = Json.integer(setting, "id", 0);
                if (settingId != null && settingId != sid) continue;
                items.add(settingView(settingRow(sub, setting)));
            }
        }
        c.json(c.page(items));
    }

    private JsonObject settingRow(int subSchoolId, JsonObject setting) {
        int sid = Json.integer(setting, "id", 0);
        Store.Table rows = store.table("sub_school_settings");
        JsonObject row = rows.first(r -> Json.integer(r, "sub_school_id", -1) == subSchoolId
                && Json.integer(r, "setting_id", -1) == sid);
        if (row == null) {
            row = rows.insert(Json.obj("sub_school_id", subSchoolId, "setting_id", sid, "active", Json.bool(setting, "default")));
        }
        return row;
    }

    /** com.example.example.SchoolSetting / subSchoolSettingsResponse.SubSchoolSettingsDetail. */
    private JsonObject settingView(JsonObject row) {
        JsonObject setting = store.table("settings").get(Json.integer(row, "setting_id"));
        JsonObject o = Json.obj(
                "id", Json.integer(row, "id"),
                "name", Json.str(setting, "name"),
                "description", Json.str(setting, "description"),
                "setting_id", Json.integer(row, "setting_id"),
                "sub_school_id", Json.integer(row, "sub_school_id"),
                "active", Json.bool(row, "active"),
                "Setting", Json.obj("id", Json.integer(setting, "id"), "name", Json.str(setting, "name"),
                        "description", Json.str(setting, "description"), "default", Json.bool(setting, "default"),
                        "permission", Json.integer(setting, "permission", 0)));
        JsonObject sub = Views.subSchool(store, store.table("sub_schools").get(Json.integer(row, "sub_school_id")), false);
        if (sub != null) {
            // this model reads phone and postal code as numbers
            sub.addProperty("phone", Long.parseLong("0" + String.valueOf(Json.str(sub, "phone")).replaceAll("\\D", "")));
            sub.addProperty("postal_code", Integer.parseInt("0" + String.valueOf(Json.str(sub, "postal_code")).replaceAll("\\D", "")));
            o.add("SubSchool", sub);
        }
        return o;
    }

    /**
     * {"sub_school_setting":{setting_id,sub_school_id,active}} on a settings record: the school
     * master of the sub-school, or a school manager when setting 1 allows it (not setting 1 itself).
     */
    private void putSetting(Call c) {
        JsonObject row = store.table("sub_school_settings").get(c.pathInt("id"));
        if (row == null || !store.subSchoolIdsOf(c.user).contains(Json.integer(row, "sub_school_id"))) {
            throw fail(404, "Setting not found");
        }
        JsonObject in = c.section("sub_school_setting");
        Integer settingId = Json.integer(in, "setting_id"), subId = Json.integer(in, "sub_school_id");
        if ((settingId != null && !settingId.equals(Json.integer(row, "setting_id")))
                || (subId != null && !subId.equals(Json.integer(row, "sub_school_id")))) {
            throw fail(400, "The setting does not match this record");
        }
        if (!in.has("active")) throw fail(400, "Missing \"active\"");
        String role = Store.role(c.user);
        int sub = Json.integer(row, "sub_school_id", 0);
        boolean managerMay = "school manager".equals(role) && Json.integer(row, "setting_id", 0) != MANAGER_PERMISSION
                && Json.bool(settingRow(sub, store.table("settings").get(MANAGER_PERMISSION)), "active");
        if (!"school master".equals(role) && !managerMay) throw fail(403, "Only the school master can change this setting");
        row.addProperty("active", Json.bool(in, "active"));
        row.addProperty("modified", store.now());
        c.ok();
    }

    // ---- school logo ----

    /**
     * {"school":{"logo":{"flag","extension"}}} from the school master of one of the school's
     * sub-schools. flag true: an upload form for the stand-in's own store (url + fields, valid one
     * hour); flag false: the logo is removed.
     */
    private void putSchool(Call c) {
        JsonObject school = store.table("schools").get(c.pathInt("id"));
        if (school == null) throw fail(404, "School not found");
        int schoolId = Json.integer(school, "id", 0);
        boolean mine = false;
        for (int sub : store.subSchoolIdsOf(c.user)) {
            if (Json.integer(store.table("sub_schools").get(sub), "school_id", -1) == schoolId) mine = true;
        }
        if (!mine || !"school master".equals(Store.role(c.user))) throw fail(403, "Only the school master can change the logo");
        JsonObject logo = Json.objOf(c.section("school"), "logo");
        if (logo == null || !logo.has("flag")) throw fail(400, "Missing \"logo\"");
        JsonObject out = Views.school(school);
        if (!Json.bool(logo, "flag")) {
            school.remove("logo_path");
            store.table("school_logos").where(l -> Json.integer(l, "school_id", -1) == schoolId)
                    .forEach(l -> store.table("school_logos").remove(Json.integer(l, "id")));
            c.json(Views.school(school));
            return;
        }
        String ext = Json.text(logo, "extension");
        if (ext == null || !ext.matches("(?i)png|jpe?g")) throw fail(400, "The logo must be a png or jpg image");
        String key = "school-" + schoolId + "-" + Tokens.random().substring(0, 12) + "." + ext.toLowerCase();
        // The policy is just base64 of a JSON object holding the key and an expiration, and upload
        // compares it as an opaque string; an S3 POST policy also carries a conditions list, which
        // S3 enforces against the form, and nothing here reads one.
        String policy = Base64.getEncoder().encodeToString(Json.obj("key", key, "expiration", store.now() + 3600)
                .toString().getBytes(StandardCharsets.UTF_8));
        // The signature is a random token that upload checks only for string equality with the
        // stored row; S3 instead recomputes an AWS4-HMAC-SHA256 signature over the policy and
        // rejects a mismatch.
        String signature = Tokens.random();
        store.table("logo_uploads").insert(Json.obj("school_id", schoolId, "key", key, "policy", policy,
                "signature", signature, "expires", store.now() + 3600));
        // X-Amz-Credential and X-Amz-Security-Token are fixed strings, and acl, bucket and
        // X-Amz-Algorithm are never read back by upload. X-Amz-Date is store.now() as a plain
        // number rather than the compact ISO 8601 timestamp (for example 20240101T000000Z) that S3
        // expects.
        out.add("logo", Json.obj("url", "http://" + c.header("Host") + UPLOADS, "fields", Json.obj(
                "key", key, "acl", "public-read", "bucket", "school-logos", "X-Amz-Algorithm", "AWS4-HMAC-SHA256",
                "X-Amz-Credential", "stand-in/school-logos", "X-Amz-Date", String.valueOf(store.now()),
                "X-Amz-Security-Token", "stand-in", "Policy", policy, "X-Amz-Signature", signature)));
        c.json(out);
    }

    /** Multipart form POST (key, policy, X-Amz-Signature, ..., file): stores a png/jpeg as the school's logo. */
    private void upload(Call c) {
        Map<String, byte[]> form = multipart(c);
        String key = text(form.get("key")), policy = text(form.get("policy")), signature = text(form.get("X-Amz-Signature"));
        JsonObject pending = key == null ? null : store.table("logo_uploads").first(u -> key.equals(Json.str(u, "key")));
        if (pending == null || !Json.str(pending, "policy").equals(policy) || !Json.str(pending, "signature").equals(signature)
                || Json.number(pending, "expires", 0) < store.now()) {
            throw fail(403, "Invalid or expired upload form");
        }
        byte[] file = form.get("file");
        boolean png = file != null && file.length > 8 && (file[0] & 0xff) == 0x89 && file[1] == 'P' && file[2] == 'N' && file[3] == 'G';
        boolean jpeg = file != null && file.length > 3 && (file[0] & 0xff) == 0xff && (file[1] & 0xff) == 0xd8;
        // The file is accepted only if its first bytes are a png or jpeg signature; S3 itself
        // stores an object of any content as long as the policy conditions allow it.
        if (!png && !jpeg) throw fail(400, "The file is not a png or jpeg image");
        int schoolId = Json.integer(pending, "school_id", 0);
        store.table("school_logos").where(l -> Json.integer(l, "school_id", -1) == schoolId)
                .forEach(l -> store.table("school_logos").remove(Json.integer(l, "id")));
        store.table("school_logos").insert(Json.obj("school_id", schoolId, "key", key,
                "content_type", png ? "image/png" : "image/jpeg", "data", Base64.getEncoder().encodeToString(file)));
        // Removing the pending row makes each form good for one upload, and the insert above
        // replaces every earlier logo of the school; S3 accepts a POST form any number of times
        // until its expiration and keeps objects under different keys side by side.
        store.table("logo_uploads").remove(Json.integer(pending, "id"));
        store.table("schools").get(schoolId).addProperty("logo_path", "http://" + c.header("Host") + UPLOADS + "/" + key);
        c.ok();
    }

    private void logo(Call c) {
        String key = c.pathParam("key");
        JsonObject l = store.table("school_logos").first(x -> key.equals(Json.str(x, "key")));
        if (l == null) throw fail(404, "No such logo");
        c.bytes(200, Json.str(l, "content_type"), Base64.getDecoder().decode(Json.str(l, "data")));
    }

    /** Parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> multipart(Call c) {
        String type = c.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) throw fail(400, "Expected a multipart form");
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = c.rawBody();
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, boundary, start);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                int end = next - 2; // the CRLF before the boundary
                byte[] value = new byte[Math.max(0, end - (headersEnd + 4))];
                System.arraycopy(body, headersEnd + 4, value, 0, value.length);
                parts.put(name, value);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String text(byte[] value) {
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    private static JsonObject withAudit(JsonObject o) {
        for (String f : new String[]{"created", "created_by", "modified", "modified_by"}) if (!o.has(f)) o.addProperty(f, 0);
        return o;
    }
}
