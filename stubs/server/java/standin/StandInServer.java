/*
 * Stand-in for the servers the app talks to (not reachable here), on loopback port 8790, which the
 * shipped config.cfg and psafebi.cfg name:
 * - POST /antiphishing/check: the URL check. The body is the app's StatusRequest JSON (the native
 *   cipher stand-in passes bytes through); each URL gets a verdict, malicious when its host, or a
 *   parent domain of it, is in phishing-hosts.txt.
 * - POST /install-validation: the install check. An install is valid when it names the package
 *   and a user id and its "data" decodes to the device JSON; it is new the first time its user id
 *   is seen.
 * - POST /bi/<endpoint>: BI reports, kept in memory per endpoint.
 * - GET /update/update.cfg.timestamp, /update/update.cfg, /update/files/<name>: the update
 *   manager's files, served from a folder (the timestamp is update.cfg's modification time).
 * The start command and the tests that need them start it.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInServer {
    public static final int PORT = 8790;
    private static StandInServer running;

    private final HttpServer server;
    private final Set<String> phishingHosts = new HashSet<>();
    private final Set<String> knownUsers = ConcurrentHashMap.newKeySet();
    private final Map<String, List<JSONObject>> reports = new ConcurrentHashMap<>();
    private final List<JSONObject> urlChecks = new CopyOnWriteArrayList<>();
    private final AtomicInteger validations = new AtomicInteger();
    private volatile File updateDir;

    /** Starts the servers once per JVM and gives the running one. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            running = new StandInServer();
        }
        return running;
    }

    private StandInServer() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("phishing-hosts.txt")) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    phishingHosts.add(line.trim().toLowerCase(Locale.ROOT));
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/antiphishing/check", exchange -> handle(exchange, this::checkUrls));
        server.createContext("/install-validation", exchange -> handle(exchange, this::validateInstall));
        server.createContext("/bi/", exchange -> handle(exchange, this::storeReport));
        server.createContext("/update/", exchange -> handle(exchange, this::serveUpdate));
        server.start();
    }

    /** The folder whose update.cfg and files the update server serves; null serves nothing. */
    public void setUpdateDir(File dir) {
        updateDir = dir;
    }

    /** The reports received for a BI endpoint ("profile", "state", "action", "ads"). */
    public List<JSONObject> getReports(String endpoint) {
        return reports.getOrDefault(endpoint, new ArrayList<>());
    }

    /** The URL-check requests received. */
    public List<JSONObject> getUrlChecks() {
        return urlChecks;
    }

    /** The install checks answered. */
    public int getValidations() {
        return validations.get();
    }

    public void clear() {
        validations.set(0);
        reports.clear();
        urlChecks.clear();
        knownUsers.clear();
        updateDir = null;
    }

    /** Forgets what earlier runs gave the servers, as a fresh start of them would. */
    public static synchronized void clearIfRunning() {
        if (running != null) {
            running.clear();
        }
    }

    private interface Handler {
        byte[] answer(HttpExchange exchange, byte[] body) throws IOException, JSONException;
    }

    private void handle(HttpExchange exchange, Handler handler) throws IOException {
        byte[] answer;
        int status = 200;
        try (InputStream in = exchange.getRequestBody()) {
            answer = handler.answer(exchange, in.readAllBytes());
            if (answer == null) {
                status = 404;
                answer = new byte[0];
            }
        } catch (JSONException | IllegalArgumentException e) {
            status = 400;
            answer = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private byte[] checkUrls(HttpExchange exchange, byte[] body) throws JSONException {
        JSONObject request = new JSONObject(new String(body, StandardCharsets.UTF_8));
        urlChecks.add(request);
        JSONArray urls = request.getJSONArray("urls");
        JSONArray results = new JSONArray();
        for (int i = 0; i < urls.length(); i++) {
            String url = urls.getString(i);
            boolean malicious = isPhishingHost(URI.create(url.contains("://") ? url : "http://" + url).getHost());
            results.put(new JSONObject()
                    .put("url", url)
                    .put("malicious", malicious)
                    .put("category", new JSONObject().put("name", malicious ? "phishing" : "safe")));
        }
        return new JSONObject().put("results", results).toString().getBytes(StandardCharsets.UTF_8);
    }

    private boolean isPhishingHost(String host) {
        for (String name = host == null ? "" : host.toLowerCase(Locale.ROOT); !name.isEmpty();
                name = name.contains(".") ? name.substring(name.indexOf('.') + 1) : "") {
            if (phishingHosts.contains(name)) {
                return true;
            }
        }
        return false;
    }

    private byte[] validateInstall(HttpExchange exchange, byte[] body) throws JSONException {
        JSONObject request = new JSONObject(new String(body, StandardCharsets.UTF_8));
        validations.incrementAndGet();
        String user = request.optString("velvitraID");
        boolean valid = !request.optString("packageName").isEmpty() && !user.isEmpty() && hasDeviceData(request.optString("data"));
        boolean newInstall = valid && knownUsers.add(user);
        return new JSONObject()
                .put("isValidInstallation", valid)
                .put("isNewInstallation", newInstall)
                .put("delayPixelActivation", 0)
                .toString().getBytes(StandardCharsets.UTF_8);
    }

    private static boolean hasDeviceData(String data) {
        try {
            String json = new String(Base64.getDecoder().decode(URLDecoder.decode(data, "UTF-8")), StandardCharsets.UTF_8);
            return new JSONObject(json).has("model");
        } catch (IllegalArgumentException | JSONException | IOException e) {
            return false;
        }
    }

    private byte[] storeReport(HttpExchange exchange, byte[] body) throws JSONException {
        String endpoint = exchange.getRequestURI().getPath().substring("/bi/".length());
        reports.computeIfAbsent(endpoint, key -> new CopyOnWriteArrayList<>())
                .add(new JSONObject(new String(body, StandardCharsets.UTF_8)));
        return new byte[0];
    }

    private byte[] serveUpdate(HttpExchange exchange, byte[] body) throws IOException {
        File dir = updateDir;
        String path = exchange.getRequestURI().getPath().substring("/update/".length());
        if (dir == null) {
            return null;
        }
        if (path.equals("update.cfg.timestamp")) {
            File config = new File(dir, "update.cfg");
            return String.valueOf(config.exists() ? config.lastModified() : 0).getBytes(StandardCharsets.UTF_8);
        }
        File file = new File(dir, path.startsWith("files/") ? path.substring("files/".length()) : path);
        if (!file.isFile() || !file.getCanonicalPath().startsWith(dir.getCanonicalPath())) {
            return null;
        }
        return Files.readAllBytes(file.toPath());
    }
}
