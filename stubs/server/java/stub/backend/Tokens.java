// Stand-in for the school platform's API server: issuing, checking and revoking bearer tokens.
package stub.backend;

import java.security.SecureRandom;
import java.time.Duration;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Access tokens expire after a settable lifetime; refresh tokens live until revoked. Both are
 * opaque random strings kept in memory.
 */
public final class Tokens {
    private static volatile Duration defaultAccessLifetime = Duration.ofHours(1);
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, long[]> access = new ConcurrentHashMap<>(); // token -> {userId, expiresAtMillis}
    private final Map<String, Integer> refresh = new ConcurrentHashMap<>(); // token -> userId
    private volatile Duration accessLifetime = defaultAccessLifetime;

    /** Lifetime for servers created afterwards. */
    public static void setDefaultAccessLifetime(Duration lifetime) {
        defaultAccessLifetime = lifetime;
    }

    /** Lifetime of access tokens issued from now on. */
    public void setAccessLifetime(Duration lifetime) {
        this.accessLifetime = lifetime;
    }

    public Duration getAccessLifetime() {
        return accessLifetime;
    }

    /** A fresh access and refresh token for the user: {access, refresh}. */
    public String[] issuePair(int userId) {
        String r = "rt-" + random();
        refresh.put(r, userId);
        return new String[]{issueAccess(userId), r};
    }

    public String issueAccess(int userId) {
        String a = "at-" + random();
        access.put(a, new long[]{userId, System.currentTimeMillis() + accessLifetime.toMillis()});
        return a;
    }

    /** The user of a live access token, or null for an unknown or expired one. */
    public Integer userOfAccess(String token) {
        long[] entry = token == null ? null : access.get(token);
        if (entry == null) return null;
        if (System.currentTimeMillis() >= entry[1]) {
            access.remove(token);
            return null;
        }
        return (int) entry[0];
    }

    /** The user of a refresh token, or null when unknown or revoked. */
    public Integer userOfRefresh(String token) {
        return token == null ? null : refresh.get(token);
    }

    /** Makes every access token issued so far invalid (refresh tokens stay). */
    public void expireAllAccess() {
        access.clear();
    }

    public void revokeRefresh(String token) {
        refresh.remove(token);
    }

    public void revokeAllRefresh() {
        refresh.clear();
    }

    /** Drops every access and refresh token of one user (password change, deleted account). */
    public void revokeUser(int userId) {
        access.values().removeIf(e -> e[0] == userId);
        for (Iterator<Map.Entry<String, Integer>> it = refresh.entrySet().iterator(); it.hasNext(); ) {
            if (it.next().getValue() == userId) it.remove();
        }
    }

    static String random() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Bearer value from an Authorization header ("Bearer x" or bare "x"). */
    static String bearer(String header) {
        if (header == null) return null;
        String h = header.trim();
        if (h.regionMatches(true, 0, "Bearer ", 0, 7)) h = h.substring(7).trim();
        return h.isEmpty() || h.equals("null") ? null : h;
    }
}
