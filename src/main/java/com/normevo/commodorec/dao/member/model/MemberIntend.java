package com.normevo.commodorec.dao.member.model;

import java.util.ArrayList;

/**
 * The actions returned for a member location update.
 */
public class MemberIntend {

    /**
     * Nothing here creates the list, so check for null before iterating it.
     */
    private ArrayList<Intend> intends;

    public ArrayList<Intend> getIntends() {
        return intends;
    }
}
