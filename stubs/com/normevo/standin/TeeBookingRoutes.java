// Stand-in for the club server's tee time booking routes: opening a free place of a slot locks it
// for the member (get-tee-time-data answers slotLocked false when the slot has no free place left
// or another member holds it), the slot's rules (get-slot-properties: the most players the
// member's rule allows, the least, the free places, caddies), the member's last three
// reservations, booking (bookTeeTimes: checks the rule and the free places, stores the reservation
// with its players and takes their places on the slot; with a reservationId it changes the stored
// one), unlocking, a booked tee time (or lottery request) with its request, course and slot (the
// host's edit chain), and cancelling (frees the places). Answered from the ClubServer store: the
// courses and slots of the tee sheet's seed (TeeTimeRoutes: teeSlots, teeReservations, teeLocks),
// and seed-teebooking.json (the member's rules, cart resources, rounds played before). Each
// booking, change, cancel, hold and release is kept for the sheets open on it (TeeTimeRoutes.changed).
package com.normevo.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Iterator;

final class TeeBookingRoutes {

    private TeeBookingRoutes() {
    }

    static void register(ClubServer s) {
        s.post("clubs/{club}/teetime/get-tee-time-data", TeeBookingRoutes::teeTimeData);
        s.post("clubs/{club}/teetime/get-slot-properties", TeeBookingRoutes::slotProperties);
        s.get("clubs/{club}/teetime/get-last-three-reservations/{memberId}", TeeBookingRoutes::lastThree);
        s.get("clubs/{club}/teetime/get-member-cart-interest-field/{memberId}/{courseId}/{date}", TeeBookingRoutes::cartInterest);
        s.get("clubs/{club}/member/get-member-preferences/{memberId}", TeeBookingRoutes::customPreferences);
        s.post("clubs/{club}/teetime/bookTeeTimes", TeeBookingRoutes::book);
        s.post("clubs/{club}/teetime/unlock-for-reservation", TeeBookingRoutes::unlock);
        s.get("clubs/{club}/sports/remove-client-id/{clientId}/{moduleId}", c -> null);
        s.get("clubs/{club}/teetime/get-reservation-by-id-with-request/{memberId}/{reservationId}", TeeBookingRoutes::withRequest);
        s.get("clubs/{club}/teetime/get-course/{courseId}", TeeBookingRoutes::course);
        s.get("clubs/{club}/teetime/get-reservation-slot/{memberId}/{reservationId}", TeeBookingRoutes::reservationSlot);
        s.post("clubs/{club}/teetime/cancel", TeeBookingRoutes::cancel);
    }

    private static ObjectNode booking(ClubServer.Call c) {
        return (ObjectNode) c.club.path("teeBooking");
    }

    private static ArrayNode reservations(ClubServer.Call c) {
        return c.club.withArray("teeReservations");
    }

    private static ArrayNode locks(ClubServer.Call c) {
        return c.club.withArray("teeLocks");
    }

    /** A stored reservation, or lottery request (TeeTimeRoutes), by its id. */
    private static ObjectNode stored(ClubServer.Call c, int reservationId) {
        for (JsonNode r : reservations(c)) {
            if (r.path("reservationId").asInt() == reservationId) {
                return (ObjectNode) r;
            }
        }
        for (JsonNode r : c.club.path("lotteryRequests")) {
            if (r.path("reservationId").asInt() == reservationId) {
                return (ObjectNode) r;
            }
        }
        return null;
    }

    // ---- the tees of the tee sheet's seed (TeeTimeRoutes) ----

    /**
     * The free places of a tee on a date: the places of the tee less the players of its stored
     * reservations (but the one being changed); 0 when the tee doesn't exist or is blocked.
     */
    private static int free(ClubServer.Call c, int courseId, String date, String time, int teeOff, int changing) {
        ObjectNode slot = TeeTimeRoutes.slot(c.club, courseId, time, teeOff);
        if (slot == null || slot.path("teeSlotType").asInt(1) == 2) {
            return 0;
        }
        int free = slot.path("places").asInt(4);
        for (JsonNode r : TeeTimeRoutes.reservationsOf(c.club, courseId, date, time, teeOff)) {
            if (r.path("reservationId").asInt() != changing) {
                free -= r.path("players").size();
            }
        }
        return Math.max(0, free);
    }

