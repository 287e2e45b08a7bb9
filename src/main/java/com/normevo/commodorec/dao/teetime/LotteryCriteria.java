package com.normevo.commodorec.dao.teetime;

/**
 * Asks the server for the earliest and latest times a lottery allows on a date.
 */
public class LotteryCriteria {
    /**
     * Values never set stay 0, and requestedTime stays null, since no constructor takes them.
     */
    private int memberId;
    private int companyId;
    private int siteId;
    private int lotteryId;
    private String requestedTime;

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setLotteryId(int lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setRequestedTime(String requestedTime) {
        this.requestedTime = requestedTime;
    }
}
