/*
 * Robolectric tests of the My Music section: the title-sorted song list and its ticks, the album
 * and artist lists with their confirm dialog, and casting or queueing the ticked songs. Each test
 * starts the app in a temporary folder and opens section 2 first; the helpers tap rows and views
 * and then call TestApp.idle.
 */
package com.example.xboxbackgroundmusic;

import static com.example.xboxbackgroundmusic.MainActivity.fileCastQueue;
import static com.example.xboxbackgroundmusic.MainActivity.musiclist;
import static com.example.xboxbackgroundmusic.MainActivity.positionCastQueue;
import static com.example.xboxbackgroundmusic.MainActivity.rootView;
import static com.example.xboxbackgroundmusic.MainActivity.titleCastQueue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Checkable;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyMusicTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private MainActivity activity;

	@Before
	public void openMyMusic() throws Exception {
		activity = TestApp.start(folder.getRoot());
		TestApp.menu(activity, R.id.section2);
	}

	@After
	public void stopSite() {
		StartApp.server.stop(0);
	}

	private List<String> rows() {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < musiclist.getAdapter().getCount(); i++) {
			// getView with no recycled view builds a fresh row each time, and its text is the
			// shown title.
			rows.add(((TextView) musiclist.getAdapter().getView(i, null, musiclist)).getText().toString());
		}
		return rows;
	}

	private void tapRow(int row) {
		// The row number serves as both position and id.
		musiclist.performItemClick(null, row, row);
		TestApp.idle();
	}

	private void tap(int id) {
		rootView.findViewById(id).performClick();
		TestApp.idle();
	}

	@Test
	public void songsAreListedByTitleAndTicked() {
		assertEquals(Arrays.asList("Hello", "Innuendo", "Send My Love", "Someone Like You", "The Show Must Go On"), rows());
		tapRow(3);
		assertTrue(((Checkable) musiclist.getAdapter().getView(3, null, musiclist)).isChecked());
		// Tapping a ticked row unticks it: 3, 1, then 3 again leaves only 1.
		tapRow(1);
		tapRow(3);
		assertEquals(Arrays.asList(1), positionCastQueue);
		// The select-all box ticks every row in order and, tapped again, clears them all.
		tap(R.id.checkBox1);
		assertEquals(Arrays.asList(0, 1, 2, 3, 4), positionCastQueue);
		tap(R.id.checkBox1);
		assertTrue(positionCastQueue.isEmpty());
	}

	@Test
	public void switchingListsAsksOnlyWhenSongsAreTicked() {
		tap(R.id.toggleAlbums);
		// Nothing is ticked, so the switch happens without a dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(Arrays.asList("21", "25", "Innuendo"), rows());
		assertEquals(View.GONE, rootView.findViewById(R.id.select_all_layout).getVisibility());

		tap(R.id.toggleSongs);
		tapRow(2);
		tap(R.id.toggleArtists);
		// CANCEL keeps row 2 ticked and the five-song list.
		TestApp.click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList(2), positionCastQueue);
		assertEquals(5, rows().size());

		tap(R.id.toggleArtists);
		// Confirming clears the ticks and shows the artists by name.
		TestApp.clickPositive();
		assertTrue(positionCastQueue.isEmpty());
		assertEquals(Arrays.asList("Adele", "Queen"), rows());
	}

	@Test
	public void albumAndArtistShowTheirSongsAndBackReturns() {
		tap(R.id.toggleAlbums);
		// Row 1 is the album 25, which holds two songs.
		tapRow(1);
		assertEquals(Arrays.asList("Hello", "Send My Love"), rows());
		// With nothing ticked, the back button returns to the albums without asking.
		tap(R.id.imageButton2);
		assertEquals(Arrays.asList("21", "25", "Innuendo"), rows());

		tap(R.id.toggleArtists);
		tapRow(1);
		assertEquals(Arrays.asList("Innuendo", "The Show Must Go On"), rows());
		// A tick in the artist's songs makes the back button ask before clearing.
		tapRow(0);
		tap(R.id.imageButton2);
		TestApp.clickPositive();
		assertTrue(positionCastQueue.isEmpty());
		assertEquals(Arrays.asList("Adele", "Queen"), rows());
	}

	@Test
	public void tickedSongsAreCastOrQueued() throws Exception {
		tap(R.id.imageButton1222334);
		// Nothing is ticked, so only a toast appears.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No songs selected"));

		TestApp.menu(activity, R.id.action_connect);
		tapRow(3);
		// Ticked out of order, rows 3 and 0 are still queued in list order.
		tapRow(0);
		tap(R.id.imageButton1222334);
		TestApp.clickPositive();
		assertEquals(Arrays.asList("Hello", "Someone Like You"), titleCastQueue);
		assertEquals(new File(folder.getRoot(), "Adele/25/Hello.mp3").getPath(), fileCastQueue.get(0));
		assertTrue(positionCastQueue.isEmpty());
		// The cast runs in the background, so the test waits for it.
		TestApp.waitUntil(() -> TestApp.played("Hello (1001 bytes from "));

		tapRow(4);
		tap(R.id.imageButton1222334);
		// ADD TO QUEUE appends without playing.
		TestApp.click(AlertDialog.BUTTON_NEUTRAL);
		assertEquals(Arrays.asList("Hello", "Someone Like You", "The Show Must Go On"), titleCastQueue);
		assertFalse(TestApp.played("The Show"));
	}
}
