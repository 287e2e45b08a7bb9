package com.normevo.commodorec.model;

/**
 * One entry of a member look-up list (a gender, a name prefix or a name suffix): its id and name.
 */
public class MemberPart {

    /**
     * id is zero and name is null until set. The same shape serves every look-up list.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
