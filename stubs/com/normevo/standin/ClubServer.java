// Stand-in for the club's server and the central club directory (neither can be had): one small
// HTTP server on 127.0.0.1 that answers the routes the app calls, from an in-memory store seeded
// by seed.json beside this file. Routes live in the *Routes classes of this package.
package com.normevo.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ClubServer {

    /** A route handler; its return value becomes "response" in the envelope. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** Thrown by a handler: answered as the error envelope (responseCode "10"). */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public Fail(String message) {
            super(message);
        }
    }

    /** Thrown by a handler: answered with this HTTP status and no body. */
    public static final class Status extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        public Status(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }

    /** Thrown by a handler: answered with these bytes as they are, outside the envelope (files). */
    public static final class Raw extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            super(type);
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** Thrown by a handler: the request is not this route's; the next matching route answers it. */
    public static final class Next extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public Next() {
            super("next route");
        }
    }

    /** Returned by a handler: answered as the envelope with this responseMessage and response. */
    public static final class Reply {
        final String message;
        final Object value;

        public Reply(String message, Object value) {
            this.message = message;
            this.value = value;
        }
    }

    /** One request as a handler sees it. */
    public static final class Call {
        public final ClubServer server;
        public final String method;
        public final Map<String, String> params;
        public final Map<String, String> query;
        /** The request body as JSON; MissingNode when there is none or it is not JSON. */
        public final JsonNode body;
        /** The request body as text (form posts and the like). */
        public final String rawBody;
        /** The request body as sent (files). */
        public final byte[] bytes;
        /** The club's seed entry when the route has a {club} segment, else null. */
        public final ObjectNode club;
        final HttpExchange exchange;

        Call(ClubServer server, HttpExchange ex, Map<String, String> params, Map<String, String> query,
             byte[] raw, ObjectNode club) throws IOException {
            this.server = server;
            this.method = ex.getRequestMethod();
            this.exchange = ex;
            this.params = params;
            this.query = query;
            this.rawBody = new String(raw, StandardCharsets.UTF_8);
            this.bytes = raw;
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            this.body = raw.length == 0 || (type != null && !type.contains("json"))
                    ? MissingNode.getInstance() : JSON.readTree(raw);
            this.club = club;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = split(pattern);
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String p = parts[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    params.put(p.substring(1, p.length() - 1), path[i]);
                } else if (!p.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    public static final ObjectMapper JSON = new ObjectMapper();

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    /** The in-memory store: the seed tree, changed in place by the handlers. */
    private final ObjectNode store;
    /** The chat WebSocket beside the REST routes (areas add their socket actions to it). */
    private final ChatSocket chat;
    /** The club's clock, whose date is the club's today: the system's unless a run sets one. */
    private Clock clock = Clock.systemDefaultZone();

    private ClubServer(HttpServer http, ObjectNode store) {
        this.http = http;
        this.store = store;
        this.chat = new ChatSocket(this);
        // One line per area; each area registers its routes in its own class.
        StartRoutes.register(this);
        MemberRoutes.register(this);
        HomeRoutes.register(this);
        SettingsRoutes.register(this);
        WebRoutes.register(this);
        FeedRoutes.register(this);
        RosterRoutes.register(this);
        ProfileRoutes.register(this);
        StatementRoutes.register(this);
        CheckValetRoutes.register(this);
        EventsRoutes.register(this);
        BuddyRoutes.register(this);
        ChatRoutes.register(this);
        ActivitiesRoutes.register(this);
        TeeTimeRoutes.register(this);
        TeeBookingRoutes.register(this);
        CalendarRoutes.register(this);
        SpaRoutes.register(this);
        ConciergeRoutes.register(this);
        ParkingRoutes.register(this);
    }

    /** Starts on 127.0.0.1 on a free port with a fresh store from seed.json. */
    public static ClubServer start() {
        try (InputStream in = ClubServer.class.getResourceAsStream("/com/normevo/standin/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json not on the classpath");
            }
            ObjectNode seed = (ObjectNode) JSON.readTree(in);
            for (JsonNode part : seed.path("parts")) {
                mergePart(seed, part.asText());
            }
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            ClubServer server = new ClubServer(http, seed);
            // The default executor runs requests one at a time, so handlers need no locking.
            http.createContext("/", server::dispatch);
            http.start();
            server.chat.begin();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    /** The parts whose dates lie ahead of the day they were written for (SEED_DAY). */
    private static final List<String> UPCOMING_PARTS = List.of("seed-events.json", "seed-calendar.json");
    private static final LocalDate SEED_DAY = LocalDate.of(2026, 12, 13);
    private static final Pattern SEED_DATE = Pattern.compile("\\d\\d/\\d\\d/\\d{4}");
    private static final DateTimeFormatter SEED_DATE_FORMAT = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);

    /**
     * A date (MM/dd/yyyy) of the events' or calendar's seed as served: as many days after the
     * present day as it was after SEED_DAY, so upcoming events stay upcoming.
     */
    public static LocalDate upcomingDay(String seedDate) {
        return LocalDate.parse(seedDate, SEED_DATE_FORMAT).plusDays(ChronoUnit.DAYS.between(SEED_DAY, LocalDate.now()));
    }

    /**
     * Adds an area's seed part (seed-<area>.json beside seed.json: {"clubs": {uniqueId: {key:
     * value}}}) to the clubs of the seed, the dates of the upcoming parts moved to the present.
     */
    private static void mergePart(ObjectNode seed, String name) throws IOException {
        try (InputStream in = ClubServer.class.getResourceAsStream("/com/normevo/standin/" + name)) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (UPCOMING_PARTS.contains(name)) {
                Matcher date = SEED_DATE.matcher(text);
                StringBuilder moved = new StringBuilder();
                while (date.find()) {
                    date.appendReplacement(moved, upcomingDay(date.group()).format(SEED_DATE_FORMAT));
                }
                text = date.appendTail(moved).toString();
            }
            JsonNode part = JSON.readTree(text);
            for (JsonNode club : seed.path("clubs")) {
                JsonNode fields = part.path("clubs").path(club.path("client").path("uniqueId").asText());
                fields.fields().forEachRemaining(field -> ((ObjectNode) club).set(field.getKey(), field.getValue()));
            }
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        chat.end();
        http.stop(0);
    }

    public ChatSocket chat() {
        return chat;
    }

    /** Sets the club's clock (a run that needs the time of day to stand still). */
    public void clock(Clock clock) {
        this.clock = clock;
    }

    /** The club's present time in the app's form of it: MM/dd/yyyy hh:mm a. */
    public String now() {
        return LocalDateTime.now(clock).format(DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US));
    }

    /** The club's today in the app's form of a date: MM/dd/yyyy. */
    public String today() {
        return now().substring(0, 10);
    }

    public ObjectNode store() {
        return store;
    }

    public void get(String pattern, Handler handler) {
        routes.add(new Route("GET", pattern, handler));
    }

    public void post(String pattern, Handler handler) {
        routes.add(new Route("POST", pattern, handler));
    }

    public void put(String pattern, Handler handler) {
        routes.add(new Route("PUT", pattern, handler));
    }

    /** The seed entry of the club whose uniqueId matches, ignoring case; null if none. */
    public ObjectNode club(String uniqueId) {
        if (uniqueId == null) {
            return null;
        }
        for (JsonNode c : store.path("clubs")) {
            if (uniqueId.equalsIgnoreCase(c.path("client").path("uniqueId").asText())) {
                return (ObjectNode) c;
            }
        }
        return null;
    }

    /** A copy of the stored member (with deviceUniqueId and signedIn); null if club or member is unknown. */
    public JsonNode member(String club, int memberId) {
        ObjectNode m = MemberRoutes.memberById(club(club), String.valueOf(memberId));
        return m == null ? null : m.deepCopy();
    }

    /** The valet stand brings the member's requested car to the door. */
    public void valetArrives(String club, int memberId) {
        CheckValetRoutes.arrive(club(club), String.valueOf(memberId));
    }

    /** Whether the member is signed in: set by a successful sign-in, cleared by sign-out. */
    public boolean signedIn(String club, int memberId) {
        JsonNode m = member(club, memberId);
        return m != null && m.path("signedIn").asBoolean(false);
    }

    /** The REST base path of a club, ending in '/'. */
    public String servicesRoot(ObjectNode club) {
        return url() + "/clubs/" + club.path("client").path("uniqueId").asText() + "/";
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String[] path = split(ex.getRequestURI().getPath());
            byte[] raw = null;
            for (Route route : routes) {
                Map<String, String> params = route.match(ex.getRequestMethod(), path);
                if (params == null) {
                    continue;
                }
                ObjectNode club = null;
                if (params.containsKey("club")) {
                    club = club(params.get("club"));
                    if (club == null) {
                        throw new Status(404);
                    }
                }
                if (raw == null) {
                    raw = ex.getRequestBody().readAllBytes();
                }
                Call call = new Call(this, ex, params, query(ex.getRequestURI().getRawQuery()), raw, club);
                Object value;
                try {
                    value = route.handler.handle(call);
                } catch (Next n) {
                    continue;
                } catch (Fail f) {
                    send(ex, 200, envelope("10", f.getMessage(), null));
                    return;
                } catch (Raw r) {
                    ex.getResponseHeaders().set("Content-Type", r.type);
                    ex.sendResponseHeaders(200, r.bytes.length);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(r.bytes);
                    }
                    return;
                }
                if (value instanceof Reply) {
                    send(ex, 200, envelope("20", ((Reply) value).message, ((Reply) value).value));
                    return;
                }
                send(ex, 200, envelope("20", "Success", value));
                return;
            }
            throw new Status(404);
        } catch (Status s) {
            ex.sendResponseHeaders(s.code, -1);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, envelope("10", String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    private static ObjectNode envelope(String code, String message, Object value) {
        ObjectNode env = JSON.createObjectNode();
        env.put("responseCode", code);
        env.put("responseMessage", message);
        env.set("response", JSON.valueToTree(value));
        return env;
    }

    private static void send(HttpExchange ex, int status, JsonNode body) throws IOException {
        byte[] bytes = JSON.writeValueAsBytes(body);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static String[] split(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    /** Starts the server and prints its url; runs until the process is stopped. */
    public static void main(String[] args) {
        ClubServer server = start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.url());
    }
}
