// Stand-in for the Sumo SDK's remote config service ("CCM"): serves each config of the JSON file it is given
// ({"CentralizedSDKConfig": {...}}) at GET .../{configName}, after checking the headers the SDK sends
// (wm_consumer.id, and ping.authorization "Bearer <JWT>" with ping_token_idp, or wm_sec.auth_token).
//   java stubs/servers/ConfigService.java PORT configs.json
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigService {
    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        Path configs = Path.of(args[1]);
        server.createContext("/", exchange -> serve(exchange, Files.readString(configs)));
        server.start();
        System.out.println("config service on 127.0.0.1:" + server.getAddress().getPort() + ", configs from " + configs);
    }

    static void serve(HttpExchange exchange, String configs) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String consumerId = exchange.getRequestHeaders().getFirst("wm_consumer.id");
        String bearer = exchange.getRequestHeaders().getFirst("ping.authorization");
        String idp = exchange.getRequestHeaders().getFirst("ping_token_idp");
        String iamToken = exchange.getRequestHeaders().getFirst("wm_sec.auth_token");
        boolean jwt = bearer != null && bearer.matches("Bearer [\\w-]+\\.[\\w-]+\\.[\\w-]*") && "yes".equals(idp);
        System.out.println("GET " + path + " wm_consumer.id=" + consumerId + " ping.authorization=" + bearer
                + " ping_token_idp=" + idp + " wm_sec.auth_token=" + iamToken);
        String config = find(configs, name);
        if (consumerId == null || consumerId.isBlank() || (!jwt && (iamToken == null || iamToken.isBlank()))) {
            answer(exchange, 401, "{\"error\":\"missing consumer id or auth token\"}");
        } else if (config == null) {
            answer(exchange, 404, "{\"error\":\"no config named " + name + "\"}");
        } else {
            answer(exchange, 200, config);
        }
    }

    /** The JSON object value of the top-level key name in configs, as written there. */
    static String find(String configs, String name) {
        Matcher key = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*\\{").matcher(configs);
        if (!key.find()) return null;
        int start = key.end() - 1, depth = 0;
        boolean inString = false;
        for (int i = start; i < configs.length(); i++) {
            char c = configs.charAt(i);
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') inString = false;
            } else if (c == '"') inString = true;
            else if (c == '{') depth++;
            else if (c == '}' && --depth == 0) return configs.substring(start, i + 1);
        }
        return null;
    }

    static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
