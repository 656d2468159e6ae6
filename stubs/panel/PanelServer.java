// Stand-in for the ad panel server (panel.example, adpanel.example): serves, from the data files
// beside this source, an app's ad configuration, the privacy data and the house-ad pages. It
// listens on this machine; stubs/hosts points the panel's names here.
package panel;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class PanelServer {

    /** Starts the server on the port (80 for the panel's URLs) with the data files in dir. */
    public static HttpServer start(int port, final File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/app/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                File file;
                String type = "application/json";
                if (path.equals("/app/noapi.php")) {
                    file = new File(dir, "app_" + query.get("app_id") + ".json");
                } else if (path.equals("/app/policy.json")) {
                    file = new File(dir, "policy.json");
                } else if (path.equals("/app/single.php")) {
                    file = new File(dir, "house_ad_" + query.get("id") + ".html");
                    type = "text/html";
                } else {
                    file = null;
                }
                if (file != null && file.isFile()) {
                    send(exchange, 200, type, Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "application/json",
                            "{\"status\":\"error\",\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.start();
        return server;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                // only digits are kept, so a value can't name a file outside dir
                map.put(kv[0], kv.length > 1 ? kv[1].replaceAll("[^0-9]", "") : "");
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** By hand: java -cp target/classes panel.PanelServer [port] (from the project folder). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        start(port, new File("stubs/panel"));
        System.out.println("ad panel stand-in on 127.0.0.1:" + port);
    }
}
