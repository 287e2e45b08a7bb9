// Stand-in for the club server's parking, shuttle and member-tracker routes: the parking sites and
// their lots from seed-parking.json; the shuttles, which a driver acquires and leaves and whose
// position the driver's phone uploads, and where they are; a member driving into a parking's
// radius ("wave towards parking"), recorded; the tracking devices (beacons) and beacon pairs, and
// the member's location by the beacon the phone reports, recorded, answered with a front-desk
// check-in when that beacon is a front-desk one; the member's check-in at such a beacon, recorded.
package com.normevo.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class ParkingRoutes {

    /** Intend.INTEND_FRONT_DESK_CHECK_IN of the app. */
    private static final int INTEND_FRONT_DESK_CHECK_IN = 1;

    private ParkingRoutes() {
    }

    static void register(ClubServer s) {
        for (JsonNode club : s.store().path("clubs")) {
            JsonNode categories = club.path("menuCategories");
            if (club.path("parkingMenuItems").isArray() && categories.size() > 0) {
                ((ArrayNode) categories.get(0).path("menuItems")).addAll((ArrayNode) club.path("parkingMenuItems"));
            }
            if (club.path("propertyLocations").isArray() && club.path("settings").isObject()) {
                ((ObjectNode) club.path("settings")).set("propertyLocations", club.path("propertyLocations"));
            }
        }
        s.get("clubs/{club}/parking/get-parkings/{memberId}", c -> list(c, "parkings"));
        s.post("clubs/{club}/parking/wave-member-towards-parking", ParkingRoutes::enteredParking);
        s.get("clubs/{club}/shuttle/get-shuttles/{memberId}", ParkingRoutes::shuttles);
        s.get("clubs/{club}/shuttle/get-shuttle-locations/{memberId}", ParkingRoutes::shuttleLocations);
        s.post("clubs/{club}/shuttle/acquire-shuttle", ParkingRoutes::acquireShuttle);
        s.post("clubs/{club}/shuttle/leaveGroup-shuttle", ParkingRoutes::leaveShuttle);
        s.post("clubs/{club}/shuttle/update-shuttle-location", ParkingRoutes::updateShuttleLocation);
        s.get("clubs/{club}/member-tracker/get-tracking-devices/{memberId}", c -> list(c, "trackingDevices"));
        s.get("clubs/{club}/app-configuration/get-member-location-properties", ParkingRoutes::locationProperties);
        s.get("clubs/{club}/member-tracker/update-member-location/{memberId}/{beaconId}", ParkingRoutes::updateMemberLocation);
        s.get("clubs/{club}/member-tracker/check-in-by-member-location/{memberId}/{beaconId}", ParkingRoutes::checkIn);
    }

    private static ArrayNode list(ClubServer.Call c, String key) {
        JsonNode node = c.club.get(key);
        return node instanceof ArrayNode ? (ArrayNode) node : ClubServer.JSON.createArrayNode();
    }

    private static ArrayNode runtimeList(ClubServer.Call c, String key) {
        return c.club.has(key) ? (ArrayNode) c.club.get(key) : c.club.putArray(key);
    }

    private static String now() {
        return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(new Date());
    }

    /** Records that the member drove into the parking's radius, where; an unknown parking is refused. */
    private static boolean enteredParking(ClubServer.Call c) {
        int parkingId = c.body.path("parkingId").asInt();
        for (JsonNode parking : list(c, "parkings")) {
            if (parking.path("parkingId").asInt() == parkingId) {
                ObjectNode arrival = runtimeList(c, "parkingArrivals").addObject();
                arrival.put("memberId", c.body.path("memberId").asInt());
                arrival.put("parkingId", parkingId);
                arrival.put("latitude", c.body.path("latitude").asDouble());
                arrival.put("longitude", c.body.path("longitude").asDouble());
                arrival.put("time", now());
                return true;
            }
        }
        throw new ClubServer.Fail("No such parking.");
    }

    /** The shuttle as the app reads it, for the member asking: Available, Acquired (by them) or Reserved. */
    private static ObjectNode shuttleFor(JsonNode shuttle, int memberId) {
        ObjectNode view = ClubServer.JSON.createObjectNode();
        view.put("shuttleId", shuttle.path("shuttleId").asInt());
        view.put("shuttleName", shuttle.path("shuttleName").asText());
        JsonNode driver = shuttle.path("memberId");
        if (driver.isNull() || driver.isMissingNode()) {
            view.put("status", "Available");
            view.put("enabled", true);
        } else {
            boolean mine = driver.asInt() == memberId;
            view.put("memberId", driver.asInt());
            view.put("status", mine ? "Acquired" : "Reserved");
            view.put("enabled", mine);
        }
        return view;
    }

    private static ArrayNode shuttles(ClubServer.Call c) {
        int memberId = Integer.parseInt(c.param("memberId"));
        ArrayNode views = ClubServer.JSON.createArrayNode();
        for (JsonNode shuttle : list(c, "shuttles")) {
            views.add(shuttleFor(shuttle, memberId));
        }
        return views;
    }

    /** Where the shuttles are, for the parking map: each shuttle with its last reported position. */
    private static ArrayNode shuttleLocations(ClubServer.Call c) {
        int memberId = Integer.parseInt(c.param("memberId"));
        ArrayNode locations = ClubServer.JSON.createArrayNode();
        for (JsonNode shuttle : list(c, "shuttles")) {
            if (shuttle.has("latitude")) {
                ObjectNode location = locations.addObject();
                location.set("shuttle", shuttleFor(shuttle, memberId));
                location.put("latitude", shuttle.path("latitude").asDouble());
                location.put("longitude", shuttle.path("longitude").asDouble());
            }
        }
        return locations;
    }

    private static ObjectNode shuttle(ClubServer.Call c, JsonNode shuttleRef) {
        for (JsonNode shuttle : list(c, "shuttles")) {
            if (shuttle.path("shuttleId").asInt() == shuttleRef.path("shuttleId").asInt()) {
                return (ObjectNode) shuttle;
            }
        }
        throw new ClubServer.Fail("No such shuttle.");
    }

    /**
     * The member becomes the shuttle's driver; a shuttle someone else drives is refused, and so is
     * a second shuttle for a member who drives one.
     */
    private static String acquireShuttle(ClubServer.Call c) {
        ObjectNode shuttle = shuttle(c, c.body.path("shuttle"));
        int memberId = c.body.path("requestHeader").path("memberId").asInt();
        JsonNode driver = shuttle.path("memberId");
        if (!driver.isNull() && !driver.isMissingNode() && driver.asInt() != memberId) {
            throw new ClubServer.Fail("This shuttle is driven by someone else.");
        }
        for (JsonNode other : list(c, "shuttles")) {
            if (other != shuttle && other.path("memberId").asInt(-1) == memberId) {
                throw new ClubServer.Fail("You already drive " + other.path("shuttleName").asText() + ".");
            }
        }
        shuttle.put("memberId", memberId);
        return "Shuttle acquired";
    }

    /** The driver leaves the shuttle, which is free again; only its driver can leave it. */
    private static String leaveShuttle(ClubServer.Call c) {
        ObjectNode shuttle = shuttle(c, c.body.path("shuttle"));
        if (shuttle.path("memberId").asInt(-1) != c.body.path("requestHeader").path("memberId").asInt()) {
            throw new ClubServer.Fail("You are not driving this shuttle.");
        }
        shuttle.putNull("memberId");
        return "Shuttle left";
    }

    /** The driver's phone reports where the shuttle is; only its driver may. */
    private static String updateShuttleLocation(ClubServer.Call c) {
        JsonNode location = c.body.path("shuttleLocation");
        ObjectNode shuttle = shuttle(c, location.path("shuttle"));
        if (shuttle.path("memberId").asInt(-1) != c.body.path("requestHeader").path("memberId").asInt()) {
            throw new ClubServer.Fail("You are not driving this shuttle.");
        }
        shuttle.put("latitude", location.path("latitude").asDouble());
        shuttle.put("longitude", location.path("longitude").asDouble());
        return "Location updated";
    }

    private static JsonNode locationProperties(ClubServer.Call c) {
        JsonNode node = c.club.get("memberLocationProperties");
        return node != null ? node : ClubServer.JSON.createObjectNode();
    }

    /**
     * Records the member at the beacon; the answer's intends ask the app for a front-desk check-in
     * when the beacon is a front-desk one. An unknown beacon is refused.
     */
    private static ObjectNode updateMemberLocation(ClubServer.Call c) {
        int beaconId = Integer.parseInt(c.param("beaconId"));
        for (JsonNode device : list(c, "trackingDevices")) {
            if (device.path("deviceId").asInt() == beaconId) {
                ObjectNode location = runtimeList(c, "memberLocations").addObject();
                location.put("memberId", Integer.parseInt(c.param("memberId")));
                location.put("beaconId", beaconId);
                location.put("deviceName", device.path("deviceName").asText());
                location.put("time", now());
                ObjectNode memberIntend = ClubServer.JSON.createObjectNode();
                ArrayNode intends = memberIntend.putArray("intends");
                if (device.path("frontDeskCheckIn").asBoolean()) {
                    intends.addObject().put("intendId", INTEND_FRONT_DESK_CHECK_IN);
                }
                return memberIntend;
            }
        }
        throw new ClubServer.Fail("No such tracking device.");
    }

    /** Records the member's check-in at a front-desk beacon; any other beacon is refused. */
    private static boolean checkIn(ClubServer.Call c) {
        int beaconId = Integer.parseInt(c.param("beaconId"));
        for (JsonNode device : list(c, "trackingDevices")) {
            if (device.path("deviceId").asInt() == beaconId && device.path("frontDeskCheckIn").asBoolean()) {
                ObjectNode checkIn = runtimeList(c, "checkIns").addObject();
                checkIn.put("memberId", Integer.parseInt(c.param("memberId")));
                checkIn.put("beaconId", beaconId);
                checkIn.put("time", now());
                return true;
            }
        }
        throw new ClubServer.Fail("No front-desk check-in at this beacon.");
    }
}
