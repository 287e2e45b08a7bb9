/*
 * Collects what a payment needs and submits it. On view creation it loads the payment properties,
 * the due payments and the member's instruments side by side. The due list sets the totals and
 * whether the form shows, and the instrument list picks a default. The instrument and date popups
 * write selectedInstrument and paymentDate. A tap on the pay button checks these, builds one group
 * that pays every due payment in full, and asks the server for surcharges. It then either hands
 * off to the surcharge screen or pays. The parent MyAccountsFragment shares its properties and a
 * newly created card, and two local broadcasts refresh the due list and pick up that card.
 */
package com.normevo.commodorec.fragments.statements;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.abstracts.ArrayListAdapter;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.customviews.ExpandedListview;
import com.normevo.commodorec.customviews.ScrollListenerListView;
import com.normevo.commodorec.dao.DatesConstants;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.payment.PaymentManager;
import com.normevo.commodorec.dao.statement.SurchargesWrapper;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.user.MyAccountsFragment;
import com.normevo.commodorec.model.payment.Payment;
import com.normevo.commodorec.model.payment.PaymentGroup;
import com.normevo.commodorec.model.payment.PaymentInstrument;
import com.normevo.commodorec.model.payment.PaymentProperties;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.viewbinders.PaymentCardsBinder;
import com.normevo.commodorec.viewbinders.PaymentDatesBinder;
import com.normevo.commodorec.viewbinders.abstracts.ViewBinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The pay tab: the member's due payments and their total, the instrument to pay with (a stored
 * card or bank account, or a new card), the payment date (a bank account payment can be dated up
 * to the due date), a card's security code, and the payment itself. The server prices the
 * surcharges first; when it lists any, the surcharge breakdown asks for approval before paying.
 */
