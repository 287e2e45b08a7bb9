package com.normevo.commodorec.dao.lookup;

/**
 * One entry of the club's marital status lookup list.
 */
public class MaritalStatus {

    /**
     * Nothing in this class assigns it, so it stays null until filled from outside.
     */
    private String name;

    public String getName() {
        return name;
    }
}
