// Stand-in for the club server's buddies and groups: the chat settings (buddy/get-buddy-properties),
// the chat socket's address (wsconnection/connect), the socket actions of invitations (1002-1005),
// buddies (2001-2007), groups (4001-4010) and mute (5001) on the store, and the chat file store
// the S3 TransferUtility stand-in uploads to (s3/{bucket}/{key}, setting commodorec.s3; objects
// kept Base64 under the store's "s3"). A buddy request is kept as an invitation until the other
// member accepts it, which makes both buddies; a group keeps its participants and admins. Seed:
// seed-buddies.json ("chat": the club's access token and chat settings; "chatMenuItems": the menu's
// buddies item; "buddies": one entry per member and buddy; "invitations"; "groups").
package com.normevo.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class BuddyRoutes {

    /** SocketResponse.referenceType of a buddy and of a group. */
    static final int TYPE_BUDDY = 7;
    static final int TYPE_GROUP = 8;

    private BuddyRoutes() {
    }

    static void register(ClubServer s) {
        for (JsonNode club : s.store().path("clubs")) {
            JsonNode chat = club.path("chat");
            if (chat.has("validationCode")) {
                ((ObjectNode) club.path("client")).set("validationCode", chat.get("validationCode"));
            }
            JsonNode categories = club.path("menuCategories");
            if (club.path("chatMenuItems").isArray() && categories.size() > 0) {
                ((ArrayNode) categories.get(0).path("menuItems")).addAll((ArrayNode) club.path("chatMenuItems"));
            }
        }
        s.get("clubs/{club}/wsconnection/connect", BuddyRoutes::connect);
        s.get("clubs/{club}/buddy/get-buddy-properties", c -> c.club.path("chat").path("properties"));
        s.put("s3/{bucket}/{folder}/{name}", BuddyRoutes::putObject);
        s.get("s3/{bucket}/{folder}/{name}", BuddyRoutes::getObject);

        ChatSocket chat = s.chat();
        chat.on(1002, BuddyRoutes::acceptInvitation);
        chat.on(1003, f -> dropInvitation(f, true));
        chat.on(1004, f -> dropInvitation(f, false));
        chat.on(1005, f -> f.reply(invitationsOf(f.club, f.memberId)));
        chat.on(2001, f -> f.reply(buddiesOf(f.club, f.memberId)));
        chat.on(2002, BuddyRoutes::unfriend);
        chat.on(2003, f -> block(f, true));
        chat.on(2004, f -> block(f, false));
        chat.on(2006, BuddyRoutes::addBuddy);
        chat.on(2007, BuddyRoutes::tag);
        chat.on(4001, BuddyRoutes::createGroup);
        chat.on(4002, BuddyRoutes::updateGroup);
        chat.on(4003, BuddyRoutes::deleteGroup);
        chat.on(4004, f -> f.reply(participantsOf(f.club, group(f))));
        chat.on(4005, BuddyRoutes::removeParticipant);
        chat.on(4006, BuddyRoutes::leaveGroup);
        chat.on(4007, f -> f.reply(groupsOf(f.club, f.memberId)));
        chat.on(4008, BuddyRoutes::addParticipants);
        chat.on(4009, f -> setAdmins(f, true));
        chat.on(4010, f -> setAdmins(f, false));
        chat.on(5001, BuddyRoutes::mute);
    }

    /**
     * The address of the chat socket for the member signed in last to the club (the app asks for
     * it right after signing in); refused when nobody is signed in.
     */
    private static Object connect(ClubServer.Call c) {
        ObjectNode member = MemberRoutes.memberById(c.club, c.club.path("lastSignIn").asText(null));
        if (member == null || !member.path("signedIn").asBoolean(false)) {
            throw new ClubServer.Fail("Not signed in.");
        }
        return c.server.chat().address(c.club, member.path("memberId").asInt());
    }

    // ---- the chat file store (S3 TransferUtility stand-in): objects kept in the store, Base64

    private static ObjectNode bucket(ClubServer.Call c) {
        ObjectNode store = c.server.store();
        ObjectNode s3 = store.has("s3") ? (ObjectNode) store.get("s3") : store.putObject("s3");
        // Any bucket name is accepted and created on first use here, unlike S3, which refuses a
        // put to a bucket that does not exist (NoSuchBucket).
        return s3.has(c.param("bucket")) ? (ObjectNode) s3.get(c.param("bucket")) : s3.putObject(c.param("bucket"));
    }

    /** Keeps the sent bytes as the object of that key (folder/name) in the bucket. */
    private static Object putObject(ClubServer.Call c) {
        // An empty body is refused with 400 here, unlike S3, which stores a zero-byte object.
        if (c.bytes.length == 0) {
            throw new ClubServer.Status(400);
        }
        bucket(c).put(c.param("folder") + "/" + c.param("name"), Base64.getEncoder().encodeToString(c.bytes));
        return true;
    }

    private static Object getObject(ClubServer.Call c) {
        JsonNode object = bucket(c).get(c.param("folder") + "/" + c.param("name"));
        if (object == null) {
            throw new ClubServer.Status(404);
        }
        throw new ClubServer.Raw("application/octet-stream", Base64.getDecoder().decode(object.asText()));
    }

    // ---- members, ids

    /** The member of the club (members or roster) with this id, as the roster shows it; null if none. */
    static ObjectNode person(JsonNode club, int memberId) {
        for (ObjectNode m : RosterRoutes.members(club)) {
            if (m.path("memberId").asInt() == memberId) {
                return m;
            }
        }
        return null;
    }

    static String name(JsonNode club, int memberId) {
        ObjectNode m = person(club, memberId);
        if (m == null) {
            return "";
        }
        String display = m.path("displayName").asText("");
        return display.isEmpty() ? (m.path("firstName").asText("") + " " + m.path("lastName").asText("")).trim() : display;
    }

    private static ArrayNode list(ObjectNode club, String key) {
        return club.has(key) ? (ArrayNode) club.get(key) : club.putArray(key);
    }

    /** A new id for a record of this list: one above the highest there. */
    private static int nextId(ArrayNode records, String field) {
        int max = 0;
        for (JsonNode r : records) {
            max = Math.max(max, r.path(field).asInt());
            for (JsonNode p : r.path("participants")) {
                max = Math.max(max, p.path(field).asInt());
            }
        }
        return max + 1;
    }

    private static ObjectNode find(ArrayNode records, String field, int id) {
        for (JsonNode r : records) {
            if (r.path(field).asInt() == id) {
                return (ObjectNode) r;
            }
        }
        return null;
    }

    // ---- invitations and buddies

    /** The member's own entry for that buddy member, or null. */
    private static ObjectNode buddyEntry(ObjectNode club, int ownerId, int memberId) {
        for (JsonNode b : list(club, "buddies")) {
            if (b.path("ownerId").asInt() == ownerId && b.path("memberId").asInt() == memberId) {
                return (ObjectNode) b;
            }
        }
        return null;
    }

    /** The buddy entry of this id that the member owns; refused otherwise. */
    private static ObjectNode ownBuddy(ChatSocket.Frame f, int buddyId) {
        ObjectNode entry = find(list(f.club, "buddies"), "buddyId", buddyId);
        if (entry == null || entry.path("ownerId").asInt() != f.memberId) {
            throw new ClubServer.Fail("Buddy not found.");
        }
        return entry;
    }

    /** A BuddyResponse of the member's entry. */
    private static ObjectNode buddyResponse(ObjectNode club, JsonNode entry) {
        int owner = entry.path("ownerId").asInt();
        int other = entry.path("memberId").asInt();
        ObjectNode back = buddyEntry(club, other, owner);
        ObjectNode b = ClubServer.JSON.createObjectNode();
        b.put("buddyId", entry.path("buddyId").asInt());
        b.put("memberId", other);
        b.put("name", name(club, other));
        b.put("online", false);
        b.put("notify", entry.path("notify").asBoolean(true));
        b.put("youBlockedBuddy", entry.path("blocked").asBoolean(false));
        b.put("buddyBlockedYou", back != null && back.path("blocked").asBoolean(false));
        return b;
    }

    static ArrayNode buddiesOf(ObjectNode club, int memberId) {
        ArrayNode out = ClubServer.JSON.createArrayNode();
        for (JsonNode b : list(club, "buddies")) {
            if (b.path("ownerId").asInt() == memberId) {
                out.add(buddyResponse(club, b));
            }
        }
        return out;
    }

    /** An InvitationResponse as its recipient sees it. */
    private static ObjectNode invitationResponse(ObjectNode club, JsonNode invitation) {
        ObjectNode out = ClubServer.JSON.createObjectNode();
        out.put("invitationId", invitation.path("invitationId").asInt());
        int groupId = invitation.path("groupId").asInt(0);
        out.put("groupId", groupId);
        ObjectNode group = groupId == 0 ? null : find(list(club, "groups"), "groupId", groupId);
        if (group != null) {
            out.put("groupName", group.path("groupName").asText());
        }
        out.put("senderName", name(club, invitation.path("senderId").asInt()));
        return out;
    }

    /** The open invitations the member has received. */
    static ArrayNode invitationsOf(ObjectNode club, int memberId) {
        ArrayNode out = ClubServer.JSON.createArrayNode();
        for (JsonNode i : list(club, "invitations")) {
            if (i.path("recipientId").asInt() == memberId) {
                out.add(invitationResponse(club, i));
            }
        }
        return out;
    }

    /** Makes the two members buddies of each other (an entry each); answers the first one's entry. */
    private static ObjectNode befriend(ObjectNode club, int memberId, int otherId, JsonNode tagIds) {
        ArrayNode buddies = list(club, "buddies");
        ObjectNode mine = buddyEntry(club, memberId, otherId);
        if (mine == null) {
            mine = buddies.addObject();
            mine.put("buddyId", nextId(buddies, "buddyId"));
            mine.put("ownerId", memberId);
            mine.put("memberId", otherId);
            mine.put("notify", true);
            mine.put("blocked", false);
            if (tagIds != null && tagIds.isArray()) {
                mine.set("tagIds", tagIds.deepCopy());
            }
        }
        if (buddyEntry(club, otherId, memberId) == null) {
            ObjectNode theirs = buddies.addObject();
            theirs.put("buddyId", nextId(buddies, "buddyId"));
            theirs.put("ownerId", otherId);
            theirs.put("memberId", memberId);
            theirs.put("notify", true);
            theirs.put("blocked", false);
        }
        return mine;
    }

    /**
     * A buddy request to a member of the club (the roster's add): with invitations on, an
     * invitation the other member answers (reply 1001 with it, and 1001 pushed to the other); with
     * them off, both are buddies at once (reply 2006 with the buddy).
     */
    private static void addBuddy(ChatSocket.Frame f) {
        int other = f.body.path("recipientId").asInt();
        if (other == f.memberId || person(f.club, other) == null) {
            throw new ClubServer.Fail("Member not found.");
        }
        if (buddyEntry(f.club, f.memberId, other) != null) {
            throw new ClubServer.Fail(name(f.club, other) + " is already your buddy.");
        }
        if (!f.club.path("chat").path("properties").path("invitationsEnabled").asBoolean(false)) {
            ObjectNode mine = befriend(f.club, f.memberId, other, f.body.path("tagIds"));
            f.reply(2006, buddyResponse(f.club, mine));
            f.push(other, 2001, buddiesOf(f.club, other));
            return;
        }
        ArrayNode invitations = list(f.club, "invitations");
        ObjectNode invitation = null;
        for (JsonNode i : invitations) {
            if (i.path("senderId").asInt() == f.memberId && i.path("recipientId").asInt() == other && i.path("groupId").asInt(0) == 0) {
                invitation = (ObjectNode) i;
            }
        }
        if (invitation == null) {
            invitation = invitations.addObject();
            invitation.put("invitationId", nextId(invitations, "invitationId"));
            invitation.put("senderId", f.memberId);
            invitation.put("recipientId", other);
            invitation.put("groupId", 0);
            invitation.set("tagIds", f.body.path("tagIds").isArray() ? f.body.get("tagIds").deepCopy() : ClubServer.JSON.createArrayNode());
        }
        ArrayNode sent = ClubServer.JSON.createArrayNode();
        sent.add(invitationResponse(f.club, invitation));
        f.reply(1001, sent);
        f.push(other, 1001, invitationsOf(f.club, other));
    }

    /** The open invitation of this id that the member received (or, for a cancel, sent). */
    private static ObjectNode invitation(ChatSocket.Frame f, boolean received) {
        ObjectNode invitation = find(list(f.club, "invitations"), "invitationId", f.body.path("invitationId").asInt());
        if (invitation == null || invitation.path(received ? "recipientId" : "senderId").asInt() != f.memberId) {
            throw new ClubServer.Fail("Invitation not found.");
        }
        return invitation;
    }

    private static void removeRecord(ArrayNode records, JsonNode record) {
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i) == record) {
                records.remove(i);
                return;
            }
        }
    }

    /**
     * Accepts an invitation: a buddy invitation makes both buddies (the new buddy list is pushed
     * to the sender), a group invitation makes the member a participant.
     */
    private static void acceptInvitation(ChatSocket.Frame f) {
        ObjectNode invitation = invitation(f, true);
        removeRecord(list(f.club, "invitations"), invitation);
        int sender = invitation.path("senderId").asInt();
        int groupId = invitation.path("groupId").asInt(0);
        if (groupId > 0) {
            ObjectNode group = find(list(f.club, "groups"), "groupId", groupId);
            if (group == null) {
                throw new ClubServer.Fail("Group not found.");
            }
            addParticipant(group, f.memberId, false);
            f.reply(groupResponse(group, f.memberId));
            f.push(sender, 1002, groupResponse(group, sender));
            return;
        }
        befriend(f.club, sender, f.memberId, invitation.path("tagIds"));
        f.reply(buddyResponse(f.club, buddyEntry(f.club, f.memberId, sender)));
        f.push(sender, 1002, buddyResponse(f.club, buddyEntry(f.club, sender, f.memberId)));
        f.push(sender, 2001, buddiesOf(f.club, sender));
    }

    /** Rejects a received invitation (1003) or cancels a sent one (1004); the other side is told. */
    private static void dropInvitation(ChatSocket.Frame f, boolean received) {
        ObjectNode invitation = invitation(f, received);
        removeRecord(list(f.club, "invitations"), invitation);
        f.reply(true);
        f.push(invitation.path(received ? "senderId" : "recipientId").asInt(), f.action, true);
    }

    /** Ends the buddyship on both sides. */
    private static void unfriend(ChatSocket.Frame f) {
        ObjectNode mine = ownBuddy(f, f.body.path("buddyId").asInt());
        int other = mine.path("memberId").asInt();
        ArrayNode buddies = list(f.club, "buddies");
        removeRecord(buddies, mine);
        ObjectNode theirs = buddyEntry(f.club, other, f.memberId);
        if (theirs != null) {
            removeRecord(buddies, theirs);
        }
        f.reply(true);
        f.push(other, 2002, true);
    }

    private static void block(ChatSocket.Frame f, boolean blocked) {
        ObjectNode mine = ownBuddy(f, f.body.path("buddyId").asInt());
        mine.put("blocked", blocked);
        f.reply(buddyResponse(f.club, mine));
        f.push(mine.path("memberId").asInt(), 2001, buddiesOf(f.club, mine.path("memberId").asInt()));
    }

    /** Adds the tag to the buddy (addTag) or takes it off. */
    private static void tag(ChatSocket.Frame f) {
        ObjectNode mine = ownBuddy(f, f.body.path("buddyId").asInt());
        ArrayNode tags = mine.has("tagIds") ? (ArrayNode) mine.get("tagIds") : mine.putArray("tagIds");
        int tagId = f.body.path("tagId").asInt();
        for (int i = tags.size() - 1; i >= 0; i--) {
            if (tags.get(i).asInt() == tagId) {
                tags.remove(i);
            }
        }
        if (f.body.path("addTag").asBoolean(false)) {
            tags.add(tagId);
        }
        f.reply(true);
    }

    /** Turns the notifications of a buddy (7) or of a group (8) on or off for the member. */
    private static void mute(ChatSocket.Frame f) {
        boolean notify = f.body.path("notify").asBoolean(f.body.path("isNotify").asBoolean(false));
        int id = f.body.path("referenceId").asInt();
        if (f.body.path("referenceType").asInt() == TYPE_GROUP) {
            ObjectNode me = participant(f, group(id, f), f.memberId);
            me.put("notify", notify);
        } else {
            ownBuddy(f, id).put("notify", notify);
        }
        f.reply(notify);
    }

    // ---- groups

    private static ObjectNode group(int groupId, ChatSocket.Frame f) {
        ObjectNode group = find(list(f.club, "groups"), "groupId", groupId);
        if (group == null) {
            throw new ClubServer.Fail("Group not found.");
        }
        return group;
    }

    private static ObjectNode group(ChatSocket.Frame f) {
        return group(f.body.path("groupId").asInt(), f);
    }

    /** The participant entry of that member in the group; refused when the member is not in it. */
    private static ObjectNode participant(ChatSocket.Frame f, ObjectNode group, int memberId) {
        for (JsonNode p : group.path("participants")) {
            if (p.path("recipientId").asInt() == memberId) {
                return (ObjectNode) p;
            }
        }
        throw new ClubServer.Fail("You are not in this group.");
    }

    private static ObjectNode admin(ChatSocket.Frame f, ObjectNode group) {
        ObjectNode me = participant(f, group, f.memberId);
        if (!me.path("admin").asBoolean(false)) {
            throw new ClubServer.Fail("Only a group admin can do this.");
        }
        return me;
    }

    private static void addParticipant(ObjectNode group, int memberId, boolean admin) {
        ArrayNode participants = (ArrayNode) group.path("participants");
        for (JsonNode p : participants) {
            if (p.path("recipientId").asInt() == memberId) {
                return;
            }
        }
        int id = group.path("groupId").asInt() * 1000;
        for (JsonNode p : participants) {
            id = Math.max(id, p.path("groupRecipientId").asInt());
        }
        ObjectNode p = participants.addObject();
        p.put("groupRecipientId", id + 1);
        p.put("recipientId", memberId);
        p.put("admin", admin);
        p.put("notify", true);
    }

    static ObjectNode groupResponse(ObjectNode group, int memberId) {
        ObjectNode out = ClubServer.JSON.createObjectNode();
        for (String field : new String[]{"groupId", "groupName", "groupPicture", "createdBy", "createdDate", "status", "adminGroup"}) {
            if (group.has(field)) {
                out.set(field, group.get(field));
            }
        }
        out.put("recipientStatus", 1);
        out.put("notify", true);
        for (JsonNode p : group.path("participants")) {
            if (p.path("recipientId").asInt() == memberId) {
                out.put("notify", p.path("notify").asBoolean(true));
            }
        }
        return out;
    }

    /** The groups the member is in, newest first. */
    static ArrayNode groupsOf(ObjectNode club, int memberId) {
        List<JsonNode> mine = new ArrayList<>();
        for (JsonNode g : list(club, "groups")) {
            for (JsonNode p : g.path("participants")) {
                if (p.path("recipientId").asInt() == memberId) {
                    mine.add(g);
                }
            }
        }
        ArrayNode out = ClubServer.JSON.createArrayNode();
        for (int i = mine.size() - 1; i >= 0; i--) {
            out.add(groupResponse((ObjectNode) mine.get(i), memberId));
        }
        return out;
    }

    static ArrayNode participantsOf(ObjectNode club, ObjectNode group) {
        ArrayNode out = ClubServer.JSON.createArrayNode();
        for (JsonNode p : group.path("participants")) {
            ObjectNode r = ClubServer.JSON.createObjectNode();
            r.put("groupRecipientId", p.path("groupRecipientId").asInt());
            r.put("recipientId", p.path("recipientId").asInt());
            r.put("recipientName", name(club, p.path("recipientId").asInt()));
            r.put("admin", p.path("admin").asBoolean(false));
            out.add(r);
        }
        return out;
    }

    /** Tells every participant but the sender about the group (the action of the frame). */
    private static void pushToGroup(ChatSocket.Frame f, ObjectNode group, int action) {
        for (JsonNode p : group.path("participants")) {
            int id = p.path("recipientId").asInt();
            if (id != f.memberId) {
                f.push(id, action, groupResponse(group, id));
            }
        }
    }

    /** Creates the group with the member as its admin and the chosen members in it. */
    private static void createGroup(ChatSocket.Frame f) {
        String name = f.body.path("groupName").asText("").trim();
        if (name.isEmpty()) {
            throw new ClubServer.Fail("Enter a group name.");
        }
        ArrayNode groups = list(f.club, "groups");
        ObjectNode group = groups.addObject();
        group.put("groupId", nextId(groups, "groupId"));
        group.put("groupName", name);
        group.put("groupPicture", f.body.path("groupPicture").asText(""));
        group.put("createdBy", f.memberId);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        group.put("createdDate", iso.format(new Date()));
        group.put("status", 1);
        group.put("adminGroup", f.body.path("adminGroup").asBoolean(false));
        group.putArray("participants");
        addParticipant(group, f.memberId, true);
        for (JsonNode id : f.body.path("memberIds")) {
            if (person(f.club, id.asInt()) != null) {
                addParticipant(group, id.asInt(), false);
            }
        }
        ObjectNode out = f.frame(4001, groupResponse(group, f.memberId));
        out.put("message", "Group " + name + " created.");
        out.put("referenceId", group.path("groupId").asInt());
        out.put("referenceType", TYPE_GROUP);
        f.send(out);
        pushToGroup(f, group, 4001);
    }

    /**
     * Renames the group or changes its picture (an admin), or hands it to another member as its
     * creator (groupCreatedById, MakeAdmin).
     */
    private static void updateGroup(ChatSocket.Frame f) {
        ObjectNode group = group(f);
        admin(f, group);
        String name = f.body.path("groupName").asText("").trim();
        if (name.isEmpty()) {
            throw new ClubServer.Fail("Enter a group name.");
        }
        group.put("groupName", name);
        if (f.body.hasNonNull("groupPicture")) {
            group.put("groupPicture", f.body.path("groupPicture").asText());
        }
        int creator = f.body.path("groupCreatedById").asInt(0);
        if (creator > 0 && creator != group.path("createdBy").asInt()) {
            participant(f, group, creator);
            group.put("createdBy", creator);
        }
        f.reply(groupResponse(group, f.memberId));
        pushToGroup(f, group, 4002);
    }

    private static void deleteGroup(ChatSocket.Frame f) {
        ObjectNode group = group(f);
        admin(f, group);
        removeRecord(list(f.club, "groups"), group);
        f.reply(true);
        pushToGroup(f, group, 4003);
    }

    /** An admin takes a participant (by groupRecipientId) out of the group. */
    private static void removeParticipant(ChatSocket.Frame f) {
        ObjectNode group = group(f);
        admin(f, group);
        ArrayNode participants = (ArrayNode) group.path("participants");
        ObjectNode gone = find(participants, "groupRecipientId", f.body.path("groupRecipientId").asInt());
        if (gone == null) {
            throw new ClubServer.Fail("Participant not found.");
        }
        removeRecord(participants, gone);
        f.reply(true);
        f.push(gone.path("recipientId").asInt(), 4005, groupResponse(group, gone.path("recipientId").asInt()));
    }

    /**
     * The member leaves the group; the last one out ends it, and when the last admin leaves the
     * longest-standing participant becomes admin.
     */
    private static void leaveGroup(ChatSocket.Frame f) {
        ObjectNode group = group(f);
        ObjectNode me = participant(f, group, f.memberId);
        ArrayNode participants = (ArrayNode) group.path("participants");
        removeRecord(participants, me);
        if (participants.isEmpty()) {
            removeRecord(list(f.club, "groups"), group);
        } else {
            boolean admins = false;
            for (JsonNode p : participants) {
                admins |= p.path("admin").asBoolean(false);
            }
            if (!admins) {
                ((ObjectNode) participants.get(0)).put("admin", true);
            }
            if (group.path("createdBy").asInt() == f.memberId) {
                for (JsonNode p : participants) {
                    if (p.path("admin").asBoolean(false)) {
                        group.put("createdBy", p.path("recipientId").asInt());
                        break;
                    }
                }
            }
        }
        f.reply(true);
        pushToGroup(f, group, 4006);
    }

    /** An admin adds members to the group. */
    private static void addParticipants(ChatSocket.Frame f) {
        ObjectNode group = group(f);
        admin(f, group);
        for (JsonNode id : f.body.path("recipientIds")) {
            if (person(f.club, id.asInt()) == null) {
                throw new ClubServer.Fail("Member not found.");
            }
            addParticipant(group, id.asInt(), false);
        }
        f.reply(participantsOf(f.club, group));
        pushToGroup(f, group, 4008);
    }

    /** An admin makes participants admins (4009) or takes that away (4010). */
    private static void setAdmins(ChatSocket.Frame f, boolean admin) {
        ObjectNode group = group(f);
        admin(f, group);
        for (JsonNode id : f.body.path("recipientIds")) {
            participant(f, group, id.asInt()).put("admin", admin);
        }
        f.reply(participantsOf(f.club, group));
    }
}
