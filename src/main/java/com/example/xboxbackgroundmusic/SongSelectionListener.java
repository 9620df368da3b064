/*
 * Toggles a tapped song row in or out of the shared positionCastQueue. It then refreshes the list
 * so the row states redraw, and plays the shake animation on a header image.
 */
package com.example.xboxbackgroundmusic;

import static com.example.xboxbackgroundmusic.MainActivity.musiclist;
import static com.example.xboxbackgroundmusic.MainActivity.positionCastQueue;
import static com.example.xboxbackgroundmusic.MainActivity.rootView;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.example.xboxbackgroundmusic.MainActivity.PlaceholderFragment;
import com.example.xboxbackgroundmusic.MainActivity.SongAdapter;
import com.us.background.music.ffd.R;

// Listener when user wants to select one or more items in the playlist to cast
class SongSelectionListener implements AdapterView.OnItemClickListener {

	SongSelectionListener(PlaceholderFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView parent, View v,int position, long id) {
		
		// Queue entries are row positions, so tapping an already selected row unselects it.
		if (positionCastQueue.contains(position)) {
			// remove gets the index from indexOf, so the int overload removes the right entry.
			// remove(position) alone would drop the element at index position instead.
			positionCastQueue.remove(positionCastQueue.indexOf(position));
		} else {
			positionCastQueue.add(position);
		}
		((SongAdapter) musiclist.getAdapter()).notifyDataSetChanged();
		
		// The shake animation is set on the image view every time a row is toggled, whether the
		// row is added or removed.
		Animation shake = AnimationUtils.loadAnimation(fragment.getActivity(), R.drawable.shake);
		ImageView image = rootView.findViewById(R.id.imageButton1222334);
		image.setAnimation(shake);	
		
	}

	final PlaceholderFragment fragment ;

}
