/*
 * Shows one monthly statement at a time and steps between the member's statement dates. On view
 * creation it fetches the statement properties, then the list of statements, sorts that list
 * newest first and loads the first one. Each load shows the dates on either side and fills the
 * list with built rows placed around the transactions. selectedIndex and statement are the shared
 * state: the arrows move selectedIndex, a tap on a transaction row fetches its detail view with
 * the properties attached, and the top bar's PDF action fetches the file for the date at
 * selectedIndex. A local broadcast reloads the dates.
 */
package com.normevo.commodorec.fragments.statements;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.DatesConstants;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.appconfigurations.AppConfigurationManager;
import com.normevo.commodorec.dao.statement.Statement;
import com.normevo.commodorec.dao.statement.StatementManager;
import com.normevo.commodorec.dao.statement.StatementTransaction;
import com.normevo.commodorec.fragments.PdfPageFragment;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.commodorec.model.payment.StatementProperties;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.utils.VerticalSpaceItemDecoration;
import com.normevo.commodorec.viewbinders.recyclerviews.StatementsRecyclerBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * The monthly statements tab: the member's statement dates, newest first, with the previous and
 * the next statement a tap away; the selected statement's balance forward, transactions and amount
 * due; a transaction's details on tap; and the statement's PDF from the top bar.
 */
