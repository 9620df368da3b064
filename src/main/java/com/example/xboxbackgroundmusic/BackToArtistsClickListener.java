/*
 * Back button from an artist's track list. If positionCastQueue holds selected songs, it shows the
 * warning dialog with CONTINUE ANYWAY, which clears them first. Otherwise it reloads the artist
 * list directly.
 */
package com.example.xboxbackgroundmusic;

import static com.example.xboxbackgroundmusic.MainActivity.positionCastQueue;

import android.app.AlertDialog;
import android.view.View;

class BackToArtistsClickListener implements View.OnClickListener {

	BackToArtistsClickListener(ArtistSelectionListener o, AlertDialog.Builder builder) {
		outer = o;
		builderInner = builder;
	}

	public void onClick(View v) {
		if (positionCastQueue.size() > 0) {
			this.builderInner.setPositiveButton("CONTINUE ANYWAY",
					new ConfirmBackToArtistsListener(this));
			builderInner.show();
		} else {
			outer.fragment.loadArtistListview();
		}
	}

	final ArtistSelectionListener outer;
	private final AlertDialog.Builder builderInner;

}
