/*
 * Casts a typed title right away. It inserts the title into titleCastQueue and the marker
 * "getURLFromTitle" into fileCastQueue at the same index, moves nowPlayingNumber to that index,
 * and then calls castLocalAudioToXbox for it.
 */
package com.example.xboxbackgroundmusic;

import static com.example.xboxbackgroundmusic.MainActivity.castLocalAudioToXbox;
import static com.example.xboxbackgroundmusic.MainActivity.fileCastQueue;
import static com.example.xboxbackgroundmusic.MainActivity.nowPlayingNumber;
import static com.example.xboxbackgroundmusic.MainActivity.titleCastQueue;

import android.content.DialogInterface;
import android.widget.EditText;

// Listener for the CAST NOW button of the cast dialog
class ConfirmCastNowListener implements DialogInterface.OnClickListener {

	ConfirmCastNowListener(CastTitleClickListener o, EditText text) {
		outer = o;
		this.textInput = text;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		// A negative nowPlayingNumber means nothing has played yet, so the title goes to the
		// front.
		if (nowPlayingNumber < 0) {
			nowPlayingNumber = 0;
			titleCastQueue.add(nowPlayingNumber, textInput.getText().toString());
			fileCastQueue.add(nowPlayingNumber, "getURLFromTitle");
		} else {
			// Otherwise the title goes just after the current song. For example, with 2 playing it
			// lands at index 3 and later entries shift back by one.
			nowPlayingNumber = nowPlayingNumber + 1;
			titleCastQueue.add(nowPlayingNumber, textInput.getText().toString());
			fileCastQueue.add(nowPlayingNumber, "getURLFromTitle");
		}
		castLocalAudioToXbox(nowPlayingNumber, outer.fragment.getActivity());

	}

	final private CastTitleClickListener outer;
	final private EditText textInput;

}
