/*
 * "ADD TO QUEUE" closes the dialog and starts findURLAsync with the WebView's URL, read when the
 * button is tapped. It passes false as the third argument, which is its only difference from the
 * cast-now path.
 */
package com.example.xboxbackgroundmusic;

import android.content.DialogInterface;
import android.webkit.WebView;

class VideoQueueListener implements DialogInterface.OnClickListener {
    final VideoCastClickListener outer;
    private final WebView web;

    VideoQueueListener(VideoCastClickListener o, WebView view) {
        outer = o;
        web = view;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Close dialog box
        dialog.dismiss();

        // Find video URL and add to queue
        new MainActivity.findURLAsync(web.getUrl(), outer.fragment.getActivity(), false).execute();
    }
}
