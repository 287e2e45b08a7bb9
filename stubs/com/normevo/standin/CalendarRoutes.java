// Stand-in for the club server's calendar, dining and concierge (my reservations) routes. The
// calendar shows, per day, the club's events as EventsRoutes keeps them (an event the member holds
// a reservation for comes as that reservation) and the member's spa and dining reservations, of the
// kinds the member picks (a kind's typeId is its module id); the days with items mark the month.
// A dining reservation is read by its id and cancelled (removed). My reservations list the member's
// event, spa and dining reservations of all modules, each cancelled through its module's route.
// Answered from the ClubServer store (seed-calendar.json).
package com.normevo.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class CalendarRoutes {

    static final int MODULE_EVENTS = 23;
    static final int MODULE_SPA = 29;
    static final int MODULE_DINING = 32;

    private CalendarRoutes() {
    }

    static void register(ClubServer s) {
        s.get("clubs/{club}/calendar/get-calendar-event-types/{memberId}", c -> c.club.path("calendarEventTypes"));
        s.post("clubs/{club}/calendar/get-calendar-event-dates", CalendarRoutes::eventDates);
        s.post("clubs/{club}/calendar/get-calendar-events", CalendarRoutes::events);
        s.get("clubs/{club}/dining/get-reservation-by-id/{memberId}/{reservationId}", CalendarRoutes::diningReservation);
        s.post("clubs/{club}/dining/cancel-reservation", CalendarRoutes::cancelDining);
        s.get("clubs/{club}/concierge/get-reservations/{memberId}", c -> myReservations(c, false));
        s.get("clubs/{club}/concierge/get-club-activity-reservations/{memberId}", c -> myReservations(c, false));
        s.get("clubs/{club}/concierge/get-todays-reservations/{memberId}", c -> myReservations(c, true));
        s.get("clubs/{club}/concierge/get-reservations-group/{memberId}/0/0", CalendarRoutes::myReservationsByDay);
    }

    /** MM/dd/yyyy as yyyyMMdd, so dates compare as text. */
    static String yyyymmdd(String date) {
        String[] p = date.split("/");
        return p.length == 3 ? p[2] + p[0] + p[1] : date;
    }

    /** The calendar's items of the member as {date (MM/dd/yyyy), publishable}, of the picked kinds. */
    private static List<ObjectNode> items(ClubServer.Call c, JsonNode criteria, int memberId, boolean withTitleAndPlace) {
        List<Integer> kinds = new ArrayList<>();
        for (JsonNode type : criteria.path("publishableTypes")) {
            kinds.add(type.path("typeId").asInt());
        }
        String from = criteria.hasNonNull("startDate") ? yyyymmdd(criteria.path("startDate").asText()) : "";
        String to = criteria.hasNonNull("endDate") ? yyyymmdd(criteria.path("endDate").asText()) : "99999999";
        String title = withTitleAndPlace ? criteria.path("title").asText("").toLowerCase(Locale.ROOT) : "";
        String place = withTitleAndPlace ? criteria.path("locationName").asText("") : "";
        List<ObjectNode> all = new ArrayList<>();
        if (kinds.contains(MODULE_EVENTS)) {
            for (JsonNode e : c.club.path("events")) {
                JsonNode held = null;
                for (JsonNode r : c.club.path("eventReservations")) {
                    if (r.path("eventId").asInt() == e.path("eventId").asInt() && r.path("memberId").asInt() == memberId) {
                        held = r;
                    }
                }
                JsonNode seating = e.path("schedules").path(0).path("seatings").path(0);
                ObjectNode p = publishable(e.path("date").asText(), MODULE_EVENTS, e.path("name").asText(),
                        seating.path("startTime").asText(null), seating.path("endTime").asText(null));
                p.put("referenceType", held == null ? 1 : 2);
                p.put("referenceId", held == null ? e.path("eventId").asInt() : held.path("reservationId").asInt());
                p.put("locationName", e.path("locationName").asText());
                all.add(p);
            }
        }
        if (kinds.contains(MODULE_SPA)) {
            for (JsonNode r : c.club.path("spaReservations")) {
                if (r.path("memberId").asInt() == memberId) {
                    ObjectNode p = publishable(r.path("reservationDate").asText(), MODULE_SPA, r.path("serviceName").asText(),
                            r.path("reservationStartTime").asText(null), r.path("reservationEndTime").asText(null));
                    p.put("referenceType", 2);
                    p.put("referenceId", r.path("reservationId").asInt());
                    p.put("locationName", r.path("spaType").path("spaActivityName").asText());
                    all.add(p);
                }
            }
        }
        if (kinds.contains(MODULE_DINING)) {
            for (JsonNode r : c.club.path("diningReservations")) {
                if (r.path("memberId").asInt() == memberId) {
                    ObjectNode p = publishable(r.path("reservationDate").asText(), MODULE_DINING, r.path("locationName").asText(),
                            r.path("reservationTime").asText(null), null);
                    p.put("referenceType", 2);
                    p.put("referenceId", r.path("reservationId").asInt());
                    p.put("locationName", r.path("locationName").asText());
                    all.add(p);
                }
            }
        }
        List<ObjectNode> kept = new ArrayList<>();
        for (ObjectNode p : all) {
            String day = yyyymmdd(p.path("date").asText());
            if (day.compareTo(from) < 0 || day.compareTo(to) > 0) {
                continue;
            }
            if (!title.isEmpty() && !p.path("title").asText().toLowerCase(Locale.ROOT).contains(title)) {
                continue;
            }
            if (!place.isEmpty() && !place.equalsIgnoreCase(p.path("locationName").asText())) {
                continue;
            }
            p.remove("locationName");
            kept.add(p);
        }
        return kept;
    }

    private static ObjectNode publishable(String date, int moduleId, String title, String startTime, String endTime) {
        ObjectNode p = ClubServer.JSON.createObjectNode();
        p.put("date", date);
        p.put("moduleId", moduleId);
        p.put("title", title);
        p.put("startTime", startTime);
        p.put("endTime", endTime);
        return p;
    }

    private static Map<String, List<ObjectNode>> byDay(List<ObjectNode> items) {
        Map<String, List<ObjectNode>> days = new TreeMap<>();
        Map<String, String> shown = new TreeMap<>();
        for (ObjectNode p : items) {
            String date = p.path("date").asText();
            shown.put(yyyymmdd(date), date);
            days.computeIfAbsent(yyyymmdd(date), k -> new ArrayList<>()).add(p);
        }
        Map<String, List<ObjectNode>> ordered = new LinkedHashMap<>();
        for (Map.Entry<String, List<ObjectNode>> day : days.entrySet()) {
            ordered.put(shown.get(day.getKey()), day.getValue());
        }
        return ordered;
    }

    /** The days (MM/dd/yyyy) of the range that hold items of the picked kinds. */
    private static ArrayNode eventDates(ClubServer.Call c) {
        int memberId = c.body.path("requestHeader").path("memberId").asInt();
        ArrayNode dates = ClubServer.JSON.createArrayNode();
        for (String day : byDay(items(c, c.body.path("publishableSearchCriteria"), memberId, false)).keySet()) {
            dates.add(day);
        }
        return dates;
    }

    /** The items of the range grouped by day; pageSize days a page (all days when 0). */
    private static ObjectNode events(ClubServer.Call c) {
        JsonNode criteria = c.body.path("publishableSearchCriteria");
        int memberId = c.body.path("requestHeader").path("memberId").asInt();
        List<Map.Entry<String, List<ObjectNode>>> days = new ArrayList<>(byDay(items(c, criteria, memberId, true)).entrySet());
        int size = criteria.path("pageSize").asInt() > 0 ? criteria.path("pageSize").asInt() : Math.max(days.size(), 1);
        int pages = Math.max(1, (days.size() + size - 1) / size);
        int page = Math.max(1, criteria.path("pageNumber").asInt(1));
        ObjectNode wrapper = ClubServer.JSON.createObjectNode();
        ArrayNode groups = wrapper.putArray("calendarEvents");
        for (int i = (page - 1) * size; i < Math.min(days.size(), page * size); i++) {
            ObjectNode group = groups.addObject();
            group.put("date", days.get(i).getKey());
            group.putArray("publishables").addAll(days.get(i).getValue());
        }
        ObjectNode paging = wrapper.putObject("pagingDetail");
        paging.put("currentPage", page);
        paging.put("totalPages", pages);
        return wrapper;
    }

    private static ObjectNode storedDining(ClubServer.Call c, int reservationId) {
        for (JsonNode r : c.club.path("diningReservations")) {
            if (r.path("reservationId").asInt() == reservationId) {
                return (ObjectNode) r;
            }
        }
        return null;
    }

    private static ObjectNode diningReservation(ClubServer.Call c) {
        ObjectNode r = storedDining(c, Integer.parseInt(c.param("reservationId")));
        if (r == null || !r.path("memberId").asText().equals(c.param("memberId"))) {
            throw new ClubServer.Fail("Reservation not found.");
        }
        return r;
    }

    /** Removes the member's dining reservation; answers it with the status Cancelled. */
    private static ObjectNode cancelDining(ClubServer.Call c) {
        int reservationId = c.body.path("diningReservation").path("reservationId").asInt();
        ObjectNode r = storedDining(c, reservationId);
        if (r == null) {
            throw new ClubServer.Fail("Reservation not found.");
        }
        if (r.path("memberId").asInt() != c.body.path("requestHeader").path("memberId").asInt()) {
            throw new ClubServer.Fail("This reservation is not yours to cancel.");
        }
        for (Iterator<JsonNode> it = c.club.withArray("diningReservations").elements(); it.hasNext(); ) {
            if (it.next().path("reservationId").asInt() == reservationId) {
                it.remove();
            }
        }
        ObjectNode cancelled = r.deepCopy();
        cancelled.put("status", "Cancelled");
        cancelled.put("allowCancelReservation", false);
        return cancelled;
    }

    private static ObjectNode concierge(int reservationId, int memberId, int module, String date, String message, boolean cancel) {
        ObjectNode r = ClubServer.JSON.createObjectNode();
        r.put("reservationId", reservationId);
        r.put("memberId", memberId);
        r.put("activityType", module);
        r.put("date", date);
        r.put("displayMessage", message);
        r.put("allowCancelReservation", cancel);
        return r;
    }

    /** The member's reservations of all modules, by date (today's only when asked). */
    private static ArrayNode myReservations(ClubServer.Call c, boolean today) {
        int memberId = Integer.parseInt(c.param("memberId"));
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode r : c.club.path("eventReservations")) {
            if (r.path("memberId").asInt() != memberId) {
                continue;
            }
            for (JsonNode e : c.club.path("events")) {
                if (e.path("eventId").asInt() == r.path("eventId").asInt()) {
                    list.add(concierge(r.path("reservationId").asInt(), memberId, MODULE_EVENTS, e.path("date").asText(),
                            e.path("name").asText(), r.path("allowCancelReservation").asBoolean(true)));
                }
            }
        }
        for (JsonNode r : c.club.path("spaReservations")) {
            if (r.path("memberId").asInt() == memberId) {
                list.add(concierge(r.path("reservationId").asInt(), memberId, MODULE_SPA, r.path("reservationDate").asText(),
                        r.path("serviceName").asText() + " at " + r.path("reservationStartTime").asText(), true));
            }
        }
        for (JsonNode r : c.club.path("diningReservations")) {
            if (r.path("memberId").asInt() == memberId) {
                ObjectNode item = concierge(r.path("reservationId").asInt(), memberId, MODULE_DINING, r.path("reservationDate").asText(),
                        r.path("locationName").asText() + " at " + r.path("reservationTime").asText(), r.path("allowCancelReservation").asBoolean());
                item.put("locationId", r.path("locationId").asInt());
                list.add(item);
            }
        }
        list.sort((a, b) -> yyyymmdd(a.path("date").asText()).compareTo(yyyymmdd(b.path("date").asText())));
        String todayDate = c.server.today();
        ArrayNode out = ClubServer.JSON.createArrayNode();
        for (ObjectNode r : list) {
            if (!today || r.path("date").asText().equals(todayDate)) {
                out.add(r);
            }
        }
        return out;
    }

    private static ArrayNode myReservationsByDay(ClubServer.Call c) {
        ArrayNode groups = ClubServer.JSON.createArrayNode();
        ObjectNode group = null;
        for (JsonNode r : myReservations(c, false)) {
            if (group == null || !group.path("date").asText().equals(r.path("date").asText())) {
                group = groups.addObject();
                group.put("date", r.path("date").asText());
                group.putArray("reservations");
            }
            group.withArray("reservations").add(r);
        }
        return groups;
    }
}
