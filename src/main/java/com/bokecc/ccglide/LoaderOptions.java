/*
 * Mutable, chainable description of one image request. CCGlide.with() creates it around one host;
 * the load, placeholder, error, type, fit, thumbnail, listener and loader calls only record
 * values. into() or preload() is the terminal step that hands the object to CCGlide.loadOptions.
 * All fields are public and read directly by GlideLoader, which settles conflicts by fixed
 * precedence rather than by call order.
 */
package com.bokecc.ccglide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bokecc.ccglide.listener.BitmapTargetListener;
import com.bokecc.ccglide.listener.DrawableRequestListener;

import java.io.File;

public class LoaderOptions {

    /**
     * Each constructor sets exactly one host; the others stay null.
     */
    public Activity activity;
    public Context context;
    public Fragment fragment;
    public FragmentActivity fragmentActivity;

    /**
     * Sources do not exclude each other: several load() calls keep all of their values, and
     * GlideLoader uses the first one set in this field order, bitmap through drawableResId.
     */
    public Bitmap bitmap;
    public Drawable drawable;
    public String url;
    public Uri uri;
    public File file;
    /**
     * 0 means no resource, so load(0) requests nothing.
     */
    public int drawableResId;

    public ImageView targetView; // 目标控件
    public BitmapTargetListener bitmapTargetListener;
    public boolean preload; // 预加载生效

    /**
     * When set, CCGlide runs this loader and skips the global one.
     */
    public ILoaderStrategy loader;
    /**
     * Resource ids win over the Drawable fields below; 0 means unset.
     */
    public int placeholderResId;
    public Drawable placeholder;
    public int errorResId;
    public Drawable error;

    public boolean asBitmap;
    public boolean asGif;

    public boolean fitCenter;
    /**
     * -1 marks no thumbnail; GlideLoader passes any other value on.
     */
    public float thumbnail = -1;

    public DrawableRequestListener drawableRequestListener;

    public LoaderOptions(Activity activity) {
        this.activity = activity;
    }

    public LoaderOptions(Context context) {
        this.context = context;
    }

    public LoaderOptions(Fragment fragment) {
        this.fragment = fragment;
    }

    public LoaderOptions(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * bitmap加载
     *
     * @param bitmap the bitmap
     * @return the loader options
     */
    public LoaderOptions load(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    /**
     * Drawable加载
     *
     * @param drawable the drawable
     * @return the loader options
     */
    public LoaderOptions load(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    /**
     * Url加载
     *
     * @param url the url
     * @return the loader options
     */
    public LoaderOptions load(String url) {
        this.url = url;
        return this;
    }

    /**
     * Uri加载
     *
     * @param uri the uri
     * @return the loader options
     */
    public LoaderOptions load(Uri uri) {
        this.uri = uri;
        return this;
    }

    /**
     * file加载
     *
     * @param file the file
     * @return the loader options
     */
    public LoaderOptions load(File file) {
        this.file = file;
        return this;
    }

    /**
     * Resource加载(R.Drawable.xxx)
     *
     * @param resourceId the resource id
     * @return the loader options
     */
    public LoaderOptions load(int resourceId) {
        this.drawableResId = resourceId;
        return this;
    }

    /**
     * 具体执行
     *
     * @param targetView the target view
     */
    public void into(ImageView targetView) {
        // Terminal call: loading starts from here. Fields are not reset, so reusing this object
        // carries every earlier setting into the next request.
        this.targetView = targetView;
        CCGlide.loadOptions(this);
    }

    /**
     * With no ImageView set, GlideLoader forces a Bitmap request for this listener.
     */
    public void into(BitmapTargetListener bitmapTargetListener) {
        this.bitmapTargetListener = bitmapTargetListener;
        CCGlide.loadOptions(this);
    }

    /**
     * 仅预加载
     */
    public void preload() {
        // Takes effect only when neither an ImageView nor a bitmap listener is already set on this
        // object.
        preload = true;
        CCGlide.loadOptions(this);
    }

    /**
     * 切换自定义加载器
     * @param loader the loader
     * @return the loader options
     */
    public LoaderOptions loader(ILoaderStrategy loader) {
        this.loader = loader;
        return this;
    }

    public LoaderOptions placeholder(int resourceId) {
        placeholderResId = resourceId;
        return this;
    }

    public LoaderOptions placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    public LoaderOptions error(int resourceId) {
        errorResId = resourceId;
        return this;
    }

    public LoaderOptions error(Drawable drawable) {
        error = drawable;
        return this;
    }

    public LoaderOptions asBitmap() {
        asBitmap = true;
        return this;
    }

    public LoaderOptions asGif() {
        asGif = true;
        return this;
    }

    public LoaderOptions fitCenter() {
        fitCenter = true;
        return this;
    }

    public LoaderOptions thumbnail(float thumbnail) {
        // Stored as given; no range check happens here.
        this.thumbnail = thumbnail;
        return this;
    }

    public LoaderOptions listener(DrawableRequestListener listener) {
        drawableRequestListener = listener;
        return this;
    }
}
