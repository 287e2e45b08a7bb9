/*
 * Renders a point of sale check as a detail view. The summary holds the check number, date and
 * location, and an "Items" section lists each item followed by its modifiers. A totals section
 * then holds the extra amounts above zero and the grand total. quantityText formats the leading
 * quantity column of every item and modifier row. Items and extras keep their list order, and the
 * items section is always added before the totals section.
 */
package com.normevo.commodorec.model.accounting;

import com.normevo.commodorec.dao.statement.StatementTransaction;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionSection;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionSectionRow;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionViewable;
import com.normevo.commodorec.model.newdesign.openchecks.MemberCheckItem;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * A point of sale check charged to the member: its items, its extra amounts (tax, gratuity...)
 * and its grand total.
 */
public class Check implements StatementTransactionViewable {
    private int checkDisplayNumber;
    private String checkDate;
    private String locationName;
    private ArrayList<MemberCheckItem> checkItems;
    private ArrayList<CheckInfo> checkInfo;
    private double grandTotal;

    /**
     * The items (quantity, name, price) with their modifiers indented below them, then the extra
     * amounts above zero and the total.
     */
    @Override
    public StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction subTransaction, BasePreferenceHelper preferenceHelper) {
        StatementTransactionDetailView detailView = new StatementTransactionDetailView("Check Detail");
        String date = Utilities.getFormattedDate(checkDate, "MM/dd/yyyy", "MMM dd yyyy");
        // The number is prefixed with "#", so 1042 shows as "#1042"; an unset number shows as
        // "#0".
        detailView.getSummary().add(new StatementTransactionSectionRow("Check No:", "#" + checkDisplayNumber, 0.0, 1));
        detailView.getSummary().add(new StatementTransactionSectionRow("Date:", date == null ? "" : date, 0.0, 1));
        detailView.getSummary().add(new StatementTransactionSectionRow("Location:", locationName == null ? "" : locationName, 0.0, 1));
        StatementTransactionSection itemsSection = new StatementTransactionSection();
        itemsSection.setSectionHeading("Items");
        // With a null item list, the Items section still gets its heading but has no rows.
        if (checkItems != null) {
            for (MemberCheckItem item : checkItems) {
                // A missing name becomes "Unknown Item" and a missing price becomes 0.0, so one
                // incomplete item does not stop the view from building.
                itemsSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow(quantityText(item.getQuantity()),
                        item.getName() != null ? item.getName() : "Unknown Item", item.getPrice() != null ? item.getPrice() : 0.0, 0x7));
                // Modifiers follow their own item directly, and their names are indented by four
                // spaces so they read as part of the line above.
                if (item.getModifiers() != null) {
                    for (Modifier modifier : item.getModifiers()) {
                        itemsSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow(quantityText(modifier.getQuantity()),
                                "    " + (modifier.getModifierName() != null ? modifier.getModifierName() : "Unknown Item"),
                                modifier.getPrice() != null ? modifier.getPrice() : 0.0, 0x7));
                    }
                }
            }
        }
        StatementTransactionSection totalSection = new StatementTransactionSection();
        if (checkInfo != null) {
            for (CheckInfo info : checkInfo) {
                // The value of each extra is text and is parsed here. A null value or text that
                // does not parse throws; the error is logged, that extra is skipped and the
                // remaining extras still show.
                try {
                    double value = Double.parseDouble(info.getCheckInfoValue());
                    // Only amounts above zero are listed, so "0.00" or a negative value is left
                    // out, while "3.50" gives a row of 3.5.
                    if (value > 0) {
                        totalSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", info.getCheckInfoName(), value, 0x1));
                    }
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }
        }
        // The grand total is taken as sent, not summed from the rows above. It closes the section
        // even when no extra qualifies.
        totalSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Total", grandTotal, 0x1));
        detailView.getStatementTransactionSections().add(itemsSection);
        detailView.getStatementTransactionSections().add(totalSection);
        return detailView;
    }

    /**
     * A missing quantity gives "". A value with no fraction is shown as a whole number, so 2.0
     * gives "2"; any other value uses Double's own text, so 1.5 gives "1.5".
     */
    private String quantityText(Double quantity) {
        if (quantity == null) {
            return "";
        }
        return quantity == Math.floor(quantity) ? Integer.toString(quantity.intValue()) : Double.toString(quantity);
    }
}
