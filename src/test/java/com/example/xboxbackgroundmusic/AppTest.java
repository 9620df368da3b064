/*
 * Starts the app under Robolectric and opens each section through the options menu, checking the
 * view that marks it: the title field, the five-song list, the web view at its start URL and the
 * artwork image, then back to section 1.
 */
package com.example.xboxbackgroundmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.webkit.WebView;

import com.us.background.music.ffd.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void stopSite() {
		// Every test class here stops StartApp.server after each test.
		StartApp.server.stop(0);
	}

	@Test
	public void eachMenuItemOpensItsSection() throws Exception {
		MainActivity activity = TestApp.start(folder.getRoot());
		assertNotNull(MainActivity.rootView.findViewById(R.id.editText1));
		assertNotNull(MainActivity.rootView.findViewById(R.id.imageButton1));

		TestApp.menu(activity, R.id.section2);
		assertNotNull(MainActivity.rootView.findViewById(R.id.checkBox1));
		assertEquals(5, MainActivity.musiclist.getCount());

		TestApp.menu(activity, R.id.section3);
		// Section 3 loads the spotify_url resource, which these tests expect to be this address.
		assertEquals("https://open.spotify.com", ((WebView) MainActivity.rootView.findViewById(R.id.webView1)).getUrl());

		TestApp.menu(activity, R.id.section4);
		assertEquals(MainActivity.youtubeUrl(activity), ((WebView) MainActivity.rootView.findViewById(R.id.webView1)).getUrl());

		TestApp.menu(activity, R.id.section5);
		assertNotNull(MainActivity.rootView.findViewById(R.id.artworkImage));

		TestApp.menu(activity, R.id.section1);
		assertNotNull(MainActivity.rootView.findViewById(R.id.editText1));
	}
}
