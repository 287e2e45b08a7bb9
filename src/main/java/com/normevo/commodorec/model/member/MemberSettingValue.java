/*
 * One setting value addressed by a chain of integer keys; both fields stay null until they are
 * set.
 */
package com.normevo.commodorec.model.member;

import java.util.ArrayList;

public class MemberSettingValue {
    /**
     * The setter keeps the given list itself, so later changes to that list show up here.
     */
    private ArrayList<Integer> settingKeyChain;
    private Integer settingValue;

    public ArrayList<Integer> getSettingKeyChain() {
        return settingKeyChain;
    }

    public Integer getSettingValue() {
        return settingValue;
    }

    public void setSettingKeyChain(ArrayList<Integer> settingKeyChain) {
        this.settingKeyChain = settingKeyChain;
    }

    public void setSettingValue(Integer settingValue) {
        this.settingValue = settingValue;
    }
}
