/*
 * When a row is tapped in the list backed by MainActivity.musiccursor, this reads the artist name
 * at that row. It then replaces the shared cursor with a query of external-storage audio by that
 * artist, sorted by title, and shows the result in the shared list view with the fragment's song
 * listener. It also unchecks the select-all box and shows the back button. Cursor, count and list
 * are MainActivity statics, so every later reader sees the replaced values.
 */
package com.example.xboxbackgroundmusic;

import android.app.AlertDialog;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.us.background.music.ffd.R;

class ArtistSelectionListener implements AdapterView.OnItemClickListener {
    final MainActivity.PlaceholderFragment fragment;
    /**
     * Only passed on to the back-button listener.
     */
    private final AlertDialog.Builder builderInner;

    ArtistSelectionListener(MainActivity.PlaceholderFragment fragment, AlertDialog.Builder builder) {
        this.fragment = fragment;
        builderInner = builder;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // Select all songs checkbox
        CheckBox checkBox = MainActivity.rootView.findViewById(R.id.checkBox1);
        checkBox.setChecked(false);
        // Back button
        RelativeLayout rl = MainActivity.rootView.findViewById(R.id.select_all_layout);
        rl.setVisibility(View.VISIBLE);
        ImageView back = rl.findViewById(R.id.imageButton2);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new BackToArtistsClickListener(this, builderInner));

        MainActivity.SongAdapter adapter = new MainActivity.SongAdapter(fragment.getActivity());

        // The artist must be read before the cursor field is reassigned below, because the tapped
        // position indexes the old cursor's rows.
        MainActivity.music_column_index = MainActivity.musiccursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
        MainActivity.musiccursor.moveToPosition(position);
        String artist = MainActivity.musiccursor.getString(MainActivity.music_column_index);

        String [] columns = {MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.MIME_TYPE};

        // The artist is bound as a parameter, so a name containing quotes needs no escaping.
        String where = MediaStore.Audio.Media.ARTIST + "=?";
        String[] whereVal = {artist};
        String orderBy = MediaStore.Audio.Media.TITLE;

        MainActivity.musiccursor = fragment.getActivity().managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, where, whereVal, orderBy);
        // Count is taken from the new artist-filtered cursor.
        MainActivity.count = MainActivity.musiccursor.getCount();

        MainActivity.musiclist = MainActivity.rootView.findViewById(R.id.listView1);
        MainActivity.musiclist.setFastScrollEnabled(true);
        MainActivity.musiclist.setOnItemClickListener(fragment.songPlayList);
        MainActivity.musiclist.setAdapter(adapter);
    }
}