    /** The tee of a stored reservation as the sheet shows it: its places, taken and free. */
    private static ObjectNode teeOf(ClubServer.Call c, JsonNode reservation) {
        int courseId = reservation.path("courseId").asInt();
        String date = reservation.path("date").asText();
        String time = reservation.path("time").asText();
        int teeOff = reservation.path("teeOff").asInt();
        ObjectNode slot = TeeTimeRoutes.slot(c.club, courseId, time, teeOff);
        if (slot == null) {
            return null;
        }
        ObjectNode tee = ClubServer.JSON.createObjectNode();
        tee.put("teeSlotType", slot.path("teeSlotType").asInt(1));
        tee.put("status", 1);
        tee.put("teeOff", teeOff);
        tee.put("teeOffLabel", slot.path("teeOffLabel").asText());
        ArrayNode places = tee.putArray("playerSlots");
        for (JsonNode r : TeeTimeRoutes.reservationsOf(c.club, courseId, date, time, teeOff)) {
            for (JsonNode player : r.path("players")) {
                ObjectNode place = places.addObject();
                place.set("player", player);
                place.putObject("reservationTeeTime").put("reservationId", r.path("reservationId").asInt())
                        .put("memberId", r.path("memberId").asInt());
                place.put("status", 2);
            }
        }
        int free = free(c, courseId, date, time, teeOff, 0);
        for (int i = 0; i < free; i++) {
            places.addObject().put("status", 1);
        }
        tee.put("noOfFreePlayerSlots", free);
        return tee;
    }

    // ---- locks ----

    /** The member who holds the tee open, or 0. */
    private static int lockedBy(ClubServer.Call c, int courseId, String date, String time, int teeOff) {
        ObjectNode lock = TeeTimeRoutes.lockOf(c.club, courseId, date, time, teeOff);
        return lock == null ? 0 : lock.path("memberId").asInt();
    }

    private static void unlockAll(ClubServer.Call c, int memberId) {
        for (Iterator<JsonNode> it = locks(c).elements(); it.hasNext(); ) {
            JsonNode lock = it.next();
            if (lock.path("memberId").asInt() == memberId) {
                it.remove();
                TeeTimeRoutes.changed(c.club, memberId, lock, "unblock");
            }
        }
    }

    // ---- routes ----

    /**
     * Opening a place of a tee: a new booking locks the tee for the member when it has a free
     * place and no other member holds it; an edit of the member's own reservation always opens.
     */
    private static ObjectNode teeTimeData(ClubServer.Call c) {
        JsonNode b = c.body;
        int memberId = b.path("memberId").asInt();
        int courseId = b.path("courseViewTeeTime").path("course").path("courseId").asInt();
        String date = b.path("courseViewTeeTime").path("date").asText();
        String time = b.path("timeSlotTeeTime").path("time").asText();
        int teeOff = b.path("teeSlot").path("teeOff").asInt();
        boolean edit = b.path("editReservation").asBoolean();
        int holder = lockedBy(c, courseId, date, time, teeOff);
        boolean open;
        if (edit) {
            ObjectNode r = stored(c, b.path("reservationId").asInt());
            open = r != null && owns(r, memberId);
        } else {
            open = free(c, courseId, date, time, teeOff, 0) > 0 && (holder == 0 || holder == memberId);
        }
        ObjectNode data = ClubServer.JSON.createObjectNode();
        data.put("slotLocked", open);
        if (open && !edit && holder == 0 && b.path("lockSlot").asBoolean(true)) {
            TeeTimeRoutes.changed(c.club, memberId, locks(c).addObject().put("courseId", courseId).put("date", date).put("time", time)
                    .put("teeOff", teeOff).put("memberId", memberId), "dirty");
        }
        data.set("courseResources", booking(c).path("resources").deepCopy());
        TeeTimeRoutes.lotteryData(c.club, data, courseId, date, time, teeOff, memberId);
        return data;
    }

    /** Whether the member made the reservation or plays in it. */
    private static boolean owns(JsonNode reservation, int memberId) {
        if (reservation.path("memberId").asInt() == memberId) {
            return true;
        }
        for (JsonNode p : reservation.path("players")) {
            if (p.path("referenceId").asInt() == memberId) {
                return true;
            }
        }
        return false;
    }

    /** The most players the member's rule allows on a reservation (0: no rule). */
    private static int ruleMax(ClubServer.Call c, int memberId) {
        return booking(c).path("maxPlayersByMemberRule").path(String.valueOf(memberId)).asInt(0);
    }

