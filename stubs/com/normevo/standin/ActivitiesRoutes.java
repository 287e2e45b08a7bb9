// Stand-in for the club server's activity routes: the club's activities (areas, trainers,
// equipment, opening hours and bookable durations), the sheet of a day (a slot per area or trainer
// per start time, taken where a stored reservation covers it), the single area and trainer views,
// and booking: the lock calls of the sports module (a slot another member holds or has booked is
// refused with a message), durations, free trainers and areas, equipment left for a span, the
// reserve (stored, or a stored one changed; refused when the slot is taken), the reservation by id,
// the cancellation rule and the cancel (which removes it and frees the slot). Answered from the
// ClubServer store (seed-activities.json); the activities menu item is added to the club's menu
// and the sheet's settings (activitySettings) to the club's settings.
// Live sheet: over the chat socket a member's app says it has loaded the activities sheet (action
// 6001) or left it (6002); the club keeps those members (activitySheetClients), and a booking,
// cancel, lock or unlock pushes the slot change (dao/teetime/PushedData, action 6003) to them.
package com.normevo.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.Locale;

final class ActivitiesRoutes {

    private static final int MODULE_ACTIVITIES = 210;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    static final String SLOT_TAKEN = "This slot has already been reserved by another member.";
    static final String RESERVED = "Your reservation has been made.";
    static final String CANCELLED = "Your reservation has been cancelled.";

    private ActivitiesRoutes() {
    }

    static void register(ClubServer s) {
        for (JsonNode club : s.store().path("clubs")) {
            JsonNode categories = club.path("menuCategories");
            if (club.path("activitiesMenuItems").isArray() && categories.size() > 0) {
                ((ArrayNode) categories.get(0).path("menuItems")).addAll((ArrayNode) club.path("activitiesMenuItems"));
            }
            if (club.path("activitySettings").isObject() && club.path("settings").isObject()) {
                ((ObjectNode) club.path("settings")).setAll((ObjectNode) club.path("activitySettings"));
            }
        }
        s.post("clubs/{club}/activities/get-activities", ActivitiesRoutes::activities);
        s.get("clubs/{club}/activities/get-properties/{memberId}/{activityId}",
                c -> stored(c, Integer.parseInt(c.param("activityId"))).path("properties"));
        s.get("clubs/{club}/activities/get-activty-by-activty-id/{activityId}",
                c -> activityView(stored(c, Integer.parseInt(c.param("activityId")))));
        s.post("clubs/{club}/activities/get-activity-sheet-view", ActivitiesRoutes::sheetView);
        s.post("clubs/{club}/activities/get-activity-view", ActivitiesRoutes::areaView);
        s.post("clubs/{club}/activities/get-trainer-view", ActivitiesRoutes::trainerView);
        s.post("clubs/{club}/activities/get-scheduled-trainers", c -> activityView(stored(c, c.body.path("activityId").asInt())).path("trainers"));
        s.post("clubs/{club}/activities/get-durations", c -> durations(c, 0));
        s.post("clubs/{club}/activities/get-trainer-durations", ActivitiesRoutes::trainerDurations);
        s.post("clubs/{club}/activities/is-reservation-duration-available",
                c -> free(c, c.body.path("reservationActivities"), memberOf(c.body)));
        s.post("clubs/{club}/activities/get-available-trainers", ActivitiesRoutes::freeTrainers);
        s.post("clubs/{club}/activities/get-areas-for-trainer", ActivitiesRoutes::freeAreas);
        s.post("clubs/{club}/activities/get-area-equipments", ActivitiesRoutes::equipment);
        s.post("clubs/{club}/activities/reserve", ActivitiesRoutes::reserve);
        // The unlock and the lock calls are shared with the tee sheet: other modules' requests go
        // to the next route.
        s.post("clubs/{club}/activities/unlock-for-reservation", ActivitiesRoutes::unlock);
        s.get("clubs/{club}/activities/get-reservation-by-id/{memberId}/{reservationId}", ActivitiesRoutes::reservationById);
        s.get("clubs/{club}/activities/check-cancellation-rule/{reservationId}", c -> {
            reservation(c, Integer.parseInt(c.param("reservationId")));
            ObjectNode popup = ClubServer.JSON.createObjectNode();
            popup.put("messageType", 0);
            popup.putArray("messages");
            return popup;
        });
        s.post("clubs/{club}/activities/cancel-reservation", ActivitiesRoutes::cancel);
        s.post("clubs/{club}/sports/reservation-lock-available", ActivitiesRoutes::lockAvailable);
        s.post("clubs/{club}/sports/lock-for-reservation", ActivitiesRoutes::lock);
        s.post("clubs/{club}/sports/continue-reservation", c -> {
            activitiesModule(c);
            return true;
        });
        s.chat().on(6001, f -> onSheet(f.club, f.memberId, true));
        s.chat().on(6002, f -> onSheet(f.club, f.memberId, false));
    }

