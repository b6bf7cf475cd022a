// Stand-in for the app's backend (the api gateway, the web host and the H5 host), which is not
// here: answers every request from a folder of files that the person running it writes.
// Run: java stubs/backend/BackendStandIn.java <folder> [port]   (JDK 11+; listens on 127.0.0.1)
//
// - A request to a path under /api/ (HttpSender's JSON POST, form POST or GET) is answered with
//   the whole file <folder>/<last path segment>.json, e.g. /api/querySysConfigComm ->
//   querySysConfigComm.json holding {"resultCode":0,"errMsg":"","requestId":"1","resultData":...}.
//   Failure codes are given the same way. A request with no file gets a failure answer that
//   names the missing file.
// - Any other path is served as a plain file from <folder>/<path without its first segment>,
//   e.g. /web/aboutUs -> <folder>/aboutUs, /h5/shop -> <folder>/shop; 404 when there is none.
// - Each request is logged with its path and body.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class BackendStandIn {

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java BackendStandIn.java <folder> [port]");
            System.exit(2);
        }
        Path folder = Paths.get(args[0]).toAbsolutePath().normalize();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8090;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(folder, exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", e.toString());
            }
        });
        server.start();
        System.out.println("backend stand-in on http://127.0.0.1:" + port + " serving " + folder);
    }

    private static void answer(Path folder, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        System.out.println(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query)
                + (body.isEmpty() ? "" : "\n  " + body));
        if (path.startsWith("/api/")) {
            String name = path.substring(path.lastIndexOf('/') + 1) + ".json";
            Path file = folder.resolve(name).normalize();
            if (file.startsWith(folder) && Files.isRegularFile(file)) {
                send(exchange, 200, "application/json;charset=utf-8", new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            } else {
                System.out.println("  -> no file " + name);
                send(exchange, 200, "application/json;charset=utf-8",
                        "{\"resultCode\":-1,\"errMsg\":\"backend stand-in: no file " + name + " in " + folder.getFileName()
                                + "\",\"requestId\":\"\",\"resultData\":null}");
            }
            return;
        }
        int second = path.indexOf('/', 1);
        Path file = folder.resolve(second < 0 ? "" : path.substring(second + 1)).normalize();
        if (second > 0 && file.startsWith(folder) && Files.isRegularFile(file)) {
            String type = file.toString().endsWith(".json") ? "application/json;charset=utf-8" : "text/html;charset=utf-8";
            send(exchange, 200, type, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", "not found: " + path);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
