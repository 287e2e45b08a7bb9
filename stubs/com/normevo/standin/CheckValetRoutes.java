// Stand-in for the club server's open-check (POS) and valet parking routes: the member's open
// checks from seed-checks.json, where a payment with its tip closes the check; and the member's
// valet request, stored when made, whose status (1 requested, 2 arrived) the valet stand records
// in the store, with the member's rating of the service.
package com.normevo.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class CheckValetRoutes {

    private CheckValetRoutes() {
    }

    static void register(ClubServer s) {
        s.post("clubs/{club}/pos/get-member-checks", CheckValetRoutes::memberChecks);
        s.post("clubs/{club}/pos/do-check-payment", CheckValetRoutes::payCheck);
        s.post("clubs/{club}/valet-parking/add-request", CheckValetRoutes::addRequest);
        s.get("clubs/{club}/valet-parking/get-status/{memberId}", CheckValetRoutes::status);
        s.post("clubs/{club}/valet-parking/add-member-experience", CheckValetRoutes::addExperience);
    }

    private static ArrayNode checks(ClubServer.Call c, String memberId) {
        JsonNode checks = c.club.path("openChecks").get(memberId);
        return checks instanceof ArrayNode ? (ArrayNode) checks : ClubServer.JSON.createArrayNode();
    }

    /** Whether the member has a check still open (the home's check dot). */
    static boolean hasOpenCheck(ObjectNode club, String memberId) {
        for (JsonNode check : club.path("openChecks").path(memberId)) {
            if (check.path("isOpen").asBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** The member's checks that are still open at the site asked for. */
    private static ArrayNode memberChecks(ClubServer.Call c) {
        ArrayNode open = ClubServer.JSON.createArrayNode();
        for (JsonNode check : checks(c, c.body.path("memberId").asText())) {
            if (check.path("isOpen").asBoolean() && check.path("siteId").asInt(1) == c.body.path("siteId").asInt(1)) {
                open.add(check);
            }
        }
        return open;
    }

    /**
     * Pays the open check the feedback names: records the tip and the paid amount and closes the
     * check. A negative tip or a check that is not open is refused.
     */
    private static boolean payCheck(ClubServer.Call c) {
        int checkId = c.body.path("surveyFeedback").path("referenceId").asInt();
        double tip = c.body.path("tip").asDouble();
        if (tip < 0) {
            throw new ClubServer.Fail("The tip is not valid.");
        }
        for (JsonNode check : checks(c, c.body.path("memberId").asText())) {
            if (check.path("checkId").asInt() == checkId && check.path("isOpen").asBoolean()) {
                ObjectNode paid = (ObjectNode) check;
                paid.put("tip", tip);
                paid.put("paidAmount", Math.round((check.path("grandTotal").asDouble() + tip) * 100) / 100.0);
                paid.put("isOpen", false);
                paid.set("feedback", c.body.path("surveyFeedback"));
                return true;
            }
        }
        throw new ClubServer.Fail("This check is not open.");
    }

    private static ObjectNode requests(ClubServer.Call c) {
        return c.club.has("valetRequests") ? (ObjectNode) c.club.get("valetRequests") : c.club.putObject("valetRequests");
    }

    /** Stores the member's request for the car with the ticket number; one open request at a time. */
    private static boolean addRequest(ClubServer.Call c) {
        String receiptNo = c.body.path("receiptNo").asText("").trim();
        if (receiptNo.isEmpty()) {
            throw new ClubServer.Fail("Please enter the ticket number.");
        }
        String memberId = c.body.path("memberId").asText();
        JsonNode current = requests(c).get(memberId);
        if (current != null && current.path("status").asInt() != 0) {
            throw new ClubServer.Fail("Your car is already requested.");
        }
        ObjectNode request = requests(c).putObject(memberId);
        request.put("valetParkingRequestId", c.club.path("valetRequestsMade").asInt() + 1);
        c.club.put("valetRequestsMade", request.path("valetParkingRequestId").asInt());
        request.put("memberId", Integer.parseInt(memberId));
        request.put("receiptNo", receiptNo);
        request.put("status", 1);
        request.put("requestTime", new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(new Date()));
        request.put("feedbackSubmitted", false);
        return true;
    }

    /** The member's current request; refused when there is none. */
    private static JsonNode status(ClubServer.Call c) {
        JsonNode request = requests(c).get(c.param("memberId"));
        if (request == null || request.path("status").asInt() == 0) {
            throw new ClubServer.Fail("No valet request.");
        }
        return request;
    }

    /** Stores the member's rating of the request the feedback names. */
    private static boolean addExperience(ClubServer.Call c) {
        int requestId = c.body.path("referenceId").asInt();
        for (JsonNode request : requests(c)) {
            if (request.path("valetParkingRequestId").asInt() == requestId) {
                ObjectNode rated = (ObjectNode) request;
                rated.put("feedbackSubmitted", true);
                rated.set("remarks", c.body.path("remarks"));
                rated.set("comments", c.body.path("comments"));
                return true;
            }
        }
        throw new ClubServer.Fail("No valet request to rate.");
    }

    /** The valet stand's part: the member's car has arrived at the door. */
    static void arrive(ObjectNode club, String memberId) {
        ObjectNode request = (ObjectNode) club.path("valetRequests").get(memberId);
        request.put("status", 2);
        request.put("arrivedTime", new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(new Date()));
    }
}
