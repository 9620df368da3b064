/*
 * Opens a one-item dialog titled with the queued song at the position fixed at construction.
 * Choosing the item passes that same position to RemoveSongDialogListener, so the index must still
 * match the row when tapped.
 */
package com.example.xboxbackgroundmusic;

import android.app.AlertDialog;
import android.view.View;

class RemoveSongClickListener implements View.OnClickListener {
    final MainActivity.QueueAdapter adapter;
    private final int position;

    RemoveSongClickListener(MainActivity.QueueAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
        CharSequence[] items = {"Remove song from queue"};

        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.mContext);
        builder.setTitle(MainActivity.titleCastQueue.get(position));
        builder.setCancelable(true);
        builder.setItems(items, new RemoveSongDialogListener(this, position));
        builder.show();
    }
}
