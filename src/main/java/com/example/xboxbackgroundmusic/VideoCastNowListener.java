/*
 * "CAST NOW" closes the dialog and starts findURLAsync on the WebView's URL with true, while the
 * queue path passes false. The URL is read when the button is tapped, so it reflects any
 * navigation since the dialog opened.
 */
package com.example.xboxbackgroundmusic;

import android.content.DialogInterface;
import android.webkit.WebView;

class VideoCastNowListener implements DialogInterface.OnClickListener {
    final VideoCastClickListener outer;
    private final WebView web;

    VideoCastNowListener(VideoCastClickListener o, WebView view) {
        outer = o;
        web = view;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Close dialog box
        dialog.dismiss();

        // Find video URL and cast now async
        new MainActivity.findURLAsync(web.getUrl(), outer.fragment.getActivity(), true).execute();
    }
}
