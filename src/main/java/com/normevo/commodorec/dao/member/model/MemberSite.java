package com.normevo.commodorec.dao.member.model;

/**
 * A club site the member may use.
 */
public class MemberSite {

    /**
     * Read-only here; nothing in this class assigns siteId or siteName.
     */
    private int siteId;
    private String siteName;

    public int getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }
}