    /** Per time asked: the member's rule, the least players, the places and free places, caddies. */
    private static ArrayNode slotProperties(ClubServer.Call c) {
        JsonNode b = c.body;
        int memberId = b.path("memberId").asInt();
        int courseId = b.path("courseId").asInt();
        String date = b.path("date").asText();
        int changing = b.path("reservationId").asInt();
        ArrayNode list = ClubServer.JSON.createArrayNode();
        for (JsonNode t : b.path("times")) {
            ObjectNode slot = null;
            for (JsonNode candidate : c.club.path("teeSlots")) {
                if (candidate.path("courseId").asInt() == courseId && t.asText().equals(candidate.path("time").asText())) {
                    slot = (ObjectNode) candidate;
                    break;
                }
            }
            ObjectNode p = list.addObject();
            p.put("minPlayers", booking(c).path("minPlayers").asInt(0));
            p.put("maxPlayers", ruleMax(c, memberId));
            p.put("totalPlayers", slot != null ? slot.path("places").asInt(4) : 0);
            p.put("freePlayers", slot != null ? free(c, courseId, date, t.asText(), slot.path("teeOff").asInt(), changing) : 0);
            p.put("caddieAllow", booking(c).path("caddieAllow").asBoolean(false));
        }
        return list;
    }

    /**
     * The member's last three reservations, newest first: the stored ones they made, then the
     * rounds they played before (teePastReservations), each with its course.
     */
    private static ArrayNode lastThree(ClubServer.Call c) {
        int memberId = Integer.parseInt(c.param("memberId"));
        ArrayNode all = ClubServer.JSON.createArrayNode();
        for (int i = reservations(c).size() - 1; i >= 0; i--) {
            all.add(reservations(c).get(i));
        }
        all.addAll(c.club.withArray("teePastReservations"));
        ArrayNode list = ClubServer.JSON.createArrayNode();
        for (JsonNode r : all) {
            if (r.path("memberId").asInt() == memberId && list.size() < 3) {
                ObjectNode copy = r.deepCopy();
                copy.put("reservationDate", r.path("date").asText());
                copy.set("course", TeeTimeRoutes.course(c.club, r.path("courseId").asInt()));
                for (JsonNode p : copy.path("players")) {
                    ((ObjectNode) p).put("reservationPart", true);
                }
                list.add(copy);
            }
        }
        return list;
    }

    /** The member's cart preference (null when none). */
    private static String cartInterest(ClubServer.Call c) {
        JsonNode cart = booking(c).path("cartInterest").path(c.param("memberId"));
        return cart.isTextual() ? cart.asText() : null;
    }

    /** The member's own settings: the cart they take on a tee time (module 21). */
    private static ArrayNode customPreferences(ClubServer.Call c) {
        ArrayNode list = ClubServer.JSON.createArrayNode();
        String cart = cartInterest(c);
        if (cart != null) {
            list.addObject().put("memberId", Integer.parseInt(c.param("memberId"))).put("preferenceModule", 21)
                    .put("preferenceValue", cart);
        }
        return list;
    }

    private static ObjectNode message(int type, String text) {
        ObjectNode m = ClubServer.JSON.createObjectNode();
        m.put("messageType", type);
        m.put("message", text);
        return m;
    }

    /**
     * Books (or, with a reservationId, changes) each tee time of the request: the member's rule
     * and the tee's free places are checked, the reservation is stored with its players (which
     * takes their places on the sheet), and the member's lock is released once one is stored (a
     * refused booking keeps the tee held while the member changes it). A refused one answers
     * message type 2 with the reason. The responseMessage is the id of the first reservation (0
     * when none is stored), which the app reads to share it with buddies.
     */
    private static ClubServer.Reply book(ClubServer.Call c) {
        int memberId = c.body.path("sheetRequestHeader").path("memberId").asInt();
        int firstId = 0;
        ArrayNode answers = ClubServer.JSON.createArrayNode();
        for (JsonNode sent : c.body.path("teeTimeReservations")) {
            int changing = sent.path("reservationId").asInt();
            ObjectNode old = changing > 0 ? stored(c, changing) : null;
            if (changing > 0 && (old == null || !owns(old, memberId))) {
                answers.add(message(2, "Reservation not found"));
                continue;
            }
            int players = sent.path("players").size();
            int max = ruleMax(c, memberId);
            int places = free(c, sent.path("courseId").asInt(), sent.path("date").asText(), sent.path("time").asText(),
                    sent.path("teeOff").asInt(), changing);
            if (max > 0 && players > max) {
                answers.add(message(2, "Your membership allows at most " + max + " players in a reservation"));
                continue;
            }
            if (players > places) {
                answers.add(message(2, "This tee time is no longer available"));
                continue;
            }
            if (old != null) {
                TeeTimeRoutes.changed(c.club, memberId, old, "update");
            }
            ObjectNode r = old != null ? old : reservations(c).addObject();
            if (old == null) {
                int next = booking(c).path("nextReservationId").asInt(7101);
                booking(c).put("nextReservationId", next + 1);
                r.put("reservationId", next);
                r.put("memberId", memberId);
            }
            for (String field : new String[]{"courseId", "date", "time", "teeOff", "teeOffLabel", "holes", "reservationNote"}) {
                if (sent.has(field)) {
                    r.set(field, sent.get(field));
                }
            }
            ArrayNode stored = r.putArray("players");
            int playerId = r.path("reservationId").asInt() * 10;
            for (JsonNode p : sent.path("players")) {
                ObjectNode player = stored.addObject();
                player.put("playerId", ++playerId);
                for (String field : new String[]{"referenceId", "referenceType", "firstName", "lastName", "displayName",
                        "holes", "toBeDecided", "caddieRequired", "resource"}) {
                    if (p.hasNonNull(field)) {
                        player.set(field, p.get(field));
                    }
                }
                if (p.path("referenceType").asInt() == 1 && p.path("referenceId").asInt() > 0) {
                    player.put("memberId", p.path("referenceId").asInt());
                }
            }
            r.put("statusText", "Reserved");
            TeeTimeRoutes.changed(c.club, memberId, r, old != null ? "update" : "add");
            if (firstId == 0) {
                firstId = r.path("reservationId").asInt();
            }
            answers.add(message(0, old != null ? "Reservation updated successfully" : "Reservation created successfully"));
        }
        if (firstId != 0) {
            unlockAll(c, memberId);
        }
        return new ClubServer.Reply(String.valueOf(firstId), answers);
    }

