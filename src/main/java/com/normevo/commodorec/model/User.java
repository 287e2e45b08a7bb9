package com.normevo.commodorec.model;

/**
 * A person in a roster list, sorted and indexed by name.
 */
public class User {
    private String name;

    /**
     * Sorting and indexing read this name, so it sets list order.
     */
    public String getName() {
        return name;
    }
}
