/*
 * CONTINUE ANYWAY button for the back button in an album view. It dismisses the dialog, empties
 * positionCastQueue, then reloads the album list.
 */
package com.example.xboxbackgroundmusic;

import static com.example.xboxbackgroundmusic.MainActivity.positionCastQueue;

import android.content.DialogInterface;

class ConfirmBackToAlbumsListener implements DialogInterface.OnClickListener {

	ConfirmBackToAlbumsListener(BackToAlbumsClickListener o) {
		outer = o;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		positionCastQueue.clear();
		outer.outer.fragment.loadAlbumListview();				
	}

	final BackToAlbumsClickListener outer;
}
