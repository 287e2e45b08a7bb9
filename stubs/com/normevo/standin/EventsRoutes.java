// Stand-in for the club server's event routes: the upcoming events (with the member's reservation
// count) and their search, event types and locations, an event with its schedules and seatings
// (free seats are the capacity less the attendees of the stored reservations) and its limits per
// member type (reserved: the attendees of that type in the stored reservations), the event
// properties, attendee checks and add-on charges, and reservations: a save stores one (or replaces
// the member's one it names), the reservations list and the event's seatings show it, and a
// cancel removes it. Answered from the ClubServer store (seed-events.json).
package com.normevo.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Iterator;
import java.util.Locale;

final class EventsRoutes {

    private EventsRoutes() {
    }

    static void register(ClubServer s) {
        s.get("clubs/{club}/events/get-event-types/{memberId}", c -> c.club.path("eventTypes"));
        s.get("clubs/{club}/location/get-event-locations-for-search", c -> c.club.path("eventLocations"));
        s.get("clubs/{club}/events-reservation/get-upcoming-events-with-member-reservations-filter/{memberId}/{from}",
                c -> upcoming(c, null, Integer.parseInt(c.param("from"))));
        s.get("clubs/{club}/events-reservation/get-upcoming-events-with-member-reservations/{memberId}",
                c -> upcoming(c, null, 0));
        s.post("clubs/{club}/events-reservation/get-upcoming-event-by-criteria", c -> upcoming(c, c.body, 0));
        s.get("clubs/{club}/events-reservation/get-event/{memberId}/{eventId}",
                c -> event(c, Integer.parseInt(c.param("eventId"))));
        s.get("clubs/{club}/events-reservation/get-event-by-reservation-id/{memberId}/{reservationId}", EventsRoutes::eventByReservation);
        s.get("clubs/{club}/events-reservation/get-events-properties/{siteId}", c -> c.club.path("eventProperties"));
        s.get("clubs/{club}/events-reservation/get-quick-select-of-event/{siteId}/{memberId}", EventsRoutes::quickSelect);
        s.post("clubs/{club}/member/get-event-members", EventsRoutes::eventMembers);
        s.post("clubs/{club}/events-reservation/get-validated-attendee-addoncharge", EventsRoutes::validateAttendee);
        s.post("clubs/{club}/events-reservation/get-add-on-charges", EventsRoutes::addOnCharges);
        s.post("clubs/{club}/events-reservation/save-reservation", EventsRoutes::save);
        s.get("clubs/{club}/events-reservation/cancel-reservation/{memberId}/{reservationId}", EventsRoutes::cancel);
        s.post("clubs/{club}/events-reservation/get-reservations-list", EventsRoutes::reservationsList);
    }

    private static ArrayNode reservations(ClubServer.Call c) {
        return (ArrayNode) c.club.path("eventReservations");
    }

    private static ObjectNode stored(ClubServer.Call c, int eventId) {
        for (JsonNode e : c.club.path("events")) {
            if (e.path("eventId").asInt() == eventId) {
                return (ObjectNode) e;
            }
        }
        return null;
    }

    private static boolean holds(JsonNode reservation, int seatingId) {
        for (JsonNode id : reservation.path("seatingIds")) {
            if (id.asInt() == seatingId) {
                return true;
            }
        }
        return false;
    }

    /** The events as listed: filtered by the criteria (when given), with the member's count. */
    private static ArrayNode upcoming(ClubServer.Call c, JsonNode criteria, int from) {
        int memberId = criteria != null ? criteria.path("memberId").asInt() : Integer.parseInt(c.param("memberId"));
        ArrayNode list = ClubServer.JSON.createArrayNode();
        int index = 0;
        for (JsonNode e : c.club.path("events")) {
            if (criteria != null && !matches(e, criteria)) {
                continue;
            }
            if (index++ < from) {
                continue;
            }
            int count = 0;
            for (JsonNode r : reservations(c)) {
                if (r.path("eventId").asInt() == e.path("eventId").asInt() && r.path("memberId").asInt() == memberId) {
                    count++;
                }
            }
            ObjectNode item = list.addObject();
            item.put("eventId", e.path("eventId").asInt());
            item.put("moduleId", 23);
            item.put("name", e.path("name").asText());
            item.put("description", e.path("description").asText());
            item.put("scheduleDescription", e.path("scheduleDescription").asText());
            item.put("locationName", e.path("locationName").asText());
            item.put("reservationCount", count);
            if (count > 0) {
                item.put("reservationStatus", "Reserved");
            }
        }
        return list;
    }

