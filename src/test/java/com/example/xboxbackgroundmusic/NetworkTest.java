/*
 * Robolectric tests of the sections that find music online: a typed title, a video page and a
 * playlist or album page, each queued or cast now, plus the ad filter of the video web view. Each
 * test starts the app, reads the video site's base URL and connects first; the pages loaded come
 * from that site.
 */
package com.example.xboxbackgroundmusic;

import static com.example.xboxbackgroundmusic.MainActivity.fileCastQueue;
import static com.example.xboxbackgroundmusic.MainActivity.rootView;
import static com.example.xboxbackgroundmusic.MainActivity.titleCastQueue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.us.background.music.ffd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private MainActivity activity;
	private String site;

	@Before
	public void startAndConnect() throws Exception {
		activity = TestApp.start(folder.getRoot());
		site = MainActivity.youtubeUrl(activity);
		TestApp.menu(activity, R.id.action_connect);
	}

	@After
	public void stopSite() {
		StartApp.server.stop(0);
	}

	private void castTitle(String title, int button) {
		EditText text = rootView.findViewById(R.id.editText1);
		text.setText(title);
		text.onEditorAction(EditorInfo.IME_ACTION_GO);
		TestApp.idle();
		// Button 0 means no dialog is expected to be answered.
		if (button != 0) {
			TestApp.click(button);
		}
	}

	// Opens the page in the section's web view, as a tap on a link does, and presses its cast button
	private void castPage(int section, String page, int button) {
		TestApp.menu(activity, section);
		((WebView) rootView.findViewById(R.id.webView1)).loadUrl(site + page);
		rootView.findViewById(R.id.imageButton1).performClick();
		TestApp.idle();
		TestApp.click(button);
	}

	@Test
	public void typedTitleIsFoundAndCastOrQueued() throws Exception {
		castTitle("a", 0);
		// A one-letter title is rejected with a toast, so no dialog is answered.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Invalid input"));

		castTitle("show must", AlertDialog.BUTTON_POSITIVE);
		TestApp.waitUntil(() -> TestApp.played("show must (1004 bytes from " + site + "/audio/4)"));

		castTitle("no such song", AlertDialog.BUTTON_NEUTRAL);
		assertEquals(Arrays.asList("show must", "no such song"), titleCastQueue);
		// Typed titles are queued with the marker and searched for only when cast; casting index 1
		// finds no video.
		assertEquals(Arrays.asList("getURLFromTitle", "getURLFromTitle"), fileCastQueue);
		MainActivity.castLocalAudioToXbox(1, activity);
		TestApp.waitUntil(() -> "Error: no song found for no such song.".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void watchPageIsQueuedOrCastNow() throws Exception {
		// With nothing played, the queued video goes to index 0 without being cast.
		castPage(R.id.section4, "/watch?v=1", AlertDialog.BUTTON_NEUTRAL);
		TestApp.waitUntil(() -> titleCastQueue.size() == 1);
		assertEquals(site + "/audio/1", fileCastQueue.get(0));
		assertFalse(TestApp.played("Hello"));

		// CAST NOW inserts right after index 0, so Innuendo lands at index 1 and plays.
		castPage(R.id.section4, "/watch?v=3", AlertDialog.BUTTON_POSITIVE);
		TestApp.waitUntil(() -> TestApp.played("Innuendo (1003 bytes from " + site + "/audio/3)"));
		assertEquals(Arrays.asList("Hello", "Innuendo"), titleCastQueue);

		// Reopening the section loads the start page, where the cast button finds no video.
		TestApp.menu(activity, R.id.section4);
		rootView.findViewById(R.id.imageButton1).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: No video playing."));
	}

	@Test
	public void playlistPageIsQueuedOrCastNow() throws Exception {
		castPage(R.id.section3, "/playlist/mix", AlertDialog.BUTTON_NEUTRAL);
		TestApp.waitUntil(() -> titleCastQueue.size() == 2);
		// The album's two titles go in after index 0, and its first, Hello, is found by title and
		// cast, leaving the index at 1.
		castPage(R.id.section3, "/album/mix", AlertDialog.BUTTON_POSITIVE);
		TestApp.waitUntil(() -> TestApp.played("Hello (1001 bytes from " + site + "/audio/1)"));
		assertEquals(Arrays.asList("Hello", "Hello", "Innuendo", "Innuendo"), titleCastQueue);
		assertEquals(1, MainActivity.nowPlayingNumber);

		// A page with no music:song tags ends in the no-songs toast.
		castPage(R.id.section3, "/playlist/none", AlertDialog.BUTTON_NEUTRAL);
		TestApp.waitUntil(() -> "Error: no songs found on this page.".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void adHostsAndTheirSubdomainsAreBlocked() {
		TestApp.menu(activity, R.id.section4);
		// Built with a null fragment; only shouldInterceptRequest is exercised.
		VideoWebViewClient client = new VideoWebViewClient(null);
		WebView web = rootView.findViewById(R.id.webView1);
		assertEquals("text/plain", client.shouldInterceptRequest(web, "https://doubleclick.net/ad.js").getMimeType());
		assertTrue(MainActivity.AdBlocker.isAd("https://static.doubleclick.net/ad.js"));
		// Only whole leading labels are stripped, so notdoubleclick.net does not match
		// doubleclick.net.
		assertFalse(MainActivity.AdBlocker.isAd("https://notdoubleclick.net/"));
		// A null response lets the web view load a non-ad URL itself.
		assertNull(client.shouldInterceptRequest(web, site + "/watch?v=1"));
	}
}
