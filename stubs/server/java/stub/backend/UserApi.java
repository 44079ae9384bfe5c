// Stand-in for the school platform's API server: the user service (login, tokens, users, devices, sign-up, password recovery, countries, static pages).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import static stub.backend.Call.fail;

/** Routes under guest/user, auth/user and guest/pkg/codes/forgotpassword. */
final class UserApi {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Set<String> SIGN_UP_ROLES =
            Set.of("student", "teacher", "guardian", "school master", "individual teacher", "member");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store store;
    private final Tokens tokens;

    UserApi(Store store, Tokens tokens) {
        this.store = store;
        this.tokens = tokens;
    }

    void register(Router r) {
        r.post("/guest/user/auth/login", this::login);
        r.get("/guest/user/auth/refresh", this::refresh);
        r.get("/auth/user/users/{id}", this::getUser);
        r.put("/auth/user/users/{id}", this::putUser);
        r.get("/auth/user/devices", this::listDevices);
        r.put("/auth/user/devices/{id}", this::putDevice);
        r.delete("/auth/user/devices/{id}", this::deleteDevice);
        r.post("/guest/user/validate/username", this::validateUsername);
        r.post("/guest/user/validate/email", this::validateEmail);
        r.post("/guest/user/users", this::signUp);
        r.get("/guest/user/countries", this::countries);
        r.get("/guest/user/static_content/{id}", this::staticContent);
        r.post("/guest/user/users/forgotpasswordemail", this::forgotPasswordEmail);
        r.post("/guest/pkg/codes/forgotpassword", this::recoveryCodeFromRedeemCode);
        r.post("/guest/user/users/forgotpassword", this::checkRecoveryCode);
        r.put("/guest/user/users/forgotpassword", this::resetForgottenPassword);
    }

    // ---- session ----

    /** {"credentials":{"username","password"},"device":{model,name,operating_system,uuid}} -> LoginResponse. */
    private void login(Call c) {
        JsonObject credentials = c.section("credentials");
        String login = first(Json.text(credentials, "username"), Json.text(credentials, "email"), Json.text(credentials, "login"));
        String password = Json.str(credentials, "password");
        if (login == null || password == null) throw fail(400, "Username and password are required");
        JsonObject user = store.userByUsername(login);
        if (user == null) user = store.userByEmail(login);
        if (user == null || !password.equals(Json.str(user, "password"))) throw fail(401, "Wrong username or password");
        if (Json.bool(user, "deleted")) throw fail(401, "This account has been deleted");

        int userId = Json.integer(user, "id", 0);
        JsonObject device = registerDevice(userId, Json.objOf(c.body(), "device"));
        String[] pair = tokens.issuePair(userId);
        c.json(Json.obj(
                "auth", Json.obj("access_token", pair[0], "refresh_token", pair[1]),
                "device", device == null ? Json.obj() : Json.obj("id", Json.integer(device, "id"),
                        "uuid", Json.str(device, "uuid"), "symmetric_key", Json.str(device, "symmetric_key")),
                "user", Views.user(store, user)));
    }

    /** The device the app sent at login, stored once per uuid and user; null when none was sent. */
    private JsonObject registerDevice(int userId, JsonObject sent) {
        String uuid = Json.text(sent, "uuid");
        if (uuid == null) return null;
        List<JsonObject> mine = store.table("devices").where(d ->
                uuid.equals(Json.str(d, "uuid")) && Json.integer(d, "user_id", -1) == userId);
        JsonObject device = mine.isEmpty() ? null : mine.get(0);
        if (device == null) {
            byte[] key = new byte[32];
            RANDOM.nextBytes(key);
            device = store.table("devices").insert(Json.obj(
                    "user_id", userId,
                    "uuid", uuid,
                    "symmetric_key", Base64.getEncoder().encodeToString(key)));
        }
        for (String f : new String[]{"name", "model", "operating_system"}) {
            String v = Json.str(sent, f);
            if (v != null) device.addProperty(f, v);
        }
        return device;
    }

