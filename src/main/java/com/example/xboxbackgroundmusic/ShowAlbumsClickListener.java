/*
 * Album tab button. It checks the album toggle, unchecks the artist and song toggles, and loads
 * the album list. When songs are selected in positionCastQueue, it first shows the warning dialog.
 * That dialog's CONTINUE ANYWAY button clears the selection before loading.
 */
package com.example.xboxbackgroundmusic;

import static com.example.xboxbackgroundmusic.MainActivity.positionCastQueue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ToggleButton;

import com.example.xboxbackgroundmusic.MainActivity.PlaceholderFragment;

class ShowAlbumsClickListener implements View.OnClickListener {

	ShowAlbumsClickListener(final PlaceholderFragment fragment, ToggleButton albumToggle, final ToggleButton artistToggle, ToggleButton songToggle, AlertDialog.Builder builder) {
		this.fragment = fragment;
		this.albumToggle = albumToggle;
		this.artistToggle = artistToggle;
		this.songToggle = songToggle;
		this.builderInner = builder;
	}

	public void onClick(View v) {
		albumToggle.setChecked(true);artistToggle.setChecked(false);songToggle.setChecked(false);				
		
		// The positive button is set on each click, so it points at the album path even if the
		// same builder was set up for another view.
		if (positionCastQueue.size() > 0) {
			this.builderInner.setPositiveButton("CONTINUE ANYWAY",
					new ClearQueueAlbumListener(this));
			builderInner.show();
		} else {
			this.fragment.loadAlbumListview();
		}
	}

	final PlaceholderFragment fragment;
	final private ToggleButton artistToggle;
	final private ToggleButton songToggle;
	final private ToggleButton albumToggle;

	final private AlertDialog.Builder builderInner;

}
