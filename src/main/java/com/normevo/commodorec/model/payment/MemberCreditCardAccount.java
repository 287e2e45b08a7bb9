/*
 * Holds a member id and a nested card record that is created eagerly, so getAccount never returns
 * null. Callers fill the card through its setters in any order. The nested class exposes no
 * getters, so its values are only written here.
 */
package com.normevo.commodorec.model.payment;

/**
 * Request to store a new credit card for a member: the member and the card's account details.
 */
public class MemberCreditCardAccount {
    private int memberId;
    /**
     * Built with the outer object, so callers can chain getAccount().setX(...) without a null
     * check. No setter exists, so this instance cannot be replaced.
     */
    private CreditCardAccount account = new CreditCardAccount();

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public CreditCardAccount getAccount() {
        return account;
    }

    /**
     * The card and its billing address. doNotUse marks a card kept only for this payment, not
     * offered again.
     */
    public static class CreditCardAccount {
        private boolean doNotUse;
        private int accountType;
        private String accountNumber;
        /**
         * expiryMonth and expiryYear are separate ints, and the shown code applies no range check,
         * so any value set is kept as given.
         */
        private int expiryMonth;
        private int expiryYear;
        private int cvvCode;
        private String accountName;
        private String streetAddress1;
        private String streetAddress2;
        private String city;
        /**
         * state and country are numeric ids, unlike city and postalCode, which are text.
         */
        private int state;
        private int country;
        private String postalCode;

        public void setDoNotUse(boolean doNotUse) {
            this.doNotUse = doNotUse;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setExpiryMonth(int expiryMonth) {
            this.expiryMonth = expiryMonth;
        }

        public void setExpiryYear(int expiryYear) {
            this.expiryYear = expiryYear;
        }

        public void setCvvCode(int cvvCode) {
            this.cvvCode = cvvCode;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setStreetAddress1(String streetAddress1) {
            this.streetAddress1 = streetAddress1;
        }

        public void setStreetAddress2(String streetAddress2) {
            this.streetAddress2 = streetAddress2;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setCountry(int country) {
            this.country = country;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }
    }
}