    /** Authorization: Bearer &lt;refresh token&gt; -> AuthToken {auth:{access_token}, user}; 401 when unknown or revoked. */
    private void refresh(Call c) {
        Integer userId = tokens.userOfRefresh(Tokens.bearer(c.header("Authorization")));
        JsonObject user = userId == null ? null : store.user(userId);
        if (user == null || Json.bool(user, "deleted")) throw fail(401, "Refresh token is invalid or revoked");
        c.json(Json.obj(
                "auth", Json.obj("access_token", tokens.issueAccess(userId)),
                "user", Views.user(store, user)));
    }

    // ---- users ----

    private JsonObject visibleUser(Call c) {
        JsonObject target = store.user(c.pathInt("id"));
        if (target == null || Json.bool(target, "deleted") || !store.canSee(c.user, target)) throw fail(404, "User not found");
        return target;
    }

    private void getUser(Call c) {
        c.json(Json.obj("user", Views.user(store, visibleUser(c))));
    }

    /**
     * One path, three bodies, all under "user": a profile/password change (UpdateUserByIdBody:
     * full_name, email, country_id, password + old_password), the forced change after first login
     * (UpdateUser: reset_password, full_name, password) and the account deletion (DeleteUserById:
     * id, deleted). Only the signed-in user's own record can be changed.
     */
    private void putUser(Call c) {
        JsonObject target = visibleUser(c);
        if (Json.integer(target, "id", 0) != c.userId()) throw fail(404, "User not found");
        JsonObject in = c.section("user");
        int targetId = Json.integer(target, "id", 0);

        if (in.has("deleted")) {
            if (Json.bool(in, "deleted")) {
                target.addProperty("deleted", true);
                tokens.revokeUser(targetId);
            }
            c.ok();
            return;
        }

        String email = Json.text(in, "email");
        if (email != null && !email.equalsIgnoreCase(Json.str(target, "email"))) {
            if (!EMAIL.matcher(email).matches()) throw fail(400, "The email address is not valid");
            if (store.userByEmail(email) != null) throw fail(409, "This email is already in use");
        }
        Integer countryId = Json.integer(in, "country_id");
        if (countryId != null && store.table("countries").get(countryId) == null) throw fail(400, "Unknown country");

        String password = Json.str(in, "password");
        if (password != null) {
            String old = Json.str(in, "old_password");
            if (old != null) {
                if (!old.equals(Json.str(target, "password"))) throw fail(400, "The current password is not correct");
            } else if (!Json.bool(target, "reset_password")) {
                throw fail(400, "The current password is required");
            }
            checkPassword(password);
        }

        // All checks passed: apply.
        if (email != null) target.addProperty("email", email);
        if (countryId != null) target.addProperty("country_id", countryId);
        String fullName = Json.text(in, "full_name");
        if (fullName != null) target.addProperty("full_name", fullName);
        if (password != null) target.addProperty("password", password);
        if (in.has("reset_password")) target.addProperty("reset_password", Json.bool(in, "reset_password"));
        target.addProperty("modified", store.now());
        c.ok();
    }

    // ---- devices ----

