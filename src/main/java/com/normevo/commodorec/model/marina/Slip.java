/*
 * Holds a slip's boat number, which is shown as the slip number in a marina reservation summary.
 */
package com.normevo.commodorec.model.marina;

public class Slip {

    private String boatNumber;


    public String getBoatNumber() {
        return boatNumber;
    }

    public void setBoatNumber(String boatNumber) {
        this.boatNumber = boatNumber;
    }
}
