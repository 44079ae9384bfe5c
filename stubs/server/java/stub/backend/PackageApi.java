// Stand-in for the school platform's API server: the package service (activation/redeem codes; the library itself is in LibraryApi).
package stub.backend;

import com.google.gson.JsonObject;

import static stub.backend.Call.fail;

/** Routes under guest/pkg and auth/pkg. */
final class PackageApi {
    private final Store store;

    PackageApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.post("/guest/pkg/validate/redeem_code", this::validateRedeemCode);
        r.post("/auth/pkg/codes/redeem", this::redeemCode);
    }

    /** {"g-recaptcha-response","validate":{"redeem_code"}}: 200 when the code exists, is unused and not expired. */
    private void validateRedeemCode(Call c) {
        UserApi.requireRecaptcha(c);
        String code = Json.text(c.section("validate"), "redeem_code");
        if (code == null) throw fail(400, "The activation code is required");
        usableRedeemCode(store, code);
        c.ok();
    }

    /** ActivatePackage {"redeem_code"}: a usable code adds its package to the user's library; 400/409 otherwise. */
    private void redeemCode(Call c) {
        String code = Json.text(c.body(), "redeem_code");
        if (code == null) throw fail(400, "The activation code is required");
        redeem(store, usableRedeemCode(store, code), c.userId());
        c.ok();
    }

    /** The unused, unexpired redeem code row; otherwise the matching 400/409 error. */
    static JsonObject usableRedeemCode(Store store, String code) {
        JsonObject row = store.table("redeem_codes").first(r -> code.trim().equalsIgnoreCase(Json.str(r, "code")));
        if (row == null) throw fail(400, "This activation code is not valid");
        if (Json.integer(row, "user_id") != null) throw fail(409, "This activation code has already been used");
        long expires = Json.number(row, "expires", 0);
        if (expires != 0 && expires < store.now()) throw fail(400, "This activation code has expired");
        return row;
    }

    /** Marks the code used by the user and gives the user its package for a year (or until the code's expiry). */
    static void redeem(Store store, JsonObject code, int userId) {
        code.addProperty("user_id", userId);
        code.addProperty("redeemed", store.now());
        store.table("user_packages").insert(Json.obj(
                "user_id", userId,
                "package_id", Json.integer(code, "package_id"),
                "redeem_code_id", Json.integer(code, "id"),
                "expires", store.now() + 365L * 86400L));
    }
}
