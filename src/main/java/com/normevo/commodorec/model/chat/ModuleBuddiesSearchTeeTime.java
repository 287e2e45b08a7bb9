/*
 * Holds a reservation's buddy search result in three MemberBuddy lists, strongest match first. The
 * class has no setters or constructor arguments, so each getter returns null unless the field is
 * filled from outside.
 */
package com.normevo.commodorec.model.chat;

import com.normevo.commodorec.coredata.MemberBuddy;

import java.util.ArrayList;

/**
 * The tee-time form of ModuleBuddiesSearch: the same three groups, as MemberBuddy entries.
 */
public class ModuleBuddiesSearchTeeTime {

    private ArrayList<MemberBuddy> moduleAndTypeMatchingBuddies;
    private ArrayList<MemberBuddy> moduleMatchingBuddies;
    private ArrayList<MemberBuddy> otherBuddies;

    public ArrayList<MemberBuddy> getModuleAndTypeMatchingBuddies() {
        return moduleAndTypeMatchingBuddies;
    }

    public ArrayList<MemberBuddy> getModuleMatchingBuddies() {
        return moduleMatchingBuddies;
    }

    public ArrayList<MemberBuddy> getOtherBuddies() {
        return otherBuddies;
    }
}
