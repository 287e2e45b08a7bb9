package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.normevo.commodorec.dialogs.CheckPaymentDialog;
import com.normevo.commodorec.newdesign.front.check.CheckFragment;
import com.normevo.commodorec.newdesign.front.valetparking.ValetParkingFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Open checks and quick pay (home's check icon) and valet parking (menu id 124), from sign-in
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChecksValetTest {
    private AppRun app;

    private void signIn() {
        app = AppRun.signedIn("DEMO2", "dana.lind@lakeside.example", "lakeside-2001");
    }

    @After
    public void stop() {
        app.stop();
    }

    private JsonNode check(int checkId) {
        // Looks through member 2001's open checks by id; null if none has it.
        for (JsonNode check : app.server.club("DEMO2").path("openChecks").path("2001")) {
            if (check.path("checkId").asInt() == checkId) {
                return check;
            }
        }
        return null;
    }

    private JsonNode valetRequest() {
        // Read afresh on each call, so every assertion sees the server's latest state of the
        // request.
        return app.server.club("DEMO2").path("valetRequests").path("2001");
    }

    private void openValetParking() {
        signIn();
        app.tap("Menu");
        ((EditText) app.activity.findViewById(R.id.edtSearchMenu)).setText("valet");
        app.idle();
        // The menu item's text holds a line break, and tap matches whole texts exactly.
        app.tap("Valet\nParking");
        assertTrue(app.screen() instanceof ValetParkingFragment);
    }

    @Test
    public void paidCheckLeavesTheList() {
        signIn();
        app.activity.findViewById(R.id.imgCheck).performClick();
        app.idle();
        assertTrue(app.screen() instanceof CheckFragment);
        // Two open checks: #118 at Harbour Grill for $48.60 and #121 at Pool Bar.
        assertTrue(app.texts().containsAll(List.of("#118", "Harbour Grill", "$48.60", "#121", "Pool Bar")));
        app.tap("Pay Now");
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) app.activity).getSupportFragmentManager()
                .findFragmentByTag(CheckPaymentDialog.class.getSimpleName());
        View pay = dialog.getDialog().getWindow().getDecorView();
        assertTrue(AppRun.texts(pay).contains("Pay $48.60"));
        pay.findViewById(R.id.btnTip2).performClick();
        app.idle();
        // The second tip button fills in 8.75, and the total becomes 48.60 + 8.75 = 57.35.
        assertTrue(AppRun.texts(pay).containsAll(List.of("8.75", "Pay $57.35")));
        // With the picked tip erased, paying sends nothing and leaves the dialog open to fix it.
        EditText tip = pay.findViewById(R.id.edtTip);
        tip.setText("");
        pay.findViewById(R.id.btnPayNow).performClick();
        app.idle();
        assertTrue(dialog.getDialog() != null && dialog.getDialog().isShowing());
        assertTrue(check(7001).path("isOpen").asBoolean());
        tip.setText("8.75");
        pay.findViewById(R.id.btnPayNow).performClick();
        app.idle();
        assertEquals("Success", app.dialogMessage());
        // Paying closes check 7001, which is #118, on the server with its tip, so only #121 stays
        // listed.
        assertFalse(check(7001).path("isOpen").asBoolean());
        assertEquals(8.75, check(7001).path("tip").asDouble(), 0.001);
        assertFalse(app.texts().contains("#118"));
        assertTrue(app.texts().contains("#121"));
    }

    @Test
    public void aCheckPaidWithATipReadsPaid() {
        signIn();
        // The Pool Bar check ($21.60) was settled at the bar with a tip; the till has not closed it yet.
        ((ObjectNode) check(7002)).put("paidAmount", 25.0);
        app.activity.findViewById(R.id.imgCheck).performClick();
        app.idle();
        RecyclerView rows = app.activity.findViewById(R.id.recycleCheckView);
        assertEquals(2, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            String button = ((TextView) row.findViewById(R.id.btnPayNow)).getText().toString();
            // Only the #121 row, check 7002, whose paid amount of 25.00 is above its 21.60, should
            // read Paid.
            assertEquals(AppRun.texts(row).contains("#121") ? "Paid" : "Pay Now", button);
        }
    }

    @Test
    public void valetRequestStatusAndRating() {
        openValetParking();
        assertTrue(app.texts().contains("Bring My Car"));
        ((EditText) app.screen().requireView().findViewById(R.id.edtSearchMenu)).setText("T-4471");
        app.activity.findViewById(R.id.btnConfirm).performClick();
        app.idle();
        assertEquals("T-4471", valetRequest().path("receiptNo").asText());
        // The server stores the receipt and sets the request's status to 1.
        assertEquals(1, valetRequest().path("status").asInt());
        app.confirmDialog();
        assertTrue(app.texts().contains("Car Requested"));
        app.server.valetArrives("DEMO2", 2001);
        // Pressing the same button again after valetArrives brings in the new status.
        app.activity.findViewById(R.id.btnConfirm).performClick();
        app.idle();
        assertTrue(app.texts().contains("Car Arrived"));
        app.activity.findViewById(R.id.imgHappy).performClick();
        ((EditText) app.activity.findViewById(R.id.edtComments)).setText("Quick and friendly");
        app.activity.findViewById(R.id.btnSubmitComments).performClick();
        app.idle();
        // The happy face is stored as the remark Good, next to the typed comments.
        assertEquals("Good", valetRequest().path("remarks").asText());
        assertEquals("Quick and friendly", valetRequest().path("comments").asText());
        assertTrue(valetRequest().path("feedbackSubmitted").asBoolean());
    }

    @Test
    public void ratingWithoutAChoiceIsNotSent() {
        openValetParking();
        ((EditText) app.screen().requireView().findViewById(R.id.edtSearchMenu)).setText("T-5000");
        app.activity.findViewById(R.id.btnConfirm).performClick();
        app.idle();
        app.confirmDialog();
        app.server.valetArrives("DEMO2", 2001);
        app.activity.findViewById(R.id.btnConfirm).performClick();
        app.idle();
        app.activity.findViewById(R.id.btnSubmitComments).performClick();
        app.idle();
        // Without a rating the app shows this message, and the server records no feedback.
        assertEquals("Please rate your experience.", app.dialogMessage());
        assertFalse(valetRequest().path("feedbackSubmitted").asBoolean());
    }
}
