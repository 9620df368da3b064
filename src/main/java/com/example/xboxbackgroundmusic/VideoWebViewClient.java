/*
 * Serves MainActivity.AdBlocker's empty resource for any request it judges an ad and lets other
 * requests load normally. After a page whose URL contains "/watch?v=" finishes loading, it
 * schedules a shake of the cast button one second later. Ad verdicts are cached per URL, so each
 * distinct URL is checked once.
 */
package com.example.xboxbackgroundmusic;

import android.os.Handler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class VideoWebViewClient extends WebViewClient {
    /**
     * Synchronized because WebView calls shouldInterceptRequest on background threads; entries
     * stay for the client's lifetime.
     */
    private Map<String, Boolean> loadedUrls = Collections.synchronizedMap(new HashMap<>());
    final MainActivity.PlaceholderFragment fragment;

    VideoWebViewClient(MainActivity.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        boolean ad;
        WebResourceResponse response;

        try {
            if (!loadedUrls.containsKey(url)) {
                ad = MainActivity.AdBlocker.isAd(url);
                loadedUrls.put(url, ad);
            } else {
                ad = loadedUrls.get(url);
            }
            if (ad) {
                response = MainActivity.AdBlocker.createEmptyResource();
            } else {
                response = super.shouldInterceptRequest(view, url);
            }
        } catch (Exception e) {
            // Any exception in the check or the cache falls back to the WebView's normal loading.
            response = super.shouldInterceptRequest(view, url);
        }

        return response;
    }

    @Override
    public void onPageFinished(WebView view, String url){
        if (url != null) {
            // YouTube
            if (url.contains("/watch?v=")) {

                // The Handler is created on the thread that runs onPageFinished, the main thread,
                // so the runner touches views there.
                Handler handler = new Handler();
                handler.postDelayed(new WatchAnimationRunner(this), 1000);
            }
        }
    }
}
