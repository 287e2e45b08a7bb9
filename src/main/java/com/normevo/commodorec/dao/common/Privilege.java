/*
 * Holds a privilege as an integer id and an integer value, both 0 until set, with plain getters
 * and setters and no other logic.
 */
package com.normevo.commodorec.dao.common;

public class Privilege {

    private int privilegeId = 0;
    private int privilegeValue = 0;

    public int getPrivilegeId() {
        return privilegeId;
    }

    public int getPrivilegeValue() {
        return privilegeValue;
    }

    public void setPrivilegeId(int privilegeId) {
        this.privilegeId = privilegeId;
    }

    public void setPrivilegeValue(int privilegeValue) {
        this.privilegeValue = privilegeValue;
    }
}
