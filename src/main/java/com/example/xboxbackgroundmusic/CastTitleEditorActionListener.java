/*
 * Lets the keyboard's Go action on a text field act as a tap on the cast button given at
 * construction.
 */
package com.example.xboxbackgroundmusic;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

class CastTitleEditorActionListener implements TextView.OnEditorActionListener {
    final MainActivity.PlaceholderFragment fragment;
    private final ImageButton castBtn;

    CastTitleEditorActionListener(MainActivity.PlaceholderFragment fragment, ImageButton button) {
        this.fragment = fragment;
        castBtn = button;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // For every other action this returns false, so Next, Done and the rest get the default
        // editor handling.
        boolean handled = false;
        // The keyboard 'go' button presses the cast button
        if (actionId == EditorInfo.IME_ACTION_GO) {
            castBtn.performClick();
            handled = true;
        }
        return handled;
    }
}
