// Stand-in for the club server's chat WebSocket (the app's com.normevo.websockets.WebSocketListener
// connects to it at the address GET wsconnection/connect gives, BuddyRoutes), on 127.0.0.1 on a
// free port, started and stopped with ClubServer, working on the same in-memory store.
//
// Frames: the app sends {senderId, accessToken, action, ...the event's fields} (model/chat/
// SocketEvents) and reads {senderId, recipientId, action, error, message, referenceId,
// referenceType, response, boolResponse} (model/chat/SocketResponse). The member is the one the
// connection's ticket names (wsconnection/connect hands out one ticket for the member last signed
// in to the club); the access token must be the club's validationCode. For a club with
// useNewService the frames travel AES-encrypted (EncDec: AES/CBC/PKCS5Padding, Base64) with the
// key and iv of the settings commodorec.newAesKey / commodorec.iv, which the app's secret store
// reads too; otherwise as plain JSON.
//
// Adding an action handler (another area): in your area's *Routes.register(ClubServer s), write
//     s.chat().on(3001, f -> { ... });
// The handler runs with the store locked; f.club is the club's store entry, f.memberId the
// sending member, f.body the frame as JSON. f.reply(response) answers the sender with the frame's
// action and that response (f.reply(action, response) with another action; f.fail(message) with
// error true), and f.push(memberId, action, response) sends a frame to every open connection of
// another member of the club (f.frame(...) builds one to send with more fields set). A handler
// may throw ClubServer.Fail(message): the sender gets error true with that message. An action no
// handler takes gets no answer.
package com.normevo.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ChatSocket extends WebSocketServer {

    /** A handler of one socket action. */
    public interface Action {
        void handle(Frame frame) throws Exception;
    }

    /** Who a connection (or a ticket) belongs to. */
    static final class Session {
        final ObjectNode club;
        final int memberId;

        Session(ObjectNode club, int memberId) {
            this.club = club;
            this.memberId = memberId;
        }

        boolean encrypted() {
            return club.path("useNewService").asBoolean(false);
        }
    }

    /** One frame received, as a handler sees it. */
    public static final class Frame {
        public final ChatSocket socket;
        public final ObjectNode club;
        public final int memberId;
        public final int action;
        public final JsonNode body;
        final WebSocket conn;

        Frame(ChatSocket socket, Session session, WebSocket conn, int action, JsonNode body) {
            this.socket = socket;
            this.club = session.club;
            this.memberId = session.memberId;
            this.conn = conn;
            this.action = action;
            this.body = body;
        }

        /** A reply frame of this action to this member: error false, the response set. */
        public ObjectNode frame(int action, Object response) {
            ObjectNode out = ClubServer.JSON.createObjectNode();
            out.put("senderId", memberId);
            out.put("recipientId", memberId);
            out.put("action", action);
            out.put("error", false);
            out.put("message", "Success");
            out.set("response", ClubServer.JSON.valueToTree(response));
            if (response instanceof Boolean) {
                out.put("boolResponse", (Boolean) response);
            }
            return out;
        }

        public void reply(Object response) {
            send(frame(action, response));
        }

        public void reply(int action, Object response) {
            send(frame(action, response));
        }

        /** Answers the sender with error true and this message. */
        public void fail(String message) {
            ObjectNode out = frame(action, null);
            out.put("error", true);
            out.put("message", message);
            send(out);
        }

        /** Sends this frame to the sending connection. */
        public void send(ObjectNode frame) {
            socket.sendTo(conn, socket.sessions.get(conn), frame);
        }

        /** Sends a frame of this action and response to every open connection of that member. */
        public void push(int memberId, int action, Object response) {
            ObjectNode out = frame(action, response);
            out.put("recipientId", memberId);
            push(memberId, out);
        }

        public void push(int memberId, ObjectNode frame) {
            socket.pushTo(club, memberId, frame);
        }
    }

    private final ClubServer server;
    private final Map<Integer, Action> actions = new HashMap<>();
    private final Map<String, Session> tickets = new ConcurrentHashMap<>();
    private final Map<WebSocket, Session> sessions = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private final SecureRandom random = new SecureRandom();

    ChatSocket(ClubServer server) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.server = server;
        setReuseAddr(true);
    }

    /** Takes the frames of this action; a later handler for the same action replaces the earlier. */
    public void on(int action, Action handler) {
        actions.put(action, handler);
    }

    /** Starts listening and waits until the port is bound. */
    void begin() {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("chat socket did not start");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    void end() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A new address of the socket for this member of the club (one ticket per connect call). */
    String address(ObjectNode club, int memberId) {
        byte[] bytes = new byte[12];
        random.nextBytes(bytes);
        String ticket = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tickets.put(ticket, new Session(club, memberId));
        return "ws://127.0.0.1:" + getPort() + "/chat/" + ticket;
    }

    /** Whether the member has an open connection. */
    public boolean connected(String club, int memberId) {
        for (Session s : sessions.values()) {
            if (s.memberId == memberId && s.club == server.club(club)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        String ticket = path.startsWith("/chat/") ? path.substring("/chat/".length()) : "";
        Session session = tickets.remove(ticket);
        if (session == null) {
            conn.close(1008, "Unknown ticket");
            return;
        }
        sessions.put(conn, session);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        sessions.remove(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        Session session = sessions.get(conn);
        if (session == null) {
            return;
        }
        synchronized (server.store()) {
            JsonNode body;
            try {
                body = ClubServer.JSON.readTree(session.encrypted() ? decrypt(text) : text);
            } catch (Exception e) {
                body = null;
            }
            if (body == null || !body.isObject()) {
                Frame frame = new Frame(this, session, conn, 0, ClubServer.JSON.createObjectNode());
                frame.fail("Unreadable frame");
                return;
            }
            Frame frame = new Frame(this, session, conn, body.path("action").asInt(0), body);
            String token = session.club.path("client").path("validationCode").asText("");
            if (!token.equals(body.path("accessToken").asText(null))) {
                frame.fail("Invalid access token");
                return;
            }
            Action handler = actions.get(frame.action);
            if (handler == null) {
                return;
            }
            try {
                handler.handle(frame);
            } catch (ClubServer.Fail f) {
                frame.fail(f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                frame.fail(String.valueOf(e));
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            ex.printStackTrace();
        }
    }

    void sendTo(WebSocket conn, Session session, ObjectNode frame) {
        if (conn == null || session == null || !conn.isOpen()) {
            return;
        }
        try {
            String text = ClubServer.JSON.writeValueAsString(frame);
            conn.send(session.encrypted() ? encrypt(text) : text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void pushTo(ObjectNode club, int memberId, ObjectNode frame) {
        List<Map.Entry<WebSocket, Session>> open = new ArrayList<>(sessions.entrySet());
        for (Map.Entry<WebSocket, Session> e : open) {
            if (e.getValue().club == club && e.getValue().memberId == memberId) {
                sendTo(e.getKey(), e.getValue(), frame);
            }
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Base64.getDecoder().decode(setting("commodorec.newAesKey", "COMMODOREC_NEW_AES_KEY")), "AES"),
                new IvParameterSpec(Base64.getDecoder().decode(setting("commodorec.iv", "COMMODOREC_IV"))));
        return cipher;
    }

    private static String decrypt(String text) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    private static String encrypt(String text) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String setting(String property, String environment) {
        String value = System.getProperty(property);
        return value != null ? value : System.getenv(environment);
    }
}
