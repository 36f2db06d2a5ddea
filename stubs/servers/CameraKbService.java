// Stand-in for the camera SDK's camera-settings knowledge base host (com.talbemex KbDownloader's
// https://kb-host.example/camerakb/CameraSettingsKB_Android.json): serves the KB file it is given at that path,
// over HTTPS with a self-signed certificate for HOST and 127.0.0.1, made with the JDK's keytool into KEYSTORE
// (password "changeit") when missing: the app's JVM trusts it through -Djavax.net.ssl.trustStore=KEYSTORE.
//   java stubs/servers/CameraKbService.java PORT KEYSTORE HOST kb.json
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CameraKbService {
    public static void main(String[] args) throws Exception {
        Path keystore = Path.of(args[1]);
        if (!Files.exists(keystore)) {
            Files.createDirectories(keystore.toAbsolutePath().getParent());
            Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "kb", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=" + args[2], "-ext", "SAN=dns:" + args[2] + ",ip:127.0.0.1",
                    "-keystore", keystore.toString(), "-storetype", "PKCS12", "-storepass", "changeit").inheritIO().start();
            if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            store.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        Path kb = Path.of(args[3]);
        server.createContext("/camerakb/CameraSettingsKB_Android.json", exchange -> {
            byte[] body = Files.readAllBytes(kb);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            System.out.println("served " + kb + " to " + exchange.getRemoteAddress());
        });
        server.start();
        System.out.println("camera KB on https://" + args[2] + ":" + server.getAddress().getPort() + " (127.0.0.1)");
    }
}
