/*
 * Song tab button. It checks the song toggle, unchecks the artist and album toggles, and loads the
 * full song list. When songs are selected in positionCastQueue, it first shows the warning dialog.
 * That dialog's CONTINUE ANYWAY button clears the selection before loading.
 */
package com.example.xboxbackgroundmusic;

import static com.example.xboxbackgroundmusic.MainActivity.positionCastQueue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ToggleButton;

import com.example.xboxbackgroundmusic.MainActivity.PlaceholderFragment;

class ShowSongsClickListener implements View.OnClickListener {

	ShowSongsClickListener(final PlaceholderFragment fragment, ToggleButton songToggle, ToggleButton artistToggle, ToggleButton albumToggle, AlertDialog.Builder builder) {
		this.fragment = fragment;
		this.songToggle = songToggle;
		this.artistToggle = artistToggle;
		this.albumToggle = albumToggle;
		this.builderInner = builder;
	}

	public void onClick(View v) {
		songToggle.setChecked(true);artistToggle.setChecked(false);albumToggle.setChecked(false);		
		// The positive button is set on each click, so the shared builder leads to the song list
		// rather than a view set up earlier.
		if (positionCastQueue.size() > 0) {
			this.builderInner.setPositiveButton("CONTINUE ANYWAY",
					new ClearQueueSongListener(this));
			builderInner.show();
		} else {
			this.fragment.loadSongListview();
		}
	}

	final PlaceholderFragment fragment;
	
	private final ToggleButton songToggle;
	
	private final ToggleButton artistToggle;
	
	private final ToggleButton albumToggle;

	private final AlertDialog.Builder builderInner;

}