    /** Paged devices of the signed-in user, optionally filtered by uuid: DevicesResponse. */
    private void listDevices(Call c) {
        String uuid = c.query("uuid");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject d : store.table("devices").whereEq("user_id", c.userId())) {
            if (uuid == null || uuid.equals(Json.str(d, "uuid"))) items.add(Views.device(d));
        }
        c.json(c.page(items));
    }

    private JsonObject ownDevice(Call c) {
        JsonObject d = store.table("devices").get(c.pathInt("id"));
        if (d == null || Json.integer(d, "user_id", -1) != c.userId()) throw fail(404, "Device not found");
        return d;
    }

    /** {"token": fcm} */
    private void putDevice(Call c) {
        JsonObject d = ownDevice(c);
        String token = Json.str(c.body(), "token");
        if (token == null) throw fail(400, "Missing \"token\"");
        d.addProperty("token", token);
        c.ok();
    }

    /** The caller's own device, or another account's row for one of his handsets (the same uuid). */
    private void deleteDevice(Call c) {
        JsonObject d = store.table("devices").get(c.pathInt("id"));
        String uuid = d == null ? null : Json.str(d, "uuid");
        boolean sameHandset = uuid != null && store.table("devices").first(m ->
                uuid.equals(Json.str(m, "uuid")) && Json.integer(m, "user_id", -1) == c.userId()) != null;
        store.table("devices").remove(Json.integer(sameHandset ? d : ownDevice(c), "id"));
        c.ok();
    }

    // ---- sign-up ----

    /** {"validate":{"username"}}: 200 when free, 409 when taken. */
    private void validateUsername(Call c) {
        String username = Json.text(c.section("validate"), "username");
        if (username == null) throw fail(400, "Username is required");
        if (store.userByUsername(username) != null) throw fail(409, "This username is already taken");
        c.ok();
    }

    /** {"validate":{"email"}}: 200 when free, 409 when taken. */
    private void validateEmail(Call c) {
        String email = Json.text(c.section("validate"), "email");
        if (email == null) throw fail(400, "Email is required");
        if (!EMAIL.matcher(email).matches()) throw fail(400, "The email address is not valid");
        if (store.userByEmail(email) != null) throw fail(409, "This email is already in use");
        c.ok();
    }

    /**
     * UserCreateData: {"g-recaptcha-response", "user":{username,email,password,full_name,role,
     * country_id,postal_code,parent_mail}, "package":{redeem_code}, "join":{code},
     * "school":{name,email,country_id,address,city,postal_code,phone},
     * "individual_teacher":{same fields}}. Everything is checked before anything is stored.
     */
    private void signUp(Call c) {
        requireRecaptcha(c);
        JsonObject in = c.section("user");
        String username = Json.text(in, "username");
        String email = Json.text(in, "email");
        String password = Json.str(in, "password");
        String role = Json.text(in, "role");
        Integer countryId = Json.integer(in, "country_id");

        if (username == null) throw fail(400, "Username is required");
        if (store.userByUsername(username) != null) throw fail(409, "This username is already taken");
        if (email != null) {
            if (!EMAIL.matcher(email).matches()) throw fail(400, "The email address is not valid");
            if (store.userByEmail(email) != null) throw fail(409, "This email is already in use");
        }
        if (password == null) throw fail(400, "Password is required");
        checkPassword(password);
        if (role == null || !SIGN_UP_ROLES.contains(role) || store.roleByTitle(role) == null) throw fail(400, "Unknown role");
        if (countryId == null || store.table("countries").get(countryId) == null) throw fail(400, "Please choose a country");

        String redeemCode = Json.text(Json.objOf(c.body(), "package"), "redeem_code");
        JsonObject code = redeemCode == null ? null : PackageApi.usableRedeemCode(store, redeemCode);

        String joinCode = Json.text(Json.objOf(c.body(), "join"), "code");
        JsonObject joinSubSchool = null, joinTeacher = null;
        if (joinCode != null) {
            joinSubSchool = SchoolApi.subSchoolByCode(store, joinCode);
            if (joinSubSchool == null) joinTeacher = SchoolApi.individualTeacherByCode(store, joinCode);
            if (joinSubSchool == null && joinTeacher == null) throw fail(400, "Invalid school code");
        }

        JsonObject school = Json.objOf(c.body(), "school");
        JsonObject teacherDetails = Json.objOf(c.body(), "individual_teacher");
        if ("school master".equals(role)) checkOrganisation(school, "school");
        if ("individual teacher".equals(role)) checkOrganisation(teacherDetails, "individual_teacher");

        String parentEmail = Json.text(in, "parent_mail");
        if (parentEmail != null && !EMAIL.matcher(parentEmail).matches()) throw fail(400, "The parent email address is not valid");

        // Store.
        JsonObject user = store.table("users").insert(Json.obj(
                "username", username,
                "email", email,
                "password", password,
                "full_name", first(Json.text(in, "full_name"), username),
                "role", role,
                "country_id", countryId,
                "postal_code", Json.text(in, "postal_code"),
                "email_verified", false,
                "reset_password", false));
        int userId = Json.integer(user, "id", 0);

        if (code != null) PackageApi.redeem(store, code, userId);
        if (joinSubSchool != null) Json.addInt(user, "sub_school_ids", Json.integer(joinSubSchool, "id", 0));
        if (joinTeacher != null) Json.addInt(user, "individual_teacher_ids", Json.integer(joinTeacher, "id", 0));
        if ("school master".equals(role)) {
            JsonObject newSchool = store.table("schools").insert(Json.obj(
                    "name", Json.text(school, "name"), "email", Json.text(school, "email"),
                    "phone", Json.text(school, "phone"), "country_id", Json.integer(school, "country_id"),
                    "type_id", 1, "theme_id", 1, "active", true, "created_by", userId));
            JsonObject sub = store.table("sub_schools").insert(Json.obj(
                    "school_id", Json.integer(newSchool, "id"), "name", Json.text(school, "name"),
                    "school_code", SchoolApi.newCode(store, "S"), "email", Json.text(school, "email"),
                    "phone", Json.text(school, "phone"), "address", Json.text(school, "address"),
                    "city", Json.text(school, "city"), "postal_code", Json.text(school, "postal_code"),
                    "country_id", Json.integer(school, "country_id"), "active", true, "enrollable", true,
                    "created_by", userId));
            Json.addInt(user, "sub_school_ids", Json.integer(sub, "id", 0));
            long now = store.now();
            store.table("school_years").insert(Json.obj("sub_school_id", Json.integer(sub, "id"),
                    "title", "School year", "starts", now - 86400L, "ends", now + 365L * 86400L, "active", true));
        }
        if ("individual teacher".equals(role)) {
            store.table("individual_teachers").insert(Json.obj(
                    "user_id", userId, "name", Json.text(teacherDetails, "name"),
                    "code", SchoolApi.newCode(store, "T"), "email", Json.text(teacherDetails, "email"),
                    "phone", Json.text(teacherDetails, "phone"), "address", Json.text(teacherDetails, "address"),
                    "city", Json.text(teacherDetails, "city"), "postal_code", Json.text(teacherDetails, "postal_code"),
                    "country_id", Json.integer(teacherDetails, "country_id"), "type_id", 1, "enrollable", true,
                    "created_by", userId));
        }
        if (parentEmail != null) {
            store.table("consents").insert(Json.obj("user_id", userId, "parent_email", parentEmail, "consented", 0));
            outbox(parentEmail, "Consent requested", "Please confirm the account of " + username + ".", null);
        }
        c.ok();
    }

    private void checkOrganisation(JsonObject o, String section) {
        if (o == null) throw fail(400, "Missing \"" + section + "\" details");
        for (String f : new String[]{"name", "email", "address", "city", "postal_code", "phone"}) {
            if (Json.text(o, f) == null) throw fail(400, "The " + f.replace('_', ' ') + " is required");
        }
        Integer countryId = Json.integer(o, "country_id");
        if (countryId == null || store.table("countries").get(countryId) == null) throw fail(400, "Please choose a country");
    }

    // ---- password recovery ----

    /** {"g-recaptcha-response","forgot":{"email"}}: mails a recovery code (see the outbox table). */
    private void forgotPasswordEmail(Call c) {
        requireRecaptcha(c);
        String email = Json.text(c.section("forgot"), "email");
        if (email == null) throw fail(400, "Email is required");
        JsonObject user = store.userByEmail(email);
        if (user == null || Json.bool(user, "deleted")) throw fail(404, "No account uses this email address");
        String code = newRecoveryCode(Json.integer(user, "id", 0));
        outbox(email, "Password reset", "User " + Json.str(user, "username") + ": your recovery code is " + code, code);
        c.ok();
    }

    /** {"g-recaptcha-response","forgot":{"username","redeem_code"}} -> {"result": recovery code}. */
    private void recoveryCodeFromRedeemCode(Call c) {
        requireRecaptcha(c);
        JsonObject forgot = c.section("forgot");
        String username = Json.text(forgot, "username");
        String redeem = Json.text(forgot, "redeem_code");
        JsonObject user = store.userByUsername(username);
        JsonObject code = redeem == null ? null : store.table("redeem_codes").first(r -> redeem.equalsIgnoreCase(Json.str(r, "code")));
        if (user == null || code == null || Json.bool(user, "deleted")
                || Json.integer(code, "user_id", -1) != Json.integer(user, "id", -2)) {
            throw fail(404, "No user was found with this username and activation code");
        }
        c.json(Json.obj("result", newRecoveryCode(Json.integer(user, "id", 0))));
    }

    /** {"g-recaptcha-response","forgot":{"username","recoverycode"}}: 200 when the pair is valid. */
    private void checkRecoveryCode(Call c) {
        requireRecaptcha(c);
        recoveryOwner(c.section("forgot"));
        c.ok();
    }

    /** {"forgot":{"username","recoverycode","password"}}: sets the password; replies with a JSON string. */
    private void resetForgottenPassword(Call c) {
        JsonObject forgot = c.section("forgot");
        JsonObject user = recoveryOwner(forgot);
        String password = Json.str(forgot, "password");
        if (password == null) throw fail(400, "Password is required");
        checkPassword(password);
        int userId = Json.integer(user, "id", 0);
        user.addProperty("password", password);
        user.addProperty("reset_password", false);
        store.table("recovery_codes").where(r -> Json.integer(r, "user_id", -1) == userId)
                .forEach(r -> store.table("recovery_codes").remove(Json.integer(r, "id")));
        tokens.revokeUser(userId);
        c.json("Your password has been changed");
    }

    private JsonObject recoveryOwner(JsonObject forgot) {
        JsonObject user = store.userByUsername(Json.text(forgot, "username"));
        String code = Json.text(forgot, "recoverycode");
        long now = store.now();
        boolean valid = user != null && code != null && store.table("recovery_codes").first(r ->
                code.equals(Json.str(r, "code"))
                        && Json.integer(r, "user_id", -1) == Json.integer(user, "id", -2)
                        && Json.number(r, "expires", 0) > now) != null;
        if (!valid) throw fail(400, "The recovery code is not valid for this user");
        return user;
    }

    private String newRecoveryCode(int userId) {
        String code = Tokens.random().substring(0, 32);
        store.table("recovery_codes").insert(Json.obj("user_id", userId, "code", code, "expires", store.now() + 3600));
        return code;
    }

    /**
     * No mail leaves the process. The message is only inserted into the outbox table, where tests
     * read it through StubBackend.outbox(). Password recovery also stores the code in its own
     * field, so a test can use the code without parsing the text.
     */
    private void outbox(String to, String subject, String text, String recoveryCode) {
        store.table("outbox").insert(Json.obj("to", to, "subject", subject, "text", text, "recovery_code", recoveryCode));
    }

    // ---- reference data ----

    /** A bare list of CountryResponse {id,name,iso_code}, by name. */
    private void countries(Call c) {
        List<JsonObject> all = store.table("countries").all();
        all.sort(Comparator.comparing(o -> Json.str(o, "name")));
        JsonArray out = new JsonArray();
        for (JsonObject o : all) out.add(Views.countryItem(o));
        c.json(out);
    }

    /** {"static_content":{id,type,content}}. */
    private void staticContent(Call c) {
        JsonObject s = store.table("static_content").get(c.pathInt("id"));
        if (s == null) throw fail(404, "Content not found");
        c.json(Json.obj("static_content", Json.pick(s, "id", "type", "content")));
    }

    // ---- shared checks ----

    static void requireRecaptcha(Call c) {
        // Only the field's presence is checked, so any value that Json.text returns as non-null
        // passes. The token is never sent to Google's reCAPTCHA verification service, which would
        // reject a made-up token.
        if (Json.text(c.body(), "g-recaptcha-response") == null) throw fail(400, "The reCAPTCHA check is missing");
    }

    static void checkPassword(String password) {
        if (password.trim().length() < 6) throw fail(400, "The password must have at least 6 characters");
    }

    private static String first(String... values) {
        for (String v : values) if (v != null) return v;
        return null;
    }
}
