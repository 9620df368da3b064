/*
 * Shows, when the song list's cast button is pressed, a dialog whose CAST NOW and ADD TO QUEUE
 * buttons hand the ticked rows to QueueSelectedSongsListener with castNow true or false, and whose
 * CANCEL only closes it.
 */
package com.example.xboxbackgroundmusic;

import static com.example.xboxbackgroundmusic.MainActivity.positionCastQueue;
import static com.example.xboxbackgroundmusic.MainActivity.rootView;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.example.xboxbackgroundmusic.MainActivity.PlaceholderFragment;

// Listener for the cast button of the song list: casts or queues the ticked songs
class CastSelectedSongsListener implements View.OnClickListener {

	CastSelectedSongsListener(PlaceholderFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		// Row taps and the select-all box fill positionCastQueue; with none ticked the dialog
		// never opens and a toast explains why.
		if (positionCastQueue.isEmpty()) {
			Toast.makeText(fragment.getActivity(), "No songs selected. Tap songs to select them first.",
					Toast.LENGTH_SHORT).show();
			return;
		}
		AlertDialog.Builder builderInner = new AlertDialog.Builder(rootView.getContext());
		builderInner.setTitle("Cast selected songs");
		builderInner.setMessage("Choose how to cast.");
		builderInner.setPositiveButton("CAST NOW", new QueueSelectedSongsListener(fragment, true));
		builderInner.setNeutralButton("ADD TO QUEUE", new QueueSelectedSongsListener(fragment, false));
		builderInner.setNegativeButton("CANCEL", new DismissDialogListener(fragment));
		builderInner.show();
	}

	final PlaceholderFragment fragment;

}
