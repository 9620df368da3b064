/*
 * Positive button of the queue warning shown when switching to albums. It dismisses the dialog,
 * empties the selection in positionCastQueue, and then loads the album list.
 */
package com.example.xboxbackgroundmusic;

import static com.example.xboxbackgroundmusic.MainActivity.positionCastQueue;

import android.content.DialogInterface;

class ClearQueueAlbumListener implements DialogInterface.OnClickListener {

	ClearQueueAlbumListener(ShowAlbumsClickListener o) {
		outer = o;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		positionCastQueue.clear();
		outer.fragment.loadAlbumListview();				
	}

	final ShowAlbumsClickListener outer;
}
