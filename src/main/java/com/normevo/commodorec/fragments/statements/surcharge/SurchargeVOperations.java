/*
 * View contract for the surcharge screen, which receives rows as SurchargeHolder objects.
 * SurchargePImpl calls showSummary, showHeading, showThreeHeadings, showThreeHeadingsContent and
 * showTwoHeadings in the order it builds the rows. It then calls showPaymentButton, and calls
 * goBack after a payment response.
 */
package com.normevo.commodorec.fragments.statements.surcharge;

import android.view.View;

import com.normevo.commodorec.dao.statement.SurchargeHolder;
import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;

public interface SurchargeVOperations extends BaseViewOperations {
    void enablePaymentButton();

    void disablePaymentButton(View view);

    void goBack();

    void showHeading(SurchargeHolder surchargeObject);

    void showHeadingContent(SurchargeHolder surchargeObject);

    void showSummary(SurchargeHolder surchargeObject);

    void showThreeHeadings(SurchargeHolder surchargeObject);

    void showThreeHeadingsContent(SurchargeHolder surchargeObject);

    void showTwoHeadings(SurchargeHolder surchargeObject);

    void showTwoHeadingsContent(SurchargeHolder surchargeObject);

    void showPaymentButton();

}
