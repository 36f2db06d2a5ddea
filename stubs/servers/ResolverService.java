// Stand-in for the camera SDK's resolver service, which turns a payload into its content (the server that the
// licence answer names; the SDK's Resolver asks it through CpmApiResolver). It answers
// GET /resolve?payload=<payload path>, with basic credentials (else 401), from the JSON file of payoffs it is given,
// {"<payload path>": {"Payoffs": [{"Title", "Subtitle", "Image", "Content"}, ...], "ProductDetails": {...}}, ...},
// with what ResolvedContent reads: {"PayloadPath", "Result", "ServiceId", "Payoffs", "ProductDetails"}. Paths are
// as the resolver knows them (a UPC/EAN value as the hex of its ASCII digits); one the file doesn't hold is not
// found (404).
//   java stubs/servers/ResolverService.java PORT payoffs.json
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ResolverService {
    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        Path payoffs = Path.of(args[1]);
        server.createContext("/", exchange -> resolve(exchange, members(Files.readString(payoffs))));
        server.start();
        System.out.println("resolver service on 127.0.0.1:" + server.getAddress().getPort() + ", payoffs from " + payoffs);
    }

    static void resolve(HttpExchange exchange, Map<String, String> payoffs) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String payload = query != null && query.startsWith("payload=")
                ? URLDecoder.decode(query.substring(8), StandardCharsets.UTF_8) : "";
        String credentials = exchange.getRequestHeaders().getFirst("Authorization");
        String entry = payoffs.get(payload);
        System.out.println("GET " + exchange.getRequestURI() + " Authorization=" + credentials + " -> "
                + (entry == null ? "not found" : "resolved"));
        if (credentials == null || !credentials.startsWith("Basic ")) {
            answer(exchange, 401, "{\"error\":\"no credentials\"}");
        } else if (entry == null) {
            answer(exchange, 404, "{\"PayloadPath\":" + quote(payload) + ",\"Result\":\"NotFound\",\"Payoffs\":[]}");
        } else {
            StringBuilder body = new StringBuilder("{\"PayloadPath\":").append(quote(payload))
                    .append(",\"Result\":\"Resolved\",\"ServiceId\":").append(quote(UUID.randomUUID().toString()));
            members(entry).forEach((key, value) -> body.append(",\"").append(key).append("\":").append(value));
            answer(exchange, 200, body.append('}').toString());
        }
    }

    /** The members of a JSON object: each key with its value as written. */
    static Map<String, String> members(String json) {
        Map<String, String> members = new LinkedHashMap<>();
        int at = json.indexOf('{') + 1;
        for (int key = json.indexOf('"', at); key >= 0; key = json.indexOf('"', at)) {
            int keyEnd = stringEnd(json, key);
            int colon = json.indexOf(':', keyEnd);
            at = valueEnd(json, colon + 1);
            members.put(json.substring(key + 1, keyEnd), json.substring(colon + 1, at).trim());
        }
        return members;
    }

    /** Where the JSON value starting at from ends: the comma or bracket after it. */
    static int valueEnd(String json, int from) {
        int depth = 0;
        for (int i = from; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '"') i = stringEnd(json, i);
            else if (c == '{' || c == '[') depth++;
            else if ((c == '}' || c == ']') && depth-- == 0) return i;
            else if (c == ',' && depth == 0) return i;
        }
        return json.length();
    }

    /** The closing quote of the JSON string opening at start. */
    static int stringEnd(String json, int start) {
        int i = start + 1;
        for (; json.charAt(i) != '"'; i++) if (json.charAt(i) == '\\') i++;
        return i;
    }

    static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
