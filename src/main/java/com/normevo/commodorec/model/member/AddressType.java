/*
 * Id and name pair that describes one address type.
 */
package com.normevo.commodorec.model.member;

public class AddressType {
    private Integer addressTypeId;
    private String addressTypeName;

    public AddressType() {
    }

    /**
     * Runs the no-arg constructor first, then sets both values. The id is an Integer, so unlike a
     * primitive it may be null.
     */
    public AddressType(Integer addressTypeId, String addressTypeName) {
        this();
        this.addressTypeId = addressTypeId;
        this.addressTypeName = addressTypeName;
    }

    public Integer getAddressTypeId() {
        return addressTypeId;
    }

    public String getAddressTypeName() {
        return addressTypeName;
    }

    public void setAddressTypeId(Integer addressTypeId) {
        this.addressTypeId = addressTypeId;
    }

    public void setAddressTypeName(String addressTypeName) {
        this.addressTypeName = addressTypeName;
    }
}
