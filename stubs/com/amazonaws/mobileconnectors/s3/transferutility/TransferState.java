/*
 * Stand-in for the AWS S3 TransferUtility's TransferState
 * (com.amazonaws.mobileconnectors.s3.transferutility; aws-android-sdk-s3 isn't served): the
 * states a transfer goes through.
 */
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferState {
    WAITING,
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
