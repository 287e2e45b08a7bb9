// Stand-in for the club server's concierge request routes: the request areas and types, the
// member's service requests, and a new request, which is stored (status Open) and then listed.
// Answered from the ClubServer store (seed-calendar.json).
package com.normevo.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

final class ConciergeRoutes {

    private ConciergeRoutes() {
    }

    static void register(ClubServer s) {
        s.get("clubs/{club}/concierge-request/get-request-area", c -> c.club.path("requestAreas"));
        s.post("clubs/{club}/concierge-request/get-request-types", c -> c.club.path("requestTypes"));
        s.post("clubs/{club}/concierge-request/get-request-list", ConciergeRoutes::requests);
        s.post("clubs/{club}/concierge-request/create-service-request", ConciergeRoutes::create);
    }

    /** The member's requests, newest first. */
    private static ArrayNode requests(ClubServer.Call c) {
        int memberId = c.body.path("memberId").asInt();
        ArrayNode list = ClubServer.JSON.createArrayNode();
        for (JsonNode r : c.club.path("serviceRequests")) {
            if (r.path("memberId").asInt() == memberId) {
                list.insert(0, r);
            }
        }
        return list;
    }

    /** Stores the request of the member; an area, a type and a text are needed. */
    private static String create(ClubServer.Call c) {
        JsonNode body = c.body;
        if (body.path("requestArea").path("requestAreaId").asInt() <= 0) {
            throw new ClubServer.Fail("Please select a request area.");
        }
        if (body.path("requestType").path("requestTypeId").asInt() <= 0) {
            throw new ClubServer.Fail("Please select a request type.");
        }
        if (body.path("requestedText").asText("").trim().isEmpty()) {
            throw new ClubServer.Fail("Please describe your request.");
        }
        ObjectNode request = body.deepCopy();
        request.put("lifeCycleStatusText", "Open");
        c.club.withArray("serviceRequests").add(request);
        return "Your request has been sent to the concierge.";
    }
}
