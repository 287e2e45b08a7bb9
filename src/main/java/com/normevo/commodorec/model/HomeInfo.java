package com.normevo.commodorec.model;

import java.util.Map;

/**
 * What the club's server tells the member's home screen, such as the single sign-on parameters
 * its web pages take.
 */
public class HomeInfo {
    private Map<String, String> ssoParameters;

    public Map<String, String> getSsoParameters() {
        return ssoParameters;
    }

    /**
     * These are Boolean, not boolean, so a missing value stays null. Unboxing it without a check
     * throws.
     */
    private Boolean showNSConnectHomeAnnouncements;

    private Boolean showNSConnectAnnouncements;

    public Boolean getShowNSConnectHomeAnnouncements() {
        return showNSConnectHomeAnnouncements;
    }

    public Boolean getShowNSConnectAnnouncements() {
        return showNSConnectAnnouncements;
    }
}
