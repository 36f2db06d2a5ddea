// Stand-in for the Sumo SDK's GraphQL profile service: keeps each user's profile, devices (token, delivery type,
// opt-in and apps) and tags, and answers the operations the SDK sends (register, deregisterAppFromDevice,
// getProfile as HTTP GET, registerUserTag, deleteUserTag) in GraphQL's {"data": ...} shape; an unknown user gets
// {"data": null, "errors": [{"message": "Profile not found ..."}]}.
//   java stubs/servers/ProfileService.java PORT
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProfileService {
    static final Map<String, Map<String, Object>> profiles = new LinkedHashMap<>();
    static final Map<String, Map<String, Map<String, Object>>> devices = new LinkedHashMap<>(); // user -> osDeviceId -> device
    static final Map<String, Set<String>> tags = new LinkedHashMap<>();
    static final List<String> apps = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", ProfileService::serve);
        server.start();
        System.out.println("profile service on 127.0.0.1:" + server.getAddress().getPort());
    }

    @SuppressWarnings("unchecked")
    static synchronized void serve(HttpExchange exchange) throws IOException {
        Map<String, Object> request = new LinkedHashMap<>();
        if ("GET".equals(exchange.getRequestMethod())) {
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                request.put(kv[0], kv[0].equals("variables") ? new Json(value).value() : value);
            }
        } else {
            request = (Map<String, Object>) new Json(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).value();
        }
        String operation = String.valueOf(request.get("operationName"));
        Map<String, Object> variables = (Map<String, Object>) request.getOrDefault("variables", Map.of());
        System.out.println(exchange.getRequestMethod() + " " + operation + " " + Json.write(variables));
        Object data;
        try {
            data = Map.of(field(operation), answer(operation, variables));
        } catch (IllegalArgumentException e) {
            reply(exchange, Json.write(Map.of("data", Json.NULL, "errors", List.of(Map.of("message", e.getMessage())))));
            return;
        }
        reply(exchange, Json.write(Map.of("data", data)));
    }

    static String field(String operation) {
        return operation.equals("getProfile") ? "viewUserProfile" : operation;
    }

    @SuppressWarnings("unchecked")
    static Object answer(String operation, Map<String, Object> variables) {
        Map<String, Object> input = (Map<String, Object>) variables.getOrDefault("profileInput", variables.get("userTagInput"));
        String user = input == null ? null : (String) input.get("userId");
        if (operation.equals("register")) {
            Map<String, Object> device = (Map<String, Object>) variables.get("deviceInput");
            profiles.put(user, new LinkedHashMap<>(input));
            Map<String, Object> kept = devices.computeIfAbsent(user, u -> new LinkedHashMap<>())
                    .computeIfAbsent((String) device.get("osDeviceId"), id -> new LinkedHashMap<>(Map.of("apps", new LinkedHashSet<>())));
            kept.putAll(device);
            ((Set<Object>) kept.get("apps")).add(app((String) device.get("appUUID")));
            return result(201, "Profile registered", Map.of("profile", profile(user, false)));
        }
        if (!profiles.containsKey(user)) throw new IllegalArgumentException("Profile not found for userId " + user);
        switch (operation) {
            case "getProfile":
                return profile(user, true);
            case "deregisterAppFromDevice": {
                Map<String, Object> deregister = (Map<String, Object>) variables.get("deregisterDeviceInput");
                String osDeviceId = (String) deregister.get("osDeviceId");
                Map<String, Object> device = devices.get(user).get(osDeviceId);
                int appId = app((String) deregister.get("appUUID"));
                if (device == null || !((Set<Object>) device.get("apps")).remove(appId)) {
                    throw new IllegalArgumentException("Device " + osDeviceId + " has no app " + deregister.get("appUUID"));
                }
                if (((Set<Object>) device.get("apps")).isEmpty()) devices.get(user).remove(osDeviceId);
                return result(200, "App deregistered from device", Map.of("appId", appId, "osDeviceId", osDeviceId));
            }
            case "registerUserTag":
            case "deleteUserTag": {
                Object given = variables.containsKey("tagInput") ? variables.get("tagInput") : input.get("tags");
                Set<String> userTags = tags.computeIfAbsent(user, u -> new LinkedHashSet<>());
                for (Object tag : given == null ? List.of() : (List<Object>) given) {
                    String name = (String) ((Map<String, Object>) tag).get("tagName");
                    if (operation.equals("registerUserTag")) userTags.add(name); else userTags.remove(name);
                }
                return result(200, "Tags of " + user + ": " + userTags, Map.of());
            }
            default:
                throw new IllegalArgumentException("Unknown operation " + operation);
        }
    }

    static int app(String appUUID) {
        if (!apps.contains(appUUID)) apps.add(appUUID);
        return apps.indexOf(appUUID) + 1;
    }

    static Map<String, Object> result(int code, String message, Map<String, Object> more) {
        Map<String, Object> result = new LinkedHashMap<>(Map.of("__typename", "ProfileResponse", "success", true, "code", code, "message", message));
        result.putAll(more);
        return result;
    }

    /** The user's profile as getProfile (with tags) or register (with the profile's other fields) answers it. */
    static Map<String, Object> profile(String user, boolean withTags) {
        Map<String, Object> input = profiles.get(user);
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("__typename", "Profile");
        for (String key : List.of("userId", "domain", "countryCode", "siteId")) profile.put(key, input.getOrDefault(key, Json.NULL));
        for (String key : List.of("primaryJobCode", "secondaryJobCode", "payType")) profile.put(key, Json.NULL);
        if (!withTags) for (String key : List.of("employeeType", "department", "division", "regionNbr")) profile.put(key, Json.NULL);
        List<Object> list = new ArrayList<>();
        devices.get(user).forEach((osDeviceId, device) -> list.add(Map.of("__typename", "Device",
                "deviceId", user + "-" + osDeviceId, "deviceType", device.get("deviceType"), "deliveryMode", device.get("deliveryType"),
                "osDeviceId", osDeviceId, "optInInd", Boolean.FALSE.equals(device.get("optInInd")) ? "N" : "Y")));
        profile.put("devices", list);
        if (withTags) {
            List<Object> tagList = new ArrayList<>();
            tags.getOrDefault(user, Set.of()).forEach(tag -> tagList.add(Map.of("__typename", "Tag", "tagName", tag)));
            profile.put("tags", tagList);
        }
        return profile;
    }

    static void reply(HttpExchange exchange, String body) throws IOException {
        System.out.println("  -> " + body);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** A small JSON reader (objects, arrays, strings, numbers, true/false/null) and writer. */
    static final class Json {
        static final Object NULL = new Object();
        private final String text;
        private int at;

        Json(String text) {
            this.text = text;
        }

        Object value() {
            skip();
            char c = text.charAt(at);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                at++;
                for (skip(); text.charAt(at) != '}'; skip()) {
                    String key = (String) value();
                    skip();
                    at++; // ':'
                    map.put(key, value());
                    skip();
                    if (text.charAt(at) == ',') at++;
                }
                at++;
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                at++;
                for (skip(); text.charAt(at) != ']'; skip()) {
                    list.add(value());
                    skip();
                    if (text.charAt(at) == ',') at++;
                }
                at++;
                return list;
            }
            if (c == '"') {
                StringBuilder s = new StringBuilder();
                for (at++; text.charAt(at) != '"'; at++) {
                    char ch = text.charAt(at);
                    if (ch == '\\') {
                        char e = text.charAt(++at);
                        if (e == 'u') {
                            s.append((char) Integer.parseInt(text.substring(at + 1, at + 5), 16));
                            at += 4;
                        } else s.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
                    } else s.append(ch);
                }
                at++;
                return s.toString();
            }
            int start = at;
            while (at < text.length() && ",}] \n\r\t".indexOf(text.charAt(at)) < 0) at++;
            String word = text.substring(start, at);
            if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
            if (word.equals("null")) return null;
            return word.contains(".") || word.contains("e") ? (Object) Double.valueOf(word) : (Object) Long.valueOf(word);
        }

        private void skip() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) at++;
        }

        @SuppressWarnings("unchecked")
        static String write(Object value) {
            if (value == null || value == NULL) return "null";
            if (value instanceof Map) {
                List<String> fields = new ArrayList<>();
                ((Map<String, Object>) value).forEach((k, v) -> fields.add(write(k) + ":" + write(v)));
                return "{" + String.join(",", fields) + "}";
            }
            if (value instanceof Iterable) {
                List<String> items = new ArrayList<>();
                ((Iterable<Object>) value).forEach(v -> items.add(write(v)));
                return "[" + String.join(",", items) + "]";
            }
            if (value instanceof String) {
                StringBuilder s = new StringBuilder("\"");
                for (char c : ((String) value).toCharArray()) {
                    if (c == '"' || c == '\\') s.append('\\').append(c);
                    else if (c < 0x20) s.append(String.format("\\u%04x", (int) c));
                    else s.append(c);
                }
                return s.append('"').toString();
            }
            return String.valueOf(value);
        }
    }
}
