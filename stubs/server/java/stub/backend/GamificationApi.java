// Stand-in for the school platform's API server: the gamification service (missions, badges, stars, stats, avatars, themes) and the look-ups its screens use.
package stub.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static stub.backend.Call.fail;

/**
 * Routes under auth/gamification, plus subjects, the user list and a package by id (classes and
 * their members: {@link ClassesApi}). Class missions belong to a school class (type_id 1, owner =
 * sub-school) or an individual-teacher class (type_id 2); assigning one gives each student of the
 * class a user mission, which is what the student's list shows. Awarded badges land in
 * user_badges; unlocking a theme spends the student's elecs. Tables (seed-gamification.json):
 * missions, mission_categories, class_missions, user_missions, badges, user_badges, user_stats,
 * user_stars, avatar_zones, avatar_parts, avatar_themes, user_themes, user_avatars, and
 * platform_roles (the platform's role ids that the user pickers send).
 */
final class GamificationApi {
    private static final Set<String> MISSION_STAFF = Set.of("school master", "school manager", "individual teacher");
    private static final Set<String> BADGE_STAFF = Set.of("teacher", "school master", "school manager", "individual teacher");

    private final Store store;

    GamificationApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.get("/auth/gamification/class/missions", this::listClassMissions);
        r.post("/auth/gamification/class/missions", this::createClassMission);
        r.delete("/auth/gamification/class/missions/{id}", this::deleteClassMission);
        r.get("/auth/gamification/user/missions", this::listUserMissions);
        r.get("/auth/gamification/missions", this::listMissions);
        r.get("/auth/gamification/badges", this::listBadges);
        r.get("/auth/gamification/user/badges", this::listUserBadges);
        r.post("/auth/gamification/user/badges", this::awardBadge);
        r.get("/auth/gamification/user/stars", c -> c.json(c.page(c.sorted(store.table("user_stars").whereEq("user_id", c.userId())))));
        r.get("/auth/gamification/user/stats", c -> c.json(c.page(List.of(stats(c.userId())))));
        r.get("/auth/gamification/avatar/user", this::getAvatar);
        r.post("/auth/gamification/avatar/user", this::saveAvatar);
        r.get("/auth/gamification/avatar/parts", this::listAvatarParts);
        r.get("/auth/gamification/avatar/themes", this::listThemes);
        r.get("/auth/gamification/avatar/user/themes", c -> c.json(c.page(store.table("user_themes").whereEq("user_id", c.userId()))));
        r.post("/auth/gamification/avatar/user/themes", this::unlockTheme);
        r.get("/auth/school/subjects", this::listSubjects);
        r.get("/auth/user/users", this::listUsers);
        r.get("/auth/pkg/packages/{id}", this::getPackage);
    }

    // ---- missions ----

    /**
     * A student sees the missions of the classes he is in; a school's staff those of the
     * sub-school in sub_school_id; an individual teacher those of his own classes.
     */
    private void listClassMissions(Call c) {
        String role = Store.role(c.user);
        Integer subSchool = c.queryInt("sub_school_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject cm : store.table("class_missions").all()) {
            int classId = Json.integer(cm, "class_id", -1);
            boolean school = Json.integer(cm, "type_id", 1) == 1;
            boolean visible;
            if ("student".equals(role)) {
                visible = (school ? Classes.schoolClassIdsOf(store, c.user) : Classes.teacherClassIdsOf(store, c.user)).contains(classId);
            } else if ("individual teacher".equals(role)) {
                visible = !school && Classes.teacherClassIdsOf(store, c.user).contains(classId);
            } else {
                visible = school && subSchool != null && subSchool.equals(Json.integer(cm, "sub_school_id"))
                        && store.subSchoolIdsOf(c.user).contains(subSchool);
            }
            if (visible) items.add(classMission(cm));
        }
        c.json(c.page(c.sorted(items)));
    }

    /** CreateClassMissionBody {class_id, mission_id, sub_school_id (owner), typeId (1 school, 2 individual teacher)}. */
    private void createClassMission(Call c) {
        if (!MISSION_STAFF.contains(Store.role(c.user))) throw fail(403, "You are not allowed to assign missions");
        JsonObject b = c.body();
        JsonObject mission = store.table("missions").get(Json.integer(b, "mission_id"));
        if (mission == null) throw fail(404, "Mission not found");
        int classId = Json.integer(b, "class_id", -1);
        boolean teacher = "individual teacher".equals(Store.role(c.user));
        List<Integer> students;
        Integer owner;
        if (teacher) {
            if (!Classes.teacherClassIdsOf(store, c.user).contains(classId)) throw fail(404, "Class not found");
            students = Classes.studentsOfTeacherClass(store, classId);
            owner = c.userId();
        } else {
            owner = Classes.subSchoolOfClass(store, classId);
            if (owner == null || !store.subSchoolIdsOf(c.user).contains(owner)) throw fail(404, "Class not found");
            students = Classes.studentsOfSchoolClass(store, classId);
        }
        int missionId = Json.integer(mission, "id", 0);
        boolean twice = !store.table("class_missions").where(m -> Json.integer(m, "class_id", -1) == classId
                && Json.integer(m, "mission_id", -1) == missionId && Json.integer(m, "type_id", 1) == (teacher ? 2 : 1)).isEmpty();
        if (twice) throw fail(409, "This mission is already assigned to this class");
        store.table("class_missions").insert(Json.obj("class_id", classId, "mission_id", missionId,
                "sub_school_id", owner, "type_id", teacher ? 2 : 1, "created_by", c.userId()));
        for (int studentId : students) {
            boolean has = !store.table("user_missions").where(m -> Json.integer(m, "user_id", -1) == studentId
                    && Json.integer(m, "mission_id", -1) == missionId).isEmpty();
            if (!has) store.table("user_missions").insert(Json.obj("user_id", studentId, "mission_id", missionId,
                    "sub_school_id", owner, "status", 0, "stars", 0, "elecs", 0));
        }
        c.ok();
    }

    private void deleteClassMission(Call c) {
        JsonObject cm = store.table("class_missions").get(c.pathInt("id"));
        boolean school = cm != null && Json.integer(cm, "type_id", 1) == 1;
        boolean mine = cm != null && ("individual teacher".equals(Store.role(c.user))
                ? !school && Classes.teacherClassIdsOf(store, c.user).contains(Json.integer(cm, "class_id", -1))
                : school && MISSION_STAFF.contains(Store.role(c.user)) && store.subSchoolIdsOf(c.user).contains(Json.integer(cm, "sub_school_id")));
        if (!mine) throw fail(404, "Class mission not found");
        store.table("class_missions").remove(Json.integer(cm, "id"));
        c.ok();
    }

    /** The caller's own mission records, narrowed by mission_id, with the progress his attempts make. */
    private void listUserMissions(Call c) {
        Integer missionId = c.queryInt("mission_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject um : store.table("user_missions").whereEq("user_id", c.userId())) {
            if (missionId != null && missionId != Json.integer(um, "mission_id", -1)) continue;
            JsonObject o = defaults(um.deepCopy(), "created_by", 0, "modified_by", 0);
            JsonObject m = store.table("missions").get(Json.integer(um, "mission_id"));
            o.add("Mission", mission(m));
            o.addProperty("progress", progress(c.userId(), m));
            items.add(o);
        }
        c.json(c.page(items));
    }

    /** The whole percentage of the mission's activities (its params) the user has an attempt for. */
    private long progress(int userId, JsonObject mission) {
        List<Integer> activities = Json.ints(mission, "params");
        long done = activities.stream().filter(a -> store.table("attempts").first(t -> Json.integer(t, "user_id", -1) == userId
                && Json.integer(t, "activity_id", -1) == a) != null).count();
        return activities.isEmpty() ? 0 : Math.round(100.0 * done / activities.size());
    }

    /** The catalogue of missions, narrowed by package_id, each with its MissionCategory. */
    private void listMissions(Call c) {
        Integer packageId = c.queryInt("package_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : store.table("missions").all()) {
            if (packageId != null && packageId != Json.integer(m, "package_id", -1)) continue;
            JsonObject o = mission(m);
            o.add("MissionCategory", store.table("mission_categories").get(Json.integer(m, "category_id")));
            items.add(o);
        }
        c.json(c.page(items));
    }

    private JsonObject classMission(JsonObject cm) {
        JsonObject o = cm.deepCopy();
        o.add("Mission", mission(store.table("missions").get(Json.integer(cm, "mission_id"))));
        return o;
    }

    /** Fills the fields the app's models need non-null (they are hashed) when the row lacks them. */
    private static JsonObject defaults(JsonObject o, Object... keyValues) {
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (!o.has((String) keyValues[i])) o.add((String) keyValues[i], Json.of(keyValues[i + 1]));
        }
        return o;
    }

    private static JsonObject mission(JsonObject m) {
        return m == null ? null : Json.pick(m, "id", "name", "description", "package_id", "category_id", "active", "params", "created");
    }

    // ---- badges and stats ----

    /** The badge catalogue, narrowed by name[like]. */
    private void listBadges(Call c) {
        String like = c.query("name[like]");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject b : store.table("badges").all()) {
            if (like == null || Json.str(b, "name").toLowerCase(Locale.ROOT).contains(like.trim().toLowerCase(Locale.ROOT))) {
                items.add(defaults(b.deepCopy(), "Badge", new JsonObject(), "category", "", "connected", 0, "created_by", 0,
                        "modified", 0, "modified_by", 0, "sub_school_id", 0, "individual_teacher_class_id", 0, "description", "", "logo_path", ""));
            }
        }
        c.json(c.page(c.sorted(items)));
    }

    private void listUserBadges(Call c) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject ub : store.table("user_badges").whereEq("user_id", c.userId())) {
            JsonObject o = ub.deepCopy();
            o.add("Badge", store.table("badges").get(Json.integer(ub, "badge_id")));
            items.add(o);
        }
        c.json(c.page(items));
    }

    /** AssignBadgeBody {badge_id, subject_id, user_id, sub_school_id}: the staff give a student of theirs a badge. */
    private void awardBadge(Call c) {
        if (!BADGE_STAFF.contains(Store.role(c.user))) throw fail(403, "You are not allowed to award badges");
        JsonObject b = c.body();
        JsonObject target = store.user(Json.integer(b, "user_id"));
        if (target == null) throw fail(400, "Choose the user who gets the badge");
        if (!"student".equals(Store.role(target)) || !store.canSee(c.user, target)) throw fail(404, "User not found");
        JsonObject badge = store.table("badges").get(Json.integer(b, "badge_id"));
        if (badge == null) throw fail(404, "Badge not found");
        store.table("user_badges").insert(Json.obj("user_id", Json.integer(target, "id"), "badge_id", Json.integer(badge, "id"),
                "subject_id", Json.integer(b, "subject_id"), "sub_school_id", Json.integer(b, "sub_school_id"), "created_by", c.userId()));
        c.ok();
    }

    /** The user's stats row (elecs, level, game time), made at zero on first use. */
    private JsonObject stats(int userId) {
        List<JsonObject> rows = store.table("user_stats").whereEq("user_id", userId);
        return rows.isEmpty() ? store.table("user_stats").insert(Json.obj("user_id", userId, "elecs", 0, "level", 1, "game_time", 0)) : rows.get(0);
    }

    // ---- avatar and themes ----

    /** The caller's avatar {id, user_id, avatar_parts}; 204 when he has none yet. */
    private void getAvatar(Call c) {
        JsonObject avatar = store.table("user_avatars").first(a -> Json.integer(a, "user_id", -1) == c.userId());
        if (avatar == null) c.bytes(204, "text/html", new byte[0]);
        else c.json(avatar);
    }

    /** UpdateAvatar {avatar_parts}: every part must exist and belong to a free or unlocked theme. */
    private void saveAvatar(Call c) {
        List<Integer> parts = Json.ints(c.body(), "avatar_parts");
        if (parts.isEmpty()) throw fail(400, "Choose the parts of your avatar");
        for (int id : parts) {
            JsonObject part = store.table("avatar_parts").get(id);
            if (part == null) throw fail(400, "Unknown avatar part " + id);
            if (!owns(c.userId(), store.table("avatar_themes").get(Json.integer(part, "theme_id")))) throw fail(403, "This theme is locked");
        }
        JsonObject avatar = store.table("user_avatars").first(a -> Json.integer(a, "user_id", -1) == c.userId());
        if (avatar == null) avatar = store.table("user_avatars").insert(Json.obj("user_id", c.userId()));
        avatar.add("avatar_parts", Json.of(parts));
        c.json(avatar);
    }

    /** Parts narrowed by the repeated id and by theme_id, each with its AvatarZone. */
    private void listAvatarParts(Call c) {
        List<String> ids = c.queryAll("id");
        Integer themeId = c.queryInt("theme_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : store.table("avatar_parts").all()) {
            if (!ids.isEmpty() && !ids.contains(Json.str(p, "id"))) continue;
            if (themeId != null && themeId != Json.integer(p, "theme_id", -1)) continue;
            JsonObject o = p.deepCopy();
            o.add("AvatarZone", store.table("avatar_zones").get(Json.integer(p, "zone_id")));
            items.add(o);
        }
        c.json(c.page(items));
    }

    private void listThemes(Call c) {
        Integer active = c.queryInt("active");
        c.json(c.page(store.table("avatar_themes").where(t -> active == null || Json.bool(t, "active") == (active != 0))));
    }

    /** UserThemeRequest {theme_id}: pays the theme's cost out of the caller's elecs. */
    private void unlockTheme(Call c) {
        JsonObject theme = store.table("avatar_themes").get(Json.integer(c.body(), "theme_id"));
        if (theme == null || !Json.bool(theme, "active")) throw fail(404, "Theme not found");
        if (owns(c.userId(), theme)) throw fail(409, "You have already unlocked this theme");
        JsonObject stats = stats(c.userId());
        int cost = Json.integer(theme, "cost", 0);
        int elecs = Json.integer(stats, "elecs", 0);
        if (elecs < cost) throw fail(403, "You need " + cost + " elecs to unlock this theme; you have " + elecs);
        stats.addProperty("elecs", elecs - cost);
        c.json(store.table("user_themes").insert(Json.obj("user_id", c.userId(), "theme_id", Json.integer(theme, "id"))));
    }

    private boolean owns(int userId, JsonObject theme) {
        if (theme == null) return false;
        int themeId = Json.integer(theme, "id", -1);
        return Json.integer(theme, "cost", 0) == 0 || !store.table("user_themes")
                .where(t -> Json.integer(t, "user_id", -1) == userId && Json.integer(t, "theme_id", -1) == themeId).isEmpty();
    }

    // ---- look-ups used by the award form ----

    /** Subjects of the caller's sub-schools, each with its SubSchool. */
    private void listSubjects(Call c) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject s : store.table("subjects").all()) {
            Integer sub = Json.integer(s, "sub_school_id");
            if (!store.subSchoolIdsOf(c.user).contains(sub)) continue;
            JsonObject o = s.deepCopy();
            o.add("SubSchool", Views.subSchool(store, store.table("sub_schools").get(sub), false));
            items.add(o);
        }
        c.json(c.page(items));
    }

    /**
     * Users of one of the caller's sub-schools (sub_school_id), narrowed by the platform's role id
     * (User_roles_aggregate.role_ids, see the platform_roles table) and username[like]:
     * UsersResponse of DigiBookUser.
     */
    private void listUsers(Call c) {
        Integer sub = c.queryInt("sub_school_id");
        if (sub == null || !store.subSchoolIdsOf(c.user).contains(sub)) throw fail(403, "You are not allowed to list these users");
        Integer roleId = c.queryInt("User_roles_aggregate.role_ids");
        JsonObject role = roleId == null ? null : store.table("platform_roles").get(roleId);
        String like = c.query("username[like]");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject u : store.table("users").all()) {
            if (Json.bool(u, "deleted") || !Json.ints(u, "sub_school_ids").contains(sub)) continue;
            if (roleId != null && (role == null || !Json.str(role, "title").equals(Store.role(u)))) continue;
            if (like != null && !Json.str(u, "username").toLowerCase(Locale.ROOT).contains(like.trim().toLowerCase(Locale.ROOT))) continue;
            JsonObject o = Views.user(store, u);
            o.remove("Devices");
            o.remove("Consents");
            o.add("User_roles_aggregate", Json.obj("user_id", Json.integer(u, "id"),
                    "role_ids", String.valueOf(roleId != null ? roleId : Json.integer(o, "role_id", 0)), "role_titles", Store.role(u)));
            items.add(o);
        }
        c.json(c.page(c.sorted(items)));
    }

    /** PackageById: the package with its Format, Category, Cef and PackageLevel as {id, title}. */
    private void getPackage(Call c) {
        JsonObject p = store.table("packages").get(c.pathInt("id"));
        if (p == null) throw fail(404, "Package not found");
        String level = Json.str(p, "level");
        JsonObject o = defaults(p.deepCopy(), "active", true, "authors", "", "cover", "", "cover_url", "", "folder", "",
                "isbn", "", "publisher", "", "version", "1", "Category", Json.obj("id", 0, "title", ""),
                "Cef", Json.obj("id", 0, "title", ""), "PackageLevel", Json.obj("id", 0, "title", level == null ? "" : level));
        o.add("Format", Json.obj("id", 0, "title", Json.str(p, "format")));
        c.json(o);
    }

    /** Class look-ups over ClassesApi's tables (school classes and individual teachers' classes). */
    static final class Classes {
        private Classes() {
        }

        static List<Integer> schoolClassIdsOf(Store store, JsonObject student) {
            List<Integer> ids = new ArrayList<>();
            for (JsonObject m : store.table("class_users").whereEq("user_id", Json.integer(student, "id"))) ids.add(Json.integer(m, "class_id"));
            return ids;
        }

        static List<Integer> studentsOfSchoolClass(Store store, int classId) {
            List<Integer> ids = ClassesApi.membersOf(store, classId);
            ids.removeIf(id -> !"student".equals(Store.role(store.user(id))));
            return ids;
        }

        static Integer subSchoolOfClass(Store store, int classId) {
            return ClassesApi.subSchoolOfClass(store, store.table("classes").get(classId));
        }

        /** An individual teacher's own classes, or the ones a student is in. */
        static List<Integer> teacherClassIdsOf(Store store, JsonObject user) {
            List<Integer> ids = new ArrayList<>();
            for (JsonObject k : store.table("individual_teacher_classes").all()) {
                if (ClassesApi.canSeeTeacherClass(store, user, k)) ids.add(Json.integer(k, "id"));
            }
            return ids;
        }

        static List<Integer> studentsOfTeacherClass(Store store, int classId) {
            List<Integer> ids = new ArrayList<>();
            for (JsonObject m : store.table("individual_teacher_class_users").whereEq("class_id", classId)) ids.add(Json.integer(m, "user_id"));
            return ids;
        }
    }
}
