package com.normevo.commodorec.model.event;

/**
 * The add-on charge the club adds to an event reservation.
 */
public class AddonCharge {
    /**
     * The charge for the whole reservation with the checked attendee in it.
     */
    private double amount;

    public double getAmount() {
        return amount;
    }
}
