/*
 * Builds a form for entering a new credit card and submitting it as a member payment account. Card
 * types, countries and the member's billing address are fetched through manager callbacks, and the
 * form is prefilled from the first entries and from that address. Card type, country, state and
 * expiry are picked from drop-down PopupWindows whose open state is tracked in boolean flags.
 * Those flags drive the toggle in onClick and the dismissal in removeViews. On save,
 * validateFields gates createCreditCard, which sends the account and passes the result to the
 * target fragment's callback.
 */
package com.normevo.commodorec.fragments.statements;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.abstracts.ArrayListAdapter;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.customviews.ScrollListenerListView;
import com.normevo.commodorec.customviews.SwitchPlus;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.lookup.Country;
import com.normevo.commodorec.dao.lookup.LookUpManager;
import com.normevo.commodorec.dao.lookup.State;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.payment.PaymentManager;
import com.normevo.commodorec.dialogs.ConfirmationDialog;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.model.CreditCardType;
import com.normevo.commodorec.model.DateHandler;
import com.normevo.commodorec.model.member.Address;
import com.normevo.commodorec.model.payment.MemberCreditCardAccount;
import com.normevo.commodorec.model.payment.PaymentInstrument;
import com.normevo.commodorec.model.payment.PaymentProperties;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.viewbinders.CardTypesBinder;
import com.normevo.commodorec.viewbinders.CountriesBinder;
import com.normevo.commodorec.viewbinders.StatesBinder;
import com.normevo.commodorec.viewbinders.YearsAndDaysBinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Instrumented
public class AddNewCreditCardFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    View view;
    @BindView(R.id.txtCardType)
    AnyTextView txtCardType;
    @BindView(R.id.linAutoPay)
    LinearLayout linAutoPay;
    @BindView(R.id.txtCardExpiration)
    AnyTextView txtCardExpiration;
    @BindView(R.id.txtBillingAddress1)
    AnyEditTextView txtBillingAddress1;

    @BindView(R.id.txtBillingAddress2)
    AnyEditTextView txtBillingAddress2;

    @BindView(R.id.txtCity)
    AnyEditTextView txtCity;

    @BindView(R.id.txtState)
    AnyTextView txtState;

    @BindView(R.id.txtCountry)
    AnyTextView txtCountry;
    @BindView(R.id.txtCardHolderName)
    AnyEditTextView txtCardHolderName;

    @BindView(R.id.txtSecurityCode)
    AnyEditTextView txtSecurityCode;

    @BindView(R.id.txtCardNumber)
    AnyEditTextView txtCardNumber;

    /**
     * Visual mirror of saveForFutureUsage; handleSaveSwitch changes the flag and the checked state
     * together, so the two stay in step.
     */
    @BindView(R.id.imgSaveForFuture)
    SwitchPlus imgSaveForFuture;

    @BindView(R.id.txtReset)
    Button txtReset;

    @BindView(R.id.txtSave)
    Button txtSave;

    @BindView(R.id.txtImage)
    AnyTextView txtImage;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.txtLblCardType)
    AnyTextView txtLblCardType;

    @BindView(R.id.txtLblCardExpiration)
    AnyTextView txtLblCardExpiration;

    @BindView(R.id.txtLblBillingAddress)
    AnyTextView txtLblBillingAddress;

    @BindView(R.id.txtZipCode)
    AnyEditTextView txtZipCode;

    @BindView(R.id.txtLblSecurityUpdate)
    AnyTextView txtLblSecurityUpdate;

    @BindView(R.id.txtLblCardNumber)
    AnyTextView txtLblCardNumber;

    @BindView(R.id.txtLblCardHolderName)
    AnyTextView txtLblCardHolderName;

    /**
     * Each adapter is rebuilt whenever its popup opens; adapterMonths and adapterYears stay null
     * until the expiry popup first opens, which is why handleOthers checks them before notifying.
     */
    private ArrayListAdapter<CreditCardType> adaptCreditCardsTypes;
    private ArrayListAdapter<Country> adapterCountryCode;
    private ArrayListAdapter<DateHandler> adapterMonths;
    private ArrayListAdapter<DateHandler> adapterYears;
    private ArrayListAdapter<State> adapterStates;

    /**
     * Each popup is created anew every time it opens; the field keeps the latest instance so
     * hideOtherViews, removeViews and the click toggles can dismiss it.
     */
    private PopupWindow popUpCardType;
    private PopupWindow popUpCountries;
    private PopupWindow popUpStates, popUpCardExpiration;

    /**
     * Card types and countries start as empty lists in onCreate and are replaced by the fetch
     * callbacks; listStates holds a copy of the chosen country's states.
     */
    private ArrayList<CreditCardType> listCreditCardTypes;
    private ArrayList<Country> listCountries;
    private ArrayList<DateHandler> listMonths = new ArrayList<>();
    private ArrayList<DateHandler> listYears = new ArrayList<>();
    private ArrayList<State> listStates;

    /**
     * Country whose states decide whether createCreditCard sends a state id.
     */
    private Country selectedCountry;
    /**
     * Tracks choices made during one opening of the expiry popup; both are cleared when that popup
     * is dismissed, so a year click closes it only after a month was clicked in the same opening.
     */
    private boolean isMonthsSelected;
    private boolean isYearsSelected;
    /**
     * Set to true in onClick just before a popup is shown and back to false in that popup's
     * dismiss listener, so a second tap on the same field closes it instead of opening another.
     */
    private boolean creditCardPopUpShowing = false;
    /**
     * -1 means no choice yet; validateFields rejects the form while any of these ids is still -1.
     */
    private int selectedCreditCardId = -1;
    /**
     * Displayed month and year text of the expiry; createCreditCard converts both to integers, so
     * they hold the list texts, not positions.
     */
    private String monthsSelected = EMPTY_STRING;
    private String yearsSelected = EMPTY_STRING;
    private boolean countriesPopUpShowing = false;
    private int selectedCountryId = -1;
    private boolean statesPopUpShowing = false;
    private int selectedStateId = -1;
    private boolean cardExpirationPopUpShowing = false;
    /**
     * Parsed from the "payment_properties" argument in onCreate; its auto-pay flag controls the
     * save row and its EFT flag chooses the endpoint in createCreditCard.
     */
    private PaymentProperties paymentProperties;
    /**
     * Sent inverted as the account's do-not-use flag and copied onto the returned instrument.
     */
    private boolean saveForFutureUsage = true;
    private static final String EMPTY_STRING = "";
    MemberManager memberManager;
    PaymentManager paymentManager;
    LookUpManager lookUpManager;
    /**
     * Last text written by the card-number watcher; comparing against it stops the watcher's own
     * setText from reformatting again.
     */
    private String lastSource = EMPTY_STRING;
    private static final String WHITE_SPACE = " ";
    /**
     * List positions of the chosen month and year, used to restore the highlight when the expiry
     * popup closes; -1 means none.
     */
    private int monthSelectedPosition = -1;
    private int yearsSelectedPosition = -1;
    /**
     * Target fragment cast in onCreate; null when no target fragment was set, which the create
     * callbacks check before use.
     */
    private OnItemClickCallback callback;

    /**
     * The properties travel as a JSON string under "payment_properties" because a Bundle cannot
     * hold the object directly; onCreate parses the same key back.
     */
    public static AddNewCreditCardFragment newInstance(PaymentProperties properties) {
        AddNewCreditCardFragment fragment = new AddNewCreditCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("payment_properties", GsonInstrumentation.toJson(new Gson(), properties));
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void setEventListeners() {
        txtCardType.setOnClickListener(this);
        txtCountry.setOnClickListener(this);
        txtState.setOnClickListener(this);
        txtCardExpiration.setOnClickListener(this);
        imgSaveForFuture.setOnClickListener(this);
        txtReset.setOnClickListener(this);
        txtSave.setOnClickListener(this);
        scrollView.setOnTouchListener(this);


        // groups the card number in blocks of four digits
        txtCardNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String source = editable.toString();

                // setText below fires this watcher again; on that second pass the text equals
                // lastSource, so nothing is rebuilt and the loop ends.
                if (!lastSource.equals(source)) {
                    String sourceWithOutSpaces = source.replace(WHITE_SPACE, EMPTY_STRING);
                    StringBuilder result = new StringBuilder();
                    for (int i = 0; i < sourceWithOutSpaces.length(); i++) {
                        // A space goes before every fourth digit after the first: "41111111" with
                        // spaces removed becomes "4111 1111", and a ninth digit adds " 1".
                        if (i > 0 && i % 4 == 0) {
                            result.append(WHITE_SPACE);
                        }
                        result.append(sourceWithOutSpaces.charAt(i));
                    }
                    lastSource = result.toString();
                    txtCardNumber.setText(lastSource);
                    // Rewriting the text would otherwise leave the cursor wherever the widget put
                    // it; placing it at the end keeps typing appending digits.
                    txtCardNumber.setSelection(lastSource.length());
                }
            }
        });

    }

    public boolean isCreditCardPopUpShowing() {
        return creditCardPopUpShowing;
    }

    public void setCreditCardPopUpShowing(boolean creditCardPopUpShowing) {
        this.creditCardPopUpShowing = creditCardPopUpShowing;
    }

    public ArrayList<CreditCardType> getListCreditCardTypes() {
        return listCreditCardTypes;
    }

    public void setListCreditCardTypes(ArrayList<CreditCardType> listCreditCardTypes) {
        this.listCreditCardTypes = listCreditCardTypes;
    }

    public void setCountriesPopUpShowing(boolean countriesPopUpShowing) {
        this.countriesPopUpShowing = countriesPopUpShowing;
    }

    /**
     * Shows a ConfirmationDialog through the activity's support fragment manager, tagged with the
     * dialog's simple class name.
     */
    public void showDialog() {
        ConfirmationDialog dialog = new ConfirmationDialog();
        dialog.show(getActivity().getSupportFragmentManager(), ConfirmationDialog.class.getSimpleName());
    }


    /**
     * Shows two side-by-side lists, months and years, under the anchor view at the anchor's width.
     * The user picks a month, then a year; picking the year after a month closes the popup. The
     * dismiss listener writes "month year" into txtCardExpiration and re-highlights the stored
     * positions.
     */
    private void showCardExpirationPopUp(final List<DateHandler> listMonths, final List<DateHandler> listYears, final View view) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.pop_up_window_double_list, null);
        popUpCardExpiration = new PopupWindow(popupView, view.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);

        ScrollListenerListView listMonthsView = (ScrollListenerListView) popupView.findViewById(R.id.listMonths);
        ScrollListenerListView listYearsView = (ScrollListenerListView) popupView.findViewById(R.id.listYears);
        LinearLayout linBackground = (LinearLayout) popupView.findViewById(R.id.linBackground);
        themeManager.setShapeBackgroundColorEditText(linBackground.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyBackgroundColor(linBackground);
        themeManager.applyListDividerColor(listMonthsView);
        themeManager.applyListDividerColor(listYearsView);
        // Both binders get this fragment, so rows can read its state while being drawn.
        adapterMonths = new ArrayListAdapter<DateHandler>(getActivity(), listMonths, new YearsAndDaysBinder(getActivity(), this));
        adapterYears = new ArrayListAdapter<DateHandler>(getActivity(), listYears, new YearsAndDaysBinder(getActivity(), this));
        listMonthsView.setAdapter(adapterMonths);
        listYearsView.setAdapter(adapterYears);

        // Choosing a month clears the year flag and every year highlight, so a year must be chosen
        // again before the popup closes by itself; only this month is left highlighted.
        listMonthsView.setOnItemClickListener((parent, view1, position, id) -> {
            monthsSelected = adapterMonths.getItem(position).getText();
            setMonthSelectedPosition(position);
            setMonthsSelected(true);
            setYearsSelected(false);
            handleOthers(-1, false);
            handleOthers(position, true);
        });

        // Stores the year; the popup closes only when a month was also chosen during this opening,
        // otherwise it stays open and just highlights the year.
        listYearsView.setOnItemClickListener((parent, view12, position, id) -> {
            yearsSelected = adapterYears.getItem(position).getText();
            setYearsSelectedPosition(position);
            setYearsSelected(true);
            if (isMonthsSelected())
                popUpCardExpiration.dismiss();
            handleOthers(position, false);
        });

        // A transparent background drawable lets the inflated layout's own themed shape show as
        // the popup's background.
        popUpCardExpiration.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popUpCardExpiration.setOutsideTouchable(false);
        // Not focusable, so the popup does not take input focus; closing it relies on the field
        // toggle in onClick or the scroll view touch in onTouch.
        popUpCardExpiration.setFocusable(false);
        popUpCardExpiration.update();
        popUpCardExpiration.showAsDropDown(view);
        // Runs however the popup closes. Example: month at position 3 clicked, popup then closed
        // from outside with no year clicked; the label shows the new month with the previous year,
        // and positions 3 and the old year position are highlighted again.
        popUpCardExpiration.setOnDismissListener(() -> {
            setCardExpirationPopUpShowing(false);
            Drawable drawableRight = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow_white);
            setViewDrawablesLTRB(txtCardExpiration, null, null, drawableRight, null);
            txtCardExpiration.setText(monthsSelected + WHITE_SPACE + yearsSelected);
            setMonthsSelected(false);
            setYearsSelected(false);
            handleOthers(getMonthSelectedPosition(), true);
            handleOthers(getYearsSelectedPosition(), false);
        });
    }

    /**
     * Clears every typed field and error, then refetches card types and countries, which refill
     * the first entries and the billing address when their responses arrive.
     */
    private void resetFields() {
        txtCardType.setError(null);
        txtCardExpiration.setText(EMPTY_STRING);
        txtCardExpiration.setError(null);
        txtBillingAddress2.setText(EMPTY_STRING);
        txtBillingAddress2.setError(null);
        txtCardHolderName.setText(EMPTY_STRING);
        txtCardHolderName.setError(null);
        txtBillingAddress1.setText(EMPTY_STRING);
        txtBillingAddress1.setError(null);
        txtCity.setText(EMPTY_STRING);
        txtCity.setError(null);
        txtZipCode.setText(EMPTY_STRING);
        txtZipCode.setError(null);
        txtSecurityCode.setText(EMPTY_STRING);
        txtSecurityCode.setError(null);
        txtCardNumber.setText(EMPTY_STRING);
        txtCardNumber.setError(null);
        // Sets the flag to false so handleSaveSwitch flips it to true and checks the switch; when
        // the properties say no auto-pay the flag is then forced back to false.
        setSaveForFutureUsage(false);
        getCreditCardsTypes(false);
        getCountries(false);
        // Clears every month and year highlight before calculateMonthsAndDays rebuilds both lists
        // with their first entry selected.
        handleOthers(-1, true);
        handleOthers(-1, false);
        calculateMonthsAndDays();
        handleSaveSwitch();
        if (getPaymentProperties() != null && !getPaymentProperties().isAutoPay())
            setSaveForFutureUsage(false);


    }

    /**
     * Flips saveForFutureUsage and sets the switch to match: true becomes false with the switch
     * unchecked, false becomes true with it checked.
     */
    private void handleSaveSwitch() {
        if (isSaveForFutureUsage()) {
            setSaveForFutureUsage(!isSaveForFutureUsage());
            imgSaveForFuture.setChecked(false);
        } else {
            setSaveForFutureUsage(!isSaveForFutureUsage());
            imgSaveForFuture.setChecked(true);
        }

    }

    /**
     * Checks in a fixed order and stops at the first failure, so only one error is shown per save
     * attempt. Selections are checked first by their -1 ids and empty expiry texts, then the typed
     * fields, trimmed, must be non-empty.
     */
    private boolean validateFields() {
        if (selectedCreditCardId == -1) {
            txtCardType.setError("Please select credit card type");
            return false;
        }

        if (selectedCountryId == -1) {
            txtCountry.setError("Please select country");
            return false;
        }
        if (selectedStateId == -1) {
            return false;
        }
        if (monthsSelected.equalsIgnoreCase(EMPTY_STRING) || yearsSelected.equalsIgnoreCase(EMPTY_STRING))
            return false;

        if (txtCardNumber.getText().toString().trim().equalsIgnoreCase(EMPTY_STRING)) {
            txtCardNumber.setError("Please enter card number");
            return false;
        }
        if (txtSecurityCode.getText().toString().trim().equalsIgnoreCase(EMPTY_STRING)) {
            txtSecurityCode.setError("Please enter security code");
            return false;
        }
        if (txtCardHolderName.getText().toString().trim().equalsIgnoreCase(EMPTY_STRING)) {
            txtCardHolderName.setError("Please enter card holder name");
            return false;
        }
        if (txtBillingAddress1.getText().toString().trim().equalsIgnoreCase(EMPTY_STRING)) {
            txtBillingAddress1.setError("Please enter Address");
            return false;
        }
        if (txtCity.getText().toString().trim().equalsIgnoreCase(EMPTY_STRING)) {
            txtCity.setError("Please select city");
            return false;
        }
        if (txtZipCode.getText().toString().trim().equalsIgnoreCase(EMPTY_STRING)) {
            txtZipCode.setError("Please enter zip code");
            return false;
        }

        return true;
    }

    /**
     * Builds the account from the form and sends it to one of two PaymentManager endpoints. The
     * loader is shown before the request and hidden first thing in either response handler.
     */
    private void createCreditCard() {
        MemberCreditCardAccount creditCardAccount = new MemberCreditCardAccount();
        creditCardAccount.setMemberId(Configuration.getInstance().getMember().getMemberId());
        // The account stores the opposite of the save switch: saving for future use sends false.
        creditCardAccount.getAccount().setDoNotUse(!isSaveForFutureUsage());
        creditCardAccount.getAccount().setAccountType(selectedCreditCardId);
        // Removes the grouping spaces added by the card-number watcher, so "4111 1111" is sent as
        // "41111111".
        creditCardAccount.getAccount().setAccountNumber(txtCardNumber.getText().toString().trim().replaceAll(WHITE_SPACE, EMPTY_STRING));
        // The month text is reformatted from the "MMM" pattern to "MM" and parsed as an integer;
        // the year text is parsed directly.
        creditCardAccount.getAccount().setExpiryMonth(Integer.valueOf(Utilities.getFormattedDate(monthsSelected, "MMM", "MM")) );

        creditCardAccount.getAccount().setExpiryYear(Integer.valueOf(yearsSelected));
        creditCardAccount.getAccount().setCvvCode(Integer.valueOf(txtSecurityCode.getText().toString().trim()));
        creditCardAccount.getAccount().setAccountName(txtCardHolderName.getText().toString().trim());
        creditCardAccount.getAccount().setStreetAddress1(txtBillingAddress1.getText().toString().trim());
        creditCardAccount.getAccount().setStreetAddress2(txtBillingAddress2.getText().toString().trim());
        creditCardAccount.getAccount().setCity(getText(txtCity));
        creditCardAccount.getAccount().setCountry(selectedCountryId);
        creditCardAccount.getAccount().setPostalCode(txtZipCode.getText().toString().trim());
        // A state id is sent only when the selected country has states, so countries without
        // states leave the account's state unset.
        if (getSelectedCountry().getStates() != null && !getSelectedCountry().getStates().isEmpty())
            creditCardAccount.getAccount().setState(selectedStateId);
        // The EFT flag from the payment properties chooses between the EFT account endpoint and
        // the plain credit-card endpoint; both handle responses the same way.
        boolean creditCardMerchantEFT = paymentProperties.isCreditCardMerchantEFT();
        showLoader();
        if (creditCardMerchantEFT) {
            paymentManager.createCreditCardEFTAccount(creditCardAccount, response -> {
                hideLoader();
                try {
                    // On a valid response the returned instrument, tagged with the save choice,
                    // goes to the callback; then the message is shown and the fragment navigates
                    // back. On an invalid response only the message is shown and the form stays.
                    if (response.isValid()) {
                        PaymentInstrument creditCardAccount1 = (PaymentInstrument) response.getResponse();
                        if (callback != null) {
                            if (creditCardAccount1 != null) {
                                creditCardAccount1.setSaveForFutureUsage(isSaveForFutureUsage());
                                callback.onItemClicked(creditCardAccount1);
                            }
                        }
                        showInfoDialog(response.getResponseMessage());
                        onBackPressed();
                    } else {
                        showInfoDialog(response.getResponseMessage());
                    }
                } catch (Exception e) {
                    Utilities.log(e);
                }
            });
        } else {
            paymentManager.createCreditCardAccount(creditCardAccount, response -> {
                hideLoader();
                try {
                    if (response.isValid()) {
                        PaymentInstrument creditCardAccount1 = (PaymentInstrument) response.getResponse();
                        if (callback != null) {
                            creditCardAccount1.setSaveForFutureUsage(isSaveForFutureUsage());
                            callback.onItemClicked(creditCardAccount1);
                        }
                        showInfoDialog(response.getResponseMessage());
                        onBackPressed();
                    } else {
                        showInfoDialog(response.getResponseMessage());
                    }
                } catch (Exception e) {
                    Utilities.log(e);
                }
            });
        }
    }

    /**
     * Shows the country list under the anchor at the anchor's width; picking a country closes the
     * popup and updates the text, the selected id and the states.
     */
    private void showCountriesPopUp(final List<Country> listCountry, final View view) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.pop_up_window_more, null);
        popUpCountries = new PopupWindow(popupView, view.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);

        ScrollListenerListView listMenuView = (ScrollListenerListView) popupView.findViewById(R.id.listMenu);

        LinearLayout linTopPopUpH1 = (LinearLayout) popupView.findViewById(R.id.linTopPopUpH1);
        themeManager.setShapeBackgroundColorEditText(linTopPopUpH1.getBackground(), theme.getPalette().getBackgroundColor().getColorCode());
        themeManager.applyBackgroundColor(linTopPopUpH1);

        themeManager.applyListDividerColor(listMenuView);

        adapterCountryCode = new ArrayListAdapter<Country>(getActivity(), listCountry, new CountriesBinder(getActivity(), this));
        listMenuView.setAdapter(adapterCountryCode);

        // Dismissing first runs the dismiss listener, which resets the open flag and arrow before
        // the selection is applied.
        listMenuView.setOnItemClickListener((parent, view1, position, id) -> {
            popUpCountries.dismiss();
            Country selectedCountry = adapterCountryCode.getItem(position);
            txtCountry.setText(selectedCountry.getCountryName());
            selectedCountryId = selectedCountry.getCountryId();
            handleStates(selectedCountry);
        });

        popUpCountries.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popUpCountries.setOutsideTouchable(false);
        popUpCountries.setFocusable(false);
        popUpCountries.update();
        popUpCountries.showAsDropDown(view);
        popUpCountries.setOnDismissListener(() -> {
            setCountriesPopUpShowing(false);
            Drawable drawableRight = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow_white);
            setViewDrawablesLTRB(txtCountry, null, null, drawableRight, null);

        });

    }

    /**
     * Makes the given country current and resets the state field for it. With states, the field is
     * enabled and defaults to the first state, and an open states popup is closed so it cannot
     * show the previous country's list. Without states, the placeholder "State" is shown and the
     * field disabled.
     */
    private void handleStates(Country selectedCountry) {
        setSelectedCountry(selectedCountry);
        selectedCountryId = selectedCountry.getCountryId();
        if (selectedCountry.getStates() != null && !selectedCountry.getStates().isEmpty()) {
            txtState.setEnabled(true);
            setListStates(selectedCountry.getStates());
            txtState.setText(getListStates().get(0).getStateName());
            selectedStateId = getListStates().get(0).getStateId();
            if (popUpStates != null && isStatesPopUpShowing()) {
                popUpStates.dismiss();
            }
        } else {
            txtState.setText("State");
            txtState.setEnabled(false);
            // listStates is a copy made by setListStates, so clearing it leaves the Country's own
            // state list intact.
            if (getListStates() != null)
                getListStates().clear();
        }
    }

    /**
     * Shows the state list under the anchor; picking a state closes the popup and stores its name
     * and id.
     */
    private void showStatesPopUp(final List<State> listState, final View view) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.pop_up_window_more, null);
        popUpStates = new PopupWindow(popupView, view.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);

        ScrollListenerListView listMenuView = (ScrollListenerListView) popupView.findViewById(R.id.listMenu);

        LinearLayout linTopPopUpH1 = (LinearLayout) popupView.findViewById(R.id.linTopPopUpH1);
        themeManager.setShapeBackgroundColorEditText(linTopPopUpH1.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyListDividerColor(listMenuView);
        themeManager.applyBackgroundColor(linTopPopUpH1);

        adapterStates = new ArrayListAdapter<State>(getActivity(), listState, new StatesBinder(getActivity(), this));
        listMenuView.setAdapter(adapterStates);

        listMenuView.setOnItemClickListener((parent, view1, position, id) -> {
            popUpStates.dismiss();
            State selectedState = adapterStates.getItem(position);
            txtState.setText(selectedState.getStateName());
            selectedStateId = selectedState.getStateId();
        });

        popUpStates.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popUpStates.setOutsideTouchable(false);
        popUpStates.setFocusable(false);
        popUpStates.update();
        popUpStates.showAsDropDown(view);
        popUpStates.setOnDismissListener(() -> {
            setStatesPopUpShowing(false);
            Drawable drawableRight = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow_white);
            setViewDrawablesLTRB(txtState, null, null, drawableRight, null);
        });
    }

    /**
     * Shows the card type list under the anchor; picking a type closes the popup and stores its
     * name and id.
     */
    private void showCreditCardTypes(final List<CreditCardType> listCardType, final View view) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.pop_up_window_more, null);
        popUpCardType = new PopupWindow(popupView, view.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);

        ScrollListenerListView listMenuView = (ScrollListenerListView) popupView.findViewById(R.id.listMenu);
        adaptCreditCardsTypes = new ArrayListAdapter<CreditCardType>(getActivity(), listCardType, new CardTypesBinder(getActivity(), this));

        LinearLayout linTopPopUpH1 = (LinearLayout) popupView.findViewById(R.id.linTopPopUpH1);
        themeManager.setShapeBackgroundColorEditText(linTopPopUpH1.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyBackgroundColor(linTopPopUpH1);
        themeManager.applyListDividerColor(listMenuView);
        listMenuView.setAdapter(adaptCreditCardsTypes);
        listMenuView.setOnItemClickListener((parent, view1, position, id) -> {
            popUpCardType.dismiss();
            CreditCardType selectedType = adaptCreditCardsTypes.getItem(position);
            txtCardType.setText(selectedType.getCreditCardTypeName());
            selectedCreditCardId = selectedType.getCreditCardTypeId();
        });

        popUpCardType.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popUpCardType.setOutsideTouchable(false);
        popUpCardType.setFocusable(false);
        popUpCardType.update();
        popUpCardType.showAsDropDown(view);
        popUpCardType.setOnDismissListener(() -> {
            setCreditCardPopUpShowing(false);
            Drawable drawableRight = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow_white);
            setViewDrawablesLTRB(txtCardType, null, null, drawableRight, null);

        });
    }

    public boolean isCountriesPopUpShowing() {
        return countriesPopUpShowing;
    }

    public boolean isStatesPopUpShowing() {
        return statesPopUpShowing;
    }

    public void setStatesPopUpShowing(boolean statesPopUpShowing) {
        this.statesPopUpShowing = statesPopUpShowing;
    }

    public boolean isCardExpirationPopUpShowing() {
        return cardExpirationPopUpShowing;
    }

    public void setCardExpirationPopUpShowing(boolean cardExpirationPopUpShowing) {
        this.cardExpirationPopUpShowing = cardExpirationPopUpShowing;
    }

    public PaymentProperties getPaymentProperties() {
        return paymentProperties;
    }

    public void setPaymentProperties(PaymentProperties paymentProperties) {
        this.paymentProperties = paymentProperties;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes this fragment's simple class name to handleBottomMenu.
        handleBottomMenu(AddNewCreditCardFragment.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ClassCastException here if a target fragment is set that does not implement
        // OnItemClickCallback; null if none is set.
        callback = (OnItemClickCallback) getTargetFragment();
        listCreditCardTypes = new ArrayList<CreditCardType>();
        listCountries = new ArrayList<Country>();
        listMonths = new ArrayList<DateHandler>();
        listYears = new ArrayList<DateHandler>();
        paymentManager = new PaymentManager(getActivity());
        lookUpManager = new LookUpManager(getActivity());
        memberManager = new MemberManager(getActivity());
        // If the argument is missing or fails to parse, the exception is logged and
        // paymentProperties stays null.
        try {
            String data = getArguments().getString("payment_properties");
            setPaymentProperties(gson.fromJson(data, PaymentProperties.class));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_add_new_credit_card, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getListCreditCardTypes() != null && getListCreditCardTypes().size() < 1)
            getCreditCardsTypes(false);
        if (getListCountries() != null && getListCountries().size() < 1)
            getCountries(false);
        if (getListMonths() != null && getListMonths().size() < 1 && getListYears() != null && getListYears().size() < 1)
            calculateMonthsAndDays();
        // The cardholder name defaults to the member's display name; the user can edit it.
        txtCardHolderName.setText(getMember().getDisplayName());
        initViews();
    }

    /**
     * Dismisses every popup and hides the keyboard before the views go away, regardless of the
     * open flags.
     */
    @Override
    public void onDestroyView() {
        hideOtherViews();
        super.onDestroyView();
    }

    /**
     * Closes only the popups whose open flags are set; onStop repeats this in case a popup is
     * showing then.
     */
    @Override
    public void onPause() {
        super.onPause();
        removeViews();
    }

    @Override
    public void onStop() {
        super.onStop();
        removeViews();
    }

    /**
     * Only ACTION_DOWN closes popups and the keyboard; returning false leaves the event to the
     * scroll view so scrolling still works.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hideOtherViews();
                break;
        }
        return false;
    }

    /**
     * Dismisses every popup that was ever created, without checking the open flags, then hides the
     * soft keyboard.
     */
    private void hideOtherViews() {
        if (popUpCardType != null)
            popUpCardType.dismiss();
        if (popUpCardExpiration != null)
            popUpCardExpiration.dismiss();
        if (popUpCountries != null)
            popUpCountries.dismiss();
        if (popUpStates != null)
            popUpStates.dismiss();
        if (popUpStates != null)
            popUpStates.dismiss();
        Utilities.hideKeyboard(getActivity());
    }

    public boolean isMonthsSelected() {
        return isMonthsSelected;
    }

    public void setMonthsSelected(boolean monthsSelected) {
        isMonthsSelected = monthsSelected;
    }

    public boolean isYearsSelected() {
        return isYearsSelected;
    }

    public void setYearsSelected(boolean yearsSelected) {
        isYearsSelected = yearsSelected;
    }


    /**
     * Hides the top bar's right icon and sets the title to "Create New CC".
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.setTitle("Create New CC");
    }

    /**
     * Each drop-down field toggles: if its popup is flagged open it is dismissed, otherwise it
     * opens when its list has data. Opening also swaps the arrow to the up icon, which the dismiss
     * listener restores.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtCardType:
                if (popUpCardType != null && isCreditCardPopUpShowing())
                    popUpCardType.dismiss();
                else if (getListCreditCardTypes() != null && !getListCreditCardTypes().isEmpty()) {
                    setCreditCardPopUpShowing(true);
                    Drawable drawableRight = ContextCompat.getDrawable(getMainActivity(), R.drawable.ic_up_arrow_white);
                    setViewDrawablesLTRB(txtCardType, null, null, drawableRight, null);
                    showCreditCardTypes(getListCreditCardTypes(), txtCardType);
                } else {
                    // With no card types loaded yet, a fresh fetch is made with showDialog true,
                    // so the list pops up once it arrives.
                    getCreditCardsTypes(true);
                }
                break;

            case R.id.txtCountry:
                if (popUpCountries != null && isCountriesPopUpShowing())
                    popUpCountries.dismiss();
                else if (getListCountries() != null && !getListCountries().isEmpty()) {
                    setCountriesPopUpShowing(true);
                    Drawable drawableRight = ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow_white);
                    setViewDrawablesLTRB(txtCountry, null, null, drawableRight, null);
                    showCountriesPopUp(getListCountries(), txtCountry);
                } else {
                    getCountries(true);
                }
                break;

            case R.id.txtState:
                if (popUpStates != null && isStatesPopUpShowing())
                    popUpStates.dismiss();
                else if (getListStates() != null && !getListStates().isEmpty()) {
                    setStatesPopUpShowing(true);
                    Drawable drawableRight = ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow_white);
                    setViewDrawablesLTRB(txtState, null, null, drawableRight, null);
                    showStatesPopUp(getListStates(), txtState);
                } else {
                    // No states for the chosen country, so the field is disabled instead of
                    // opening an empty list.
                    txtState.setEnabled(false);
                }
                break;

            case R.id.txtCardExpiration:
                if (popUpCardExpiration != null && isCardExpirationPopUpShowing())
                    popUpCardExpiration.dismiss();
                else if (getListYears() == null || getListMonths() == null || getListMonths().isEmpty() || getListYears().isEmpty())
                    return;
                else {
                    setCardExpirationPopUpShowing(true);
                    Drawable drawableRight = ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow_white);
                    setViewDrawablesLTRB(txtCardExpiration, null, null, drawableRight, null);
                    showCardExpirationPopUp(getListMonths(), getListYears(), txtCardExpiration);
                }
                break;
            case R.id.imgSaveForFuture:
                handleSaveSwitch();
                break;

            // Resets the form, then closes any popups flagged open.
            case R.id.txtReset:
                resetFields();
                removeViews();
                break;

            // Nothing is sent unless every check in validateFields passes.
            case R.id.txtSave:
                if (validateFields())
                    createCreditCard();
                break;
        }
    }

    /**
     * Unlike hideOtherViews, dismisses only popups whose open flags are set and leaves the
     * keyboard alone.
     */
    private void removeViews() {
        if (popUpCountries != null && isCountriesPopUpShowing())
            popUpCountries.dismiss();
        if (popUpCardType != null && isCreditCardPopUpShowing())
            popUpCardType.dismiss();
        if (popUpCardExpiration != null && isCardExpirationPopUpShowing())
            popUpCardExpiration.dismiss();
        if (popUpStates != null && isStatesPopUpShowing())
            popUpStates.dismiss();
    }

    /**
     * Loads card types for the current member; on a valid response the first type becomes the
     * default selection, and the popup opens when showDialog is true. An invalid response changes
     * nothing.
     */
    private void getCreditCardsTypes(final boolean showDialog) {
        paymentManager.loadCreditCardTypes(Configuration.getInstance().getMember().getMemberId(), response -> {
            if (response.isValid()) {
                setListCreditCardTypes((ArrayList<CreditCardType>) response.getResponse());
                if (getListCreditCardTypes() != null && !getListCreditCardTypes().isEmpty()) {
                    txtCardType.setText(getListCreditCardTypes().get(0).getCreditCardTypeName());
                    selectedCreditCardId = getListCreditCardTypes().get(0).getCreditCardTypeId();
                }
                if (showDialog)
                    showCreditCardTypes(getListCreditCardTypes(), txtCardType);
            }
        });
    }

    /**
     * Loads countries; on a valid response the first country becomes the default, the billing
     * address request starts, and the first country's states are applied. An invalid response
     * changes nothing.
     */
    private void getCountries(final boolean showDialog) {
        lookUpManager.getCountries(response -> {
            if (response.isValid()) {
                setListCountries((ArrayList<Country>) response.getResponse());
                if (getListCountries() != null && !getListCountries().isEmpty()) {
                    txtCountry.setText(getListCountries().get(0).getCountryName());
                    setSelectedCountry(getListCountries().get(0));
                    selectedCountryId = getListCountries().get(0).getCountryId();
                    // When the billing address response is handled it can replace the country and
                    // state chosen here with the member's stored ones.
                    getBillingAddress();
                    if (getListCountries() != null)
                        handleStates(getListCountries().get(0));
                }
                if (showDialog)
                    showCountriesPopUp(getListCountries(), txtCountry);
            }
        });
    }

    public void setListCountries(ArrayList<Country> listCountries) {
        this.listCountries = listCountries;
    }

    public ArrayList<Country> getListCountries() {
        return listCountries;
    }

    public Country getSelectedCountry() {
        return selectedCountry;
    }

    public void setSelectedCountry(Country selectedCountry) {
        this.selectedCountry = selectedCountry;
    }

    public ArrayList<State> getListStates() {
        return listStates;
    }

    /**
     * Copies the incoming list, so later clearing or changes affect only this fragment's copy.
     */
    public void setListStates(ArrayList<State> listStates) {
        this.listStates = new ArrayList<State>(listStates);
    }

    public ArrayList<DateHandler> getListMonths() {
        return listMonths;
    }

    /**
     * Rebuilds the month list in place with the first entry highlighted; it expects at least one
     * month, since get(0) on an empty list throws IndexOutOfBoundsException. setListYears follows
     * the same rule.
     */
    public void setListMonths(ArrayList<String> months) {
        this.listMonths.clear();
        for (String month : months) {
            DateHandler handler = new DateHandler(false, month);
            this.listMonths.add(handler);
        }
        this.listMonths.get(0).setSelected(true);
    }

    public ArrayList<DateHandler> getListYears() {
        return listYears;
    }

    public void setListYears(ArrayList<String> years) {
        this.listYears.clear();
        for (String year : years) {
            DateHandler handler = new DateHandler(false, year);
            this.listYears.add(handler);
        }
        this.listYears.get(0).setSelected(true);
    }

    public boolean isSaveForFutureUsage() {
        return saveForFutureUsage;
    }

    public void setSaveForFutureUsage(boolean saveForFutureUsage) {
        this.saveForFutureUsage = saveForFutureUsage;
    }

    public int getMonthSelectedPosition() {
        return monthSelectedPosition;
    }

    public void setMonthSelectedPosition(int monthSelectedPosition) {
        this.monthSelectedPosition = monthSelectedPosition;
    }

    public int getYearsSelectedPosition() {
        return yearsSelectedPosition;
    }

    public void setYearsSelectedPosition(int yearsSelectedPosition) {
        this.yearsSelectedPosition = yearsSelectedPosition;
    }

    /**
     * With properties present, auto-pay shows the save row; otherwise the row is hidden and the
     * save flag forced to false, so the account is sent as not for future use.
     */
    private void initViews() {
        Drawable downIcon = getDrawable(R.drawable.ic_down_arrow_white);
        downIcon = themeManager.getColoredDrawable(downIcon, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());

        Drawable upIcon = getDrawable(R.drawable.ic_up_arrow_white);
        upIcon = themeManager.getColoredDrawable(upIcon, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());


        if (getPaymentProperties() != null) {
            if (getPaymentProperties().isAutoPay()) {
                linAutoPay.setVisibility(View.VISIBLE);
            } else {
                linAutoPay.setVisibility(View.GONE);
                setSaveForFutureUsage(false);
            }

        }
    }


    /**
     * Fills the address fields from the member's billing address, writing empty text for any null
     * part, and takes the address's country and state ids.
     */
    private void getBillingAddress() {
        memberManager.loadBillingAddress(getMemberId(), response -> {
            if (response.isValid()) {
                if (response.getResponse() != null) {
                    Address address = (Address) response.getResponse();
                    txtBillingAddress1.setText(address.getAddressLine1() == null ? EMPTY_STRING : address.getAddressLine1());
                    txtBillingAddress2.setText(address.getAddressLine2() == null ? EMPTY_STRING : address.getAddressLine2());
                    txtCity.setText(address.getCity() == null ? EMPTY_STRING : address.getCity());
                    txtZipCode.setText(address.getPostalCode() == null ? EMPTY_STRING : address.getPostalCode());
                    txtState.setText(address.getStateName() == null ? EMPTY_STRING : address.getStateName());
                    txtCountry.setText(address.getCountryName() == null ? EMPTY_STRING : address.getCountryName());
                    // These ids are taken even when the country is not found in the loaded list
                    // below.
                    selectedCountryId = address.getCountryId();
                    selectedStateId = address.getStateId();


                    // handleStates defaults the state to the country's first one, so when the
                    // country has states the address's state name and id are applied again
                    // afterwards.
                    if (getListCountries() != null && !getListCountries().isEmpty()) {
                        for (Country country : getListCountries()) {
                            if (country.getCountryId() == selectedCountryId) {
                                handleStates(country);
                                if (country.getStates() != null && !country.getStates().isEmpty()) {
                                    txtState.setText(address.getStateName() == null ? EMPTY_STRING : address.getStateName());
                                    selectedStateId = address.getStateId();
                                }
                                break;
                            }
                        }
                    }

                }

            }
        });

    }

    /**
     * Rebuilds both expiry lists and selects their first entries as the current expiry. Example:
     * the label shows the first month text followed by the current year.
     */
    private void calculateMonthsAndDays() {
        ArrayList<String> months = getMonthsList();
        ArrayList<String> years =new ArrayList<>();
        setListMonths(months);
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        // the current year and the nine following it
        int startYear = currentYear;
        // The loop stops before endYear, so the list holds ten years.
        int endYear = currentYear + 10;
        for (int index = startYear; index < endYear; index++) {
            years.add(Integer.toString(index));
        }
        setListYears(years);
        monthsSelected = getListMonths().get(0).getText();
        yearsSelected = getListYears().get(0).getText();
        setMonthSelectedPosition(0);
        setYearsSelectedPosition(0);
        txtCardExpiration.setText(monthsSelected + WHITE_SPACE + yearsSelected);
    }

    /**
     * Highlights one entry in the month list (isMonth true) or the year list and clears all
     * others; position -1 clears every highlight. Example: handleOthers(2, true) selects month 2,
     * clears the rest and refreshes adapterMonths if it exists.
     */
    private void handleOthers(int position, boolean isMonth) {
        if (isMonth) {
            if (position != -1)
                getListMonths().get(position).setSelected(true);
            for (int index = 0; index < getListMonths().size(); index++) {
                if (index != position)
                    getListMonths().get(index).setSelected(false);
            }
            if (adapterMonths == null)
                return;
            adapterMonths.notifyDataSetChanged();
        } else {
            if (position != -1)
                getListYears().get(position).setSelected(true);
            for (int index = 0; index < getListYears().size(); index++) {
                if (index != position)
                    getListYears().get(index).setSelected(false);
            }
            if (adapterYears == null)
                return;
            adapterYears.notifyDataSetChanged();
        }
    }


    @Override
    protected void applyFragmentTheme() {
        themeManager.setShapeBackgroundColor(txtCardType.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());
        themeManager.setShapeBackgroundColor(txtCardExpiration.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());
        themeManager.setShapeBackgroundColor(txtCountry.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());
        themeManager.setShapeBackgroundColor(txtState.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());

        themeManager.applySecondaryFontColor(txtCardType);
        themeManager.applySecondaryFontColor(txtCardExpiration);
        themeManager.applySecondaryFontColor(txtCountry);
        themeManager.applySecondaryFontColor(txtState);
    }
}
