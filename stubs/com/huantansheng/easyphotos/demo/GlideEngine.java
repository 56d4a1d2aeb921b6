// Stand-in for the GlideEngine of EasyPhotos' demo (com.huantansheng.easyphotos), which no registry
// serves: the one image loader the app hands to the album.
package com.huantansheng.easyphotos.demo;

import com.huantansheng.easyphotos.engine.ImageEngine;

public final class GlideEngine implements ImageEngine {
    private static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        return INSTANCE;
    }
}
