/*
 * Adds a typed title to the cast queue without casting it. titleCastQueue and fileCastQueue are
 * kept aligned by index, with the marker "getURLFromTitle" in the file queue.
 */
package com.example.xboxbackgroundmusic;

import static com.example.xboxbackgroundmusic.MainActivity.fileCastQueue;
import static com.example.xboxbackgroundmusic.MainActivity.nowPlayingNumber;
import static com.example.xboxbackgroundmusic.MainActivity.titleCastQueue;

import android.content.DialogInterface;
import android.widget.EditText;

// Listener for the ADD TO QUEUE button of the cast dialog
class QueueSongDialogListener implements DialogInterface.OnClickListener {

	QueueSongDialogListener(CastTitleClickListener o, EditText text) {
		outer = o;
		this.textInput = text;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// When nothing has played yet, the title goes to index 0 and nowPlayingNumber is set to 0
		// to point at it.
		if (nowPlayingNumber < 0 ) {
			nowPlayingNumber = 0;
			titleCastQueue.add(nowPlayingNumber, textInput.getText().toString());
			fileCastQueue.add(nowPlayingNumber, "getURLFromTitle");
		} else {
			
			// Otherwise the title is appended at the end, after any songs queued earlier, and
			// nowPlayingNumber stays unchanged.
			titleCastQueue.add(titleCastQueue.size(), textInput.getText().toString());
			fileCastQueue.add(fileCastQueue.size(), "getURLFromTitle");
		}

	}

	final private CastTitleClickListener outer;
	final private EditText textInput;

}
