// Stand-in for com.krishna.fileloader.FileLoader (File-Loader 1.2, JitPack only, not served by any
// registry): downloads a URL (http, https or file) into a file under one of the app's directories,
// keeps it there as a cache, and hands the file to a listener on the main thread.
package com.krishna.fileloader;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class FileLoader {
    public static final int DIR_INTERNAL = 1;
    public static final int DIR_CACHE = 2;
    public static final int DIR_EXTERNAL_PRIVATE = 3;
    public static final int DIR_EXTERNAL_PUBLIC = 4;

    private final Context context;
    private String uri;
    private boolean forceLoadFromNetwork;
    private String directoryName = "";
    private int directoryType = DIR_CACHE;

    private FileLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FileLoader with(Context context) {
        return new FileLoader(context);
    }

    /**
     * The file to load; with forceLoadFromNetwork a file already downloaded is fetched again.
     */
    public FileLoader load(String uri, boolean forceLoadFromNetwork) {
        this.uri = uri;
        this.forceLoadFromNetwork = forceLoadFromNetwork;
        return this;
    }

    /**
     * The folder, under the directory of the given type, that holds the downloaded files.
     */
    public FileLoader fromDirectory(String directoryName, int directoryType) {
        this.directoryName = directoryName;
        this.directoryType = directoryType;
        return this;
    }

    /**
     * Loads the file on a background thread; the listener hears on the main thread.
     */
    public void asFile(final FileRequestListener<File> listener) {
        final FileLoadRequest request = new FileLoadRequest(uri);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                File file = loadFile();
                mainHandler.post(() -> listener.onLoad(request, new FileResponse<>(file)));
            } catch (Exception e) {
                mainHandler.post(() -> listener.onError(request, e));
            }
        }).start();
    }

    private File getDirectory() {
        File root;
        switch (directoryType) {
            case DIR_INTERNAL:
                root = context.getFilesDir();
                break;
            case DIR_EXTERNAL_PRIVATE:
                root = context.getExternalFilesDir(null);
                break;
            case DIR_EXTERNAL_PUBLIC:
                root = Environment.getExternalStorageDirectory();
                break;
            default:
                root = context.getCacheDir();
                break;
        }
        if (root == null) {
            root = context.getCacheDir();
        }
        File directory = new File(root, directoryName);
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IllegalStateException("Cannot create " + directory);
        }
        return directory;
    }

    private File loadFile() throws Exception {
        String name = Uri.lastSegment(uri);
        File file = new File(getDirectory(), Integer.toHexString(uri.hashCode()) + "_" + name);
        if (file.exists() && file.length() > 0 && !forceLoadFromNetwork) {
            return file;
        }
        URLConnection connection = new URL(uri).openConnection();
        try {
            // http(s) answers are checked and redirects followed; a file: URL is read as it is.
            if (connection instanceof HttpURLConnection) {
                HttpURLConnection httpConnection = (HttpURLConnection) connection;
                httpConnection.setInstanceFollowRedirects(true);
                int code = httpConnection.getResponseCode();
                if (code < 200 || code >= 300) {
                    throw new IllegalStateException("HTTP " + code + " for " + uri);
                }
            }
            File partial = new File(file.getPath() + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (!partial.renameTo(file)) {
                throw new IllegalStateException("Cannot write " + file);
            }
            return file;
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    private static final class Uri {
        static String lastSegment(String uri) {
            String path = uri;
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            return name.isEmpty() ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        }
    }
}
