package com.example.xboxbackgroundmusic;

import android.content.DialogInterface;

import com.example.xboxbackgroundmusic.MainActivity.PlaceholderFragment;

/**
 * Button handler that only closes the dialog.
 */
class MainActivityPlaceholderFragmentClosure16 implements DialogInterface.OnClickListener {

	MainActivityPlaceholderFragmentClosure16(PlaceholderFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();			
	}

	final PlaceholderFragment fragment;

}
