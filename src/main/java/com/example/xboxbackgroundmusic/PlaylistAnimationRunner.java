/*
 * Plays the shake animation on the main view's imageButton1, loading it through the fragment's
 * activity; PlaylistWebViewClient posts it one second after a playlist or album page loads.
 */
package com.example.xboxbackgroundmusic;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.us.background.music.ffd.R;

class PlaylistAnimationRunner implements Runnable {
    final PlaylistWebViewClient outer;

    PlaylistAnimationRunner(PlaylistWebViewClient o) {
        outer = o;
    }

    @Override
    public void run() {
        // Any failure, such as a null view, is dropped so the posted task never throws.
        try {
            Animation shake = AnimationUtils.loadAnimation(outer.fragment.getActivity(), R.drawable.shake);
            ImageView image = MainActivity.rootView.findViewById(R.id.imageButton1);
            image.startAnimation(shake);
        } catch (Exception e) {
            // Do nothing
        }
    }
}
