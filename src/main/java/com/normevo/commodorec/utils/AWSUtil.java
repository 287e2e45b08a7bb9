package com.normevo.commodorec.utils;

import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.normevo.commodorec.model.chat.Constants;

import java.io.File;

/**
 * Access to the chat file store (an S3 bucket named in the chat configuration) and to the local
 * copies of its files, kept in the app's cache under the same keys.
 */
public class AWSUtil {

    private static TransferUtility transferUtility;

    /**
     * The one TransferUtility of the app, made on first use.
     */
    public TransferUtility getTransferUtility(Context context) {
        // Locks on the class because the field is static while the method is per instance.
        // Otherwise two instances could each build a utility.
        synchronized (AWSUtil.class) {
            if (transferUtility == null) {
                // The application context keeps the shared utility from holding on to an activity.
                transferUtility = TransferUtility.builder()
                        .context(context.getApplicationContext())
                        .build();
            }
            return transferUtility;
        }
    }

    /**
     * Where the local copy of the chat file with this key is kept.
     */
    public static File getLocalFile(Context context, String key) {
        // The copy lives in the cache directory, so the system may delete it when storage runs
        // low.
        return new File(context.getCacheDir(), Constants.CHAT_FILE_ROOT_PATH + key);
    }
}
