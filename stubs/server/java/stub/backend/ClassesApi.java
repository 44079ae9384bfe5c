// Stand-in for the school platform's API server: classes, levels, lessons and class members of schools and individual teachers (shared by every area).
package stub.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stub.backend.Call.fail;

/**
 * Routes auth/school/classes, levels, lessons, class_users and auth/individual-teacher/classes,
 * students. Tables (seed-classes.json): subjects {id,title,sub_school_id}, levels
 * {id,title,subject_id,theme_id,active}, classes {id,title,description,level_id,school_year_id,
 * active}, class_users {id,class_id,user_id}, lessons {id,title,description,class_id,teacher_id,
 * starts,duration,recurring,active}, individual_teacher_classes {id,individual_teacher_id,name,
 * class_code,active,enrollable}, individual_teacher_class_users {id,class_id,user_id}.
 * <p>
 * A school class belongs to a school year and so to a sub-school: staff see the classes of their
 * sub-schools, a student the classes joined, a guardian the children's. An individual teacher's
 * class is seen by its teacher and its students. Id filters of zero or below are the app's mark
 * for "none" (it sends 0 and -1) and filter nothing.
 */
final class ClassesApi {
    private final Store store;

    ClassesApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.get("/auth/school/classes", this::listClasses);
        r.get("/auth/school/classes/{id}", this::getClass);
        r.get("/auth/school/levels", this::listLevels);
        r.get("/auth/school/lessons", this::listLessons);
        r.get("/auth/school/class_users", this::listClassUsers);
        r.get("/auth/individual-teacher/classes", this::listTeacherClasses);
        r.get("/auth/individual-teacher/classes/{id}", this::getTeacherClass);
        r.get("/auth/individual-teacher/students", this::listTeacherStudents);
    }

    // ---- school classes ----

    /** The sub-school of a class (through its school year), or null. */
    static Integer subSchoolOfClass(Store store, JsonObject cls) {
        JsonObject year = cls == null ? null : store.table("school_years").get(Json.integer(cls, "school_year_id"));
        return year == null ? null : Json.integer(year, "sub_school_id");
    }

    /** Ids of the users in a school class. */
    static List<Integer> membersOf(Store store, int classId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject m : store.table("class_users").whereEq("class_id", classId)) ids.add(Json.integer(m, "user_id", 0));
        return ids;
    }

    /** Whether the user may see the school class: staff of its sub-school, a member, or a member's guardian. */
    static boolean canSeeClass(Store store, JsonObject user, JsonObject cls) {
        if (cls == null) return false;
        if (Store.isStaff(user)) return store.subSchoolIdsOf(user).contains(subSchoolOfClass(store, cls));
        List<Integer> members = membersOf(store, Json.integer(cls, "id", 0));
        if (members.contains(Json.integer(user, "id", -1))) return true;
        for (int child : Json.ints(user, "children")) if (members.contains(child)) return true;
        return false;
    }

    /** A visible school class by id, else 404. */
    static JsonObject visibleClass(Store store, JsonObject user, Integer id) {
        JsonObject cls = store.table("classes").get(id);
        if (!canSeeClass(store, user, cls)) throw fail(404, "Class not found");
        return cls;
    }

    /** classByIdResponse.ClassByIdResponse: the class with its Level and SchoolYear. */
    static JsonObject classView(Store store, JsonObject c) {
        JsonObject o = Json.pick(c, "id", "title", "description", "level_id", "school_year_id", "active", "created",
                "created_by", "modified", "modified_by");
        zero(o, "created_by", "modified", "modified_by");
        if (!o.has("active")) o.addProperty("active", true);
        JsonObject level = store.table("levels").get(Json.integer(c, "level_id"));
        if (level != null) o.add("Level", levelPlain(level));
        JsonObject year = store.table("school_years").get(Json.integer(c, "school_year_id"));
        if (year != null) {
            JsonObject y = Json.pick(year, "id", "sub_school_id", "title", "starts", "ends", "active", "created");
            zero(y, "created_by", "modified", "modified_by");
            o.add("SchoolYear", y);
        }
        return o;
    }

    private static JsonObject levelPlain(JsonObject l) {
        JsonObject o = Json.pick(l, "id", "title", "subject_id", "theme_id", "active", "created");
        zero(o, "theme_id", "created_by", "modified", "modified_by");
        if (!o.has("active")) o.addProperty("active", true);
        return o;
    }

    /** Filters: SchoolYear.sub_school_id, school_year_id, level_id (also as school_year_id.level_id); sort_by. */
    private void listClasses(Call c) {
        Integer sub = idFilter(c, "SchoolYear.sub_school_id");
        Integer year = idFilter(c, "school_year_id");
        Integer level = idFilter(c, "school_year_id.level_id");
        if (level == null) level = idFilter(c, "level_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject cls : store.table("classes").all()) {
            if (!canSeeClass(store, c.user, cls)) continue;
            if (sub != null && !sub.equals(subSchoolOfClass(store, cls))) continue;
            if (year != null && !year.equals(Json.integer(cls, "school_year_id"))) continue;
            if (level != null && !level.equals(Json.integer(cls, "level_id"))) continue;
            items.add(classView(store, cls));
        }
        c.json(c.page(c.sorted(items)));
    }

    private void getClass(Call c) {
        c.json(classView(store, visibleClass(store, c.user, c.pathInt("id"))));
    }

    // ---- levels ----

    /** levelsResponse.Level with its Subject. Filters: Subject.sub_school_id, active (1/0). */
    private void listLevels(Call c) {
        List<Integer> visible = store.subSchoolIdsOf(c.user);
        Integer sub = idFilter(c, "Subject.sub_school_id");
        Integer active = c.queryInt("active");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject l : store.table("levels").all()) {
            JsonObject subject = store.table("subjects").get(Json.integer(l, "subject_id"));
            Integer subjectSub = subject == null ? null : Json.integer(subject, "sub_school_id");
            if (subjectSub == null || !visible.contains(subjectSub)) continue;
            if (sub != null && !sub.equals(subjectSub)) continue;
            boolean isActive = !l.has("active") || Json.bool(l, "active");
            if (active != null && isActive != (active != 0)) continue;
            JsonObject o = levelPlain(l);
            JsonObject s = Json.pick(subject, "id", "title", "sub_school_id", "active", "created");
            zero(s, "created_by", "modified", "modified_by");
            o.add("Subject", s);
            items.add(o);
        }
        c.json(c.page(c.sorted(items)));
    }

    // ---- lessons ----

    /** A lesson with its Class (and the class's SchoolYear): lessonsResponse and lessonsByIdResponse. */
    static JsonObject lessonView(Store store, JsonObject l) {
        JsonObject o = Json.pick(l, "id", "title", "description", "class_id", "teacher_id", "starts", "duration",
                "recurring", "conflicts", "active", "created");
        zero(o, "created_by", "modified", "modified_by", "duration");
        for (String f : new String[]{"recurring", "conflicts"}) if (!o.has(f)) o.addProperty(f, false);
        if (!o.has("active")) o.addProperty("active", true);
        if (!o.has("description")) o.addProperty("description", "");
        JsonObject cls = store.table("classes").get(Json.integer(l, "class_id"));
        if (cls != null) o.add("Class", classView(store, cls));
        return o;
    }

    /**
     * Lessons of the classes the user sees; a teacher sees the lessons he teaches. Filters:
     * sub_school_id, Class.level_id, Class.school_year_id, class_id; sort_by (date.asc = by start).
     */
    private void listLessons(Call c) {
        Integer sub = idFilter(c, "sub_school_id");
        Integer level = idFilter(c, "Class.level_id");
        Integer year = idFilter(c, "Class.school_year_id");
        Integer classId = idFilter(c, "class_id");
        boolean teacher = "teacher".equals(Store.role(c.user));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : store.table("lessons").all()) {
            JsonObject cls = store.table("classes").get(Json.integer(l, "class_id"));
            if (!canSeeClass(store, c.user, cls)) continue;
            if (teacher && Json.integer(l, "teacher_id", -1) != c.userId()) continue;
            if (sub != null && !sub.equals(subSchoolOfClass(store, cls))) continue;
            if (level != null && !level.equals(Json.integer(cls, "level_id"))) continue;
            if (year != null && !year.equals(Json.integer(cls, "school_year_id"))) continue;
            if (classId != null && !classId.equals(Json.integer(cls, "id"))) continue;
            rows.add(l);
        }
        if ("date.asc".equals(c.query("sort_by"))) rows.sort((a, b) -> Long.compare(Json.number(a, "starts", 0), Json.number(b, "starts", 0)));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject l : rows) items.add(lessonView(store, l));
        c.json(c.page("date.asc".equals(c.query("sort_by")) ? items : c.sorted(items)));
    }

    // ---- class members ----

    /**
     * Class memberships {id,class_id,user_id,Class} the user sees (staff: their sub-schools';
     * others: their own and their children's). Filters: Class.id[like], user_id (also
     * user.id[like]), sub_school_id and SchoolYear.sub_school_id.
     */
    private void listClassUsers(Call c) {
        Integer classId = idFilter(c, "Class.id[like]");
        Integer userId = idFilter(c, "user_id");
        if (userId == null) userId = idFilter(c, "user.id[like]");
        Integer sub = idFilter(c, "sub_school_id");
        if (sub == null) sub = idFilter(c, "SchoolYear.sub_school_id");
        List<Integer> own = new ArrayList<>(Json.ints(c.user, "children"));
        own.add(c.userId());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : store.table("class_users").all()) {
            JsonObject cls = store.table("classes").get(Json.integer(m, "class_id"));
            if (cls == null) continue;
            boolean mine = own.contains(Json.integer(m, "user_id"));
            if (!mine && !(Store.isStaff(c.user) && store.subSchoolIdsOf(c.user).contains(subSchoolOfClass(store, cls)))) continue;
            if (classId != null && !classId.equals(Json.integer(m, "class_id"))) continue;
            if (userId != null && !userId.equals(Json.integer(m, "user_id"))) continue;
            if (sub != null && !sub.equals(subSchoolOfClass(store, cls))) continue;
            JsonObject o = Json.pick(m, "id", "class_id", "user_id");
            o.add("Class", classView(store, cls));
            JsonObject u = store.user(Json.integer(m, "user_id"));
            if (u != null) o.add("User", Json.pick(u, "id", "username", "full_name"));
            items.add(o);
        }
        c.json(c.page(c.sorted(items)));
    }

    // ---- individual teachers' classes ----

    /** The individual-teacher record that owns a class, or null. */
    static JsonObject teacherOfClass(Store store, JsonObject cls) {
        return cls == null ? null : store.table("individual_teachers").get(Json.integer(cls, "individual_teacher_id"));
    }

    /** Whether the user owns the individual teacher's class or is one of its students. */
    static boolean canSeeTeacherClass(Store store, JsonObject user, JsonObject cls) {
        JsonObject t = teacherOfClass(store, cls);
        if (t == null) return false;
        int uid = Json.integer(user, "id", -1);
        if (Json.integer(t, "user_id", -2) == uid) return true;
        return store.table("individual_teacher_class_users").first(m ->
                Json.integer(m, "class_id", -1) == Json.integer(cls, "id", -2) && Json.integer(m, "user_id", -3) == uid) != null;
    }

    static JsonObject visibleTeacherClass(Store store, JsonObject user, Integer id) {
        JsonObject cls = store.table("individual_teacher_classes").get(id);
        if (!canSeeTeacherClass(store, user, cls)) throw fail(404, "Class not found");
        return cls;
    }

    /** individualTeacherClassResponse.IndividualTeacherClass: user_id is the teacher's user. */
    static JsonObject teacherClassView(Store store, JsonObject cls, boolean withTeacher) {
        JsonObject o = Json.pick(cls, "id", "name", "class_code", "active", "enrollable", "created");
        zero(o, "created_by", "modified", "modified_by");
        for (String f : new String[]{"active", "enrollable"}) if (!o.has(f)) o.addProperty(f, true);
        JsonObject t = teacherOfClass(store, cls);
        if (t != null) {
            o.addProperty("user_id", Json.integer(t, "user_id", 0));
            if (withTeacher) o.add("IndividualTeacherDetail", Views.individualTeacher(t));
        }
        return o;
    }

    /** Classes the user sees; sub_school_id (the app's "teacher id": the teacher's user id) narrows them. */
    private void listTeacherClasses(Call c) {
        Integer teacher = idFilter(c, "sub_school_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject cls : store.table("individual_teacher_classes").all()) {
            if (!canSeeTeacherClass(store, c.user, cls)) continue;
            if (teacher != null && Json.integer(teacherOfClass(store, cls), "user_id", -1) != teacher) continue;
            items.add(teacherClassView(store, cls, true));
        }
        c.json(c.page(c.sorted(items)));
    }

    private void getTeacherClass(Call c) {
        c.json(teacherClassView(store, visibleTeacherClass(store, c.user, c.pathInt("id")), true));
    }

    /** Students of the signed-in teacher's classes {id,class_id,user_id,IndividualTeacherClass}; user.id[like] narrows to one user. */
    private void listTeacherStudents(Call c) {
        Integer userId = idFilter(c, "user.id[like]");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : store.table("individual_teacher_class_users").all()) {
            JsonObject cls = store.table("individual_teacher_classes").get(Json.integer(m, "class_id"));
            JsonObject t = teacherOfClass(store, cls);
            if (t == null || Json.integer(t, "user_id", -1) != c.userId()) continue;
            if (userId != null && !userId.equals(Json.integer(m, "user_id"))) continue;
            JsonObject o = Json.pick(m, "id", "class_id", "user_id");
            o.add("IndividualTeacherClass", teacherClassView(store, cls, false));
            items.add(o);
        }
        c.json(c.page(c.sorted(items)));
    }

    // ---- helpers ----

    /** An id query parameter, null when absent, not a number, or zero or below. */
    static Integer idFilter(Call c, String name) {
        Integer v = c.queryInt(name);
        return v == null || v <= 0 ? null : v;
    }

    static void zero(JsonObject o, String... fields) {
        for (String f : fields) if (!o.has(f)) o.addProperty(f, 0);
    }
}
