/*
 * Stand-in for the app's backend, which can't be had here. A small HTTP server (JDK
 * com.sun.net.httpserver) on 127.0.0.1 that answers each endpoint the app calls, under the same
 * path, with form fields in and an XML document "<string>KEY|VALUE|...</string>" (or the ':'/'!' lists) out.
 * Every reply is computed from the data files in stubs/data and from what the app posted before;
 * nothing is canned. Paid checks stay unpaid unless a test's own call registers a code as paid.
 * The endpoints of each group of screens are installed by the *Endpoints classes beside this one.
 */
package com.app.bargains.stub;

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
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {

    /** Answers one endpoint: the posted form in, the payload of the reply out. */
    public interface Endpoint {
        String answer(Map<String, String> form) throws Exception;
    }

    /** One request the app made: its path and form. */
    public static class Request {
        public final String path;
        public final Map<String, String> form;

        Request(String path, Map<String, String> form) {
            this.path = path;
            this.form = form;
        }
    }

    private static StandInServer running;

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    public final List<Request> received = Collections.synchronizedList(new ArrayList<Request>());
    /** Codes that a test's own call has registered as paid; nothing else adds to it. */
    public final Set<String> paidCodes = Collections.synchronizedSet(new HashSet<String>());

    private StandInServer(int port) throws IOException {
        // Robolectric loads this class once per sandbox, but the port can be bound only once: a
        // later sandbox takes over the JVM's server (a JDK class, shared by all of them).
        Object shared = System.getProperties().get("standin.http");
        if (shared instanceof HttpServer) {
            http = (HttpServer) shared;
            http.removeContext("/");
        } else {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            http.start();
            System.getProperties().put("standin.http", http);
        }
        http.createContext("/", this::handle);
        HomeEndpoints.install(this);
        ActivationEndpoints.install(this);
        CouponEndpoints.install(this);
        CategoryEndpoints.install(this);
        ProductEndpoints.install(this);
        PaymentEndpoints.install(this);
    }

    /** The one server of this JVM, started on port 80 (the port of the addresses the app names). */
    public static synchronized StandInServer get() throws IOException {
        if (running == null) {
            running = new StandInServer(Integer.getInteger("standin.port", 80));
        }
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Forgets what the app posted, so that each test starts from the data files alone. */
    public void reset() {
        received.clear();
        paidCodes.clear();
        for (Runnable r : resets) {
            r.run();
        }
    }

    private final List<Runnable> resets = new ArrayList<>();

    public void onReset(Runnable r) {
        resets.add(r);
    }

    /** The requests made to one path, oldest first. */
    public List<Request> requests(String path) {
        List<Request> out = new ArrayList<>();
        synchronized (received) {
            for (Request r : received) {
                if (r.path.equals(path)) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    /** The lines of stubs/data/NAME, without blanks and '#' comments. */
    public static List<String[]> data(String name) {
        try {
            List<String[]> rows = new ArrayList<>();
            for (String line : Files.readAllLines(Paths.get(dataDir(), name), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split("\\|", -1));
                }
            }
            return rows;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String dataDir() {
        return System.getProperty("standin.data", "stubs/data");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            form.putAll(parseForm(query));
        }
        received.add(new Request(path, form));
        Endpoint endpoint = endpoints.get(path);
        int code = 200;
        String body;
        if (endpoint == null) {
            code = 404;
            body = "no such endpoint: " + path;
        } else {
            try {
                body = "<?xml version=\"1.0\" encoding=\"utf-8\"?><string>" + endpoint.answer(form) + "</string>";
            } catch (Exception e) {
                code = 500;
                body = "Server Error: " + e;
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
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

    /** Joins keys and values as the app reads them: KEY|VALUE|KEY|VALUE. */
    public static String pairs(String... keysAndValues) {
        return String.join("|", keysAndValues);
    }
}
