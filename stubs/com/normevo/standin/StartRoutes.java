// Stand-in for the central club directory and the club server's start-chain routes (app info,
// theme, fonts, configuration settings, guest links), answered from the seed store of ClubServer.
package com.normevo.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

final class StartRoutes {

    /** The setting the app's secret store reads; the directory checks lookups against it. */
    static final String CLIENT_INFO_PROPERTY = "commodorec.clientInfo";
    static final String CLIENT_INFO_ENV = "COMMODOREC_CLIENT_INFO";

    private StartRoutes() {
    }

    static void register(ClubServer s) {
        s.get("client/get-client-by-unique-id/{id}", StartRoutes::clientByUniqueId);
        s.get("clubs/{club}/app-views/get-app-info", c -> c.club.path("useNewService").asBoolean(false));
        s.get("clubs/{club}/theme/get-mobile-app-theme/2", c -> section(c, "theme", true));
        s.get("clubs/{club}/theme/get-font-families/1", c -> section(c, "fonts", false));
        s.get("clubs/{club}/app-configuration/get-configuration-settings", StartRoutes::settings);
        s.get("clubs/{club}/app-configuration/get-guest-menu-items", c -> section(c, "guestMenuItems", false));
    }

    /** The club's stored object or list under this key; an empty one if the seed has none. */
    private static JsonNode section(ClubServer.Call c, String key, boolean object) {
        JsonNode node = c.club.get(key);
        if (node != null) {
            return node;
        }
        return object ? ClubServer.JSON.createObjectNode() : ClubServer.JSON.createArrayNode();
    }

    /** The club's settings, with its today and present time from the club's clock. */
    private static JsonNode settings(ClubServer.Call c) {
        ObjectNode settings = section(c, "settings", true).deepCopy();
        settings.put("currentDateTime", c.server.now());
        settings.put("todayDate", c.server.today());
        return settings;
    }

    /** The directory lookup: Basic auth against the setting, then the club object or null. */
    private static Object clientByUniqueId(ClubServer.Call c) {
        if (!authorized(c.header("Authorization"))) {
            throw new ClubServer.Status(401);
        }
        ObjectNode club = c.server.club(c.param("id"));
        if (club == null) {
            return null;
        }
        ObjectNode client = club.path("client").deepCopy();
        String uniqueId = client.path("uniqueId").asText();
        String root = c.server.servicesRoot(club);
        client.put("protocol", "http");
        client.put("clientServer", "127.0.0.1");
        client.put("clientServerPort", c.server.port());
        client.put("applicationName", "clubs/" + uniqueId);
        client.put("servicesRoot", root);
        client.put("applicationRootUrl", root);
        return client;
    }

    private static boolean authorized(String header) {
        String info = System.getProperty(CLIENT_INFO_PROPERTY);
        if (info == null || info.isEmpty()) {
            info = System.getenv(CLIENT_INFO_ENV);
        }
        if (info == null || info.isEmpty() || header == null) {
            return false;
        }
        String expected = "Basic " + Base64.getEncoder().encodeToString(info.getBytes(StandardCharsets.UTF_8));
        return MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8), header.getBytes(StandardCharsets.UTF_8));
    }
}
