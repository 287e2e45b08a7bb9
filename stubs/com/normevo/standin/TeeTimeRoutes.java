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
// A tee is found by courseId + date + time + teeOff (slot(), reservationsOf(), lockOf()).
package com.normevo.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

final class TeeTimeRoutes {

    private TeeTimeRoutes() {
    }

    static void register(ClubServer s) {
        s.get("clubs/{club}/teetime/get-teetime-properties", c -> c.club.path("teeTimeProperties"));
        s.get("clubs/{club}/teetime/get-courses", c -> c.club.path("teeCourses"));
        s.post("clubs/{club}/teetime/get-course-view", TeeTimeRoutes::courseView);
        s.post("clubs/{club}/sports/request-updates", c -> ClubServer.JSON.createArrayNode());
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
}
