package com.talbemex.dms.resolver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.talbemex.dms.Licensed;
import com.talbemex.dms.payload.Payload;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResolverTest {
    private final HttpServer server = server();
    private final List<String> asked = new ArrayList<>();
    private final List<Object> heard = new ArrayList<>();

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void thePayloadIsResolvedByTheLicencesServerIntoPayoffsAndProductDetails() throws Exception {
        Resolver resolver = Resolver.Builder()
                .setSdkSession(Licensed.session("http://127.0.0.1:" + server.getAddress().getPort()))
                .setResultListener(new ResolveListener() {
                    @Override
                    public void onError(Payload payload, Resolver.ResolveError error) {
                        heard.add(error);
                    }

                    @Override
                    public void onPayloadResolved(ResolvedContent content) {
                        heard.add(content);
                    }
                }).build();
        resolver.start();
        resolver.resolve(new Payload("Barcode.EAN13.1D.v1.5901234123457"));
        resolver.resolve(new Payload("Barcode.EAN13.1D.v1.4006381333931"));
        for (int i = 0; i < 100 && heard.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        asked.sort(null);
        assertEquals("[/resolve?payload=Barcode.EAN13.1D.v1.34303036333831333333393331 Basic dXNlcjpwYXNz,"
                + " /resolve?payload=Barcode.EAN13.1D.v1.35393031323334313233343537 Basic dXNlcjpwYXNz]", asked.toString());
        ResolvedContent content = (ResolvedContent) heard.stream().filter(h -> h instanceof ResolvedContent).findFirst().get();
        assertEquals("Barcode.EAN13.1D.v1.5901234123457", content.getPayload().getPayloadString());
        assertEquals("Sparkling water", content.getContentItems().get(0).getTitle());
        assertEquals("https://products.example/p/5901234123457", content.getContentItems().get(0).getContent());
        assertEquals("Clearbrook", content.getProductDetail().getBrand());
        assertEquals(Resolver.ResolveError.Error_Network, heard.stream().filter(h -> h instanceof Resolver.ResolveError).findFirst().get());
    }

    private HttpServer server() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", exchange -> {
                synchronized (asked) {
                    asked.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Authorization"));
                }
                boolean known = exchange.getRequestURI().toString().endsWith("35393031323334313233343537");
                byte[] body = ("{\"PayloadPath\":\"Barcode.EAN13.1D.v1.35393031323334313233343537\",\"Result\":\"Resolved\","
                        + "\"Payoffs\":[{\"Title\":\"Sparkling water\",\"Content\":\"https://products.example/p/5901234123457\"}],"
                        + "\"ProductDetails\":{\"Brand\":\"Clearbrook\"}}").getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(known ? 200 : 404, known ? body.length : -1);
                if (known) exchange.getResponseBody().write(body);
                exchange.close();
            });
            http.start();
            return http;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