@Instrumented
public class PayStatementFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Upper bound on how many days the date popup offers, counting today.
     */
    private static final int MAXIMUM_PAYMENT_DAYS = 30;
    @BindView(R.id.listDuePayments)
    ExpandedListview listDuePayments;
    @BindView(R.id.txtCurrentDate)
    AnyTextView txtCurrentDate;
    @BindView(R.id.txtLblReceiveType)
    AnyTextView txtLblReceiveType;
    @BindView(R.id.txtLblAmountDue)
    AnyTextView txtLblAmountDue;
    @BindView(R.id.txtLblPaymentAmt)
    AnyTextView txtLblPaymentAmt;
    @BindView(R.id.txtLblTotalAmount)
    AnyTextView txtLblTotalAmount;
    @BindView(R.id.txtAmountReceived)
    AnyTextView txtAmountReceived;
    @BindView(R.id.txtInfo)
    AnyTextView txtInfo;
    @BindView(R.id.txtPaymentDate)
    AnyTextView txtPaymentDate;
    @BindView(R.id.txtSecurityCode)
    AnyEditTextView txtSecurityCode;
    @BindView(R.id.txtMakePayment)
    AnyButtonView txtMakePayment;
    @BindView(R.id.linPaymentDetailsH1Bg)
    LinearLayout linPaymentDetailsH1Bg;
    @BindView(R.id.linDetailsH1Bg)
    LinearLayout linDetailsH1Bg;
    @BindView(R.id.linPaymentInfoH1)
    LinearLayout linPaymentInfoH1;
    @BindView(R.id.linParent)
    LinearLayout linParent;
    @BindView(R.id.linParentList)
    LinearLayout linParentList;
    /**
     * Root view kept from onCreateView.
     */
    View view;
    private PaymentManager paymentManager;
    /**
     * May stay null when loading fails; openNewCreditCard loads it again on demand.
     */
    private PaymentProperties paymentProperties;
    /**
     * Replaced whole on each successful load; getPaymentGroup writes the amount and date into
     * these same objects.
     */
    private ArrayList<Payment> duePayments = new ArrayList<>();
    /**
     * Rows marked isSection are not payable instruments and are never picked as the default.
     */
    private ArrayList<PaymentInstrument> paymentInstruments = new ArrayList<>();
    /**
     * Null until the instruments load or the member picks one; startPayment refuses to run while
     * it is null.
     */
    private PaymentInstrument selectedInstrument;
    /**
     * Kept in the app date format and reset to today whenever an instrument is chosen.
     */
    private String paymentDate;
    /**
     * A new window is built each time a popup opens; the field holds the latest one so a second
     * tap or dismissPopUps can close it.
     */
    private PopupWindow popUpInstruments;
    private PopupWindow popUpDates;
    /**
     * A payment elsewhere (the surcharge breakdown) or a pull to refresh reloads the due payments.
     */
    private final BroadcastReceiver refreshBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadDuePayments();
        }
    };
    /**
     * A card created from this screen reaches the tab screen, which keeps it and broadcasts.
     */
    private final BroadcastReceiver cardsBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            selectCreatedCard();
        }
    };

    public static BaseFragment newInstance() {
        return new PayStatementFragment();
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applySecondaryColor(linDetailsH1Bg);
        themeManager.applySecondaryColor(linPaymentDetailsH1Bg);
        themeManager.applySecondaryColor(linPaymentInfoH1);
        themeManager.applyH2TextStyle(txtCurrentDate);
        themeManager.applyH2TextStyle(txtLblAmountDue);
        themeManager.applySecondaryFontColor(txtCurrentDate);
        themeManager.applySecondaryFontColor(txtLblAmountDue);
        themeManager.applySecondaryFontColor(txtInfo);
        themeManager.applyBackgroundFontColor(txtLblReceiveType);
        themeManager.applyBackgroundFontColor(txtPaymentDate);
        themeManager.applyBackgroundFontColor(txtLblPaymentAmt);
        themeManager.applyBackgroundFontColor(txtAmountReceived);
        themeManager.applyBackgroundFontColor(txtLblTotalAmount);
        themeManager.applyBoldStyle(txtLblTotalAmount);
        themeManager.applyButtonStyle(txtMakePayment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentManager = new PaymentManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pay_statement, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header shows today's date, and paymentDate starts as today in the app format.
        txtCurrentDate.setText("As of " + Utilities.getCurrentDateInfRequireFormat(DatesConstants.APP_DATE_FORMAT_STATEMENT_WHOLE));
        paymentDate = Utilities.getCurrentDateInfRequireFormat(DatesConstants.APP_DATE_FORMAT);
        // The three loads run side by side; only the due payments load shows the loader.
        loadPaymentProperties();
        loadDuePayments();
        loadPaymentInstruments();
        // Registered here and unregistered in onDestroyView, so broadcasts reach only a live view.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshBroadCastReceiver, new IntentFilter(MyAccountsFragment.MY_ACCOUNT_REFRESH_ACTION));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cardsBroadCastReceiver, new IntentFilter(MyAccountsFragment.MY_ACCOUNT_UPDATES_ACTION));
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshBroadCastReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cardsBroadCastReceiver);
        // Open popups are closed so no window outlives the view it is anchored to.
        dismissPopUps();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissPopUps();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
    }

    @Override
    protected void setEventListeners() {
        txtLblReceiveType.setOnClickListener(this);
        txtPaymentDate.setOnClickListener(this);
        txtMakePayment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtLblReceiveType:
                // The same label both opens and closes the instrument list.
                if (popUpInstruments != null && popUpInstruments.isShowing()) {
                    popUpInstruments.dismiss();
                } else {
                    showInstrumentsPopUp(txtLblReceiveType);
                }
                break;
            case R.id.txtPaymentDate:
                if (popUpDates != null && popUpDates.isShowing()) {
                    popUpDates.dismiss();
                } else if (isBankAccount()) {
                    showDatesPopUp(txtPaymentDate);
                }
                break;
            case R.id.txtMakePayment:
                // The tap time is stored only when clickedAgain() is false, so a quick second tap
                // does not start a second payment.
                if (!clickedAgain()) {
                    setmLastClickTime(getSystemClockTime());
                    hideKeyboard();
                    startPayment();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The tab screen loaded the payment properties already; they are loaded here only when it has
     * none.
     */
    private void loadPaymentProperties() {
        // Reads the parent's field directly. When this fragment sits under another parent, or the
        // parent has no properties yet, it asks the server.
        if (getParentFragment() instanceof MyAccountsFragment && ((MyAccountsFragment) getParentFragment()).paymentProperties != null) {
            paymentProperties = ((MyAccountsFragment) getParentFragment()).paymentProperties;
            return;
        }
        // No loader and no message: a failed load just leaves paymentProperties null.
        paymentManager.loadPaymentProperties((Response response) -> {
            if (response.isValid()) {
                paymentProperties = (PaymentProperties) response.getResponse();
            }
        });
    }

    private void loadDuePayments() {
        showLoader();
        paymentManager.loadDuePayments(getMemberId(), (Response response) -> {
            hideLoader();
            // On failure the last list and totals stay on screen.
            if (!response.isValid()) {
                showInfoDialog(response.getResponseMessage());
                return;
            }
            duePayments = response.getResponse() == null ? new ArrayList<>() : (ArrayList<Payment>) response.getResponse();
            showDuePayments();
        });
    }

    private void loadPaymentInstruments() {
        paymentManager.loadPaymentInstruments(getMemberId(), (Response response) -> {
            // A failed load is silent and keeps the previous instruments and selection.
            if (!response.isValid()) {
                return;
            }
            paymentInstruments = response.getResponse() == null ? new ArrayList<>() : (ArrayList<PaymentInstrument>) response.getResponse();
            // The first entry that is not a section becomes the default, so a refreshed list
            // resets the choice to it.
            for (PaymentInstrument instrument : paymentInstruments) {
                if (!instrument.isSection()) {
                    selectInstrument(instrument);
                    break;
                }
            }
            // A card the member created takes precedence over that default.
            selectCreatedCard();
        });
    }

    /**
     * Picks the card the member created from this screen, which the tab screen keeps, adding it to
     * the list when the list does not hold it (a card not saved for later use).
     */
    private void selectCreatedCard() {
        if (!(getParentFragment() instanceof MyAccountsFragment)) {
            return;
        }
        MyAccountsFragment myAccountsFragment = (MyAccountsFragment) getParentFragment();
        // Anything other than a PaymentInstrument in the parent's object is left in place.
        if (!(myAccountsFragment.object instanceof PaymentInstrument)) {
            return;
        }
        PaymentInstrument createdCard = (PaymentInstrument) myAccountsFragment.object;
        // The parent's slot is cleared first, so the card is taken once and a later broadcast or
        // reload does not pick it again.
        myAccountsFragment.object = null;
        for (PaymentInstrument instrument : paymentInstruments) {
            // Matched by instrument id. A saved card is taken from the list; an unsaved one is
            // appended so it can be chosen again from the popup.
            if (instrument.getPaymentInstrumentId() == createdCard.getPaymentInstrumentId()) {
                selectInstrument(instrument);
                return;
            }
        }
        paymentInstruments.add(createdCard);
        selectInstrument(createdCard);
    }

    private void showDuePayments() {
        // Sum of every due amount. For example, 120.00 and 35.50 give 155.50, which is shown as
        // the amount due, the payment amount and the total.
        double total = getTotalDue();
        listDuePayments.setAdapter(new ArrayListAdapter<>(getActivity(), duePayments, new DuePaymentsBinder()));
        txtLblAmountDue.setText("Amount Due: " + Utilities.getCurrencyWithAmount(total));
        txtLblPaymentAmt.setText("Payment Amount");
        txtAmountReceived.setText(Utilities.getCurrencyWithAmount(total));
        txtLblTotalAmount.setText("Total Amount: " + Utilities.getCurrencyWithAmount(total));
        // The form and the button hide when there is nothing to pay. This includes a total made
        // zero or negative by credits, such as 40.00 and -40.00.
        if (duePayments.isEmpty() || total <= 0) {
            linParent.setVisibility(View.GONE);
            txtMakePayment.setVisibility(View.GONE);
            txtInfo.setText("You have no payment due.");
        } else {
            linParent.setVisibility(View.VISIBLE);
            txtMakePayment.setVisibility(View.VISIBLE);
            txtInfo.setText("A surcharge may apply to the payment method you choose.");
        }
    }

    private double getTotalDue() {
        double total = 0;
        for (Payment payment : duePayments) {
            total += payment.getAmountDue();
        }
        return total;
    }

    private boolean isBankAccount() {
        // True only for a selected instrument whose type id is the bank account type; a null
        // selection counts as not a bank account.
        return selectedInstrument != null && selectedInstrument.getTypeId() == PaymentInstrument.TYPE_BANK_ACCOUNT;
    }

    /**
     * A card asks for its security code and is paid today; a bank account payment takes a date.
     */
    private void selectInstrument(PaymentInstrument instrument) {
        selectedInstrument = instrument;
        txtLblReceiveType.setText("Pay From: " + instrument.getInstrumentName());
        // The security code is cleared on each change, so a code typed for one card is never sent
        // with another.
        txtSecurityCode.setText("");
        txtSecurityCode.setVisibility(isBankAccount() ? View.GONE : View.VISIBLE);
        // Resetting the date keeps a later bank date from carrying over to a card, which is always
        // paid today.
        paymentDate = Utilities.getCurrentDateInfRequireFormat(DatesConstants.APP_DATE_FORMAT);
        showPaymentDate();
    }

    private void showPaymentDate() {
        txtPaymentDate.setText("Payment Date: " + Utilities.getFormattedDate(paymentDate, DatesConstants.APP_DATE_FORMAT, DatesConstants.APP_DATE_FORMAT_STATEMENT_WHOLE));
    }

    /**
     * The stored instruments, then a row that opens the new card screen. The new card screen
     * reports the card to the tab screen, which keeps it for this screen.
     */
    private void showInstrumentsPopUp(View anchor) {
        // A copy, so the appended add-card row never enters paymentInstruments.
        ArrayList<PaymentInstrument> rows = new ArrayList<>(paymentInstruments);
        // The add-card row is marked as a section, which the click handler uses to tell it from
        // real instruments.
        rows.add(new PaymentInstrument("Add New Credit Card", true));
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.pop_up_window_more, null);
        // The popup is as wide as its anchor label and as tall as its rows.
        popUpInstruments = new PopupWindow(popupView, anchor.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        ScrollListenerListView listMenuView = popupView.findViewById(R.id.listMenu);
        LinearLayout linTopPopUpH1 = popupView.findViewById(R.id.linTopPopUpH1);
        themeManager.applyBackgroundColor(linTopPopUpH1);
        themeManager.applyListDividerColor(listMenuView);
        ArrayListAdapter<PaymentInstrument> adapter = new ArrayListAdapter<>(getActivity(), rows, new PaymentCardsBinder(getActivity(), this));
        listMenuView.setAdapter(adapter);
        listMenuView.setOnItemClickListener((parent, itemView, position, id) -> {
            // The popup closes before the choice is handled.
            popUpInstruments.dismiss();
            PaymentInstrument instrument = adapter.getItem(position);
            if (instrument.isSection()) {
                openNewCreditCard();
            } else {
                selectInstrument(instrument);
            }
        });
        // The transparent background, together with outside touch, lets a tap outside the popup
        // close it.
        popUpInstruments.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popUpInstruments.setOutsideTouchable(true);
        popUpInstruments.showAsDropDown(anchor);
    }

    /**
     * Today and each day after it up to the earliest due date, at most MAXIMUM_PAYMENT_DAYS days.
     */
    private void showDatesPopUp(View anchor) {
        ArrayList<String> dates = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat(DatesConstants.APP_DATE_FORMAT, Locale.US);
        Date lastDate = null;
        // The earliest parsable due date ends the range; unparsable dates are logged and skipped.
        for (Payment payment : duePayments) {
            try {
                Date dueDate = format.parse(payment.getAmountDueDate());
                if (lastDate == null || dueDate.before(lastDate)) {
                    lastDate = dueDate;
                }
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
        Calendar calendar = Calendar.getInstance();
        // Clearing the time makes each step the start of its day, which the after check compares
        // with the parsed due date.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        for (int day = 0; day < MAXIMUM_PAYMENT_DAYS; day++) {
            // Today is always offered, even when the due date has passed. If the earliest due date
            // is two days after today, the list is today, tomorrow and the due day, and the day
            // after it ends the loop. With no parsable due date, all 30 days are listed.
            if (day > 0 && lastDate != null && calendar.getTime().after(lastDate)) {
                break;
            }
            // Dates go into the list in the app date format, so a pick can be stored in
            // paymentDate directly.
            dates.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.pop_up_window_more, null);
        popUpDates = new PopupWindow(popupView, anchor.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        ScrollListenerListView listMenuView = popupView.findViewById(R.id.listMenu);
        LinearLayout linTopPopUpH1 = popupView.findViewById(R.id.linTopPopUpH1);
        themeManager.applyBackgroundColor(linTopPopUpH1);
        themeManager.applyListDividerColor(listMenuView);
        ArrayListAdapter<String> adapter = new ArrayListAdapter<>(getActivity(), dates, new PaymentDatesBinder(getActivity(), this));
        listMenuView.setAdapter(adapter);
        listMenuView.setOnItemClickListener((parent, itemView, position, id) -> {
            popUpDates.dismiss();
            paymentDate = adapter.getItem(position);
            showPaymentDate();
        });
        popUpDates.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popUpDates.setOutsideTouchable(true);
        popUpDates.showAsDropDown(anchor);
    }

    private void dismissPopUps() {
        // Both windows are dismissed whenever they exist, whether or not they are showing.
        if (popUpInstruments != null) {
            popUpInstruments.dismiss();
        }
        if (popUpDates != null) {
            popUpDates.dismiss();
        }
    }

    /**
     * The new card screen needs the payment properties (they pick its endpoint); they are loaded
     * first when missing.
     */
    private void openNewCreditCard() {
        // When properties are missing, they are fetched and this method calls itself once they
        // arrive. A failure shows the server message and opens nothing.
        if (paymentProperties == null) {
            showLoader();
            paymentManager.loadPaymentProperties((Response response) -> {
                hideLoader();
                if (response.isValid() && response.getResponse() != null) {
                    paymentProperties = (PaymentProperties) response.getResponse();
                    openNewCreditCard();
                } else {
                    showInfoDialog(response.getResponseMessage());
                }
            });
            return;
        }
        AddNewCreditCardFragment addNewCreditCardFragment = AddNewCreditCardFragment.newInstance(paymentProperties);
        // The new card screen reports to the parent tab screen, which stores the card and
        // broadcasts; selectCreatedCard then picks it here.
        if (getParentFragment() instanceof MyAccountsFragment) {
            addNewCreditCardFragment.setTargetFragment(getParentFragment(), 0);
        }
        replaceFragment(addNewCreditCardFragment);
    }

    /**
     * Every due payment is paid in full on the payment date with the chosen instrument.
     */
    private PaymentGroup getPaymentGroup() {
        // Each due payment is set to its full amount due and the chosen date. The objects in
        // duePayments change in place, so a retry rebuilds the same values.
        for (Payment payment : duePayments) {
            payment.setInputPaymentAmount(payment.getAmountDue());
            payment.setPaymentDate(paymentDate);
        }
        PaymentGroup paymentGroup = new PaymentGroup();
        paymentGroup.setMemberId(getMemberId());
        paymentGroup.setPaymentInstrument(selectedInstrument);
        // A bank account sends no security code.
        paymentGroup.setSecurityCode(isBankAccount() ? null : getText(txtSecurityCode));
        paymentGroup.setPayments(duePayments);
        return paymentGroup;
    }

    private void startPayment() {
        // Checks run in order: nothing due, then no instrument, then a card without a security
        // code, which marks the field with an error.
        if (duePayments.isEmpty()) {
            return;
        }
        if (selectedInstrument == null) {
            showInfoDialog("Please select a payment method.");
            return;
        }
        if (!isBankAccount() && getText(txtSecurityCode).isEmpty()) {
            txtSecurityCode.setError("Please enter security code");
            return;
        }
        PaymentGroup paymentGroup = getPaymentGroup();
        showLoader();
        paymentManager.getSurcharge(paymentGroup, (Response response) -> {
            hideLoader();
            if (!response.isValid()) {
                showInfoDialog(response.getResponseMessage());
                return;
            }
            SurchargesWrapper surchargesWrapper = (SurchargesWrapper) response.getResponse();
            // A null wrapper or an empty charge list pays at once. Otherwise the surcharge screen
            // receives the group and the instrument for confirmation.
            if (surchargesWrapper != null && surchargesWrapper.getRecentCharges() != null && !surchargesWrapper.getRecentCharges().isEmpty()) {
                replaceFragment(SurchargeDetailsFragment.newInstance(paymentGroup, surchargesWrapper, selectedInstrument));
            } else {
                makePayment(paymentGroup);
            }
        });
    }

    private void makePayment(PaymentGroup paymentGroup) {
        showLoader();
        paymentManager.makePayment(paymentGroup, (Response response) -> {
            hideLoader();
            // The server message is shown either way. Success broadcasts the refresh action, which
            // this fragment also listens for, so the due list reloads.
            showInfoDialog(response.getResponseMessage());
            if (response.isValid()) {
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(MyAccountsFragment.MY_ACCOUNT_REFRESH_ACTION));
            }
        });
    }

    /**
     * A due payment in the generic one-line row: its account, amount due and due date.
     */
    private static class DuePaymentsBinder extends ViewBinder<Payment> {

        DuePaymentsBinder() {
            super(R.layout.list_item_generic_listener);
        }

        @Override
        public void bindView(Payment payment, int position, int viewType, View convertView, Activity activity) {
            // The holder comes from the row's tag.
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            String dueDate = Utilities.getFormattedDate(payment.getAmountDueDate(), DatesConstants.APP_DATE_FORMAT, DatesConstants.APP_DATE_FORMAT_STATEMENT_WHOLE);
            // The row reads as the account name, the amount and, when the date formats, a due
            // suffix; a null formatted date drops that suffix.
            viewHolder.txtInfo.setText(payment.getArAccountTypeName() + "  " + Utilities.getCurrencyWithAmount(payment.getAmountDue())
                    + (dueDate != null ? "  (due " + dueDate + ")" : ""));
            // The selection mark of the shared row layout is hidden, since due payments are not
            // chosen.
            viewHolder.imgSelection.setVisibility(View.GONE);
        }

        @Override
        public BaseViewHolder createViewHolder(View convertView) {
            return new ViewHolder(convertView);
        }

        private static class ViewHolder extends BaseViewHolder {
            TextView txtInfo;
            View imgSelection;

            ViewHolder(View v) {
                txtInfo = v.findViewById(R.id.txtInfo);
                imgSelection = v.findViewById(R.id.imgSelection);
            }
        }
    }
}
