package com.normevo.commodorec.model.newdesign.openchecks;

import com.normevo.commodorec.model.accounting.CheckInfo;

import java.util.ArrayList;

/**
 * One member check with its totals, tip choices and items; the amounts are doubles.
 */
public class MemberCheck {

    private int checkDisplayNumber;
    private String acknowledgementMessage;
    private int checkId = 0;
    /**
     * Defaults to empty strings, so a new check has no null date or location.
     */
    private String checkDate = "";
    private String locationName = "";
    private double grandTotal = 0;
    private double paidAmount = 0;
    private double subTotal = 0;
    private double taxAndOtherCharges = 0;
    private double tip = 0;
    private boolean isOpen = false;
    private boolean details = false;
    /**
     * The three tip percentages stay 0 unless they are set.
     */
    private double tipPercentage1 = 0;
    private double tipPercentage2 = 0;
    private double tipPercentage3 = 0;

    /**
     * These totals are not copied by the copy constructor.
     */
    private double totalTax;
    private double totalGratuity;
    private double totalSurcharge;
    private double totalServiceCharge;

    private ArrayList<MemberCheckItem> checkItems;

    private ArrayList<CheckInfo> checkInfo;

    private boolean showTipUI;

    /**
     * Constructor method
     */
    public MemberCheck() {

    }

    /**
     * Constructor method
     *
     * @param other MemberCheck
     */
    public MemberCheck(MemberCheck other) {
        // Copies only the id, the date, the location, the amounts and the items.
        // checkDisplayNumber, acknowledgementMessage, isOpen, details, the tip percentages, the
        // totals, checkInfo and showTipUI keep their defaults.
        this.checkId = other.getCheckId();
        this.checkDate = other.getCheckDate();
        this.locationName = other.getLocationName();
        this.grandTotal = other.getGrandTotal();
        this.paidAmount = other.getPaidAmount();
        this.subTotal = other.getSubTotal();
        this.taxAndOtherCharges = other.getTaxAndOtherCharges();
        this.tip = other.getTip();
        // The item list is shared, not copied, so a change to it shows in both checks.
        this.checkItems = other.getCheckItems();
    }

    /**
     * This method get acknowledgementMessage
     *
     * @return acknowledgementMessage
     */
    public String getAcknowledgementMessage() {
        return acknowledgementMessage;
    }

    /**
     * This method get checkDate
     *
     * @return checkDate
     */
    public String getCheckDate() {
        return checkDate;
    }

    /**
     * This method get checkDisplayNumber
     *
     * @return checkDisplayNumber
     */
    public int getCheckDisplayNumber() {
        return checkDisplayNumber;
    }

    /**
     * This method get checkId
     *
     * @return checkId
     */
    public int getCheckId() {
        return checkId;
    }

    /**
     * This method get checkInfo
     *
     * @return checkInfo
     */
    public ArrayList<CheckInfo> getCheckInfo() {
        return checkInfo;
    }

    /**
     * This method get checkItems
     *
     * @return checkItems
     */
    public ArrayList<MemberCheckItem> getCheckItems() {
        return checkItems;
    }

    /**
     * This method get grandTotal
     *
     * @return grandTotal
     */
    public double getGrandTotal() {
        return grandTotal;
    }

    /**
     * This method get locationName
     *
     * @return locationName
     */
    public String getLocationName() {
        return locationName;
    }

    /**
     * This method get paidAmount
     *
     * @return paidAmount
     */
    public double getPaidAmount() {
        return paidAmount;
    }

    /**
     * This method get subTotal
     *
     * @return subTotal
     */
    public double getSubTotal() {
        return subTotal;
    }

    /**
     * This method get taxAndOtherCharges
     *
     * @return taxAndOtherCharges
     */
    public double getTaxAndOtherCharges() {
        return taxAndOtherCharges;
    }

    /**
     * This method get tip
     *
     * @return tip
     */
    public double getTip() {
        return tip;
    }

    /**
     * This method get tipPercentage1
     *
     * @return tipPercentage1
     */
    public double getTipPercentage1() {
        return tipPercentage1;
    }

    /**
     * This method get tipPercentage2
     *
     * @return tipPercentage2
     */
    public double getTipPercentage2() {
        return tipPercentage2;
    }

    /**
     * This method get tipPercentage3
     *
     * @return tipPercentage3
     */
    public double getTipPercentage3() {
        return tipPercentage3;
    }

    /**
     * This method get totalGratuity
     *
     * @return totalGratuity
     */
    public double getTotalGratuity() {
        return totalGratuity;
    }

    /**
     * This method get totalServiceCharge
     *
     * @return totalServiceCharge
     */
    public double getTotalServiceCharge() {
        return totalServiceCharge;
    }

