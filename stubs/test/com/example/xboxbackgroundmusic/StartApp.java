package com.example.xboxbackgroundmusic;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * The start: opens MainActivity under Robolectric, the app's host here. With -Dmusic=DIR it fills
 * the MediaStore stand-in from DIR/Artist/Album/Title.ext, serves DIR with the site stand-in and
 * points the youtube_url setting at it. It prints the texts on screen and writes target/start.png.
 * Run: mvn -q test -Dtest=StartApp -Dmusic=DIR
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	static HttpServer server;

	/** Starts the app on the music folder, or on an empty library when it is null. */
	public static MainActivity open(File music) throws IOException {
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		if (music != null) {
			Context app = RuntimeEnvironment.getApplication();
			for (File file : SiteServer.audioFiles(music, new ArrayList<File>())) {
				ContentValues song = new ContentValues();
				song.put(MediaStore.Audio.Media.DATA, file.getPath());
				song.put(MediaStore.Audio.Media.TITLE, SiteServer.name(file));
				song.put(MediaStore.Audio.Media.DISPLAY_NAME, file.getName());
				song.put(MediaStore.Audio.Media.ALBUM, file.getParentFile().getName());
				song.put(MediaStore.Audio.Media.ARTIST, file.getParentFile().getParentFile().getName());
				song.put(MediaStore.Audio.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(file.getName()));
				app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
			}
			server = SiteServer.start(music);
			PreferenceManager.getDefaultSharedPreferences(app).edit()
					.putString("youtube_url", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
		}
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint();
			if (text != null) {
				System.out.println(text);
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	@Test
	public void start() throws Exception {
		String music = System.getProperty("music");
		View screen = open(music == null || music.isEmpty() ? null : new File(music)).getWindow().getDecorView();
		printTexts(screen);
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (FileOutputStream png = new FileOutputStream("target/start.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		if (server != null) {
			server.stop(0);
		}
	}
}
