package com.normevo.commodorec.fragments.user.profile.address;

import com.normevo.commodorec.adapters.AddressHolder;
import com.normevo.commodorec.dao.lookup.Country;
import com.normevo.commodorec.dao.lookup.State;
import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;
import com.normevo.commodorec.model.member.Address;
import com.normevo.commodorec.model.member.AddressDetailProperties;
import com.normevo.commodorec.model.member.AddressType;

import java.util.ArrayList;

/**
 * View side of the addresses tab, driven by AddressPImpl: the member's addresses with a header
 * strip of their names, and an editor for a new or an existing address.
 */
public interface AddressesVOperations extends BaseViewOperations {

    /**
     * AddressPImpl never passes null here. It passes empty properties when the server gives none.
     */
    void loadMemberAddressProperties(AddressDetailProperties addressProperties);

    /**
     * Called before showHeaderAddresses, which shows these addresses.
     */
    void loadAddresses(ArrayList<Address> addresses);

    /**
     * One holder per address, in the same order, with only the first selected.
     */
    void showHeaderAddresses(ArrayList<AddressHolder> holdersList);

    /**
     * Never null from AddressPImpl, but possibly empty. For an empty list, hideAddressTypes
     * follows once the editor is open.
     */
    void loadAddressTypes(ArrayList<AddressType> addressTypes);

    /**
     * Never null from AddressPImpl, but possibly empty. For an empty list, hideCountries follows
     * once the editor is open.
     */
    void loadCountries(ArrayList<Country> countries);

    /**
     * Opens the editor on a blank address.
     */
    void addNewAddress(Address address);

    /**
     * Opens the editor on an existing address.
     */
    void showEditAddress(Address address);

    /**
     * The second argument is the entry's position in the loaded list.
     */
    void loadSelectedAddressType(AddressType addressType, int position);

    /**
     * The position is the index in the list given to loadCountries.
     */
    void loadSelectedCountry(Country country, int position);

    /**
     * The position is the index in the chosen country's state list.
     */
    void loadSelectedState(State state, int position);

    /**
     * Closes the editor and shows the addresses again.
     */
    void showAddress();

    void hideAddress();

    void hideAddressTypes();

    void hideCountries();

    void showStates();

    void hideStates();

    void showBtnAddAddress();

    void hideBtnAddAddress();

    void showButtonEdit();

    void hideButtonEdit();
}
