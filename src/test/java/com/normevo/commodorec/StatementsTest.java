/*
 * Checks the statements and payments screens after a real sign-in under Robolectric, on a screen
 * tall enough to lay out a whole list. Each test signs in through AppRun.signedIn and most open
 * the screen through openStatements. Each test then checks two things: the texts shown, and the
 * server's JSON for account 2001 of DEMO2, where balance and instruments show whether a payment or
 * a card actually reached the server. Pop-up lists (payment instruments, card expiry) are reached
 * through Robolectric's latest popup window, because they are not part of the activity's view
 * tree. The app is stopped after each test.
 */
package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;


import com.fasterxml.jackson.databind.JsonNode;
import com.normevo.commodorec.fragments.PdfPageFragment;
import com.normevo.commodorec.fragments.statements.AddNewCreditCardFragment;
import com.normevo.commodorec.fragments.statements.TransactionDetailsFragment;
import com.normevo.commodorec.fragments.statements.creditbook.MemberCreditBookFragment;
import com.normevo.commodorec.fragments.user.MyAccountsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/**
 * Statements and payments (menu id 3): recent activity, monthly statements and their PDF, a
 * transaction's detail, paying what is due and the credit book, from sign-in against the
 * stand-in server. The screen is tall enough to lay out a whole statement list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class StatementsTest {
    private AppRun app;

    /** Signs in to the new-design club and opens Statements from the menu. */
    private void openStatements() {
        app = AppRun.signedIn("DEMO2", "dana.lind@lakeside.example", "lakeside-2001");
        app.tap("Menu");
        ((EditText) app.activity.findViewById(R.id.edtSearchMenu)).setText("statements");
        app.idle();
        app.tap("Statements");
        assertTrue(app.screen() instanceof MyAccountsFragment);
        // The latest statement comes in after the statement dates.
        app.idleUntilShown(List.of("Statement Date: Nov 30 2026"));
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Reads the balance from the server's club JSON; Jackson's path gives a missing node when a
     * key is absent, and that reads as 0.0.
     */
    private double balance() {
        return app.server.club("DEMO2").path("accounts").path("2001").path("balance").asDouble();
    }

    @Test
    public void recentTabShowsActivityAndAmountDue() {
        openStatements();
        app.tap("Recent");
        List<String> texts = app.texts();
        // containsAll ignores order and repeats, so these tests only prove that each text is
        // somewhere on screen; $412.50 is the amount due that the pay tests start from.
        assertTrue(texts.containsAll(List.of("Balance Forward", "$250.00", "Dining - Harbour Grill", "$92.50", "Pro Shop", "Amount Due", "$412.50")));
        assertTrue(texts.containsAll(List.of("Member Minimum", "Dining Minimum", "Quarterly", "$137.50")));
    }

    @Test
    public void statementsTabShowsTheLatestStatementAndItsPdf() {
        // The statements tab is the one shown on opening, so no tab is tapped before reading it.
        openStatements();
        List<String> texts = app.texts();
        assertTrue(texts.containsAll(List.of("Statement Date: Nov 30 2026", "Monthly Dues", "$150.00", "Payment - Thank You")));
        // Tapping a month loads that statement's total in place, and PDF then opens its page as a
        // PdfPageFragment.
        app.tap("Oct 2026");
        assertTrue(app.texts().contains("$180.00"));
        app.tap("PDF");
        assertTrue(app.screen() instanceof PdfPageFragment);
        assertTrue(app.texts().contains("Statement Oct 31 2026"));
    }

    @Test
    public void transactionOpensItsDetail() {
        openStatements();
        app.tap("Recent");
        app.tap("Dining - Harbour Grill");
        assertTrue(app.screen() instanceof TransactionDetailsFragment);
        // The detail breaks the charge down: $85.00 plus $7.50 gives the $92.50 shown on the
        // Recent list.
        assertTrue(app.texts().containsAll(List.of("Charge Detail", "Member Account", "$85.00", "$7.50", "$92.50")));
    }

    @Test
    public void paymentAdjustmentAndCheckOpenTheirDetail() {
        openStatements();
        app.tap("Recent");
        app.tap("Payment - Checking ending 6789");
        assertTrue(app.screen() instanceof TransactionDetailsFragment);
        assertTrue(app.texts().containsAll(List.of("Payment Detail", "Dec 06 2026", "Checking ending 6789", "ACH-20261206", "$60.00")));
        // Back returns to the statements screen, and Recent is tapped again each time before the
        // next row is looked for.
        app.activity.onBackPressed();
        app.idle();
        app.tap("Recent");
        app.tap("Locker Fee Credit");
        assertTrue(app.screen() instanceof TransactionDetailsFragment);
        // Adjustments are credits and show with a leading minus.
        assertTrue(app.texts().containsAll(List.of("Adjustment Detail", "Dec 08 2026", "Locker closed for repairs in November", "-$15.00")));
        app.activity.onBackPressed();
        app.idle();
        app.tap("Recent");
        app.tap("Check #1207 - Harbour Grill");
        assertTrue(app.texts().containsAll(List.of("Check Detail", "#1207", "Club Sandwich", "$48.00", "Gratuity", "$9.00", "$75.00")));
    }

    @Test
    public void payTabPaysWhatIsDueAndTheBalanceShowsIt() {
        openStatements();
        app.tap("Pay");
        // The pay tab opens with the full amount due and the first stored instrument as the
        // source.
        assertTrue(app.texts().containsAll(List.of("Amount Due: $412.50", "Pay From: Visa ending 4242")));
        ((EditText) app.activity.findViewById(R.id.txtSecurityCode)).setText("123");
        app.tap("Make Payment");
        assertEquals("Success", app.dialogMessage());
        app.confirmDialog();
        // After a successful payment the server balance falls from $412.50 by the whole $412.50 to
        // 0.0, within a tolerance of 0.001.
        assertEquals(0.0, balance(), 0.001);
        assertTrue(app.texts().contains("You have no payment due."));
        app.tap("Recent");
        // The payment shows on Recent as -$412.50 against a $0.00 amount due.
        assertTrue(app.texts().containsAll(List.of("Payment - Visa ending 4242", "-$412.50", "Amount Due", "$0.00")));
    }

    @Test
    public void cardPaymentWithoutSecurityCodeIsNotSent() {
        openStatements();
        app.tap("Pay");
        app.tap("Make Payment");
        // Without a security code the field shows an error, and the unchanged server balance of
        // $412.50 shows that no payment was sent.
        assertEquals("Please enter security code", ((EditText) app.activity.findViewById(R.id.txtSecurityCode)).getError().toString());
        assertEquals(412.50, balance(), 0.001);
    }

    @Test
    public void creditBookListsTheMembersBooks() {
        openStatements();
        app.tap("Recent");
        app.tap("Credit Book Details");
        assertTrue(app.screen() instanceof MemberCreditBookFragment);
        // The credit book lists the member's books with their amounts, as a
        // MemberCreditBookFragment.
        assertTrue(app.texts().containsAll(List.of("Dana Lind", "Gift Certificate", "$60.00", "Pro Shop Credit")));
    }

    @Test
    public void creditBookShownAgainListsEachBookOnce() {
        // The classic design's side menu leads away from the credit book; back there, the books
        // are shown again.
        app = AppRun.signedIn("DEMO1", "1001", "harbour-1001");
        app.openMenu("Statements");
        app.tap("Recent");
        app.tap("Credit Book Details");
        app.openMenu("Tee Times");
        app.activity.onBackPressed();
        app.idle();
        assertTrue(app.screen() instanceof MemberCreditBookFragment);
        List<String> texts = app.texts();
        // A count of exactly one for each name proves that coming back does not add the books a
        // second time.
        assertEquals(1, Collections.frequency(texts, "Alice Hart"));
        assertEquals(1, Collections.frequency(texts, "Gift Certificate"));
    }

    /** On the pay tab: the payment instruments' list, then its last row, which adds a card. */
    private void openAddCard() {
        app.tap("Pay");
        // The instrument label opens a popup list whose last row is the entry that adds a card;
        // the item click is sent with no view and an id of 0.
        app.activity.findViewById(R.id.txtLblReceiveType).performClick();
        app.idle();
        ListView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listMenu);
        rows.performItemClick(null, rows.getCount() - 1, 0);
        app.idle();
        assertTrue(app.screen() instanceof AddNewCreditCardFragment);
    }

    @Test
    public void anAddedCardIsStoredAndPaysFromThere() {
        openStatements();
        openAddCard();
        ((EditText) app.activity.findViewById(R.id.txtCardNumber)).setText("5555 4444 3333 1111");
        ((EditText) app.activity.findViewById(R.id.txtSecurityCode)).setText("321");
        ((EditText) app.activity.findViewById(R.id.txtCardHolderName)).setText("Dana Lind");
        app.activity.findViewById(R.id.txtCardExpiration).performClick();
        app.idle();
        View expiry = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Picks the second row of both the month list and the year list; each pick is idled before
        // the next so the popup can update.
        for (int list : new int[]{R.id.listMonths, R.id.listYears}) {
            ((ListView) expiry.findViewById(list)).performItemClick(null, 1, 0);
            app.idle();
        }
        app.tap("Save");
        assertEquals("Success", app.dialogMessage());
        assertTrue(app.texts().contains("Pay From: Card ending 1111"));
        // The server held two instruments, so the saved card is the third, at index 2, and the pay
        // tab now pays from it.
        assertEquals("Card ending 1111", instruments().get(2).path("instrumentName").asText());
    }

    @Test
    public void aCardWithoutNumberIsNotSent() {
        openStatements();
        openAddCard();
        app.tap("Save");
        assertEquals("Please enter card number", ((EditText) app.activity.findViewById(R.id.txtCardNumber)).getError().toString());
        // An empty save stops at the card-number error, and the server keeps its two instruments.
        assertEquals(2, instruments().size());
    }

    private JsonNode instruments() {
        // The server's stored payment instruments for account 2001 of DEMO2, read as a JSON array.
        return app.server.club("DEMO2").path("accounts").path("2001").path("instruments");
    }
}
