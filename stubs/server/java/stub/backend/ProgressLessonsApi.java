// Stand-in for the school platform's API server: progress (attempts with their filters and average, the modules, activities and skill types behind them), online lessons and the user's notifications.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.Call.fail;
import static stub.backend.ClassesApi.idFilter;
import static stub.backend.ClassesApi.zero;

/**
 * Routes the GET side of auth/pkg/attempts (the readers post into the same "attempts" table),
 * auth/pkg/attempts/modules and /activities, auth/pkg/modules/{id}, auth/pkg/activities/{id},
 * auth/pkg/skilltypes, /auth/school-features/online_lessons (GET, POST, PUT and DELETE {id}) and
 * auth/user/notifications. Tables (seed-progress-lessons.json): skill_types {id,title}, modules
 * {id,package_id,title}, activities {id,module_id,skill_type_id,title,idref}, attempts
 * {id,user_id,activity_id,score,answers,device_id,created}, online_lessons {id,class_id,type_id
 * (1 school class, 2 individual teacher's class),sub_school_id,name,description,video_stream_url},
 * notifications {id,user_id,message,priority,seen,sticky,created}.
 * <p>
 * Attempts are seen by their user, the user's guardian, staff of the user's sub-schools and the
 * individual teacher the user is enrolled with. The list's "avg" is the mean score of every
 * attempt the filters keep, not only of the page.
 */
final class ProgressLessonsApi {
    private final Store store;

    ProgressLessonsApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.get("/auth/pkg/attempts", this::listAttempts);
        r.get("/auth/pkg/attempts/modules", this::listAttemptModules);
        r.get("/auth/pkg/attempts/activities", this::listAttemptActivities);
        r.get("/auth/pkg/modules/{id}", this::getModule);
        r.get("/auth/pkg/activities/{id}", this::getActivity);
        r.get("/auth/pkg/skilltypes", this::listSkillTypes);
        r.get("/auth/school-features/online_lessons", this::listOnlineLessons);
        r.post("/auth/school-features/online_lessons", this::createOnlineLesson);
        r.put("/auth/school-features/online_lessons/{id}", this::editOnlineLesson);
        r.delete("/auth/school-features/online_lessons/{id}", this::deleteOnlineLesson);
        r.get("/auth/user/notifications", this::listNotifications);
    }

    // ---- attempts ----

    /** Whether the caller may see the attempts of that user. */
    private boolean seesAttemptsOf(JsonObject caller, JsonObject user) {
        if (user == null) return false;
        int uid = Json.integer(user, "id", -1);
        if (uid == Json.integer(caller, "id", -2) || Json.ints(caller, "children").contains(uid)) return true;
        if (Store.isStaff(caller)) {
            for (int s : Json.ints(user, "sub_school_ids")) if (store.subSchoolIdsOf(caller).contains(s)) return true;
        }
        if ("individual teacher".equals(Store.role(caller))) return store.canSee(caller, user);
        return false;
    }

    /** The attempts the caller sees that pass the query's filters, newest first unless sort_by says otherwise. */
    private List<JsonObject> filteredAttempts(Call c) {
        Long from = longFilter(c, "created[gte]");
        Long to = longFilter(c, "created[lte]");
        Integer sub = idFilter(c, "sub_school_id");
        Integer year = idFilter(c, "school_year_id");
        Integer level = idFilter(c, "level_id");
        Integer classId = idFilter(c, "class_id");
        Integer userId = idFilter(c, "class_user_id");
        if (userId == null) userId = idFilter(c, "user_id");
        Integer packageId = idFilter(c, "Activity.Module.Package.id");
        Integer moduleId = idFilter(c, "Activity.Module.id");
        Integer activityId = idFilter(c, "Activity.id");
        if (activityId == null) activityId = idFilter(c, "activity_id");
        Integer skillId = idFilter(c, "Activity.SkillType.id");
        boolean individual = "individual teacher".equals(Store.role(c.user));

        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.table("attempts").all()) {
            JsonObject user = store.user(Json.integer(a, "user_id"));
            JsonObject activity = store.table("activities").get(Json.integer(a, "activity_id"));
            JsonObject module = activity == null ? null : store.table("modules").get(Json.integer(activity, "module_id"));
            if (module == null || !seesAttemptsOf(c.user, user)) continue;
            int uid = Json.integer(user, "id", 0);
            long created = Json.number(a, "created", 0);
            if (from != null && created < from) continue;
            if (to != null && created > to) continue;
            if (sub != null && Store.isStaff(c.user) && !Json.ints(user, "sub_school_ids").contains(sub)) continue;
            if (userId != null && userId != uid) continue;
            if (packageId != null && !packageId.equals(Json.integer(module, "package_id"))) continue;
            if (moduleId != null && !moduleId.equals(Json.integer(module, "id"))) continue;
            if (activityId != null && !activityId.equals(Json.integer(activity, "id"))) continue;
            if (skillId != null && !skillId.equals(Json.integer(activity, "skill_type_id"))) continue;
            if (classId != null && !(individual ? teacherClassMembers(classId) : ClassesApi.membersOf(store, classId)).contains(uid)) continue;
            if ((year != null || level != null) && !inSchoolClass(uid, year, level)) continue;
            out.add(a);
        }
        out.sort((x, y) -> Long.compare(Json.number(y, "created", 0), Json.number(x, "created", 0)));
        return out;
    }

    private List<Integer> teacherClassMembers(int classId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject m : store.table("individual_teacher_class_users").whereEq("class_id", classId)) {
            ids.add(Json.integer(m, "user_id", 0));
        }
        return ids;
    }

    /** Whether the user is in a school class of that school year and/or level. */
    private boolean inSchoolClass(int userId, Integer year, Integer level) {
        for (JsonObject m : store.table("class_users").whereEq("user_id", userId)) {
            JsonObject cls = store.table("classes").get(Json.integer(m, "class_id"));
            if (cls == null) continue;
            if (year != null && !year.equals(Json.integer(cls, "school_year_id"))) continue;
            if (level != null && !level.equals(Json.integer(cls, "level_id"))) continue;
            return true;
        }
        return false;
    }

    /**
     * Filters: created[gte]/[lte] (epoch seconds), sub_school_id (staff), school_year_id, level_id,
     * class_id, class_user_id or user_id, Activity.Module.Package.id, Activity.Module.id,
     * Activity.id or activity_id, Activity.SkillType.id; sort_by. Paged AttemptsResponse with "avg".
     */
    private void listAttempts(Call c) {
        List<JsonObject> rows = filteredAttempts(c);
        double sum = 0;
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : rows) {
            sum += Json.number(a, "score", 0);
            items.add(attemptView(a));
        }
        JsonObject page = c.page(c.sorted(items));
        page.addProperty("avg", rows.isEmpty() ? 0 : sum / rows.size());
        c.json(page);
    }

    private JsonObject attemptView(JsonObject a) {
        JsonObject o = Json.pick(a, "id", "activity_id", "user_id", "score", "answers", "created");
        o.addProperty("device_id", Json.integer(a, "device_id", 0));
        o.addProperty("created_by", Json.integer(a, "user_id", 0));
        zero(o, "modified", "modified_by");
        o.add("Activity", activityView(store.table("activities").get(Json.integer(a, "activity_id")), true));
        return o;
    }

    /** An activity with its SkillType and, when asked, its Module (which carries its Package). */
    private JsonObject activityView(JsonObject act, boolean withModule) {
        JsonObject o = Json.pick(act, "id", "module_id", "skill_type_id", "title", "idref", "category", "keywords",
                "weight", "elecs_attempts", "created");
        for (String f : new String[]{"idref", "category", "keywords"}) if (!o.has(f)) o.addProperty(f, "");
        if (!o.has("weight")) o.addProperty("weight", 1);
        zero(o, "elecs_attempts", "created", "created_by", "modified", "modified_by");
        JsonObject skill = store.table("skill_types").get(Json.integer(act, "skill_type_id"));
        if (skill != null) o.add("SkillType", skillTypeView(skill));
        if (withModule) o.add("Module", moduleView(store.table("modules").get(Json.integer(act, "module_id"))));
        return o;
    }

    private static JsonObject skillTypeView(JsonObject s) {
        JsonObject o = Json.pick(s, "id", "title", "created");
        o.addProperty("active", !s.has("active") || Json.bool(s, "active"));
        zero(o, "created", "created_by", "modified", "modified_by");
        return o;
    }

    /** A module with its Package. */
    private JsonObject moduleView(JsonObject m) {
        JsonObject o = Json.pick(m, "id", "package_id", "title", "created");
        zero(o, "created", "created_by", "modified", "modified_by");
        JsonObject p = store.table("packages").get(Json.integer(m, "package_id"));
        JsonObject pkg = p == null ? Json.obj("id", Json.integer(m, "package_id"), "title", "") : Json.pick(p, "id", "title", "created");
        zero(pkg, "created", "created_by", "modified", "modified_by");
        o.add("Package", pkg);
        return o;
    }

    /** The distinct modules of the attempts the caller sees (sub_school_id, package_id narrow them). */
    private void listAttemptModules(Call c) {
        Integer packageId = idFilter(c, "package_id");
        Map<Integer, JsonObject> modules = new LinkedHashMap<>();
        for (JsonObject a : filteredAttempts(c)) {
            JsonObject act = store.table("activities").get(Json.integer(a, "activity_id"));
            JsonObject m = store.table("modules").get(Json.integer(act, "module_id"));
            if (packageId != null && !packageId.equals(Json.integer(m, "package_id"))) continue;
            modules.putIfAbsent(Json.integer(m, "id"), moduleView(m));
        }
        c.json(c.page(new ArrayList<>(modules.values())));
    }

    /** The distinct activities of the attempts the caller sees (sub_school_id, module_id narrow them). */
    private void listAttemptActivities(Call c) {
        Integer moduleId = idFilter(c, "module_id");
        Map<Integer, JsonObject> activities = new LinkedHashMap<>();
        for (JsonObject a : filteredAttempts(c)) {
            JsonObject act = store.table("activities").get(Json.integer(a, "activity_id"));
            if (moduleId != null && !moduleId.equals(Json.integer(act, "module_id"))) continue;
            activities.putIfAbsent(Json.integer(act, "id"), activityView(act, true));
        }
        c.json(c.page(new ArrayList<>(activities.values())));
    }

    /** ModuleByIdResponse: the module with its Package and Activities. */
    private void getModule(Call c) {
        JsonObject m = store.table("modules").get(c.pathInt("id"));
        if (m == null) throw fail(404, "Module not found");
        JsonObject o = moduleView(m);
        JsonArray acts = new JsonArray();
        for (JsonObject act : store.table("activities").whereEq("module_id", Json.integer(m, "id"))) acts.add(activityView(act, false));
        o.add("Activities", acts);
        c.json(o);
    }

    /** ActivitiesByIdResponse: the activity with its Module and SkillType. */
    private void getActivity(Call c) {
        JsonObject act = store.table("activities").get(c.pathInt("id"));
        if (act == null) throw fail(404, "Activity not found");
        c.json(activityView(act, true));
    }

    private void listSkillTypes(Call c) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject s : store.table("skill_types").all()) items.add(skillTypeView(s));
        c.json(c.page(c.sorted(items)));
    }

    private static Long longFilter(Call c, String name) {
        String v = c.query(name);
        if (v == null || v.isEmpty()) return null;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- online lessons ----

    /** The individual-teacher record of the caller, or null. */
    private JsonObject ownTeacherRecord(JsonObject user) {
        return store.table("individual_teachers").first(t -> Json.integer(t, "user_id", -1) == Json.integer(user, "id", -2));
    }

    /** Whether the caller sees the lesson: members of its class (and their guardians), staff of its sub-school, its individual teacher. */
    private boolean canSeeLesson(JsonObject user, JsonObject lesson) {
        if (Json.integer(lesson, "type_id", 1) == 2) {
            JsonObject cls = store.table("individual_teacher_classes").get(Json.integer(lesson, "class_id"));
            return cls != null && ClassesApi.canSeeTeacherClass(store, user, cls);
        }
        return ClassesApi.canSeeClass(store, user, store.table("classes").get(Json.integer(lesson, "class_id")));
    }

    /** Whether the caller may create, change or delete lessons of that class: staff of its sub-school or the class's own individual teacher. */
    private boolean managesClass(JsonObject user, int typeId, Integer classId) {
        if (typeId == 2) {
            JsonObject cls = store.table("individual_teacher_classes").get(classId);
            JsonObject t = ClassesApi.teacherOfClass(store, cls);
            return t != null && Json.integer(t, "user_id", -1) == Json.integer(user, "id", -2);
        }
        return Store.isStaff(user) && ClassesApi.canSeeClass(store, user, store.table("classes").get(classId));
    }

    private JsonObject lessonView(JsonObject l) {
        JsonObject o = Json.pick(l, "id", "class_id", "type_id", "sub_school_id", "name", "description",
                "video_stream_url", "created", "created_by", "modified", "modified_by");
        o.addProperty("active", Json.integer(l, "active", 1));
        zero(o, "created_by", "modified", "modified_by");
        if (!o.has("description")) o.addProperty("description", "");
        return o;
    }

    /** Lessons the caller sees, newest first; staff's sub_school_id narrows to one sub-school. Paged OnlineLessons. */
    private void listOnlineLessons(Call c) {
        Integer sub = idFilter(c, "sub_school_id");
        List<JsonObject> items = new ArrayList<>();
        List<JsonObject> rows = store.table("online_lessons").all();
        rows.sort((a, b) -> Long.compare(Json.number(b, "created", 0), Json.number(a, "created", 0)));
        for (JsonObject l : rows) {
            if (!canSeeLesson(c.user, l)) continue;
            if (sub != null && Store.isStaff(c.user) && !sub.equals(Json.integer(l, "sub_school_id"))) continue;
            items.add(lessonView(l));
        }
        c.json(c.page(c.sorted(items)));
    }

    /** The class, name and stream URL a lesson needs; 400/403 as the platform answers. */
    private void checkLesson(Call c, JsonObject in, int typeId) {
        if (Json.integer(in, "class_id", 0) <= 0) throw fail(400, "A class is required");
        if (Json.text(in, "name") == null) throw fail(400, "A lesson name is required");
        if (Json.text(in, "video_stream_url") == null) throw fail(400, "A stream link is required");
        if (!managesClass(c.user, typeId, Json.integer(in, "class_id"))) {
            throw fail(403, "You cannot schedule lessons for this class");
        }
    }

    /** CreateOnlineLessonBody {class_id,name,sub_school_id,type_id,video_stream_url,description}. Students are refused. */
    private void createOnlineLesson(Call c) {
        if ("student".equals(Store.role(c.user))) throw fail(403, "Students cannot create online lessons");
        JsonObject in = c.body();
        int typeId = Json.integer(in, "type_id", 1) == 2 ? 2 : 1;
        checkLesson(c, in, typeId);
        JsonObject t = ownTeacherRecord(c.user);
        JsonObject cls = typeId == 2 ? null : store.table("classes").get(Json.integer(in, "class_id"));
        store.table("online_lessons").insert(Json.obj(
                "class_id", Json.integer(in, "class_id"),
                "type_id", typeId,
                "sub_school_id", typeId == 2 ? Json.integer(t, "id") : ClassesApi.subSchoolOfClass(store, cls),
                "name", Json.text(in, "name"),
                "description", Json.str(in, "description") == null ? "" : Json.str(in, "description"),
                "video_stream_url", Json.text(in, "video_stream_url"),
                "active", 1,
                "created", store.now(),
                "created_by", c.userId()));
        c.ok();
    }

    private JsonObject managedLesson(Call c) {
        JsonObject l = store.table("online_lessons").get(c.pathInt("id"));
        if (l == null || !canSeeLesson(c.user, l)) throw fail(404, "Online lesson not found");
        if ("student".equals(Store.role(c.user))
                || !managesClass(c.user, Json.integer(l, "type_id", 1), Json.integer(l, "class_id"))) {
            throw fail(403, "You cannot change this online lesson");
        }
        return l;
    }

    /** EditOnlineLessonBody {class_id,name,video_stream_url,description}. */
    private void editOnlineLesson(Call c) {
        JsonObject l = managedLesson(c);
        JsonObject in = c.body();
        int typeId = Json.integer(l, "type_id", 1);
        checkLesson(c, in, typeId);
        l.addProperty("class_id", Json.integer(in, "class_id"));
        if (typeId == 1) l.addProperty("sub_school_id", ClassesApi.subSchoolOfClass(store, store.table("classes").get(Json.integer(in, "class_id"))));
        l.addProperty("name", Json.text(in, "name"));
        l.addProperty("video_stream_url", Json.text(in, "video_stream_url"));
        l.addProperty("description", Json.str(in, "description") == null ? "" : Json.str(in, "description"));
        l.addProperty("modified", store.now());
        l.addProperty("modified_by", c.userId());
        c.ok();
    }

    private void deleteOnlineLesson(Call c) {
        store.table("online_lessons").remove(Json.integer(managedLesson(c), "id"));
        c.ok();
    }

    // ---- notifications ----

    /** The caller's own notifications, newest first unless sort_by says otherwise: NotificationsResponse. */
    private void listNotifications(Call c) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject n : store.table("notifications").whereEq("user_id", c.userId())) {
            JsonObject o = Json.pick(n, "id", "user_id", "message", "priority", "created", "created_by");
            o.addProperty("seen", Json.bool(n, "seen"));
            o.addProperty("sticky", Json.bool(n, "sticky"));
            zero(o, "created_by");
            if (!o.has("priority")) o.addProperty("priority", "normal");
            items.add(o);
        }
        items.sort((a, b) -> Long.compare(Json.number(b, "created", 0), Json.number(a, "created", 0)));
        c.json(c.page(c.sorted(items)));
    }
}
