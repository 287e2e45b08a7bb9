package com.normevo.commodorec.dao.teetime;

import java.io.Serializable;

/**
 * Request body of a member search for a tee-time reservation. Serializable because it is passed in
 * fragment arguments.
 */
public class ReservationTeeTimeMemberSearch implements Serializable {

    /**
     * Stays 0 until setMemberId is called.
     */
    private int memberId;

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}
