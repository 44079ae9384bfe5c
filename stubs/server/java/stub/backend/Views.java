// Stand-in for the school platform's API server: the JSON shapes of its records, as the app's models read them.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Turns stored rows into response JSON. Field names follow the app's Gson models (their
 * property names or @SerializedName values); nested relations use the platform's capitalised
 * keys (User_roles, Role, Country, Devices, Consents, School, SubSchool).
 */
final class Views {
    private Views() {
    }

    /** userByIdResponseModels.User (also the "user" of the login and refresh replies). */
    static JsonObject user(Store store, JsonObject u) {
        int id = Json.integer(u, "id", 0);
        JsonObject role = store.roleByTitle(Store.role(u));
        int roleId = role == null ? 0 : Json.integer(role, "id", 0);
        JsonObject userRole = Json.obj(
                "id", id,
                "role_id", String.valueOf(roleId),
                "user_id", String.valueOf(id),
                "Role", Json.obj("id", roleId, "title", Store.role(u)));
        JsonArray devices = new JsonArray();
        for (JsonObject d : store.table("devices").whereEq("user_id", id)) devices.add(device(d));
        List<JsonObject> consents = store.table("consents").whereEq("user_id", id);
        JsonObject out = Json.obj(
                "id", id,
                "username", Json.str(u, "username"),
                "email", Json.str(u, "email"),
                "full_name", Json.str(u, "full_name"),
                "active", !Json.bool(u, "deleted"),
                "created", Json.number(u, "created", 0),
                "email_verified", Json.bool(u, "email_verified"),
                "deleted", Json.bool(u, "deleted"),
                "country_id", Json.integer(u, "country_id", 0),
                "reset_password", Json.bool(u, "reset_password"),
                "role_id", roleId,
                "Country", country(store.table("countries").get(Json.integer(u, "country_id"))),
                "Devices", devices,
                "User_roles", Json.of(List.of(userRole)));
        if (!consents.isEmpty()) {
            JsonArray a = new JsonArray();
            for (JsonObject c : consents) a.add(consent(c));
            out.add("Consents", a);
        }
        return out;
    }

    static JsonObject country(JsonObject c) {
        if (c == null) return null;
        return Json.pick(c, "id", "name", "iso_code", "region");
    }

    /** userByIdResponseModels.Devices and devicesResponse.DeviceByQuery. */
    static JsonObject device(JsonObject d) {
        return Json.pick(d, "id", "user_id", "uuid", "name", "model", "operating_system", "symmetric_key", "token", "created");
    }

    static JsonObject consent(JsonObject c) {
        return Json.pick(c, "id", "user_id", "parent_email", "consented", "created", "modified");
    }

    /** subSchoolsResponse.School. */
    static JsonObject school(JsonObject s) {
        if (s == null) return null;
        JsonObject o = Json.pick(s, "id", "name", "email", "phone", "country_id", "type_id", "theme_id", "active",
                "logo_path", "created", "created_by", "modified", "modified_by");
        defaults(o, "created_by", "modified", "modified_by");
        return o;
    }

    /** schoolYearsResponse.SubSchool; with the School nested it is subSchoolsResponse.SubSchool. */
    static JsonObject subSchool(Store store, JsonObject s, boolean withSchool) {
        if (s == null) return null;
        JsonObject o = Json.pick(s, "id", "school_id", "name", "school_code", "email", "phone", "address", "city",
                "postal_code", "country_id", "website_url", "active", "enrollable", "created", "created_by",
                "modified", "modified_by");
        defaults(o, "created_by", "modified", "modified_by");
        if (withSchool) o.add("School", school(store.table("schools").get(Json.integer(s, "school_id"))));
        return o;
    }

    /** schoolYearsResponse.SchoolYear with its SubSchool. */
    static JsonObject schoolYear(Store store, JsonObject y) {
        JsonObject o = Json.pick(y, "id", "sub_school_id", "title", "starts", "ends", "active", "created",
                "created_by", "modified", "modified_by");
        defaults(o, "created_by", "modified", "modified_by");
        JsonObject sub = subSchool(store, store.table("sub_schools").get(Json.integer(y, "sub_school_id")), false);
        if (sub != null) o.add("SubSchool", sub);
        return o;
    }

    /** individualTeacherDetails.IndividualTeacherDetail. */
    static JsonObject individualTeacher(JsonObject t) {
        JsonObject o = Json.pick(t, "id", "user_id", "name", "code", "email", "phone", "address", "city", "postal_code",
                "country_id", "type_id", "enrollable", "created", "created_by", "modified", "modified_by");
        defaults(o, "created_by", "modified", "modified_by");
        return o;
    }

    /** The list-item shape of a country: countryResponse.CountryResponse. */
    static JsonObject countryItem(JsonObject c) {
        return Json.pick(c, "id", "name", "iso_code");
    }

    private static void defaults(JsonObject o, String... zeroFields) {
        for (String f : zeroFields) if (!o.has(f)) o.addProperty(f, 0);
    }
}