    /** Adds the member to (or takes it off) the club's members with the activities sheet open. */
    private static void onSheet(ObjectNode club, int memberId, boolean loaded) {
        ArrayNode clients = club.withArray("activitySheetClients");
        for (Iterator<JsonNode> it = clients.elements(); it.hasNext(); ) {
            if (it.next().asInt() == memberId) {
                it.remove();
            }
        }
        if (loaded) {
            clients.add(memberId);
        }
    }

    /**
     * Pushes a slot change of the area on the day (status add, delete, block or unblock) to the
     * members with the activities sheet open, as action 6003.
     */
    private static void pushSlot(ClubServer.Call c, int areaId, String date, int start, int end, String status) {
        ObjectNode change = ClubServer.JSON.createObjectNode();
        change.put("moduleId", MODULE_ACTIVITIES);
        change.put("referenceId", areaId);
        change.put("date", date);
        change.put("startTime", time(start));
        change.put("endTime", time(end));
        change.put("status", status);
        synchronized (c.server.store()) {
            for (JsonNode member : c.club.withArray("activitySheetClients")) {
                ObjectNode frame = ClubServer.JSON.createObjectNode();
                frame.put("senderId", member.asInt());
                frame.put("recipientId", member.asInt());
                frame.put("action", 6003);
                frame.put("error", false);
                frame.put("message", "Success");
                frame.set("response", change);
                c.server.chat().pushTo(c.club, member.asInt(), frame);
            }
        }
    }

    private static void pushSlot(ClubServer.Call c, JsonNode r, String status) {
        pushSlot(c, r.path("areaId").asInt(), r.path("reservationDate").asText(),
                minutes(r.path("reservationStartTime").asText()), minutes(r.path("reservationEndTime").asText()), status);
    }

    private static ArrayNode reservations(ClubServer.Call c) {
        return c.club.withArray("activityReservations");
    }

    private static ArrayNode locks(ClubServer.Call c) {
        return c.club.withArray("activityLocks");
    }

    private static ObjectNode stored(ClubServer.Call c, int activityId) {
        for (JsonNode a : c.club.path("activities")) {
            if (a.path("activityId").asInt() == activityId) {
                return (ObjectNode) a;
            }
        }
        throw new ClubServer.Fail("Activity not found.");
    }

    /** The activity as the app reads it: its areas and trainers, without the club's own settings. */
    private static ObjectNode activityView(ObjectNode a) {
        ObjectNode view = ClubServer.JSON.createObjectNode();
        view.put("activityId", a.path("activityId").asInt());
        view.put("activityName", a.path("activityName").asText());
        view.put("isDefault", a.path("isDefault").asBoolean());
        view.set("activityAreas", a.path("activityAreas").deepCopy());
        view.set("trainers", a.path("trainers").deepCopy());
        return view;
    }

    private static ArrayNode activities(ClubServer.Call c) {
        ArrayNode list = ClubServer.JSON.createArrayNode();
        for (JsonNode a : c.club.path("activities")) {
            list.add(activityView((ObjectNode) a));
        }
        return list;
    }

    private static int minutes(String time) {
        LocalTime t = LocalTime.parse(time.toUpperCase(Locale.ENGLISH), TIME);
        return t.getHour() * 60 + t.getMinute();
    }

    private static String time(int minutes) {
        return LocalTime.of(minutes / 60 % 24, minutes % 60).format(TIME);
    }

    private static int memberOf(JsonNode body) {
        JsonNode header = body.has("sheetRequestHeader") ? body.path("sheetRequestHeader") : body.path("requestHeader");
        return header.path("memberId").asInt();
    }

    private static boolean overlaps(JsonNode r, String date, int start, int end) {
        return r.path("reservationDate").asText().equals(date)
                && minutes(r.path("reservationStartTime").asText()) < end && start < minutes(r.path("reservationEndTime").asText());
    }

