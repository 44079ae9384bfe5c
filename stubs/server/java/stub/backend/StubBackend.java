// Stand-in for the school platform's API server: a small working replacement on 127.0.0.1 that the app's Retrofit services talk to.
package stub.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server. Typical test use:
 * <pre>
 *   StubBackend server = new StubBackend(0).start();   // any free port
 *   String baseUrl = server.getBaseUrl();               // "http://127.0.0.1:PORT/"
 *   server.setAccessTokenLifetime(Duration.ofSeconds(1));
 *   server.revokeRefreshTokens();
 *   server.stop();
 * </pre>
 * New endpoints: add a register(Router) class like {@link UserApi} and call it in the constructor.
 */
public final class StubBackend implements AutoCloseable {
    private final int requestedPort;
    private final Store store;
    private final Tokens tokens = new Tokens();
    private final Router router;
    private HttpServer server;
    private ExecutorService executor;

    /** Server on the port (0 = any free port) with the default seed (see {@link Store#load}). */
    public StubBackend(int port) {
        this(port, null);
    }

    /** Server on the port with the given seed file (null = default seed lookup). */
    public StubBackend(int port, Path seedFile) {
        this.requestedPort = port;
        this.store = Store.load(seedFile);
        this.router = new Router(store, tokens);
        new UserApi(store, tokens).register(router);
        new SchoolApi(store).register(router);
        new PackageApi(store).register(router);
        new LibraryApi(store).register(router);
        new PersonalApi(store).register(router);
        new SchoolAdminApi(store).register(router);
        new ClassesApi(store).register(router);
        new AssignmentsApi(store).register(router);
        new GamificationApi(store).register(router);
        new ProgressLessonsApi(store).register(router);
        new SentryApi(store).register(router);
    }

    /** Binds 127.0.0.1 and starts serving; returns this. */
    public synchronized StubBackend start() {
        if (server != null) return this;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot bind 127.0.0.1:" + requestedPort, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", router);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    @Override
    public void close() {
        stop();
    }

    /** The bound port (after start). */
    public int getPort() {
        if (server == null) throw new IllegalStateException("not started");
        return server.getAddress().getPort();
    }

    /** Base URL for Retrofit, with the trailing slash: http://127.0.0.1:PORT/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The Sentry DSN of this server's envelope endpoint (SentryApi), for the lorriza.sentry.dsn setting. */
    public String getSentryDsn() {
        return "http://" + SentryApi.KEY + "@127.0.0.1:" + getPort() + "/" + SentryApi.PROJECT;
    }

    // ---- test hooks ----

    /** Lifetime of access tokens issued from now on (default one hour). */
    public void setAccessTokenLifetime(Duration lifetime) {
        tokens.setAccessLifetime(lifetime);
    }

    /** Default access-token lifetime for servers created afterwards. */
    public static void setDefaultAccessTokenLifetime(Duration lifetime) {
        Tokens.setDefaultAccessLifetime(lifetime);
    }

    /** Invalidates every access token issued so far: the next /auth call gets 403 and the app refreshes. */
    public void expireAccessTokens() {
        tokens.expireAllAccess();
    }

    /** Revokes every refresh token: the next refresh gets 401 and the app logs out. */
    public void revokeRefreshTokens() {
        tokens.revokeAllRefresh();
    }

    public void revokeRefreshToken(String refreshToken) {
        tokens.revokeRefresh(refreshToken);
    }

    /** Drops all tokens of one user. */
    public void revokeTokensOf(int userId) {
        tokens.revokeUser(userId);
    }

    public Tokens tokens() {
        return tokens;
    }

    /** The in-memory data; tables are named as in seed.json (plus outbox, recovery_codes, ...). */
    public Store store() {
        return store;
    }

    /** The routes, for adding endpoints from outside. */
    public Router router() {
        return router;
    }

    /** "METHOD /path?query" of every request received, oldest first. */
    public List<String> requestLog() {
        return router.requestLog();
    }

    public void clearRequestLog() {
        router.clearRequestLog();
    }

    /** Mails the server "sent" (password recovery, consent requests), oldest first. */
    public List<JsonObject> outbox() {
        return store.table("outbox").all();
    }

    /** The error events Sentry's SDK sent (SentryApi), oldest first. */
    public List<JsonObject> sentryEvents() {
        return store.table("sentry_events").all();
    }

    /** Runs the server on the port in args[0] (default 8080) until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = args.length > 1 ? Paths.get(args[1]) : null;
        StubBackend backend = new StubBackend(port, seed).start();
        System.out.println("Stub backend listening on " + backend.getBaseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        Thread.currentThread().join();
    }
}
