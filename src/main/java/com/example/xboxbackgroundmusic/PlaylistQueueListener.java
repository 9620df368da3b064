/*
 * "ADD TO QUEUE" closes the dialog and starts findSpotifyTitlesAsync with the WebView's URL, read
 * when the button is tapped. It passes false as the third argument, which is its only difference
 * from the cast-now path.
 */
package com.example.xboxbackgroundmusic;

import android.content.DialogInterface;
import android.webkit.WebView;

class PlaylistQueueListener implements DialogInterface.OnClickListener {
    final PlaylistCastClickListener outer;
    private final WebView web;

    PlaylistQueueListener(PlaylistCastClickListener o, WebView view) {
        outer = o;
        web = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Close dialog
        dialog.dismiss();

        // Find spotify titles and add them to queue
        new MainActivity.findSpotifyTitlesAsync(web.getUrl(), outer.fragment.getActivity(), false).execute();
    }
}
