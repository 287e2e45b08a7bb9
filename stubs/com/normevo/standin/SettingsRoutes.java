// Stand-in for the club server's routes of guest sign-up, push delivery reports, the notification
// inbox, notification settings and the member's general settings, answered from the ClubServer
// store: a new guest, a read mark, a deletion, a delivery and a saved setting are stored there.
package com.normevo.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Iterator;

final class SettingsRoutes {

    private SettingsRoutes() {
    }

    static void register(ClubServer s) {
        s.get("clubs/{club}/guest/get-guest-registration-properties", c -> c.club.path("registrationProperties"));
        s.get("clubs/{club}/lookup/get-genders-list", c -> c.club.path("genders"));
        s.post("clubs/{club}/guest/add-new-member", SettingsRoutes::addGuest);

        s.get("clubs/{club}/notification/notification-delivered/{notificationId}/{deviceId}", SettingsRoutes::delivered);
        s.get("clubs/{club}/notification/get-notifications/{memberId}", c -> notifications(c, c.param("memberId"), false));
        s.get("clubs/{club}/notification/get-unread-notifications/{memberId}", c -> notifications(c, c.param("memberId"), true));
        s.get("clubs/{club}/notification/get-notification/{notificationId}", c -> notification(c, c.param("notificationId")));
        s.get("clubs/{club}/notification/notification-read-by-member/{notificationId}", c -> {
            notification(c, c.param("notificationId")).put("status", 1);
            return true;
        });
        s.get("clubs/{club}/notification/notifications-read/{memberId}", c -> {
            for (JsonNode n : notifications(c, c.param("memberId"), false)) {
                ((ObjectNode) n).put("status", 1);
            }
            return true;
        });
        s.post("clubs/{club}/notification/notifications-read-by-member", c -> {
            for (JsonNode n : c.body.path("notifications")) {
                notification(c, String.valueOf(n.path("id").asInt())).put("status", 1);
            }
            return true;
        });
        s.get("clubs/{club}/notification/delete-recipient-notification/{notificationId}/{type}", c -> {
            remove(c, n -> n.path("id").asText().equals(c.param("notificationId")));
            return true;
        });
        s.get("clubs/{club}/notification/delete-recipient-all-notification/{memberId}", c -> {
            remove(c, n -> n.path("memberId").asText().equals(c.param("memberId")));
            return true;
        });
        s.post("clubs/{club}/notification/delete-notifications", c -> {
            for (JsonNode d : c.body.path("notifications")) {
                remove(c, n -> n.path("id").asInt() == d.path("id").asInt());
            }
            return true;
        });

        s.get("clubs/{club}/member/get-notification-setting-categories/{memberId}", SettingsRoutes::notificationSettings);
        s.post("clubs/{club}/member/save-notification-settings", SettingsRoutes::saveNotificationSetting);
        s.get("clubs/{club}/member/get-settings/{memberId}", c -> memberSettings(c, c.param("memberId")));
        s.post("clubs/{club}/member/update-setting", SettingsRoutes::updateSetting);
    }

    private static ObjectNode child(ObjectNode parent, String name) {
        return parent.has(name) ? (ObjectNode) parent.get(name) : parent.putObject(name);
    }

    private static ArrayNode array(ObjectNode parent, String name) {
        return parent.has(name) ? (ArrayNode) parent.get(name) : parent.putArray(name);
    }

    /** Stores the sign-up as a new guest member; an email already on file is refused. */
    private static Object addGuest(ClubServer.Call c) {
        String email = c.body.path("email").asText("");
        for (JsonNode m : c.club.path("members")) {
            if (!email.isEmpty() && email.equalsIgnoreCase(m.path("primaryEmail").asText())) {
                throw new ClubServer.Fail("A member with this email address already exists.");
            }
        }
        ArrayNode guests = array(c.club, "guestMembers");
        for (JsonNode g : guests) {
            if (!email.isEmpty() && email.equalsIgnoreCase(g.path("email").asText())) {
                throw new ClubServer.Fail("A member with this email address already exists.");
            }
        }
        // The app sends numbers as decimals (1.0): ids are stored as whole numbers.
        ObjectNode guest = ((ObjectNode) c.body).deepCopy();
        for (String id : new String[]{"genderId", "memberTypeId", "addressTypeId", "countryId", "stateId"}) {
            if (guest.path(id).isNumber()) {
                guest.put(id, guest.path(id).asInt());
            }
        }
        guest.put("memberId", 9000 + guests.size() + 1);
        guests.add(guest);
        return true;
    }

