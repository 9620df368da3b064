/*
 * Keeps the app's state in static fields shared with the listener classes: the ticked song rows,
 * the play queue as two index-aligned lists, the index being played, the device, and the views and
 * cursor of the section shown. Menu items swap in a PlaceholderFragment, which inflates one of
 * five layouts by its section number and wires its buttons, lists and web views. Songs reach the
 * queue through addToQueue, and castLocalAudioToXbox plays an entry through castAudioAsync off the
 * main thread.
 */
package com.example.xboxbackgroundmusic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.us.background.music.ffd.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Casts music to the Xbox: five sections in one activity, joined to the listener classes
public class MainActivity extends Activity {

	// Rows of the shown song list that the user ticked
	public static ArrayList<Integer> positionCastQueue = new ArrayList<Integer>();
	// The play queue: titles and files, same length and index-aligned
	public static ArrayList<String> titleCastQueue = new ArrayList<String>();
	/**
	 * Each entry is a local path, an audio URL, or the marker "getURLFromTitle", which makes
	 * castAudioAsync search the video site for the matching title when that entry is cast.
	 */
	public static ArrayList<String> fileCastQueue = new ArrayList<String>();
	/**
	 * Queue index of the song cast last; -1 until the first cast or add, and addToQueue takes -1
	 * to mean insert at the front.
	 */
	public static int nowPlayingNumber = -1;
	/**
	 * Null until the connect menu item is used; castLocalAudioToXbox refuses to play without a
	 * connected device.
	 */
	public static XboxDevice mDevice;
	/**
	 * Each onCreateView replaces it, so listeners that look views up through it reach the section
	 * created last.
	 */
	public static View rootView;
	public static ListView musiclist;
	/**
	 * musiccursor and count are set together by the load methods; SongAdapter reads both, so a
	 * cursor without its count would list the wrong number of rows.
	 */
	public static Cursor musiccursor;
	public static int count;
	public static int music_column_index;
	/**
	 * Outlives the queue section's views, so reopening that section shows the last artwork again.
	 */
	public static Bitmap artworkBitmap;
	public static ImageView artworkImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loads the ad host list before any web section can ask isAd.
		AdBlocker.init(this);
		// On a restore the fragment manager brings back the shown fragment, so a section is added
		// only on a fresh start.
		if (savedInstanceState == null) {
			showSection(1);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_connect) {
			mDevice = new XboxDevice();
			mDevice.connect();
			Toast.makeText(this, "Connected to the Xbox.", Toast.LENGTH_SHORT).show();
		} else {
			// The menu orders the sections 1 to 5
			showSection(item.getOrder());
		}
		return true;
	}

	void showSection(int sectionNumber) {
		// replace keeps one section fragment in the content view, and its onCreateView resets
		// rootView.
		getFragmentManager().beginTransaction()
				.replace(android.R.id.content, PlaceholderFragment.newInstance(sectionNumber)).commit();
	}

	/**
	 * Casts queue entry n: a local path or a URL as it is, "getURLFromTitle" found by its title.
	 */
	public static void castLocalAudioToXbox(int n, Context context) {
		// Indexes outside the queue, such as -1 or the queue size, are ignored without a message.
		if (n < 0 || n >= fileCastQueue.size()) {
			return;
		}
		if (mDevice == null || !mDevice.isConnected()) {
			Toast.makeText(context, "Not connected to an Xbox. Cant play music. Press the connect button at the top.",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Set before the task starts, so the queue list already marks this row while the audio is
		// still being found.
		nowPlayingNumber = n;
		// Redraws the shown list, so the queue marks the new song
		if (musiclist != null) {
			((BaseAdapter) musiclist.getAdapter()).notifyDataSetChanged();
		}
		new castAudioAsync(fileCastQueue.get(n), titleCastQueue.get(n), context).execute();
	}

	/**
	 * Places titles and files in the queue as the cast dialog does: right after the current song
	 * (and cast) or at the end.
	 */
	static void addToQueue(List<String> titles, List<String> files, boolean castNow, Context context) {
		// Worked case: with queue A, B, C and nowPlayingNumber 1, CAST NOW of X, Y gives at 2,
		// queue A, B, X, Y, C and casts X; ADD TO QUEUE gives at 3, queue A, B, C, X, Y and leaves
		// the index at 1. With nothing played, at is 0 and the first added song becomes the
		// current one.
		int at = nowPlayingNumber < 0 ? 0 : castNow ? nowPlayingNumber + 1 : titleCastQueue.size();
		if (nowPlayingNumber < 0 || castNow) {
			nowPlayingNumber = at;
		}
		// Both lists take the same index, and titles and files must be equally long, or entries
		// would drift apart.
		titleCastQueue.addAll(at, titles);
		fileCastQueue.addAll(at, files);
		// Only CAST NOW plays; an add with nothing played marks index 0 without casting it.
		if (castNow) {
			castLocalAudioToXbox(at, context);
		}
	}

	static String youtubeUrl(Context context) {
		// A youtube_url preference overrides the string resource.
		return PreferenceManager.getDefaultSharedPreferences(context).getString("youtube_url",
				context.getString(R.string.youtube_url));
	}

	static String download(String url) throws IOException {
		try (InputStream in = new URL(url).openStream(); Scanner page = new Scanner(in, "UTF-8")) {
			// The \A delimiter makes the whole page one token; an empty body gives "".
			return page.useDelimiter("\\A").hasNext() ? page.next() : "";
		}
	}

	// The content of every <meta> of the page with the given property
	static List<String> metaContents(String page, String property) {
		List<String> contents = new ArrayList<String>();
		// Matches only tags with property before content, and returns content as written, without
		// decoding entities; for <meta property="og:title" content="Hello"> and og:title it yields
		// Hello.
		Matcher meta = Pattern.compile("<meta[^>]+property=\"" + property + "\"[^>]+content=\"([^\"]*)\"").matcher(page);
		while (meta.find()) {
			contents.add(meta.group(1));
		}
		return contents;
	}

	// Searches the video site for the title; the audio URL of the first video found, or null
	static String findAudioURL(String title, Context context) throws IOException {
		String base = youtubeUrl(context);
		// Two downloads: the search results, whose first /watch?v= link is taken, then that
		// video's page, whose first og:audio is the result; the title is URL-encoded, so show must
		// is sent as show+must.
		Matcher video = Pattern.compile("/watch\\?v=[\\w-]+")
				.matcher(download(base + "/results?search_query=" + URLEncoder.encode(title, "UTF-8")));
		if (!video.find()) {
			return null;
		}
		List<String> audio = metaContents(download(base + video.group()), "og:audio");
		return audio.isEmpty() ? null : audio.get(0);
	}

	public static class PlaceholderFragment extends Fragment {
		private static final String ARG_SECTION_NUMBER = "section_number";

		SongSelectionListener songPlayList = new SongSelectionListener(this);
		// Asks before a list switch clears the ticked songs; shared by the toggles and back buttons
		AlertDialog.Builder builderInner;

		public static PlaceholderFragment newInstance(int sectionNumber) {
			PlaceholderFragment fragment = new PlaceholderFragment();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// Any number other than 1 to 4 falls through to the queue section.
			int section = getArguments().getInt(ARG_SECTION_NUMBER);
			if (section == 1) {
				rootView = inflater.inflate(R.layout.fragment_cast_title, container, false);
				EditText text = rootView.findViewById(R.id.editText1);
				ImageButton cast = rootView.findViewById(R.id.imageButton1);
				cast.setOnClickListener(new CastTitleClickListener(this, text));
				text.setOnEditorActionListener(new CastTitleEditorActionListener(this, cast));
			} else if (section == 2) {
				rootView = inflater.inflate(R.layout.fragment_my_music, container, false);
				ToggleButton album = rootView.findViewById(R.id.toggleAlbums);
				ToggleButton artist = rootView.findViewById(R.id.toggleArtists);
				ToggleButton song = rootView.findViewById(R.id.toggleSongs);
				builderInner = new AlertDialog.Builder(getActivity());
				builderInner.setTitle("Are you sure?");
				builderInner.setMessage("Your selected songs will be cleared.");
				builderInner.setNegativeButton("CANCEL", new DismissDialogListener(this));
				album.setOnClickListener(new ShowAlbumsClickListener(this, album, artist, song, builderInner));
				artist.setOnClickListener(new ShowArtistsClickListener(this, artist, album, song, builderInner));
				song.setOnClickListener(new ShowSongsClickListener(this, song, artist, album, builderInner));
				rootView.findViewById(R.id.checkBox1).setOnClickListener(new SelectAllClickListener(this));
				rootView.findViewById(R.id.imageButton1222334).setOnClickListener(new CastSelectedSongsListener(this));
				// The song toggle starts checked to match the song list loaded next.
				song.setChecked(true);
				loadSongListview();
			} else if (section == 3 || section == 4) {
				rootView = inflater.inflate(R.layout.fragment_web, container, false);
				WebView web = rootView.findViewById(R.id.webView1);
				web.getSettings().setJavaScriptEnabled(true);
				View cast = rootView.findViewById(R.id.imageButton1);
				if (section == 3) {
					web.setWebViewClient(new PlaylistWebViewClient(this));
					// Section 3 opens the spotify_url resource, section 4 the youtubeUrl
					// preference or its default.
					web.loadUrl(getString(R.string.spotify_url));
					cast.setOnClickListener(new PlaylistCastClickListener(this, web));
				} else {
					web.setWebViewClient(new VideoWebViewClient(this));
					web.loadUrl(youtubeUrl(getActivity()));
					cast.setOnClickListener(new VideoCastClickListener(this, web));
				}
			} else {
				rootView = inflater.inflate(R.layout.fragment_queue, container, false);
				artworkImage = rootView.findViewById(R.id.artworkImage);
				// This view is new each time the section opens, so the artwork kept from the last
				// cast is put back.
				if (artworkBitmap != null) {
					artworkImage.setImageBitmap(artworkBitmap);
				}
				musiclist = rootView.findViewById(R.id.listView1);
				// musiclist now holds the queue adapter, so castLocalAudioToXbox's refresh redraws
				// the play marker here.
				musiclist.setAdapter(new QueueAdapter(getActivity()));
				musiclist.setOnItemClickListener(new QueueItemClickListener(this));
			}
			return rootView;
		}

		// All songs by title; tapping a row ticks it
		public void loadSongListview() {
			rootView.findViewById(R.id.select_all_layout).setVisibility(View.VISIBLE);
			// The back button (imageButton2) serves only an album's or artist's songs, so the full
			// song list hides it and unticks select-all.
			rootView.findViewById(R.id.imageButton2).setVisibility(View.GONE);
			((CheckBox) rootView.findViewById(R.id.checkBox1)).setChecked(false);
			String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA};
			// Sorted by TITLE, and the ticks in positionCastQueue are positions in this order;
			// DATA is the file path that QueueSelectedSongsListener queues.
			musiccursor = getActivity().managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					projection, null, null, MediaStore.Audio.Media.TITLE);
			count = musiccursor.getCount();
			musiclist = rootView.findViewById(R.id.listView1);
			musiclist.setOnItemClickListener(songPlayList);
			musiclist.setAdapter(new SongAdapter(getActivity()));
		}

		public void loadAlbumListview() {
			loadGroupListview(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, MediaStore.Audio.Albums.ALBUM,
					new AlbumSelectionListener(this, builderInner));
		}

		public void loadArtistListview() {
			loadGroupListview(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, MediaStore.Audio.Artists.ARTIST,
					new ArtistSelectionListener(this, builderInner));
		}

		// One row per album or artist; tapping one shows its songs
		private void loadGroupListview(Uri uri, String column, AdapterView.OnItemClickListener listener) {
			rootView.findViewById(R.id.select_all_layout).setVisibility(View.GONE);
			// SimpleCursorAdapter needs the _ID column; rows are sorted by the shown name, so
			// albums list as 21, 25, Innuendo.
			musiccursor = getActivity().managedQuery(uri, new String[] {BaseColumns._ID, column}, null, null, column);
			count = musiccursor.getCount();
			musiclist = rootView.findViewById(R.id.listView1);
			musiclist.setOnItemClickListener(listener);
			musiclist.setAdapter(new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_1,
					musiccursor, new String[] {column}, new int[] {android.R.id.text1}, 0));
		}
	}

	// The song rows of musiccursor, ticked where positionCastQueue holds them
	public static class SongAdapter extends BaseAdapter {
		private final Context mContext;

		public SongAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return count;
		}

		/**
		 * Items and ids are the row positions, which is what positionCastQueue stores.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			CheckedTextView row = (CheckedTextView) (convertView != null ? convertView : LayoutInflater.from(mContext)
					.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
			// The cursor is shared, so it is moved to the row right before reading; its position
			// is not kept between calls.
			music_column_index = musiccursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
			musiccursor.moveToPosition(position);
			row.setText(musiccursor.getString(music_column_index));
			row.setChecked(positionCastQueue.contains(position));
			return row;
		}

		public void setAllItemsChecked() {
			// Fills 0 to count-1 in order; for five songs the list becomes 0, 1, 2, 3, 4.
			positionCastQueue.clear();
			for (int i = 0; i < count; i++) {
				positionCastQueue.add(i);
			}
		}

		public void setAllItemsUnchecked() {
			positionCastQueue.clear();
		}
	}

	// The play queue, the song on the Xbox marked, each row with its REMOVE button
	public static class QueueAdapter extends BaseAdapter {
		final Context mContext;

		public QueueAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return titleCastQueue.size();
		}

		public Object getItem(int position) {
			return titleCastQueue.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Only the row at nowPlayingNumber gets the marker prefix; with index 1 and Innuendo
			// there, that row reads marker, space, Innuendo.
			View row = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.queue_row, parent, false);
			((TextView) row.findViewById(R.id.queueTitle))
					.setText((position == nowPlayingNumber ? "\u25B6 " : "") + titleCastQueue.get(position));
			// A recycled row changes position, so each bind gives it a listener for its current
			// one.
			row.findViewById(R.id.queueRemove).setOnClickListener(new RemoveSongClickListener(this, position));
			return row;
		}
	}

	// Blocks the ad hosts listed in assets/adhosts.txt and their subdomains
	public static class AdBlocker {
		/**
		 * Filled once per process from the asset, one host per whitespace-separated token.
		 */
		private static final Set<String> AD_HOSTS = new HashSet<String>();

		static void init(Context context) {
			// If the asset can't be read the set stays empty, isAd answers false, and the next
			// init tries again.
			if (AD_HOSTS.isEmpty()) {
				try (Scanner hosts = new Scanner(context.getAssets().open("adhosts.txt"))) {
					while (hosts.hasNext()) {
						AD_HOSTS.add(hosts.next());
					}
				} catch (IOException e) { }
			}
		}

		public static boolean isAd(String url) {
			// Strips one leading label per pass: static.doubleclick.net checks itself, then
			// doubleclick.net, a match; notdoubleclick.net checks itself and net, so it is not
			// blocked. A URL with no host returns false.
			String host = Uri.parse(url).getHost();
			while (host != null) {
				if (AD_HOSTS.contains(host)) {
					return true;
				}
				int dot = host.indexOf('.');
				host = dot < 0 ? null : host.substring(dot + 1);
			}
			return false;
		}

		public static WebResourceResponse createEmptyResource() {
			// Returned for a blocked request so the web view gets an empty text/plain body instead
			// of the ad.
			return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
		}
	}

	// Finds a video page's title and audio, then queues it
	public static class findURLAsync extends AsyncTask<Void, Void, List<String>> {
		private final String url;
		private final Context context;
		private final boolean castNow;

		public findURLAsync(String url, Context context, boolean castNow) {
			this.url = url;
			this.context = context;
			this.castNow = castNow;
		}

		protected List<String> doInBackground(Void... params) {
			try {
				String page = download(url);
				List<String> title = metaContents(page, "og:title");
				List<String> audio = metaContents(page, "og:audio");
				// Null when the download fails or the page lacks either tag; otherwise the first
				// title and the first audio URL.
				return title.isEmpty() || audio.isEmpty() ? null : Arrays.asList(title.get(0), audio.get(0));
			} catch (IOException e) {
				return null;
			}
		}

		protected void onPostExecute(List<String> titleAndAudio) {
			if (titleAndAudio == null) {
				Toast.makeText(context, "Error: no audio found for this video.", Toast.LENGTH_LONG).show();
			} else {
				// One-item views of the pair, so the title and its audio URL enter the queue side
				// by side.
				addToQueue(titleAndAudio.subList(0, 1), titleAndAudio.subList(1, 2), castNow, context);
			}
		}
	}

	// Finds the song titles of a playlist or album page, then queues them to be found by title
	public static class findSpotifyTitlesAsync extends AsyncTask<Void, Void, List<String>> {
		private final String url;
		private final Context context;
		private final boolean castNow;

		public findSpotifyTitlesAsync(String url, Context context, boolean castNow) {
			this.url = url;
			this.context = context;
			this.castNow = castNow;
		}

		protected List<String> doInBackground(Void... params) {
			try {
				// Each music:song content becomes a title; a failed download gives the same empty
				// list, and the same toast, as a page without songs.
				return metaContents(download(url), "music:song");
			} catch (IOException e) {
				return Collections.emptyList();
			}
		}

		protected void onPostExecute(List<String> titles) {
			if (titles.isEmpty()) {
				Toast.makeText(context, "Error: no songs found on this page.", Toast.LENGTH_LONG).show();
			} else {
				// Every title gets the marker, so its audio is searched for only when that entry
				// is cast.
				addToQueue(titles, Collections.nCopies(titles.size(), "getURLFromTitle"), castNow, context);
			}
		}
	}

	// Plays one queue entry on the Xbox, then loads its artwork; the error, if any, goes to a toast
	static class castAudioAsync extends AsyncTask<Void, Void, String> {
		private final String file;
		private final String title;
		private final Context context;

		castAudioAsync(String file, String title, Context context) {
			this.file = file;
			this.title = title;
			this.context = context;
		}

		protected String doInBackground(Void... params) {
			try {
				// The marker entry is resolved by title search here, off the main thread; null
				// means no video or no og:audio.
				String source = file.equals("getURLFromTitle") ? findAudioURL(title, context) : file;
				if (source == null) {
					return "Error: no song found for " + title + ".";
				}
				mDevice.play(source, title);
				byte[] art = null;
				// Only a source without "://" is read as a local file for embedded art; URLs pass
				// null art.
				if (!source.contains("://")) {
					MediaMetadataRetriever retriever = new MediaMetadataRetriever();
					// Any failure reading the art leaves art null and does not undo the play.
					try {
						retriever.setDataSource(source);
						art = retriever.getEmbeddedPicture();
						retriever.release();
					} catch (Exception e) { }
				}
				// The artwork work runs on its own thread, with art possibly null.
				new Thread(new ArtworkLoadTask(art)).start();
				return null;
			} catch (IOException e) {
				// An IOException from the search or the play step, as for a path that doesn't
				// exist, becomes the error text.
				return "Error: cannot play " + title + " (" + e.getMessage() + ").";
			}
		}

		protected void onPostExecute(String error) {
			if (error != null) {
				Toast.makeText(context, error, Toast.LENGTH_LONG).show();
			}
		}
	}
}
