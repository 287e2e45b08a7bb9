// Stand-in for com.krishna.fileloader.request.FileLoadRequest (File-Loader 1.2, not served by any
// registry): what a file request asked for.
package com.krishna.fileloader.request;

public class FileLoadRequest {
    private final String uri;

    public FileLoadRequest(String uri) {
        this.uri = uri;
    }
}
