/*
 * One custom preference of a member, with its id and value as strings and the member id and module
 * as ints.
 */
package com.normevo.commodorec.model.member;

public class MemberCustomPreferences {

    /**
     * Fields are package-private and default to 0 or an empty string, so a new instance holds no
     * nulls. Classes in this package can also set these fields directly.
     */
    int memberId=0;
    String preferenceId="";
    String preferenceValue="";
    int preferenceModule=0;

    public int getMemberId() {
        return memberId;
    }

    public String getPreferenceId() {
        return preferenceId;
    }

    public int getPreferenceModule() {
        return preferenceModule;
    }

    public String getPreferenceValue() {
        return preferenceValue;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setPreferenceId(String preferenceId) {
        this.preferenceId = preferenceId;
    }

    public void setPreferenceModule(int preferenceModule) {
        this.preferenceModule = preferenceModule;
    }

    public void setPreferenceValue(String preferenceValue) {
        this.preferenceValue = preferenceValue;
    }
}
