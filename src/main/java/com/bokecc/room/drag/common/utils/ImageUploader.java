package com.bokecc.room.drag.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes or picks a picture for the room and hands it on with its size. The picture is kept in the
 * app's cache and handed on by its file address.
 */
public class ImageUploader {

    public static void takePhoto(Activity activity, int requestCode) {
        // Without EXTRA_OUTPUT the camera returns only a small bitmap in the result's "data"
        // extra, which the result constructor compresses.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    public static void pickFromAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The result of this pick carries a content URI in getData, which the stream-copy branch
        // reads.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The result of takePhoto or pickFromAlbum. Nothing is handed on when there is no picture.
     */
    public ImageUploader(Activity activity, int requestCode, Intent data, ImageUploadListener listener) {
        // A null Intent, which a cancelled result can give, ends here without calling the
        // listener.
        if (data == null) {
            return;
        }
        // requestCode and the current time form the name, so results taken at different times get
        // separate cache files.
        File file = new File(activity.getCacheDir(), "room_image_" + requestCode + "_" + System.currentTimeMillis() + ".jpg");
        try {
            // A URI is used before the bitmap extra. Its stream is copied byte for byte in 8 KB
            // chunks, so the source's format is kept whatever the file name says.
            if (data.getData() != null) {
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                try (OutputStream out = new FileOutputStream(file)) {
                    // The bitmap is written as a JPEG at quality 90, and try-with-resources closes
                    // the stream before the size is read.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } else {
                // With neither a URI nor a bitmap extra, no stream was opened, so no file exists
                // and the listener is not called.
                return;
            }
        } catch (Exception e) {
            // Any exception, including one from a null stream, shows its message as a toast
            // (nothing when the message is null) and skips the listener.
            ToastUtils.showToast(e.getMessage());
            return;
        }
        hand(file, listener);
    }

    /**
     * A picture already on disk.
     */
    public ImageUploader(Activity activity, String filePath, ImageUploadListener listener) {
        File file = new File(filePath);
        // A path that does not exist is dropped without calling the listener.
        if (file.exists()) {
            hand(file, listener);
        }
    }

    private static void hand(File file, ImageUploadListener listener) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding only the bounds reads the width and height without allocating pixels. A file
        // that is not a decodable image leaves both at -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        listener.onUploadComplete(Uri.fromFile(file).toString(), options.outWidth, options.outHeight);
    }

    public interface ImageUploadListener {
        void onUploadComplete(String url, int width, int height);
    }
}
