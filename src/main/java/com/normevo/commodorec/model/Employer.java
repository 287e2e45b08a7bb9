package com.normevo.commodorec.model;

/**
 * An employer from the lookup list; a new one is sent with the club's company id and a name.
 */
public class Employer {

    private int employerId;
    private int companyId;
    private String name;

    /**
     * This constructor sets nothing. An employer built with the two-argument constructor keeps
     * employerId at zero.
     */
    public Employer() {
    }

    public Employer(int companyId, String name) {
        this.companyId = companyId;
        this.name = name;
    }

    public int getEmployerId() {
        return employerId;
    }

    public String getName() {
        return name;
    }
}
