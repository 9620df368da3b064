package com.example.xboxbackgroundmusic;

import static com.example.xboxbackgroundmusic.MainActivity.positionCastQueue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ToggleButton;

import com.example.xboxbackgroundmusic.MainActivity.PlaceholderFragment;

// Listener for when the user wants to display all of the artists in the media player
class ShowArtistsClickListener implements View.OnClickListener {

	/**
	 * Note the argument order differs from the album and song variants.
	 */
	ShowArtistsClickListener(final PlaceholderFragment fragment, ToggleButton artistToggle, ToggleButton albumToggle, ToggleButton songToggle, AlertDialog.Builder builder) {
		// The fields are stored by role, so callers must pass the artist toggle second and the
		// album toggle third.
		this.fragment = fragment;
		this.artistToggle = artistToggle;
		this.albumToggle = albumToggle;
		this.songToggle = songToggle;
		this.builderInner = builder;
	}

	/**
	 * Toggles change before the user confirms, so cancelling leaves artists checked over the old
	 * list.
	 */
	public void onClick(View v) {
		artistToggle.setChecked(true);albumToggle.setChecked(false);songToggle.setChecked(false);			
      			
		// If there's music queued up, then display warning to the user that their music queue will be cleared
		if (positionCastQueue.size() > 0) {
			// Cancelling keeps the queue and the current list. Only CONTINUE ANYWAY, through
			// ClearQueueArtistListener, clears the queue and shows the artists.
			this.builderInner.setPositiveButton("CONTINUE ANYWAY",
					new ClearQueueArtistListener(this));
			builderInner.show();
		} else {
			// An empty queue switches straight to the artists.
			this.fragment.loadArtistListview();
		}
	}

	final PlaceholderFragment fragment;
	final private ToggleButton artistToggle;

	final private ToggleButton albumToggle;

	final private ToggleButton songToggle;

	final private AlertDialog.Builder builderInner;

}
