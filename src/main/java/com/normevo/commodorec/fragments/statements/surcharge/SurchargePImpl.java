/*
 * Builds a payment summary and submits the payment. handleSurcharge pushes rows to the view in
 * this order: pay-to, pay-from and the dates; then, for each recent charge, a heading, three
 * column titles and three amounts; finally the grand total and the payment button. processPayments
 * sends the payment group through PaymentManager. When the callback returns, it hides loaders,
 * broadcasts a refresh, shows the response message and goes back. The payment instrument and
 * preference helper given to the constructor decide the date source and the surcharge column
 * title.
 */
package com.normevo.commodorec.fragments.statements.surcharge;

import android.content.Context;
import android.content.Intent;

import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.payment.PaymentManager;
import com.normevo.commodorec.dao.statement.Surcharge;
import com.normevo.commodorec.dao.statement.SurchargeHolder;
import com.normevo.commodorec.dao.statement.SurchargesWrapper;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.model.payment.Payment;
import com.normevo.commodorec.model.payment.PaymentGroup;
import com.normevo.commodorec.model.payment.PaymentInstrument;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class SurchargePImpl implements SurchargePOperations {
    private String TAG = SurchargePImpl.class.getSimpleName();
    /**
     * Key looked up in the settings' custom label map; a value found there replaces
     * HeadingTwoLabel.
     */
    private String SURCHARGE_LABEL = "SURCHARGE_LABEL";
    private String HeadingOneLabel = "PYMT Amount";
    /**
     * Mutable: once a custom label is read, it stays for this presenter's later calls too.
     */
    private String HeadingTwoLabel = "Surcharge";
    private String HeadingThreeLabel = "Total";
    /**
     * Stays empty until handleSurcharge runs; after that it holds the formatted payment date shown
     * in the summary.
     */
    private String paymentDate = "";
    private Context context;
    private SurchargeVOperations viewOps;
    private BasePreferenceHelper prefHelper;
    private PaymentInstrument paymentInstrument;

    public final String getPaymentDate() {
        return this.paymentDate;
    }

    @Override
    public void handleSurcharge(PaymentGroup paymentGroup, SurchargesWrapper surchargeWrapper) {
        try {
            // The Pay To row is added only when the wrapper has a payee.
            if (surchargeWrapper.getPayTo() != null) {
                this.viewOps.showSummary(new SurchargeHolder("Pay To : ", surchargeWrapper.getPayTo()));
            }
            this.viewOps.showSummary(new SurchargeHolder("Pay From : ", this.paymentInstrument.getInstrumentName()));
            // Instrument type 2 uses the date of the first payment in the group, converted from
            // MM/dd/yyyy to MMM dd yyyy. Any other type uses today's date in the same output
            // format.
            if (this.paymentInstrument.getTypeId() == 2) {
                this.paymentDate = Utilities.getFormattedDate(paymentGroup.getPayments().get(0).getPaymentDate(), "MM/dd/yyyy", "MMM dd yyyy");
            } else {
                this.paymentDate = Utilities.getCurrentDateInfRequireFormat("MMM dd yyyy");
            }
            this.viewOps.showSummary(new SurchargeHolder("Payment Date : ", this.paymentDate));

            // The due date comes from the first recent charge only. An empty charge list throws
            // here and the catch logs it, so no charge rows or payment button are shown.
            if(surchargeWrapper.getRecentCharges().get(0).getAmountDueDate() != null) {
                String dueDatef = Utilities.getFormattedDate(surchargeWrapper.getRecentCharges().get(0).getAmountDueDate(), "MM/dd/yyyy", "MMM dd yyyy");
                this.viewOps.showSummary(new SurchargeHolder("Due Date : ", dueDatef));
            }

            double paymentAmount = 0.0;
            for (Object obj : surchargeWrapper.getRecentCharges()) {
                Surcharge surchargeData = (Surcharge) obj;

                // price row heading
                this.viewOps.showHeading(new SurchargeHolder(surchargeData.getArAccountTypeName()));
                // Running total across all charges, while totalRowAmount holds the same sum for
                // this charge alone. Inputs of 100.00 + 3.00 and 50.00 + 1.50 give rows of 103.00
                // and 51.50 and a total of 154.50.
                paymentAmount += surchargeData.getInputPaymentAmount()+surchargeData.getPaymentAddOnTotal();

                double totalRowAmount = surchargeData.getInputPaymentAmount()+surchargeData.getPaymentAddOnTotal();

                // prices headings
                SettingsConfiguration settingsConfiguration = this.prefHelper.getSettingsConfiguration();
                if (settingsConfiguration != null && settingsConfiguration.getCustomLabel() != null) {
                    Object customLabel = settingsConfiguration.getCustomLabel().get(SURCHARGE_LABEL);
                    if (customLabel != null) {
                        // The map value is cast to String; a value of another type throws here,
                        // and the catch logs it, which ends the summary.
                        this.HeadingTwoLabel = (String) customLabel;
                    }
                }
                this.viewOps.showThreeHeadings(new SurchargeHolder(this.HeadingOneLabel, this.HeadingTwoLabel, this.HeadingThreeLabel));

                // prices values
                this.viewOps.showThreeHeadingsContent(new SurchargeHolder(Utilities.getCurrencyWithAmount(surchargeData.getInputPaymentAmount()),
                        Utilities.getCurrencyWithAmount(surchargeData.getPaymentAddOnTotal()),
                        Utilities.getCurrencyWithAmount(totalRowAmount)));
            }
            // Amount Row
            this.viewOps.showTwoHeadings(new SurchargeHolder("Total Payment", Utilities.getCurrencyWithAmount(paymentAmount)));
            // The payment button appears only after every earlier row was added without an
            // exception.
            this.viewOps.showPaymentButton();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void processPayments(PaymentGroup paymentGroup) {
        try {
            // Loaders are hidden in the callback on completion, or in the catch if starting the
            // payment throws.
            this.viewOps.showLoaders();
            new PaymentManager(this.context).makePayment(paymentGroup, (Response response) -> {
                this.viewOps.hideLoaders();
                // Other screens are told to refresh before this one shows the message and goes
                // back.
                sendRefreshBroadCast();
                this.viewOps.showMessage(response.getResponseMessage());
                this.viewOps.goBack();
            });
        } catch (Exception e) {
            this.viewOps.hideLoaders();
            Utilities.log(e);
        }
    }

    /**
     * Receivers registered with LocalBroadcastManager in this app process get the action; errors
     * are logged rather than thrown.
     */
    public final void sendRefreshBroadCast() {
        try {
            Intent intent = new Intent("com.nsplus.refresh");
            // Broadcasts the "com.nsplus.refresh" action through LocalBroadcastManager.getInstance(context) so that listeners
            // can reload their data.
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Overwrites the date that handleSurcharge sets; the next handleSurcharge call replaces it
     * again.
     */
    public final void setPaymentDate(String str) {
        this.paymentDate = str;
    }

    public SurchargePImpl(Context context, SurchargeVOperations surchargeVOperations, BasePreferenceHelper basePreferenceHelper, PaymentInstrument paymentInstrument) {
        this.context = context;
        this.viewOps = surchargeVOperations;
        this.prefHelper = basePreferenceHelper;
        this.paymentInstrument = paymentInstrument;
    }
}
