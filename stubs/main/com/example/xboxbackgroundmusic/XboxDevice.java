package com.example.xboxbackgroundmusic;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the link to the Xbox: the console is a device and is not rebuilt here. play() reads
 * the source through, as the console would stream it, and prints one line saying what it plays.
 */
public class XboxDevice {

	private boolean connected;

	public void connect() {
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}

	/** Reads a local file or a URL through; an unreadable source is an IOException. */
	public void play(String source, String title) throws IOException {
		long bytes = 0;
		byte[] buffer = new byte[8192];
		try (InputStream in = source.contains("://") ? new URL(source).openStream() : new FileInputStream(source)) {
			for (int n; (n = in.read(buffer)) > 0; ) {
				bytes += n;
			}
		}
		System.out.println("Xbox plays: " + title + " (" + bytes + " bytes from " + source + ")");
	}
}
