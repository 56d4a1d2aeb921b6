// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: the members this app calls, over OkHttp 4.
package com.lzy.okgo.model;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/** Request parameters: plain values (query or form fields) and files (multipart parts), each name may repeat. */
public class HttpParams {
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    public void put(HttpParams params) {
        if (params != null) {
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) put(entry.getKey(), value);
            }
            for (Map.Entry<String, List<FileWrapper>> entry : params.fileParamsMap.entrySet()) {
                for (FileWrapper wrapper : entry.getValue()) put(entry.getKey(), wrapper);
            }
        }
    }

    public void put(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * A value is added to those already under its name, so putting the same name twice sends both;
     * OkGo's put replaces the earlier values by default unless told not to.
     */
    public void put(String key, String value) {
        if (key != null && value != null) {
            List<String> values = urlParamsMap.get(key);
            if (values == null) urlParamsMap.put(key, values = new ArrayList<>());
            values.add(value);
        }
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, File file) {
        if (file != null) put(key, new FileWrapper(file, file.getName(), guessMimeType(file.getName())));
    }

    private void put(String key, FileWrapper wrapper) {
        if (key != null && wrapper != null) {
            List<FileWrapper> wrappers = fileParamsMap.get(key);
            if (wrappers == null) fileParamsMap.put(key, wrappers = new ArrayList<>());
            wrappers.add(wrapper);
        }
    }

    public void putFileParams(String key, List<File> files) {
        if (key != null && files != null) {
            for (File file : files) put(key, file);
        }
    }

    private static MediaType guessMimeType(String fileName) {
        String type = fileName == null ? null : URLConnection.getFileNameMap().getContentTypeFor(fileName.replace("#", ""));
        return type == null ? MEDIA_TYPE_STREAM : MediaType.parse(type);
    }

    /** One file part: the file, the name it is sent under and its content type. */
    public static class FileWrapper {
        public File file;
        public String fileName;
        public MediaType contentType;

        public FileWrapper(File file, String fileName, MediaType contentType) {
            this.file = file;
            this.fileName = fileName;
            this.contentType = contentType;
        }
    }
}
