package com.normevo.commodorec.email;

/**
 * One recipient of an email. toType says where the address goes: 1 = TO, 2 = CC, 3 = BCC.
 * Recipients are equal when type and address match, so an Email lists an address once per type.
 */
public class EmailRecipient {

    private int toType;
    private String emailAddress;
    private String name;

    public EmailRecipient(int toType, String emailAddress, String name) {
        this.toType = toType;
        this.emailAddress = emailAddress;
        this.name = name;
    }

    public int getToType() {
        return toType;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getName() {
        return name;
    }

    public void setToType(int toType) {
        this.toType = toType;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmailRecipient)) return false;
        EmailRecipient recipient = (EmailRecipient) other;
        // name is not compared, so two recipients that differ only by name count as one. Address
        // comparison is case-sensitive.
        return toType == recipient.toType
                && (emailAddress == null ? recipient.emailAddress == null : emailAddress.equals(recipient.emailAddress));
    }

    @Override
    public int hashCode() {
        // Example: toType 2 with a null address hashes to 31 * 2 + 0 = 62. The setters change the
        // hash, so don't change a recipient while it is in a hash-based set.
        return 31 * toType + (emailAddress == null ? 0 : emailAddress.hashCode());
    }
}
