/*
 * Plays the shake animation on the main view's imageButton1, loading it through the fragment's
 * activity; VideoWebViewClient posts it one second after a watch page loads.
 */
package com.example.xboxbackgroundmusic;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.us.background.music.ffd.R;

class WatchAnimationRunner implements Runnable {
    final VideoWebViewClient outer;

    WatchAnimationRunner(VideoWebViewClient o) {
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
