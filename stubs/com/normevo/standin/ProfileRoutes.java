// Stand-in for the club server's member profile routes: the member's record (a signed-in member,
// one of the roster's or a dependant) and its edits, the picture, addresses (and which of their
// fields show), dependants, committees, school affiliations, employers and the lookup lists, from
// the ClubServer store (the members, and seed-profile.json: lists per club, records per memberId).
package com.normevo.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Iterator;
import java.util.List;

final class ProfileRoutes {

    private ProfileRoutes() {
    }

    static void register(ClubServer s) {
        s.get("clubs/{club}/member/get-member/{memberId}", ProfileRoutes::getMember);
        s.post("clubs/{club}/member/get-member", ProfileRoutes::getMemberByEncryptedId);
        s.put("clubs/{club}/member/update-member", c -> saveMember(c, c.body));
        s.post("clubs/{club}/member/save-member", c -> saveMember(c, c.body.path("member")));
        s.post("clubs/{club}/member/update-member-picture-image", ProfileRoutes::updatePicture);
        for (String[] lookup : new String[][]{{"lookup/get-prefixes-list", "prefixes"}, {"lookup/get-suffixes-list", "suffixes"},
                {"lookup/get-marital-statuses", "maritalStatuses"},
                {"lookup/get-occupations", "occupations"}, {"lookup/get-countries", "countries"},
                {"address/get-address-types", "addressTypes"}}) {
            s.get("clubs/{club}/" + lookup[0], c -> c.club.path(lookup[1]));
        }
        s.get("clubs/{club}/employer/get-all-employers/{memberId}", c -> c.club.path("employers"));
        s.post("clubs/{club}/employer/add-new-employer", c -> add(c, "employers", "employerId"));
        s.post("clubs/{club}/lookup/save-occupation", c -> add(c, "occupations", "id"));
        s.get("clubs/{club}/app-configuration/get-address-detail-properties/{memberId}/{contextId}", c -> c.club.path("addressDetailProperties"));
        s.get("clubs/{club}/address/get-addresses-with-pending-changes-context/{memberId}/{contextId}",
                c -> ofMember(c.club, "addresses", c.param("memberId")));
        s.post("clubs/{club}/address/save-address", ProfileRoutes::saveAddress);
        s.get("clubs/{club}/member/get-billing-address/{memberId}", ProfileRoutes::billingAddress);
        s.post("clubs/{club}/address/delete-address", ProfileRoutes::deleteAddress);
        s.get("clubs/{club}/member/get-dependents/{memberId}/{context}", c -> ofMember(c.club, "dependants", c.param("memberId")));
        s.post("clubs/{club}/member/delete-member-dependant", ProfileRoutes::deleteDependant);
        s.get("clubs/{club}/committee/get-committees-by-memberId/{memberId}", c -> ofMember(c.club, "committees", c.param("memberId")));
        s.get("clubs/{club}/member/get-school-affiliations-by-memberId/{memberId}",
                c -> ofMember(c.club, "schoolAffiliations", c.param("memberId")));
    }

    /** The stored member, as the profile shows it: no password or device. */
    private static Object getMember(ClubServer.Call c) {
        return getMember(c, member(c, c.param("memberId")));
    }

    /** The body is a member holding only its encryptedMemberId, as the sign-in answered it. */
    private static Object getMemberByEncryptedId(ClubServer.Call c) {
        String id = c.body.path("encryptedMemberId").asText();
        for (JsonNode m : c.club.path("members")) {
            if (m.path("encryptedMemberId").asText().equals(id)) {
                return getMember(c, (ObjectNode) m);
            }
        }
        throw new ClubServer.Fail("Member not found.");
    }

    /** A member of the club, of its roster or a member's dependant. */
    private static ObjectNode member(ClubServer.Call c, String memberId) {
        ObjectNode m = MemberRoutes.memberById(c.club, memberId);
        for (JsonNode r : c.club.path("rosterMembers")) {
            if (m == null && r.path("memberId").asText().equals(memberId)) {
                m = (ObjectNode) r;
            }
        }
        for (JsonNode list : c.club.path("dependants")) {
            int at = indexOf((ArrayNode) list, "memberId", memberId);
            if (m == null && at >= 0) {
                m = (ObjectNode) list.get(at);
            }
        }
        if (m == null) {
            throw new ClubServer.Fail("Member not found.");
        }
        return m;
    }

