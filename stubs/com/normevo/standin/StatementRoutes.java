// Stand-in for the club server's statement and payment routes: the member's account (balance,
// recent activity, monthly statements, due payments, payment instruments, credit books) from
// seed-statements.json, answered from the ClubServer store. A payment is recorded (on the date it
// is made for, with the surcharge it was priced with) among the recent activity and lowers the
// balance and the amounts due; a new card joins the instruments.
package com.normevo.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

final class StatementRoutes {

    private StatementRoutes() {
    }

    static void register(ClubServer s) {
        s.get("clubs/{club}/payment/get-payment-properties", c -> c.club.path("paymentProperties"));
        s.get("clubs/{club}/app-configuration/get-statement-properties/{contextId}", c -> c.club.path("statementProperties"));
        s.get("clubs/{club}/statement/get-recent-activity/{memberId}", StatementRoutes::recentActivity);
        s.get("clubs/{club}/statement/get-recent-minimums/{memberId}", c -> account(c, c.param("memberId")).path("minimums"));
        s.get("clubs/{club}/statement/get-statement-dates/{memberId}", StatementRoutes::statementDates);
        s.get("clubs/{club}/statement/get-statement/{memberId}/{statementDate}", StatementRoutes::statement);
        s.post("clubs/{club}/statement/get-statement-pdf-bytes", StatementRoutes::statementPdf);
        s.get("clubs/{club}/payment/get-due-payments/{memberId}", StatementRoutes::duePayments);
        s.get("clubs/{club}/payment/get-payment-instruments/{memberId}", c -> account(c, c.param("memberId")).path("instruments"));
        s.post("clubs/{club}/payment/process-addon", StatementRoutes::surcharges);
        s.post("clubs/{club}/payment/process-payment", StatementRoutes::processPayment);
        s.get("clubs/{club}/payment/get-credit-card-types/{memberId}", c -> c.club.path("creditCardTypes"));
        s.get("clubs/{club}/payment/get-bank-account-types", c -> c.club.path("bankAccountTypes"));
        s.post("clubs/{club}/payment/create-credit-card-account", c -> addInstrument(c, 1));
        s.post("clubs/{club}/payment/create-credit-card-eft-account", c -> addInstrument(c, 1));
        s.post("clubs/{club}/payment/create-ACH-eft-account", c -> addInstrument(c, 2));
        s.get("clubs/{club}/charges/get-charge/{referenceId}", StatementRoutes::charge);
        s.get("clubs/{club}/charges/get-adjustment/{referenceId}", c -> detail(c, "adjustments", "No adjustment found."));
        s.get("clubs/{club}/charges/get-finance-charge/{referenceId}", c -> detail(c, "financeCharges", "No finance charge found."));
        s.get("clubs/{club}/payment/get-payment/{referenceId}", c -> detail(c, "payments", "No payment found."));
        s.get("clubs/{club}/pos/get-check-detail/{referenceId}", c -> detail(c, "checkDetails", "No check found."));
        s.post("clubs/{club}/creditBook/get-credit-books", c -> account(c, c.body.path("memberId").asText()).path("creditBooks"));
    }

    /** The member's account in the store; refused when the member has none. */
    static ObjectNode account(ClubServer.Call c, String memberId) {
        JsonNode account = c.club.path("accounts").get(memberId);
        if (!(account instanceof ObjectNode)) {
            throw new ClubServer.Fail("No account found for this member.");
        }
        return (ObjectNode) account;
    }

    /** The recent activity: balance forward, the recent transactions and the amount due now. */
    private static ObjectNode recentActivity(ClubServer.Call c) {
        ObjectNode account = account(c, c.param("memberId"));
        ObjectNode recent = ClubServer.JSON.createObjectNode();
        recent.set("balanceForward", account.path("balanceForward"));
        recent.put("amountDue", account.path("balance").asDouble());
        recent.set("statementTransactions", account.path("recentTransactions").deepCopy());
        return recent;
    }

    /** The dates of the member's statements, newest first, each with its type. */
    private static ArrayNode statementDates(ClubServer.Call c) {
        ArrayNode dates = ClubServer.JSON.createArrayNode();
        for (JsonNode statement : account(c, c.param("memberId")).path("statements")) {
            ObjectNode date = dates.addObject();
            date.set("statementDate", statement.path("statementDate"));
            date.set("statementTypeId", statement.path("statementTypeId"));
        }
        return dates;
    }

