// Stand-in for the outside services of the web-pages area: the club's help desk (the ticketing
// service the app files "Report a problem" tickets with, POST {freshdeskURL}/api/v2/tickets with
// Basic key:password), and the club's documents the web pages link to. Tickets are stored in the
// ClubServer store under "tickets" and can be read back there. At start it gives each club's
// directory entry the help-desk address and credentials of seed-web.json ("helpDesk"; its
// freshdeskURL is relative to this server's own base URL), puts the AI assistant's access token
// ("assistant") in the club's settings, and adds the area's menu items ("webMenuItems") to the
// club's last menu category. The AI service itself is not stood in: the app never points the
// API.AI SDK anywhere but its default service.
package com.normevo.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class WebRoutes {

    private WebRoutes() {
    }

    static void register(ClubServer s) {
        for (JsonNode club : s.store().path("clubs")) {
            JsonNode helpDesk = club.path("helpDesk");
            if (helpDesk.isObject()) {
                ObjectNode client = (ObjectNode) club.path("client");
                client.put("freshdeskURL", s.url() + helpDesk.path("freshdeskURL").asText(""));
                client.put("freshdeskAPIKey", helpDesk.path("freshdeskAPIKey").asText());
                client.put("freshdeskAPIPassword", helpDesk.path("freshdeskAPIPassword").asText());
            }
            if (club.path("assistant").has("clientAccessToken") && club.path("settings").isObject()) {
                ((ObjectNode) club.path("settings")).set("clientAccessToken", club.path("assistant").path("clientAccessToken"));
            }
            JsonNode categories = club.path("menuCategories");
            if (club.path("webMenuItems").isArray() && categories.size() > 0) {
                ((ArrayNode) categories.get(categories.size() - 1).path("menuItems")).addAll((ArrayNode) club.path("webMenuItems"));
            }
        }
        s.post("api/v2/tickets", WebRoutes::fileTicket);
        s.get("clubs/{club}/documents/{name}", WebRoutes::document);
    }

    /**
     * Stores the ticket for the club whose help-desk credentials the Basic header carries; an
     * unknown or missing key is refused (401), a ticket without subject or description is not
     * taken (400).
     */
    private static Object fileTicket(ClubServer.Call c) {
        ObjectNode club = clubByCredentials(c.server, c.header("Authorization"));
        if (club == null) {
            throw new ClubServer.Status(401);
        }
        if (c.body.path("subject").asText("").isEmpty() || c.body.path("description").asText("").isEmpty()) {
            throw new ClubServer.Status(400);
        }
        ObjectNode store = c.server.store();
        ArrayNode tickets = store.has("tickets") ? (ArrayNode) store.get("tickets") : store.putArray("tickets");
        ObjectNode ticket = c.body.deepCopy();
        ticket.put("id", tickets.size() + 1);
        ticket.put("club", club.path("client").path("uniqueId").asText());
        tickets.add(ticket);
        return ticket;
    }

    private static ObjectNode clubByCredentials(ClubServer s, String header) {
        if (header == null || !header.startsWith("Basic ")) {
            return null;
        }
        String credentials;
        try {
            credentials = new String(Base64.getDecoder().decode(header.substring(6)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        for (JsonNode club : s.store().path("clubs")) {
            JsonNode helpDesk = club.path("helpDesk");
            if (helpDesk.isObject() && credentials.equals(helpDesk.path("freshdeskAPIKey").asText() + ":" + helpDesk.path("freshdeskAPIPassword").asText())) {
                return (ObjectNode) club;
            }
        }
        return null;
    }

    /** A club document (a PDF written by hand, one page per entry of its "pages"); counts downloads. */
    private static Object document(ClubServer.Call c) {
        JsonNode doc = c.club.path("documents").path(c.param("name"));
        if (!doc.isObject()) {
            throw new ClubServer.Status(404);
        }
        ((ObjectNode) doc).put("downloads", doc.path("downloads").asInt(0) + 1);
        throw new ClubServer.Raw("application/pdf", pdf(doc.path("pages")));
    }

    /** A plain PDF with one page per text, each showing its text. */
    static byte[] pdf(JsonNode pages) {
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        java.util.List<Integer> offsets = new java.util.ArrayList<>();
        int count = Math.max(1, pages.size());
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < count; i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        String[] objects = new String[3 + 2 * count];
        objects[0] = "<< /Type /Catalog /Pages 2 0 R >>";
        objects[1] = "<< /Type /Pages /Kids [" + kids + "] /Count " + count + " >>";
        objects[2] = "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>";
        for (int i = 0; i < count; i++) {
            String text = pages.path(i).asText("").replaceAll("[()\\\\]", "");
            String content = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
            objects[3 + 2 * i] = "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * i) + " 0 R >>";
            objects[4 + 2 * i] = "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream";
        }
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
