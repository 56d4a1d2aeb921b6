/*
 * Plays a lecture by loading its URL, passed as a fragment argument, into a WebView built in code.
 * The web view's pause, resume and destroy follow the fragment's lifecycle.
 */
package com.dravadex.norbedex.view.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * H5课件: a lecture stored on neither video platform plays as its web page, in the detail
 * header where the players stand.
 */
public class VideoWebFragment extends Fragment {

    private static final String KEY_URL = "url";
    /**
     * Created in onCreateView; onPause, onResume and onDestroyView assume it already exists.
     */
    private WebView webView;

    public static VideoWebFragment newInstance(String url) {
        VideoWebFragment fragment = new VideoWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Media on the page can start without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // A plain WebViewClient keeps links inside this view instead of opening another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getArguments() == null ? null : getArguments().getString(KEY_URL);
        // With no URL the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed with the fragment's view, and a new one is created if the view
        // is rebuilt.
        webView.destroy();
        super.onDestroyView();
    }
}
