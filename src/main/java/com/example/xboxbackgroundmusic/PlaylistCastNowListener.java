/*
 * "CAST NOW" closes the dialog and starts findSpotifyTitlesAsync on the WebView's URL with true,
 * while the queue path passes false. The URL is read when the button is tapped, so it reflects any
 * navigation since the dialog opened.
 */
package com.example.xboxbackgroundmusic;

import android.content.DialogInterface;
import android.webkit.WebView;

class PlaylistCastNowListener implements DialogInterface.OnClickListener {
    final PlaylistCastClickListener outer;
    private final WebView web;

    PlaylistCastNowListener(PlaylistCastClickListener o, WebView view) {
        outer = o;
        web = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Close dialog
        dialog.dismiss();

        // Find spotify titles and cast them
        new MainActivity.findSpotifyTitlesAsync(web.getUrl(), outer.fragment.getActivity(), true).execute();
    }
}
