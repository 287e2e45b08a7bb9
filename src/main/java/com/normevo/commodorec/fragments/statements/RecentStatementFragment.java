/*
 * Shows a member's recent account activity as one RecyclerView list and opens credit-book or
 * transaction-detail screens from it. When the view is created it requests statement properties,
 * and when they arrive it either shows an already stored statement or fetches the recent
 * statement. When the minimum panel is enabled it also fetches minimums before showing.
 * showStatements turns the statement into display rows on a copied list, and onClick routes taps
 * to the detail or credit-book requests, whose results go to the next fragment as Gson JSON in a
 * Bundle. While the view exists, a local refresh broadcast re-runs the statement fetch.
 */
package com.normevo.commodorec.fragments.statements;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.abstracts.ArrayListAdapter;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.appconfigurations.AppConfigurationManager;
import com.normevo.commodorec.dao.statement.MemberCreditBook;
import com.normevo.commodorec.dao.statement.MemberCreditBookSearchCriteria;
import com.normevo.commodorec.dao.statement.Statement;
import com.normevo.commodorec.dao.statement.StatementManager;
import com.normevo.commodorec.dao.statement.StatementTransaction;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.statements.creditbook.MemberCreditBookFragment;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.commodorec.model.MinimumService;
import com.normevo.commodorec.model.payment.MinimumProperties;
import com.normevo.commodorec.model.payment.StatementProperties;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.utils.VerticalSpaceItemDecoration;
import com.normevo.commodorec.viewbinders.recyclerviews.StatementsRecyclerBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Iterator;

