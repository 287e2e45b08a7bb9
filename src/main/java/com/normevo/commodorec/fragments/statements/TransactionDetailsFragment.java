/*
 * Builds the statement transaction detail screen from a StatementTransactionDetailView, which
 * onCreate parses from JSON in the fragment arguments. After the view is bound, showDetails draws
 * the summary rows first. It then walks each section, inflating one layout per heading or row and
 * appending it to linTransactionDetailsRoot, so screen order follows list order. The top bar title
 * comes from the same parsed object, with a fixed fallback. Each row builder catches and logs its
 * own failure, so one bad row does not stop the rest from drawing.
 */
package com.normevo.commodorec.fragments.statements;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionSection;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionSectionRow;
import com.normevo.commodorec.utils.Utilities;

/**
 * Shows the detail of one statement transaction: the summary rows (label and value), then each
 * section with its heading and its rows in three columns (cell type 0x7) or two.
 */
@Instrumented
public class TransactionDetailsFragment extends BaseFragment {

    /**
     * Container that every inflated row is appended to; ButterKnife fills it in onCreateView, so
     * it is null before then.
     */
    @BindView(R.id.linTransactionDetailsRoot)
    LinearLayout linTransactionDetailsRoot;
    @BindView(R.id.scrollRoot)
    ScrollView scrollRoot;
    View view;
    /**
     * Set in onCreate; stays null when the argument is missing or fails to parse, and then
     * showDetails draws nothing.
     */
    private StatementTransactionDetailView statementTransactionDetailView;

