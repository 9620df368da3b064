/*
 * Gives each test a fresh app on a small generated library and helpers to drive and inspect it.
 * start resets MainActivity's static playback state, copies everything printed into a buffer,
 * writes the song and playlist files under the given folder, then hands the folder to
 * StartApp.open. menu, click and waitUntil drain the main looper so that posted UI work has run
 * before the test checks anything. played searches the captured output for the line
 * XboxDevice.play prints.
 */
package com.example.xboxbackgroundmusic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.Window;

import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

// Starts the app for a test on a small library: two artists, three albums, five songs, one playlist
class TestApp {

	/**
	 * Holds all console output since the last start, which resets it, because every test shares
	 * this one buffer.
	 */
	static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private static final PrintStream console = System.out;

	static MainActivity start(File music) throws IOException {
		// These are static fields, so clearing them here starts each run with empty queues,
		// nothing playing (-1), no device and no artwork.
		MainActivity.positionCastQueue.clear();
		MainActivity.titleCastQueue.clear();
		MainActivity.fileCastQueue.clear();
		MainActivity.nowPlayingNumber = -1;
		MainActivity.mDevice = null;
		MainActivity.musiclist = null;
		MainActivity.artworkImage = null;
		MainActivity.artworkBitmap = null;
		printed.reset();
		// Each byte goes to both the buffer and the real console, with autoflush, so played can
		// find lines while the run still shows them.
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				printed.write(b);
				console.write(b);
			}
		}, true));
		String[] songs = {"Adele/21/Someone Like You.mp3", "Adele/25/Hello.mp3", "Adele/25/Send My Love.mp3",
				"Queen/Innuendo/Innuendo.mp3", "Queen/Innuendo/The Show Must Go On.mp3"};
		for (int i = 0; i < songs.length; i++) {
			File song = new File(music, songs[i]);
			song.getParentFile().mkdirs();
			// Sizes differ by index, so Someone Like You.mp3 is 1000 bytes and Hello.mp3 is 1001,
			// which keeps the byte counts in played lines distinct.
			Files.write(song.toPath(), new byte[1000 + i]);
		}
		// SiteServer serves this file as the playlist or album named mix, holding two titles.
		Files.write(new File(music, "mix.txt").toPath(), "Hello\nInnuendo\n".getBytes());
		return StartApp.open(music);
	}

	// Picks an item of the options menu as a tap on it does
	static void menu(MainActivity activity, int id) {
		activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(int button) {
		// Acts only on the dialog shown most recently.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	static void clickPositive() {
		click(AlertDialog.BUTTON_POSITIVE);
	}

	// Lets the background jobs and the main looper run until done holds
	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// Polls at most 100 times at 50 ms, about five seconds, then assertTrue fails if done
		// still does not hold.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static boolean played(String line) {
		return printed.toString().contains("Xbox plays: " + line);
	}
}
