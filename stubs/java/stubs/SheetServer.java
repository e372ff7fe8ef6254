/**
 * Loopback replacement for the Apps Script web app behind the sheet URLs. GET .../exec?id=ID&sheet=NAME
 * answers {"NAME": [row, ...]} from dir/ID.tsv, whose first line names the columns; any other path
 * serves dir's files. "{server}" in a cell becomes this server's address.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SheetServer {

    public static HttpServer start(final File dir, int port) throws IOException {
        // Binds loopback only and answers plain HTTP, unlike a deployed Apps Script web app, which
        // is served over HTTPS.
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", (HttpExchange exchange) -> {
            String path = exchange.getRequestURI().getPath();
            String query = "&" + exchange.getRequestURI().getQuery();
            File file = path.endsWith("/exec")
                    ? new File(dir, new File(param(query, "id")).getName() + ".tsv")
                    : new File(dir, new File(path).getName());
            byte[] body;
            if (!file.isFile()) {
                body = "not found".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(404, body.length);
            } else if (path.endsWith("/exec")) {
                List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
                String[] columns = lines.get(0).split("\t", -1);
                JSONArray rows = new JSONArray();
                try {
                    for (String line : lines.subList(1, lines.size())) {
                        String[] cells = line.split("\t", -1);
                        JSONObject row = new JSONObject();
                        for (int i = 0; i < columns.length; i++)
                            row.put(columns[i], i < cells.length ? cells[i].replace("{server}", base) : "");
                        rows.put(row);
                    }
                    body = new JSONObject().put(param(query, "sheet"), rows).toString().getBytes(StandardCharsets.UTF_8);
                } catch (org.json.JSONException e) {
                    throw new IOException(e);
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
            } else {
                body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
            }
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String param(String query, String name) {
        Matcher match = Pattern.compile("&" + name + "=([^&]*)").matcher(query);
        return match.find() ? match.group(1) : "";
    }
}
