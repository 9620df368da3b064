package com.example.xboxbackgroundmusic;

// Run on UI thread to display album art
class ArtworkDisplayTask implements Runnable {

	ArtworkDisplayTask(ArtworkLoadTask o) {
		outer = o;
	}

	/**
	 * Runs via post() on the artwork view's thread; a null bitmap leaves the previous image in
	 * place.
	 */
	public void run() {
		if (MainActivity.artworkBitmap != null) {
			MainActivity.artworkImage.setImageBitmap(MainActivity.artworkBitmap);
		}	
	}

	final ArtworkLoadTask outer;

}
