/*
 * Back button from an album's track list. If songs are selected in positionCastQueue, it shows the
 * warning dialog with CONTINUE ANYWAY, which clears them first. Otherwise it reloads the album
 * list at once.
 */
package com.example.xboxbackgroundmusic;

import static com.example.xboxbackgroundmusic.MainActivity.positionCastQueue;

import android.app.AlertDialog;
import android.view.View;

class BackToAlbumsClickListener implements View.OnClickListener {

	BackToAlbumsClickListener(AlbumSelectionListener o, AlertDialog.Builder builder) {
		outer = o;
		builderInner = builder;
	}

	public void onClick(View v) {
		if (positionCastQueue.size() > 0) {
			this.builderInner.setPositiveButton("CONTINUE ANYWAY",
					new ConfirmBackToAlbumsListener(this));
			builderInner.show();
		} else {
			outer.fragment.loadAlbumListview();
		}
	}

	final AlbumSelectionListener outer;
	private final AlertDialog.Builder builderInner;

}