    private static boolean matches(JsonNode e, JsonNode criteria) {
        String title = criteria.path("eventTitle").asText("");
        if (!title.isEmpty() && !e.path("name").asText().toLowerCase(Locale.ROOT).contains(title.toLowerCase(Locale.ROOT))) {
            return false;
        }
        if (criteria.hasNonNull("eventType") && criteria.path("eventType").asInt() != e.path("eventTypeId").asInt()) {
            return false;
        }
        if (criteria.hasNonNull("eventLocationId") && criteria.path("eventLocationId").asInt() != e.path("locationId").asInt()) {
            return false;
        }
        String date = yyyymmdd(e.path("date").asText());
        if (criteria.hasNonNull("fromDate") && date.compareTo(yyyymmdd(criteria.path("fromDate").asText())) < 0) {
            return false;
        }
        return !(criteria.hasNonNull("toDate") && date.compareTo(yyyymmdd(criteria.path("toDate").asText())) > 0);
    }

    /** How many of the club's events are on the day or later. */
    static int toCome(JsonNode club, String day) {
        int count = 0;
        for (JsonNode e : club.path("events")) {
            if (yyyymmdd(e.path("date").asText()).compareTo(yyyymmdd(day)) >= 0) {
                count++;
            }
        }
        return count;
    }

    /** MM/dd/yyyy as yyyyMMdd, so dates compare as text. */
    private static String yyyymmdd(String date) {
        String[] p = date.split("/");
        return p.length == 3 ? p[2] + p[0] + p[1] : date;
    }

    /** The event with each seating's free seats and the reservations it holds, and what each member type holds. */
    private static ObjectNode event(ClubServer.Call c, int eventId) {
        ObjectNode e = stored(c, eventId);
        if (e == null) {
            throw new ClubServer.Fail("Event not found.");
        }
        ObjectNode copy = e.deepCopy();
        for (JsonNode limit : copy.path("reservationLimits")) {
            int reserved = 0;
            for (JsonNode r : reservations(c)) {
                for (JsonNode a : r.path("attendees")) {
                    if (r.path("eventId").asInt() == eventId && a.path("memberTypeId").asInt() == limit.path("memberTypeId").asInt()) {
                        reserved++;
                    }
                }
            }
            ((ObjectNode) limit).put("reservedCount", reserved);
        }
        for (JsonNode schedule : copy.path("schedules")) {
            for (JsonNode seating : schedule.path("seatings")) {
                ObjectNode s = (ObjectNode) seating;
                int taken = 0;
                ArrayNode held = s.putArray("reservations");
                for (JsonNode r : reservations(c)) {
                    if (r.path("eventId").asInt() == eventId && holds(r, s.path("seatingId").asInt())) {
                        taken += r.path("attendees").size();
                        held.add(r);
                    }
                }
                s.put("totalAvailableGuests", s.path("capacity").asInt() - taken);
            }
        }
        return copy;
    }

    private static ObjectNode eventByReservation(ClubServer.Call c) {
        for (JsonNode r : reservations(c)) {
            if (r.path("reservationId").asText().equals(c.param("reservationId"))) {
                return event(c, r.path("eventId").asInt());
            }
        }
        throw new ClubServer.Fail("Reservation not found.");
    }

    private static ObjectNode attendee(JsonNode member) {
        ObjectNode a = ClubServer.JSON.createObjectNode();
        a.put("memberId", member.path("memberId").asInt());
        a.put("memberNumber", member.path("memberNumber").asText());
        a.put("firstName", member.path("firstName").asText());
        a.put("lastName", member.path("lastName").asText());
        a.put("systemMember", true);
        if (member.has("memberTypeId")) {
            a.put("memberTypeId", member.path("memberTypeId").asInt());
        }
        return a;
    }

