// Stand-in for the club server's chat conversations: the REST routes of the chat screens (a buddy's
// profile extras, the calendar items shared with a member and marking them seen) and the chat
// actions of the socket, which ChatSocket hands here: a message sent (3001) is stored and goes to
// the sender and the other side, pages of a conversation (3002), read and deleted marks (3003), the
// recent chats of a member (3004), a conversation cleared for one member (3006) and typing (5004).
// Messages are kept in the club's "chatMessages" (seed-chat.json); the buddies and groups they go
// between are those of the buddies area.
package com.normevo.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class ChatRoutes {

    static final int SEND_MESSAGE = 3001, GET_MESSAGES = 3002, UPDATE_STATUS = 3003, RECENT_CHATS = 3004,
            DELETE_CHAT = 3006, TYPING = 5004;
    /** referenceType of a buddy and of a group. */
    static final int BUDDY = 7, GROUP = 8;
    /** Message status: sent, read, deleted by its sender for everyone. */
    static final int SENT = 1, READ = 2, DELETED = 7;

    private ChatRoutes() {
    }

    static void register(ClubServer s) {
        // The seed's texts are encrypted when first used, once the settings that hold the key are set.
        for (JsonNode club : s.store().path("clubs")) {
            for (JsonNode m : club.path("chatMessages")) {
                ((ObjectNode) m).put("plain", m.path("messageType").asInt() == 1);
            }
        }
        s.get("clubs/{club}/buddy/get-buddy-info/{buddyId}", ChatRoutes::buddyInfo);
        s.post("clubs/{club}/buddy/get-shared-publishable", ChatRoutes::sharedPublishables);
        s.post("clubs/{club}/buddy/shared-to-unshared", ChatRoutes::markUnshared);

        ChatSocket chat = s.chat();
        chat.on(SEND_MESSAGE, ChatRoutes::sendMessage);
        chat.on(GET_MESSAGES, f -> f.reply(page(f.club, f.memberId, f.body)));
        chat.on(UPDATE_STATUS, ChatRoutes::updateStatus);
        chat.on(RECENT_CHATS, f -> f.reply(recentChats(f.club, f.memberId)));
        chat.on(DELETE_CHAT, ChatRoutes::clearChat);
        chat.on(TYPING, ChatRoutes::typing);
    }

    /**
     * The text as the app encrypts a chat message (EncDec: AES/CBC/PKCS5Padding, Base64) with the
     * key and iv of the settings its secret store reads; as it is when they aren't set.
     */
    private static String encrypt(String text) {
        String key = setting("commodorec.newAesKey", "COMMODOREC_NEW_AES_KEY");
        String iv = setting("commodorec.iv", "COMMODOREC_IV");
        if (key == null || iv == null) {
            return text;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(key), "AES"),
                    new IvParameterSpec(Base64.getDecoder().decode(iv)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return text;
        }
    }

    private static String setting(String property, String environment) {
        String value = System.getProperty(property);
        return value != null ? value : System.getenv(environment);
    }

    private static ArrayNode list(ObjectNode club, String key) {
        if (!club.has(key) || !club.get(key).isArray()) {
            club.putArray(key);
        }
        return (ArrayNode) club.get(key);
    }

    /** The club's messages, the seed's texts encrypted as the app sends them. */
    static ArrayNode messages(ObjectNode club) {
        ArrayNode messages = list(club, "chatMessages");
        for (JsonNode m : messages) {
            if (m.path("plain").asBoolean(false)) {
                ((ObjectNode) m).put("message", encrypt(m.path("message").asText()));
            }
            ((ObjectNode) m).remove("plain");
        }
        return messages;
    }

    // ---- REST ----

    /** The calendar items shared with the member in this chat (referenceId, referenceType) not yet seen. */
    private static Object sharedPublishables(ClubServer.Call c) {
        ArrayNode answer = ClubServer.JSON.createArrayNode();
        for (JsonNode shared : list(c.club, "sharedPublishables")) {
            if (sameChat(shared, c.body) && shared.path("shared").asBoolean(true)) {
                answer.add(shared.path("publishable"));
            }
        }
        return answer;
    }

    /** Marks the items shared with the member in this chat as seen: they are not answered again. */
    private static Object markUnshared(ClubServer.Call c) {
        for (JsonNode shared : list(c.club, "sharedPublishables")) {
            if (sameChat(shared, c.body)) {
                ((ObjectNode) shared).put("shared", false);
            }
        }
        return true;
    }

    private static boolean sameChat(JsonNode shared, JsonNode request) {
        return shared.path("memberId").asInt() == request.path("memberId").asInt()
                && shared.path("referenceId").asInt() == request.path("referenceId").asInt()
                && shared.path("referenceType").asInt() == request.path("referenceType").asInt();
    }

    /**
     * A buddy's profile extras (buddyId is the entry of the member who looks): the club's buddy
     * tags (tagId, tagName), active where the member put them on this buddy, and the groups both are in.
     */
    private static Object buddyInfo(ClubServer.Call c) {
        JsonNode entry = null;
        for (JsonNode b : list(c.club, "buddies")) {
            if (b.path("buddyId").asText().equals(c.param("buddyId"))) {
                entry = b;
            }
        }
        if (entry == null) {
            throw new ClubServer.Fail("Buddy not found.");
        }
        int owner = entry.path("ownerId").asInt(), other = entry.path("memberId").asInt();
        ObjectNode info = ClubServer.JSON.createObjectNode();
        ArrayNode tags = info.putArray("buddyTags");
        for (JsonNode tag : c.club.path("buddyTags")) {
            ObjectNode t = tags.addObject().put("tagId", tag.path("id").asInt()).put("tagName", tag.path("name").asText());
            boolean active = false;
            for (JsonNode id : entry.path("tagIds")) {
                active |= id.asInt() == tag.path("id").asInt();
            }
            t.put("active", active);
        }
        ArrayNode groups = info.putArray("commonGroups");
        for (JsonNode g : list(c.club, "groups")) {
            List<Integer> members = groupMembers(c.club, g.path("groupId").asInt());
            if (members.contains(owner) && members.contains(other)) {
                groups.add(BuddyRoutes.groupResponse((ObjectNode) g, owner));
            }
        }
        return info;
    }

    // ---- the buddies and groups of the buddies area

    /** The member's BuddyResponse of that buddy member; null when they are not buddies. */
    private static ObjectNode buddy(ObjectNode club, int memberId, int otherId) {
        for (JsonNode b : BuddyRoutes.buddiesOf(club, memberId)) {
            if (b.path("memberId").asInt() == otherId) {
                return (ObjectNode) b;
            }
        }
        return null;
    }

    /** The group as the member sees it (GroupResponse); null when there is no such group. */
    private static ObjectNode group(ObjectNode club, int memberId, int groupId) {
        for (JsonNode g : list(club, "groups")) {
            if (g.path("groupId").asInt() == groupId) {
                return BuddyRoutes.groupResponse((ObjectNode) g, memberId);
            }
        }
        return null;
    }

    /** The members in the group (none when there is no such group). */
    private static List<Integer> groupMembers(ObjectNode club, int groupId) {
        List<Integer> members = new ArrayList<>();
        for (JsonNode g : list(club, "groups")) {
            if (g.path("groupId").asInt() == groupId) {
                for (JsonNode p : g.path("participants")) {
                    members.add(p.path("recipientId").asInt());
                }
            }
        }
        return members;
    }

    // ---- socket actions

    private static String now() {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return iso.format(new Date());
    }

    /**
     * Stores the message and sends it to the sender and to the other side (the buddy, or each
     * member of the group), whose recent chats then list it. An empty message, a member who is not
     * a buddy (or blocked either way) or a group the sender is not in is refused.
     */
    private static void sendMessage(ChatSocket.Frame f) {
        String text = f.body.path("message").asText("");
        boolean group = f.body.path("isGroupMsg").asBoolean(false);
        int recipientId = f.body.path("recipientId").asInt();
        if (text.isEmpty()) {
            throw new ClubServer.Fail("The message is empty.");
        }
        List<Integer> receivers = receivers(f.club, f.memberId, recipientId, group);
        if (receivers == null) {
            throw new ClubServer.Fail(group ? "You are not in this group." : "You can't message this member.");
        }
        ArrayNode messages = messages(f.club);
        int id = 1;
        for (JsonNode m : messages) {
            id = Math.max(id, m.path("messageId").asInt() + 1);
        }
        ObjectNode message = messages.addObject();
        message.put("messageId", id);
        message.put("senderId", f.memberId);
        message.put("recipientId", recipientId);
        message.put("isGroupMsg", group);
        message.put("message", text);
        message.put("messageType", f.body.path("messageType").asInt(1));
        message.put("status", SENT);
        message.put("sentDate", now());
        if (group) {
            message.put("groupMsgSenderName", BuddyRoutes.name(f.club, f.memberId));
        }
        f.reply(shown(message));
        for (int receiver : receivers) {
            f.push(receiver, SEND_MESSAGE, shown(message));
            f.push(receiver, RECENT_CHATS, recentChats(f.club, receiver));
        }
    }

    /** The members a message of memberId goes to; null when he may not write there. */
    private static List<Integer> receivers(ObjectNode club, int memberId, int recipientId, boolean group) {
        if (group) {
            List<Integer> members = groupMembers(club, recipientId);
            if (!members.contains(memberId)) {
                return null;
            }
            members.remove(Integer.valueOf(memberId));
            return members;
        }
        ObjectNode buddy = buddy(club, memberId, recipientId);
        if (buddy == null || buddy.path("youBlockedBuddy").asBoolean() || buddy.path("buddyBlockedYou").asBoolean()) {
            return null;
        }
        return Collections.singletonList(recipientId);
    }

    /** Whether the message belongs to the conversation of memberId with the buddy or group. */
    private static boolean inChat(JsonNode m, int memberId, int otherId, boolean group) {
        if (m.path("isGroupMsg").asBoolean() != group) {
            return false;
        }
        if (group) {
            return m.path("recipientId").asInt() == otherId;
        }
        int sender = m.path("senderId").asInt(), recipient = m.path("recipientId").asInt();
        return (sender == memberId && recipient == otherId) || (sender == otherId && recipient == memberId);
    }

    /** Whether memberId cleared this message from his chats (3006). */
    private static boolean cleared(JsonNode m, int memberId) {
        for (JsonNode id : m.path("clearedFor")) {
            if (id.asInt() == memberId) {
                return true;
            }
        }
        return false;
    }

    /** The conversation's messages the member sees, oldest first. */
    private static List<JsonNode> conversation(ObjectNode club, int memberId, int otherId, boolean group) {
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode m : messages(club)) {
            if (inChat(m, memberId, otherId, group) && !cleared(m, memberId)) {
                found.add(m);
            }
        }
        found.sort((a, b) -> Integer.compare(a.path("messageId").asInt(), b.path("messageId").asInt()));
        return found;
    }

    /** A message as the app gets it (without the store's own marks). */
    private static ObjectNode shown(JsonNode m) {
        ObjectNode copy = m.deepCopy();
        copy.remove("clearedFor");
        return copy;
    }

    /**
     * Messages startCount to endCount of the conversation counted from the newest, oldest first:
     * 0 to 20 is the newest twenty.
     */
    private static ArrayNode page(ObjectNode club, int memberId, JsonNode request) {
        List<JsonNode> all = conversation(club, memberId, request.path("recipientId").asInt(), request.path("isGroupMsg").asBoolean());
        int start = Math.max(0, request.path("startCount").asInt()), end = Math.min(all.size(), request.path("endCount").asInt());
        ArrayNode page = ClubServer.JSON.createArrayNode();
        for (int i = all.size() - end; i < all.size() - start; i++) {
            page.add(shown(all.get(i)));
        }
        return page;
    }

    /**
     * Read (2) marks messages sent to the member; deleted (7) marks the member's own messages. Both
     * sides are told of the messages that changed.
     */
    private static void updateStatus(ChatSocket.Frame f) {
        int status = f.body.path("status").asInt();
        ArrayNode changed = ClubServer.JSON.createArrayNode();
        List<Integer> told = new ArrayList<>();
        for (JsonNode id : f.body.path("messageIds")) {
            for (JsonNode m : messages(f.club)) {
                if (m.path("messageId").asInt() != id.asInt()) {
                    continue;
                }
                ObjectNode message = (ObjectNode) m;
                boolean own = message.path("senderId").asInt() == f.memberId;
                if (status == READ && !own && message.path("status").asInt() == SENT) {
                    message.put("status", READ);
                    message.put("readDate", now());
                } else if (status >= DELETED && own) {
                    message.put("status", status);
                } else {
                    continue;
                }
                changed.add(shown(message));
                List<Integer> side = message.path("isGroupMsg").asBoolean()
                        ? groupMembers(f.club, message.path("recipientId").asInt())
                        : List.of(message.path("senderId").asInt(), message.path("recipientId").asInt());
                for (int member : side) {
                    if (member != f.memberId && !told.contains(member)) {
                        told.add(member);
                    }
                }
            }
        }
        f.reply(changed);
        for (int member : told) {
            f.push(member, UPDATE_STATUS, changed);
        }
    }

    /**
     * The member's conversations, the latest first: the buddy or group, the last message and the
     * count of messages to him not yet read.
     */
    static ArrayNode recentChats(ObjectNode club, int memberId) {
        Map<String, ObjectNode> chats = new LinkedHashMap<>();
        List<JsonNode> messages = new ArrayList<>();
        messages(club).forEach(messages::add);
        messages.sort((a, b) -> Integer.compare(b.path("messageId").asInt(), a.path("messageId").asInt()));
        for (JsonNode m : messages) {
            boolean group = m.path("isGroupMsg").asBoolean();
            int sender = m.path("senderId").asInt(), recipient = m.path("recipientId").asInt();
            int otherId;
            if (cleared(m, memberId)) {
                continue;
            } else if (group) {
                otherId = recipient;
            } else if (sender == memberId || recipient == memberId) {
                otherId = sender == memberId ? recipient : sender;
            } else {
                continue;
            }
            String key = (group ? "g" : "b") + otherId;
            ObjectNode chat = chats.get(key);
            if (chat == null) {
                JsonNode with = group ? (groupMembers(club, otherId).contains(memberId) ? group(club, memberId, otherId) : null)
                        : buddy(club, memberId, otherId);
                if (with == null) {
                    continue;
                }
                chat = ClubServer.JSON.createObjectNode();
                chat.set(group ? "group" : "buddy", with);
                chat.set("message", shown(m));
                chat.put("unreadMsgCount", 0);
                chats.put(key, chat);
            }
            if (!group && recipient == memberId && m.path("status").asInt() == SENT) {
                chat.put("unreadMsgCount", chat.path("unreadMsgCount").asInt() + 1);
            }
        }
        ArrayNode answer = ClubServer.JSON.createArrayNode();
        chats.values().forEach(answer::add);
        return answer;
    }

    /** Clears the conversation with the buddy (7) or group (8) from the member's chats; the others keep it. */
    private static void clearChat(ChatSocket.Frame f) {
        boolean group = f.body.path("referenceType").asInt() == GROUP;
        int otherId = f.body.path("referenceId").asInt();
        for (JsonNode m : messages(f.club)) {
            if (inChat(m, f.memberId, otherId, group) && !cleared(m, f.memberId)) {
                ObjectNode message = (ObjectNode) m;
                (message.has("clearedFor") ? (ArrayNode) message.get("clearedFor") : message.putArray("clearedFor")).add(f.memberId);
            }
        }
        ObjectNode answer = f.frame(DELETE_CHAT, true);
        answer.put("referenceId", otherId);
        answer.put("referenceType", group ? GROUP : BUDDY);
        f.send(answer);
    }

    /**
     * Tells the other side (the buddy, or the rest of the group) that the member is typing or
     * stopped; the reference is the chat as the receiver sees it.
     */
    private static void typing(ChatSocket.Frame f) {
        boolean group = f.body.path("referenceType").asInt() == GROUP;
        int referenceId = f.body.path("referenceId").asInt();
        List<Integer> receivers = receivers(f.club, f.memberId, referenceId, group);
        if (receivers == null) {
            return;
        }
        boolean typing = f.body.path("isTyping").asBoolean();
        ObjectNode reference = ClubServer.JSON.createObjectNode();
        reference.put("referenceId", group ? referenceId : f.memberId);
        reference.put("referenceType", group ? GROUP : BUDDY);
        for (int receiver : receivers) {
            ObjectNode out = f.frame(TYPING, reference);
            out.put("recipientId", receiver);
            out.put("referenceId", reference.path("referenceId").asInt());
            out.put("referenceType", reference.path("referenceType").asInt());
            out.put("boolResponse", typing);
            out.put("message", typing ? BuddyRoutes.name(f.club, f.memberId) + " is typing..." : "");
            f.push(receiver, out);
        }
    }
}