    /** Stores the sent fields of the member (sign-in fields stay) and answers the stored member. */
    private static Object saveMember(ClubServer.Call c, JsonNode sent) {
        ObjectNode m = member(c, sent.path("memberId").asText());
        Iterator<String> names = sent.fieldNames();
        while (names.hasNext()) {
            String name = names.next();
            if (!List.of("memberId", "memberNumber", "password", "primaryEmail", "encryptedMemberId",
                    "deviceUniqueId", "signedIn").contains(name)) {
                m.set(name, sent.get(name));
            }
        }
        return getMember(c, m);
    }

    private static Object getMember(ClubServer.Call c, ObjectNode m) {
        ObjectNode answer = MemberRoutes.named(m.deepCopy());
        answer.remove(List.of("password", "deviceUniqueId", "signedIn"));
        return answer;
    }

    /** Stores the sent picture (the base64 data URI the app sends) on the member. */
    private static Object updatePicture(ClubServer.Call c) {
        JsonNode sent = c.body.path("member");
        String data = sent.path("pictureImageBase64DataURI").asText("");
        if (!data.startsWith("data:image")) {
            throw new ClubServer.Fail("No picture sent.");
        }
        ObjectNode m = member(c, sent.path("memberId").asText());
        m.put("pictureImageBase64DataURI", data);
        ObjectNode picture = m.putObject("picture");
        picture.put("imageInfo", data);
        return getMember(c, m);
    }

    /** The club's list of this member under the key (addresses, dependants ...), kept in the store. */
    private static ArrayNode ofMember(ObjectNode club, String key, String memberId) {
        ObjectNode byMember = club.has(key) ? (ObjectNode) club.get(key) : club.putObject(key);
        return byMember.has(memberId) ? (ArrayNode) byMember.get(memberId) : byMember.putArray(memberId);
    }

    /** Adds the sent item to the club's list under the key with the next id. */
    private static Object add(ClubServer.Call c, String key, String idField) {
        String name = c.body.path("name").asText("").trim();
        if (name.isEmpty()) {
            throw new ClubServer.Fail("Name is required.");
        }
        ArrayNode list = c.club.has(key) ? (ArrayNode) c.club.get(key) : c.club.putArray(key);
        int id = 1;
        for (JsonNode item : list) {
            id = Math.max(id, item.path(idField).asInt() + 1);
        }
        ObjectNode item = list.addObject();
        item.put(idField, id);
        item.put("name", name);
        return item;
    }

    /** A new address (no addressId) is added with the next id, a known one replaced; answers the list. */
    private static Object saveAddress(ClubServer.Call c) {
        String memberId = c.body.path("requestHeader").path("memberId").asText();
        member(c, memberId);
        ObjectNode address = c.body.path("address").deepCopy();
        ArrayNode list = ofMember(c.club, "addresses", memberId);
        String id = address.path("addressId").asText("");
        if (id.isEmpty() || "null".equals(id)) {
            int next = 1;
            for (JsonNode a : list) {
                next = Math.max(next, a.path("addressId").asInt() + 1);
            }
            address.put("addressId", String.valueOf(next));
            list.add(address);
        } else {
            int at = indexOf(list, "addressId", id);
            if (at < 0) {
                throw new ClubServer.Fail("Address not found.");
            }
            list.set(at, address);
        }
        return list;
    }

    /** The member's first address is the one a new card is billed to. */
    private static Object billingAddress(ClubServer.Call c) {
        ArrayNode list = ofMember(c.club, "addresses", c.param("memberId"));
        if (list.isEmpty()) {
            throw new ClubServer.Fail("No billing address.");
        }
        return list.get(0);
    }

    private static Object deleteAddress(ClubServer.Call c) {
        String memberId = c.body.path("requestHeader").path("memberId").asText();
        ArrayNode list = ofMember(c.club, "addresses", memberId);
        int at = indexOf(list, "addressId", c.body.path("address").path("addressId").asText());
        if (at < 0) {
            throw new ClubServer.Fail("Address not found.");
        }
        list.remove(at);
        return list;
    }

    /** The app sends the dependant's memberId as the body. */
    private static Object deleteDependant(ClubServer.Call c) {
        String id = c.body.isValueNode() ? c.body.asText() : c.rawBody.trim();
        for (JsonNode list : c.club.path("dependants")) {
            int at = indexOf((ArrayNode) list, "memberId", id);
            if (at >= 0) {
                ((ArrayNode) list).remove(at);
                return true;
            }
        }
        throw new ClubServer.Fail("Dependant not found.");
    }

    private static int indexOf(ArrayNode list, String field, String value) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).path(field).asText().equals(value)) {
                return i;
            }
        }
        return -1;
    }
}
