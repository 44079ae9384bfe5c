// Stand-in for the school platform's API server: the school and individual-teacher services (sub-schools, school years, teacher details, school codes).
package stub.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stub.backend.Call.fail;

/** Routes under auth/school, auth/individual-teacher and guest/school. */
final class SchoolApi {
    private final Store store;

    SchoolApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.get("/auth/school/sub_schools", this::listSubSchools);
        r.get("/auth/school/sub_schools/{id}", this::getSubSchool);
        r.get("/auth/school/school_years", this::listSchoolYears);
        r.get("/auth/school/school_years/{id}", this::getSchoolYear);
        r.get("/auth/individual-teacher/details", this::listIndividualTeachers);
        r.get("/auth/individual-teacher/details/{id}", this::getIndividualTeacher);
        r.post("/guest/school/validate/school_code", this::validateSchoolCode);
    }

    /** The signed-in user's sub-schools (a guardian's: the children's), each with its School: SubSchoolsResponse. */
    private void listSubSchools(Call c) {
        List<JsonObject> items = new ArrayList<>();
        for (int id : store.subSchoolIdsOf(c.user)) {
            JsonObject s = store.table("sub_schools").get(id);
            if (s != null) items.add(Views.subSchool(store, s, true));
        }
        c.json(c.page(c.sorted(items)));
    }

    private void getSubSchool(Call c) {
        int id = c.pathInt("id");
        JsonObject s = store.table("sub_schools").get(id);
        if (s == null || !store.subSchoolIdsOf(c.user).contains(id)) throw fail(404, "Sub-school not found");
        c.json(Views.subSchool(store, s, true));
    }

    /**
     * School years of the user's sub-schools, narrowed by sub_school_id when given (an unset id
     * such as -1 matches nothing): SchoolYearsResponse, oldest first.
     */
    private void listSchoolYears(Call c) {
        List<Integer> visible = store.subSchoolIdsOf(c.user);
        String filter = c.query("sub_school_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject y : store.table("school_years").all()) {
            Integer sub = Json.integer(y, "sub_school_id");
            if (sub == null || !visible.contains(sub)) continue;
            if (filter != null && !filter.isEmpty() && !filter.equals(String.valueOf(sub))) continue;
            items.add(Views.schoolYear(store, y));
        }
        items.sort((a, b) -> Long.compare(Json.number(a, "starts", 0), Json.number(b, "starts", 0)));
        c.json(c.page(c.sorted(items)));
    }

    private void getSchoolYear(Call c) {
        JsonObject y = store.table("school_years").get(c.pathInt("id"));
        if (y == null || !store.subSchoolIdsOf(c.user).contains(Json.integer(y, "sub_school_id"))) {
            throw fail(404, "School year not found");
        }
        c.json(Views.schoolYear(store, y));
    }

    /** The individual-teacher records of the user (own for an individual teacher, enrolled-with for a student): IndividualTeacherResponse. */
    private void listIndividualTeachers(Call c) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject t : store.individualTeachersOf(c.user)) items.add(Views.individualTeacher(t));
        c.json(c.page(items));
    }

    /** By the teacher's user id, which is the id the app keeps as its individual teacher id (from user_id of the list). */
    private void getIndividualTeacher(Call c) {
        int userId = c.pathInt("id");
        JsonObject t = store.individualTeachersOf(c.user).stream()
                .filter(x -> Json.integer(x, "user_id", -1) == userId).findFirst().orElse(null);
        if (t == null) throw fail(404, "Individual teacher not found");
        c.json(Views.individualTeacher(t));
    }

    /** {"validate":{"school_code"}}: 200 for an enrollable sub-school code or individual-teacher code. */
    private void validateSchoolCode(Call c) {
        String code = Json.text(c.section("validate"), "school_code");
        if (code == null) throw fail(400, "The school code is required");
        if (subSchoolByCode(store, code) == null && individualTeacherByCode(store, code) == null) {
            throw fail(404, "This school code is not valid");
        }
        c.ok();
    }

    static JsonObject subSchoolByCode(Store store, String code) {
        return store.table("sub_schools").first(s -> code.equalsIgnoreCase(Json.str(s, "school_code"))
                && !"false".equals(Json.str(s, "enrollable")) && !"false".equals(Json.str(s, "active")));
    }

    static JsonObject individualTeacherByCode(Store store, String code) {
        return store.table("individual_teachers").first(t -> code.equalsIgnoreCase(Json.str(t, "code"))
                && !"false".equals(Json.str(t, "enrollable")));
    }

    /** A new unused join code: the prefix ("S" school, "T" teacher) and five characters. */
    static String newCode(Store store, String prefix) {
        while (true) {
            String code = prefix + Tokens.random().substring(0, 5).toUpperCase(Locale.ROOT);
            if (subSchoolByCode(store, code) == null && individualTeacherByCode(store, code) == null) return code;
        }
    }
}
