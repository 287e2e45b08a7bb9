package com.normevo.commodorec.fragments.user.profile.address;

import android.content.Context;

import com.normevo.commodorec.adapters.AddressHolder;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.dining.model.RequestHeader;
import com.normevo.commodorec.dao.lookup.Country;
import com.normevo.commodorec.dao.lookup.LookUpManager;
import com.normevo.commodorec.dao.lookup.State;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.model.member.Address;
import com.normevo.commodorec.model.member.AddressDetailProperties;
import com.normevo.commodorec.model.member.AddressType;
import com.normevo.commodorec.model.member.MemberAddress;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * Presenter of the addresses tab: loads which address fields the club shows and the member's
 * addresses, loads the address types and countries the editor offers, resolves an address's type,
 * country and state to their list entries, and saves an address.
 */
public class AddressPImpl {

    private final Context context;
    private final AddressesVOperations vOperations;
    private final MemberManager memberManager;
    private final LookUpManager lookUpManager;

    /**
     * The member whose addresses are shown, and whether they were opened from the roster; both
     * are kept from the last getAddressDetailProperties call.
     */
    private int memberId;
    private boolean fromRoster;
    /**
     * Each list is replaced only by a valid response, so a failed reload keeps the previous list.
     * Both are null until getAddressTypes gets an answer, and the getSelected lookups then find
     * nothing.
     */
    private ArrayList<AddressType> addressTypes;
    private ArrayList<Country> countries;

    public AddressPImpl(Context context, AddressesVOperations vOperations, MemberManager memberManager, LookUpManager lookUpManager) {
        this.context = context;
        this.vOperations = vOperations;
        this.memberManager = memberManager;
        this.lookUpManager = lookUpManager;
    }

    /**
     * The context the server reads the addresses in: the member's own profile, or the roster.
     */
    private int getContextId() {
        return fromRoster ? Constants.MEMBER_ROASTER : Constants.MEMBER_PROFILE;
    }

