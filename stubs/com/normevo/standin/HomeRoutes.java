// Stand-in for the club server's home routes: the member's glances (chosen ones stored per
// member), the menu with its categories, the home properties, announcements and the events glance
// properties (the events themselves come from EventsRoutes),
// answered from the ClubServer store: the glances' figures and the unread notifications counted
// for the member who asks.
package com.normevo.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.util.Locale;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(ClubServer s) {
        s.get("clubs/{club}/app-views/get-glance-view/{memberId}", HomeRoutes::glanceView);
        s.post("clubs/{club}/app-views/add-member-glances", HomeRoutes::saveGlances);
        s.get("clubs/{club}/app-configuration/get-menu-items-with-categories/{memberId}", c -> list(c, "menuCategories"));
        s.get("clubs/{club}/app-configuration/get-menu-items/{memberId}", HomeRoutes::menuItems);
        s.get("clubs/{club}/app-configuration/get-menu-items", HomeRoutes::menuItems);
        s.get("clubs/{club}/app-miscellaneous/get-member-home-properties/{memberId}", c -> object(c, "homeProperties"));
        s.get("clubs/{club}/app-views/get-home-view-data/{memberId}", c -> ClubServer.JSON.createObjectNode());
        s.get("clubs/{club}/member/get-member-preferences/{memberId}/{context}", c -> object(c, "profileProperties"));
        s.get("clubs/{club}/app-configuration/get-announcements/{memberId}", c -> list(c, "announcements"));
        s.get("clubs/{club}/app-configuration/get-upcoming-event-properties", c -> object(c, "upcomingEventProperties"));
    }

    private static JsonNode list(ClubServer.Call c, String key) {
        JsonNode node = c.club.get(key);
        return node != null ? node : ClubServer.JSON.createArrayNode();
    }

    private static JsonNode object(ClubServer.Call c, String key) {
        JsonNode node = c.club.get(key);
        return node != null ? node : ClubServer.JSON.createObjectNode();
    }

    /** The items of all menu categories, in order. */
    private static ArrayNode menuItems(ClubServer.Call c) {
        ArrayNode items = ClubServer.JSON.createArrayNode();
        for (JsonNode category : c.club.path("menuCategories")) {
            items.addAll((ArrayNode) category.path("menuItems"));
        }
        return items;
    }

    /** The reference ids of the member's chosen glances: stored ones, else the first three types. */
    private static ArrayNode chosen(ClubServer.Call c, String memberId) {
        JsonNode stored = c.club.path("chosenGlances").get(memberId);
        if (stored != null) {
            return (ArrayNode) stored;
        }
        ArrayNode first = ClubServer.JSON.createArrayNode();
        for (JsonNode type : c.club.path("glanceTypes")) {
            if (first.size() < 3) {
                first.add(type.path("referenceId").asInt());
            }
        }
        return first;
    }

    /**
     * A glance's figure for the member asking: the member's balance (none without an account), the
     * events to come, the members of the roster; any other glance's from its type.
     */
    private static JsonNode figure(ClubServer.Call c, JsonNode type) {
        switch (type.path("referenceId").asInt()) {
            case 3:
                JsonNode balance = c.club.path("accounts").path(c.param("memberId")).path("balance");
                return balance.isNumber() ? TextNode.valueOf(String.format(Locale.US, "%.2f", balance.asDouble())) : NullNode.getInstance();
            case 23:
                return TextNode.valueOf(String.valueOf(EventsRoutes.toCome(c.club, c.server.today())));
            case 111:
                return TextNode.valueOf(String.valueOf(RosterRoutes.members(c.club).size()));
            default:
                return type.path("figure");
        }
    }

    /**
     * The greeting, the member's chosen glances with their figures (in the member's order), and
     * every glance type the member may choose from.
     */
    private static ObjectNode glanceView(ClubServer.Call c) {
        ObjectNode view = ClubServer.JSON.createObjectNode();
        view.put("greetingMsg", c.club.path("greeting").asText("Welcome"));
        view.put("greetingMsgId", 1);
        view.put("openChecksEnabled", c.club.has("openChecks"));
        view.put("unpaidCheckExist", CheckValetRoutes.hasOpenCheck(c.club, c.param("memberId")));
        view.put("notificationCount", SettingsRoutes.notifications(c, c.param("memberId"), true).size());
        ArrayNode glances = view.putArray("glances");
        for (JsonNode referenceId : chosen(c, c.param("memberId"))) {
            for (JsonNode type : c.club.path("glanceTypes")) {
                if (type.path("referenceId").asInt() == referenceId.asInt()) {
                    ObjectNode glance = glances.addObject();
                    glance.put("referenceId", referenceId.asInt());
                    glance.put("glanceType", type.path("name").asText());
                    glance.set("figure", figure(c, type));
                }
            }
        }
        ArrayNode memberGlances = view.putArray("memberGlances");
        int order = 1;
        for (JsonNode type : c.club.path("glanceTypes")) {
            ObjectNode memberGlance = memberGlances.addObject();
            memberGlance.put("memberGlanceId", type.path("glanceTypeId").asInt());
            memberGlance.put("memberId", Integer.parseInt(c.param("memberId")));
            memberGlance.put("glanceOrder", order++);
            ObjectNode appGlanceType = memberGlance.putObject("appGlanceType");
            appGlanceType.put("glanceTypeId", type.path("glanceTypeId").asInt());
            appGlanceType.put("name", type.path("name").asText());
            appGlanceType.put("referenceId", type.path("referenceId").asInt());
            appGlanceType.put("status", true);
        }
        return view;
    }

    /** Stores the member's chosen glances in the order the member gave them. */
    private static Object saveGlances(ClubServer.Call c) {
        ArrayNode chosen = ClubServer.JSON.createArrayNode();
        JsonNode glances = c.body.path("memberGlances");
        for (int order = 1; order <= glances.size(); order++) {
            for (JsonNode glance : glances) {
                if (glance.path("glanceOrder").asInt() == order) {
                    chosen.add(glance.path("appGlanceType").path("referenceId").asInt());
                }
            }
        }
        ObjectNode all = c.club.has("chosenGlances") ? (ObjectNode) c.club.get("chosenGlances") : c.club.putObject("chosenGlances");
        all.set(c.body.path("memberId").asText(), chosen);
        return true;
    }
}
