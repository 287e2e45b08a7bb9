/*
 * Holds the slip type name that is used as the deposit heading and in the summary's slip type row.
 */
package com.normevo.commodorec.model.marina;

public class SlipType {

    private String marinaSlipType;

    public String getMarinaSlipType() {
        return marinaSlipType;
    }

    public void setMarinaSlipType(String marinaSlipType) {
        this.marinaSlipType = marinaSlipType;
    }
}