    /** The member themself, first of the attendees a new reservation offers. */
    private static ArrayNode quickSelect(ClubServer.Call c) {
        ArrayNode list = ClubServer.JSON.createArrayNode();
        ObjectNode member = MemberRoutes.memberById(c.club, c.param("memberId"));
        if (member != null) {
            list.add(attendee(member));
        }
        return list;
    }

    /** Members whose name or number holds the query. */
    private static ArrayNode eventMembers(ClubServer.Call c) {
        String query = c.body.path("query").asText("").toLowerCase(Locale.ROOT);
        ArrayNode list = ClubServer.JSON.createArrayNode();
        for (JsonNode m : c.club.path("members")) {
            String name = (m.path("firstName").asText() + " " + m.path("lastName").asText() + " " + m.path("memberNumber").asText())
                    .toLowerCase(Locale.ROOT);
            if (name.contains(query)) {
                ObjectNode member = list.addObject();
                member.put("memberId", m.path("memberId").asInt());
                member.put("memberNumber", m.path("memberNumber").asText());
                member.put("firstName", m.path("firstName").asText());
                member.put("lastName", m.path("lastName").asText());
                member.put("displayName", m.path("displayName").asText());
            }
        }
        return list;
    }

    private static double charges(ClubServer.Call c, JsonNode reservation) {
        ObjectNode e = stored(c, reservation.path("eventId").asInt());
        return e == null ? 0 : e.path("addOnPrice").asDouble() * reservation.path("attendees").size();
    }

    /**
     * Checks the last attendee against the event's head count and guest rule (an attendee new to
     * it gets the event's sales items to choose from); a broken rule comes
     * back as a restriction message (PopupMessage.POPUP_MESSAGE_RESTRICTION, 2), a kept one as message
     * type 0, with the charges.
     */
    private static ObjectNode validateAttendee(ClubServer.Call c) {
        ObjectNode e = stored(c, c.body.path("eventId").asInt());
        ArrayNode attendees = c.body.path("attendees").isArray() ? (ArrayNode) c.body.path("attendees") : ClubServer.JSON.createArrayNode();
        JsonNode last = attendees.size() > 0 ? attendees.get(attendees.size() - 1) : ClubServer.JSON.createObjectNode();
        int max = e == null ? 0 : e.path("guideline").path("maxHeadCounts").asInt();
        String broken = null;
        if (max > 0 && attendees.size() > max) {
            broken = "This event allows at most " + max + " attendees per reservation.";
        } else if (e != null && last.path("memberId").asInt() <= 0 && !e.path("guideline").path("allowGuests").asBoolean()) {
            broken = "Guests are not allowed at this event.";
        }
        ObjectNode wrapper = ClubServer.JSON.createObjectNode();
        ObjectNode attendee = last.deepCopy();
        attendee.put("validatedAttendee", broken == null);
        if (e != null && e.has("salesItems") && !attendee.path("items").isArray()) {
            attendee.set("items", e.path("salesItems").deepCopy());
        }
        wrapper.set("attendee", attendee);
        wrapper.putObject("addonCharge").put("amount", charges(c, c.body));
        ObjectNode message = wrapper.putObject("message");
        message.put("messageType", broken == null ? 0 : 2);
        ArrayNode messages = message.putArray("messages");
        if (broken != null) {
            message.put("message", broken);
            messages.add(broken);
        }
        return wrapper;
    }

    private static ObjectNode addOnCharges(ClubServer.Call c) {
        ObjectNode charge = ClubServer.JSON.createObjectNode();
        charge.put("amount", charges(c, c.body));
        return charge;
    }

