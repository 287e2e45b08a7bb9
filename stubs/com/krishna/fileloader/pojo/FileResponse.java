// Stand-in for com.krishna.fileloader.pojo.FileResponse (File-Loader 1.2, not served by any
// registry): the result of a file request.
package com.krishna.fileloader.pojo;

public class FileResponse<T> {
    private final T body;

    public FileResponse(T body) {
        this.body = body;
    }

    public T getBody() {
        return body;
    }
}