    /** The statement of the given date (yyyy-MM-dd, as the app sends it). */
    private static JsonNode statement(ClubServer.Call c) throws Exception {
        return findStatement(c, c.param("memberId"), c.param("statementDate"));
    }

    private static JsonNode findStatement(ClubServer.Call c, String memberId, String date) throws Exception {
        for (JsonNode statement : account(c, memberId).path("statements")) {
            Date stored = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(statement.path("statementDate").asText());
            if (new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(stored).equals(date)) {
                return statement;
            }
        }
        throw new ClubServer.Fail("No statement for this date.");
    }

    /** The statement as a small PDF document, Base64-encoded. */
    private static String statementPdf(ClubServer.Call c) throws Exception {
        JsonNode statement = findStatement(c, c.body.path("memberId").asText(), c.body.path("statementDate").asText());
        String text = "Statement " + statement.path("statementDate").asText() + " amount due " + statement.path("amountDue").asText();
        String pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 100]>>endobj\n% " + text + "\ntrailer<</Root 1 0 R>>\n%%EOF\n";
        return Base64.getEncoder().encodeToString(pdf.getBytes(StandardCharsets.US_ASCII));
    }

    /** A charge of the club's ledger, by its reference id. */
    private static JsonNode charge(ClubServer.Call c) {
        JsonNode charge = c.club.path("charges").get(c.param("referenceId"));
        if (charge == null) {
            throw new ClubServer.Fail("No charge found.");
        }
        return charge;
    }

    /** A transaction's detail record (adjustment, finance charge, payment, check) by its reference id. */
    private static JsonNode detail(ClubServer.Call c, String records, String missing) {
        JsonNode detail = c.club.path(records).get(c.param("referenceId"));
        if (detail == null) {
            throw new ClubServer.Fail(missing);
        }
        return detail;
    }

    /** The payments still due (amount above zero). */
    private static ArrayNode duePayments(ClubServer.Call c) {
        ArrayNode due = ClubServer.JSON.createArrayNode();
        for (JsonNode payment : account(c, c.param("memberId")).path("duePayments")) {
            if (payment.path("amountDue").asDouble() > 0) {
                due.add(payment);
            }
        }
        return due;
    }

    private static JsonNode instrument(ObjectNode account, int instrumentId) {
        for (JsonNode instrument : account.path("instruments")) {
            if (instrument.path("paymentInstrumentId").asInt() == instrumentId && !instrument.path("section").asBoolean()) {
                return instrument;
            }
        }
        throw new ClubServer.Fail("Please select a valid payment method.");
    }

    /** The surcharge on an amount paid with the instrument: the club's rate (percent) for its type. */
    private static double addOn(ClubServer.Call c, JsonNode instrument, double amount) {
        return Math.round(amount * c.club.path("surchargeRates").path(instrument.path("typeId").asText()).asDouble(0)) / 100.0;
    }

    /** The surcharge of the chosen instrument's type on each payment (none when its rate is 0). */
    private static ObjectNode surcharges(ClubServer.Call c) {
        ObjectNode account = account(c, c.body.path("memberId").asText());
        JsonNode instrument = instrument(account, c.body.path("paymentInstrument").path("paymentInstrumentId").asInt());
        double rate = c.club.path("surchargeRates").path(instrument.path("typeId").asText()).asDouble(0);
        ObjectNode wrapper = ClubServer.JSON.createObjectNode();
        wrapper.set("payTo", c.club.path("settings").path("clubName"));
        ArrayNode charges = wrapper.putArray("recentCharges");
        if (rate > 0) {
            for (JsonNode payment : c.body.path("payments")) {
                ObjectNode charge = charges.addObject();
                charge.set("arAccountTypeName", payment.path("arAccountTypeName"));
                charge.put("inputPaymentAmount", payment.path("inputPaymentAmount").asDouble());
                charge.put("paymentAddOnTotal", addOn(c, instrument, payment.path("inputPaymentAmount").asDouble()));
                charge.set("amountDueDate", payment.path("amountDueDate"));
            }
        }
        return wrapper;
    }

    /**
     * Records the payment: each paid amount lowers its due payment and the balance, and shows in
     * the recent activity. A card payment needs its security code; an amount above what is due is
     * refused.
     */
    private static JsonNode processPayment(ClubServer.Call c) {
        ObjectNode account = account(c, c.body.path("memberId").asText());
        JsonNode instrument = instrument(account, c.body.path("paymentInstrument").path("paymentInstrumentId").asInt());
        if (instrument.path("typeId").asInt() != 2 && c.body.path("securityCode").asText("").isEmpty()) {
            throw new ClubServer.Fail("Security code is required for card payments.");
        }
        double total = 0;
        double surcharge = 0;
        for (JsonNode payment : c.body.path("payments")) {
            double amount = payment.path("inputPaymentAmount").asDouble();
            surcharge += addOn(c, instrument, amount);
            ObjectNode due = null;
            for (JsonNode d : account.path("duePayments")) {
                if (d.path("arAccountTypeId").asInt() == payment.path("arAccountTypeId").asInt()) {
                    due = (ObjectNode) d;
                }
            }
            if (due == null || amount <= 0 || amount > due.path("amountDue").asDouble() + 0.001) {
                throw new ClubServer.Fail("The payment amount is not valid.");
            }
            total += amount;
        }
        for (JsonNode payment : c.body.path("payments")) {
            for (JsonNode d : account.path("duePayments")) {
                if (d.path("arAccountTypeId").asInt() == payment.path("arAccountTypeId").asInt()) {
                    ((ObjectNode) d).put("amountDue", Math.round((d.path("amountDue").asDouble() - payment.path("inputPaymentAmount").asDouble()) * 100) / 100.0);
                }
            }
        }
        account.put("balance", Math.round((account.path("balance").asDouble() - total) * 100) / 100.0);
        ArrayNode recent = account.has("recentTransactions") ? (ArrayNode) account.get("recentTransactions") : account.putArray("recentTransactions");
        ObjectNode row = recent.addObject();
        row.put("referenceId", 9000 + recent.size());
        row.put("rowDisplayType", 4);
        row.put("transactionType", 4);
        String date = c.body.path("payments").path(0).path("paymentDate").asText("");
        row.put("transDesc1", date.isEmpty() ? c.server.today() : date);
        row.put("transDesc2", "Payment - " + instrument.path("instrumentName").asText());
        row.put("totalAmount", -total);
        ObjectNode detail = (c.club.has("payments") ? (ObjectNode) c.club.get("payments") : c.club.putObject("payments"))
                .putObject(row.path("referenceId").asText());
        detail.set("paymentDate", row.path("transDesc1"));
        detail.set("paymentMethod", instrument.path("instrumentName"));
        detail.put("referenceNumber", row.path("referenceId").asText());
        detail.put("amount", total);
        detail.put("paymentAddOnTotal", surcharge);
        ArrayNode payments = account.has("payments") ? (ArrayNode) account.get("payments") : account.putArray("payments");
        ObjectNode paid = payments.addObject();
        paid.put("amount", total);
        paid.set("paymentInstrumentId", instrument.path("paymentInstrumentId"));
        paid.set("paymentDate", row.path("transDesc1"));
        paid.put("paymentAddOnTotal", surcharge);
        return instrument;
    }

    /** Adds a card (type 1) or bank account (type 2) to the member's instruments; a bad number is refused. */
    private static JsonNode addInstrument(ClubServer.Call c, int typeId) {
        ObjectNode account = account(c, c.body.path("memberId").asText());
        JsonNode details = c.body.has("account") ? c.body.path("account") : c.body;
        String number = details.path("accountNumber").asText("").replaceAll("\\s", "");
        if (number.length() < 4 || !number.chars().allMatch(Character::isDigit)) {
            throw new ClubServer.Fail(typeId == 1 ? "Invalid card number." : "Invalid account number.");
        }
        ArrayNode instruments = (ArrayNode) account.path("instruments");
        int id = 1;
        for (JsonNode instrument : instruments) {
            id = Math.max(id, instrument.path("paymentInstrumentId").asInt() + 1);
        }
        ObjectNode instrument = instruments.addObject();
        instrument.put("paymentInstrumentId", id);
        instrument.put("instrumentName", (typeId == 1 ? "Card ending " : "Account ending ") + number.substring(number.length() - 4));
        instrument.put("typeId", typeId);
        instrument.put("section", false);
        instrument.put("saveForFutureUsage", c.body.path("saveForFutureUsage").asBoolean(true));
        return instrument;
    }
}
