/*
 * Handles the cast button for a typed song title. The input must have at least two characters and
 * the shared Xbox device must be connected. If both hold, it hides the soft keyboard and opens a
 * dialog to cast now or add to the queue. Each dialog button gets a listener holding this object
 * and the same EditText, so the title is read when a button is pressed. A failed check shows a
 * toast instead.
 */
package com.example.xboxbackgroundmusic;

import static com.example.xboxbackgroundmusic.MainActivity.mDevice;
import static com.example.xboxbackgroundmusic.MainActivity.rootView;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.example.xboxbackgroundmusic.MainActivity.PlaceholderFragment;

// Listener for when the user wants to cast music to the Xbox Media Player
class CastTitleClickListener implements View.OnClickListener {

	CastTitleClickListener(PlaceholderFragment fragment, EditText text) {
		this.fragment = fragment;
		this.textInput = text;
	}

	public void onClick(View v) {
		// Requires at least two characters
		if (this.textInput.getText() != null && this.textInput.getText().toString().length() >= 2) {
			if (mDevice != null && mDevice.isConnected())
			{
				InputMethodManager imm;
				// Hiding the keyboard is best-effort. Any exception is swallowed so the cast
				// dialog still opens.
				try {
					imm = (InputMethodManager)fragment.getActivity().getSystemService(
				      Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
				} catch (Exception e) {  }
				
				// A new builder is made on each click, so no buttons from earlier clicks carry
				// over.
				AlertDialog.Builder builderInner = new AlertDialog.Builder(rootView.getContext());
				builderInner.setTitle("Getting Song");
				builderInner
						.setMessage("Choose how to cast.");
				builderInner.setPositiveButton("CAST NOW",
						new ConfirmCastNowListener(this, textInput));
				builderInner.setNeutralButton("ADD TO QUEUE", new QueueSongDialogListener(this, textInput));
				
				// A null listener on CANCEL just closes the dialog.
				builderInner.setNegativeButton("CANCEL", null);
				builderInner.show();
							
			} else {
				Toast.makeText(
						fragment.getActivity(),
						"Not connected to an Xbox. Cant play music. Press the connect button at the top.",
						Toast.LENGTH_SHORT).show();					
			}
		} else {
			Toast.makeText(
					fragment.getActivity(),
					"Invalid input. Try again... Maybe actually type something this time -_-",
					Toast.LENGTH_SHORT).show();				
		}

	}

	final PlaceholderFragment fragment;
	final private EditText textInput;

}
