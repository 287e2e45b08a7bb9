/*
 * Stand-in for the AWS S3 TransferUtility's TransferListener
 * (com.amazonaws.mobileconnectors.s3.transferutility; aws-android-sdk-s3 isn't served): told on
 * the main thread how a transfer goes.
 */
package com.amazonaws.mobileconnectors.s3.transferutility;

public interface TransferListener {
    void onStateChanged(int id, TransferState state);

    void onProgressChanged(int id, long bytesCurrent, long bytesTotal);

    void onError(int id, Exception ex);
}