    private static int trainerOf(JsonNode r) {
        return r.path("trainer").path("trainerId").asInt();
    }

    /**
     * The stored reservation (other than the one named) that holds the area or the trainer for the
     * span on the day; null if none.
     */
    private static JsonNode booking(ClubServer.Call c, int reservationId, int areaId, int trainerId, String date, int start, int end) {
        for (JsonNode r : reservations(c)) {
            if (r.path("reservationId").asInt() == reservationId || !overlaps(r, date, start, end)) {
                continue;
            }
            if ((areaId > 0 && r.path("areaId").asInt() == areaId) || (trainerId > 0 && trainerOf(r) == trainerId)) {
                return r;
            }
        }
        return null;
    }

    /** Whether another member holds a lock on the area or trainer for the span on the day. */
    private static boolean lockedByOther(ClubServer.Call c, int memberId, int areaId, int trainerId, String date, int start, int end) {
        for (JsonNode l : locks(c)) {
            if (l.path("memberId").asInt() == memberId || !l.path("date").asText().equals(date)
                    || !(l.path("start").asInt() < end && start < l.path("end").asInt())) {
                continue;
            }
            if ((areaId > 0 && l.path("areaId").asInt() == areaId) || (trainerId > 0 && l.path("trainerId").asInt() == trainerId)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the reservation's span is free of other bookings and of other members' locks. */
    private static boolean free(ClubServer.Call c, JsonNode r, int memberId) {
        String date = r.path("reservationDate").asText();
        int start = minutes(r.path("reservationStartTime").asText());
        int end = minutes(r.path("reservationEndTime").asText());
        int areaId = r.path("areaId").asInt();
        int trainerId = trainerOf(r);
        return booking(c, r.path("reservationId").asInt(), areaId, trainerId, date, start, end) == null
                && !lockedByOther(c, memberId, areaId, trainerId, date, start, end);
    }

    /** A stored reservation as the app reads it; editable for the member who made it. */
    private static ObjectNode reservationView(JsonNode r, int memberId) {
        ObjectNode view = r.deepCopy();
        view.remove("memberId");
        view.put("editable", r.path("memberId").asInt() == memberId);
        return view;
    }

    private static ObjectNode slot(ClubServer.Call c, int areaId, int trainerId, String date, int start, int length, int position, int memberId) {
        ObjectNode slot = ClubServer.JSON.createObjectNode();
        JsonNode booked = booking(c, 0, areaId, trainerId, date, start, start + length);
        slot.put("slotType", booked == null ? 1 : 2);
        slot.put("startTime", time(start));
        slot.put("endTime", time(start + length));
        slot.put("position", position);
        slot.put("availability", lockedByOther(c, memberId, areaId, trainerId, date, start, start + length) ? "block" : "");
        slot.put("defaultSelection", false);
        if (booked != null) {
            slot.set("reservationActivities", reservationView(booked, memberId));
        }
        return slot;
    }

    /** The viewer's header, handed back with a client id for this viewer. */
    private static JsonNode header(JsonNode body) {
        ObjectNode header = body.path("sheetRequestHeader").isObject() ? (ObjectNode) body.path("sheetRequestHeader").deepCopy() : ClubServer.JSON.createObjectNode();
        header.put("moduleId", MODULE_ACTIVITIES);
        if (header.path("clientId").asInt() == 0) {
            header.put("clientId", 1000 + header.path("memberId").asInt());
        }
        return header;
    }

    private static ObjectNode sheetView(ClubServer.Call c) {
        ObjectNode a = stored(c, c.body.path("activityId").asInt());
        String date = c.body.path("date").asText();
        int memberId = memberOf(c.body);
        boolean trainers = c.body.path("requestForTrainerSheet").asBoolean();
        int length = a.path("slotMinutes").asInt();
        ObjectNode view = ClubServer.JSON.createObjectNode();
        view.set("activity", activityView(a));
        view.put("date", date);
        ArrayNode intervals = view.putArray("timeIntervals");
        ObjectNode slots = view.putObject("slotsMap");
        int position = 0;
        for (int start = minutes(a.path("openTime").asText()); start + length <= minutes(a.path("closeTime").asText()); start += length) {
            intervals.add(time(start));
            for (JsonNode row : a.path(trainers ? "trainers" : "activityAreas")) {
                int id = row.path(trainers ? "trainerId" : "areaId").asInt();
                slots.set(id + "_" + time(start), slot(c, trainers ? 0 : id, trainers ? id : 0, date, start, length, position, memberId));
            }
            position++;
        }
        view.set("sheetRequestHeader", header(c.body));
        return view;
    }

    private static ObjectNode activityOfArea(ClubServer.Call c, int areaId) {
        for (JsonNode a : c.club.path("activities")) {
            for (JsonNode area : a.path("activityAreas")) {
                if (area.path("areaId").asInt() == areaId) {
                    return (ObjectNode) a;
                }
            }
        }
        throw new ClubServer.Fail("Area not found.");
    }

    private static ArrayNode daySlots(ClubServer.Call c, ObjectNode a, int areaId, int trainerId, String date, int memberId) {
        ArrayNode list = ClubServer.JSON.createArrayNode();
        int length = a.path("slotMinutes").asInt();
        int position = 0;
        for (int start = minutes(a.path("openTime").asText()); start + length <= minutes(a.path("closeTime").asText()); start += length) {
            list.add(slot(c, areaId, trainerId, date, start, length, position++, memberId));
        }
        return list;
    }

    private static ObjectNode areaView(ClubServer.Call c) {
        int areaId = c.body.path("activityAreaId").asInt();
        ObjectNode a = activityOfArea(c, areaId);
        ObjectNode view = ClubServer.JSON.createObjectNode();
        for (JsonNode area : a.path("activityAreas")) {
            if (area.path("areaId").asInt() == areaId) {
                view.set("activityArea", area.deepCopy());
            }
        }
        view.put("date", c.body.path("date").asText());
        view.set("activitySlots", daySlots(c, a, areaId, 0, c.body.path("date").asText(), memberOf(c.body)));
        view.set("sheetRequestHeader", header(c.body));
        return view;
    }

    private static ObjectNode trainerView(ClubServer.Call c) {
        int trainerId = c.body.path("trainerId").asInt();
        for (JsonNode a : c.club.path("activities")) {
            for (JsonNode trainer : a.path("trainers")) {
                if (trainer.path("trainerId").asInt() == trainerId) {
                    ObjectNode view = ClubServer.JSON.createObjectNode();
                    view.set("activityTrainer", trainer.deepCopy());
                    view.set("activitySlots", daySlots(c, (ObjectNode) a, 0, trainerId, c.body.path("date").asText(), memberOf(c.body)));
                    view.set("sheetRequestHeader", header(c.body));
                    return view;
                }
            }
        }
        throw new ClubServer.Fail("Trainer not found.");
    }

    /** The activity's durations (minutes, at least the given least) that fit the day and are free. */
    private static ArrayNode durations(ClubServer.Call c, int least) {
        JsonNode r = c.body.path("reservationActivities");
        ObjectNode a = stored(c, r.path("activityId").asInt());
        String date = r.path("reservationDate").asText();
        int start = minutes(r.path("reservationStartTime").asText());
        int close = minutes(a.path("closeTime").asText());
        ArrayNode list = ClubServer.JSON.createArrayNode();
        for (JsonNode d : a.path("durations")) {
            int end = start + d.asInt();
            if (d.asInt() >= least && end <= close && booking(c, r.path("reservationId").asInt(), r.path("areaId").asInt(), trainerOf(r), date, start, end) == null) {
                list.add(d.asInt());
            }
        }
        return list;
    }

    private static ArrayNode trainerDurations(ClubServer.Call c) {
        JsonNode r = c.body.path("reservationActivities");
        int least = 0;
        for (JsonNode trainer : stored(c, r.path("activityId").asInt()).path("trainers")) {
            if (trainer.path("trainerId").asInt() == trainerOf(r)) {
                least = trainer.path("interval").asInt();
            }
        }
        return durations(c, least);
    }

    private static ArrayNode freeTrainers(ClubServer.Call c) {
        JsonNode r = c.body.path("reservationActivities");
        String date = r.path("reservationDate").asText();
        int start = minutes(r.path("reservationStartTime").asText());
        int end = minutes(r.path("reservationEndTime").asText());
        ArrayNode list = ClubServer.JSON.createArrayNode();
        for (JsonNode trainer : stored(c, r.path("activityId").asInt()).path("trainers")) {
            if (booking(c, r.path("reservationId").asInt(), 0, trainer.path("trainerId").asInt(), date, start, end) == null) {
                list.add(trainer.deepCopy());
            }
        }
        return list;
    }

    private static ArrayNode freeAreas(ClubServer.Call c) {
        JsonNode r = c.body.path("reservationActivities");
        String date = r.path("reservationDate").asText();
        int start = minutes(r.path("reservationStartTime").asText());
        int end = minutes(r.path("reservationEndTime").asText());
        ArrayNode list = ClubServer.JSON.createArrayNode();
        for (JsonNode area : stored(c, r.path("activityId").asInt()).path("activityAreas")) {
            if (booking(c, r.path("reservationId").asInt(), area.path("areaId").asInt(), 0, date, start, end) == null) {
                list.add(area.deepCopy());
            }
        }
        return list;
    }

    /** The area's equipment with what the reservations overlapping the span have taken left out. */
    private static ArrayNode equipment(ClubServer.Call c) {
        int areaId = c.body.path("areaId").asInt();
        String date = c.body.path("date").asText();
        int start = minutes(c.body.path("startTime").asText());
        int end = c.body.hasNonNull("endTime") ? minutes(c.body.path("endTime").asText()) : start + 1;
        ArrayNode types = activityOfArea(c, areaId).path("equipment").deepCopy();
        for (JsonNode type : types) {
            for (JsonNode resource : type.path("resources")) {
                int taken = 0;
                for (JsonNode r : reservations(c)) {
                    if (r.path("areaId").asInt() == areaId && overlaps(r, date, start, end)) {
                        for (JsonNode player : r.path("players")) {
                            if (player.path("resource").path("resourceId").asInt() == resource.path("resourceId").asInt()) {
                                taken++;
                            }
                        }
                    }
                }
                ((ObjectNode) resource).put("availableCount", resource.path("availableCount").asInt() - taken);
            }
        }
        return types;
    }

    /**
     * Stores the reservation (or changes the member's stored one it names) when its span is free;
     * a taken slot is refused with message type 2. The member's locks go with it.
     */
    private static Object reserve(ClubServer.Call c) {
        JsonNode r = c.body.path("reservationActivities");
        int memberId = memberOf(c.body);
        ObjectNode answer = ClubServer.JSON.createObjectNode();
        if (r.path("players").size() == 0) {
            answer.put("messageType", 2);
            answer.put("message", "Please add at least one player.");
            return answer;
        }
        if (!free(c, r, memberId)) {
            answer.put("messageType", 2);
            answer.put("message", SLOT_TAKEN);
            return answer;
        }
        ObjectNode saved = ClubServer.JSON.createObjectNode();
        int reservationId = r.path("reservationId").asInt();
        if (reservationId > 0) {
            ObjectNode old = reservation(c, reservationId);
            if (old.path("memberId").asInt() != memberId) {
                throw new ClubServer.Fail("This reservation can't be changed.");
            }
            remove(c, reservationId);
            pushSlot(c, old, "delete");
        } else {
            reservationId = c.club.path("activityNextId").asInt(5001);
            c.club.put("activityNextId", reservationId + 1);
        }
        saved.put("reservationId", reservationId);
        saved.put("memberId", memberId);
        saved.put("activityId", r.path("activityId").asInt());
        saved.put("areaId", r.path("areaId").asInt());
        saved.put("reservationDate", r.path("reservationDate").asText());
        saved.put("reservationStartTime", r.path("reservationStartTime").asText());
        saved.put("reservationEndTime", r.path("reservationEndTime").asText());
        saved.put("reservationOwnerName", r.path("reservationOwnerName").asText());
        saved.put("lookingForPartner", r.path("lookingForPartner").asBoolean());
        if (trainerOf(r) > 0) {
            ObjectNode trainer = saved.putObject("trainer");
            trainer.put("trainerId", trainerOf(r));
            trainer.put("trainerName", r.path("trainer").path("trainerName").asText());
            trainer.put("startTime", r.path("reservationStartTime").asText());
            trainer.put("endTime", r.path("reservationEndTime").asText());
        }
        ArrayNode players = saved.putArray("players");
        for (JsonNode p : r.path("players")) {
            ObjectNode player = players.addObject();
            player.put("referenceId", p.path("referenceId").asInt());
            player.put("displayName", p.path("displayName").asText());
            if (p.path("resource").isObject()) {
                player.set("resource", p.path("resource").deepCopy());
            }
        }
        reservations(c).add(saved);
        releaseLocks(c, memberId);
        pushSlot(c, saved, "add");
        answer.put("messageType", 0);
        answer.put("message", RESERVED);
        return new ClubServer.Reply(RESERVED, answer);
    }

    private static ObjectNode reservation(ClubServer.Call c, int reservationId) {
        for (JsonNode r : reservations(c)) {
            if (r.path("reservationId").asInt() == reservationId) {
                return (ObjectNode) r;
            }
        }
        throw new ClubServer.Fail("Reservation not found.");
    }

    private static void remove(ClubServer.Call c, int reservationId) {
        for (Iterator<JsonNode> it = reservations(c).elements(); it.hasNext(); ) {
            if (it.next().path("reservationId").asInt() == reservationId) {
                it.remove();
            }
        }
    }

    private static ObjectNode reservationById(ClubServer.Call c) {
        return reservationView(reservation(c, Integer.parseInt(c.param("reservationId"))), Integer.parseInt(c.param("memberId")));
    }

    private static Object cancel(ClubServer.Call c) {
        int reservationId = c.body.path("reservationActivities").path("reservationId").asInt();
        ObjectNode r = reservation(c, reservationId);
        if (r.path("memberId").asInt() != memberOf(c.body)) {
            throw new ClubServer.Fail("This reservation can't be cancelled.");
        }
        remove(c, reservationId);
        pushSlot(c, r, "delete");
        ObjectNode popup = ClubServer.JSON.createObjectNode();
        popup.put("messageType", 0);
        popup.putArray("messages");
        return new ClubServer.Reply(CANCELLED, popup);
    }

    /** The lock calls' slot, when the request is the activities module's; otherwise the next route's. */
    private static JsonNode activitiesModule(ClubServer.Call c) {
        JsonNode held = c.body.path("reservation");
        if (held.path("moduleId").asInt() != MODULE_ACTIVITIES) {
            throw new ClubServer.Next();
        }
        return held;
    }

    private static Object lockAvailable(ClubServer.Call c) {
        JsonNode held = activitiesModule(c);
        int memberId = memberOf(c.body);
        String date = held.path("reservationDate").asText();
        int start = minutes(held.path("startTime").asText());
        int end = held.hasNonNull("endTime") ? minutes(held.path("endTime").asText()) : start + 1;
        int areaId = held.path("referenceId").asInt();
        int trainerId = held.path("trainerId").asInt();
        if (booking(c, held.path("reservationId").asInt(), areaId, trainerId, date, start, end) != null
                || lockedByOther(c, memberId, areaId, trainerId, date, start, end)) {
            return new ClubServer.Reply(SLOT_TAKEN, false);
        }
        return true;
    }

    private static Object lock(ClubServer.Call c) {
        JsonNode held = activitiesModule(c);
        ObjectNode lock = locks(c).addObject();
        lock.put("memberId", memberOf(c.body));
        lock.put("areaId", held.path("referenceId").asInt());
        lock.put("trainerId", held.path("trainerId").asInt());
        lock.put("date", held.path("reservationDate").asText());
        int start = minutes(held.path("startTime").asText());
        lock.put("start", start);
        lock.put("end", held.hasNonNull("endTime") ? minutes(held.path("endTime").asText()) : start + 1);
        pushSlot(c, lock.path("areaId").asInt(), lock.path("date").asText(), start, lock.path("end").asInt(), "block");
        return true;
    }

    /** Lets go of the member's locks: an activity reservation's, or a module 210 slot's. */
    private static Object unlock(ClubServer.Call c) {
        if (!c.body.has("reservationActivities")) {
            activitiesModule(c);
        }
        releaseLocks(c, memberOf(c.body));
        return true;
    }

    private static void releaseLocks(ClubServer.Call c, int memberId) {
        for (Iterator<JsonNode> it = locks(c).elements(); it.hasNext(); ) {
            JsonNode lock = it.next();
            if (lock.path("memberId").asInt() == memberId) {
                it.remove();
                pushSlot(c, lock.path("areaId").asInt(), lock.path("date").asText(), lock.path("start").asInt(), lock.path("end").asInt(), "unblock");
            }
        }
    }
}
