/*
 * Builds the guest sign-up form and sends it. A presenter that is given this activity as its view
 * works through the RegistrationVOperations methods here: it shows or hides each part of the form
 * and fills the spinners. Each show call stores a list that lines up with its spinner, and it
 * stores the field's settings in that field's tag. On Register, validateFields checks the visible
 * fields in form order, and getRegistration reads only the visible parts into a GuestRegistration.
 * The registering flag ties the next message to that sign-up, so the screen closes only on the
 * message that answers it. Every spinner starts with a "Select" entry, so spinner position p
 * matches item p - 1 of its list.
 */
package com.normevo.commodorec.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.animation.CycleInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.commodorec.R;
import com.normevo.commodorec.activities.registration.RegistrationPOperations;
import com.normevo.commodorec.activities.registration.RegistrationPOperationsImpl;
import com.normevo.commodorec.activities.registration.RegistrationVOperations;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.dao.lookup.Country;
import com.normevo.commodorec.dao.lookup.LookUpManager;
import com.normevo.commodorec.dao.lookup.State;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.model.MemberPart;
import com.normevo.commodorec.model.member.AddressType;
import com.normevo.commodorec.model.registration.AddressItem;
import com.normevo.commodorec.model.registration.GuestRegistration;
import com.normevo.commodorec.model.registration.MemberType;
import com.normevo.commodorec.model.registration.RegistrationProperties;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Guest sign-up, opened from the sign-in screens. The club's registration properties decide which
 * fields show and which must be filled; a field marked required (priority, or 3 for date of birth
 * and gender) is checked before the sign-up is sent. A successful sign-up closes the screen once
 * its message is acknowledged.
 */
public class RegistrationActivity extends DockActivity implements RegistrationVOperations, View.OnClickListener {
    /**
     * The type value, from showDatePicker or showGender, that makes date of birth or gender
     * required; any other value leaves them optional.
     */
    private static final int FIELD_REQUIRED = 3;

    @BindView(R.id.linRootLayout)
    LinearLayout linRootLayout;
    @BindView(R.id.imgCross)
    ImageView imgCross;
    @BindView(R.id.linFirstName)
    LinearLayout linFirstName;
    @BindView(R.id.edtFirstName)
    AnyEditTextView edtFirstName;
    @BindView(R.id.linLastName)
    LinearLayout linLastName;
    @BindView(R.id.edtLastName)
    AnyEditTextView edtLastName;
    @BindView(R.id.linEmail)
    LinearLayout linEmail;
    @BindView(R.id.edtEmailAddress)
    AnyEditTextView edtEmailAddress;
    @BindView(R.id.linPassword)
    LinearLayout linPassword;
    @BindView(R.id.edtPassword)
    AnyEditTextView edtPassword;
    @BindView(R.id.linPhone)
    LinearLayout linPhone;
    @BindView(R.id.edtPhoneNo)
    AnyEditTextView edtPhoneNo;
    @BindView(R.id.linDateOfBirth)
    LinearLayout linDateOfBirth;
    @BindView(R.id.txtDateOfBirth)
    AnyTextView txtDateOfBirth;
    @BindView(R.id.linGender)
    LinearLayout linGender;
    @BindView(R.id.spinnerGender)
    Spinner spinnerGender;
    @BindView(R.id.linMemberType)
    LinearLayout linMemberType;
    @BindView(R.id.spinnerMemberType)
    Spinner spinnerMemberType;
    @BindView(R.id.linAddressFields)
    LinearLayout linAddressFields;
    @BindView(R.id.linAddressType)
    LinearLayout linAddressType;
    @BindView(R.id.spinnerAddressType)
    Spinner spinnerAddressType;
    @BindView(R.id.edtAddress1)
    AnyEditTextView edtAddress1;
    @BindView(R.id.edtCity)
    AnyEditTextView edtCity;
    @BindView(R.id.edtZipCode)
    AnyEditTextView edtZipCode;
    @BindView(R.id.linCountry)
    LinearLayout linCountry;
    @BindView(R.id.spinnerCountry)
    Spinner spinnerCountry;
    @BindView(R.id.linState)
    LinearLayout linState;
    @BindView(R.id.spinnerState)
    Spinner spinnerState;
    @BindView(R.id.btnRegister)
    AnyButtonView btnRegister;

