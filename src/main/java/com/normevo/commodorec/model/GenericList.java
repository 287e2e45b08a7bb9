package com.normevo.commodorec.model;

import java.util.ArrayList;

/**
 * A plain list of strings returned by the server.
 */
public class GenericList {

    private ArrayList<String> memberRosterItems;

    public ArrayList<String> getMemberRosterItems() {
        return memberRosterItems;
    }
}
