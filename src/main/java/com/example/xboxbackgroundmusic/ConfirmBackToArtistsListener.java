package com.example.xboxbackgroundmusic;

import static com.example.xboxbackgroundmusic.MainActivity.positionCastQueue;

import android.content.DialogInterface;

/**
 * Confirm action that clears queued positions and returns to the artist list.
 */
class ConfirmBackToArtistsListener implements DialogInterface.OnClickListener {

	ConfirmBackToArtistsListener(MainActivityPlaceholderFragmentClosure20x1 o) {
		outer = o;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		positionCastQueue.clear();
		outer.outer.fragment.loadArtistListview();				
	}

	final MainActivityPlaceholderFragmentClosure20x1 outer;
}
