package com.example.xboxbackgroundmusic;

import android.view.View;
import android.widget.AdapterView;

/**
 * Casts the song that was tapped in the queue.
 */
class QueueItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity.PlaceholderFragment fragment;

    QueueItemClickListener(MainActivity.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The tapped row position is passed straight on as the queue index, so the rows must stay in
     * queue order.
     */
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // Cast the tapped song
        MainActivity.castLocalAudioToXbox(position, MainActivity.rootView.getContext());

    }
}
