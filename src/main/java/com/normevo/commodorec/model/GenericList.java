package com.normevo.commodorec.model;

import java.util.ArrayList;

/**
 * A list the server returns under "memberRosterItems": members for the rosters, strings for the
 * concierge cancel; read through NorthstarJSON.getGenericList with the item type.
 */
public class GenericList<T> {

    /**
     * The list is read under this name, so renaming the field stops it being filled.
     */
    private ArrayList<T> memberRosterItems;

    public ArrayList<T> getMemberRosterItems() {
        return memberRosterItems;
    }
}
