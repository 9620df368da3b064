/*
 * Positive button of the queue warning shown when switching to artists. It dismisses the dialog,
 * empties positionCastQueue, and then loads the artist list.
 */
package com.example.xboxbackgroundmusic;

import static com.example.xboxbackgroundmusic.MainActivity.positionCastQueue;

import android.content.DialogInterface;

class ClearQueueArtistListener implements DialogInterface.OnClickListener {

	ClearQueueArtistListener(ShowArtistsClickListener o) {
		outer = o;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		positionCastQueue.clear();
		outer.fragment.loadArtistListview();
	}

	final ShowArtistsClickListener outer;
}
