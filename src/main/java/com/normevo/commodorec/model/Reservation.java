package com.normevo.commodorec.model;

import com.normevo.commodorec.model.accounting.Deposit;
import com.normevo.commodorec.model.accounting.Folio;

import java.util.ArrayList;

/**
 * A stay-like reservation (a marina slip, a room) as the statement detail shows it: who holds it,
 * its confirmation code and dates, its folios and its deposit.
 */
public class Reservation {
    private String fullName;
    private String confirmationCode;
    /**
     * Check-in and check-out dates stay as the text received and need formatting before display.
     */
    private String checkInDate;
    private String checkOutDate;
    private ArrayList<Folio> folios;
    private Deposit deposit;

    public String getFullName() {
        return fullName;
    }

    public String getConfirmationCode() {
        return confirmationCode;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    /**
     * Returns the object's own list, so caller changes show here too.
     */
    public ArrayList<Folio> getFolios() {
        return folios;
    }

    public Deposit getDeposit() {
        return deposit;
    }
}
