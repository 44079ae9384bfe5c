// Stand-in for the school platform's API server: personal information (consents, enrolment, preferences) and support tickets.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.regex.Pattern;

import static stub.backend.Call.fail;

/** Routes under auth/user/consents, auth/user/preferences, the three enroll paths and guest/support. */
final class PersonalApi {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private final Store store;

    PersonalApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.put("/auth/user/consents/{id}", this::putConsent);
        r.post("/auth/school/school_users/enroll", this::enrollToSchool);
        r.post("/auth/individual-teacher/users/enroll", this::enrollToTeacher);
        r.post("/auth/school/class_users/enroll", this::enrollToClass);
        r.get("/auth/user/preferences", this::listPreferences);
        r.post("/auth/user/preferences", this::createPreference);
        r.put("/auth/user/preferences/{id}", this::updatePreference);
        r.post("/guest/support/tickets", this::createTicket);
    }

    // ---- parental consent ----

    /**
     * {"consent":{parent_email,user_id,consented}}: a student's own consent record (or a
     * guardian's child's). Only the parent email is taken from the student; a new address resets
     * the consent and mails the parent a request.
     */
    private void putConsent(Call c) {
        JsonObject consent = store.table("consents").get(c.pathInt("id"));
        JsonObject owner = consent == null ? null : store.user(Json.integer(consent, "user_id"));
        if (owner == null || !store.canSee(c.user, owner)) throw fail(404, "Consent not found");
        String parentEmail = Json.text(c.section("consent"), "parent_email");
        if (parentEmail == null || !EMAIL.matcher(parentEmail).matches()) throw fail(400, "The parent email address is not valid");
        if (!parentEmail.equalsIgnoreCase(Json.str(consent, "parent_email"))) {
            consent.addProperty("parent_email", parentEmail);
            consent.addProperty("consented", 0);
            store.table("outbox").insert(Json.obj("to", parentEmail, "subject", "Parental consent",
                    "text", "Please confirm the account of " + Json.str(owner, "username")));
        }
        consent.addProperty("modified", store.now());
        c.ok();
    }

    // ---- enrolment ----

    /** The code the app sends as a bare JSON string ("SNF101"), or under "code"/"school_code" in an object. */
    private static String code(Call c) {
        String text = new String(c.rawBody(), StandardCharsets.UTF_8).trim();
        String code = null;
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonPrimitive()) code = e.getAsString();
            else if (e.isJsonObject()) code = Json.text(e.getAsJsonObject(), "code") != null
                    ? Json.text(e.getAsJsonObject(), "code") : Json.text(e.getAsJsonObject(), "school_code");
        } catch (RuntimeException ignored) {
            code = text;
        }
        if (code == null || code.trim().isEmpty()) throw fail(400, "The code is required");
        return code.trim();
    }

    /** JSON string school code: the user joins that (enrollable) sub-school. */
    private void enrollToSchool(Call c) {
        JsonObject sub = SchoolApi.subSchoolByCode(store, code(c));
        if (sub == null) throw fail(404, "This school code is not valid");
        int subId = Json.integer(sub, "id", 0);
        if (Json.ints(c.user, "sub_school_ids").contains(subId)) throw fail(409, "You are already enrolled in this school");
        Json.addInt(c.user, "sub_school_ids", subId);
        c.ok();
    }

    /** JSON string teacher code: the user joins that individual teacher. */
    private void enrollToTeacher(Call c) {
        JsonObject teacher = SchoolApi.individualTeacherByCode(store, code(c));
        if (teacher == null) throw fail(404, "This teacher code is not valid");
        int teacherId = Json.integer(teacher, "id", 0);
        if (Json.ints(c.user, "individual_teacher_ids").contains(teacherId)) throw fail(409, "You are already enrolled with this teacher");
        Json.addInt(c.user, "individual_teacher_ids", teacherId);
        c.ok();
    }

    /** {"class_code","school_year_id"}: the class with that code in that school year; the user also joins its sub-school. */
    private void enrollToClass(Call c) {
        String code = Json.text(c.body(), "class_code");
        Integer yearId = Json.integer(c.body(), "school_year_id");
        if (code == null) throw fail(400, "The class code is required");
        JsonObject cls = store.table("classes").first(k -> code.equalsIgnoreCase(Json.str(k, "class_code"))
                && !"false".equals(Json.str(k, "enrollable")) && !"false".equals(Json.str(k, "active")));
        if (cls == null) throw fail(404, "This class code is not valid");
        if (yearId == null || Json.integer(cls, "school_year_id", -1) != yearId) {
            throw fail(400, "This class is not in the current school year");
        }
        int classId = Json.integer(cls, "id", 0);
        Store.Table members = store.table("class_users");
        if (members.first(m -> Json.integer(m, "class_id", -1) == classId && Json.integer(m, "user_id", -1) == c.userId()) != null) {
            throw fail(409, "You are already enrolled in this class");
        }
        members.insert(Json.obj("class_id", classId, "user_id", c.userId()));
        JsonObject year = store.table("school_years").get(yearId);
        Integer subId = Json.integer(year, "sub_school_id");
        if (subId != null) Json.addInt(c.user, "sub_school_ids", subId);
        c.ok();
    }

    // ---- preferences ----

    /**
     * {"items":[{id,name,active}]}: every preference of the catalogue with the signed-in user's
     * value (the preference's default until the user sets one); id is the preference's id.
     */
    private void listPreferences(Call c) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : store.table("preferences").all()) {
            JsonObject mine = own(c, Json.integer(p, "id", 0));
            boolean active = mine != null ? Json.bool(mine, "active") : Json.bool(p, "default");
            items.add(Json.obj("id", Json.integer(p, "id"), "name", Json.str(p, "name"), "active", active));
        }
        c.json(c.page(items));
    }

    /** {preference_id,user_id,active}: the user's first value for a preference (409 when set already). */
    private void createPreference(Call c) {
        int prefId = preference(Json.integer(c.body(), "preference_id"));
        Integer userId = Json.integer(c.body(), "user_id");
        if (userId != null && userId != c.userId()) throw fail(403, "You can only set your own preferences");
        if (own(c, prefId) != null) throw fail(409, "This preference is already set");
        store.table("user_preferences").insert(Json.obj("user_id", c.userId(), "preference_id", prefId,
                "active", active(c)));
        c.ok();
    }

    /** PUT {id} = preference id, body {active}: sets the user's value. */
    private void updatePreference(Call c) {
        int prefId = preference(c.pathInt("id"));
        boolean active = active(c);
        JsonObject mine = own(c, prefId);
        if (mine == null) {
            store.table("user_preferences").insert(Json.obj("user_id", c.userId(), "preference_id", prefId, "active", active));
        } else {
            mine.addProperty("active", active);
        }
        c.ok();
    }

    private int preference(Integer id) {
        if (id == null || store.table("preferences").get(id) == null) throw fail(404, "Preference not found");
        return id;
    }

    private static boolean active(Call c) {
        if (!c.body().has("active")) throw fail(400, "Missing \"active\"");
        return Json.bool(c.body(), "active");
    }

    private JsonObject own(Call c, int prefId) {
        return store.table("user_preferences").first(u -> Json.integer(u, "user_id", -1) == c.userId()
                && Json.integer(u, "preference_id", -1) == prefId);
    }

    // ---- support ----

    /**
     * SupportTicket {category_id,name,email,country_id,subject,body,"g-recaptcha-response"}; the
     * check value is the MD5 of the current (or previous) hour since the epoch, as the app makes it.
     */
    private void createTicket(Call c) {
        JsonObject in = c.body();
        long hour = store.now() / 3600;
        String check = Json.text(in, "g-recaptcha-response");
        if (check == null || !(check.equals(md5(hour)) || check.equals(md5(hour - 1)))) {
            throw fail(400, "The security check failed, please try again");
        }
        String name = Json.text(in, "name"), email = Json.text(in, "email");
        String subject = Json.text(in, "subject"), body = Json.text(in, "body");
        Integer countryId = Json.integer(in, "country_id");
        if (name == null || subject == null || body == null) throw fail(400, "Name, subject and message are required");
        if (email == null || !EMAIL.matcher(email).matches()) throw fail(400, "The email address is not valid");
        if (countryId == null || store.table("countries").get(countryId) == null) throw fail(400, "Please choose a country");
        store.table("support_tickets").insert(Json.obj("category_id", Json.integer(in, "category_id"), "name", name,
                "email", email, "country_id", countryId, "subject", subject, "body", body));
        c.ok();
    }

    private static String md5(long value) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5")
                    .digest(String.valueOf(value).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
