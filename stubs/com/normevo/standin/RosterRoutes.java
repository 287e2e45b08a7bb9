// Stand-in for the club server's roster routes: the member roster and the buddy roster, searched
// by the request's text and paged, from the members of the ClubServer store and the club's
// "rosterMembers" (seed-roster.json), and the buddy tags.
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
        s.post("clubs/{club}/buddy/get-member-roster", RosterRoutes::roster);
        s.get("clubs/{club}/buddy/get-tags", c -> c.club.path("buddyTags"));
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
