/*
 * Positive button of the queue warning shown when switching to songs. It dismisses the dialog,
 * empties positionCastQueue, then loads the song list.
 */
package com.example.xboxbackgroundmusic;

import static com.example.xboxbackgroundmusic.MainActivity.positionCastQueue;

import android.content.DialogInterface;

class ClearQueueSongListener implements DialogInterface.OnClickListener {

	ClearQueueSongListener(ShowSongsClickListener o) {
		outer = o;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		positionCastQueue.clear();
		outer.fragment.loadSongListview();					
	}

	final ShowSongsClickListener outer;
}
