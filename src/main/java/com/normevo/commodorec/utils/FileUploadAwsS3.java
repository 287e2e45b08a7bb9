package com.normevo.commodorec.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;

import org.apache.commons.io.FileUtils;

import java.io.File;

/**
 * Uploads one chat file (a message attachment or a group picture) to the chat file store under
 * the given key. Once the upload completed, the file is also kept as the local copy of that key,
 * so the chat shows it without downloading it again, and the callback gets the key and the
 * position it was started with. A failed upload is logged and the callback is not called.
 */
public class FileUploadAwsS3 extends AsyncTask<Void, Void, Void> {

    private final String key;
    private final TransferUtility transferUtility;
    private final File file;
    private final int position;
    private final Context context;
    private final OnReceivedCallBack callBack;
    private final String bucketName;

    public FileUploadAwsS3(String key, TransferUtility transferUtility, File file, int position, Context context, OnReceivedCallBack callBack, String bucketName) {
        this.key = key;
        this.transferUtility = transferUtility;
        this.file = file;
        this.position = position;
        this.context = context;
        this.callBack = callBack;
        this.bucketName = bucketName;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            TransferObserver observer = transferUtility.upload(bucketName, key, file);
            observer.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    if (state == TransferState.COMPLETED) {
                        keepLocalCopy();
                        if (callBack != null) {
                            callBack.onReceived(key, position);
                        }
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                }

                @Override
                public void onError(int id, Exception ex) {
                    Utilities.log(ex);
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
        return null;
    }

    private void keepLocalCopy() {
        try {
            File localCopy = AWSUtil.getLocalFile(context, key);
            if (!localCopy.getAbsolutePath().equals(file.getAbsolutePath())) {
                FileUtils.copyFile(file, localCopy);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
