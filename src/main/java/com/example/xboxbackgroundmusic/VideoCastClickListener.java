/*
 * Handles the video cast button. If the WebView's current URL contains "watch?v=", a dialog offers
 * cast now, add to queue or cancel; otherwise an error toast is shown. The choices go to
 * VideoCastNowListener and VideoQueueListener, which read the URL again when tapped.
 */
package com.example.xboxbackgroundmusic;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

class VideoCastClickListener implements View.OnClickListener {
    final MainActivity.PlaceholderFragment fragment;
    private final WebView web;

    VideoCastClickListener(MainActivity.PlaceholderFragment fragment, WebView view) {
        this.fragment = fragment;
        web = view;
    }

    @Override
    public void onClick(View v) {
        String currentURL = web.getUrl();
        // A null URL, from a view with nothing loaded, goes to the toast.
        if (currentURL != null && currentURL.contains("watch?v=")) {
            // Prompt user to cast now or add to queue
            AlertDialog.Builder builderInner = new AlertDialog.Builder(MainActivity.rootView.getContext());
            builderInner.setTitle("Are you sure?");
            builderInner.setMessage("Cast video as audio to Xbox?");

            builderInner.setPositiveButton("CAST NOW", new VideoCastNowListener(this, web));
            builderInner.setNeutralButton("ADD TO QUEUE", new VideoQueueListener(this, web));
            // A null listener still closes the dialog, because AlertDialog buttons dismiss it when
            // tapped.
            builderInner.setNegativeButton("CANCEL", null);

            builderInner.show();
        } else {
            Toast.makeText(fragment.getActivity(), "Error: No video playing. You must click on a video and then press the cast button. No video playing to cast.", Toast.LENGTH_LONG).show();
        }
    }
}
