// Stand-in for the catalogue (material) server that the app asks for its four catalogues and their
// media, which can't be had here. It answers in the app's protocol from its own data files in
// stubs/material-server/data (JDK only, as it is compiled with the app).
package materialserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Bound to 127.0.0.1 on a free port. The app keeps its own URLs; a run sets the JVM's
 * http.proxyHost=127.0.0.1 and http.proxyPort=start(), so requests for the *.example hosts arrive
 * here and are told apart by path alone:
 * <ul>
 * <li>POST .../getGroupCallFlashes, .../getGroupFlashVideos, .../getGroupLives, .../getGroup4D:
 * the form field "data" is the request JSON, AES/ECB/PKCS5Padding-encrypted with the key and
 * Base64-encoded; it must name the app's package. The answer is {"code", "message", "data"} with
 * data the catalogue's group list; for 4D, data is five characters and then the Base64 of the list.</li>
 * <li>GET (or HEAD) of any other path: the file of that path under data/media; a path ending in
 * .zip whose name without .zip is a folder there gets that folder's files packed into a zip.</li>
 * </ul>
 * The data folder is stubs/material-server/data, or the one the system property
 * material.server.data names.
 */
public final class MaterialServer {
    /** Path ending, catalogue file, whether the list is sent encoded, whether materials get a pivot. */
    static final String[][] ROUTES = {
            {"/getGroupCallFlashes", "callflash.json", "list", "no-pivot"},
            {"/getGroupFlashVideos", "live.json", "list", "pivot"},
            {"/getGroupLives", "video.json", "list", "no-pivot"},
            {"/getGroup4D", "4d.json", "encoded", "pivot"},
    };
    /** Fields that hold a media path, relative to data/media, in the data files. */
    static final List<String> MEDIA_FIELDS = Arrays.asList(
            "icon", "small_image_url", "big_image_url", "small_out_img", "big_out_img", "video_url", "data_url");

    static HttpServer server;
    static ExecutorService executor;
    static File dataDir;
    static Properties settings;
    static final SecureRandom random = new SecureRandom();

    private MaterialServer() {
    }

    /** Starts the server (once) and returns its port. */
    public static synchronized int start() throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        dataDir = new File(System.getProperty("material.server.data", "stubs/material-server/data"));
        settings = new Properties();
        try (InputStream in = new FileInputStream(new File(dataDir, "server.properties"))) {
            settings.load(in);
        }
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "material-server");
            thread.setDaemon(true);
            return thread;
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", MaterialServer::handle);
        server.setExecutor(executor);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /** Runs the server on its own and sets nothing else: prints the port to use as proxy. */
    public static void main(String[] args) throws Exception {
        int port = start();
        System.out.println("material server on 127.0.0.1:" + port + " (use it as the HTTP proxy)");
        Thread.currentThread().join();
    }

    static void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            for (String[] route : ROUTES) {
                if (path.endsWith(route[0])) {
                    if (!"POST".equals(exchange.getRequestMethod())) {
                        send(exchange, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
                    } else {
                        answerCatalogue(exchange, route);
                    }
                    return;
                }
            }
            serveMedia(exchange, path);
        } catch (Exception e) {
            try {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    static void answerCatalogue(HttpExchange exchange, String[] route) throws Exception {
        Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        Object request;
        try {
            request = Json.parse(decrypt(form.get("data")));
        } catch (Exception e) {
            sendAnswer(exchange, 400, "unreadable data", null);
            return;
        }
        if (!(request instanceof Map) || !settings.getProperty("package").equals(((Map<?, ?>) request).get("package"))) {
            sendAnswer(exchange, 403, "unknown package", null);
            return;
        }
        String catalogue = new String(Files.readAllBytes(new File(dataDir, route[1]).toPath()), StandardCharsets.UTF_8);
        List<Object> groups = buildGroups((Map<?, ?>) Json.parse(catalogue), "pivot".equals(route[3]));
        Object data = groups;
        if ("encoded".equals(route[2])) {
            data = randomLetters(5) + Base64.getEncoder().encodeToString(Json.write(groups).getBytes(StandardCharsets.UTF_8));
        }
        sendAnswer(exchange, 200, "success", data);
    }

    /**
     * The catalogue's groups with each material completed from material_defaults, media paths
     * turned into URLs on media.base, and (where the app reads one) the pivot naming group and
     * material.
     */
    static List<Object> buildGroups(Map<?, ?> catalogue, boolean pivot) {
        Map<?, ?> defaults = (Map<?, ?>) catalogue.get("material_defaults");
        List<Object> groups = new ArrayList<>();
        for (Object g : (List<?>) catalogue.get("groups")) {
            Map<String, Object> group = mediaUrls((Map<?, ?>) g);
            List<Object> materials = new ArrayList<>();
            for (Object m : (List<?>) group.get("material")) {
                Map<String, Object> material = new LinkedHashMap<>();
                if (defaults != null) {
                    defaults.forEach((key, value) -> material.put(String.valueOf(key), value));
                }
                material.putAll(mediaUrls((Map<?, ?>) m));
                if (pivot) {
                    Map<String, Object> link = new LinkedHashMap<>();
                    link.put("g_id", group.get("id"));
                    link.put("m_id", material.get("id"));
                    material.put("pivot", link);
                }
                materials.add(material);
            }
            group.put("material", materials);
            groups.add(group);
        }
        return groups;
    }

    static Map<String, Object> mediaUrls(Map<?, ?> item) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : item.entrySet()) {
            String name = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            if (MEDIA_FIELDS.contains(name) && value instanceof String && !((String) value).isEmpty()) {
                value = settings.getProperty("media.base") + value;
            }
            out.put(name, value);
        }
        return out;
    }

    static String decrypt(String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(settings.getProperty("key").getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    static void serveMedia(HttpExchange exchange, String path) throws IOException {
        File root = new File(dataDir, "media").getCanonicalFile();
        String relative = path.startsWith("/") ? path.substring(1) : path;
        File file = new File(root, relative).getCanonicalFile();
        if (!file.getPath().startsWith(root.getPath() + File.separator)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body;
        if (file.isFile()) {
            body = Files.readAllBytes(file.toPath());
        } else if (relative.endsWith(".zip") && new File(root, relative.substring(0, relative.length() - 4)).isDirectory()) {
            body = zipFolder(new File(root, relative.substring(0, relative.length() - 4)));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, contentType(relative), body);
    }

    /** The folder's files, by name, at the top of a zip. */
    static byte[] zipFolder(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        File[] files = folder.listFiles(File::isFile);
        Arrays.sort(files);
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File file : files) {
                zip.putNextEntry(new ZipEntry(file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    static String contentType(String path) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".mp4")) return "video/mp4";
        if (lower.endsWith(".zip")) return "application/zip";
        if (lower.endsWith(".json")) return "application/json";
        return "application/octet-stream";
    }

    static void sendAnswer(HttpExchange exchange, int code, String message, Object data) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        answer.put("data", data);
        send(exchange, code, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    static String randomLetters(int count) {
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) {
            out.append(letters.charAt(random.nextInt(letters.length())));
        }
        return out.toString();
    }
}
