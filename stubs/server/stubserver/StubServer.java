package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the app's backend, which can't be had here (JDK only). It answers the app's POSTs
 * (form or multipart) with the envelope of com.cloud.api.response.ApiResponse: {"errorCode": 0,
 * "errorMsg": "", "data": ...}; errorCode 10001 means the token is invalid (BaseApiClient's
 * CODE_TOKEN_INVALID). Its state lives in memory, seeded from one data file (stubs/server/data.json).
 * Each area of the API is a class of its own that registers its paths in register(StubServer):
 * add an area with one line in the constructor.
 *
 * Start: java -cp target/test-classes stubserver.StubServer [port, default 8080] [data file]
 */
public class StubServer {

    public static final int TOKEN_INVALID = 10001;

    /** Answers one request with the envelope's data, or throws ApiError for an error envelope. */
    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A request's fields (repeated keys keep every value) and its uploaded files. */
    public static class Request {
        public final Map<String, List<String>> fields = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        public String host;

        public String param(String name) {
            List<String> values = fields.get(name);
            return values == null ? null : values.get(0);
        }

        public List<String> params(String name) {
            return fields.getOrDefault(name, new ArrayList<>());
        }

        void add(String name, String value) {
            fields.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    private final HttpServer http;

    private final Path dataFile;

    private final Map<String, Handler> routes = new HashMap<>();

    /** The state: the data file's top-level keys, each a list of objects or an object. */
    private Map<String, Object> data;

    /** Tokens handed out by login, each with its user id. */
    private final Map<String, Long> tokens = new HashMap<>();

    /** Files kept by uploads, served back under /files/. */
    private final Map<String, byte[]> stored = new HashMap<>();

    private StubServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        reset();
        AccountApi.register(this);
        FeedbackApi.register(this);
        BagApi.register(this);
        BatchPayApi.register(this);
        UserApi.register(this);
        BillApi.register(this);
        BookAndInvoiceApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static StubServer start(int port, Path dataFile) throws IOException {
        return new StubServer(port, dataFile);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("stub server on http://127.0.0.1:" + start(port, file).port() + "/ with " + file);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Forgets every change and token: the state is the data file's again. */
    @SuppressWarnings("unchecked")
    public synchronized void reset() throws IOException {
        data = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        tokens.clear();
        stored.clear();
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    // ---- helpers for the areas ----

    /** A top-level list of the data file, e.g. "users". */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) data.computeIfAbsent(key, k -> new ArrayList<>());
    }

    /** A top-level object of the data file, e.g. "appConfig". */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> object(String key) {
        return (Map<String, Object>) data.get(key);
    }

    /** The first object of a list whose field equals the value (numbers compared as text). */
    public Map<String, Object> find(String key, String field, Object value) {
        for (Map<String, Object> item : list(key)) {
            if (value != null && String.valueOf(value).equals(String.valueOf(item.get(field)))) {
                return item;
            }
        }
        return null;
    }

    /** The next id for a list: one more than the largest id in it. */
    public long nextId(String key, String field) {
        long max = 0;
        for (Map<String, Object> item : list(key)) {
            max = Math.max(max, ((Number) item.get(field)).longValue());
        }
        return max + 1;
    }

    public synchronized String newToken(long userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    /** The user the request's token belongs to; a missing or unknown token is the token error. */
    public synchronized Map<String, Object> user(Request request) throws ApiError {
        Long userId = tokens.get(request.param("token"));
        if (userId == null) {
            throw new ApiError(TOKEN_INVALID, "登录已失效，请重新登录");
        }
        return find("users", "userId", userId);
    }

    /** Keeps an uploaded file and gives the URL it is served under. */
    public synchronized String store(Request request, String name, byte[] bytes) {
        String key = (stored.size() + 1) + "_" + name;
        stored.put(key, bytes);
        return "http://" + request.host + "/files/" + key;
    }

    /** An object from key/value pairs, e.g. map("pictureUrl", url). */
    public static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    // ---- transport ----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        byte[] reply;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            if (path.startsWith("/files/") && stored.containsKey(path.substring(7))) {
                reply = stored.get(path.substring(7));
                type = "image/jpeg";
            } else if (routes.containsKey(path.substring(1))) {
                Request request = parse(exchange, body);
                Map<String, Object> envelope;
                try {
                    Object result = routes.get(path.substring(1)).handle(request);
                    envelope = map("errorCode", 0, "errorMsg", "", "data", result == null ? map() : result);
                } catch (ApiError e) {
                    envelope = map("errorCode", e.code, "errorMsg", e.getMessage());
                }
                reply = Json.write(envelope).getBytes(StandardCharsets.UTF_8);
            } else {
                reply = null;
            }
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        }
        exchange.close();
    }

    private static Request parse(HttpExchange exchange, byte[] body) throws IOException {
        Request request = new Request();
        request.host = exchange.getRequestHeaders().getFirst("Host");
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            byte[] boundary = ("\r\n--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
            // prefixing CRLF makes the first delimiter look like the others
            byte[] all = concat("\r\n".getBytes(StandardCharsets.ISO_8859_1), body);
            int start = indexOf(all, boundary, 0);
            while (start >= 0) {
                int partStart = start + boundary.length + 2;
                int end = indexOf(all, boundary, partStart);
                if (end < 0) {
                    break;
                }
                int headerEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
                String headers = new String(all, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(all, headerEnd + 4, end);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    request.files.put(name, content);
                    request.fileNames.put(name, fileName);
                } else {
                    request.add(name, new String(content, StandardCharsets.UTF_8));
                }
                start = end;
            }
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    request.add(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return request;
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
