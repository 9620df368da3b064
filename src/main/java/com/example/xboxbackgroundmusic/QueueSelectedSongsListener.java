/*
 * Turns the ticked rows of the song list into queue entries when a cast dialog button is pressed,
 * reading each title and file path from the shared song cursor, then clears the ticks and passes
 * both lists to MainActivity.addToQueue with its castNow flag.
 */
package com.example.xboxbackgroundmusic;

import static com.example.xboxbackgroundmusic.MainActivity.musiccursor;
import static com.example.xboxbackgroundmusic.MainActivity.musiclist;
import static com.example.xboxbackgroundmusic.MainActivity.positionCastQueue;
import static com.example.xboxbackgroundmusic.MainActivity.rootView;

import android.content.DialogInterface;
import android.provider.MediaStore;
import android.widget.CheckBox;

import com.example.xboxbackgroundmusic.MainActivity.PlaceholderFragment;
import com.example.xboxbackgroundmusic.MainActivity.SongAdapter;
import com.us.background.music.ffd.R;

import java.util.ArrayList;
import java.util.Collections;

// Listener for CAST NOW and ADD TO QUEUE of the selected songs dialog
class QueueSelectedSongsListener implements DialogInterface.OnClickListener {

	QueueSelectedSongsListener(PlaceholderFragment fragment, boolean castNow) {
		this.fragment = fragment;
		this.castNow = castNow;
	}

	/**
	 * Queues the ticked rows' titles and files in list order, then clears the ticks.
	 */
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// A sorted copy makes the queue follow list order, not tap order: ticking row 3 then row 0
		// queues Hello before Someone Like You.
		ArrayList<Integer> rows = new ArrayList<Integer>(positionCastQueue);
		Collections.sort(rows);
		ArrayList<String> titles = new ArrayList<String>();
		ArrayList<String> files = new ArrayList<String>();
		for (int row : rows) {
			// Ticks are positions in musiccursor, so it must still be the title-sorted song query
			// they were made on.
			musiccursor.moveToPosition(row);
			titles.add(musiccursor.getString(musiccursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)));
			files.add(musiccursor.getString(musiccursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
		}
		// Ticks and the select-all box are cleared and the list redrawn before the queue changes.
		positionCastQueue.clear();
		((CheckBox) rootView.findViewById(R.id.checkBox1)).setChecked(false);
		((SongAdapter) musiclist.getAdapter()).notifyDataSetChanged();
		MainActivity.addToQueue(titles, files, castNow, fragment.getActivity());
	}

	final PlaceholderFragment fragment;
	private final boolean castNow;

}
