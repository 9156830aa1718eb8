/*
 * Stand-in for the app's API server, which can't be had (README, stubs/). It answers the form
 * POSTs of shared/api.md from state kept in memory, seeded from stubs/server/data.txt; counts,
 * likes, comments, votes, edits and added profiles are all computed from that state.
 *
 * Alone: java -cp target/test-classes apiserver.ApiServer [port]
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class ApiServer {

    public static final int DEFAULT_PORT = 8380;
    private static final Path SEED = Path.of("stubs", "server", "data.txt");
    private static ApiServer shared;

    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();

    /** A request that lacks what it needs: answered with error true and this message. */
    private static class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Stub API server on http://127.0.0.1:" + port + "/api");
    }

    /** The one server of this process, started on first use and seeded anew on every call. */
    public static synchronized ApiServer shared(int port) throws IOException {
        if (shared == null) {
            shared = start(port);
        } else {
            shared.seed();
        }
        return shared;
    }

    private static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer();
        server.seed();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api", server::handle);
        http.start();
        return server;
    }

    /** The state, read from the seed file again. */
    public synchronized void seed() throws IOException {
        tables.clear();
        for (String line : Files.readAllLines(SEED, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split(" \\| ");
            Map<String, String> record = new LinkedHashMap<>();
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                record.put(parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1).trim());
            }
            table(parts[0].trim()).add(record);
        }
    }

    /** Changes one setting, as the server's operator would (voting_mood "1" turns voting on). */
    public synchronized void setting(String name, String value) {
        table("settings").get(0).put(name, value);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        Map<String, Object> answer;
        synchronized (this) {
            try {
                answer = answer(params);
            } catch (Refused refused) {
                answer = message(true, refused.getMessage());
            }
        }
        byte[] out = json(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private Map<String, Object> answer(Map<String, String> p) throws Refused {
        if (p.containsKey("get_settings")) {
            Map<String, Object> answer = message(false, "settings");
            answer.put("data", table("settings").get(0));
            return answer;
        }
        if (p.containsKey("get_districts")) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, String> d : find("district", "division_id", need(p, "division_id"))) {
                int seats = find("seat", "dist_id", d.get("id")).size();
                if (seats > 0 || !"2".equals(p.get("get_districts"))) {
                    Map<String, Object> row = pick(d, "id", "name_bn", "image");
                    row.put("tot_seat", seats);
                    row.put("tot_upazila", find("upazila", "district_id", d.get("id")).size());
                    rows.add(row);
                }
            }
            return list(rows, "No districts found");
        }
        if (p.containsKey("get_profiles")) {
            String scope = switch (p.get("get_profiles")) {
                case "1" -> "dist_id";
                case "2" -> "upazila_id";
                case "3" -> "union_id";
                default -> throw new Refused("get_profiles must be 1, 2 or 3");
            };
            boolean district = scope.equals("dist_id");
            return list(map(find("profile", scope, need(p, scope), "type", need(p, "type")), r -> {
                Map<String, Object> row = pick(r, "id", "name", "image", "education", "mobile",
                        "occupation", "perm_adds", "present_adds", "possition", "team", "area",
                        "tot_voter", "vote");
                row.put(district ? "email_id" : "email", r.getOrDefault("email", ""));
                row.put(district ? "seat_name" : "seat", r.getOrDefault("seat", ""));
                return row;
            }), "No profiles found");
        }
        if (p.containsKey("get_data")) {
            return list(map(find("contact", "upazila_id", need(p, "upazila_id"), "type", need(p, "type")),
                    r -> pick(r, "id", "name", "email", "mobile")), "No contacts found");
        }
        if (p.containsKey("get_union")) {
            return list(map(find("union", "upazila_id", need(p, "upazila_id")), r -> {
                Map<String, Object> row = pick(r, "id", "union_name", "image");
                row.put("tot_profile", find("profile", "union_id", r.get("id")).size());
                return row;
            }), "No unions found");
        }
        if (p.containsKey("get_upazila")) {
            return list(map(find("upazila", "district_id", need(p, "district_id")), r -> {
                Map<String, Object> row = pick(r, "id", "upazila_name", "image");
                row.put("tot_profile", find("profile", "upazila_id", r.get("id")).size());
                return row;
            }), "No upazilas found");
        }
        if (p.containsKey("get_seat_list")) {
            return list(map(find("seat", "dist_id", need(p, "dist_id")), r -> pick(r, "id", "seat_name")),
                    "No seats found");
        }
        if (p.containsKey("get_vote_profiles")) {
            return list(map(find("candidate", "seat_id", need(p, "seat_id")), r -> {
                Map<String, Object> row = pick(r, "id", "name", "image", "team");
                List<Map<String, String>> votes = find("vote", "profile_id", r.get("id"));
                row.put("seat", r.get("seat_id"));
                row.put("total_vote", votes.size());
                row.put("device_id", votes.isEmpty() ? "" : votes.get(votes.size() - 1).get("device_id"));
                return row;
            }), "No candidates found");
        }
        if (p.containsKey("vote_button_pressed")) {
            String device = need(p, "deviceid");
            List<Map<String, String>> candidate = find("candidate", "id", need(p, "profile_id"));
            if (candidate.isEmpty()) {
                throw new Refused("No such candidate");
            }
            String seat = candidate.get(0).get("seat_id");
            if (!find("vote", "seat_id", seat, "device_id", device).isEmpty()) {
                throw new Refused("You have already voted in this seat");
            }
            add("vote", "profile_id", p.get("profile_id"), "seat_id", seat, "device_id", device);
            return message(false, "Your vote has been counted");
        }
        if (p.containsKey("like_button_pressed")) {
            String status = need(p, "like_status");
            if (!status.equals("1") && !status.equals("2")) {
                throw new Refused("like_status must be 1 or 2");
            }
            List<Map<String, String>> mine = find("like", "profile_id", need(p, "profile_id"),
                    "type", need(p, "type"), "device_id", need(p, "deviceid"));
            if (mine.isEmpty()) {
                add("like", "profile_id", p.get("profile_id"), "type", p.get("type"),
                        "device_id", p.get("deviceid"), "status", status);
            } else {
                mine.get(0).put("status", status);
            }
            return message(false, status.equals("1") ? "Liked" : "Disliked");
        }
        if (p.containsKey("get_like_count")) {
            String id = need(p, "profile_id");
            String type = need(p, "type");
            String device = need(p, "deviceid");
            Map<String, Object> answer = message(false, "counts");
            // 0 marks the one this device has pressed, as the app fills that icon on 0
            answer.put("like_status", find("like", "profile_id", id, "type", type, "device_id", device, "status", "1").isEmpty() ? 1 : 0);
            answer.put("dislike_status", find("like", "profile_id", id, "type", type, "device_id", device, "status", "2").isEmpty() ? 1 : 0);
            answer.put("total_like", find("like", "profile_id", id, "type", type, "status", "1").size());
            answer.put("total_dislike", find("like", "profile_id", id, "type", type, "status", "2").size());
            return answer;
        }
        if (p.containsKey("get_comments")) {
            return list(map(find("comment", "profile_id", need(p, "profile_id"), "type", need(p, "type")),
                    r -> pick(r, "message", "device_id")), "No comments yet");
        }
        if (p.containsKey("add_comments")) {
            add("comment", "profile_id", need(p, "profile_id"), "type", need(p, "type"),
                    "device_id", need(p, "deviceid"), "message", need(p, "message"));
            return message(false, "Comment added");
        }
        if (p.containsKey("edit_profile")) {
            List<Map<String, String>> profile = find("profile", "id", need(p, "profile_id"));
            need(p, "edit_name");
            if (profile.isEmpty()) {
                throw new Refused("No such profile");
            }
            for (String field : new String[]{"name", "seat", "area", "team", "occupation", "mobile",
                    "email", "present_adds", "perm_adds", "education"}) {
                profile.get(0).put(field, p.getOrDefault("edit_" + field, ""));
            }
            profile.get(0).put("possition", p.getOrDefault("edit_posn", ""));
            return message(false, "Profile updated");
        }
        if (p.containsKey("add_profile")) {
            String type;
            String scope = switch (p.get("add_profile")) {
                case "1" -> "upazila_id";
                case "2" -> "union_id";
                case "3" -> "district_id";
                default -> throw new Refused("add_profile must be 1, 2 or 3");
            };
            String scopeId = need(p, scope);
            need(p, "name");
            if (scope.equals("union_id")) {
                List<Map<String, String>> position = find("position", "name", need(p, "possition"));
                if (position.isEmpty()) {
                    throw new Refused("Unknown possition");
                }
                type = position.get(0).get("type");
            } else {
                type = scope.equals("upazila_id") ? "2" : "1";
            }
            int id = 0;
            for (Map<String, String> r : table("profile")) {
                id = Math.max(id, Integer.parseInt(r.get("id")));
            }
            add("profile", "id", String.valueOf(id + 1), "type", type,
                    scope.equals("district_id") ? "dist_id" : scope, scopeId,
                    "name", p.get("name"), "possition", p.getOrDefault("possition", ""),
                    "team", p.getOrDefault("team", ""), "area", p.getOrDefault("union", ""),
                    "mobile", p.getOrDefault("mobile", ""), "email", p.getOrDefault("email", ""),
                    "device_id", p.getOrDefault("device_id", ""));
            return message(false, "Profile added");
        }
        if (p.containsKey("get_notifications")) {
            return list(map(table("notification"), r -> pick(r, "name", "message", "url", "image")),
                    "No notifications");
        }
        throw new Refused("Unknown request");
    }

    private List<Map<String, String>> table(String kind) {
        return tables.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** The records of a kind whose fields equal the given field, value pairs. */
    private List<Map<String, String>> find(String kind, String... fieldValues) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> record : table(kind)) {
            boolean match = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                match &= fieldValues[i + 1].equals(record.get(fieldValues[i]));
            }
            if (match) {
                found.add(record);
            }
        }
        return found;
    }

    private void add(String kind, String... fieldValues) {
        Map<String, String> record = new LinkedHashMap<>();
        for (int i = 0; i < fieldValues.length; i += 2) {
            record.put(fieldValues[i], fieldValues[i + 1]);
        }
        table(kind).add(record);
    }

    private static String need(Map<String, String> p, String name) throws Refused {
        String value = p.get(name);
        if (value == null || value.isEmpty()) {
            throw new Refused(name + " is required");
        }
        return value;
    }

    private static Map<String, Object> pick(Map<String, String> record, String... fields) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String field : fields) {
            row.put(field, record.getOrDefault(field, ""));
        }
        return row;
    }

    private static List<Map<String, Object>> map(List<Map<String, String>> records,
                                                 Function<Map<String, String>, Map<String, Object>> row) {
        List<Map<String, Object>> rows = new ArrayList<>();
        records.forEach(r -> rows.add(row.apply(r)));
        return rows;
    }

    private static Map<String, Object> message(boolean error, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("error", error);
        answer.put("message", message);
        return answer;
    }

    private static Map<String, Object> list(List<Map<String, Object>> rows, String none) {
        Map<String, Object> answer = message(rows.isEmpty(), rows.isEmpty() ? none : rows.size() + " found");
        if (!rows.isEmpty()) {
            answer.put("data", rows);
        }
        return answer;
    }

    static String json(Object value) {
        StringBuilder out = new StringBuilder();
        if (value instanceof Map<?, ?> map) {
            out.append('{');
            map.forEach((k, v) -> out.append(out.length() > 1 ? "," : "").append(json(k)).append(':').append(json(v)));
            out.append('}');
        } else if (value instanceof List<?> list) {
            out.append('[');
            list.forEach(v -> out.append(out.length() > 1 ? "," : "").append(json(v)));
            out.append(']');
        } else if (value instanceof String s) {
            out.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < 0x20) {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            out.append('"');
        } else {
            out.append(value);
        }
        return out.toString();
    }
}