    /**
     * Loads the field properties, then the addresses. With no properties from the server every
     * field is shown.
     */
    public void getAddressDetailProperties(int memberId, boolean fromRoster) {
        // These are stored before the request because getContextId, and getAddresses later in the
        // callback, read them.
        this.memberId = memberId;
        this.fromRoster = fromRoster;
        try {
            vOperations.showLoaders();
            memberManager.getAddressDetailsProperties(memberId, getContextId(), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    // The loader is hidden here because getAddresses shows it again for the second
                    // request.
                    vOperations.hideLoaders();
                    AddressDetailProperties properties = null;
                    if (response.isValid()) {
                        properties = (AddressDetailProperties) response.getResponse();
                    }
                    // A failed or empty answer still loads default properties and still loads the
                    // addresses, so the tab is never left without a list.
                    vOperations.loadMemberAddressProperties(properties != null ? properties : new AddressDetailProperties());
                    getAddresses();
                }
            });
        } catch (Exception ex) {
            // If the request throws, no callback runs, so the loader has to be hidden here.
            Utilities.log(ex);
            vOperations.hideLoaders();
        }
    }

    /**
     * Loads the member's addresses and shows them with one header per address, the first one
     * selected.
     */
    private void getAddresses() {
        try {
            vOperations.showLoaders();
            memberManager.getAddressList(memberId, getContextId(), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOperations.hideLoaders();
                    if (response.isValid()) {
                        ArrayList<Address> addresses = (ArrayList<Address>) response.getResponse();
                        // A valid answer with no list is treated as an empty list, so the view
                        // still receives empty addresses and headers.
                        if (addresses == null) {
                            addresses = new ArrayList<>();
                        }
                        ArrayList<AddressHolder> holders = new ArrayList<>();
                        for (int i = 0; i < addresses.size(); i++) {
                            // Holder i belongs to address i, and only the first one starts
                            // selected. With no addresses, no holder is selected.
                            holders.add(new AddressHolder(addresses.get(i).getAddressTypeName(), i == 0));
                        }
                        // Addresses must reach the view before the headers that point at them.
                        vOperations.loadAddresses(addresses);
                        vOperations.showHeaderAddresses(holders);
                    } else {
                        vOperations.showMessage(response.getResponseMessage());
                    }
                }
            });
        } catch (Exception ex) {
            Utilities.log(ex);
            vOperations.hideLoaders();
        }
    }

    /**
     * Loads the address types and then the countries, and opens the editor on the address: a
     * blank one for ADD_ADDRESS, the given one otherwise. A list that comes back empty hides its
     * field.
     */
    public void getAddressTypes(final int mode, final Address address) {
        try {
            vOperations.showLoaders();
            // The loader stays up across both requests and is hidden only in the countries
            // callback. A failed types answer still goes on to load the countries.
            memberManager.getAddressTypes(new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if (response.isValid()) {
                        addressTypes = (ArrayList<AddressType>) response.getResponse();
                    }
                    if (addressTypes == null) {
                        addressTypes = new ArrayList<>();
                    }
                    // Types are handed over before countries are requested, so both lists are
                    // loaded before the editor opens.
                    vOperations.loadAddressTypes(addressTypes);
                    lookUpManager.getCountries(new OnFetchData() {
                        @Override
                        public void receivedData(Response response) {
                            vOperations.hideLoaders();
                            if (response.isValid()) {
                                countries = (ArrayList<Country>) response.getResponse();
                            }
                            if (countries == null) {
                                countries = new ArrayList<>();
                            }
                            vOperations.loadCountries(countries);
                            if (mode == AddressesFragment.ADD_ADDRESS) {
                                vOperations.addNewAddress(address);
                            } else {
                                vOperations.showEditAddress(address);
                            }
                            // These fields are hidden after the editor opens, so opening the
                            // editor cannot show them again.
                            if (addressTypes.isEmpty()) {
                                vOperations.hideAddressTypes();
                            }
                            if (countries.isEmpty()) {
                                vOperations.hideCountries();
                            }
                        }
                    });
                }
            });
        } catch (Exception ex) {
            Utilities.log(ex);
            vOperations.hideLoaders();
        }
    }

    /**
     * Hands the view the loaded address type with this id and its position; nothing when no type
     * has it.
     */
    public void getSelectedAddressType(Integer addressTypeId) {
        // Does nothing for a null id or before any types are loaded. The position is the index in
        // the list given to loadAddressTypes.
        if (addressTypes != null && addressTypeId != null) {
            for (int i = 0; i < addressTypes.size(); i++) {
                if (addressTypeId.equals(addressTypes.get(i).getAddressTypeId())) {
                    vOperations.loadSelectedAddressType(addressTypes.get(i), i);
                    return;
                }
            }
        }
    }

    /**
     * Hands the view the loaded country with this id and its position; nothing when no country
     * has it.
     */
    public void getSelectedCountry(int countryId) {
        if (countries != null) {
            for (int i = 0; i < countries.size(); i++) {
                // Country ids are compared as ints. The first country with a matching id wins.
                if (countries.get(i).getCountryId() == countryId) {
                    vOperations.loadSelectedCountry(countries.get(i), i);
                    return;
                }
            }
        }
    }

    /**
     * Hands the view the state of the country with this id and its position in the country's
     * states.
     */
    public void getSelectedState(Country country, int stateId) {
        // Does nothing for a null country, a country without states, or an id no state has.
        if (country != null && country.getStates() != null) {
            for (int i = 0; i < country.getStates().size(); i++) {
                State state = country.getStates().get(i);
                if (state.getStateId() == stateId) {
                    vOperations.loadSelectedState(state, i);
                    return;
                }
            }
        }
    }

    /**
     * Saves the address, new or edited, for the member under the chosen country; on success the
     * editor closes and the addresses are loaded again.
     */
    public void addNewAddress(Address address, Country selectedCountry) {
        try {
            // With no country chosen, the address keeps the country id and name it already had.
            if (selectedCountry != null) {
                address.setCountryId(selectedCountry.getCountryId());
                address.setCountryName(selectedCountry.getCountryName());
            }
            vOperations.showLoaders();
            // The address is saved for the member from the last getAddressDetailProperties call.
            memberManager.saveAddress(new MemberAddress(address, new RequestHeader(memberId)), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOperations.hideLoaders();
                    if (response.isValid()) {
                        vOperations.showAddress();
                    } else {
                        vOperations.showMessage(response.getResponseMessage());
                    }
                }
            });
        } catch (Exception ex) {
            Utilities.log(ex);
            vOperations.hideLoaders();
        }
    }
}
