package com.example.xboxbackgroundmusic;

import android.content.DialogInterface;

/**
 * Dialog button that only closes the dialog.
 */
class MainActivityPlaceholderFragmentClosure9 implements DialogInterface.OnClickListener {
    final MainActivity.PlaceholderFragment fragment;

    MainActivityPlaceholderFragmentClosure9(MainActivity.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
