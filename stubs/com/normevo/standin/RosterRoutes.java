// Stand-in for the club server's roster routes: the member roster and the buddy roster, searched
// by the request's text and paged, from the members of the ClubServer store and the club's
// "rosterMembers" (seed-roster.json), and the buddy tags; the member searches of the booking
// pickers (tee time, dining) and the buddies a member can invite to a reservation, from the
// club's "buddies" (seed-buddies.json, kept by BuddyRoutes).
package com.normevo.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class RosterRoutes {

    /** Members a roster page holds: more than the 20 beyond which the app asks for the next page. */
    static final int PAGE_SIZE = 25;

    private RosterRoutes() {
    }

    static void register(ClubServer s) {
        s.get("clubs/{club}/app-configuration/get-member-roster-properties", c -> c.club.path("rosterProperties"));
        s.post("clubs/{club}/member/get-member-roster", RosterRoutes::roster);
        s.post("clubs/{club}/buddy/get-member-roster", RosterRoutes::buddyRoster);
        s.get("clubs/{club}/buddy/get-tags", c -> c.club.path("buddyTags"));
        s.post("clubs/{club}/member/get-tee-time-members", c -> pickerSearch(c, c.body.path("memberId").asInt()));
        s.post("clubs/{club}/member/get-dining-members", c -> pickerSearch(c, 0));
        s.post("clubs/{club}/buddy/get-buddies-for-reservation", RosterRoutes::buddiesForReservation);
    }

    /** The member signed in on this club (the one whose session asks), or 0. */
    private static int signedIn(JsonNode club) {
        for (JsonNode m : club.path("members")) {
            if (m.path("signedIn").asBoolean(false)) {
                return m.path("memberId").asInt();
            }
        }
        return 0;
    }

    /**
     * The roster page as the buddy roster shows it: each member carries the buddy state between
     * the signed-in member and them, from the club's "buddies" and open "invitations"
     * (seed-buddies.json, BuddyRoutes): referenceType 1 buddy and 2 blocked (referenceId the
     * buddy id), 3 a request sent and 4 one received (referenceId the invitation id), 0 none.
     */
    private static Object buddyRoster(ClubServer.Call c) {
        ObjectNode answer = (ObjectNode) roster(c);
        int self = signedIn(c.club);
        for (JsonNode row : answer.path("memberRosterItems")) {
            int id = row.path("memberId").asInt();
            int type = 0;
            int reference = 0;
            for (JsonNode b : c.club.path("buddies")) {
                if (b.path("ownerId").asInt() == self && b.path("memberId").asInt() == id) {
                    type = b.path("blocked").asBoolean(false) ? 2 : 1;
                    reference = b.path("buddyId").asInt();
                }
            }
            for (JsonNode i : c.club.path("invitations")) {
                if (type == 0 && i.path("groupId").asInt(0) == 0) {
                    if (i.path("senderId").asInt() == self && i.path("recipientId").asInt() == id) {
                        type = 3;
                        reference = i.path("invitationId").asInt();
                    } else if (i.path("senderId").asInt() == id && i.path("recipientId").asInt() == self) {
                        type = 4;
                        reference = i.path("invitationId").asInt();
                    }
                }
            }
            ((ObjectNode) row).put("referenceType", type);
            ((ObjectNode) row).put("referenceId", reference);
        }
        return answer;
    }

    /**
     * A page (pageNumber from 1, pageSize rows) of the members whose name or member number holds
     * the request's query, ignoring case, less the member who searches.
     */
    private static Object pickerSearch(ClubServer.Call c, int self) {
        String query = c.body.path("query").asText("").trim().toLowerCase(Locale.ROOT);
        int page = Math.max(1, c.body.path("pageNumber").asInt(1));
        int size = c.body.path("pageSize").asInt(0) > 0 ? c.body.path("pageSize").asInt() : 20;
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode m : members(c.club)) {
            String name = (m.path("firstName").asText() + " " + m.path("lastName").asText()).toLowerCase(Locale.ROOT);
            if (m.path("memberId").asInt() != self
                    && (name.contains(query) || m.path("memberNumber").asText().contains(query))) {
                found.add(m);
            }
        }
        ArrayNode items = ClubServer.JSON.createArrayNode();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            items.add(found.get(i));
        }
        return items;
    }

    /** The buddies of the request's member (not blocked), as the reservation pickers list them. */
    private static Object buddiesForReservation(ClubServer.Call c) {
        List<Integer> buddies = new ArrayList<>();
        for (JsonNode b : c.club.path("buddies")) {
            if (b.path("ownerId").asInt() == c.body.path("memberId").asInt() && !b.path("blocked").asBoolean(false)) {
                buddies.add(b.path("memberId").asInt());
            }
        }
        ArrayNode others = ClubServer.JSON.createArrayNode();
        for (ObjectNode m : members(c.club)) {
            if (buddies.contains(m.path("memberId").asInt())) {
                // Each may be taken as a player (the app's deleteAble).
                others.add(m.put("deleteAble", true));
            }
        }
        ObjectNode answer = ClubServer.JSON.createObjectNode();
        answer.set("moduleAndTypeMatchingBuddies", ClubServer.JSON.createArrayNode());
        answer.set("moduleMatchingBuddies", ClubServer.JSON.createArrayNode());
        answer.set("otherBuddies", others);
        return answer;
    }

    /** Every member of the club as the roster shows it, by last name: no password or device. */
    static List<ObjectNode> members(JsonNode club) {
        List<ObjectNode> all = new ArrayList<>();
        for (String list : new String[]{"members", "rosterMembers"}) {
            for (JsonNode m : club.path(list)) {
                ObjectNode row = m.deepCopy();
                row.remove(List.of("password", "deviceUniqueId", "signedIn"));
                if (!row.has("email")) {
                    row.put("email", m.path("primaryEmail").asText());
                }
                all.add(row);
            }
        }
        all.sort(Comparator.comparing((ObjectNode m) -> m.path("lastName").asText())
                .thenComparing(m -> m.path("firstName").asText()));
        return all;
    }

    /**
     * One page of the members the query matches: a single letter matches the start of the last
     * name (the alphabet index), longer text any part of the name, ignoring case.
     */
    private static Object roster(ClubServer.Call c) {
        String query = c.body.path("query").asText("").trim().toLowerCase(Locale.ROOT);
        int page = Math.max(1, c.body.path("pageNumber").asInt(1));
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode m : members(c.club)) {
            String last = m.path("lastName").asText().toLowerCase(Locale.ROOT);
            String name = (m.path("firstName").asText() + " " + last).toLowerCase(Locale.ROOT);
            if (query.isEmpty() || (query.length() == 1 ? last.startsWith(query) : name.contains(query))) {
                found.add(m);
            }
        }
        ArrayNode items = ClubServer.JSON.createArrayNode();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            items.add(found.get(i));
        }
        ObjectNode answer = ClubServer.JSON.createObjectNode();
        answer.set("memberRosterItems", items);
        return answer;
    }
}
