// Stand-in for the content host and the ip-api.com lookup: on 127.0.0.1 it serves files from a folder and answers /json for the caller's address from a small table.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public final class ContentServer {

    /** Usage: java stubs/server/ContentServer.java PORT CONTENT_DIR IP_TABLE */
    public static void main(String[] args) throws IOException {
        if (args.length != 3) {
            System.err.println("usage: java stubs/server/ContentServer.java PORT CONTENT_DIR IP_TABLE");
            System.exit(2);
        }
        start(Integer.parseInt(args[0]), Paths.get(args[1]), Paths.get(args[2]));
        System.out.println("content server on http://127.0.0.1:" + args[0] + "/");
    }

    public static HttpServer start(int port, Path contentDir, Path ipTable) throws IOException {
        Path root = contentDir.toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath();
                // Unlike ip-api, there is no /json/{address} query here: other paths go to file
                // serving, and the caller looked up is always a loopback address since the server
                // binds only to loopback.
                if (path.equals("/json") || path.equals("/json/")) {
                    send(exchange, 200, "application/json", lookup(ipTable,
                            exchange.getRemoteAddress().getAddress().getHostAddress()).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Path file = root.resolve(path.substring(1)).normalize();
                if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
            } catch (IOException e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    /** The table is tab-separated: a header row of ip-api field names (the first is "query"), then one row per address. */
    static String lookup(Path ipTable, String address) throws IOException {
        List<String> lines = Files.readAllLines(ipTable, StandardCharsets.UTF_8);
        String[] names = lines.get(0).split("\t");
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split("\t");
            if (!values[0].equals(address)) continue;
            StringBuilder json = new StringBuilder("{\"status\":\"success\"");
            for (int i = 0; i < names.length && i < values.length; i++) {
                boolean number = names[i].equals("lat") || names[i].equals("lon");
                json.append(",\"").append(names[i]).append("\":")
                        .append(number ? values[i] : "\"" + values[i].replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
            }
            return json.append('}').toString();
        }
        // Unlike ip-api's fail reasons such as "private range", any address missing from the table
        // gets this one message.
        return "{\"status\":\"fail\",\"message\":\"address not in table\",\"query\":\"" + address + "\"}";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
