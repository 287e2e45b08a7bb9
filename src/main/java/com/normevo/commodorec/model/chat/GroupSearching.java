package com.normevo.commodorec.model.chat;

import com.normevo.commodorec.coredata.MemberBuddy;

/**
 * One row of the member list of the create-group screen: a section header (with its name) or a
 * buddy or roster member.
 */
public class GroupSearching {

    /**
     * When section is true, the row is a header and only sectionName is read; otherwise
     * memberBuddy holds the member.
     */
    private boolean section;
    private String sectionName;
    private MemberBuddy memberBuddy;

    public boolean isSection() {
        return section;
    }

    public void setSection(boolean section) {
        this.section = section;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public MemberBuddy getMemberBuddy() {
        return memberBuddy;
    }

    public void setMemberBuddy(MemberBuddy memberBuddy) {
        this.memberBuddy = memberBuddy;
    }
}
