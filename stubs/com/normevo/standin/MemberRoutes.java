// Stand-in for the club server's member sign-in routes (authenticate, the legacy validate-member,
// device id, sign-out), answered from the members of the ClubServer store. The DESede key the app
// encrypts passwords with comes from the setting the app's secret store reads (commodorec.nSkey,
// or COMMODOREC_N_SKEY): no key is written here.
package com.normevo.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class MemberRoutes {

    /** Constants.TYPE_EMAIL of the app: settings.loginVia for sign-in by email; else member number. */
    static final int TYPE_EMAIL = 1;
    static final String BAD_NUMBER = "Invalid member number or password.";
    static final String BAD_EMAIL = "Invalid email or password.";

    private MemberRoutes() {
    }

    static void register(ClubServer s) {
        for (JsonNode club : s.store().path("clubs")) {
            for (JsonNode m : club.path("members")) {
                ((ObjectNode) m).put("signedIn", false);
            }
        }
        s.post("clubs/{club}/member/authenticate", c -> signIn(c, true));
        s.post("clubs/{club}/member/validate-member", c -> signIn(c, false));
        s.post("clubs/{club}/member/update-device-unique-id", MemberRoutes::updateDeviceUniqueId);
        s.get("clubs/{club}/member/logout-from-app/{memberId}", MemberRoutes::logoutFromApp);
        s.get("clubs/{club}/member/logout/{memberDeviceId}", MemberRoutes::logoutDevice);
    }

    /** The app's password key, from the setting its secret store reads. */
    private static String nskey() {
        return setting("commodorec.nSkey", "COMMODOREC_N_SKEY");
    }

    /** Checks the sent name and password against the stored member; answers the member. */
    private static Object signIn(ClubServer.Call c, boolean encrypted) {
        boolean byEmail = c.club.path("settings").path("loginVia").asInt(0) == TYPE_EMAIL;
        String failure = byEmail ? BAD_EMAIL : BAD_NUMBER;
        String name = text(c.body, byEmail ? "primaryEmail" : "memberNumber");
        String sent = text(c.body, "password");
        if (name == null || sent == null) {
            throw new ClubServer.Fail(failure);
        }
        String password = encrypted ? decrypt(sent, nskey()) : sent;
        ObjectNode member = null;
        for (JsonNode m : c.club.path("members")) {
            String stored = m.path(byEmail ? "primaryEmail" : "memberNumber").asText();
            if (byEmail ? stored.equalsIgnoreCase(name.trim()) : stored.equals(name.trim())) {
                member = (ObjectNode) m;
                break;
            }
        }
        if (member == null || password == null || !password.equals(member.path("password").asText())) {
            throw new ClubServer.Fail(failure);
        }
        member.put("signedIn", true);
        c.club.put("lastSignIn", member.path("memberId").asInt());
        ObjectNode answer = named(member.deepCopy());
        answer.remove("signedIn");
        answer.put("password", sent);
        answer.set("deviceUniqueId", member.path("deviceUniqueId").isMissingNode()
                ? ClubServer.JSON.nullNode() : member.get("deviceUniqueId"));
        return answer;
    }

    /** The app sends the member id as it stores it: AES-encrypted with its stored-data key. */
    private static Object updateDeviceUniqueId(ClubServer.Call c) {
        String sent = text(c.body, "encryptedMemberId");
        String id = sent == null ? null : decryptStored(sent);
        for (JsonNode m : c.club.path("members")) {
            if (id != null && id.equals(m.path("encryptedMemberId").asText())) {
                JsonNode device = c.body.path("deviceUniqueId");
                ((ObjectNode) m).set("deviceUniqueId", device.isTextual() ? device : ClubServer.JSON.nullNode());
                return true;
            }
        }
        throw new ClubServer.Fail("Member not found.");
    }

    private static Object logoutFromApp(ClubServer.Call c) {
        ObjectNode member = memberById(c.club, c.param("memberId"));
        if (member == null) {
            throw new ClubServer.Fail("Member not found.");
        }
        signOut(member);
        return true;
    }

    /** Sign-out by device record (club "memberDevices": {memberDeviceId, memberId}), when one is kept. */
    private static Object logoutDevice(ClubServer.Call c) {
        for (JsonNode d : c.club.path("memberDevices")) {
            if (d.path("memberDeviceId").asText().equals(c.param("memberDeviceId"))) {
                ObjectNode member = memberById(c.club, d.path("memberId").asText());
                if (member != null) {
                    signOut(member);
                    return true;
                }
            }
        }
        throw new ClubServer.Fail("Device not found.");
    }

    private static void signOut(ObjectNode member) {
        member.put("signedIn", false);
        member.putNull("deviceUniqueId");
    }

    /** A member as answered: known online by its display name and reached at its primary email, unless it has its own. */
    static ObjectNode named(ObjectNode answer) {
        answer.put("onlineName", answer.path("onlineName").asText(answer.path("displayName").asText()));
        answer.put("email", answer.path("email").asText(answer.path("primaryEmail").asText()));
        return answer;
    }

    /** The stored member of this club with this memberId, or null. */
    static ObjectNode memberById(JsonNode club, String memberId) {
        if (club == null || memberId == null) {
            return null;
        }
        for (JsonNode m : club.path("members")) {
            if (m.path("memberId").asText().equals(memberId.trim())) {
                return (ObjectNode) m;
            }
        }
        return null;
    }

    private static String text(JsonNode body, String field) {
        JsonNode v = body.path(field);
        return v.isValueNode() && !v.isNull() && !v.asText().isEmpty() ? v.asText() : null;
    }

    /**
     * The app's EncDec encryption reversed: AES/CBC with the key and iv of the settings its secret
     * store reads (commodorec.newAesKey, commodorec.iv); the text as sent when they aren't set.
     */
    private static String decryptStored(String cipherText) {
        String key = setting("commodorec.newAesKey", "COMMODOREC_NEW_AES_KEY");
        String iv = setting("commodorec.iv", "COMMODOREC_IV");
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(key), "AES"),
                    new IvParameterSpec(Base64.getDecoder().decode(iv)));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(cipherText)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return cipherText;
        }
    }

    private static String setting(String property, String environment) {
        String value = System.getProperty(property);
        return value != null ? value : System.getenv(environment);
    }

    /** The app's EncryptionDecryption.encrypt reversed: Base64 (with line breaks) DESede/ECB; null if it fails. */
    private static String decrypt(String cipherText, String nskey) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(nskey), "DESede"));
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(cipherText));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