    /**
     * Created in initPresenters, which runs before any listener that calls it is attached.
     */
    private RegistrationPOperations presenter;
    /**
     * Stays null until loadRegistrationProperties runs, and until then the Register button does
     * nothing.
     */
    private RegistrationProperties registrationProperties;
    /**
     * These lists line up with their spinners, offset by the "Select" entry; each is replaced
     * whenever its spinner is filled again.
     */
    private ArrayList<MemberPart> genders = new ArrayList<>();
    private ArrayList<MemberType> memberTypes = new ArrayList<>();
    private ArrayList<AddressType> addressTypes = new ArrayList<>();
    private ArrayList<Country> countries = new ArrayList<>();
    private ArrayList<State> states = new ArrayList<>();
    /**
     * Type values for date of birth and gender; 0 after hideDatePicker, and compared with
     * FIELD_REQUIRED in validateFields.
     */
    private int dobType;
    private int genderType;
    /**
     * True from sending a sign-up until a message or error comes back, so that showMessage knows
     * the message answers the sign-up.
     */
    private boolean registering;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, which looks up every bound view and
        // fails if one is missing.
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);
        getArgumentsData();
        // The presenter has to exist before the listeners below and before getAddressProperties,
        // since they all call it.
        initPresenters();
        imgCross.setOnClickListener(this);
        txtDateOfBirth.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is "Select", so it means no country and passes null; for example
                // position 2 passes countries.get(1).
                presenter.getStates(position > 0 ? countries.get(position - 1) : null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                presenter.getStates(null);
            }
        });
        // The only load started here; what the form shows comes back later through the show and
        // hide methods.
        presenter.getAddressProperties();
    }

    @Override
    public int getContentFrameId() {
        // This screen sets its own layout and has no fragment frame, so no frame id is given.
        return 0;
    }

    @Override
    public void onBackStackChanged() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgCross:
                finish();
                break;
            case R.id.txtDateOfBirth:
                pickDateOfBirth();
                break;
            case R.id.btnRegister:
                // Nothing is sent while the settings are still missing or while a field fails;
                // registering is set before the call so that an answer arriving at once is still
                // matched.
                if (registrationProperties != null && validateFields(registrationProperties)) {
                    registering = true;
                    presenter.registerMember(getRegistration());
                }
                break;
        }
    }

    /**
     * Opens on today's date 18 years back, and the upper limit of now rules out future dates. The
     * month from the picker counts from 0, so picking 5 March 1990 gives month 2 and the text
     * "03/05/1990". Locale.US keeps the digits ASCII.
     */
    private void pickDateOfBirth() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, (picker, year, month, day) ->
                txtDateOfBirth.setText(String.format(Locale.US, "%02d/%02d/%04d", month + 1, day, year)),
                calendar.get(Calendar.YEAR) - 18, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        dialog.show();
    }

    /**
     * The form as a sign-up request; hidden fields stay null. Position 0 of every list is its
     * "Select" entry.
     */
    private GuestRegistration getRegistration() {
        GuestRegistration registration = new GuestRegistration();
        // getText trims and never returns null, so a visible field that is left empty sends "".
        if (linFirstName.getVisibility() == View.VISIBLE) registration.setFirstName(getText(edtFirstName));
        if (linLastName.getVisibility() == View.VISIBLE) registration.setLastName(getText(edtLastName));
        if (linEmail.getVisibility() == View.VISIBLE) registration.setEmail(getText(edtEmailAddress));
        if (linPassword.getVisibility() == View.VISIBLE) registration.setPassword(getText(edtPassword));
        if (linPhone.getVisibility() == View.VISIBLE) registration.setPhone(getText(edtPhoneNo));
        // An empty date is left out rather than sent as "".
        if (linDateOfBirth.getVisibility() == View.VISIBLE && Utilities.notNullOrEmpty(txtDateOfBirth.getText().toString())) {
            registration.setDateOfBirth(txtDateOfBirth.getText().toString());
        }
        // Position 0 ("Select") or -1 (nothing selected) sends no gender; position 3 takes
        // genders.get(2).
        if (linGender.getVisibility() == View.VISIBLE && spinnerGender.getSelectedItemPosition() > 0) {
            registration.setGenderId(genders.get(spinnerGender.getSelectedItemPosition() - 1).getId());
        }
        if (linMemberType.getVisibility() == View.VISIBLE && spinnerMemberType.getSelectedItemPosition() > 0) {
            registration.setMemberTypeId(memberTypes.get(spinnerMemberType.getSelectedItemPosition() - 1).getMemberTypeId());
        }
        // Address, city and zip code are sent whenever the address block is visible, even when
        // empty. The address type is sent only if its own row is also visible.
        if (linAddressFields.getVisibility() == View.VISIBLE) {
            if (linAddressType.getVisibility() == View.VISIBLE && spinnerAddressType.getSelectedItemPosition() > 0) {
                registration.setAddressTypeId(addressTypes.get(spinnerAddressType.getSelectedItemPosition() - 1).getAddressTypeId());
            }
            registration.setAddress(getText(edtAddress1));
            registration.setCity(getText(edtCity));
            registration.setZipCode(getText(edtZipCode));
        }
        // Country and state are read on their own rows' visibility, not on the address block's.
        if (linCountry.getVisibility() == View.VISIBLE && spinnerCountry.getSelectedItemPosition() > 0) {
            registration.setCountryId(countries.get(spinnerCountry.getSelectedItemPosition() - 1).getCountryId());
        }
        if (linState.getVisibility() == View.VISIBLE && spinnerState.getSelectedItemPosition() > 0) {
            registration.setStateId(states.get(spinnerState.getSelectedItemPosition() - 1).getStateId());
        }
        return registration;
    }

    /**
     * Puts "Select" first, so the adapter holds names.size() + 1 entries; callers have to store
     * the matching list so that position - 1 indexes into it.
     */
    private void fillSpinner(Spinner spinner, List<String> names) {
        ArrayList<String> entries = new ArrayList<>();
        entries.add("Select");
        entries.addAll(names);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, entries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Clears any error left from an earlier check and stores the field's settings in the tag,
     * where checkRequired reads them.
     */
    private void showField(LinearLayout container, TextView field, AddressItem addressItem) {
        container.setVisibility(View.VISIBLE);
        field.setError(null);
        field.setTag(addressItem);
    }

    /**
     * An empty field is an error only when its settings mark it required.
     */
    private boolean checkRequired(LinearLayout container, TextView field) {
        // A hidden field always passes.
        if (container.getVisibility() != View.VISIBLE) {
            return true;
        }
        AddressItem addressItem = (AddressItem) field.getTag();
        // A field with no settings in its tag, or with priority off, may be empty; because getText
        // trims, text made only of spaces counts as empty.
        if (addressItem != null && addressItem.isPriority() && getText(field).isEmpty()) {
            showError(field);
            return false;
        }
        return true;
    }

    private String getText(TextView textView) {
        // Empty instead of null, and without surrounding spaces, so callers can test isEmpty()
        // directly.
        return textView.getText() == null ? "" : textView.getText().toString().trim();
    }

    @Override
    public void loadRegistrationProperties(RegistrationProperties registrationProperties) {
        this.registrationProperties = registrationProperties;
    }

    @Override
    public void shakeViews(View view) {
        // Moves the view up to 20 pixels to the right and back; CycleInterpolator(4) repeats this
        // four times over the 500 ms.
        TranslateAnimation shake = new TranslateAnimation(0, 20, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(4));
        view.startAnimation(shake);
    }

    @Override
    public void showAddressTypes(ArrayList<AddressType> addressTypes) {
        // Stored before the spinner is filled, so that getRegistration's position - 1 lookup reads
        // this list.
        this.addressTypes = addressTypes;
        ArrayList<String> names = new ArrayList<>();
        for (AddressType addressType : addressTypes) names.add(addressType.getAddressTypeName());
        fillSpinner(spinnerAddressType, names);
        linAddressType.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAddressTypes() {
        linAddressType.setVisibility(View.GONE);
    }

    @Override
    public void loadGenders(ArrayList<MemberPart> genderArrayList) {
        // Replaces the list that getRegistration reads by spinner position.
        genders = genderArrayList;
        ArrayList<String> names = new ArrayList<>();
        for (MemberPart gender : genderArrayList) names.add(gender.getName());
        fillSpinner(spinnerGender, names);
    }

    @Override
    public void hideAddressFields() {
        linAddressFields.setVisibility(View.GONE);
    }

    @Override
    public void hideAllViews() {
        linRootLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String message) {
        // The sign-up failed, so the next message no longer answers it and must not close the
        // screen.
        registering = false;
        showDialog(message);
    }

    @Override
    public void showError(TextView view) {
        // Used for an empty required field.
        showError(view, "Required");
    }

    @Override
    public void showError(TextView view, String message) {
        // Focus and the shake draw the user to the field as well as showing the error text.
        view.setError(message);
        view.requestFocus();
        shakeViews(view);
    }

    @Override
    public void hideGender() {
        linGender.setVisibility(View.GONE);
    }

    @Override
    public void showRootLayout() {
        linRootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAddressFields() {
        linAddressFields.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFirstName(AddressItem addressItem) {
        showField(linFirstName, edtFirstName, addressItem);
    }

    @Override
    public void hideFirstName() {
        linFirstName.setVisibility(View.GONE);
    }

    @Override
    public void showLastName(AddressItem addressItem) {
        showField(linLastName, edtLastName, addressItem);
    }

    @Override
    public void hideLastName() {
        linLastName.setVisibility(View.GONE);
    }

    @Override
    public void showEmail(AddressItem addressItem) {
        showField(linEmail, edtEmailAddress, addressItem);
    }

    @Override
    public void hideEmail() {
        linEmail.setVisibility(View.GONE);
    }

    @Override
    public void showDatePicker(int type) {
        // With the FIELD_REQUIRED value, validateFields demands a date.
        dobType = type;
        linDateOfBirth.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDatePicker() {
        // Reset so that a hidden date of birth is never required.
        dobType = 0;
        linDateOfBirth.setVisibility(View.GONE);
    }

    @Override
    public void showPassword(AddressItem addressItem) {
        showField(linPassword, edtPassword, addressItem);
    }

    @Override
    public void hidePassword() {
        linPassword.setVisibility(View.GONE);
    }

    @Override
    public void showGender(int type, ArrayList<MemberPart> genders) {
        // The type is stored before the spinner is filled and shown; FIELD_REQUIRED makes a
        // selection required.
        genderType = type;
        loadGenders(genders);
        linGender.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStates() {
        // The list is emptied; the old spinner entries stay, but getRegistration skips the hidden
        // row and never reads them.
        states = new ArrayList<>();
        linState.setVisibility(View.GONE);
    }

    @Override
    public void showState(ArrayList<State> states) {
        // Stored before the spinner is filled, so the position - 1 lookup in getRegistration reads
        // this list.
        this.states = states;
        ArrayList<String> names = new ArrayList<>();
        for (State state : states) names.add(state.getStateName());
        fillSpinner(spinnerState, names);
        linState.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePhone() {
        linPhone.setVisibility(View.GONE);
    }

    @Override
    public void showPhone(AddressItem addressItem) {
        showField(linPhone, edtPhoneNo, addressItem);
    }

    @Override
    public void hideMemberType() {
        linMemberType.setVisibility(View.GONE);
    }

    @Override
    public void hideCountry() {
        linCountry.setVisibility(View.GONE);
        // State belongs to a country, so with no country the state row goes as well.
        hideStates();
    }

    @Override
    public void showMemberType(ArrayList<MemberType> memberTypes) {
        this.memberTypes = memberTypes;
        ArrayList<String> names = new ArrayList<>();
        for (MemberType memberType : memberTypes) names.add(memberType.getMemberTypeName());
        fillSpinner(spinnerMemberType, names);
        linMemberType.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCountry(ArrayList<Country> countries) {
        // Set before the spinner is filled, so the country listener's countries.get(position - 1)
        // finds the new list.
        this.countries = countries;
        ArrayList<String> names = new ArrayList<>();
        for (Country country : countries) names.add(country.getCountryName());
        fillSpinner(spinnerCountry, names);
        linCountry.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the fields in form order and stops at the first one that fails.
     */
    @Override
    public boolean validateFields(RegistrationProperties registrationProperties) {
        // Each check shows its own error and stops the rest, so the user sees one problem at a
        // time, the topmost first.
        if (!checkRequired(linFirstName, edtFirstName) || !checkRequired(linLastName, edtLastName)
                || !checkRequired(linEmail, edtEmailAddress)) {
            return false;
        }
        // The format is checked only for a visible, non-empty email, so an optional email may stay
        // blank.
        if (linEmail.getVisibility() == View.VISIBLE && !getText(edtEmailAddress).isEmpty()
                && !Utilities.isValidEmaill(getText(edtEmailAddress))) {
            showError(edtEmailAddress, "Invalid email address");
            return false;
        }
        if (!checkRequired(linPassword, edtPassword) || !checkRequired(linPhone, edtPhoneNo)) {
            return false;
        }
        // Date of birth is required only with the FIELD_REQUIRED type; its row has no tag settings
        // like the text fields have.
        if (dobType == FIELD_REQUIRED && linDateOfBirth.getVisibility() == View.VISIBLE && getText(txtDateOfBirth).isEmpty()) {
            showError(txtDateOfBirth);
            return false;
        }
        // Position 0 is "Select" and -1 is nothing selected, so both count as no gender. A dialog
        // shows the problem because a Spinner has no error text.
        if (genderType == FIELD_REQUIRED && linGender.getVisibility() == View.VISIBLE && spinnerGender.getSelectedItemPosition() <= 0) {
            shakeViews(spinnerGender);
            showDialog("Please select a gender");
            return false;
        }
        return true;
    }

    @Override
    public void getArgumentsData() {
    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    /**
     * After a sign-up was sent, the message is the server's answer to it and closes the screen.
     */
    @Override
    public void showMessage(String message) {
        // The flag is cleared first, so only this one message closes the screen when it is
        // acknowledged.
        if (registering) {
            registering = false;
            showDialog(message, object -> finish());
        } else {
            showDialog(message);
        }
    }

    @Override
    public void initPresenters() {
        // The activity is passed twice, and also used to build the member and lookup managers the
        // presenter works with.
        presenter = new RegistrationPOperationsImpl(this, this, new MemberManager(this), new LookUpManager(this));
    }
}
