// Stand-in for the remote core API that this library calls, which can't be had here. It serves
// every path the services call, keeps everything in memory, and computes each answer from the seed
// file and from what earlier calls changed. Generic queries return a seeded table's rows only: a
// customQueryString or conditionTree is not run, since that needs a real data source engine.
// Run: java -cp "$(cat target/classpath.txt)" stubs/CoreApiStub.java [port, default 8090; 0 takes a free
// one] [seed file, default stubs/seed.json]. It prints the URL it listens on.

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class CoreApiStub {

    static final ObjectMapper JSON = new ObjectMapper();
    static JsonNode seed;
    static final Map<String, ObjectNode> tags = new LinkedHashMap<>();
    static final List<ObjectNode> links = new ArrayList<>();
    static final Map<String, ObjectNode> rules = new LinkedHashMap<>();
    static final Map<String, ObjectNode> profiles = new LinkedHashMap<>();
    static final Map<String, Set<String>> excludedFields = new HashMap<>();
    static final Map<String, JsonNode> notifications = new LinkedHashMap<>();
    static int lastId;

    record Reply(int status, JsonNode body) {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        seed = JSON.readTree(new File(args.length > 1 ? args[1] : "stubs/seed.json"));
        seed.path("tags").forEach(tag -> tags.put(tag.get("id").asText(), tag.deepCopy()));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", CoreApiStub::handle);
        server.start();
        System.out.println("core API stand-in listening on http://127.0.0.1:" + server.getAddress().getPort());
    }

    static synchronized void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] in = exchange.getRequestBody().readAllBytes();
            reply = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    query(exchange.getRequestURI().getRawQuery()), in.length == 0 ? null : JSON.readTree(in),
                    exchange.getRequestHeaders().getFirst("Authorization"));
        } catch (RuntimeException | IOException e) {
            reply = new Reply(400, error(String.valueOf(e.getMessage())));
        }
        byte[] out = reply.body() == null ? new byte[0] : JSON.writeValueAsBytes(reply.body());
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply.status(), out.length == 0 ? -1 : out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    static Reply route(String method, String path, Map<String, String> query, JsonNode body, String token) {
        String call = method + " " + path;
        String id;
        switch (call) {
            case "GET /data-catalog/tags":
                return ok(wrap("data", stream(tags.values())
                        .filter(tag -> query.get("filter") == null || query.get("filter").equals("type=" + tag.path("type").asText()))));
            case "POST /data-catalog/tags":
                return createTag(body);
            case "GET /data-catalog/tags/all-pairs":
                return tagPairs(query.get("search"));
            case "POST /data-catalog/manual-fields/tags":
            case "DELETE /data-catalog/manual-fields/tags":
                return link(body, method.equals("POST"));
            case "GET /compliance-rules":
                return ok(array(rules.values().stream()));
            case "POST /compliance-rules":
                return createRule(body);
            case "GET /id_connections":
                return ok(wrap("id_connections", stream(seed.path("correlationSets"))));
            case "GET /ds_connections":
                return ok(wrap("ds_connections", stream(seed.path("dataSources"))));
            case "POST /sar/profiles":
                return createProfile(body);
            case "GET /sar/profiles":
                return ok(wrap("profiles", profiles.values().stream()));
            case "GET /sar/config":
                return profileFields(query.get("profileId"));
            case "POST /generic-ds-queries":
                return genericQuery(body.path("genericQuery"));
            case "POST /tasks/tpa-notifications":
                return notification(body);
            case "POST /pii-records/grouped-by-objects":
                return piiObjects(body);
            case "GET /roles":
                return roles(query);
            case "GET /scopes":
                return ok(array(stream(seed.path("scopes"))));
            case "GET /access-management/scopes":
                return user(token).map(user -> ok(wrap("scopes", stream(seed.path("scopes"))
                        .filter(scope -> contains(user.path("scopes"), scope.path("id").asText()))))).orElse(unauthorized());
            case "GET /roles/rbac/user-permissions":
                return user(token).map(user -> ok(user.path("permissions"))).orElse(unauthorized());
            case "GET /tpa":
                return ok(array(stream(seed.path("tpas"))));
            case "GET /system_users":
                return ok(array(stream(seed.path("users")).map(CoreApiStub::publicUser)));
            default:
                break;
        }
        if ((id = after(path, "/data-catalog/tags/")) != null) {
            return tag(method, id, body);
        }
        if ((id = after(path, "/compliance-rules/")) != null) {
            return rule(method, id, body);
        }
        if (method.equals("GET") && (id = after(path, "/id_connections/")) != null) {
            return ok(find(seed.path("correlationSets"), "_id", id).map(set -> wrap("id_connection", set)).orElse(JSON.createObjectNode()));
        }
        if (method.equals("GET") && (id = after(path, "/ds_connections/")) != null) {
            return ok(find(seed.path("dataSources"), "_id", id).map(ds -> wrap("ds_connection", ds)).orElse(JSON.createObjectNode()));
        }
        if (method.equals("GET") && (id = after(path, "/system_users/")) != null) {
            return ok(find(seed.path("users"), "_id", id).map(user -> wrap("system_user", publicUser(user))).orElse(JSON.createObjectNode()));
        }
        if ((id = after(path, "/sar/profiles/")) != null) {
            return profile(method, id, body);
        }
        return notFound(call);
    }

    // ----- catalog tags -----

    static Reply createTag(JsonNode body) {
        ObjectNode tag = JSON.createObjectNode().put("id", newId("tag")).put("name", body.path("name").asText());
        tag.put("type", body.path("type").isTextual() ? body.get("type").asText() : "USER");
        tags.put(tag.get("id").asText(), tag);
        return ok(wrap("data", Stream.of(tag)));
    }

    static Reply tag(String method, String id, JsonNode body) {
        ObjectNode tag = tags.get(id);
        if (tag == null) {
            return notFound("tag " + id);
        }
        switch (method) {
            case "GET":
                return ok(tag);
            case "PUT":
                tag.put("name", body.path("name").asText());
                return ok(JSON.createObjectNode().put("status", "updated").put("id", id).put("name", tag.get("name").asText()));
            case "DELETE":
                tags.remove(id);
                links.removeIf(link -> link.path("tagId").asText().equals(id));
                return ok(JSON.createObjectNode().put("status", "deleted").put("id", id).put("name", tag.get("name").asText()));
            default:
                return notFound(method + " tag");
        }
    }

    /**
     * Attaches (or detaches) each item of "data"; answers with the links that changed.
     */
    static Reply link(JsonNode body, boolean attach) {
        for (JsonNode item : body.path("data")) {
            if (!tags.containsKey(item.path("tagId").asText())) {
                return notFound("tag " + item.path("tagId").asText());
            }
        }
        ArrayNode changed = JSON.createArrayNode();
        for (JsonNode item : body.path("data")) {
            ObjectNode link = JSON.createObjectNode().put("tagId", item.path("tagId").asText())
                    .put("objectName", item.path("objectName").asText());
            link.set("fieldName", item.path("fieldName").isTextual() ? item.get("fieldName") : null);
            boolean present = links.contains(link);
            if (attach && !present) {
                links.add(link);
                changed.add(link);
            } else if (!attach && present) {
                links.remove(link);
                changed.add(link);
            }
        }
        ObjectNode answer = JSON.createObjectNode().put("status", attach ? "attached" : "detached");
        answer.set("data", changed);
        return ok(answer);
    }

    static Reply tagPairs(String search) {
        return ok(wrap("data", links.stream().map(link -> {
            ObjectNode pair = link.deepCopy();
            return pair.put("tagName", tags.get(link.get("tagId").asText()).get("name").asText());
        }).filter(pair -> search == null || pair.get("objectName").asText().contains(search)
                || pair.get("tagName").asText().contains(search))));
    }

    // ----- compliance rules -----

    static Reply createRule(JsonNode body) {
        ObjectNode rule = JSON.createObjectNode().put("id", newId("rule"));
        rule.setAll((ObjectNode) body);
        rules.put(rule.get("id").asText(), rule);
        return ok(JSON.createObjectNode().put("status", "created").put("ruleId", rule.get("id").asText()).put("isCreated", true));
    }

    static Reply rule(String method, String id, JsonNode body) {
        ObjectNode rule = rules.get(id);
        if (rule == null) {
            return notFound("rule " + id);
        }
        switch (method) {
            case "GET":
                return ok(wrap("data", rule));
            case "PUT":
                ObjectNode updated = JSON.createObjectNode().put("id", id);
                updated.setAll((ObjectNode) body);
                rules.put(id, updated);
                return ok(JSON.createObjectNode().put("status", "updated").put("ruleId", id).put("isModified", !updated.equals(rule)));
            case "DELETE":
                rules.remove(id);
                return ok(JSON.createObjectNode().put("status", "deleted").put("ruleId", id).put("isDeleted", true));
            default:
                return notFound(method + " rule");
        }
    }

    // ----- DSAR profiles -----

    static Reply createProfile(JsonNode body) {
        ObjectNode profile = JSON.createObjectNode().put("_id", newId("profile")).put("name", body.path("name").asText())
                .put("enableCorrelationSets", body.path("enableCorrelationSets").asBoolean())
                .put("enableAllDatasources", body.path("enableAllDatasources").asBoolean());
        String id = profile.get("_id").asText();
        ArrayNode connections = profile.putArray("connections");
        if (profile.get("enableAllDatasources").asBoolean()) {
            seed.path("dataSources").forEach(ds -> connections.add(connection(id, ds, "dsConnection", JSON.createObjectNode())));
        }
        profiles.put(id, profile);
        return ok(JSON.createObjectNode().put("_id", id).put("name", profile.get("name").asText()));
    }

    static Reply profile(String method, String rest, JsonNode body) {
        String[] parts = rest.split("/");
        if (method.equals("GET") && parts.length == 1) {
            // profiles are read by name; none found answers 200 with no body
            return new Reply(200, profiles.values().stream().filter(p -> p.get("name").asText().equals(rest)).findFirst().orElse(null));
        }
        ObjectNode profile = profiles.get(parts[0]);
        if (method.equals("DELETE") && parts.length == 1) {
            profiles.remove(parts[0]);
            return ok(JSON.createObjectNode().put("profileId", parts[0]).put("isDeleted", profile != null));
        }
        if (profile == null || parts.length != 2 || !method.equals("POST")) {
            return notFound("profile " + rest);
        }
        if (parts[1].equals("connections")) {
            return assignConnections(profile, body.path("connections"));
        }
        if (parts[1].equals("fields")) {
            Set<String> excluded = excludedFields.computeIfAbsent(parts[0], key -> new LinkedHashSet<>());
            body.path("fieldIds").forEach(fieldId -> excluded.add(fieldId.asText()));
            ObjectNode answer = JSON.createObjectNode().put("profileId", parts[0]);
            answer.set("excludedFieldIds", array(excluded.stream().map(JSON.getNodeFactory()::textNode)));
            return ok(answer);
        }
        return notFound("profile " + rest);
    }

    /**
     * Data source connections name a seeded data source, ES connections a seeded correlation set.
     * A connection of the same name is replaced.
     */
    static Reply assignConnections(ObjectNode profile, JsonNode requested) {
        String profileId = profile.get("_id").asText();
        ArrayNode connections = (ArrayNode) profile.get("connections");
        JsonNode before = connections.deepCopy();
        for (JsonNode item : requested) {
            boolean dataSource = item.path("sourceType").asText().equals("dsConnection");
            Optional<JsonNode> source = find(seed.path(dataSource ? "dataSources" : "correlationSets"), "name", item.path("name").asText());
            if (source.isEmpty()) {
                return notFound("connection " + item.path("name").asText());
            }
            for (int i = connections.size() - 1; i >= 0; i--) {
                if (connections.get(i).get("name").asText().equals(item.path("name").asText())) {
                    connections.remove(i);
                }
            }
            connections.add(connection(profileId, source.get(), item.path("sourceType").asText(), item));
        }
        ObjectNode status = JSON.createObjectNode().put("profileId", profileId).put("isUpdated", !before.equals(connections));
        return ok(wrap("data", status));
    }

    static ObjectNode connection(String profileId, JsonNode source, String sourceType, JsonNode requested) {
        return JSON.createObjectNode().put("id", source.get("_id").asText()).put("name", source.get("name").asText())
                .put("type", source.path("type").asText(sourceType)).put("sourceType", sourceType).put("profileId", profileId)
                .put("isCaseInSensitive", requested.path("isCaseInSensitive").asBoolean())
                .put("isReferentialIntegrity", requested.path("isReferentialIntegrity").asBoolean())
                .put("sourceEnabled", requested.path("enabled").asBoolean(true)).put("profileEnabled", true);
    }

    static Reply profileFields(String profileId) {
        if (!profiles.containsKey(profileId)) {
            return notFound("profile " + profileId);
        }
        Set<String> excluded = excludedFields.getOrDefault(profileId, Set.of());
        return ok(wrap("fields", stream(seed.path("dsarFields")).filter(field -> !excluded.contains(field.path("_id").asText()))));
    }

    // ----- queries -----

    static Reply genericQuery(JsonNode query) {
        Optional<JsonNode> table = stream(seed.path("tables"))
                .filter(t -> t.path("dsConnection").asText().equals(query.path("dsConnection").asText())
                        && t.path("dbTable").asText().equals(query.path("dbTable").asText())).findFirst();
        if (table.isEmpty()) {
            return notFound("table " + query.path("dsConnection").asText() + "/" + query.path("dbTable").asText());
        }
        Stream<JsonNode> rows = page(stream(table.get().path("rows")), query.path("offset"), query.path("limit"));
        JsonNode columns = query.path("includeColumns");
        if (columns.size() > 0) {
            rows = rows.map(row -> ((ObjectNode) row.deepCopy()).retain(texts(columns)));
        }
        return ok(wrap("rows", rows));
    }

    static Reply notification(JsonNode body) {
        for (String required : List.of("appDisplayName", "owner", "subject", "text")) {
            if (!body.path(required).isTextual()) {
                return new Reply(400, error("missing " + required));
            }
        }
        String id = newId("notification");
        notifications.put(id, body);
        return ok(JSON.createObjectNode().put("_id", id));
    }

    static Reply piiObjects(JsonNode body) {
        Predicate<JsonNode> given = record -> contains(body.path("identityUniqueIds"), record.path("identityUniqueId").asText())
                && (!body.path("correlationSet").isTextual() || body.get("correlationSet").asText().equals(record.path("correlationSet").asText()))
                && inList(body.path("datasources"), record.path("datasource"))
                && inList(body.path("datasourceTypes"), record.path("datasourceType"))
                && inList(body.path("objectTypes"), record.path("objectType"));
        Map<String, JsonNode> objects = new LinkedHashMap<>();
        stream(seed.path("piiRecords")).filter(given).forEach(record -> objects.putIfAbsent(
                record.path("datasource").asText() + "/" + record.path("fullyQualifiedObjectName").asText(),
                ((ObjectNode) record.deepCopy()).retain("fullyQualifiedObjectName", "datasource", "objectType")));
        return ok(wrap("objects", page(objects.values().stream(), body.path("offset"), body.path("limit"))));
    }

    static Reply roles(Map<String, String> query) {
        Stream<JsonNode> roles = stream(seed.path("roles"))
                .filter(role -> query.get("filter") == null || role.path("name").asText().contains(query.get("filter")));
        if (query.get("sort") != null) {
            roles = roles.sorted(Comparator.comparing((JsonNode role) -> role.path(query.get("sort")).asText()));
        }
        JsonNode skip = query.get("skip") == null ? null : JSON.getNodeFactory().numberNode(Long.parseLong(query.get("skip")));
        JsonNode limit = query.get("limit") == null ? null : JSON.getNodeFactory().numberNode(Integer.parseInt(query.get("limit")));
        return ok(wrap("roles", page(roles, skip, limit)));
    }

    // ----- helpers -----

    static Optional<JsonNode> user(String token) {
        return token == null ? Optional.empty() : find(seed.path("users"), "token", token);
    }

    static JsonNode publicUser(JsonNode user) {
        return ((ObjectNode) user.deepCopy()).without(List.of("token", "permissions", "scopes"));
    }

    static Stream<JsonNode> page(Stream<JsonNode> items, JsonNode offset, JsonNode limit) {
        items = items.skip(offset != null && offset.canConvertToLong() ? offset.asLong() : 0);
        return limit != null && limit.canConvertToInt() ? items.limit(limit.asInt()) : items;
    }

    static boolean inList(JsonNode allowed, JsonNode value) {
        return allowed.size() == 0 || contains(allowed, value.asText());
    }

    static boolean contains(JsonNode list, String value) {
        return stream(list).anyMatch(item -> item.asText().equals(value));
    }

    static Set<String> texts(JsonNode list) {
        Set<String> texts = new HashSet<>();
        list.forEach(item -> texts.add(item.asText()));
        return texts;
    }

    static Optional<JsonNode> find(JsonNode list, String key, String value) {
        return stream(list).filter(item -> Objects.equals(item.path(key).asText(null), value)).findFirst();
    }

    static Stream<JsonNode> stream(Iterable<? extends JsonNode> nodes) {
        return StreamSupport.stream(nodes.spliterator(), false).map(JsonNode.class::cast);
    }

    static ArrayNode array(Stream<? extends JsonNode> items) {
        ArrayNode array = JSON.createArrayNode();
        items.forEach(array::add);
        return array;
    }

    static ObjectNode wrap(String key, Stream<? extends JsonNode> items) {
        return wrap(key, array(items));
    }

    static ObjectNode wrap(String key, JsonNode value) {
        ObjectNode node = JSON.createObjectNode();
        node.set(key, value);
        return node;
    }

    static String after(String path, String prefix) {
        return path.startsWith(prefix) && path.length() > prefix.length() ? path.substring(prefix.length()) : null;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    static String newId(String kind) {
        return kind + "-" + (++lastId);
    }

    static Reply ok(JsonNode body) {
        return new Reply(200, body);
    }

    static Reply notFound(String what) {
        return new Reply(404, error("not found: " + what));
    }

    static Reply unauthorized() {
        return new Reply(401, error("unknown or missing token"));
    }

    static ObjectNode error(String message) {
        return JSON.createObjectNode().put("error", message);
    }
}
