// Stand-in for the Sumo SDK's log collector (a Splunk-like HTTPS endpoint): accepts POSTed {"events":[...]},
// keeps every event (GET answers them all as {"events":[...]}) and answers {"statusCode":200}. It serves HTTPS
// with a self-signed certificate for HOST and 127.0.0.1, made with the JDK's keytool into KEYSTORE (and its folder; password
// "changeit") when missing: the app's JVM trusts it through -Djavax.net.ssl.trustStore=KEYSTORE.
//   java stubs/servers/LogCollector.java PORT KEYSTORE HOST
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class LogCollector {
    static final List<String> events = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        Path keystore = Path.of(args[1]);
        if (!Files.exists(keystore)) {
            Files.createDirectories(keystore.toAbsolutePath().getParent());
            Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "collector", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=" + args[2], "-ext", "SAN=dns:" + args[2] + ",ip:127.0.0.1",
                    "-keystore", keystore.toString(), "-storetype", "PKCS12", "-storepass", "changeit").inheritIO().start();
            if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore.toFile())) {
            store.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", LogCollector::serve);
        server.start();
        System.out.println("log collector on https://" + args[2] + ":" + server.getAddress().getPort() + " (127.0.0.1)");
    }

    static synchronized void serve(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            List<String> received = eventsOf(body);
            if (received == null) {
                answer(exchange, 400, "{\"statusCode\":400,\"error\":\"no events array\"}");
                return;
            }
            events.addAll(received);
            received.forEach(event -> System.out.println("event " + event));
            answer(exchange, 200, "{\"statusCode\":200,\"received\":" + received.size() + "}");
        } else {
            answer(exchange, 200, "{\"events\":[" + String.join(",", events) + "]}");
        }
    }

    /** The objects of the body's "events" array, each as written, or null when there is none. */
    static List<String> eventsOf(String body) {
        int key = body.indexOf("\"events\"");
        int start = key < 0 ? -1 : body.indexOf('[', key);
        if (start < 0) return null;
        List<String> found = new ArrayList<>();
        int depth = 0, from = -1;
        boolean inString = false;
        for (int i = start + 1; i < body.length(); i++) {
            char c = body.charAt(i);
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') inString = false;
            } else if (c == '"') inString = true;
            else if (c == '{' && depth++ == 0) from = i;
            else if (c == '}' && --depth == 0) found.add(body.substring(from, i + 1));
            else if (c == ']' && depth == 0) return found;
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
