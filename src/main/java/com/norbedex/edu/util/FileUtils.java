package com.norbedex.edu.util;

import com.dravadex.norbedex.basemodule.BaseModuleApplication;
import com.dravadex.norbedex.basemodule.util.DeviceInfoManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

/**
 * File sizes, renames and deletes, and the question bank's cached answer files, which are kept by
 * name in the app's tiku folder.
 */
public class FileUtils {

    /**
     * A byte count for display: "0B", "512B", "1.5KB", "20.25MB", "1.02GB".
     */
    public static String getFileSizeBySize(long size) {
        DecimalFormat format = new DecimalFormat("#.##");
        if (size < 1024) {
            return Math.max(0, size) + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * The size in bytes of a file, or of everything inside a folder; 0 when it does not exist.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * Renames the file at path to newName, keeping its folder and extension, and returns the new
     * path; the old path when the rename fails.
     */
    public static String FixFileName(String path, String newName) {
        File file = new File(path);
        if (!file.exists()) {
            return path;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String extension = dot > 0 ? name.substring(dot) : "";
        File renamed = new File(file.getParentFile(), newName + extension);
        return file.renameTo(renamed) ? renamed.getAbsolutePath() : path;
    }

    /**
     * Deletes the file, or the folder with everything in it. True when nothing is left.
     */
    public static boolean DeleteFolder(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        deleteRecursively(file);
        return !file.exists();
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    private static File cacheFile(String name) {
        return new File(DeviceInfoManager.getInstance(BaseModuleApplication.getInstance().getApplication()).getTiKuDierctory(), name);
    }

    /**
     * Stores content under name in the tiku folder, replacing what was there.
     */
    public static boolean writeFile(String name, String content) {
        try (OutputStream out = new FileOutputStream(cacheFile(name))) {
            out.write(content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * What writeFile stored under name; "" when there is nothing.
     */
    public static String getFileContent(String name) {
        File file = cacheFile(name);
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