    /**
     * Reads the detail view that RecentStatementFragment or MonthStatementFragment passed as JSON
     * under KEY_STATEMENT_DETAIL.
     */
    private void getArgumentsData() {
        try {
            // A missing arguments bundle throws here and is only logged, leaving the detail null.
            String detail = getArguments().getString("KEY_STATEMENT_DETAIL");
            // Gson returns null for a null string, which gives the same empty screen as a parse
            // failure.
            statementTransactionDetailView = gson.fromJson(detail, StatementTransactionDetailView.class);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyBackgroundColor(linTransactionDetailsRoot);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsing before the view exists means the detail is ready when onViewCreated calls
        // showDetails.
        getArgumentsData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_transaction_details, container, false);
        // Binding has to happen before showDetails runs, since inflate appends to
        // linTransactionDetailsRoot.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showDetails();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        try {
            customTopBar.hideRightIcons();
            // The fallback title covers both a failed parse and a parsed detail whose title is
            // null.
            customTopBar.setTitle(statementTransactionDetailView != null && statementTransactionDetailView.getTitle() != null
                    ? statementTransactionDetailView.getTitle() : "Transaction Detail");
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    protected void setEventListeners() {
    }

    private void showDetails() {
        // With nothing parsed, the container stays empty.
        if (statementTransactionDetailView == null) {
            return;
        }
        // Summary rows are drawn before any section, because each call appends below the previous
        // row.
        for (StatementTransactionSectionRow row : statementTransactionDetailView.getSummary()) {
            showSummary(row);
        }
        for (StatementTransactionSection section : statementTransactionDetailView.getStatementTransactionSections()) {
            // A null or empty heading only skips the heading row; the section's rows still show.
            if (Utilities.notNullOrEmpty(section.getSectionHeading())) {
                showHeading(section.getSectionHeading());
            }
            for (StatementTransactionSectionRow row : section.getStatementTransactionSectionRows()) {
                // Only cell type 0x7 gets three columns. Every other value, including 0x1 and the
                // 0 left when the JSON has no cell type, falls to two columns.
                if (row.getCellType() == StatementTransactionSectionRow.CELL_TYPE_THREE_COLUMNS) {
                    showThreeColumns(row);
                } else {
                    showTwoColumns(row);
                }
            }
        }
    }

    private View inflate(int layoutId) {
        // Needs a non-null activity. Inflating with no parent drops the root's XML layout params,
        // so addView gives the row the container's default params.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(layoutId, null);
        // This append is what orders the rows on screen.
        linTransactionDetailsRoot.addView(row);
        return row;
    }

    private void showSummary(StatementTransactionSectionRow row) {
        try {
            // The summary layout must be a LinearLayout whose first two children are the label and
            // value TextViews; any other shape throws a ClassCastException, which is caught below.
            LinearLayout viewRoot = (LinearLayout) inflate(R.layout.layout_section_summary);
            TextView txtLabel = (TextView) viewRoot.getChildAt(0);
            TextView txtValue = (TextView) viewRoot.getChildAt(1);
            txtLabel.setText(row.getColumnOne());
            txtValue.setText(row.getColumnTwo());
            themeManager.applyH2TextStyle(txtLabel);
            themeManager.applyH2TextStyle(txtValue);
            themeManager.applySecondaryFontColor(txtLabel);
            themeManager.applySecondaryFontColor(txtValue);
            themeManager.applySecondaryColor(viewRoot);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void showHeading(String heading) {
        try {
            View parentLayout = inflate(R.layout.layout_section);
            // The heading text is the first child of linRoot inside the section layout.
            LinearLayout viewRoot = parentLayout.findViewById(R.id.linRoot);
            TextView txtHeading = (TextView) viewRoot.getChildAt(0);
            txtHeading.setText(heading);
            themeManager.applyH2ViewStyle(viewRoot);
            themeManager.applyH2TextStyle(txtHeading);
            Utilities.applyMarquee(txtHeading);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void showThreeColumns(StatementTransactionSectionRow row) {
        try {
            View parentLayout = inflate(R.layout.layout_section_cell_type_three);
            // Ids are reused from other layouts: txtSubTitle takes column one, txtDescription
            // column two and txtWelcomeNote the amount.
            TextView txtColumnOne = parentLayout.findViewById(R.id.txtSubTitle);
            TextView txtColumnTwo = parentLayout.findViewById(R.id.txtDescription);
            TextView txtAmount = parentLayout.findViewById(R.id.txtWelcomeNote);
            View viewDivider = parentLayout.findViewById(R.id.viewDivider);
            txtColumnOne.setText(row.getColumnOne());
            txtColumnTwo.setText(row.getColumnTwo());
            // An amount absent from the JSON stays 0 and is still formatted and shown.
            txtAmount.setText(Utilities.getCurrencyWithAmount(row.getAmount()));
            themeManager.applyB1TextStyle(txtColumnOne);
            themeManager.applyB1TextStyle(txtColumnTwo);
            themeManager.applyB1TextStyle(txtAmount);
            themeManager.applyDividerColor(viewDivider);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The first column with the second as its value, or, with an empty first column, the second
     * column with the amount.
     */
    private void showTwoColumns(StatementTransactionSectionRow row) {
        try {
            LinearLayout viewRoot = (LinearLayout) inflate(R.layout.layout_section_two_columns);
            // The label and value sit in a nested LinearLayout that is the first child of the row
            // root.
            LinearLayout viewRootTwo = (LinearLayout) viewRoot.getChildAt(0);
            TextView txtLabel = (TextView) viewRootTwo.getChildAt(0);
            TextView txtValue = (TextView) viewRootTwo.getChildAt(1);
            // Example: columnOne "Check" and columnTwo "1024" show Check beside 1024; columnOne ""
            // with columnTwo "Tax" and amount 2.5 shows Tax beside the formatted 2.5.
            if (Utilities.notNullOrEmpty(row.getColumnOne())) {
                txtLabel.setText(row.getColumnOne());
                txtValue.setText(row.getColumnTwo());
            } else {
                txtLabel.setText(row.getColumnTwo());
                txtValue.setText(Utilities.getCurrencyWithAmount(row.getAmount()));
            }
            themeManager.applyH2TextStyle(txtLabel);
            themeManager.applyH2TextStyle(txtValue);
            themeManager.applyH2ViewStyle(viewRoot);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
