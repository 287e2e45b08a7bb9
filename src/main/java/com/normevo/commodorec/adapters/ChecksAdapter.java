/*
 * Shows member checks as cards in a RecyclerView, each with its number, location, date, total,
 * paid amount, balance and two buttons. The holder constructor finds the views and applies fixed
 * theme styling once per inflated row. bind then fills the per-check text and calls manageButtons
 * and manageDetails, which restyle the buttons and the details card from the check's state on
 * every bind because holders are recycled. Both buttons carry the bound check as their tag and
 * share the single click listener passed in, so the caller can read the check from the clicked
 * view. Exceptions at each stage are caught and logged through Utilities.log instead of being
 * thrown.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.model.newdesign.openchecks.MemberCheck;
import com.normevo.commodorec.newdesign.front.check.CheckDetailsView;
import com.normevo.commodorec.theme.ThemeManager;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

public class ChecksAdapter extends RecyclerView.Adapter<ChecksAdapter.memberChecksHolder> {

    /**
     * The caller's list itself, so adapter positions match positions in that list.
     */
    ArrayList<MemberCheck> memberChecks;
    private final Context context;
    ThemeManager themeManager;
    private final View.OnClickListener onClickListener;

    /**
     * Returns null only when the list is null; an index outside the list still throws from
     * ArrayList.get.
     */
    public MemberCheck getItem(int position) {
        return memberChecks == null ? null : memberChecks.get(position);
    }

    public ChecksAdapter(ArrayList<MemberCheck> memberChecks, Context context, View.OnClickListener onClickListener) {
        this.memberChecks = memberChecks;
        this.context = context;
        this.onClickListener = onClickListener;
        // Read once here from BaseApplication, and every holder this adapter creates uses this
        // instance.
        this.themeManager = BaseApplication.themeManager;
    }


    @Override
    public int getItemCount() {
        return memberChecks.size();
    }

    @Override
    public void onBindViewHolder(memberChecksHolder holder, int position) {
        // Null entries skip binding, and a failure inside bind is logged, so one bad check does
        // not stop the list from drawing.
        MemberCheck check = memberChecks.get(position);
        if (check != null) {
            try {
                holder.bind(check);
            } catch (Exception exc) {
                Utilities.log(exc);
            }
        }
    }

    @Override
    public memberChecksHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row's layout params are
        // resolved and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_check, parent, false);
        return new memberChecksHolder(view);
    }

    /**
     * Inner (non-static) class so it can reach the adapter's context, theme manager and click
     * listener.
     */
    public class memberChecksHolder extends RecyclerView.ViewHolder {
        CardView cardViewParent, cardViewDetails;
        LinearLayout linContent1, linContent2, linContent3, linDetails;
        TextView txtCheckNo, lblTotal, txtTotalValue, txtDetails, lblPaid, txtPaid, txtDate, lblBalance,txtBalance;
        Button btnDetails, btnPayNow;

        public memberChecksHolder(View itemView) {
            super(itemView);

            try {
                cardViewParent = itemView.findViewById(R.id.cardViewParent);
                cardViewDetails = itemView.findViewById(R.id.cardViewDetails);
                linContent1 = itemView.findViewById(R.id.linContent1);
                linContent2 = itemView.findViewById(R.id.linContent2);
                linContent3 = itemView.findViewById(R.id.linContent3);
                linDetails = itemView.findViewById(R.id.linDetails);
                txtCheckNo = itemView.findViewById(R.id.txtCheckNo);
                lblTotal = itemView.findViewById(R.id.lblTotal);
                txtTotalValue = itemView.findViewById(R.id.txtTotalValue);
                txtDetails = itemView.findViewById(R.id.txtDetails);
                lblPaid = itemView.findViewById(R.id.lblPaid);
                txtPaid = itemView.findViewById(R.id.txtPaid);
                txtDate = itemView.findViewById(R.id.txtDate);
                lblBalance = itemView.findViewById(R.id.lblBalance);
                txtBalance = itemView.findViewById(R.id.txtBalance);
                btnDetails = itemView.findViewById(R.id.btnDetails);
                btnPayNow = itemView.findViewById(R.id.btnPayNow);


                // The check number gets heading size and bold; its color is set again below.
                themeManager.applyH2TextStyle(txtCheckNo);
                themeManager.applyBoldStyle(txtCheckNo);
                themeManager.applyBackgroundFontColor(txtCheckNo);


                // These button looks are only starting values; manageButtons and manageDetails set
                // them again on every bind.
                btnDetails.setBackground(Utilities.getDrawableForViews(context, R.drawable.shape_cornered_blue_filled_2));
                themeManager.applyB1TextStyle(btnDetails);
                themeManager.applyBackgroundFontColor(btnDetails);

                btnPayNow.setBackground(Utilities.getDrawableForViews(context, R.drawable.shape_cornered_parrot_filled_new));
                themeManager.applyB1TextStyle(btnPayNow);
                themeManager.applyCustomFontColor(btnPayNow, "#ffffff");

                // On txtCheckNo and btnDetails these fixed black colors come after the theme color
                // calls above, so they are the last colors set in the constructor.
                themeManager.applyCustomFontColor(txtBalance, "#000000");
                themeManager.applyCustomFontColor(txtCheckNo,"#000000");
                themeManager.applyCustomFontColor(txtDate,"#000000");
                themeManager.applyCustomFontColor(txtDetails,"#000000");
                themeManager.applyCustomFontColor(txtPaid,"#000000");
                themeManager.applyCustomFontColor(txtTotalValue,"#000000");
                themeManager.applyCustomFontColor(btnDetails,"#000000");
                themeManager.applyCustomFontColor(lblBalance,"#000000");
                themeManager.applyCustomFontColor(lblPaid,"#000000");
                themeManager.applyCustomFontColor(lblTotal,"#000000");


            } catch (Exception exc) {
                Utilities.log(exc);
            }
        }

        /**
         * Picks one of two button states by comparing paid and total in cents: paid 10.0 against
         * total 25.5 gives 1000 < 2550, so Pay Now shows; paid 25.5 gives 2550, not less, so Paid
         * shows.
         */
        private void manageButtons(MemberCheck check) {
            try {
                // Compared in whole cents: a rounding difference such as 10.1 against 10.099999
                // counts as paid, and only a paid amount below the total shows Pay Now.
                if (Math.round(check.getPaidAmount() * 100) < Math.round(check.getGrandTotal() * 100)) {
                    // Restyled here as well because a recycled holder may last have shown the Paid
                    // look.
                    btnPayNow.setBackground(Utilities.getDrawableForViews(context, R.drawable.shape_cornered_parrot_filled_new));
                    themeManager.applyB1TextStyle(btnPayNow);
                    themeManager.applyCustomFontColor(btnPayNow, "#ffffff");
                    btnPayNow.setText("Pay Now");
                    // The tag carries the check to the shared listener, which receives this button
                    // as its view.
                    btnPayNow.setTag(check);
                    btnPayNow.setOnClickListener(onClickListener);
                } else {
                    btnPayNow.setBackground(Utilities.getDrawableForViews(context, R.drawable.shape_cornered_blue_filled_2));
                    themeManager.applyB1TextStyle(btnPayNow);
                    themeManager.applyBackgroundFontColor(btnPayNow);
                    btnPayNow.setText("Paid");
                    // With no listener, a tap on Paid does nothing.
                    btnPayNow.setOnClickListener(null);
                }
            } catch (Exception exc) {
                Utilities.log(exc);
            }
        }

        /**
         * The details button gets the check and listener on every bind; its look and the details
         * card follow check.isDetails().
         */
        private void manageDetails(MemberCheck check) {
            try {
                btnDetails.setTag(check);
                btnDetails.setOnClickListener(onClickListener);

                if (check.isDetails()) {
                    // Cleared first so a recycled row never stacks a second details view; a new
                    // CheckDetailsView is built on each bind while details are shown.
                    linDetails.removeAllViews();
                    linDetails.addView(new CheckDetailsView(context, linDetails, check, BaseApplication.themeManager));
                    btnDetails.setBackground(Utilities.getDrawableForViews(context, R.drawable.shape_cornered_blue_filled_3));
                    themeManager.applyB1TextStyle(btnDetails);
                    themeManager.applyCustomFontColor(btnDetails, "#ffffff");
                    cardViewDetails.setVisibility(View.VISIBLE);
                } else {
                    btnDetails.setBackground(Utilities.getDrawableForViews(context, R.drawable.shape_cornered_blue_filled_2));
                    themeManager.applyB1TextStyle(btnDetails);
                    themeManager.applyCustomFontColor(btnDetails, "#000000");
                    // GONE hides the card and frees its space, so the row collapses.
                    cardViewDetails.setVisibility(View.GONE);
                }
            } catch (Exception exc) {
                Utilities.log(exc);
            }
        }

        /**
         * Sets the text fields first; manageButtons and manageDetails each have their own try, so
         * a failure in one still lets the other run.
         */
        public void bind(MemberCheck check) {
            try {
                // A display number of 42 becomes "#42".
                txtCheckNo.setText(new StringBuffer("#" + check.getCheckDisplayNumber()).toString());
                txtDetails.setText(check.getLocationName());
                // Converts the check date from the "MM/dd/yyyy" form to the "MMM dd yyyy" form for
                // display.
                txtDate.setText(Utilities.getFormattedDate(check.getCheckDate(), "MM/dd/yyyy", "MMM dd yyyy"));
                txtTotalValue.setText(Utilities.getCurrencyWithAmount(Double.toString(check.getGrandTotal())));
                txtPaid.setText(Utilities.getCurrencyWithAmount(Double.toString(check.getPaidAmount())));
                // Balance is total minus paid: total 25.5 and paid 10.0 give 15.5, passed as the
                // text "15.5" to the currency formatter.
                txtBalance.setText(Utilities.getCurrencyWithAmount(Double.toString(check.getGrandTotal() - check.getPaidAmount())));


                manageButtons(check);
                manageDetails(check);
            } catch (Exception exc) {
                Utilities.log(exc);
            }
        }
    }
}
