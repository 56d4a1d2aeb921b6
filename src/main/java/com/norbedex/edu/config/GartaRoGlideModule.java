/*
 * Configures Glide for the app. applyOptions points the disk cache at the image cache directory
 * reported by DeviceInfoManager, with a 100 MB limit. registerComponents swaps the loader for
 * GlideUrl to InputStream, so network fetches go through OkHttp. Manifest module lookup is turned
 * off, so Glide does not look for modules declared in the manifest. The nested factory resolves
 * the cache directory lazily and falls back to the external cache directory when the configured
 * one is missing.
 */
package com.norbedex.edu.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.norbedex.edu.data.DeviceInfoManager;

import java.io.File;
import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Glide configuration: custom disk cache directory and OkHttp-based network loading.
 */
public class GartaRoGlideModule extends AppGlideModule {

    static String YDHXSTRING = "Acme Example";

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        File mCache = new File(DeviceInfoManager.getInstance(context).getImageCacheDierctory());
        // The directory is created first because the factory below checks that it exists; if
        // creation fails, that check sends the cache to the external cache directory instead.
        mCache.mkdirs();
        // 100 * 1024 * 1024 = 104,857,600 bytes, the maximum size of the disk cache.
        builder.setDiskCache(new MyExternalCacheDiskCacheFactory(context, mCache.getAbsolutePath(), 100 * 1024 * 1024));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        OkHttpClient okHttpClient = new OkHttpClient();
        // The client is created with default settings, and replace drops the stock GlideUrl loader
        // rather than adding a second one.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }

    /**
     * 禁用Glide的Manifest解析
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    public class MyExternalCacheDiskCacheFactory extends DiskLruCacheFactory {
        public MyExternalCacheDiskCacheFactory(final Context context) {
            this(context, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR, DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE);
        }

        public MyExternalCacheDiskCacheFactory(final Context context, int cacheSize) {
            this(context, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR, cacheSize);
        }

        public MyExternalCacheDiskCacheFactory(final Context context, final String diskCacheName, int cacheSize) {
            super(new CacheDirectoryGetter() {
                public File getCacheDirectory() {
                    File cacheDir = new File(diskCacheName);
                    File externalCacheDir = context.getExternalCacheDir();
                    // This runs when Glide asks for the cache directory, not when the factory is
                    // built, and returns the named directory only if it exists at that moment.
                    return !cacheDir.exists() ? externalCacheDir : cacheDir;
                }
            }, cacheSize);
        }
    }

}
