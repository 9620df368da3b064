/*
 * Serves the music folder over HTTP on a free loopback port: /results links files whose names
 * contain every search word, /watch gives a file's title and audio link, /audio/ID sends its
 * bytes, and /playlist/NAME or /album/NAME lists the lines of NAME.txt, with any other request
 * getting 404.
 */
package com.example.xboxbackgroundmusic;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video site (YouTube) and the music site (Spotify): an HTTP server on 127.0.0.1
 * over a music folder. Every audio file under the folder is a video, its id its place in the sorted
 * file list; NAME.txt in the folder is the playlist or album NAME, one song title a line.
 */
public class SiteServer {

	public static HttpServer start(File music) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> answer(exchange, music));
		server.start();
		return server;
	}

	static List<File> audioFiles(File dir, List<File> found) {
		File[] files = dir.listFiles();
		java.util.Arrays.sort(files);
		for (File file : files) {
			if (file.isDirectory()) {
				audioFiles(file, found);
			} else if (!file.getName().endsWith(".txt")) {
				found.add(file);
			}
		}
		return found;
	}

	static String name(File file) {
		return file.getName().replaceFirst("\\.[^.]*$", "");
	}

	private static void answer(HttpExchange exchange, File music) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		List<File> files = audioFiles(music, new ArrayList<File>());
		StringBuilder page = new StringBuilder("<html><head>\n");
		byte[] body = null;
		if (path.equals("/results") && query != null && query.startsWith("search_query=")) {
			String[] words = URLDecoder.decode(query.substring(13), "UTF-8").toLowerCase().split("\\s+");
			for (int id = 0; id < files.size(); id++) {
				boolean all = true;
				for (String word : words) {
					all &= name(files.get(id)).toLowerCase().contains(word);
				}
				if (all) {
					page.append("<a href=\"/watch?v=").append(id).append("\">").append(name(files.get(id))).append("</a>\n");
				}
			}
		} else if (path.equals("/watch") && query != null && query.matches("v=\\d+") && Integer.parseInt(query.substring(2)) < files.size()) {
			int id = Integer.parseInt(query.substring(2));
			page.append("<meta property=\"og:title\" content=\"").append(name(files.get(id))).append("\">\n");
			page.append("<meta property=\"og:audio\" content=\"http://").append(exchange.getRequestHeaders().getFirst("Host"))
					.append("/audio/").append(id).append("\">\n");
		} else if (path.matches("/audio/\\d+") && Integer.parseInt(path.substring(7)) < files.size()) {
			body = Files.readAllBytes(files.get(Integer.parseInt(path.substring(7))).toPath());
		} else if (path.matches("/(playlist|album)/[^/]+") && new File(music, path.replaceFirst("/\\w+/", "") + ".txt").isFile()) {
			for (String title : Files.readAllLines(new File(music, path.replaceFirst("/\\w+/", "") + ".txt").toPath())) {
				if (!title.isBlank()) {
					page.append("<meta property=\"music:song\" content=\"").append(title).append("\">\n");
				}
			}
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		if (body == null) {
			body = page.append("</head></html>\n").toString().getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
