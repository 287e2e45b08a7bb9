package com.normevo.commodorec.model;

/**
 * An occupation from the lookup list; a new one is sent with id 0.
 */
public class Occupation {

    /**
     * An id of 0 marks an occupation not yet on the list.
     */
    private int id;
    private String name;

    public Occupation() {
    }

    public Occupation(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
