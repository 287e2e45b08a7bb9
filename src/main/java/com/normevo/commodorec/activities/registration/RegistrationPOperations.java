/*
 * Declares the presenter actions the registration screen calls to load form configuration, lookups
 * such as genders and states, field validation, and member registration.
 */
package com.normevo.commodorec.activities.registration;

import android.widget.TextView;

import com.normevo.commodorec.dao.lookup.Country;
import com.normevo.commodorec.fragments.abstracts.BasePresenterOperations;
import com.normevo.commodorec.model.member.AddressType;
import com.normevo.commodorec.model.registration.GuestRegistration;
import com.normevo.commodorec.model.registration.RegistrationProperties;

import java.util.ArrayList;

public interface RegistrationPOperations extends BasePresenterOperations {
    void getAddressProperties();

    void getAddressTypes(ArrayList<AddressType> addressTypes);

    void getGenders(int genderRequired);

    void getStates(Country country);

    void getStates();

    void registerUser(int parentGroupId, Object data);

    void validateField(TextView view, String text);

    /**
     * Implemented to send the completed guest registration and report the outcome to the view.
     */
    void registerMember(GuestRegistration registration);

    void manageProperties(RegistrationProperties properties);
}
