// Stand-in for the club server's tee sheet routes: the tee time properties, the courses, and the
// sheet of a course on a date (its rows computed per date from the course's slots, with the
// players of the stored reservations and the locks of other members on them). Answered from the
// ClubServer store (seed-teetime.json).
//
// The slot data, per club, that the booking routes read and change:
//   "teeSlots":        the rows of every day, one entry per tee of a row:
//                      {courseId, time "hh:mm a", teeOff, teeOffLabel, teeOffType (1 single tee),
//                       teeSlotType (1 open, 2 blocked, 7 lottery), teeSlotTypeText, availability
//                       ("Available" | "Block"), places (players the tee takes), lottery?}
//   "teeReservations": the bookings; each makes places of its tee on its date taken:
//                      {reservationId, courseId, date "MM/dd/yyyy", time, teeOff, memberId (owner),
//                       players: [{playerId, memberId, referenceId, referenceType, firstName,
//                       lastName, displayName, holes}]}
//   "teeLocks":        tees a member holds while booking: {courseId, date, time, teeOff, memberId};
//                      the sheet shows a tee locked by another member, with no players yet, as
//                      taken ("dirty").
// A seeded reservation or lock without a date is of the day the server starts.
//   "teeChanges":      what members did to tees, for the sheets open on them (changed()):
//                      {moduleId 21, referenceId (courseId), date, startTime, endTime, status (add,
//                      update, delete, dirty, unblock), memberId (who)}; "teeViewers" marks per
//                      sheet client (memberId/clientId) the course and date of the sheet it last
//                      loaded and how many changes it has seen: sports/request-updates answers the
//                      changes other members made to that sheet since.
// A tee is found by courseId + date + time + teeOff (slot(), reservationsOf(), lockOf()).
//
// Players of a tee time: the member search (member/get-tee-time-member-list) finds the club's
// members, or the member's saved guests ("teeGuests": {memberId, hostId, firstName, lastName,
// displayName, name, email, isGuest, externalGuest}); sports/update-system-guest changes a saved
// guest. Lottery tees (teeSlotType 7): lotteryData() adds the lottery's times and the member's
// requests to the booking's tee time data; teetime/lotteries-request stores requests in
// "lotteryRequests" ({requestId, lotteryId, memberId, courseId, date, time, teeOff, players,
// times}), which the sheet counts on the tee, and teetime/cancel-lottery-requests/{ids} removes them.
package com.normevo.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class TeeTimeRoutes {

    private TeeTimeRoutes() {
    }

    static void register(ClubServer s) {
        for (JsonNode club : s.store().path("clubs")) {
            for (String list : new String[]{"teeReservations", "teeLocks"}) {
                for (JsonNode entry : club.path(list)) {
                    if (!entry.has("date")) {
                        ((ObjectNode) entry).put("date", s.today());
                    }
                }
            }
        }
        s.get("clubs/{club}/teetime/get-teetime-properties", c -> c.club.path("teeTimeProperties"));
        s.get("clubs/{club}/teetime/get-courses", c -> c.club.path("teeCourses"));
        s.post("clubs/{club}/teetime/get-course-view", TeeTimeRoutes::courseView);
        s.post("clubs/{club}/sports/request-updates", TeeTimeRoutes::updates);
        s.post("clubs/{club}/member/get-tee-time-member-list", TeeTimeRoutes::memberList);
        s.post("clubs/{club}/sports/update-system-guest", TeeTimeRoutes::updateGuest);
        s.post("clubs/{club}/teetime/lotteries-request", TeeTimeRoutes::requestLotteries);
        s.get("clubs/{club}/teetime/cancel-lottery-requests/{ids}", TeeTimeRoutes::cancelLotteries);
    }

    static ObjectNode course(JsonNode club, int courseId) {
        for (JsonNode course : club.path("teeCourses")) {
            if (course.path("courseId").asInt() == courseId) {
                return (ObjectNode) course;
            }
        }
        return null;
    }

    private static boolean sameTee(JsonNode entry, int courseId, String date, String time, int teeOff) {
        return entry.path("courseId").asInt() == courseId && (date == null || date.equals(entry.path("date").asText()))
                && time.equals(entry.path("time").asText()) && entry.path("teeOff").asInt() == teeOff;
    }

    /** The seed entry of a tee of a row (any date), or null. */
    static ObjectNode slot(JsonNode club, int courseId, String time, int teeOff) {
        for (JsonNode slot : club.path("teeSlots")) {
            if (sameTee(slot, courseId, null, time, teeOff)) {
                return (ObjectNode) slot;
            }
        }
        return null;
    }

    /** The stored reservations of a tee on a date. */
    static ArrayNode reservationsOf(JsonNode club, int courseId, String date, String time, int teeOff) {
        ArrayNode found = ClubServer.JSON.createArrayNode();
        for (JsonNode reservation : club.path("teeReservations")) {
            if (sameTee(reservation, courseId, date, time, teeOff)) {
                found.add(reservation);
            }
        }
        return found;
    }

    /** The lock on a tee on a date, or null. */
    static ObjectNode lockOf(JsonNode club, int courseId, String date, String time, int teeOff) {
        for (JsonNode lock : club.path("teeLocks")) {
            if (sameTee(lock, courseId, date, time, teeOff)) {
                return (ObjectNode) lock;
            }
        }
        return null;
    }

    /** Keeps what the member did to the tee (a reservation or lock: courseId, date, time) for the open sheets. */
    static void changed(ObjectNode club, int memberId, JsonNode tee, String status) {
        club.withArray("teeChanges").addObject().put("moduleId", 21).put("referenceId", tee.path("courseId").asInt())
                .put("date", tee.path("date").asText()).put("startTime", tee.path("time").asText())
                .put("endTime", tee.path("time").asText()).put("status", status).put("memberId", memberId);
    }

    /** The key of a sheet client in "teeViewers": the sheet header's member and client id. */
    private static String viewer(JsonNode header) {
        return header.path("memberId").asInt() + "/" + header.path("clientId").asInt();
    }

    /** The changes other members made to the client's sheet since it last asked (or loaded it). */
    private static ArrayNode updates(ClubServer.Call c) {
        ArrayNode changes = c.club.withArray("teeChanges");
        JsonNode sheet = c.club.path("teeViewers").path(viewer(c.body));
        ArrayNode found = ClubServer.JSON.createArrayNode();
        for (int i = sheet.path("seen").asInt(changes.size()); i < changes.size(); i++) {
            JsonNode change = changes.get(i);
            if (change.path("referenceId").asInt() == sheet.path("courseId").asInt() && change.path("date").asText().equals(sheet.path("date").asText())
                    && change.path("memberId").asInt() != c.body.path("memberId").asInt()) {
                found.add(change);
            }
        }
        if (sheet.isObject()) {
            ((ObjectNode) sheet).put("seen", changes.size());
        }
        return found;
    }

    /**
     * The sheet of a course on a date: a row per time of the course's slots, each tee with a place
     * per player it takes, filled by the players of the tee's reservations on that date.
     */
    private static Object courseView(ClubServer.Call c) {
        int courseId = c.body.path("courseId").asInt();
        String date = c.body.path("date").asText();
        int viewer = c.body.path("sheetRequestHeader").path("memberId").asInt();
        ObjectNode course = course(c.club, courseId);
        if (course == null) {
            throw new ClubServer.Fail("No such course");
        }
        c.club.with("teeViewers").putObject(viewer(c.body.path("sheetRequestHeader"))).put("courseId", courseId).put("date", date)
                .put("seen", c.club.withArray("teeChanges").size());
        ObjectNode view = ClubServer.JSON.createObjectNode();
        view.set("course", course);
        view.put("date", date);
        view.put("onlineBookingStartTime", "00:00:00");
        ArrayNode rows = view.putArray("timeSlotsTeeTime");
        for (JsonNode slot : c.club.path("teeSlots")) {
            if (slot.path("courseId").asInt() != courseId) {
                continue;
            }
            String time = slot.path("time").asText();
            ObjectNode row = null;
            for (JsonNode existing : rows) {
                if (time.equals(existing.path("time").asText())) {
                    row = (ObjectNode) existing;
                }
            }
            if (row == null) {
                row = rows.addObject();
                row.put("time", time);
                row.put("teeOffType", slot.path("teeOffType").asInt(1));
                row.putArray("tees");
            }
            ((ArrayNode) row.path("tees")).add(tee(c.club, slot, date, viewer));
        }
        return view;
    }

    private static ObjectNode tee(JsonNode club, JsonNode slot, String date, int viewer) {
        int courseId = slot.path("courseId").asInt();
        String time = slot.path("time").asText();
        int teeOff = slot.path("teeOff").asInt();
        ObjectNode tee = ClubServer.JSON.createObjectNode();
        tee.put("teeSlotType", slot.path("teeSlotType").asInt(1));
        tee.put("teeSlotTypeText", slot.path("teeSlotTypeText").asText(""));
        tee.put("availability", slot.path("availability").asText("Available"));
        tee.put("status", 1);
        tee.put("teeOff", teeOff);
        tee.put("teeOffLabel", slot.path("teeOffLabel").asText());
        if (slot.has("lottery")) {
            tee.set("lottery", slot.path("lottery"));
            tee.set("lotteryReservations", requestsOf(club, courseId, date, time, teeOff, 0));
        }
        ArrayNode places = tee.putArray("playerSlots");
        for (JsonNode reservation : reservationsOf(club, courseId, date, time, teeOff)) {
            ObjectNode held = ClubServer.JSON.createObjectNode();
            held.put("reservationId", reservation.path("reservationId").asInt());
            held.put("memberId", reservation.path("memberId").asInt());
            held.put("reservationOwner", reservation.path("memberId").asInt() == viewer);
            for (JsonNode player : reservation.path("players")) {
                ObjectNode place = places.addObject();
                place.set("player", player);
                place.set("reservationTeeTime", held);
                place.put("status", 2);
            }
        }
        int free = 0;
        while (places.size() < slot.path("places").asInt(4)) {
            places.addObject().put("status", 1);
            free++;
        }
        tee.put("noOfFreePlayerSlots", free);
        ObjectNode lock = lockOf(club, courseId, date, time, teeOff);
        if (lock != null && lock.path("memberId").asInt() != viewer && free == places.size()) {
            tee.put("availability", "dirty");
        }
        return tee;
    }

    /**
     * A page of the members (showMembers) or of the saved guests (showGuests, the asking member's
     * when the search names one) whose name holds the query, ignoring case.
     */
    private static Object memberList(ClubServer.Call c) {
        String query = c.body.path("query").asText("").trim().toLowerCase(Locale.ROOT);
        int size = Math.max(1, c.body.path("pageSize").asInt(20));
        int page = Math.max(0, c.body.path("pageNumber").asInt(0));
        int host = c.body.path("memberId").asInt();
        List<ObjectNode> all = new java.util.ArrayList<>();
        if (c.body.path("showGuests").asBoolean()) {
            for (JsonNode guest : c.club.path("teeGuests")) {
                if (host == 0 || guest.path("hostId").asInt() == host) {
                    all.add((ObjectNode) guest);
                }
            }
        } else {
            for (ObjectNode member : RosterRoutes.members(c.club)) {
                ObjectNode row = member.deepCopy();
                row.put("name", member.path("lastName").asText() + " " + member.path("firstName").asText());
                row.put("displayName", row.path("name").asText());
                all.add(row);
            }
        }
        ArrayNode found = ClubServer.JSON.createArrayNode();
        int index = 0;
        for (ObjectNode row : all) {
            String name = (row.path("firstName").asText() + " " + row.path("lastName").asText()).toLowerCase(Locale.ROOT);
            String display = row.path("displayName").asText().toLowerCase(Locale.ROOT);
            if (!query.isEmpty() && !name.contains(query) && !display.contains(query)) {
                continue;
            }
            if (index >= page * size && index < (page + 1) * size) {
                // Each one found may be taken as a player (the app's deleteAble).
                found.add(row.deepCopy().put("deleteAble", true));
            }
            index++;
        }
        return found;
    }

    /** Saves the changes to a guest the member keeps: name, email and phone. */
    private static Object updateGuest(ClubServer.Call c) {
        for (JsonNode guest : c.club.path("teeGuests")) {
            if (guest.path("memberId").asInt() == c.body.path("memberId").asInt()) {
                ObjectNode stored = (ObjectNode) guest;
                for (String field : new String[]{"firstName", "lastName", "email", "phone"}) {
                    if (c.body.hasNonNull(field)) {
                        stored.put(field, c.body.path(field).asText());
                    }
                }
                stored.put("displayName", stored.path("lastName").asText() + " " + stored.path("firstName").asText());
                stored.put("name", stored.path("displayName").asText());
                return true;
            }
        }
        throw new ClubServer.Fail("The guest could not be found");
    }

    /** The stored lottery requests of a tee on a date (of one member, or all when 0). */
    static ArrayNode requestsOf(JsonNode club, int courseId, String date, String time, int teeOff, int memberId) {
        ArrayNode found = ClubServer.JSON.createArrayNode();
        for (JsonNode request : club.path("lotteryRequests")) {
            if (sameTee(request, courseId, date, time, teeOff) && (memberId == 0 || request.path("memberId").asInt() == memberId)) {
                found.add(request);
            }
        }
        return found;
    }

    /**
     * For the booking of a lottery tee: the lottery's times (the other rows of the course, as the
     * alternates a request may name, one of them mandatory) and the member's requests on the tee.
     */
    static void lotteryData(JsonNode club, ObjectNode data, int courseId, String date, String time, int teeOff, int memberId) {
        ObjectNode slot = slot(club, courseId, time, teeOff);
        if (slot == null || slot.path("teeSlotType").asInt() != 7) {
            return;
        }
        ObjectNode lotteryTime = data.putArray("lotteryTimes").addObject();
        ArrayNode timings = lotteryTime.putArray("timings");
        for (JsonNode other : club.path("teeSlots")) {
            if (other.path("courseId").asInt() == courseId && other.path("teeSlotType").asInt(1) != 2) {
                timings.add(other.path("time").asText());
            }
        }
        lotteryTime.set("earliestTimings", timings);
        lotteryTime.set("latestTimings", timings);
        lotteryTime.put("mandatoryNumberOfAlternateTimes", 1);
        lotteryTime.put("totalNumberOfAlternateTimes", 2);
        data.set("lotteryRequests", requestsOf(club, courseId, date, time, teeOff, memberId));
        data.putArray("lotteryLinkedCourseIds");
    }

    /** Stores each request of the member (one per reservation of the booking), numbered. */
    private static Object requestLotteries(ClubServer.Call c) {
        ArrayNode stored = c.club.withArray("lotteryRequests");
        ArrayNode messages = ClubServer.JSON.createArrayNode();
        for (JsonNode request : c.body.path("lotteryReservations")) {
            ObjectNode saved = request.deepCopy();
            int next = 9001;
            for (JsonNode existing : stored) {
                next = Math.max(next, existing.path("requestId").asInt() + 1);
            }
            saved.put("requestId", next);
            saved.put("reservationId", next);
            stored.add(saved);
            messages.addObject().put("messageType", 1).put("message", "Your lottery request has been submitted.");
        }
        if (messages.isEmpty()) {
            throw new ClubServer.Fail("No lottery request was sent");
        }
        return messages;
    }

    /** Removes the requests named (ids joined by commas). */
    private static Object cancelLotteries(ClubServer.Call c) {
        List<String> ids = List.of(c.param("ids").split(","));
        boolean removed = false;
        for (Iterator<JsonNode> it = c.club.withArray("lotteryRequests").elements(); it.hasNext(); ) {
            if (ids.contains(it.next().path("requestId").asText())) {
                it.remove();
                removed = true;
            }
        }
        if (!removed) {
            throw new ClubServer.Fail("The lottery request could not be found");
        }
        return new ClubServer.Reply("Your lottery request has been cancelled.", true);
    }
}
