// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves: what to pick, and
// the start of the picker Activity for a result.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class AlbumBuilder {
    private final Activity activity;
    private final boolean camera;
    private String fileProviderAuthority;
    private int count = 1;
    private String filter = "image";

    public AlbumBuilder(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        fileProviderAuthority = authority;
        return this;
    }

    /** Most items that can be picked. */
    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /** "image" or "video". */
    public AlbumBuilder filter(String type) {
        filter = type;
        return this;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(activity, EasyPhotosActivity.class)
                .putExtra(EasyPhotosActivity.EXTRA_CAMERA, camera)
                .putExtra(EasyPhotosActivity.EXTRA_AUTHORITY, fileProviderAuthority)
                .putExtra(EasyPhotosActivity.EXTRA_COUNT, count)
                .putExtra(EasyPhotosActivity.EXTRA_FILTER, filter);
        activity.startActivityForResult(intent, requestCode);
    }
}
