/*
 * Robolectric tests of the queue section: tapping a row casts it, marks it and shows its artwork,
 * and removing rows keeps the index on the playing song or casts the next one. Setup puts four
 * songs straight into the two queue lists, titles taken from the file names, before opening
 * section 5.
 */
package com.example.xboxbackgroundmusic;

import static com.example.xboxbackgroundmusic.MainActivity.fileCastQueue;
import static com.example.xboxbackgroundmusic.MainActivity.musiclist;
import static com.example.xboxbackgroundmusic.MainActivity.titleCastQueue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.us.background.music.ffd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QueueTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private MainActivity activity;
	private String innuendo;

	@Before
	public void queueSongsByHand() throws Exception {
		activity = TestApp.start(folder.getRoot());
		innuendo = new File(folder.getRoot(), "Queen/Innuendo/Innuendo.mp3").getPath();
		for (String song : new String[] {"Adele/25/Hello.mp3", "Queen/Innuendo/Innuendo.mp3", "Adele/21/Someone Like You.mp3",
				"Queen/Innuendo/The Show Must Go On.mp3"}) {
			// The title is the file name without .mp3, such as Hello for Adele/25/Hello.mp3.
			titleCastQueue.add(new File(song).getName().replace(".mp3", ""));
			fileCastQueue.add(new File(folder.getRoot(), song).getPath());
		}
		TestApp.menu(activity, R.id.section5);
	}

	@After
	public void stopSite() {
		StartApp.server.stop(0);
	}

	private String row(int row) {
		return ((TextView) musiclist.getAdapter().getView(row, null, musiclist).findViewById(R.id.queueTitle)).getText().toString();
	}

	private void tapRow(int row) {
		musiclist.performItemClick(null, row, row);
		TestApp.idle();
	}

	private void remove(int row) {
		musiclist.getAdapter().getView(row, null, musiclist).findViewById(R.id.queueRemove).performClick();
		// Pressing REMOVE opens a dialog, whose first item is chosen.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		TestApp.idle();
	}

	@Test
	public void connectThenTapARowCastsItAndShowsTheArtwork() throws Exception {
		tapRow(1);
		assertEquals("Not connected to an Xbox. Cant play music. Press the connect button at the top.", ShadowToast.getTextOfLatestToast());
		// Without a connection the tap only toasts and the index stays -1.
		assertEquals(-1, MainActivity.nowPlayingNumber);

		TestApp.menu(activity, R.id.action_connect);
		assertEquals("Connected to the Xbox.", ShadowToast.getTextOfLatestToast());
		tapRow(1);
		TestApp.waitUntil(() -> TestApp.played("Innuendo (1003 bytes from " + innuendo + ")"));
		assertEquals(1, MainActivity.nowPlayingNumber);
		// Only the playing row carries the marker.
		assertEquals("\u25B6 Innuendo", row(1));
		assertEquals("Hello", row(0));
		// The artwork arrives from another thread, so the test waits for the image to show
		// artworkBitmap.
		TestApp.waitUntil(() -> MainActivity.artworkBitmap != null && MainActivity.artworkImage.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) MainActivity.artworkImage.getDrawable()).getBitmap() == MainActivity.artworkBitmap);

		// A path that doesn't exist makes the cast fail with the cannot-play toast.
		fileCastQueue.set(0, innuendo + ".gone");
		tapRow(0);
		TestApp.waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Error: cannot play Hello"));
	}

	@Test
	public void removeKeepsThePlayingSongOrCastsTheNext() throws Exception {
		TestApp.menu(activity, R.id.action_connect);
		tapRow(1);
		TestApp.waitUntil(() -> TestApp.played("Innuendo"));
		remove(0);
		assertEquals(Arrays.asList("Innuendo", "Someone Like You", "The Show Must Go On"), titleCastQueue);
		// Removing a row above the playing one shifts the index from 1 to 0.
		assertEquals(0, MainActivity.nowPlayingNumber);
		remove(2);
		assertEquals(0, MainActivity.nowPlayingNumber);
		// Removing a row below it leaves the index and casts nothing.
		assertFalse(TestApp.played("Someone"));
		remove(0);
		assertEquals(Arrays.asList("Someone Like You"), titleCastQueue);
		// Removing the playing row casts the song that moves into its place.
		TestApp.waitUntil(() -> TestApp.played("Someone Like You (1000 bytes"));
		assertEquals("\u25B6 Someone Like You", row(0));
	}
}