@Instrumented
public class MonthStatementFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Context id of the monthly statements screen when fetching statement properties.
     */
    private static final Integer STATEMENTS_CONTEXT = 1;
    @BindView(R.id.txtPreviousDate)
    AnyTextView txtPreviousDate;
    @BindView(R.id.txtCurrentDate)
    AnyTextView txtCurrentDate;
    @BindView(R.id.txtNextDate)
    AnyTextView txtNextDate;
    @BindView(R.id.listData)
    RecyclerView listData;
    @BindView(R.id.viewScroll)
    ImageView viewScroll;
    @BindView(R.id.relParent)
    RelativeLayout relParent;
    @BindView(R.id.linPicker)
    LinearLayout linPicker;
    @BindView(R.id.txtPickerDate)
    AnyTextView txtPickerDate;
    /**
     * Root view kept from onCreateView; the parameter of onViewCreated shadows it.
     */
    View view;
    StatementManager statementManager;
    private AppConfigurationManager appConfigurationManager;
    private StatementProperties statementProperties;
    /**
     * Sorted newest first by loadStatementDates, so index 0 is the latest statement and a higher
     * index is older.
     */
    private ArrayList<Statement> statements = new ArrayList<>();
    /**
     * Index into statements of the date being shown; it is set before that date's statement
     * finishes loading.
     */
    private int selectedIndex;
    /**
     * Last statement that loaded; null until the first load succeeds, which keeps the PDF action
     * inert.
     */
    private Statement statement;
    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so reloads reach only a live
     * view; a reload jumps back to the newest statement.
     */
    private final BroadcastReceiver refreshBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadStatementDates();
        }
    };

    public static BaseFragment newInstance() {
        return new MonthStatementFragment();
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyBackgroundColor(relParent);
        themeManager.applySecondaryColor(linPicker);
        ArrayList<Object> objects = new ArrayList<>();
        objects.add(txtPreviousDate);
        objects.add(txtCurrentDate);
        objects.add(txtNextDate);
        objects.add(txtPickerDate);
        themeManager.applyGroupH2TextStyle(objects);
        themeManager.applySecondaryFontColor(txtPreviousDate);
        themeManager.applySecondaryFontColor(txtCurrentDate);
        themeManager.applySecondaryFontColor(txtNextDate);
        themeManager.applySecondaryFontColor(txtPickerDate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both managers are built once per fragment instance and survive view recreation.
        statementManager = new StatementManager(getActivity());
        appConfigurationManager = new AppConfigurationManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_month_statement, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listData.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        listData.addItemDecoration(new VerticalSpaceItemDecoration(1));
        // The picker stays hidden until a statement date is shown, and it is hidden again when
        // there are no statements.
        linPicker.setVisibility(View.GONE);
        // Properties are fetched first; their callback starts the date load whether or not they
        // arrived.
        loadStatementProperties();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshBroadCastReceiver, new IntentFilter("com.nsplus.refresh"));
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshBroadCastReceiver);
        super.onDestroyView();
    }

    /**
     * The parent tab screen sets the title; this adds the PDF button of the shown statement.
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // Errors while registering the PDF action are only logged, so a top bar failure does not
        // stop the screen.
        try {
            customTopBar.setRightMenuTextViewClickListener("PDF", v -> openStatementPdf());
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    protected void setEventListeners() {
        txtPreviousDate.setOnClickListener(this);
        txtNextDate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Previous moves to an older statement, i.e. a higher index, and next to a newer one. With
        // three statements and the middle one shown, previous opens index 2 and next opens index
        // 0; at either end the tap does nothing.
        switch (view.getId()) {
            case R.id.txtPreviousDate:
                if (selectedIndex + 1 < statements.size()) {
                    showStatementAt(selectedIndex + 1);
                }
                break;
            case R.id.txtNextDate:
                if (selectedIndex > 0) {
                    showStatementAt(selectedIndex - 1);
                }
                break;
            // Rows carry their StatementTransaction as the view tag. Only real transaction rows
            // open details, so the built balance, title, heading and amount rows are ignored.
            case R.id.linThreeSections:
                StatementTransaction statementTransaction = (StatementTransaction) view.getTag();
                if (statementTransaction != null && statementTransaction.getRowDisplayType() == StatementTransaction.ROW_DISPLAY_TYPE_TRANSACTION) {
                    loadStatementDetails(statementTransaction);
                }
                break;
            default:
                break;
        }
    }

    private void loadStatementProperties() {
        showLoader();
        // A failed response leaves statementProperties as it was (null at first), and the detail
        // requests then carry that value.
        appConfigurationManager.getStatementProperties(STATEMENTS_CONTEXT, (Response response) -> {
            hideLoader();
            if (response.isValid()) {
                statementProperties = (StatementProperties) response.getResponse();
            }
            loadStatementDates();
        });
    }

    /**
     * Loads the statement dates and shows the newest statement.
     */
    private void loadStatementDates() {
        showLoader();
        statementManager.loadStatements(getMemberId(), (Response response) -> {
            hideLoader();
            // On failure the earlier list and the shown statement stay untouched.
            if (!response.isValid()) {
                showInfoDialog(response.getResponseMessage());
                return;
            }
            statements = response.getResponse() == null ? new ArrayList<>() : (ArrayList<Statement>) response.getResponse();
            // Sorts by parsed date, newest first. A date that fails to parse counts as 0 and so
            // sinks to the end.
            Collections.sort(statements, (first, second) -> Long.compare(getTime(second), getTime(first)));
            // With no statements the list is emptied and the picker hidden, so no stale statement
            // stays visible.
            if (statements.isEmpty()) {
                linPicker.setVisibility(View.GONE);
                listData.setAdapter(null);
                showInfoDialog("No statement is available.");
                return;
            }
            showStatementAt(0);
        });
    }

    /**
     * Parses with the app date format in the US locale and returns epoch milliseconds, or 0 on any
     * failure, including a null date.
     */
    private long getTime(Statement statement) {
        try {
            return new SimpleDateFormat(DatesConstants.APP_DATE_FORMAT, Locale.US).parse(statement.getStatementDate()).getTime();
        } catch (Exception e) {
            Utilities.log(e);
            return 0;
        }
    }

    /**
     * Shows the dates around the statement at the index and loads that statement. The date goes
     * to the server as yyyy-MM-dd, so the path holds no slash.
     */
    private void showStatementAt(int index) {
        // selectedIndex changes at once, so arrow taps made during the load step from the new
        // position.
        selectedIndex = index;
        Statement selected = statements.get(index);
        linPicker.setVisibility(View.VISIBLE);
        txtCurrentDate.setText(Utilities.getFormattedDate(selected.getStatementDate(), DatesConstants.APP_DATE_FORMAT, "MMM yyyy"));
        txtPickerDate.setText("Statement Date: " + Utilities.getFormattedDate(selected.getStatementDate(), DatesConstants.APP_DATE_FORMAT, DatesConstants.APP_DATE_FORMAT_STATEMENT_WHOLE));
        // Previous is hidden at the last (oldest) index and next at index 0. INVISIBLE rather than
        // GONE keeps the row's layout in place.
        if (index + 1 < statements.size()) {
            txtPreviousDate.setVisibility(View.VISIBLE);
            txtPreviousDate.setText(Utilities.getFormattedDate(statements.get(index + 1).getStatementDate(), DatesConstants.APP_DATE_FORMAT, "MMM yyyy"));
        } else {
            txtPreviousDate.setVisibility(View.INVISIBLE);
        }
        if (index > 0) {
            txtNextDate.setVisibility(View.VISIBLE);
            txtNextDate.setText(Utilities.getFormattedDate(statements.get(index - 1).getStatementDate(), DatesConstants.APP_DATE_FORMAT, "MMM yyyy"));
        } else {
            txtNextDate.setVisibility(View.INVISIBLE);
        }
        showLoader();
        statementManager.loadStatement(getMemberId(), getServerDate(selected), (Response response) -> {
            hideLoader();
            // A null body counts as failure and keeps the previous statement on screen.
            if (response.isValid() && response.getResponse() != null) {
                statement = (Statement) response.getResponse();
                showStatement(statement);
            } else {
                showInfoDialog(response.getResponseMessage());
            }
        });
    }

    private String getServerDate(Statement statement) {
        return Utilities.getFormattedDate(statement.getStatementDate(), DatesConstants.APP_DATE_FORMAT, DatesConstants.APP_DATE_FORMAT_REVERSE);
    }

    /**
     * The balance forward, a title and the column headings, the transactions, then the amount
     * due.
     */
    private void showStatement(Statement statement) {
        // Each row is a StatementTransaction whose display type chooses its layout; the built rows
        // carry only an amount or labels.
        ArrayList<StatementTransaction> rows = new ArrayList<>();
        StatementTransaction balanceForward = new StatementTransaction();
        balanceForward.setRowDisplayType(StatementTransaction.ROW_DISPLAY_TYPE_BALANCE_FORWARD);
        balanceForward.setTotalAmount(statement.getBalanceForward());
        rows.add(balanceForward);
        StatementTransaction title = new StatementTransaction();
        title.setRowDisplayType(StatementTransaction.ROW_DISPLAY_TYPE_TITLE);
        title.setTransDesc1("STATEMENT CHARGES");
        rows.add(title);
        StatementTransaction headings = new StatementTransaction();
        headings.setRowDisplayType(StatementTransaction.ROW_DISPLAY_TYPE_COLUMN_HEADINGS);
        headings.setTransDesc1("Date");
        headings.setTransDesc2("Description");
        headings.setTransDesc3("Total Charges");
        rows.add(headings);
        // A statement without transactions still shows its balance, title, headings and amount
        // due.
        if (statement.getStatementTransactions() != null) {
            rows.addAll(statement.getStatementTransactions());
        }
        StatementTransaction amountDue = new StatementTransaction();
        amountDue.setRowDisplayType(StatementTransaction.ROW_DISPLAY_TYPE_AMOUNT_DUE);
        amountDue.setTotalAmount(statement.getAmountDue());
        rows.add(amountDue);
        // This fragment is passed to the binder together with the rows.
        listData.setAdapter(new StatementsRecyclerBinder(getActivity(), this, true, prefHelper, rows));
    }

    private void loadStatementDetails(StatementTransaction statementTransaction) {
        showLoader();
        // The properties are set on the transaction before the request, so the detail call sees
        // them.
        statementTransaction.setStatementProperties(statementProperties);
        statementManager.loadStatementTransactionDetailView(statementTransaction, (Response response) -> {
            hideLoader();
            if (response.isValid()) {
                StatementTransactionDetailView detailView = (StatementTransactionDetailView) response.getResponse();
                Bundle bundle = new Bundle();
                // Both objects go to the details screen as JSON strings under fixed keys, which
                // TransactionDetailsFragment must read under the same names.
                bundle.putString("KEY_STATEMENT_DETAIL", gson.toJson(detailView));
                bundle.putString("KEY_STATEMENT_PROPERTIES", gson.toJson(statementProperties));
                TransactionDetailsFragment transactionDetailsFragment = new TransactionDetailsFragment();
                transactionDetailsFragment.setArguments(bundle);
                replaceFragment(transactionDetailsFragment);
            } else {
                showInfoDialog(response.getResponseMessage());
            }
        });
    }

    /**
     * Fetches the shown statement's PDF (Base64), writes it to the app's cache as statement.pdf and
     * opens it in the PDF viewer.
     */
    private void openStatementPdf() {
        // Nothing happens until a statement has loaded.
        if (statement == null || statements.isEmpty()) {
            return;
        }
        // The request uses the date at selectedIndex together with its statement type id.
        Statement selected = statements.get(selectedIndex);
        showLoader();
        statementManager.loadStatementBytes(getMemberId(), getServerDate(selected), selected.getStatementTypeId(), (Response response) -> {
            hideLoader();
            if (!response.isValid() || response.getResponse() == null) {
                showInfoDialog(response.getResponseMessage());
                return;
            }
            try {
                // The cache file name never changes, so each download overwrites the previous PDF.
                File file = new File(getActivity().getCacheDir(), Constants.FILE_NAME);
                // try-with-resources closes the stream before the viewer opens. Malformed Base64
                // makes decode throw IllegalArgumentException, which the outer catch turns into a
                // message.
                try (FileOutputStream outputStream = new FileOutputStream(file)) {
                    outputStream.write(Base64.decode((String) response.getResponse(), Base64.DEFAULT));
                }
                Bundle bundle = new Bundle();
                bundle.putString("receiver_file_path", file.getAbsolutePath());
                bundle.putBoolean(Constants.KEY_IS_DOCUMENT, true);
                // The viewer gets the file path, a document flag and a title built from the whole
                // statement date.
                bundle.putString("KEY_TYPE", "Statement " + Utilities.getFormattedDate(selected.getStatementDate(),
                        DatesConstants.APP_DATE_FORMAT, DatesConstants.APP_DATE_FORMAT_STATEMENT_WHOLE));
                PdfPageFragment pdfPageFragment = new PdfPageFragment();
                pdfPageFragment.setArguments(bundle);
                replaceFragment(pdfPageFragment);
            } catch (Exception e) {
                Utilities.log(e);
                showInfoDialog("The statement could not be opened.");
            }
        });
    }
}
