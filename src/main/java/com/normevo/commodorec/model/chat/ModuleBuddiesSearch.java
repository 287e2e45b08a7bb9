package com.normevo.commodorec.model.chat;

import com.normevo.commodorec.coredata.Member;

import java.util.ArrayList;

/**
 * Buddies found for a reservation, in three groups by how well they match the module and member
 * type.
 */
public class ModuleBuddiesSearch {

    /**
     * The groups go from best to weakest match: module and member type, then module only, then the
     * rest.
     */
    private ArrayList<Member> moduleAndTypeMatchingBuddies;
    private ArrayList<Member> moduleMatchingBuddies;
    private ArrayList<Member> otherBuddies;

    public ArrayList<Member> getModuleAndTypeMatchingBuddies() {
        return moduleAndTypeMatchingBuddies;
    }

    public ArrayList<Member> getModuleMatchingBuddies() {
        return moduleMatchingBuddies;
    }

    public ArrayList<Member> getOtherBuddies() {
        return otherBuddies;
    }
}
