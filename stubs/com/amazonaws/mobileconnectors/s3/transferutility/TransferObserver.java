/*
 * Stand-in for the AWS S3 TransferUtility's TransferObserver
 * (com.amazonaws.mobileconnectors.s3.transferutility; aws-android-sdk-s3 isn't served): follows
 * one transfer and passes its progress, state and error to the listener on the main thread. A
 * listener set after the transfer ended still hears how it ended.
 */
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

public class TransferObserver {
    private final int id;
    private final String bucket;
    private final String key;
    private final String absoluteFilePath;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TransferListener transferListener;
    private TransferState state = TransferState.WAITING;
    private long bytesTransferred;
    private long bytesTotal;
    private Exception error;

    TransferObserver(int id, String bucket, String key, String absoluteFilePath) {
        this.id = id;
        this.bucket = bucket;
        this.key = key;
        this.absoluteFilePath = absoluteFilePath;
    }

    public int getId() {
        return id;
    }

    public String getBucket() {
        return bucket;
    }

    public String getKey() {
        return key;
    }

    public String getAbsoluteFilePath() {
        return absoluteFilePath;
    }

    public synchronized TransferState getState() {
        return state;
    }

    public synchronized long getBytesTransferred() {
        return bytesTransferred;
    }

    public synchronized long getBytesTotal() {
        return bytesTotal;
    }

    public void setTransferListener(TransferListener listener) {
        TransferState endState;
        Exception endError;
        synchronized (this) {
            transferListener = listener;
            endState = state == TransferState.COMPLETED || state == TransferState.FAILED ? state : null;
            endError = error;
        }
        if (listener != null && endState != null) {
            mainHandler.post(() -> {
                if (endError != null) {
                    listener.onError(id, endError);
                }
                listener.onStateChanged(id, endState);
            });
        }
    }

    void updateProgress(long current, long total) {
        TransferListener listener;
        synchronized (this) {
            bytesTransferred = current;
            bytesTotal = total;
            listener = transferListener;
        }
        if (listener != null) {
            mainHandler.post(() -> listener.onProgressChanged(id, current, total));
        }
    }

    void updateState(TransferState newState, Exception failure) {
        TransferListener listener;
        synchronized (this) {
            state = newState;
            error = failure;
            listener = transferListener;
        }
        if (listener != null) {
            mainHandler.post(() -> {
                if (failure != null) {
                    listener.onError(id, failure);
                }
                listener.onStateChanged(id, newState);
            });
        }
    }
}
