/*
 * Removes the chosen entry from both queue lists, keeps the now-playing index on the same song,
 * and refreshes the queue adapter.
 */
package com.example.xboxbackgroundmusic;

import android.content.DialogInterface;

class RemoveSongDialogListener implements DialogInterface.OnClickListener {
    final RemoveSongClickListener outer;
    private final int position;

    RemoveSongDialogListener(RemoveSongClickListener o, int i) {
        outer = o;
        position = i;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Both lists drop the same index, so titles and files stay paired.
        MainActivity.titleCastQueue.remove(position);
        MainActivity.fileCastQueue.remove(position);

        // For example, if song 3 is playing, removing song 1 changes the index to 2, and removing
        // song 4 changes nothing.
        if (position < MainActivity.nowPlayingNumber) {
            // Keep the index pointing at the song that is playing
            MainActivity.nowPlayingNumber--;
        } else if (position == MainActivity.nowPlayingNumber) {
            // Removing the playing song casts whatever shifted into its index, such as the former
            // song 3 after song 2 is removed.
            MainActivity.castLocalAudioToXbox(MainActivity.nowPlayingNumber, outer.adapter.mContext);
        }
        outer.adapter.notifyDataSetChanged();
    }
}
