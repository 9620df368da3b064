package com.example.xboxbackgroundmusic;

import static com.example.xboxbackgroundmusic.MainActivity.musiclist;

import android.view.View;
import android.widget.CheckBox;

import com.example.xboxbackgroundmusic.MainActivity.PlaceholderFragment;
import com.example.xboxbackgroundmusic.MainActivity.SongAdapter;

// Listener for dealing with when user wants to select all on a playlist
class SelectAllClickListener implements View.OnClickListener {

	SelectAllClickListener(PlaceholderFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The view must be the select-all CheckBox; its new state decides whether every row is checked
	 * or unchecked.
	 */
	public void onClick(View v) {
		// The cast fails unless v is a CheckBox. isChecked already holds the new state, so for
		// five songs a tick makes the queue 0 to 4 and an untick empties it.
		boolean checked = ((CheckBox) v).isChecked();
        // Check or uncheck all items depending on the checkbox state
        if (checked) {
        	( (SongAdapter)musiclist.getAdapter() ).setAllItemsChecked();
        	( (SongAdapter)musiclist.getAdapter() ).notifyDataSetChanged();

        } else {
        	( (SongAdapter)musiclist.getAdapter() ).setAllItemsUnchecked();
        	( (SongAdapter)musiclist.getAdapter() ).notifyDataSetChanged();        	
        }
	}

	final PlaceholderFragment fragment;

}
