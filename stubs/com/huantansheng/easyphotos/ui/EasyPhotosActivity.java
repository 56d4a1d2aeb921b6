// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves: the picker
// Activity (declared in the app's manifest). It hands on to the system camera or document picker,
// copies what was picked into the app's cache, and returns the Photos under
// EasyPhotos.RESULT_PHOTOS.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class EasyPhotosActivity extends Activity {
    public static final String EXTRA_CAMERA = "camera";
    public static final String EXTRA_AUTHORITY = "authority";
    public static final String EXTRA_COUNT = "count";
    public static final String EXTRA_FILTER = "filter";
    private static final int REQUEST_PICK = 1;

    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String saved = savedInstanceState.getString("cameraFile");
            cameraFile = saved == null ? null : new File(saved);
            return;
        }
        Intent intent = getIntent();
        Intent pick;
        if (intent.getBooleanExtra(EXTRA_CAMERA, false)) {
            cameraFile = new File(pickedDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri output = FileProvider.getUriForFile(this, intent.getStringExtra(EXTRA_AUTHORITY), cameraFile);
            pick = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            pick = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("video".equals(intent.getStringExtra(EXTRA_FILTER)) ? "video/*" : "image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, intent.getIntExtra(EXTRA_COUNT, 1) > 1);
        }
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Photo> photos = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            if (cameraFile != null) {
                if (cameraFile.length() > 0) {
                    photos.add(new Photo(cameraFile.getName(), Uri.fromFile(cameraFile), cameraFile.getAbsolutePath(),
                            "image/jpeg", cameraFile.length(), cameraFile.lastModified()));
                }
            } else if (data != null) {
                int count = getIntent().getIntExtra(EXTRA_COUNT, 1);
                ClipData clip = data.getClipData();
                if (clip != null) {
                    // The system picker cannot cap how many items are chosen, so items past
                    // EXTRA_COUNT are dropped here; EasyPhotos' own album instead stops the
                    // selection at the count.
                    for (int i = 0; i < clip.getItemCount() && photos.size() < count; i++) {
                        addCopy(photos, clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    addCopy(photos, data.getData());
                }
            }
        }
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        }
        finish();
    }

    /** Copies the content into the cache, so that the Photo has a file path. */
    private void addCopy(ArrayList<Photo> photos, Uri uri) {
        String type = getContentResolver().getType(uri);
        String extension = type != null && type.startsWith("video") ? ".mp4" : ".jpg";
        File file = new File(pickedDir(), "PICK_" + System.nanoTime() + extension);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            file.delete();
            return;
        }
        photos.add(new Photo(file.getName(), uri, file.getAbsolutePath(), type, file.length(), file.lastModified()));
    }

    private File pickedDir() {
        File dir = new File(getCacheDir(), "easyPhotos");
        dir.mkdirs();
        return dir;
    }
}
