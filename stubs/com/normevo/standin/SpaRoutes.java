// Stand-in for the club server's spa routes: the spas the member may book with their services,
// the providers of a service, and the free times of a service on a day (each provider's start
// times, less those a stored reservation holds); a save stores the reservation when its time is
// still free, it is read by its id, and a cancel removes it. Adds the spa's menu item
// ("spaMenuItems") to the club's first menu category. Answered from the ClubServer store
// (seed-calendar.json).
package com.normevo.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

final class SpaRoutes {

    private SpaRoutes() {
    }

    static void register(ClubServer s) {
        for (JsonNode club : s.store().path("clubs")) {
            JsonNode categories = club.path("menuCategories");
            if (club.path("spaMenuItems").isArray() && categories.size() > 0) {
                ((ArrayNode) categories.get(0).path("menuItems")).addAll((ArrayNode) club.path("spaMenuItems"));
            }
        }
        s.get("clubs/{club}/spa/get-spa-types-by-member/{memberId}", c -> c.club.path("spaTypes"));
        s.post("clubs/{club}/spa/get-providers", c -> providers(c, c.body.path("serviceId").asInt()));
        s.post("clubs/{club}/spa/get-service-available-slots", SpaRoutes::freeTimes);
        s.post("clubs/{club}/spa/save-spa-reservation", SpaRoutes::save);
        s.get("clubs/{club}/spa/get-reservation/{reservationId}", c -> stored(c, Integer.parseInt(c.param("reservationId"))));
        s.post("clubs/{club}/spa/cancel-reservation-app", SpaRoutes::cancel);
    }

    private static ArrayNode reservations(ClubServer.Call c) {
        return c.club.withArray("spaReservations");
    }

    /** The providers who give the service. */
    private static ArrayNode providers(ClubServer.Call c, int serviceId) {
        ArrayNode list = ClubServer.JSON.createArrayNode();
        for (JsonNode p : c.club.path("spaProviders")) {
            for (JsonNode id : p.path("serviceIds")) {
                if (id.asInt() == serviceId) {
                    list.addObject().put("providerId", p.path("providerId").asInt()).put("providerName", p.path("providerName").asText());
                }
            }
        }
        return list;
    }

    private static JsonNode service(ClubServer.Call c, int serviceId) {
        for (JsonNode type : c.club.path("spaTypes")) {
            for (JsonNode service : type.path("serviceList")) {
                if (service.path("serviceId").asInt() == serviceId) {
                    return service;
                }
            }
        }
        return null;
    }

    /** The time (hh:mm a) the given minutes later. */
    private static String plus(String time, int minutes) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.US);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(time));
            calendar.add(Calendar.MINUTE, minutes);
            return format.format(calendar.getTime());
        } catch (Exception e) {
            throw new ClubServer.Fail("Bad time " + time + ".");
        }
    }

    private static boolean taken(ClubServer.Call c, int providerId, String date, String startTime) {
        for (JsonNode r : reservations(c)) {
            if (r.path("provider").path("providerId").asInt() == providerId && r.path("reservationDate").asText().equals(date)
                    && r.path("reservationStartTime").asText().equals(startTime)) {
                return true;
            }
        }
        return false;
    }

    /** Each provider's (or the chosen provider's) free start times of the service on the day. */
    private static ArrayNode freeTimes(ClubServer.Call c) {
        int serviceId = c.body.path("serviceId").asInt();
        JsonNode service = service(c, serviceId);
        String date = c.body.path("scheduleDate").asText();
        ArrayNode slots = ClubServer.JSON.createArrayNode();
        if (service == null) {
            return slots;
        }
        for (JsonNode p : providers(c, serviceId)) {
            if (c.body.hasNonNull("providerId") && c.body.path("providerId").asInt() != p.path("providerId").asInt()) {
                continue;
            }
            for (JsonNode time : c.club.path("spaSlotTimes")) {
                if (taken(c, p.path("providerId").asInt(), date, time.asText())) {
                    continue;
                }
                ObjectNode slot = slots.addObject();
                slot.put("startTime", time.asText());
                slot.put("endTime", plus(time.asText(), service.path("duration").asInt()));
                slot.put("providerId", p.path("providerId").asInt());
                slot.put("providerName", p.path("providerName").asText());
            }
        }
        return slots;
    }

    private static ObjectNode stored(ClubServer.Call c, int reservationId) {
        for (JsonNode r : reservations(c)) {
            if (r.path("reservationId").asInt() == reservationId) {
                return (ObjectNode) r;
            }
        }
        throw new ClubServer.Fail("Reservation not found.");
    }

    /** Stores the reservation for the member of the request when the provider's time is free. */
    private static ObjectNode save(ClubServer.Call c) {
        JsonNode body = c.body.path("spaReservation");
        int memberId = c.body.path("requestHeader").path("memberId").asInt();
        JsonNode service = service(c, body.path("serviceId").asInt());
        if (service == null) {
            throw new ClubServer.Fail("Please select a service.");
        }
        int providerId = body.path("provider").path("providerId").asInt();
        String date = body.path("reservationDate").asText();
        String start = body.path("reservationStartTime").asText();
        if (taken(c, providerId, date, start)) {
            throw new ClubServer.Fail("This time has just been booked. Please pick another one.");
        }
        ObjectNode reservation = body.deepCopy();
        int reservationId = c.club.path("nextSpaReservationId").asInt();
        c.club.put("nextSpaReservationId", reservationId + 1);
        reservation.put("reservationId", reservationId);
        reservation.put("memberId", memberId);
        reservations(c).add(reservation);
        ObjectNode saved = ClubServer.JSON.createObjectNode();
        saved.put("reservationId", reservationId);
        return saved;
    }

    /** Removes the member's reservation, which frees its time. */
    private static boolean cancel(ClubServer.Call c) {
        int reservationId = c.body.path("spaReservation").path("reservationId").asInt();
        ObjectNode r = stored(c, reservationId);
        if (r.path("memberId").asInt() != c.body.path("requestHeader").path("memberId").asInt()) {
            throw new ClubServer.Fail("This reservation is not yours to cancel.");
        }
        for (Iterator<JsonNode> it = reservations(c).elements(); it.hasNext(); ) {
            if (it.next().path("reservationId").asInt() == reservationId) {
                it.remove();
            }
        }
        return true;
    }
}
