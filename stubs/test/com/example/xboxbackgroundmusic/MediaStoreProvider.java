package com.example.xboxbackgroundmusic;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for Android's MediaStore provider (authority "media"), which Robolectric lacks: the audio
 * library is one in-memory SQLite table; the album and artist lists are its rows grouped by album
 * or by artist.
 */
public class MediaStoreProvider extends ContentProvider {

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, _display_name TEXT,"
				+ " album TEXT, artist TEXT, mime_type TEXT)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String path = uri.getPath();
		String groupBy = path.endsWith("/albums") ? "album" : path.endsWith("/artists") ? "artist" : null;
		return db.query("audio", projection, selection, selectionArgs, groupBy, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert("audio", null, values));
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Deletes nothing and always returns 0, unlike Android's MediaStore, which removes the
		// matching rows and returns how many.
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
