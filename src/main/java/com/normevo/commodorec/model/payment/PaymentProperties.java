package com.normevo.commodorec.model.payment;

/**
 * The club's payment settings. A paymentOption of 0 means members cannot pay from the app;
 * creditCardMerchantEFT picks the EFT endpoint for new cards, and autoPay offers saving a card.
 */
public class PaymentProperties {
    /**
     * An unset value reads 0, which by the rule above turns off paying from the app.
     */
    private int paymentOption;
    private boolean autoPay;
    private boolean creditCardMerchantEFT;

    public int getPaymentOption() {
        return paymentOption;
    }

    public boolean isAutoPay() {
        return autoPay;
    }

    public boolean isCreditCardMerchantEFT() {
        return creditCardMerchantEFT;
    }
}