    /** Records that a push reached the device. */
    private static Object delivered(ClubServer.Call c) {
        ObjectNode delivery = array(c.club, "deliveredNotifications").addObject();
        delivery.put("notificationId", Integer.parseInt(c.param("notificationId")));
        delivery.put("deviceId", Integer.parseInt(c.param("deviceId")));
        return true;
    }

    /** The member's notifications, newest first as stored; only unread ones (status 0) if asked. */
    static ArrayNode notifications(ClubServer.Call c, String memberId, boolean unreadOnly) {
        ArrayNode list = ClubServer.JSON.createArrayNode();
        for (JsonNode n : array(c.club, "notifications")) {
            if (n.path("memberId").asText().equals(memberId) && (!unreadOnly || n.path("status").asInt() == 0)) {
                list.add(n);
            }
        }
        return list;
    }

    private static ObjectNode notification(ClubServer.Call c, String id) {
        for (JsonNode n : array(c.club, "notifications")) {
            if (n.path("id").asText().equals(id)) {
                return (ObjectNode) n;
            }
        }
        throw new ClubServer.Fail("Notification not found.");
    }

    private static void remove(ClubServer.Call c, java.util.function.Predicate<JsonNode> which) {
        for (Iterator<JsonNode> it = array(c.club, "notifications").elements(); it.hasNext(); ) {
            if (which.test(it.next())) {
                it.remove();
            }
        }
    }

    /** The categories of notification settings, with the member's saved choices applied. */
    private static ArrayNode notificationSettings(ClubServer.Call c) {
        ArrayNode categories = ((ArrayNode) c.club.path("notificationSettingCategories")).deepCopy();
        JsonNode saved = c.club.path("savedNotificationSettings").path(c.param("memberId"));
        for (JsonNode category : categories) {
            for (JsonNode setting : category.path("notificationsetting")) {
                JsonNode status = saved.get(setting.path("notificationSettingId").asText());
                if (status != null) {
                    ((ObjectNode) setting).put("status", status.asBoolean());
                }
            }
        }
        return categories;
    }

    private static Object saveNotificationSetting(ClubServer.Call c) {
        String memberId = String.valueOf(c.body.path("requestHeader").path("memberId").asInt());
        JsonNode setting = c.body.path("notificationSetting");
        child(child(c.club, "savedNotificationSettings"), memberId)
                .put(String.valueOf(setting.path("notificationSettingId").asInt()), setting.path("status").asBoolean());
        return true;
    }

    /** The member's settings tree: the member's own copy once a value was saved, else the club's. */
    private static ObjectNode memberSettings(ClubServer.Call c, String memberId) {
        ObjectNode own = child(c.club, "memberSettings");
        if (!own.has(memberId)) {
            own.set(memberId, c.club.path("settingsTree").deepCopy());
        }
        return (ObjectNode) own.get(memberId);
    }

    /** Sets the value of the setting its key chain (root id down to the leaf id) names. */
    private static Object updateSetting(ClubServer.Call c) {
        JsonNode value = c.body.path("memberSettingValue");
        JsonNode node = memberSettings(c, String.valueOf(c.body.path("requestHeader").path("memberId").asInt()));
        JsonNode chain = value.path("settingKeyChain");
        if (chain.size() == 0 || node.path("settingId").asInt() != chain.get(0).asInt()) {
            throw new ClubServer.Fail("Setting not found.");
        }
        for (int i = 1; i < chain.size(); i++) {
            JsonNode next = null;
            for (JsonNode s : node.path("settings")) {
                if (s.path("settingId").asInt() == chain.get(i).asInt()) {
                    next = s;
                }
            }
            if (next == null) {
                throw new ClubServer.Fail("Setting not found.");
            }
            node = next;
        }
        ((ObjectNode) node).put("settingValue", value.path("settingValue").asInt());
        return true;
    }
}