    /**
     * Stores the reservation: a new one gets the next id, one with an id replaces the stored one.
     * The seats its seatings have free (less its own attendees when it is a change) must hold its
     * attendees.
     */
    private static ObjectNode save(ClubServer.Call c) {
        JsonNode body = c.body;
        int eventId = body.path("eventId").asInt();
        ObjectNode e = stored(c, eventId);
        if (e == null) {
            throw new ClubServer.Fail("Event not found.");
        }
        if (body.path("attendees").size() == 0) {
            throw new ClubServer.Fail("Add at least one attendee.");
        }
        int reservationId = body.path("reservationId").asInt();
        ObjectNode seated = event(c, eventId);
        for (JsonNode schedule : seated.path("schedules")) {
            for (JsonNode seating : schedule.path("seatings")) {
                if (!holds(body, seating.path("seatingId").asInt())) {
                    continue;
                }
                int free = seating.path("totalAvailableGuests").asInt();
                for (JsonNode r : seating.path("reservations")) {
                    if (reservationId > 0 && r.path("reservationId").asInt() == reservationId) {
                        free += r.path("attendees").size();
                    }
                }
                if (body.path("attendees").size() > free) {
                    throw new ClubServer.Fail("Not enough seats left in " + seating.path("seatingCode").asText() + ".");
                }
            }
        }
        ObjectNode reservation = body.deepCopy();
        if (reservationId > 0) {
            remove(c, reservationId);
        } else {
            reservationId = c.club.path("nextEventReservationId").asInt();
            c.club.put("nextEventReservationId", reservationId + 1);
            reservation.put("reservationCreationDate", c.server.today());
        }
        reservation.put("reservationId", reservationId);
        reservation.put("status", "Reserved");
        reservation.put("allowCancelReservation", e.path("publishSchedule").path("allowReservationCancellation").asBoolean());
        reservation.put("editableReservation", true);
        reservations(c).add(reservation);
        ObjectNode saved = ClubServer.JSON.createObjectNode();
        saved.put("reservationId", reservationId);
        saved.set("event", event(c, eventId));
        return saved;
    }

    private static boolean remove(ClubServer.Call c, int reservationId) {
        for (Iterator<JsonNode> it = reservations(c).elements(); it.hasNext(); ) {
            if (it.next().path("reservationId").asInt() == reservationId) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /** Removes the member's reservation, which frees its seats. */
    private static Object cancel(ClubServer.Call c) {
        int memberId = Integer.parseInt(c.param("memberId"));
        int reservationId = Integer.parseInt(c.param("reservationId"));
        for (JsonNode r : reservations(c)) {
            if (r.path("reservationId").asInt() == reservationId && r.path("memberId").asInt() != memberId) {
                throw new ClubServer.Fail("This reservation is not yours to cancel.");
            }
        }
        if (!remove(c, reservationId)) {
            throw new ClubServer.Fail("Reservation not found.");
        }
        return true;
    }

    /** The reservations of the event in the given seatings (all of them when none is given). */
    private static ArrayNode reservationsList(ClubServer.Call c) {
        int eventId = c.body.path("eventId").asInt();
        ObjectNode e = stored(c, eventId);
        ArrayNode list = ClubServer.JSON.createArrayNode();
        for (JsonNode r : reservations(c)) {
            if (r.path("eventId").asInt() != eventId) {
                continue;
            }
            boolean inSeatings = c.body.path("seatingIds").size() == 0;
            for (JsonNode id : c.body.path("seatingIds")) {
                inSeatings |= holds(r, id.asInt());
            }
            if (!inSeatings) {
                continue;
            }
            ObjectNode member = MemberRoutes.memberById(c.club, r.path("memberId").asText());
            ObjectNode item = list.addObject();
            item.put("memberName", member == null ? "" : member.path("displayName").asText());
            item.put("name", e == null ? "" : e.path("name").asText());
            item.put("date", e == null ? "" : e.path("date").asText());
            ArrayNode details = item.putArray("subReservations").addObject().putArray("details");
            for (JsonNode a : r.path("attendees")) {
                ObjectNode detail = details.addObject();
                detail.put("name", (a.path("firstName").asText() + " " + a.path("lastName").asText()).trim());
                detail.put("status", r.path("status").asText());
            }
            item.putArray("childReservations");
        }
        return list;
    }
}
