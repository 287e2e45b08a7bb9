package com.normevo.commodorec.model.newdesign.valetparking;

/**
 * Request body of a valet parking request: the member and the receipt (ticket) number of the car.
 * The status answer is the member's current request, with its id, its status (1 requested, 2
 * arrived; none once delivered), the times as MM/dd/yyyy HH:mm:ss and whether the member rated the
 * service.
 */
public class ValetParkingRequest {
    /**
     * No constant stands for delivered, because a delivered request carries no status.
     */
    public static final int STATUS_REQUESTED = 1;
    public static final int STATUS_ARRIVED = 2;

    private int valetParkingRequestId;
    private int memberId;
    private String receiptNo;
    /**
     * Reads 0 when no status is sent, which matches neither constant.
     */
    private int status;
    /**
     * Times are MM/dd/yyyy HH:mm:ss text; parse them with that pattern.
     */
    private String requestTime;
    private String arrivedTime;
    private boolean feedbackSubmitted;

    /**
     * For the status answer.
     */
    public ValetParkingRequest() {
    }

    /**
     * Builds the request body, leaving the id, status, times and feedback flag unset.
     */
    public ValetParkingRequest(int memberId, String receiptNo) {
        this.memberId = memberId;
        this.receiptNo = receiptNo;
    }

    public int getValetParkingRequestId() {
        return valetParkingRequestId;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public int getStatus() {
        return status;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public String getArrivedTime() {
        return arrivedTime;
    }

    public boolean isFeedbackSubmitted() {
        return feedbackSubmitted;
    }
}
