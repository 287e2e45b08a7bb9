/*
 * Each row's display type, read by getItemViewType from the list, makes onCreateViewHolder choose
 * one of three holders, and onBindViewHolder then dispatches by holder class rather than by type.
 * Because RecyclerView reuses a holder for any row of the same view type, every bind sets texts,
 * theme and click state again instead of trusting the row's earlier contents. The transaction
 * list, the listener and the details flag are fixed at construction, and all three holders read
 * them through the outer instance. The club's date format is looked up on every transaction bind.
 */
package com.normevo.commodorec.viewbinders.recyclerviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.dao.statement.StatementTransaction;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * Adapter of the statement screens. Each row's display type picks its kind: a title (9), the
 * column headings (8) and the transactions (4) in three columns, and in two columns the balance
 * forward (10), the amount due (11), a minimum's label and value (12) and a section heading (13).
 * With details enabled a transaction row reports taps to the listener with the transaction as
 * its tag; a section heading with no value (the credit book heading) reports taps as well.
 */
public class StatementsRecyclerBinder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Receives the tapped row's layout as the view; on transaction rows its tag holds the
     * StatementTransaction.
     */
    private final View.OnClickListener listener;
    private final boolean detailsEnabled;
    private final BasePreferenceHelper prefHelper;
    /**
     * Kept as given and read on every count, type and bind call, so whoever changes it must also
     * notify the adapter.
     */
    private final ArrayList<StatementTransaction> statementTransactions;

    public StatementsRecyclerBinder(Context context, View.OnClickListener listener, boolean detailsEnabled,
                                    BasePreferenceHelper prefHelper, ArrayList<StatementTransaction> statementTransactions) {
        this.context = context;
        this.listener = listener;
        this.detailsEnabled = detailsEnabled;
        this.prefHelper = prefHelper;
        this.statementTransactions = statementTransactions;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItemViewType and the binds are never reached with it.
        return statementTransactions == null ? 0 : statementTransactions.size();
    }

    @Override
    public int getItemViewType(int position) {
        return statementTransactions.get(position).getRowDisplayType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // View types with no case of their own, including balance forward, amount due, minimum and
        // section heading, all get the two-column layout.
        switch (viewType) {
            case StatementTransaction.ROW_DISPLAY_TYPE_TITLE:
                return new TitleHolder(inflater.inflate(R.layout.list_item_credit_heading, parent, false));
            case StatementTransaction.ROW_DISPLAY_TYPE_TRANSACTION:
            case StatementTransaction.ROW_DISPLAY_TYPE_COLUMN_HEADINGS:
                // Column headings share the transaction layout, so one holder of this kind can be
                // reused for either row kind.
                return new ThreeSectionsHolder(inflater.inflate(R.layout.list_item_recent_three_sections, parent, false));
            default:
                return new TwoSectionsHolder(inflater.inflate(R.layout.list_item_recent_two_sections, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is logged and swallowed, so the list still scrolls, but that
        // row may keep texts or styling from an earlier bind.
        try {
            StatementTransaction statementTransaction = statementTransactions.get(position);
            if (holder instanceof TitleHolder) {
                ((TitleHolder) holder).bind(statementTransaction);
            } else if (holder instanceof ThreeSectionsHolder) {
                ((ThreeSectionsHolder) holder).bind(statementTransaction);
            } else {
                ((TwoSectionsHolder) holder).bind(statementTransaction);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * The club's short back office date format (for example MM/dd), or MM/dd when none is set.
     */
    private String getDateFormat() {
        // The custom format is used only when a back office date format is set; any null along the
        // chain falls back to MM/dd.
        if (prefHelper != null && prefHelper.getSettingsConfiguration() != null
                && prefHelper.getSettingsConfiguration().getBackOfficeDateFormat() != null) {
            return prefHelper.getSettingsConfiguration().getBackOfficeTrimmedDate();
        }
        return "MM/dd";
    }

    public class TitleHolder extends RecyclerView.ViewHolder {
        LinearLayout linSectionHeading;
        AnyTextView txtHeading;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            linSectionHeading = itemView.findViewById(R.id.linSectionHeading);
            txtHeading = itemView.findViewById(R.id.txtHeading);
            // The title row looks the same every time, so its theme is applied once here rather
            // than on each bind.
            BaseApplication.themeManager.applyPrimaryColor(linSectionHeading);
            BaseApplication.themeManager.applyH2TextStyle(txtHeading);
            BaseApplication.themeManager.applyPrimaryFontColor(txtHeading);
        }

        public void bind(StatementTransaction statementTransaction) {
            txtHeading.setText(statementTransaction.getTransDesc1());
        }
    }

    public class ThreeSectionsHolder extends RecyclerView.ViewHolder {
        LinearLayout linThreeSections;
        AnyTextView txtDate;
        AnyTextView txtDescription;
        AnyTextView txtAmount;

        public ThreeSectionsHolder(@NonNull View itemView) {
            super(itemView);
            linThreeSections = itemView.findViewById(R.id.linThreeSections);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            txtAmount = itemView.findViewById(R.id.txtAmount);
        }

        public void bind(StatementTransaction statementTransaction) {
            // Both branches set theme, tag, listener and clickable state, because a holder that
            // showed headings may next show a transaction, and the other way round.
            if (statementTransaction.getRowDisplayType() == StatementTransaction.ROW_DISPLAY_TYPE_COLUMN_HEADINGS) {
                txtDate.setText(statementTransaction.getTransDesc1());
                txtDescription.setText(statementTransaction.getTransDesc2());
                txtAmount.setText(statementTransaction.getTransDesc3());
                BaseApplication.themeManager.applySecondaryColor(linThreeSections);
                BaseApplication.themeManager.applyH2TextStyle(txtDate);
                BaseApplication.themeManager.applyH2TextStyle(txtDescription);
                BaseApplication.themeManager.applyH2TextStyle(txtAmount);
                BaseApplication.themeManager.applySecondaryFontColor(txtDate);
                BaseApplication.themeManager.applySecondaryFontColor(txtDescription);
                BaseApplication.themeManager.applySecondaryFontColor(txtAmount);
                // The tag is cleared so a listener never receives a heading row as a transaction.
                linThreeSections.setTag(null);
                linThreeSections.setOnClickListener(null);
                // setOnClickListener(null) leaves clickability as it was, so it is turned off
                // explicitly to undo an earlier transaction bind.
                linThreeSections.setClickable(false);
            } else {
                // The first description is parsed as month/day/four-digit-year and rewritten in
                // the club format; under the default MM/dd, a month/day/year value comes out as
                // just month/day. When the formatter gives null, the raw text is shown instead.
                String date = Utilities.getFormattedDate(statementTransaction.getTransDesc1(), "MM/dd/yyyy", getDateFormat());
                txtDate.setText(date != null ? date : statementTransaction.getTransDesc1());
                txtDescription.setText(statementTransaction.getTransDesc2());
                txtAmount.setText(Utilities.getCurrencyWithAmount(statementTransaction.getTotalAmount()));
                BaseApplication.themeManager.applyBackgroundColor(linThreeSections);
                BaseApplication.themeManager.applyB1TextStyle(txtDate);
                BaseApplication.themeManager.applyB1TextStyle(txtDescription);
                BaseApplication.themeManager.applyB1TextStyle(txtAmount);
                BaseApplication.themeManager.applyBackgroundFontColor(txtDate);
                BaseApplication.themeManager.applyBackgroundFontColor(txtDescription);
                BaseApplication.themeManager.applyBackgroundFontColor(txtAmount);
                // The tag is set even with details off, but the listener and clickability follow
                // detailsEnabled, so taps reach the listener only when details are enabled.
                linThreeSections.setTag(statementTransaction);
                linThreeSections.setOnClickListener(detailsEnabled ? listener : null);
                linThreeSections.setClickable(detailsEnabled);
            }
        }
    }

    public class TwoSectionsHolder extends RecyclerView.ViewHolder {
        LinearLayout linTopThreeH1;
        AnyTextView txtLabel;
        AnyTextView txtValue;

        public TwoSectionsHolder(@NonNull View itemView) {
            super(itemView);
            linTopThreeH1 = itemView.findViewById(R.id.linTopThreeH1);
            txtLabel = itemView.findViewById(R.id.txtLabel);
            txtValue = itemView.findViewById(R.id.txtValue);
        }

        public void bind(StatementTransaction statementTransaction) {
            // Balance forward, amount due and section heading rows take the heading style; the
            // minimum row and any other type fall to default and take the body style.
            boolean heading = false;
            switch (statementTransaction.getRowDisplayType()) {
                case StatementTransaction.ROW_DISPLAY_TYPE_BALANCE_FORWARD:
                    txtLabel.setText("Balance Forward");
                    txtValue.setText(Utilities.getCurrencyWithAmount(statementTransaction.getTotalAmount()));
                    heading = true;
                    break;
                case StatementTransaction.ROW_DISPLAY_TYPE_AMOUNT_DUE:
                    txtLabel.setText("Amount Due");
                    txtValue.setText(Utilities.getCurrencyWithAmount(statementTransaction.getTotalAmount()));
                    heading = true;
                    break;
                case StatementTransaction.ROW_DISPLAY_TYPE_SECTION_HEADING:
                    txtLabel.setText(statementTransaction.getTransDesc1());
                    txtValue.setText(statementTransaction.getTransDesc2());
                    heading = true;
                    break;
                default:
                    txtLabel.setText(statementTransaction.getTransDesc1());
                    txtValue.setText(statementTransaction.getTransDesc2());
                    break;
            }
            // Each bind sets all five theme properties in both branches, so a reused holder never
            // keeps the other branch's colours.
            if (heading) {
                BaseApplication.themeManager.applySecondaryColor(linTopThreeH1);
                BaseApplication.themeManager.applyH2TextStyle(txtLabel);
                BaseApplication.themeManager.applyH2TextStyle(txtValue);
                BaseApplication.themeManager.applySecondaryFontColor(txtLabel);
                BaseApplication.themeManager.applySecondaryFontColor(txtValue);
            } else {
                BaseApplication.themeManager.applyBackgroundColor(linTopThreeH1);
                BaseApplication.themeManager.applyB1TextStyle(txtLabel);
                BaseApplication.themeManager.applyB1TextStyle(txtValue);
                BaseApplication.themeManager.applyBackgroundFontColor(txtLabel);
                BaseApplication.themeManager.applyBackgroundFontColor(txtValue);
            }
            // For example, a section heading whose second description is empty or null becomes
            // tappable, while one that shows a value, or any other row kind, does not.
            boolean opensDetails = statementTransaction.getRowDisplayType() == StatementTransaction.ROW_DISPLAY_TYPE_SECTION_HEADING
                    && (statementTransaction.getTransDesc2() == null || statementTransaction.getTransDesc2().isEmpty());
            linTopThreeH1.setOnClickListener(opensDetails ? listener : null);
            // Set after the listener, because a null listener alone would leave a view clickable
            // from an earlier bind.
            linTopThreeH1.setClickable(opensDetails);
        }
    }
}
