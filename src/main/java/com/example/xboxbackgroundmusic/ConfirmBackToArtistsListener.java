/*
 * CONTINUE ANYWAY button for the back button in an artist view. It dismisses the dialog, empties
 * positionCastQueue, and then reloads the artist list.
 */
package com.example.xboxbackgroundmusic;

import static com.example.xboxbackgroundmusic.MainActivity.positionCastQueue;

import android.content.DialogInterface;

class ConfirmBackToArtistsListener implements DialogInterface.OnClickListener {

	ConfirmBackToArtistsListener(BackToArtistsClickListener o) {
		outer = o;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		positionCastQueue.clear();
		outer.outer.fragment.loadArtistListview();				
	}

	final BackToArtistsClickListener outer;
}
