/*
 * Decodes the album art bytes into MainActivity.artworkBitmap away from the UI thread. When no
 * bytes are given, it falls back to the bundled now_playing_artwork image.
 */
package com.example.xboxbackgroundmusic;

import android.graphics.BitmapFactory;

import com.us.background.music.ffd.R;

//This runnable is launched for loading album artwork on another thread
class ArtworkLoadTask implements Runnable {
	private final byte[] art;

	ArtworkLoadTask(byte[] art) {
		this.art = art;
	}

	public void run() {
		try {
			if (art != null) {
				BitmapFactory.Options bfOptions=new BitmapFactory.Options();
				MainActivity.artworkBitmap = BitmapFactory.decodeByteArray(art, 0, art.length, bfOptions);				
			} else {
				MainActivity.artworkBitmap = BitmapFactory.decodeResource(MainActivity.rootView.getResources(), R.drawable.now_playing_artwork);
			}
			
			// The view is only touched on the UI thread, through ArtworkDisplayTask posted to the
			// image view.
			MainActivity.artworkImage.post(new ArtworkDisplayTask(this));
		} catch (Exception e) { }

	}
}
