/*
 * Runs the registration form's presenter logic: it fetches configuration and lookup data through
 * the member and lookup managers, decides which fields appear, and forwards every visible change
 * to the view interface. Loading follows a fixed order: getAddressProperties hides all views,
 * fetches the properties and, on success, calls manageProperties. manageProperties shows or hides
 * each section and may start an asynchronous gender lookup. The last fetched properties and
 * genders are kept in fields.
 */
package com.normevo.commodorec.activities.registration;

import android.content.Context;
import android.widget.TextView;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.lookup.Country;
import com.normevo.commodorec.dao.lookup.LookUpManager;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.model.MemberPart;
import com.normevo.commodorec.model.member.AddressType;
import com.normevo.commodorec.model.registration.GuestRegistration;
import com.normevo.commodorec.model.registration.RegistrationProperties;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

public class RegistrationPOperationsImpl implements RegistrationPOperations {
    private ArrayList<MemberPart> genders;
    private final Context context;
    /**
     * Holds the last successfully fetched configuration, with the password field already forced
     * hidden.
     */
    private RegistrationProperties properties;
    private final RegistrationVOperations vOperations;
    private final MemberManager memberManager;
    private final LookUpManager lookUpManager;

    public RegistrationPOperationsImpl(Context context, RegistrationVOperations vOperations, MemberManager memberManager, LookUpManager lookUpManager) {
        this.context = context;
        this.vOperations = vOperations;
        this.memberManager = memberManager;
        this.lookUpManager = lookUpManager;
    }

    @Override
    public void getAddressProperties() {
        // Every view is hidden and loaders are shown before the request. The root layout only
        // becomes visible when a valid, non-null response arrives.
        vOperations.hideAllViews();
        vOperations.showLoaders();
        memberManager.getRegistrationProperties(response -> {
            vOperations.hideLoaders();
            if (response.isValid()) {
                vOperations.loadRegistrationProperties((RegistrationProperties) response.getResponse());
                properties = (RegistrationProperties) response.getResponse();
                if (properties != null) {
                    vOperations.showRootLayout();
                    properties = (RegistrationProperties) response.getResponse();
                    // The password item is marked non-priority and hidden before manageProperties
                    // runs, so the password section is always hidden on this path.
                    if (properties.getPassword() != null) {
                        properties.getPassword().setPriority(false);
                        properties.getPassword().setShowField(false);
                    }
                    manageProperties(properties);
                }
            } else {
                vOperations.showMessage("Unable to get Registration Properties");
            }
        });
    }

    @Override
    public void getAddressTypes(ArrayList<AddressType> addressTypes) {
        if (addressTypes != null && !addressTypes.isEmpty()) {
            vOperations.showAddressTypes(addressTypes);
        } else {
            vOperations.hideAddressTypes();
        }
    }

    public ArrayList<MemberPart> getGenders() {
        return genders;
    }

    @Override
    public void getGenders(final int genderRequired) {
        vOperations.showLoaders();
        lookUpManager.getGenders(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                vOperations.hideLoaders();
                if (response.isValid()) {
                    // The response body is cast unchecked to a list of MemberPart, so a different
                    // payload type would fail only when the list elements are read.
                    genders = (ArrayList<MemberPart>) response.getResponse();
                    if (genders != null && !genders.isEmpty()) {
                        vOperations.showGender(genderRequired, genders);
                    } else {
                        vOperations.hideGender();
                    }
                }
            }
        });
    }

    @Override
    public void getStates() {
    }

    @Override
    public void getStates(Country country) {
        if (country != null && country.getStates() != null && !country.getStates().isEmpty()) {
            vOperations.showState(country.getStates());
        } else {
            vOperations.hideStates();
        }
    }

    @Override
    public void manageProperties(RegistrationProperties properties) {
        // Address fields are shown first on every call. If addressNames is null or empty, the next
        // block hides them again, so that case ends with them hidden.
        vOperations.showAddressFields();
        // ADDRESS TYPES
        if (properties.getAddressNames() != null && !properties.getAddressNames().isEmpty()) {
            vOperations.showAddressFields();
            getAddressTypes(properties.getAddressNames());
        } else {
            vOperations.hideAddressFields();
        }
        // FIRST NAME
        if (properties.getFirstName() != null && properties.getFirstName().isShowField()) {
            vOperations.showFirstName(properties.getFirstName());
        } else {
            vOperations.hideFirstName();
        }
        // LAST NAME
        if (properties.getLastName() != null && properties.getLastName().isShowField()) {
            vOperations.showLastName(properties.getLastName());
        } else {
            vOperations.hideLastName();
        }
        // EMAIL
        if (properties.getEmail() != null && properties.getEmail().isShowField()) {
            vOperations.showEmail(properties.getEmail());
        } else {
            vOperations.hideEmail();
        }
        // DOB
        if (properties.getDob() == 2 || properties.getDob() == 3) {
            vOperations.showDatePicker(properties.getDob());
        } else {
            vOperations.hideDatePicker();
        }
        // PASSWORD
        if (properties.getPassword() != null && properties.getPassword().isShowField()) {
            vOperations.showPassword(properties.getPassword());
        } else {
            vOperations.hidePassword();
        }
        // GENDER
        if (properties.getGender() == 2 || properties.getGender() == 3) {
            getGenders(properties.getGender());
        } else {
            vOperations.hideGender();
        }
        // PHONE NUMBERS
        if (properties.getPhone() != null && properties.getPhone().isShowField()) {
            vOperations.showPhone(properties.getPhone());
        } else {
            vOperations.hidePhone();
        }
        // MEMBER TYPES
        if (properties.getMemberTypes() != null && !properties.getMemberTypes().isEmpty()) {
            vOperations.showMemberType(properties.getMemberTypes());
        } else {
            vOperations.hideMemberType();
        }
        // COUNTRIES
        if (properties.getCountries() != null && !properties.getCountries().isEmpty()) {
            vOperations.showCountry(properties.getCountries());
        } else {
            vOperations.hideCountry();
        }

    }

    @Override
    public void registerUser(int parentGroupId, Object data) {

    }

    @Override
    public void registerMember(GuestRegistration registration) {
        // Only exceptions thrown while the request is being started reach the catch. The callback
        // body runs whenever the member manager invokes it, outside this try.
        try {
            vOperations.showLoaders();
            memberManager.registerMember(registration, response -> {
                vOperations.hideLoaders();
                if (response.isValid()) {
                    // Both success and failure display the server's response message, but through
                    // different view methods.
                    vOperations.showMessage(response.getResponseMessage());
                } else {
                    vOperations.showErrorMessage(response.getResponseMessage());
                }
            });

        } catch (Exception e) {
            Utilities.log(e);
            vOperations.showMessage("Unable to register");
        }
    }

    public void setGenders(ArrayList<MemberPart> genders) {
        this.genders = genders;
    }

    @Override
    public void validateField(TextView button, String text) {
    }
}
