/*
 * Dialog button listener whose click only dismisses the dialog. The stored fragment is not used in
 * the click.
 */
package com.example.xboxbackgroundmusic;

import android.content.DialogInterface;

import com.example.xboxbackgroundmusic.MainActivity.PlaceholderFragment;

class DismissDialogListener implements DialogInterface.OnClickListener {

	DismissDialogListener(PlaceholderFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();			
	}

	final PlaceholderFragment fragment;

}
