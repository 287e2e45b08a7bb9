// Stand-in for com.krishna.fileloader.listener.FileRequestListener (File-Loader 1.2, not served
// by any registry): hears whether a file request loaded or failed.
package com.krishna.fileloader.listener;

import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;

public interface FileRequestListener<T> {
    void onLoad(FileLoadRequest request, FileResponse<T> response);

    void onError(FileLoadRequest request, Throwable t);
}
