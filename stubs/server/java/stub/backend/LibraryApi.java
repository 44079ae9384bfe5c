// Stand-in for the school platform's API server: the library (the user's packages, offline downloads behind signed links, online reading behind signed cookies, platform launches, exercise scores, individual-teacher settings).
package stub.backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static stub.backend.Call.fail;

/**
 * Routes auth/pkg/user/packages, auth/pkg/packages/{id}/download, .../download/{iv}/{videofile},
 * .../read and .../launch, POST auth/pkg/attempts, auth/individual-teacher/teacher/settings and
 * POST auth/school-features/magnilearn/launch, plus the links those hand out: /signed/{token}
 * (a download's details as JSON) and /signed/{token}/{file} (the file), /cdn/{token}/... (a
 * package's files for online reading, only with the three cookies the read call set) and
 * /platforms/... (a platform's landing page).
 * <p>
 * Tables: packages {id,title,format,folder,sample,authors,isbn,publisher,level}, user_packages
 * {id,user_id,package_id,expires,mode ("Both" by default, "Read Online", "Download")},
 * package_downloads, read_sessions, platform_launches, magnilearn_launches, attempts
 * {id,user_id,activity_id,score,answers,device_id,created}, individual_teacher_settings
 * {teacher_id (the teacher's user id, as the app sends it),setting_id,active}.
 * <p>
 * Packages are built at run time from the plain sample folders in stubs/server/packages
 * (epub, html5, digipub): zipped under one top folder, every file the app decrypts encrypted
 * with AES/CBC/PKCS7 under the symmetric key of the user's latest device and a fresh iv that
 * the download details carry; .mp4 files are left out of the zip and served one by one on
 * request. A user may download or read only a package he holds unexpired, in a mode that
 * allows it; expired or foreign packages get 403.
 */
final class LibraryApi {
    /** The extensions the app's EmbeddedWebServer decrypts. */
    private static final Set<String> ENCRYPTED = Set.of("js", "css", "xhtml", "woff", "woff2", "opf", "mp4", "xml",
            "png", "jpeg", "jpg", "json", "mp3", "html");
    private static final List<String> READERS = List.of("epub3", "diwb", "html5", "digipub");
    private static final List<String> PLATFORMS = List.of("ziptale", "praktika", "magnilearn");
    private static final List<String> FORMATS = List.of("epub3", "html5", "digipub", "diwb", "ziptale", "praktika", "magnilearn");
    private static final List<String> MODES = List.of("Both", "Read Online", "Download");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store store;
    /** Signed download links: token -> {details JSON, file name, bytes}. */
    private final Map<String, Object[]> signed = new ConcurrentHashMap<>();

    LibraryApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.get("/auth/pkg/user/packages", this::listUserPackages);
        r.get("/auth/pkg/packages/{id}/download", this::download);
        r.get("/auth/pkg/packages/{id}/download/{iv}/{videofile}", this::downloadVideo);
        r.get("/auth/pkg/packages/{id}/read", this::read);
        r.get("/auth/pkg/packages/{id}/launch", this::launch);
        r.post("/auth/pkg/attempts", this::createAttempt);
        r.get("/auth/individual-teacher/teacher/settings", this::teacherSettings);
        r.post("/auth/school-features/magnilearn/launch", this::magniLearnLaunch);
        r.get("/signed/{token}", this::signedDetails);
        r.get("/signed/{token}/{file}", this::signedFile);
        r.get("/cdn/{token}/{a}", this::cdn);
        r.get("/cdn/{token}/{a}/{b}", this::cdn);
        r.get("/cdn/{token}/{a}/{b}/{c}", this::cdn);
        r.get("/platforms/{platform}", this::platformPage);
        r.get("/platforms/{platform}/{session}", this::platformPage);
    }

    // ---- the library list ----

    /**
     * The user's packages as PackagesResponse items (roomModels Item with Mode and Package),
     * expired ones included; Package.title[like] keeps titles containing the text (any % around
     * it ignored), sort_by orders them (Package.title.asc, expires.desc), page/per_page page them.
     */
    private void listUserPackages(Call c) {
        String like = c.query("Package.title[like]");
        String needle = like == null ? "" : like.replace("%", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject up : store.table("user_packages").whereEq("user_id", c.userId())) {
            JsonObject p = store.table("packages").get(Json.integer(up, "package_id"));
            if (p == null) continue;
            if (!Json.str(p, "title").toLowerCase(Locale.ROOT).contains(needle)) continue;
            items.add(item(up, p));
        }
        c.json(c.page(c.sorted(items)));
    }

    private JsonObject item(JsonObject up, JsonObject p) {
        int packageId = Json.integer(p, "id", 0);
        String format = Json.str(p, "format");
        String mode = mode(up);
        JsonObject pkg = Json.obj(
                "id", packageId,
                "title", Json.str(p, "title"),
                "Format", Json.obj("id", FORMATS.indexOf(format) + 1, "title", format),
                "format_id", FORMATS.indexOf(format) + 1,
                "active", !"false".equals(Json.str(p, "active")),
                "authors", Json.str(p, "authors"),
                "isbn", Json.str(p, "isbn") == null ? "" : Json.str(p, "isbn"),
                "publisher", Json.str(p, "publisher"),
                "cover_url", "covers/cover-" + packageId + ".png",
                "cover", "covers/cover-" + packageId + ".png",
                "folder", folder(p),
                "version", "1.0",
                "country_id", 0, "created", Json.number(p, "created", 0), "created_by", 0, "modified", 0,
                "modified_by", 0, "elecs", 0, "activity_elecs", 0, "download_videos", true);
        if (Json.str(p, "level") != null) pkg.add("PackageLevel", Json.obj("id", packageId, "title", Json.str(p, "level")));
        return Json.obj(
                "id", Json.integer(up, "id"),
                "Mode", Json.obj("id", MODES.indexOf(mode) + 1, "title", mode),
                "mode_id", MODES.indexOf(mode) + 1,
                "Package", pkg,
                "package_id", packageId,
                "user_id", Json.integer(up, "user_id"),
                "expires", up.has("expires") && !up.get("expires").isJsonNull() ? Json.number(up, "expires", 0) : null,
                "active", true,
                "created", Json.number(up, "created", 0), "created_by", 0, "modified", 0);
    }

    private static String mode(JsonObject up) {
        String mode = Json.str(up, "mode");
        return mode == null ? "Both" : mode;
    }

    private static String folder(JsonObject p) {
        String folder = Json.str(p, "folder");
        return folder != null ? folder : "package-" + Json.integer(p, "id", 0) + ".zip";
    }

    /**
     * The user's holding of the package (the one lasting longest) with the package itself;
     * 404 for an unknown package, 403 when the user holds none or only expired ones.
     */
    private JsonObject[] held(Call c) {
        JsonObject p = store.table("packages").get(c.pathInt("id"));
        if (p == null) throw fail(404, "Package not found");
        JsonObject best = null;
        for (JsonObject up : store.table("user_packages").whereEq("user_id", c.userId())) {
            if (Json.integer(up, "package_id", -1) != Json.integer(p, "id", 0)) continue;
            if (best == null || expires(up) > expires(best)) best = up;
        }
        if (best == null) throw fail(403, "This package is not in your library");
        if (expires(best) <= store.now()) throw fail(403, "Your access to this package has expired");
        return new JsonObject[]{best, p};
    }

    private static long expires(JsonObject up) {
        return up.has("expires") && !up.get("expires").isJsonNull() ? Json.number(up, "expires", 0) : Long.MAX_VALUE;
    }

    // ---- offline download ----

    /** {url}: a signed link to the download's details; the package must be a reader format held for download. */
    private void download(Call c) {
        JsonObject[] held = held(c);
        JsonObject p = held[1];
        if (!READERS.contains(Json.str(p, "format"))) throw fail(400, "This package can't be downloaded");
        if ("Read Online".equals(mode(held[0]))) throw fail(403, "This package can only be read online");
        JsonObject device = latestDevice(c.userId());
        byte[] iv = newIv();
        String ivText = Base64.getEncoder().encodeToString(iv);
        byte[] zip = zipSample(sample(p), key(device), iv);
        String token = Tokens.random();
        store.table("package_downloads").insert(Json.obj("user_id", c.userId(), "package_id", Json.integer(p, "id"),
                "device_id", Json.integer(device, "id"), "iv", ivText, "token", token));
        sign(c, token, "package.zip", zip, Json.integer(p, "id", 0), ivText, folder(p));
        c.json(Json.obj("url", base(c) + "signed/" + token));
    }

    /**
     * {url} for one video of a downloaded package: the iv must be one this user got for this
     * package (403 otherwise), the file a video of the package (404 otherwise).
     */
    private void downloadVideo(Call c) {
        JsonObject p = held(c)[1];
        String ivText = c.pathParam("iv");
        String name = c.pathParam("videofile");
        JsonObject dl = store.table("package_downloads").first(d -> Json.integer(d, "user_id", -1) == c.userId()
                && Json.integer(d, "package_id", -1) == Json.integer(p, "id", 0) && ivText.equals(Json.str(d, "iv")));
        if (dl == null) throw fail(403, "No download of this package matches that iv");
        Path video;
        try (Stream<Path> files = Files.walk(samples().resolve(sample(p)))) {
            video = files.filter(f -> f.getFileName().toString().equals(name) && name.endsWith(".mp4")).findFirst()
                    .orElseThrow(() -> fail(404, "No video " + name + " in this package"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JsonObject device = store.table("devices").get(Json.integer(dl, "device_id"));
        byte[] key = key(device);
        byte[] zip;
        try {
            List<Object[]> entries = new ArrayList<>();
            entries.add(new Object[]{name, encrypt(Files.readAllBytes(video), key, Base64.getDecoder().decode(ivText))});
            zip = zip(entries);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String token = Tokens.random();
        sign(c, token, name + ".zip", zip, Json.integer(p, "id", 0), ivText, name);
        c.json(Json.obj("url", base(c) + "signed/" + token));
    }

    private void sign(Call c, String token, String fileName, byte[] bytes, int packageId, String iv, String file) {
        JsonObject details = Json.obj("packageId", packageId, "checksum", md5(bytes),
                "url", base(c) + "signed/" + token + "/" + fileName, "file", file, "filesize", bytes.length,
                "iv", iv, "version", "1.0");
        signed.put(token, new Object[]{details, fileName, bytes});
    }

    /** OfflinePackage: checksum, url of the file, file, filesize, iv, version. */
    private void signedDetails(Call c) {
        c.json(signedLink(c)[0]);
    }

    private void signedFile(Call c) {
        Object[] link = signedLink(c);
        if (!link[1].equals(c.pathParam("file"))) throw fail(403, "The signature does not match this file");
        // A slow network for tests that watch a download under way: -Dstub.backend.fileDelayMillis=N
        long delay = Long.getLong("stub.backend.fileDelayMillis", 0L);
        if (delay > 0) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        c.bytes(200, "application/zip", (byte[]) link[2]);
    }

    private Object[] signedLink(Call c) {
        Object[] link = signed.get(c.pathParam("token"));
        if (link == null) throw fail(403, "Request has expired or the signature does not match");
        return link;
    }

    private JsonObject latestDevice(int userId) {
        List<JsonObject> devices = store.table("devices").whereEq("user_id", userId);
        if (devices.isEmpty()) throw fail(409, "Log in on a device to download packages");
        return devices.get(devices.size() - 1);
    }

    private static byte[] key(JsonObject device) {
        return Base64.getDecoder().decode(Json.str(device, "symmetric_key"));
    }

    /** 16 random bytes whose Base64 form has no '/' or '+', so it travels in a path unescaped. */
    private static byte[] newIv() {
        while (true) {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            String text = Base64.getEncoder().encodeToString(iv);
            if (!text.contains("/") && !text.contains("+")) return iv;
        }
    }

    // ---- online reading ----

    /** {url} of the package's root (ending in /) and three Set-Cookie headers the files need. */
    private void read(Call c) {
        JsonObject[] held = held(c);
        JsonObject p = held[1];
        if (!READERS.contains(Json.str(p, "format"))) throw fail(400, "This package is not read in the app");
        if ("Download".equals(mode(held[0]))) throw fail(403, "This package can only be downloaded");
        JsonObject session = store.table("read_sessions").insert(Json.obj("user_id", c.userId(),
                "package_id", Json.integer(p, "id"), "token", Tokens.random(), "policy", Tokens.random(),
                "signature", Tokens.random(), "key_pair_id", "K" + Tokens.random().substring(0, 12).toUpperCase(Locale.ROOT)));
        c.addHeader("Set-Cookie", "CloudFront-Policy=" + Json.str(session, "policy"));
        c.addHeader("Set-Cookie", "CloudFront-Signature=" + Json.str(session, "signature"));
        c.addHeader("Set-Cookie", "CloudFront-Key-Pair-Id=" + Json.str(session, "key_pair_id"));
        c.json(Json.obj("url", base(c) + "cdn/" + Json.str(session, "token") + "/"));
    }

    /** A package file, unencrypted, for a request that carries the session's three cookies. */
    private void cdn(Call c) {
        JsonObject session = store.table("read_sessions").first(s -> c.pathParam("token").equals(Json.str(s, "token")));
        if (session == null) throw fail(403, "Access denied");
        Map<String, String> cookies = new HashMap<>();
        for (Map.Entry<String, List<String>> h : c.headers.entrySet()) {
            if (!"cookie".equalsIgnoreCase(h.getKey())) continue;
            for (String line : h.getValue()) {
                for (String part : line.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                }
            }
        }
        if (!Json.str(session, "policy").equals(cookies.get("CloudFront-Policy"))
                || !Json.str(session, "signature").equals(cookies.get("CloudFront-Signature"))
                || !Json.str(session, "key_pair_id").equals(cookies.get("CloudFront-Key-Pair-Id"))) {
            throw fail(403, "Missing or invalid signed cookies");
        }
        JsonObject p = store.table("packages").get(Json.integer(session, "package_id"));
        Path root = samples().resolve(sample(p)).normalize();
        String rest = c.path.substring(c.path.indexOf(c.pathParam("token")) + c.pathParam("token").length() + 1);
        Path file = root.resolve(rest).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) throw fail(404, "Not found");
        try {
            c.bytes(200, contentType(file.toString()), Files.readAllBytes(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".opf")) return "application/oebps-package+xml";
        if (name.endsWith(".xhtml")) return "application/xhtml+xml";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".xml")) return "application/xml";
        if (name.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    // ---- platforms ----

    /** {token,url}: a launch of a platform package (ziptale, magnilearn, praktika) the user holds unexpired. */
    private void launch(Call c) {
        JsonObject p = held(c)[1];
        String format = Json.str(p, "format");
        if (!PLATFORMS.contains(format)) throw fail(400, "This package is not launched on a platform");
        String token = Tokens.random();
        store.table("platform_launches").insert(Json.obj("user_id", c.userId(), "package_id", Json.integer(p, "id"),
                "platform", format, "token", token));
        c.json(Json.obj("token", token, "url", base(c) + "platforms/" + format + "?token=" + token));
    }

    /**
     * {classes,name,token,school_id,type_id} -> {url}. The token must come from this user's
     * launch of a MagniLearn package; type 1 names a school of the user's sub-schools, type 2
     * the user id of the individual teacher the user is or is enrolled with; the classes must
     * exist there.
     */
    private void magniLearnLaunch(Call c) {
        JsonObject in = c.body();
        String token = Json.str(in, "token");
        JsonObject launch = token == null ? null : store.table("platform_launches").first(l -> token.equals(Json.str(l, "token"))
                && Json.integer(l, "user_id", -1) == c.userId() && "magnilearn".equals(Json.str(l, "platform")));
        if (launch == null) throw fail(403, "The launch token is not valid");
        int type = Json.integer(in, "type_id", 0);
        int owner = Json.integer(in, "school_id", -1);
        List<Integer> classes = Json.ints(in, "classes");
        if (type == 1) {
            boolean ok = false;
            for (int sub : store.subSchoolIdsOf(c.user)) {
                ok |= Json.integer(store.table("sub_schools").get(sub), "school_id", -2) == owner;
            }
            if (!ok) throw fail(403, "Not a school of yours");
            for (int id : classes) if (store.table("classes").get(id) == null) throw fail(400, "Unknown class " + id);
        } else if (type == 2) {
            if (store.individualTeachersOf(c.user).stream().noneMatch(t -> Json.integer(t, "user_id", -2) == owner)) {
                throw fail(403, "Not an individual teacher of yours");
            }
            for (int id : classes) if (store.table("individual_teacher_classes").get(id) == null) throw fail(400, "Unknown class " + id);
        } else {
            throw fail(400, "type_id must be 1 (school) or 2 (individual teacher)");
        }
        JsonObject session = store.table("magnilearn_launches").insert(Json.obj("user_id", c.userId(),
                "package_id", Json.integer(launch, "package_id"), "type_id", type, "school_id", owner,
                "classes", Json.of(classes), "name", Json.str(in, "name")));
        c.json(Json.obj("url", base(c) + "platforms/magnilearn/" + Json.integer(session, "id")));
    }

    private void platformPage(Call c) {
        c.text(200, "<html><body>" + c.pathParam("platform") + "</body></html>");
        c.contentType = "text/html; charset=utf-8";
    }

    // ---- scores ----

    /** CreateAttempt {created,score,answers,activity_id}: stored for the user; 400 without an activity or with a score outside 0-100. */
    private void createAttempt(Call c) {
        JsonObject in = c.body();
        Integer activity = Json.integer(in, "activity_id");
        Integer score = Json.integer(in, "score");
        if (activity == null) throw fail(400, "activity_id is required");
        if (score == null || score < 0 || score > 100) throw fail(400, "score must be between 0 and 100");
        List<JsonObject> devices = store.table("devices").whereEq("user_id", c.userId());
        store.table("attempts").insert(Json.obj("user_id", c.userId(), "activity_id", activity, "score", score,
                "answers", Json.str(in, "answers"),
                "device_id", devices.isEmpty() ? null : Json.integer(devices.get(devices.size() - 1), "id"),
                "created", in.has("created") ? Json.number(in, "created", store.now()) : store.now()));
        c.ok();
    }

    // ---- individual-teacher settings ----

    /**
     * IndividualTeacherSettingsResponse for teacher_id (the teacher's user id), narrowed by
     * setting_id; the teacher himself and his enrolled students may read them. A setting never
     * set has its catalogue default (table settings).
     */
    private void teacherSettings(Call c) {
        Integer teacherUser = c.queryInt("teacher_id");
        Integer settingId = c.queryInt("setting_id");
        JsonObject teacher = null;
        for (JsonObject t : store.individualTeachersOf(c.user)) {
            if (teacherUser != null && Json.integer(t, "user_id", -1) == teacherUser) teacher = t;
        }
        if (teacher == null) throw fail(403, "Not an individual teacher of yours");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject setting : store.table("settings").all()) {
            int sid = Json.integer(setting, "id", 0);
            if (settingId != null && settingId != sid) continue;
            JsonObject row = store.table("individual_teacher_settings").first(r -> Json.integer(r, "teacher_id", -1) == teacherUser
                    && Json.integer(r, "setting_id", -1) == sid);
            boolean active = row == null ? Json.bool(setting, "default") : Json.bool(row, "active");
            items.add(Json.obj("id", row == null ? 0 : Json.integer(row, "id"), "setting_id", sid, "teacher_id", teacherUser,
                    "active", active, "IndividualTeacherDetail", Views.individualTeacher(teacher),
                    "Setting", Json.pick(setting, "id", "name", "description", "default")));
        }
        c.json(c.page(items));
    }

    // ---- samples ----

    private static String base(Call c) {
        return "http://" + c.header("Host") + "/";
    }

    private static String sample(JsonObject p) {
        String sample = Json.str(p, "sample");
        if (sample != null) return sample;
        String format = Json.str(p, "format");
        return "html5".equals(format) ? "html5" : "digipub".equals(format) ? "digipub" : "epub";
    }

    /** stubs/server/packages: system property stub.backend.packages, else looked up from the working directory. */
    static Path samples() {
        String prop = System.getProperty("stub.backend.packages");
        if (prop != null) return Paths.get(prop);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/server/packages");
            if (Files.isDirectory(candidate)) return candidate;
        }
        throw new IllegalStateException("stubs/server/packages not found (set -Dstub.backend.packages=<path>)");
    }

    /** The sample folder zipped under its own name: folders first, videos left out, decrypted types encrypted. */
    private static byte[] zipSample(String sample, byte[] key, byte[] iv) {
        Path root = samples().resolve(sample);
        List<Object[]> entries = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(root)) {
            List<Path> paths = walk.sorted().toList();
            for (Path path : paths) {
                if (Files.isDirectory(path)) entries.add(new Object[]{name(sample, root, path) + "/", null});
            }
            for (Path path : paths) {
                if (Files.isDirectory(path) || path.toString().endsWith(".mp4")) continue;
                byte[] data = Files.readAllBytes(path);
                String ext = path.toString().substring(path.toString().lastIndexOf('.') + 1);
                entries.add(new Object[]{name(sample, root, path), ENCRYPTED.contains(ext) ? encrypt(data, key, iv) : data});
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return zip(entries);
    }

    private static String name(String sample, Path root, Path path) {
        String rel = root.relativize(path).toString().replace('\\', '/');
        return rel.isEmpty() ? sample : sample + "/" + rel;
    }

    private static byte[] zip(List<Object[]> entries) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Object[] e : entries) {
                zip.putNextEntry(new ZipEntry((String) e[0]));
                if (e[1] != null) zip.write((byte[]) e[1]);
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static byte[] encrypt(byte[] data, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
