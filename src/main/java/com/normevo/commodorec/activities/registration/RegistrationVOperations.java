/*
 * Lists the operations the registration presenter calls on its screen. The screen shows or hides
 * each form section, displays loaders and messages, and validates fields against the fetched
 * registration properties.
 */
package com.normevo.commodorec.activities.registration;

import android.view.View;
import android.widget.TextView;

import com.normevo.commodorec.dao.lookup.Country;
import com.normevo.commodorec.dao.lookup.State;
import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;
import com.normevo.commodorec.model.MemberPart;
import com.normevo.commodorec.model.member.AddressType;
import com.normevo.commodorec.model.registration.AddressItem;
import com.normevo.commodorec.model.registration.MemberType;
import com.normevo.commodorec.model.registration.RegistrationProperties;

import java.util.ArrayList;

public interface RegistrationVOperations extends BaseViewOperations {
    void loadRegistrationProperties(RegistrationProperties registrationProperties);

    void shakeViews(View view);

    void showAddressTypes(ArrayList<AddressType> addressTypes);

    void hideAddressTypes();

    void loadGenders(ArrayList<MemberPart> genderArrayList);

    void hideAddressFields();

    /**
     * Called before the properties request, so the form stays hidden until showRootLayout.
     */
    void hideAllViews();

    void showErrorMessage(String message);

    void showError(TextView view);

    void showError(TextView view, String message);

    void hideGender();

    void showRootLayout();

    void showAddressFields();

    void showFirstName(AddressItem addressItem);
    void hideFirstName();

    void showLastName(AddressItem addressItem);
    void hideLastName();

    void showEmail(AddressItem addressItem);
    void hideEmail();

    /**
     * Receives the properties' dob value, which manageProperties only passes when it is 2 or 3.
     */
    void showDatePicker(int type);
    void hideDatePicker();

    void showPassword(AddressItem addressItem);
    void hidePassword();

    /**
     * type is the properties' gender value, 2 or 3, forwarded from manageProperties through the
     * lookup.
     */
    void showGender(int type, ArrayList<MemberPart> genders);
    void hideStates();

    void showState(ArrayList<State> states);
    void hidePhone();

    void showPhone(AddressItem addressItem);
    void hideMemberType();

    void hideCountry();
    void showMemberType(ArrayList<MemberType> memberTypes) ;

    void showCountry(ArrayList<Country> countries);
    /**
     * Returns whether the current inputs satisfy the given properties.
     */
    boolean validateFields(RegistrationProperties registrationProperties);

}