@Instrumented
public class RecentStatementFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle key for the JSON list of credit books handed to MemberCreditBookFragment;
     * getCreditBooks writes the same string.
     */
    public static final String KEY_CREDITBOOKS = "KEY_CREDITBOOKS";
    /**
     * Context value passed to the statement-properties request in loadStatementProperties.
     */
    private static final Integer RECENT_ACTIVITY_CONTEXT = 2;
    private ArrayListAdapter<StatementTransaction> adapter;
    private StatementsRecyclerBinder adapterStatements;
    private AppConfigurationManager appConfigurationManager;
    @BindView(R.id.listData)
    RecyclerView listData;
    /**
     * Last credit-book result, set by getCreditBooks before it checks whether the result is empty.
     */
    private ArrayList<MemberCreditBook> memberCreditBooks;
    /**
     * Statement from the last valid recent-activity response; the properties callback checks
     * whether it is set to choose between showing it and fetching it.
     */
    private Statement statement;
    StatementManager statementManager;
    /**
     * Null until the properties request succeeds; getStatementProperties starts that request
     * whenever this is still null.
     */
    private StatementProperties statementProperties;
    /**
     * Display rows for the list, rebuilt from a copy of the statement's transactions on each
     * showStatements call and then extended by the add helpers.
     */
    private ArrayList<StatementTransaction> statementTransactions;
    View view;
    @BindView(R.id.viewScroll)
    ImageView viewScroll;
    /**
     * Any refresh broadcast re-fetches the recent statement; it is registered in onViewCreated and
     * removed in onDestroyView, so it runs only while the view exists.
     */
    private BroadcastReceiver refreshBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getRecentStatement();
        }
    };

    /**
     * Adds a label/value row of type ROW_DISPLAY_TYPE_LABEL_VALUE; a null value adds nothing.
     */
    private void addMinimumSection(String label, String value) {
        if (value == null) {
            return;
        }
        try {
            StatementTransaction statementTransaction = new StatementTransaction();
            statementTransaction.setRowDisplayType(StatementTransaction.ROW_DISPLAY_TYPE_LABEL_VALUE);
            statementTransaction.setTransDesc1(label);
            statementTransaction.setTransDesc2(value);
            this.statementTransactions.add(statementTransaction);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Adds a header row of type ROW_DISPLAY_TYPE_SECTION_HEADING that starts one minimum's block;
     * a null value adds nothing, so that block has no header.
     */
    private void addMinimumSectionHeader(String label, String value) {
        if (value == null) {
            return;
        }
        try {
            StatementTransaction statementTransaction = new StatementTransaction();
            statementTransaction.setRowDisplayType(StatementTransaction.ROW_DISPLAY_TYPE_SECTION_HEADING);
            statementTransaction.setTransDesc1(label);
            statementTransaction.setTransDesc2(value);
            this.statementTransactions.add(statementTransaction);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Adds a single-text section title row of type ROW_DISPLAY_TYPE_TITLE.
     */
    private void addMinimumUILabel(String label) {
        if (label == null) {
            return;
        }
        try {
            StatementTransaction statementTransaction = new StatementTransaction();
            statementTransaction.setRowDisplayType(StatementTransaction.ROW_DISPLAY_TYPE_TITLE);
            statementTransaction.setTransDesc1(label);
            this.statementTransactions.add(statementTransaction);
        } catch (Exception e) {
            try {
                Utilities.log(e);
            } catch (Exception ex) {
                Utilities.log(ex);
            }
        }
    }

    /**
     * Requests the member's credit books for issueDate, including dependents' books when the
     * recent-activity properties say so, and on a valid non-empty result opens
     * MemberCreditBookFragment with the list as JSON. getStatementProperties must already return a
     * non-null value here, because its result is dereferenced directly.
     */
    private void getCreditBooks(String issueDate) {
        showLoader();
        MemberCreditBookSearchCriteria memberCreditBookSearchCriteria = new MemberCreditBookSearchCriteria();
        memberCreditBookSearchCriteria.setMemberId(getMember().getMemberId());
        memberCreditBookSearchCriteria.setIncludeDependentsBooks(getStatementProperties().isShowCreditBookDependentsRecent());
        memberCreditBookSearchCriteria.setIssueDate(issueDate);
        memberCreditBookSearchCriteria.setDetails("");
        this.statementManager.loadCreditBooks(memberCreditBookSearchCriteria, (Response response) -> {
            hideLoader();
            if (response.isValid()) {
                setMemberCreditBooks((ArrayList) response.getResponse());
                // A null or empty list shows a dialog and stays on this screen; an invalid
                // response does nothing beyond hiding the loader.
                if (getMemberCreditBooks() == null || getMemberCreditBooks().isEmpty()) {
                    showInfoDialog("Credit Book is not available.");
                    return;
                }
                Bundle bundle = new Bundle();

                Gson gson = this.gson;
                ArrayList<MemberCreditBook> memberCreditBooks = getMemberCreditBooks();
                bundle.putString("KEY_CREDITBOOKS", !(gson instanceof Gson) ? gson.toJson(memberCreditBooks) : GsonInstrumentation.toJson(gson, memberCreditBooks));
                MemberCreditBookFragment memberCreditBookFragment = new MemberCreditBookFragment();
                memberCreditBookFragment.setArguments(bundle);
                replaceFragment(memberCreditBookFragment);
            }
        });
    }

    /**
     * Fetches the current member's recent activity and stores a valid result even when it cannot
     * be shown yet, so the properties callback can show it once properties arrive.
     */
    private void getRecentStatement() {
        showLoader();
        statementManager.loadRecentActivity(Configuration.getInstance().getMember().getMemberId(), (response) -> {
            hideLoader();
            if (response.isValid()) {
                setStatement((Statement) response.getResponse());
                // getStatementProperties() can return null here if properties are not loaded yet;
                // the properties load then shows the statement when it arrives.
                StatementProperties properties = getStatementProperties();
                if (properties == null) {
                    return;
                }
                // With the minimum panel on, the statement is shown only after a second request
                // for minimums completes; an invalid minimums response still shows the statement,
                // just without minimum rows.
                if (properties.getMinimumProperties().isShowMemberMinimumPanel()) {
                    statementManager.loadRecentMinimums(Configuration.getInstance().getMember().getMemberId(), (Response response2) -> {
                        hideLoader();
                        // Reads the field rather than the earlier response, so the minimums attach
                        // to whichever statement is stored when this callback runs.
                        if (getStatement() == null) {
                            return;
                        }
                        if (response2.isValid()) {
                            getStatement().setMinimums((ArrayList) response2.getResponse());
                        }
                        showStatements(getStatement());
                    });
                } else if (getStatement() != null) {
                    showStatements(getStatement());
                }
            }
        });
    }

    /**
     * Returns the cached properties, or null while none are loaded, and in that case also starts a
     * load; each call made before the response arrives sends another request.
     */
    private StatementProperties getStatementProperties() {
        if (this.statementProperties == null) {
            loadStatementProperties();
        }
        return this.statementProperties;
    }

    /**
     * When the member-minimum panel is enabled, appends a Member Minimum title and then one block
     * per minimum holding only the fields whose show flag is on. Dates are reformatted from
     * MM/dd/yyyy to the back-office format in settings. Amounts go through Double.toString before
     * currency formatting, so a used value of 12.5 is passed as "12.5". A minimum with a null name
     * gets no header row.
     */
    private void handleMinimum(ArrayList<MinimumService> arrayList) {
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        MinimumProperties minimumProperties = getStatementProperties().getMinimumProperties();
        if (minimumProperties.isShowMemberMinimumPanel()) {
            addMinimumUILabel("Member Minimum");
            Iterator<MinimumService> it = arrayList.iterator();
            while (it.hasNext()) {
                MinimumService next = it.next();
                if (minimumProperties.isShowMinimumName()) {
                    addMinimumSectionHeader("Name", next.getName());
                }
                if (minimumProperties.isShowMinimumType()) {
                    addMinimumSection("Type", next.getType());
                }
                if (minimumProperties.isShowMinimumStartPeriod()) {
                    addMinimumSection("Start Period", Utilities.getFormattedDate(next.getStartDate(), "MM/dd/yyyy", prefHelper.getSettingsConfiguration().getBackOfficeDateFormat()));
                }
                if (minimumProperties.isShowMinimumEndPeriod()) {
                    addMinimumSection("End Period", Utilities.getFormattedDate(next.getEndDate(), "MM/dd/yyyy", prefHelper.getSettingsConfiguration().getBackOfficeDateFormat()));
                }
                if (minimumProperties.isShowSpentMinimumAmount()) {
                    addMinimumSection("Spend Amount", Utilities.getCurrencyWithAmount(Double.toString(next.getUsed().doubleValue())));
                }
                if (minimumProperties.isShowUnspentMinimumAmount()) {
                    addMinimumSection("Unspent Amount", Utilities.getCurrencyWithAmount(Double.toString(next.getRemaining().doubleValue())));
                }
                if (minimumProperties.isShowTotalMinimumAmount()) {
                    addMinimumSection("Total Amount", Utilities.getCurrencyWithAmount(Double.toString(next.getObligation().doubleValue())));
                }
            }
        }
    }

    /**
     * Sets listData to a vertical LinearLayoutManager with a VerticalSpaceItemDecoration of 1, and
     * sets a new StatementsRecyclerBinder over the given rows as its adapter, replacing any
     * earlier adapter; this fragment is passed to the binder.
     */
    private void initRecyclerView(ArrayList<StatementTransaction> arrayList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        this.listData.setLayoutManager(linearLayoutManager);
        this.listData.addItemDecoration(new VerticalSpaceItemDecoration(1));
        StatementsRecyclerBinder statementsRecyclerBinder = new StatementsRecyclerBinder(getActivity(), this, true, this.prefHelper, arrayList);
        this.adapterStatements = statementsRecyclerBinder;
        this.listData.setAdapter(statementsRecyclerBinder);
    }

    /**
     * Wraps the transactions with summary rows. Each insert at index 0 lands before the previous
     * one, so the list reads balance forward, the RECENT CHARGES title, the column headings, the
     * transactions, and finally the appended amount-due row. Both amounts come from the statement
     * field, not from the list.
     */
    private void loadAdditionalTransactions(ArrayList<StatementTransaction> arrayList) {
        try {
            StatementTransaction columnHeadingsRow = new StatementTransaction();
            columnHeadingsRow.setRowDisplayType(StatementTransaction.ROW_DISPLAY_TYPE_COLUMN_HEADINGS);
            columnHeadingsRow.setTransDesc1("Date");
            columnHeadingsRow.setTransDesc2("Description");
            columnHeadingsRow.setTransDesc3("Total Charges");
            arrayList.add(0, columnHeadingsRow);
            StatementTransaction titleRow = new StatementTransaction();
            titleRow.setRowDisplayType(StatementTransaction.ROW_DISPLAY_TYPE_TITLE);
            titleRow.setTransDesc1("RECENT CHARGES");
            arrayList.add(0, titleRow);
            StatementTransaction balanceForwardRow = new StatementTransaction();
            balanceForwardRow.setTotalAmount(this.statement.getBalanceForward());
            balanceForwardRow.setRowDisplayType(StatementTransaction.ROW_DISPLAY_TYPE_BALANCE_FORWARD);
            arrayList.add(0, balanceForwardRow);
            StatementTransaction amountDueRow = new StatementTransaction();
            amountDueRow.setTotalAmount(this.statement.getAmountDue());
            amountDueRow.setRowDisplayType(StatementTransaction.ROW_DISPLAY_TYPE_AMOUNT_DUE);
            arrayList.add(amountDueRow);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Attaches the current properties to the tapped transaction before requesting its detail view.
     * It then hands the detail view and the properties to TransactionDetailsFragment as two JSON
     * strings in the Bundle. A null or invalid response leaves this screen in place.
     */
    private void loadStatementDetails(StatementTransaction statementTransaction) {
        showLoader();
        statementTransaction.setStatementProperties(getStatementProperties());
        this.statementManager.loadStatementTransactionDetailView(statementTransaction, (Response response) -> {
            hideLoader();
            if (response != null && response.isValid()) {
                StatementTransactionDetailView response2 = (StatementTransactionDetailView) response.getResponse();
                Bundle bundle = new Bundle();
                Gson gson = this.gson;
                bundle.putString("KEY_STATEMENT_DETAIL", !(gson instanceof Gson) ? gson.toJson(response2) : GsonInstrumentation.toJson(gson, response2));
                Gson gson2 = this.gson;
                StatementProperties statementProperties = getStatementProperties();
                bundle.putString("KEY_STATEMENT_PROPERTIES", !(gson2 instanceof Gson) ? gson2.toJson(statementProperties) : GsonInstrumentation.toJson(gson2, statementProperties));
                TransactionDetailsFragment transactionDetailsFragment = new TransactionDetailsFragment();
                transactionDetailsFragment.setArguments(bundle);
                replaceFragment(transactionDetailsFragment);
            }
        });
    }

    /**
     * Requests the recent-activity statement properties. On success it shows the stored statement
     * if there is one and otherwise fetches it, so the list is built only once both are present,
     * whichever response arrives first. A failed response leaves the properties null.
     */
    private void loadStatementProperties() {
        showLoader();
        appConfigurationManager.getStatementProperties(RECENT_ACTIVITY_CONTEXT, (Response response) -> {
            hideLoader();
            if (response.isValid()) {
                this.statementProperties = (StatementProperties) response.getResponse();
                if (getStatement() != null) {
                    showStatements(getStatement());
                } else {
                    getRecentStatement();
                }
            }
        });
    }

    public static BaseFragment newInstance() {
        return new RecentStatementFragment();
    }

    /**
     * Registered with LocalBroadcastManager, so only broadcasts sent through that manager with
     * this action reach the receiver.
     */
    private void registerBroadCastReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.refreshBroadCastReceiver, new IntentFilter("com.nsplus.refresh"));
    }

    /**
     * Builds the rows on a copy of the statement's transactions, so showing the same statement
     * again lists them once.
     */
    private void showStatements(Statement statement) {
        try {
            if (getStatementProperties() != null && statement != null) {
                this.statementTransactions = statement.getStatementTransactions() == null ? null : new ArrayList<>(statement.getStatementTransactions());
                if (this.statementTransactions != null && !this.statementTransactions.isEmpty()) {
                    loadAdditionalTransactions(this.statementTransactions);
                }
                // Minimum rows are appended after the amount-due row, because the add helpers
                // always add at the end of the list.
                if (statement.getMinimums() != null && !statement.getMinimums().isEmpty()) {
                    handleMinimum(statement.getMinimums());
                }
                if (getStatementProperties().isShowCreditBook()) {
                    // The empty but non-null value passes the header's null check, so this row is
                    // added whenever credit books are enabled.
                    addMinimumSectionHeader("Credit Book Details", "");
                }
                // Checked after all additions: with an empty transaction copy, minimum and
                // credit-book rows alone can make the list non-empty, and they are then shown
                // without the summary rows.
                if (this.statementTransactions != null && !this.statementTransactions.isEmpty()) {
                    initRecyclerView(this.statementTransactions);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void unRegisterBroadCastReceiver() {
        if (this.refreshBroadCastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.refreshBroadCastReceiver);
        }
    }

    @Override
    protected void applyFragmentTheme() {
        ArrayList<ViewGroup> arrayList = new ArrayList<>();
        themeManager.applyGroupH2View(arrayList);
        ArrayList arrayList2 = new ArrayList<>();
        themeManager.applyGroupH2TextStyle(arrayList2);
    }

    public ArrayList<MemberCreditBook> getMemberCreditBooks() {
        return this.memberCreditBooks;
    }

    public Statement getStatement() {
        return this.statement;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    /**
     * Tapping a row of type ROW_DISPLAY_TYPE_TRANSACTION opens its details. Tapping linTopThreeH1, or
     * a linThreeSections row with no tag, loads credit books using the configured issue date, or ""
     * when none is set.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.linThreeSections) {
            if (id != R.id.linTopThreeH1) {
                return;
            }
        } else {
            StatementTransaction statementTransaction = (StatementTransaction) view.getTag();
            if (statementTransaction != null) {
                if (statementTransaction.getRowDisplayType() != StatementTransaction.ROW_DISPLAY_TYPE_TRANSACTION) {
                    return;
                }
                loadStatementDetails(statementTransaction);
                return;
            }
        }
        String issueDate = "";
        String creditIssuedFrom = getStatementProperties().getCreditIssuedFrom();
        if (!(creditIssuedFrom == null || creditIssuedFrom.isEmpty())) {
            issueDate = getStatementProperties().getCreditIssuedFrom();
        }
        getCreditBooks(issueDate);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both managers are created here, before onViewCreated starts requests through them.
        this.statementManager = new StatementManager(getActivity());
        this.appConfigurationManager = new AppConfigurationManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_recent_statement, viewGroup, false);
        this.view = inflate;
        // Binding fills listData and viewScroll, which initRecyclerView needs before it can set up
        // the list.
        ButterKnife.bind(this, inflate);
        return this.view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onViewCreated, so a recreated view does not leave an
        // extra receiver registered.
        unRegisterBroadCastReceiver();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Starts the load chain: properties first, then the statement if none is stored yet.
        loadStatementProperties();
        setEventListeners();
        registerBroadCastReceiver();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
    }

    @Override
    protected void setEventListeners() {
    }

    public void setMemberCreditBooks(ArrayList<MemberCreditBook> arrayList) {
        this.memberCreditBooks = arrayList;
    }

    public void setStatement(Statement statement) {
        this.statement = statement;
    }
}
