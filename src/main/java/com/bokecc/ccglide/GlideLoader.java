/*
 * Turns a LoaderOptions into a Glide request. loadImage picks a RequestManager from the host and
 * chooses the decoded type. buildRequestBuilder then picks the source, applies placeholder, error,
 * fit and thumbnail settings, adapts the listeners and starts the load into an ImageView, a bitmap
 * callback or a preload. Each choice is a first-match chain, so when several options are set only
 * the earliest takes effect, and a missing host, source or target ends the call without loading.
 */
package com.bokecc.ccglide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class GlideLoader implements ILoaderStrategy {

    @Override
    public void loadImage(LoaderOptions options) {
        // Hosts are tried in the order context, activity, fragmentActivity, fragment; each
        // LoaderOptions constructor sets only one of them.
        RequestManager requestManager = null;
        if (options.context != null) {
            requestManager = Glide.with(options.context);
        } else if (options.activity != null) {
            requestManager = Glide.with(options.activity);
        } else if (options.fragmentActivity != null) {
            requestManager = Glide.with(options.fragmentActivity);
        } else if (options.fragment != null) {
            requestManager = Glide.with(options.fragment);
        }
        // With no host there is no request: the call returns silently and no listener is told.
        if (requestManager == null) {
            return;
        }
        // asBitmap takes priority when both asBitmap and asGif are set. A bitmap callback without
        // an ImageView also loads a Bitmap. Otherwise, with neither set, a Drawable is loaded.
        if (options.asBitmap || (options.targetView == null && options.bitmapTargetListener != null)) {
            buildRequestBuilder(requestManager.asBitmap(), options);
            return;
        }
        if (options.asGif) {
            buildRequestBuilder(requestManager.asGif(), options);
            return;
        }
        buildRequestBuilder(requestManager.asDrawable(), options);
    }

    @SuppressWarnings("unchecked")
    private void buildRequestBuilder(RequestBuilder requestBuilder, final LoaderOptions options) {
        // Source precedence is bitmap, drawable, url, uri, file, then a non-zero resource id; with
        // none set nothing loads and no listener is called.
        RequestBuilder retBuilder = null;
        if (options.bitmap != null) {
            retBuilder = requestBuilder.load(options.bitmap);
        } else if (options.drawable != null) {
            retBuilder = requestBuilder.load(options.drawable);
        } else if (options.url != null) {
            retBuilder = requestBuilder.load(options.url);
        } else if (options.uri != null) {
            retBuilder = requestBuilder.load(options.uri);
        } else if (options.file != null) {
            retBuilder = requestBuilder.load(options.file);
        } else if (options.drawableResId != 0) {
            retBuilder = requestBuilder.load(options.drawableResId);
        }
        if (retBuilder == null) {
            return;
        }
        // A non-zero resource id wins over the Drawable variant for both placeholder and error; 0
        // means no id was given.
        RequestOptions retOptions = new RequestOptions();
        if (options.placeholderResId != 0) {
            retOptions = retOptions.placeholder(options.placeholderResId);
        } else if (options.placeholder != null) {
            retOptions = retOptions.placeholder(options.placeholder);
        }
        if (options.errorResId != 0) {
            retOptions = retOptions.error(options.errorResId);
        } else if (options.error != null) {
            retOptions = retOptions.error(options.error);
        }
        if (options.fitCenter) {
            retOptions = retOptions.fitCenter();
        }
        retBuilder = retBuilder.apply(retOptions);
        // -1 is the unset value from LoaderOptions; any other value, including 0, is passed to
        // Glide as given.
        if (options.thumbnail != -1) {
            retBuilder = retBuilder.thumbnail(options.thumbnail);
        }
        if (options.drawableRequestListener != null) {
            // The raw listener is typed Object because the decoded type varies by branch; its
            // boolean result is returned to Glide unchanged.
            retBuilder = retBuilder.listener(new RequestListener<Object>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                    if (e == null) {
                        // A null exception reaches the caller as a null cause list.
                        return options.drawableRequestListener.onLoadFailed(null);
                    }
                    return options.drawableRequestListener.onLoadFailed(e.getCauses());
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                    // Requests built with asBitmap deliver a Bitmap, which is wrapped so the
                    // listener always receives a Drawable; Drawable and GIF results are cast
                    // directly.
                    Drawable drawable = resource instanceof Bitmap
                            ? new BitmapDrawable((Resources) null, (Bitmap) resource) : (Drawable) resource;
                    return options.drawableRequestListener.onResourceReady(drawable);
                }
            });
        }
        // Target precedence is ImageView, then bitmap callback, then preload; with none set the
        // builder is dropped and no load starts.
        if (options.targetView != null) {
            retBuilder.into(options.targetView);
        } else if (options.bitmapTargetListener != null) {
            // loadImage forces asBitmap whenever targetView is null and this listener is set, so
            // this target receives a Bitmap.
            retBuilder.into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    options.bitmapTargetListener.onResourceReady(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    options.bitmapTargetListener.onLoadFailed();
                }
            });
        } else if (options.preload) {
            retBuilder.preload();
        }
    }
}
