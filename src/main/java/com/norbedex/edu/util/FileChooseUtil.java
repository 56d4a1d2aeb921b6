package com.norbedex.edu.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns what a file picker returns into a file path: a file: Uri as it is, a content: Uri copied
 * under its display name into the app's cache folder.
 */
public class FileChooseUtil {

    private final Context context;

    private FileChooseUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FileChooseUtil getInstance(Context context) {
        return new FileChooseUtil(context);
    }

    /**
     * The path of the chosen file, or null when it cannot be read.
     */
    public String getChooseFileResultPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = displayName(uri);
        File target = new File(new File(context.getCacheDir(), "choose"), name);
        target.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String displayName(Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return new File(cursor.getString(0)).getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String last = uri.getLastPathSegment();
        return last != null ? new File(last).getName() : "file";
    }
}