    private static boolean unlock(ClubServer.Call c) {
        unlockAll(c, c.body.path("sheetRequestHeader").path("memberId").asInt());
        return true;
    }

    /** A stored reservation as the booking screen edits it, with the request it was made with. */
    private static ObjectNode withRequest(ClubServer.Call c) {
        int memberId = Integer.parseInt(c.param("memberId"));
        ObjectNode r = stored(c, Integer.parseInt(c.param("reservationId")));
        if (r == null || !owns(r, memberId)) {
            throw new ClubServer.Fail("Reservation not found.");
        }
        ObjectNode reservation = r.deepCopy();
        reservation.put("reservationDate", r.path("date").asText());
        boolean owner = r.path("memberId").asInt() == memberId;
        reservation.put("reservationOwner", owner);
        reservation.put("viewerReservation", true);
        reservation.put("editable", owner);
        reservation.put("allowCancelReservation", owner);
        reservation.put("allowPartialCancelReservation", !owner);
        reservation.put("displayMessage", r.has("lotteryId") ? "Cancel this lottery request?"
                : owner ? "Cancel this tee time for all its players?" : "Take yourself off this tee time?");
        for (JsonNode p : reservation.path("players")) {
            ((ObjectNode) p).put("reservationPart", true);
            ((ObjectNode) p).put("statusText", "Reserved");
        }
        ObjectNode request = ClubServer.JSON.createObjectNode();
        request.putObject("sheetRequestHeader").put("memberId", memberId).put("moduleId", 21);
        request.set("reservationTeeTime", reservation);
        return request;
    }

    private static JsonNode course(ClubServer.Call c) {
        ObjectNode course = TeeTimeRoutes.course(c.club, Integer.parseInt(c.param("courseId")));
        if (course == null) {
            throw new ClubServer.Fail("Course not found.");
        }
        return course;
    }

    private static JsonNode reservationSlot(ClubServer.Call c) {
        ObjectNode r = stored(c, Integer.parseInt(c.param("reservationId")));
        return r == null ? null : teeOf(c, r);
    }

    /**
     * Cancels the reservation, which frees its places; a player who didn't make it (or asks to
     * cancel for themselves only) is taken off it instead.
     */
    private static ObjectNode cancel(ClubServer.Call c) {
        int memberId = c.body.path("sheetRequestHeader").path("memberId").asInt();
        ObjectNode r = stored(c, c.body.path("reservationTeeTime").path("reservationId").asInt());
        if (r == null || !owns(r, memberId)) {
            throw new ClubServer.Fail("Reservation not found.");
        }
        if (r.path("memberId").asInt() != memberId || c.body.path("cancelForMeOnly").asBoolean()) {
            for (Iterator<JsonNode> it = r.withArray("players").elements(); it.hasNext(); ) {
                if (it.next().path("referenceId").asInt() == memberId) {
                    it.remove();
                }
            }
            TeeTimeRoutes.changed(c.club, memberId, r, "update");
            return message(0, "You are removed from the reservation");
        }
        for (Iterator<JsonNode> it = reservations(c).elements(); it.hasNext(); ) {
            if (it.next() == r) {
                it.remove();
            }
        }
        TeeTimeRoutes.changed(c.club, memberId, r, "delete");
        return message(0, "Reservation cancelled successfully");
    }
}
