package com.normevo.commodorec.model.payment;

/**
 * A way the member can pay: a stored credit card (type 1) or bank account (type 2). Section rows
 * are not instruments but rows of the instruments list that lead elsewhere (adding a new card).
 */
public class PaymentInstrument {
    public static final int TYPE_CREDIT_CARD = 1;
    public static final int TYPE_BANK_ACCOUNT = 2;

    private int paymentInstrumentId;
    private String instrumentName;
    private int typeId;
    private boolean section;
    private boolean saveForFutureUsage;

    public PaymentInstrument() {
    }

    /**
     * Used for section rows. paymentInstrumentId and typeId stay 0, which matches neither
     * TYPE_CREDIT_CARD nor TYPE_BANK_ACCOUNT, so type checks never take the row for an instrument.
     */
    public PaymentInstrument(String instrumentName, boolean section) {
        this.instrumentName = instrumentName;
        this.section = section;
    }

    public int getPaymentInstrumentId() {
        return paymentInstrumentId;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public int getTypeId() {
        return typeId;
    }

    public boolean isSection() {
        return section;
    }

    public void setSaveForFutureUsage(boolean saveForFutureUsage) {
        this.saveForFutureUsage = saveForFutureUsage;
    }
}
