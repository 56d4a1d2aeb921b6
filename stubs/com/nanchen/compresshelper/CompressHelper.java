// Stand-in for CompressHelper (com.nanchen.compresshelper), which no registry serves: scales an image
// down to fit the maximum size and writes it with the format and quality asked for.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CompressHelper {
    private final float maxWidth;
    private final float maxHeight;
    private final int quality;
    private final Bitmap.CompressFormat compressFormat;
    private final String destinationDirectoryPath;
    private final String fileName;

    private CompressHelper(Builder builder) {
        maxWidth = builder.maxWidth;
        maxHeight = builder.maxHeight;
        quality = builder.quality;
        compressFormat = builder.compressFormat;
        destinationDirectoryPath = builder.destinationDirectoryPath;
        fileName = builder.fileName;
    }

    /** The compressed copy; the original file when it is no image or can't be written. */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return file;
        }
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // This stub decodes the pixels as stored and ignores the EXIF orientation tag, whereas
        // CompressHelper reads that tag and rotates the scaled bitmap to match.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        float scale = Math.min(1f, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File directory = new File(destinationDirectoryPath);
        directory.mkdirs();
        File target = new File(directory, fileName != null ? fileName : file.getName());
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(compressFormat, quality, out);
        } catch (IOException e) {
            return file;
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    public static class Builder {
        private float maxWidth = 720;
        private float maxHeight = 960;
        private int quality = 80;
        private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        private String destinationDirectoryPath;
        private String fileName;

        public Builder(Context context) {
            destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "CompressHelper";
        }

        public Builder setMaxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
            return this;
        }

        public Builder setDestinationDirectoryPath(String destinationDirectoryPath) {
            this.destinationDirectoryPath = destinationDirectoryPath;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public CompressHelper build() {
            return new CompressHelper(this);
        }
    }
}
