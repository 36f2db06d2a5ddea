// Stand-in for the bot-defence SDK's backend (com.evreren.msdk): bakes tokens, sets challenges and checks their answers.
//   java stubs/servers/BotDefenceBackend.java PORT      (listens on 127.0.0.1; PORT 0 picks a free port)
// The app finds it through -Dcom.evreren.msdk.backend=http://127.0.0.1:PORT. Requests are forms (appId, model, token, ...);
// answers are {"commands": ["bake|_px3|ttl|token|secure|retries", "challenge|start|ts|callbackUrl|D|E|A|B|C|rounds"]}.
//   POST /api/v1/mobile     a new session: a bake
//   POST /api/v1/idle       a known token: a new bake; else 403
//   POST /api/v1/block      a known token and a "captcha" block: a challenge; a hard "block" or an unknown token: 403
//   POST /api/v1/challenge  the right answer (ts, answer) to a challenge it set: a new bake; else 403
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class BotDefenceBackend {
    static final int TOKEN_SECONDS = 300;
    static final SecureRandom random = new SecureRandom();
    static final Map<String, String> modelOfToken = new ConcurrentHashMap<>();
    static final Map<Long, int[]> challenges = new ConcurrentHashMap<>(); // ts -> D, E, A, B, C, rounds, expected
    static final AtomicLong lastTs = new AtomicLong();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", BotDefenceBackend::handle);
        server.start();
        System.out.println("bot-defence backend on http://127.0.0.1:" + server.getAddress().getPort());
    }

    static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath();
        String model = form.get("token") == null ? null : modelOfToken.get(form.get("token"));
        String answer;
        if (path.equals("/api/v1/mobile")) {
            answer = bake(form.getOrDefault("model", ""));
        } else if (path.equals("/api/v1/idle") && model != null) {
            answer = bake(model);
        } else if (path.equals("/api/v1/block") && model != null && "captcha".equals(form.get("action"))) {
            answer = challenge(model, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/api/v1/challenge");
        } else if (path.equals("/api/v1/challenge") && model != null) {
            int[] set = challenges.remove(Long.parseLong(form.getOrDefault("ts", "0")));
            answer = set != null && Integer.toString(set[6]).equals(form.get("answer")) ? bake(model) : null;
        } else {
            answer = null;
        }
        System.out.println(path + " " + form + " -> " + (answer == null ? "403" : answer));
        byte[] body = (answer == null ? "{\"error\": \"refused\"}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 403 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String bake(String model) {
        String token = UUID.randomUUID().toString();
        modelOfToken.put("3:" + token, model);
        return commands("bake|_px3|" + TOKEN_SECONDS + "|" + token + "|true|3");
    }

    static String challenge(String model, String callbackUrl) {
        int[] f = new int[7];
        for (int i = 0; i < 5; i++) {
            f[i] = random.nextInt(2000);
        }
        f[5] = 1 + random.nextInt(99);
        f[6] = compute(compute(f[2], f[3], f[0], f[5]), f[4], f[1], f[5]) ^ modelHash(model);
        long ts = lastTs.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis()));
        challenges.put(ts, f);
        return commands("challenge|" + System.currentTimeMillis() / 1000 + "|" + ts + "|" + callbackUrl + "|" + f[0] + "|"
                + f[1] + "|" + f[2] + "|" + f[3] + "|" + f[4] + "|" + f[5]);
    }

    // The device's side of a challenge: x and y combined by the operation that z and the rounds select.
    static int compute(int x, int y, int z, int rounds) {
        int m = rounds % 10 != 0 ? z % (rounds % 10) : z % 10;
        switch (m) {
            case 0: return x * x + y;
            case 1: return x + y * y;
            case 2: return x * x * y;
            case 3: return x ^ y;
            case 4: return x - y * y;
            case 5: return y * y + (x + 783) * (x + 783);
            case 6: return (x ^ y) + y;
            case 7: return x * x - y * y;
            case 8: return x * y;
            default: return y * x - x;
        }
    }

    // The first four bytes of the device model (UTF-8), big-endian; 0 for a shorter model.
    static int modelHash(String model) {
        byte[] bytes = model.getBytes(StandardCharsets.UTF_8);
        return bytes.length < 4 ? 0 : ByteBuffer.wrap(bytes).getInt();
    }

    static String commands(String... commands) {
        return "{\"commands\": [\"" + String.join("\", \"", commands) + "\"]}";
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
