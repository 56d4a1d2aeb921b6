// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: the members this app calls, over OkHttp 4.
package com.lzy.okgo.callback;

import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Writes the body to destFileDir/destFileName and hands on that file, reporting downloadProgress on the
 * way. The folder defaults to download/ on external storage, the name to the answer's Content-Disposition
 * file name, else the last segment of the URL.
 */
public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileName) {
        this(null, destFileName);
    }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String folder = TextUtils.isEmpty(destFileDir)
                ? new File(Environment.getExternalStorageDirectory(), "download").getPath() : destFileDir;
        String fileName = TextUtils.isEmpty(destFileName) ? netFileName(response) : destFileName;
        File dir = new File(folder);
        if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) throw new IllegalStateException("cannot create " + dir);
        File file = new File(dir, fileName);
        ResponseBody body = response.body();
        if (body == null) throw new IllegalStateException("the answer has no body");

        final Progress progress = new Progress();
        progress.url = response.request().url().toString();
        progress.folder = folder;
        progress.fileName = fileName;
        progress.filePath = file.getAbsolutePath();
        progress.totalSize = body.contentLength();
        progress.status = Progress.LOADING;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                if (progress.add(read)) postProgress(progress);
            }
        } finally {
            response.close();
        }
        progress.status = Progress.FINISH;
        progress.fraction = 1;
        postProgress(progress);
        return file;
    }

    private void postProgress(final Progress progress) {
        OkGo.getInstance().getDelivery().post(() -> downloadProgress(progress));
    }

    /** The name the answer gives in Content-Disposition, else the URL's last path segment. */
    static String netFileName(okhttp3.Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            for (String part : disposition.split(";")) {
                String trimmed = part.trim();
                if (trimmed.toLowerCase().startsWith("filename=")) {
                    String name = trimmed.substring("filename=".length()).replace("\"", "");
                    if (!name.isEmpty()) return decode(name);
                }
            }
        }
        List<String> segments = response.request().url().pathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        // With no file name in the header and none in the URL path, this stub always answers
        // nofilename, so such downloads all write to one file; OkGo instead makes a fresh
        // unknownfile_ name from the current time.
        return last.isEmpty() ? "nofilename" : last;
    }

    private static String decode(String name) {
        try {
            return URLDecoder.decode(name, "UTF-8");
        } catch (Exception e) {
            return name;
        }
    }
}
