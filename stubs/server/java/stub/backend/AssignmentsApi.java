// Stand-in for the school platform's API server: assignments, classwork, homework, writing tasks and students' essays.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stub.backend.Call.fail;

/**
 * Routes auth/pkg/assignments, auth/school/classworks and homeworks, their
 * auth/individual-teacher twins, auth/school-features/essays and student_essays. Tables
 * (seed-assignments.json): assignments {id,activity_id,class_id,lesson_id,deadline,sub_school_id,
 * type_id (1 school class, 2 individual teacher's class),created_by}, classworks and homeworks
 * {id,lesson_id,date,notes}, individual_teacher_classworks and individual_teacher_homeworks
 * {id,class_id,date,notes}, essays {id,class_id,title,description,deadline,sub_school_id,type_id},
 * student_essays {id,essay_id,user_id,essay_text,path,comments,grade}; activities and modules
 * describe the exercises an assignment points at.
 * <p>
 * Rules: what a teacher sets for a class is listed to the class's students; students, guardians
 * and members create, change and delete nothing here; required fields left empty are refused
 * (400); a deadline must lie ahead; a student hands in an essay once and not after its deadline;
 * a grade is 1 to 100 and is what the student then sees.
 */
final class AssignmentsApi {
    private final Store store;

    AssignmentsApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.get("/auth/pkg/assignments", this::listAssignments);
        r.post("/auth/pkg/assignments", this::createAssignments);
        r.put("/auth/pkg/assignments/{id}", this::editAssignment);
        r.delete("/auth/pkg/assignments/{id}", this::deleteAssignment);
        for (String kind : new String[]{"classworks", "homeworks"}) {
            r.get("/auth/school/" + kind, c -> listNotes(c, kind));
            r.post("/auth/school/" + kind, c -> createNote(c, kind));
            r.put("/auth/school/" + kind + "/{id}", c -> editNote(c, kind));
            r.delete("/auth/school/" + kind + "/{id}", c -> deleteNote(c, kind));
            r.get("/auth/individual-teacher/" + kind, c -> listTeacherNotes(c, kind));
            r.post("/auth/individual-teacher/" + kind, c -> createTeacherNote(c, kind));
            r.delete("/auth/individual-teacher/" + kind + "/{id}", c -> deleteTeacherNote(c, kind));
        }
        r.get("/auth/school-features/essays", this::listEssays);
        r.get("/auth/school-features/essays/{id}", c -> c.json(essayView(visibleEssay(c, c.pathInt("id")))));
        r.post("/auth/school-features/essays", this::createEssay);
        r.put("/auth/school-features/essays/{id}", this::editEssay);
        r.delete("/auth/school-features/essays/{id}", this::deleteEssay);
        r.get("/auth/school-features/student_essays", this::listStudentEssays);
        r.get("/auth/school-features/student_essays/{id}", c -> c.json(studentEssayView(visibleStudentEssay(c))));
        r.post("/auth/school-features/student_essays", this::submitEssay);
        r.put("/auth/school-features/student_essays/review/{id}", this::reviewEssay);
    }

    // ---- who may do what ----

    private static void requireTeaching(Call c) {
        String role = Store.role(c.user);
        if (!Store.isStaff(c.user) && !"individual teacher".equals(role)) {
            throw fail(403, "Only teachers can do this");
        }
    }

    /** The class (school or individual teacher's, by kind) is the caller's to manage. */
    private boolean manages(JsonObject user, boolean teacherClass, Integer classId) {
        if (teacherClass) {
            JsonObject t = ClassesApi.teacherOfClass(store, store.table("individual_teacher_classes").get(classId));
            return t != null && Json.integer(t, "user_id", -1) == Json.integer(user, "id", -2);
        }
        return Store.isStaff(user) && ClassesApi.canSeeClass(store, user, store.table("classes").get(classId));
    }

    private boolean sees(JsonObject user, boolean teacherClass, Integer classId) {
        return teacherClass
                ? ClassesApi.canSeeTeacherClass(store, user, store.table("individual_teacher_classes").get(classId))
                : ClassesApi.canSeeClass(store, user, store.table("classes").get(classId));
    }

    /** The owner id a list's sub_school_id filter names: the sub-school, or the individual teacher's user id. */
    private Integer ownerOf(boolean teacherClass, Integer classId) {
        if (teacherClass) {
            JsonObject t = ClassesApi.teacherOfClass(store, store.table("individual_teacher_classes").get(classId));
            return t == null ? null : Json.integer(t, "user_id");
        }
        return ClassesApi.subSchoolOfClass(store, store.table("classes").get(classId));
    }

    private static String required(JsonObject body, String field, String message) {
        String v = Json.text(body, field);
        if (v == null) throw fail(400, message);
        return v;
    }

    private long futureDeadline(JsonObject body, String field) {
        long deadline = Json.number(body, field, 0);
        if (deadline <= 0) throw fail(400, "The deadline is required");
        if (deadline <= store.now()) throw fail(400, "The deadline must be in the future");
        return deadline;
    }

    // ---- assignments ----

    private static boolean isTeacherAssignment(JsonObject a) {
        return Json.integer(a, "type_id", 1) == 2;
    }

    /** assignmentsResponse.SchoolAssignment with its Activity (and the activity's Module). */
    private JsonObject assignmentView(JsonObject a) {
        JsonObject o = Json.pick(a, "id", "activity_id", "class_id", "lesson_id", "deadline", "sub_school_id", "type_id",
                "created", "created_by");
        ClassesApi.zero(o, "lesson_id", "modified", "modified_by");
        JsonObject activity = store.table("activities").get(Json.integer(a, "activity_id"));
        if (activity != null) o.add("Activity", activityView(store, activity));
        return o;
    }

    static JsonObject activityView(Store store, JsonObject activity) {
        JsonObject o = Json.pick(activity, "id", "module_id", "skill_type_id", "title", "idref", "category", "keywords",
                "weight", "elecs_attempts", "created");
        ClassesApi.zero(o, "created_by", "modified", "modified_by");
        JsonObject module = store.table("modules").get(Json.integer(activity, "module_id"));
        if (module != null) {
            JsonObject m = Json.pick(module, "id", "package_id", "title", "created");
            ClassesApi.zero(m, "created_by", "modified", "modified_by");
            o.add("Module", m);
        }
        JsonObject skill = store.table("skill_types").get(Json.integer(activity, "skill_type_id"));
        if (skill != null) o.add("SkillType", Json.pick(skill, "id", "title", "active"));
        return o;
    }

    /** Paged, deadline.desc then id; filters sub_school_id, deadline[gte], deadline[lte]. */
    private void listAssignments(Call c) {
        Integer owner = ClassesApi.idFilter(c, "sub_school_id");
        Integer from = c.queryInt("deadline[gte]");
        Integer to = c.queryInt("deadline[lte]");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : store.table("assignments").all()) {
            boolean teacherClass = isTeacherAssignment(a);
            Integer classId = Json.integer(a, "class_id");
            if (!sees(c.user, teacherClass, classId)) continue;
            if (owner != null && !owner.equals(ownerOf(teacherClass, classId))) continue;
            long deadline = Json.number(a, "deadline", 0);
            if (from != null && deadline < from) continue;
            if (to != null && deadline > to) continue;
            rows.add(a);
        }
        rows.sort(Comparator.<JsonObject>comparingLong(a -> -Json.number(a, "deadline", 0))
                .thenComparingInt(a -> Json.integer(a, "id", 0)));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : rows) items.add(assignmentView(a));
        c.json(c.page(items));
    }

    /**
     * CreateSchoolAssignmentRequestBody {lesson_id, class_id, deadline, activity_ids, sub_school_id,
     * type_id}: one assignment per exercise. A school class needs the lesson taught in it; an
     * individual teacher (type 2) names one of his classes.
     */
    private void createAssignments(Call c) {
        requireTeaching(c);
        JsonObject in = c.body();
        boolean teacherClass = "individual teacher".equals(Store.role(c.user));
        Integer classId = Json.integer(in, "class_id");
        if (classId == null) throw fail(400, "Choose a class");
        Integer lessonId = Json.integer(in, "lesson_id");
        if (teacherClass) {
            if (!manages(c.user, true, classId)) throw fail(404, "Class not found");
        } else {
            if (lessonId == null) throw fail(400, "Choose a lesson");
            JsonObject lesson = store.table("lessons").get(lessonId);
            if (lesson == null || !classId.equals(Json.integer(lesson, "class_id"))) throw fail(400, "The lesson is not taught in this class");
            if (!manages(c.user, false, classId)) throw fail(404, "Class not found");
        }
        List<Integer> activityIds = new ArrayList<>();
        JsonElement ids = in.get("activity_ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                Integer id = e.isJsonPrimitive() && e.getAsString().trim().matches("\\d+") ? Integer.valueOf(e.getAsString().trim()) : null;
                if (id == null || store.table("activities").get(id) == null) throw fail(400, "Unknown exercise " + e);
                activityIds.add(id);
            }
        }
        if (activityIds.isEmpty()) throw fail(400, "Choose at least one exercise");
        long deadline = futureDeadline(in, "deadline");
        for (int activityId : activityIds) {
            store.table("assignments").insert(Json.obj(
                    "activity_id", activityId,
                    "class_id", classId,
                    "lesson_id", teacherClass ? null : lessonId,
                    "deadline", deadline,
                    "sub_school_id", ownerOf(teacherClass, classId),
                    "type_id", teacherClass ? 2 : 1,
                    "created_by", c.userId()));
        }
        c.ok();
    }

    private JsonObject managedAssignment(Call c) {
        requireTeaching(c);
        JsonObject a = store.table("assignments").get(c.pathInt("id"));
        if (a == null || !manages(c.user, isTeacherAssignment(a), Json.integer(a, "class_id"))) throw fail(404, "Assignment not found");
        return a;
    }

    /** EditAssignmentBody {deadline}. */
    private void editAssignment(Call c) {
        JsonObject a = managedAssignment(c);
        a.addProperty("deadline", futureDeadline(c.body(), "deadline"));
        a.addProperty("modified", store.now());
        c.ok();
    }

    private void deleteAssignment(Call c) {
        store.table("assignments").remove(Json.integer(managedAssignment(c), "id"));
        c.ok();
    }

    // ---- classwork and homework of school lessons ----

    private JsonObject noteView(JsonObject n) {
        JsonObject o = Json.pick(n, "id", "lesson_id", "date", "notes", "created", "created_by", "modified", "modified_by");
        ClassesApi.zero(o, "created_by", "modified", "modified_by");
        JsonObject lesson = store.table("lessons").get(Json.integer(n, "lesson_id"));
        if (lesson != null) o.add("Lesson", ClassesApi.lessonView(store, lesson));
        return o;
    }

    private JsonObject lessonClass(JsonObject note) {
        JsonObject lesson = store.table("lessons").get(Json.integer(note, "lesson_id"));
        return lesson == null ? null : store.table("classes").get(Json.integer(lesson, "class_id"));
    }

    /** Paged, newest date first; filter Lesson.Class.school_year_id. */
    private void listNotes(Call c, String kind) {
        Integer year = ClassesApi.idFilter(c, "Lesson.Class.school_year_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : store.table(kind).all()) {
            JsonObject cls = lessonClass(n);
            if (!ClassesApi.canSeeClass(store, c.user, cls)) continue;
            if (year != null && !year.equals(Json.integer(cls, "school_year_id"))) continue;
            rows.add(n);
        }
        rows.sort(Comparator.comparingLong(n -> -Json.number(n, "date", 0)));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject n : rows) items.add(noteView(n));
        c.json(c.page(items));
    }

    private static long noteDate(JsonObject in) {
        long date = Json.number(in, "date", 0);
        if (date <= 0) throw fail(400, "The date is required");
        return date;
    }

    /** CreateClassWorkNotes / CreateHomeWorkNotes {date, lesson_id, notes}. */
    private void createNote(Call c, String kind) {
        requireTeaching(c);
        JsonObject in = c.body();
        Integer lessonId = Json.integer(in, "lesson_id");
        if (lessonId == null) throw fail(400, "Choose a lesson");
        JsonObject lesson = store.table("lessons").get(lessonId);
        if (lesson == null || !manages(c.user, false, Json.integer(lesson, "class_id"))) throw fail(404, "Lesson not found");
        String notes = required(in, "notes", "The notes are required");
        store.table(kind).insert(Json.obj("lesson_id", lessonId, "date", noteDate(in), "notes", notes, "created_by", c.userId()));
        c.ok();
    }

    private JsonObject managedNote(Call c, String kind) {
        requireTeaching(c);
        JsonObject n = store.table(kind).get(c.pathInt("id"));
        JsonObject cls = n == null ? null : lessonClass(n);
        if (cls == null || !manages(c.user, false, Json.integer(cls, "id"))) throw fail(404, "Not found");
        return n;
    }

    /** EditClassWorkBody / EditHomeWorkBody {date, notes}; an individual teacher edits his own classes' item here too. */
    private void editNote(Call c, String kind) {
        JsonObject n = "individual teacher".equals(Store.role(c.user)) ? managedTeacherNote(c, kind) : managedNote(c, kind);
        JsonObject in = c.body();
        String notes = required(in, "notes", "The notes are required");
        n.addProperty("date", noteDate(in));
        n.addProperty("notes", notes);
        n.addProperty("modified", store.now());
        n.addProperty("modified_by", c.userId());
        c.ok();
    }

    private void deleteNote(Call c, String kind) {
        store.table(kind).remove(Json.integer(managedNote(c, kind), "id"));
        c.ok();
    }

    // ---- classwork and homework of individual teachers' classes ----

    private JsonObject teacherNoteView(JsonObject n) {
        JsonObject o = Json.pick(n, "id", "class_id", "date", "notes", "created", "created_by", "modified", "modified_by");
        ClassesApi.zero(o, "created_by", "modified", "modified_by");
        JsonObject cls = store.table("individual_teacher_classes").get(Json.integer(n, "class_id"));
        if (cls != null) o.add("IndividualTeacherClass", ClassesApi.teacherClassView(store, cls, false));
        return o;
    }

    /** Paged, newest date first; sub_school_id (the teacher's user id) narrows them. */
    private void listTeacherNotes(Call c, String kind) {
        Integer owner = ClassesApi.idFilter(c, "sub_school_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : store.table("individual_teacher_" + kind).all()) {
            Integer classId = Json.integer(n, "class_id");
            if (!sees(c.user, true, classId)) continue;
            if (owner != null && !owner.equals(ownerOf(true, classId))) continue;
            rows.add(n);
        }
        rows.sort(Comparator.comparingLong(n -> -Json.number(n, "date", 0)));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject n : rows) items.add(teacherNoteView(n));
        c.json(c.page(items));
    }

    /** {date, class_id, notes}. */
    private void createTeacherNote(Call c, String kind) {
        requireTeaching(c);
        JsonObject in = c.body();
        Integer classId = Json.integer(in, "class_id");
        if (classId == null) throw fail(400, "Choose a class");
        if (!manages(c.user, true, classId)) throw fail(404, "Class not found");
        String notes = required(in, "notes", "The notes are required");
        store.table("individual_teacher_" + kind).insert(Json.obj("class_id", classId, "date", noteDate(in), "notes", notes,
                "created_by", c.userId()));
        c.ok();
    }

    private JsonObject managedTeacherNote(Call c, String kind) {
        requireTeaching(c);
        JsonObject n = store.table("individual_teacher_" + kind).get(c.pathInt("id"));
        if (n == null || !manages(c.user, true, Json.integer(n, "class_id"))) throw fail(404, "Not found");
        return n;
    }

    private void deleteTeacherNote(Call c, String kind) {
        store.table("individual_teacher_" + kind).remove(Json.integer(managedTeacherNote(c, kind), "id"));
        c.ok();
    }

    // ---- writing tasks ----

    private static boolean isTeacherEssay(JsonObject e) {
        return Json.integer(e, "type_id", 1) == 2;
    }

    private static JsonObject essayView(JsonObject e) {
        JsonObject o = Json.pick(e, "id", "class_id", "title", "description", "deadline", "sub_school_id", "type_id",
                "created", "created_by", "modified", "modified_by");
        ClassesApi.zero(o, "sub_school_id", "created_by", "modified", "modified_by");
        return o;
    }

    private JsonObject visibleEssay(Call c, Integer id) {
        JsonObject e = store.table("essays").get(id);
        if (e == null || !sees(c.user, isTeacherEssay(e), Json.integer(e, "class_id"))) throw fail(404, "Essay not found");
        return e;
    }

    private JsonObject managedEssay(Call c) {
        requireTeaching(c);
        JsonObject e = store.table("essays").get(c.pathInt("id"));
        if (e == null || !manages(c.user, isTeacherEssay(e), Json.integer(e, "class_id"))) throw fail(404, "Essay not found");
        return e;
    }

    /** Paged by deadline; filters sub_school_id (the owner) and class_id. */
    private void listEssays(Call c) {
        Integer owner = ClassesApi.idFilter(c, "sub_school_id");
        Integer classId = ClassesApi.idFilter(c, "class_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject e : store.table("essays").all()) {
            boolean teacherClass = isTeacherEssay(e);
            Integer cls = Json.integer(e, "class_id");
            if (!sees(c.user, teacherClass, cls)) continue;
            if (owner != null && !owner.equals(ownerOf(teacherClass, cls))) continue;
            if (classId != null && !classId.equals(cls)) continue;
            items.add(essayView(e));
        }
        items.sort(Comparator.comparingLong(e -> Json.number(e, "deadline", 0)));
        c.json(c.page(items));
    }

    /** CreateTeacherEssay {class_id, deadline, description, sub_school_id, title} -> EssayPostResponse. */
    private void createEssay(Call c) {
        requireTeaching(c);
        JsonObject in = c.body();
        boolean teacherClass = "individual teacher".equals(Store.role(c.user));
        String title = required(in, "title", "The title is required");
        String description = required(in, "description", "The description is required");
        Integer classId = Json.integer(in, "class_id");
        if (classId == null || classId <= 0) throw fail(400, "Choose a class");
        if (!manages(c.user, teacherClass, classId)) throw fail(404, "Class not found");
        long deadline = futureDeadline(in, "deadline");
        JsonObject e = store.table("essays").insert(Json.obj(
                "class_id", classId, "title", title, "description", description, "deadline", deadline,
                "sub_school_id", ownerOf(teacherClass, classId), "type_id", teacherClass ? 2 : 1, "created_by", c.userId()));
        c.json(essayView(e));
    }

    /** EditEssayBody {class_id, deadline, description, title}. */
    private void editEssay(Call c) {
        JsonObject e = managedEssay(c);
        JsonObject in = c.body();
        String title = required(in, "title", "The title is required");
        String description = required(in, "description", "The description is required");
        long deadline = futureDeadline(in, "deadline");
        e.addProperty("title", title);
        e.addProperty("description", description);
        e.addProperty("deadline", deadline);
        e.addProperty("modified", store.now());
        e.addProperty("modified_by", c.userId());
        c.ok();
    }

    private void deleteEssay(Call c) {
        JsonObject e = managedEssay(c);
        int id = Json.integer(e, "id", 0);
        for (JsonObject s : store.table("student_essays").whereEq("essay_id", id)) store.table("student_essays").remove(Json.integer(s, "id"));
        store.table("essays").remove(id);
        c.ok();
    }

    // ---- students' essays ----

    /** studentEssaysResponse.StudentEssayItem / StudentEssayById (grade and comments absent until reviewed). */
    private static JsonObject studentEssayView(JsonObject s) {
        JsonObject o = Json.pick(s, "id", "essay_id", "user_id", "essay_text", "path", "comments", "grade", "created",
                "created_by", "modified", "modified_by");
        ClassesApi.zero(o, "created_by", "modified", "modified_by");
        return o;
    }

    /** The essay's teachers see every hand-in; a student only his own. */
    private boolean seesStudentEssay(JsonObject user, JsonObject s) {
        JsonObject e = store.table("essays").get(Json.integer(s, "essay_id"));
        if (e == null) return false;
        if (Json.integer(s, "user_id", -1) == Json.integer(user, "id", -2)
                || Json.ints(user, "children").contains(Json.integer(s, "user_id"))) return true;
        return manages(user, isTeacherEssay(e), Json.integer(e, "class_id"));
    }

    private JsonObject visibleStudentEssay(Call c) {
        JsonObject s = store.table("student_essays").get(c.pathInt("id"));
        if (s == null || !seesStudentEssay(c.user, s)) throw fail(404, "Essay not found");
        return s;
    }

    /** Filter essay_id. */
    private void listStudentEssays(Call c) {
        Integer essayId = ClassesApi.idFilter(c, "essay_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject s : store.table("student_essays").all()) {
            if (essayId != null && !essayId.equals(Json.integer(s, "essay_id"))) continue;
            if (seesStudentEssay(c.user, s)) items.add(studentEssayView(s));
        }
        c.json(c.page(items));
    }

    /** CreateStudentEssay {essay_id, essay_text}: a student of the essay's class, once, before the deadline. */
    private void submitEssay(Call c) {
        if (!"student".equals(Store.role(c.user))) throw fail(403, "Only students hand in essays");
        JsonObject in = c.body();
        Integer essayId = Json.integer(in, "essay_id");
        if (essayId == null) throw fail(400, "The essay is required");
        JsonObject e = visibleEssay(c, essayId);
        String text = required(in, "essay_text", "The essay is empty");
        if (Json.number(e, "deadline", 0) <= store.now()) throw fail(400, "The deadline for this essay has passed");
        if (store.table("student_essays").first(s -> essayId.equals(Json.integer(s, "essay_id"))
                && Json.integer(s, "user_id", -1) == c.userId()) != null) throw fail(409, "This essay has already been handed in");
        store.table("student_essays").insert(Json.obj(
                "essay_id", essayId, "user_id", c.userId(), "essay_text", text,
                "path", "student_essays/" + essayId + "/" + c.userId() + ".txt", "created_by", c.userId()));
        c.ok();
    }

    /** SubmitMarkedStudentEssay {grade, comments, essay_text}: the essay's teacher grades a hand-in. */
    private void reviewEssay(Call c) {
        requireTeaching(c);
        JsonObject s = store.table("student_essays").get(c.pathInt("id"));
        JsonObject e = s == null ? null : store.table("essays").get(Json.integer(s, "essay_id"));
        if (e == null || !manages(c.user, isTeacherEssay(e), Json.integer(e, "class_id"))) throw fail(404, "Essay not found");
        JsonObject in = c.body();
        Integer grade = Json.integer(in, "grade");
        if (grade == null || grade < 1 || grade > 100) throw fail(400, "The grade must be between 1 and 100");
        String comments = required(in, "comments", "The comments are required");
        s.addProperty("grade", grade);
        s.addProperty("comments", comments);
        String text = Json.text(in, "essay_text");
        if (text != null) s.addProperty("essay_text", text);
        s.addProperty("modified", store.now());
        s.addProperty("modified_by", c.userId());
        c.ok();
    }
}
