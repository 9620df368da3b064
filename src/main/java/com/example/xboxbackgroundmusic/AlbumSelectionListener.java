/*
 * Handles a tap on an album row by reading that album's name from the shared musiccursor, then
 * replacing musiccursor with a query for every track on that album, sorted by title, and showing
 * those tracks in the shared list view. It also unchecks the select-all box and reveals the
 * select-all bar, whose back button gets a BackToAlbumsClickListener with the same dialog builder.
 * All of this state lives in MainActivity statics, so the album name must be read before
 * musiccursor is reassigned.
 */
package com.example.xboxbackgroundmusic;

import static com.example.xboxbackgroundmusic.MainActivity.count;
import static com.example.xboxbackgroundmusic.MainActivity.music_column_index;
import static com.example.xboxbackgroundmusic.MainActivity.musiccursor;
import static com.example.xboxbackgroundmusic.MainActivity.musiclist;
import static com.example.xboxbackgroundmusic.MainActivity.rootView;

import android.app.AlertDialog;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.xboxbackgroundmusic.MainActivity.PlaceholderFragment;
import com.example.xboxbackgroundmusic.MainActivity.SongAdapter;
import com.us.background.music.ffd.R;

// Listener for when the user wants to display all songs from a certain album
class AlbumSelectionListener implements AdapterView.OnItemClickListener {
	AlbumSelectionListener(PlaceholderFragment fragment, AlertDialog.Builder builder) {
		this.fragment = fragment;
		this.builderInner = builder;
	}

	/**
	 * position is the tapped row of the album list, so it indexes the album cursor that is still
	 * in musiccursor at this point.
	 */
	public void onItemClick(AdapterView parent, View v,int position, long id) {
		
		((CheckBox) rootView.findViewById(R.id.checkBox1)).setChecked(false);
		// show the select all layout
		RelativeLayout rl = rootView.findViewById(R.id.select_all_layout);
		rl.setVisibility(View.VISIBLE);
		ImageView back = rl.findViewById(R.id.imageButton2);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener( new BackToAlbumsClickListener(this, builderInner) );
		
		
		SongAdapter adapter = new SongAdapter(fragment.getActivity());
		// The ALBUM column index is looked up on the album cursor and stored in the shared
		// music_column_index.
		music_column_index=musiccursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM);
		musiccursor.moveToPosition(position);
		String selectedalbum=musiccursor.getString(music_column_index);
		String[] projection = {
				MediaStore.Audio.Media.DATA,
				MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
				MediaStore.Audio.Media.DATA,
				MediaStore.Audio.Media.DISPLAY_NAME,
				MediaStore.Audio.Media.ALBUM,
				MediaStore.Audio.Media.MIME_TYPE};
	    // The album name is bound as a selection argument, so names with quotes or other special
	    // characters go into the query unchanged.
	    String sel = MediaStore.Audio.AlbumColumns.ALBUM + "=?";
		String[] selectionArgs={selectedalbum};				
		String sortOrder = MediaStore.Audio.Media.TITLE;		
		// From here on, musiccursor holds the album's tracks. managedQuery ties the cursor to the
		// activity's lifecycle.
		musiccursor = fragment.getActivity().managedQuery(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				projection, sel, selectionArgs, sortOrder);
		
		// count now matches the number of tracks in the selected album.
		count = musiccursor.getCount();
		
		musiclist = rootView.findViewById(R.id.listView1);
		musiclist.setFastScrollEnabled(true);
		// Taps on track rows go to the fragment's songPlayList listener, not back to this class.
		musiclist.setOnItemClickListener(fragment.songPlayList);
		musiclist.setAdapter(adapter);
	
	}

	final PlaceholderFragment fragment;
	
	/**
	 * This is the warning dialog builder. It is passed to the back button so the back button can
	 * warn before a selection is discarded.
	 */
	private final AlertDialog.Builder builderInner;
		
}
