/*
 * Stand-in for the app's API server, written for tests and local runs; not the real server.
 * This file: starting and stopping it, and routing: the API under /api/v1/, generated images and
 * product files under /storage/, the bank gateway under /gateway/, web pages under /pages/.
 *
 * Run:   java -cp <gson jar>:<classes>:stubs/api-server stubs.apiserver.ApiServer [port]
 *        (port also as -Dapi.port=8080; default 8080; it binds 127.0.0.1 only)
 * Tests: ApiServer server = ApiServer.start(0); server.baseUrl(); ... server.stop();
 */
package stubs.apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public final class ApiServer {
    /** The path under which the app's ApiClient base URL puts every endpoint. */
    public static final String API_PREFIX = "/api/v1/";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Api api;
    private final String origin;
    private volatile Set<String> down = Set.of();

    private ApiServer(int port, Seed seed, PrintStream smsLine) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String publicUrl = System.getProperty("api.publicUrl");
        origin = publicUrl != null && !publicUrl.isBlank() ? publicUrl.replaceAll("/+$", "")
                : "http://127.0.0.1:" + http.getAddress().getPort();
        store = new Store(seed, smsLine);
        api = new Api(store, origin);
        http.createContext("/", this::route);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on 127.0.0.1 at the port (0 = any free one) with seed.json (see Seed.load). */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port, Seed.load(), utf8(System.out));
        } catch (IOException e) {
            throw new IllegalStateException("The API stand-in could not start: " + e.getMessage(), e);
        }
    }

    /** The base URL for Retrofit, e.g. "http://127.0.0.1:8080/api/v1/". */
    public String baseUrl() {
        return origin + API_PREFIX;
    }

    /** Scheme, host and port, e.g. "http://127.0.0.1:8080": the gateway and files live under it. */
    public String origin() {
        return origin;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Whether a request is being answered now. */
    public boolean busy() {
        return ((ThreadPoolExecutor) pool).getActiveCount() > 0;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last code the SMS line carried to this phone (09xxxxxxxxx), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            String p = Store.normalisePhone(phone);
            return p == null ? null : store.smsCodes.get(p);
        }
    }

    /** Support answers a vendor ticket; close=true sets it to status 3 (closed). */
    public boolean answerTicket(long ticketId, String text, boolean close) {
        synchronized (store) {
            return api.answerTicket(ticketId, text, close);
        }
    }

    /** Sets the API version the settings answer; one above the app's (4) asks it to update. */
    public void setApiVersion(long version) {
        synchronized (store) {
            store.seed.settings.api_version = version;
        }
    }

    /** Adds a user (09xxxxxxxxx) to a group of the seed's user_groups, e.g. "vendors" or "doctors". */
    public void addToGroup(String phone, String group) {
        synchronized (store) {
            store.user(Store.normalisePhone(phone)).groups.add(group);
        }
    }

    /** The endpoints named here drop each request unanswered, as a server that is down; none: all up. */
    public void down(String... endpoints) {
        down = Set.of(endpoints);
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("api.port", "8080"));
        ApiServer server = start(port);
        System.out.println("API stand-in listening at " + server.baseUrl());
    }

    private static PrintStream utf8(PrintStream out) {
        try {
            return new PrintStream(out, true, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            return out;
        }
    }

    private void route(HttpExchange ex) throws IOException {
        try {
            Http.Request r = new Http.Request(ex);
            if (Boolean.getBoolean("api.log")) {
                System.out.println("[api] " + r.method + " " + ex.getRequestURI());
            }
            synchronized (store) {
                if (r.path.startsWith(API_PREFIX)) {
                    api(ex, r, r.path.substring(API_PREFIX.length()));
                } else if (r.path.startsWith("/storage/")) {
                    storage(ex, r.path.substring("/storage/".length()));
                } else if (r.path.startsWith("/gateway/")) {
                    gateway(ex, r);
                } else if (r.path.startsWith("/pages/")) {
                    page(ex, r.path.substring("/pages/".length()));
                } else {
                    Http.html(ex, 404, "<h1>Not found</h1>");
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Http.json(ex, 500, Api.reply(-500, "Stand-in error: " + e));
        }
    }

    private void api(HttpExchange ex, Http.Request r, String name) throws IOException {
        Api.Endpoint ep = api.endpoints.get(name);
        if (down.contains(name)) {
            ex.close();
        } else if (ep == null) {
            Http.json(ex, 404, Api.reply(-404, "No endpoint " + name));
        } else if (!ep.method().equals(r.method)) {
            Http.json(ex, 405, Api.reply(-405, name + " takes " + ep.method()));
        } else {
            Store.User user = ep.signedIn() ? store.byToken(r.get("api_token")) : null;
            if (ep.signedIn() && user == null) {
                Http.json(ex, 200, Http.obj("status", Api.BAD_TOKEN, "message", "Unknown api_token: sign in again.", "data", null));
            } else {
                Http.json(ex, 200, ep.handler().handle(r, user));
            }
        }
    }

    /** images/NAME.png (made from the name), files/PRODUCT/FILE (seed files), uploads/ID/FILE. */
    private void storage(HttpExchange ex, String rest) throws IOException {
        String[] parts = rest.split("/");
        if (parts.length == 2 && parts[0].equals("images") && parts[1].endsWith(".png")) {
            Http.send(ex, 200, "image/png", Media.png(parts[1].substring(0, parts[1].length() - 4)));
            return;
        }
        if (parts.length == 3 && parts[0].equals("files") && parts[1].matches("\\d+")) {
            Seed.Product p = store.products.get(Long.parseLong(parts[1]));
            Seed.FileSeed f = p == null ? null : p.files.stream().filter(x -> x.file_name.equals(parts[2])).findFirst()
                    .orElse(p.catalogue != null && p.catalogue.file_name.equals(parts[2]) ? p.catalogue : null);
            if (f != null) {
                Http.send(ex, 200, Media.contentType(f.file_name), Api.fileBytes(f));
                return;
            }
        }
        if (parts.length == 3 && parts[0].equals("uploads")) {
            Store.Upload up = store.uploads.get(parts[1] + "/" + parts[2]);
            if (up != null) {
                Http.send(ex, 200, up.contentType(), up.bytes());
                return;
            }
        }
        Http.html(ex, 404, "<h1>No such file</h1>");
    }

    /**
     * The bank: request/N shows reservation N with a pay and a cancel link; pay/N (GET or POST)
     * tops up the wallet once and redirects to the app's return link, as does cancel/N.
     */
    private void gateway(HttpExchange ex, Http.Request r) throws IOException {
        String[] parts = r.path.substring("/gateway/".length()).split("/");
        Store.Reservation res = parts.length == 2 && parts[1].matches("\\d+")
                ? store.reservations.get(Long.parseLong(parts[1])) : null;
        if (res == null) {
            Http.html(ex, 404, "<h1>Unknown reservation</h1>");
            return;
        }
        String back = store.seed.settings.payment_return_link + "/payment?reservation_number=" + res.number + "&status=";
        switch (parts[0]) {
            case "request" -> Http.html(ex, 200, "<html><head><meta charset=\"utf-8\"><title>Bank gateway</title></head>"
                    + "<body><h2>Stand-in bank</h2><p>Reservation " + res.number + ": " + res.amount + " rials ("
                    + res.state + ")</p><form method=\"post\" action=\"" + origin + "/gateway/pay/" + res.number + "\">"
                    + "<button id=\"pay\" type=\"submit\">Pay</button></form>"
                    + "<p><a id=\"pay-link\" href=\"" + origin + "/gateway/pay/" + res.number + "\">Pay</a> | "
                    + "<a id=\"cancel\" href=\"" + origin + "/gateway/cancel/" + res.number + "\">Cancel</a></p></body></html>");
            case "pay" -> Http.redirect(ex, back + (store.pay(res) ? "paid" : res.state));
            case "cancel" -> {
                if ("pending".equals(res.state)) {
                    res.state = "canceled";
                }
                Http.redirect(ex, back + res.state);
            }
            default -> Http.html(ex, 404, "<h1>Not found</h1>");
        }
    }

    private void page(HttpExchange ex, String name) throws IOException {
        if ("panel".equals(name)) {
            Http.html(ex, 200, api.panelPage());
            return;
        }
        Map<String, String> pages = api.pages();
        if (pages.containsKey(name)) {
            Http.html(ex, 200, "<html><head><meta charset=\"utf-8\"></head><body>" + pages.get(name) + "</body></html>");
        } else {
            Http.html(ex, 404, "<h1>No such page</h1>");
        }
    }
}