    /**
     * This method get totalSurcharge
     *
     * @return totalSurcharge
     */
    public double getTotalSurcharge() {
        return totalSurcharge;
    }

    /**
     * This method get totalTax
     *
     * @return totalTax
     */
    public double getTotalTax() {
        return totalTax;
    }

    /**
     * This method get details
     *
     * @return true OR false
     */
    public boolean isDetails() {
        return details;
    }

    /**
     * This method get open value
     *
     * @return true OR false
     */
    public boolean isOpen() {
        return isOpen;
    }

    /**
     * This method get showTipUI value
     *
     * @return true OR false
     */
    public boolean isShowTipUI() {
        return showTipUI;
    }

    /**
     * This method set acknowledgementMessage
     *
     * @param acknowledgementMessage acknowledgementMessage
     */
    public void setAcknowledgementMessage(String acknowledgementMessage) {
        this.acknowledgementMessage = acknowledgementMessage;
    }

    /**
     * This method set checkDate
     *
     * @param checkDate checkDate
     */
    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    /**
     * This method set checkDisplayNumber
     *
     * @param checkDisplayNumber checkDisplayNumber
     */
    public void setCheckDisplayNumber(int checkDisplayNumber) {
        this.checkDisplayNumber = checkDisplayNumber;
    }

    /**
     * This method set checkId
     *
     * @param checkId checkId
     */
    public void setCheckId(int checkId) {
        this.checkId = checkId;
    }

    /**
     * This method set checkInfo
     *
     * @param checkInfo checkInfo
     */
    public void setCheckInfo(ArrayList<CheckInfo> checkInfo) {
        this.checkInfo = checkInfo;
    }

    /**
     * This method set checkItems
     *
     * @param checkItems checkItems
     */
    public void setCheckItems(ArrayList<MemberCheckItem> checkItems) {
        this.checkItems = checkItems;
    }

    /**
     * This method set details flag
     *
     * @param details details
     */
    public void setDetails(boolean details) {
        this.details = details;
    }

    /**
     * This method set grandTotal
     *
     * @param grandTotal grandTotal
     */
    public void setGrandTotal(double grandTotal) {
        this.grandTotal = grandTotal;
    }

    /**
     * This method set locationName
     *
     * @param locationName locationName
     */
    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    /**
     * This method set isOpen flag
     *
     * @param open open
     */
    public void setOpen(boolean open) {
        // The field is named isOpen, so the accessors are isOpen and setOpen.
        isOpen = open;
    }

    /**
     * This method set paidAmount
     *
     * @param paidAmount paidAmount
     */
    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    /**
     * This method set showTipUI
     *
     * @param showTipUI showTipUI
     */
    public void setShowTipUI(boolean showTipUI) {
        this.showTipUI = showTipUI;
    }

    /**
     * This method set subTotal
     *
     * @param subTotal subTotal
     */
    public void setSubTotal(double subTotal) {
        this.subTotal = subTotal;
    }

    /**
     * This method set taxAndOtherCharges
     *
     * @param taxAndOtherCharges taxAndOtherCharges
     */
    public void setTaxAndOtherCharges(double taxAndOtherCharges) {
        this.taxAndOtherCharges = taxAndOtherCharges;
    }

    /**
     * This method set tip
     *
     * @param tip tip
     */
    public void setTip(double tip) {
        this.tip = tip;
    }

    /**
     * This method set tipPercentage1
     *
     * @param tipPercentage1 tipPercentage1
     */
    public void setTipPercentage1(double tipPercentage1) {
        this.tipPercentage1 = tipPercentage1;
    }

    /**
     * This method set tipPercentage2
     *
     * @param tipPercentage2 tipPercentage2
     */
    public void setTipPercentage2(double tipPercentage2) {
        this.tipPercentage2 = tipPercentage2;
    }

    /**
     * This method set tipPercentage3
     *
     * @param tipPercentage3 tipPercentage3
     */
    public void setTipPercentage3(double tipPercentage3) {
        this.tipPercentage3 = tipPercentage3;
    }

    /**
     * This method set totalGratuity
     *
     * @param totalGratuity totalGratuity
     */
    public void setTotalGratuity(double totalGratuity) {
        this.totalGratuity = totalGratuity;
    }

    /**
     * This method set totalServiceCharge
     *
     * @param totalServiceCharge totalServiceCharge
     */
    public void setTotalServiceCharge(double totalServiceCharge) {
        this.totalServiceCharge = totalServiceCharge;
    }

    /**
     * This method set totalSurcharge
     *
     * @param totalSurcharge totalSurcharge
     */
    public void setTotalSurcharge(double totalSurcharge) {
        this.totalSurcharge = totalSurcharge;
    }

    /**
     * This method set totalTax
     *
     * @param totalTax totalTax
     */
    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }
}
