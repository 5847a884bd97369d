/*
 * Stand-in for the app's outside servers: the FM web API (http://api.meltavex.com/v2/...), the media
 * server (http://media.example/, mp3 bytes), the image server (http://img.example/, solid PNGs) and the
 * feedback server (http://203.0.113.10/feedBack). It is one local HTTP server reached as the JVM's
 * http proxy (useAsProxy), so the app's URLs stay as written; it picks the service by the Host header.
 * Its data is read from stubs/fmserver/fm-data.json (or -Dfmserver.data=<path>) and changed in memory
 * by the calls. A call it cannot serve answers {"error_code":N,"error_msg":"..."} with status 200.
 */
package fmserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FmServer {
	static final String API = "api.meltavex.com", MEDIA = "media.example", IMG = "img.example", FEEDBACK = "203.0.113.10";
	static final int PAGE = 5; // songs per song-list answer: the player's whole queue

	static final int BAD_PARAM = 100, NO_TOKEN = 200, NOT_FOUND = 300;

	private final HttpServer server;
	private final Map<Integer, JSONObject> channels = new LinkedHashMap<>();
	private final Map<Integer, List<Integer>> channelSongs = new LinkedHashMap<>();
	private final Map<Integer, JSONObject> songs = new LinkedHashMap<>();
	private final Map<Integer, JSONObject> friends = new LinkedHashMap<>();
	private final JSONArray emotions;
	private final JSONObject defaults;
	private final Map<String, User> users = new HashMap<>();
	private final List<String> feedbacks = new CopyOnWriteArrayList<>(), shares = new CopyOnWriteArrayList<>(),
			invitations = new CopyOnWriteArrayList<>(), newsfeeds = new CopyOnWriteArrayList<>();

	/** State of one signed-in user, made on first use from the data file's defaults. */
	static class User {
		final Set<Integer> likes = new LinkedHashSet<>(), radios = new LinkedHashSet<>();
	}

	static class ApiError extends RuntimeException {
		final int code;

		ApiError(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	public static FmServer start() {
		try {
			return new FmServer(System.getProperty("fmserver.data", "stubs/fmserver/fm-data.json"));
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("fmserver: cannot start", e);
		}
	}

	private FmServer(String dataPath) throws IOException, JSONException {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataPath)), StandardCharsets.UTF_8));
		JSONArray chs = data.getJSONArray("channels");
		for (int i = 0; i < chs.length(); i++) {
			JSONObject ch = chs.getJSONObject(i);
			List<Integer> ids = new ArrayList<>();
			JSONArray list = ch.getJSONArray("songs");
			for (int j = 0; j < list.length(); j++) {
				songs.put(list.getJSONObject(j).getInt("id"), list.getJSONObject(j));
				ids.add(list.getJSONObject(j).getInt("id"));
			}
			channels.put(ch.getInt("id"), ch);
			channelSongs.put(ch.getInt("id"), ids);
		}
		JSONArray fs = data.getJSONArray("friends");
		for (int i = 0; i < fs.length(); i++) {
			friends.put(fs.getJSONObject(i).getInt("id"), fs.getJSONObject(i));
		}
		emotions = data.getJSONArray("emotions");
		defaults = data.getJSONObject("defaults");
		ExecutorService executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "fmserver");
			t.setDaemon(true);
			return t;
		});
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.setExecutor(executor);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Sends every http:// request of this JVM to the server. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
	}

	/** Feedback contents, in arrival order. */
	public List<String> feedbacks() {
		return new ArrayList<>(feedbacks);
	}

	/** Shares as "songId comment". */
	public List<String> shares() {
		return new ArrayList<>(shares);
	}

	/** Invited friend ids. */
	public List<String> invitations() {
		return new ArrayList<>(invitations);
	}

	/** Song ids of the newsfeeds. */
	public List<String> newsfeeds() {
		return new ArrayList<>(newsfeeds);
	}

	public synchronized Set<Integer> likes(String token) {
		User u = users.get(token);
		return u == null ? Collections.<Integer>emptySet() : new LinkedHashSet<>(u.likes);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String host = ex.getRequestHeaders().getFirst("Host");
			host = (host != null ? host : String.valueOf(ex.getRequestURI().getHost())).replaceFirst(":\\d+$", "");
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = new HashMap<>();
			parse(ex.getRequestURI().getRawQuery(), p);
			if ("POST".equals(ex.getRequestMethod())) {
				parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
			}
			String body = host.equals(API) ? api(path, p) : null;
			if (body != null) {
				send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
			} else if (host.equals(IMG) && path.endsWith(".png")) {
				send(ex, 200, "image/png", png(path));
			} else if (host.equals(MEDIA) && isSongSrc(path.substring(1))) {
				send(ex, 200, "audio/mpeg", media(path));
			} else if (host.equals(FEEDBACK) && path.equals("/feedBack")) {
				send(ex, 200, "text/plain; charset=utf-8", feedback(p.get("content")).getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (JSONException | RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	/** Answers one FM web API call, or null for a path it does not know. */
	private synchronized String api(String path, Map<String, String> p) throws JSONException {
		JSONArray list = new JSONArray();
		try {
			switch (path) {
			case "/v2/fm/radio/read":
				for (JSONObject ch : channels.values()) {
					list.put(radio(ch.getInt("id"), ch.getString("name"), ch.getInt("listeners")));
				}
				break;
			case "/v2/fm/radio/person/read": {
				User u = user(p, true);
				list.put(radio(0, "私人电台", songs.size()));
				list.put(radio(-2, "红心电台", u.likes.size()));
				for (int fid : u.radios) {
					// a friend's radio shows the friend's head picture, as the app's added channels do
					list.put(radio(fid, friends.get(fid).getString("name"), friends.get(fid).getJSONArray("songs").length())
							.put("bg", "http://" + IMG + "/head/" + fid + ".png"));
				}
				break;
			}
			case "/v2/fm/song/read": {
				List<Integer> ids = channelSongs.get(intParam(p, "radioId"));
				if (ids == null) {
					throw new ApiError(NOT_FOUND, "unknown radioId " + p.get("radioId"));
				}
				list = songList(ids, intParam(p, "songId"), user(p, false));
				break;
			}
			case "/v2/fm/song/person/read": {
				User u = user(p, true);
				int type = intParam(p, "type");
				List<Integer> ids;
				if (type == 2) {
					ids = new ArrayList<>(songs.keySet());
				} else if (type == 3) {
					ids = new ArrayList<>(u.likes);
				} else if (type == 4) {
					ids = new ArrayList<>();
					JSONArray fsongs = friend(intParam(p, "uid")).getJSONArray("songs");
					for (int i = 0; i < fsongs.length(); i++) {
						ids.add(fsongs.getInt(i));
					}
				} else {
					throw new ApiError(BAD_PARAM, "bad parameter type " + type);
				}
				list = songList(ids, intParam(p, "songId"), u);
				break;
			}
			case "/v2/fm/song/like/read": {
				User u = user(p, true);
				for (int id : u.likes) {
					list.put(song(id, u));
				}
				break;
			}
			case "/v2/fm/song/like/create":
				user(p, true).likes.add(songId(p));
				return ok();
			case "/v2/fm/song/like/cancel":
				user(p, true).likes.remove(songId(p));
				return ok();
			case "/v2/fm/radio/friend/create": {
				User u = user(p, true);
				u.radios.add(friend(intParam(p, "fid")).getInt("id"));
				return ok();
			}
			case "/v2/fm/radio/friend/delete":
				if (!user(p, true).radios.remove(intParam(p, "fid"))) {
					throw new ApiError(NOT_FOUND, "no friend radio " + p.get("fid"));
				}
				return ok();
			case "/v2/fm/invitation/send": {
				user(p, true);
				invitations.add(String.valueOf(friend(intParam(p, "fid")).getInt("id")));
				return ok();
			}
			case "/v2/fm/login/newsfeed/create": {
				user(p, true);
				newsfeeds.add(String.valueOf(intParam(p, "songId")));
				return ok();
			}
			case "/v2/fm/friend/read": {
				user(p, true);
				int offset = intParam(p, "offset"), limit = intParam(p, "limit");
				if (offset < 0 || limit < 0) {
					throw new ApiError(BAD_PARAM, "bad parameter offset/limit");
				}
				List<JSONObject> all = new ArrayList<>(friends.values());
				for (int i = offset; i < all.size() && i < offset + limit; i++) {
					JSONObject f = all.get(i);
					list.put(obj("type", f.getInt("type"), "fid", f.getInt("id"), "fname", f.getString("name"),
							"num", f.getJSONArray("songs").length(), "headurl", "http://" + IMG + "/head/" + f.getInt("id") + ".png"));
				}
				break;
			}
			case "/v2/fm/share/song/create": {
				user(p, true);
				int id = intParam(p, "songId");
				if (!songs.containsKey(id)) {
					return obj("response", obj("code", 4, "errMsg", "这首歌曲不存在，无法分享")).toString();
				}
				shares.add(id + " " + p.get("comment"));
				return ok();
			}
			case "/v2/status/ubb":
				for (int i = 0; i < emotions.length(); i++) {
					JSONObject e = emotions.getJSONObject(i);
					list.put(obj("id", e.getInt("id"), "position", i, "ubb", e.getString("ubb"),
							"src", "emotion/" + e.getInt("id") + ".png", "alt", e.getString("alt")));
				}
				break;
			default:
				return null;
			}
		} catch (ApiError e) {
			return obj("error_code", e.code, "error_msg", e.getMessage()).toString();
		}
		return obj("response", list).toString();
	}

	private User user(Map<String, String> p, boolean required) throws JSONException {
		String token = p.get("access_token");
		// Any non-empty access_token is taken as signed in by this stub, and a token not seen
		// before gets fresh user state copied from the data file's defaults, unlike the real FM
		// web API, which accepts only tokens that its own sign-in has issued.
		if (token == null || token.isEmpty()) {
			if (required) {
				throw new ApiError(NO_TOKEN, "access_token required");
			}
			return null;
		}
		User u = users.get(token);
		if (u == null) {
			u = new User();
			for (int i = 0; i < defaults.getJSONArray("likes").length(); i++) {
				u.likes.add(defaults.getJSONArray("likes").getInt(i));
			}
			for (int i = 0; i < defaults.getJSONArray("radioFriends").length(); i++) {
				u.radios.add(defaults.getJSONArray("radioFriends").getInt(i));
			}
			users.put(token, u);
		}
		return u;
	}

	private static int intParam(Map<String, String> p, String name) {
		try {
			return Integer.parseInt(String.valueOf(p.get(name)).trim());
		} catch (NumberFormatException e) {
			throw new ApiError(BAD_PARAM, "missing or bad parameter " + name);
		}
	}

	private int songId(Map<String, String> p) {
		int id = intParam(p, "songId");
		if (!songs.containsKey(id)) {
			throw new ApiError(NOT_FOUND, "unknown songId " + id);
		}
		return id;
	}

	private JSONObject friend(int id) {
		if (!friends.containsKey(id)) {
			throw new ApiError(NOT_FOUND, "unknown friend " + id);
		}
		return friends.get(id);
	}

	/**
	 * The PAGE songs of ids that follow the song after, wrapping round (a short list repeats);
	 * from the start when after is not in ids.
	 */
	private JSONArray songList(List<Integer> ids, int after, User u) throws JSONException {
		JSONArray list = new JSONArray();
		int start = ids.indexOf(after) + 1;
		for (int i = 0; i < PAGE && !ids.isEmpty(); i++) {
			list.put(song(ids.get((start + i) % ids.size()), u));
		}
		return list;
	}

	private JSONObject song(int id, User u) throws JSONException {
		JSONObject s = songs.get(id);
		JSONArray lines = s.getJSONArray("lyric");
		StringBuilder lyric = new StringBuilder();
		for (int i = 0; i < lines.length(); i++) {
			lyric.append(lines.getString(i)).append('\n');
		}
		return obj("id", id, "name", s.getString("name"), "src", "mp3/" + id + ".mp3", "duration", s.getString("duration"),
				"albumId", s.getInt("albumId"), "albumImg", "http://" + IMG + "/album/" + s.getInt("albumId") + ".png",
				"albumName", s.getString("albumName"), "albumInfo", s.getString("albumInfo"), "artistId", s.getInt("artistId"),
				"artistName", s.getString("artistName"), "lyric", lyric.toString(), "fav", u != null && u.likes.contains(id),
				"code", 0, "errMsg", "");
	}

	private static JSONObject radio(int id, String name, int listeners) throws JSONException {
		return obj("id", id, "name", name, "bg", "http://" + IMG + "/radio/" + id + ".png", "code", listeners, "errMsg", "");
	}

	private static String ok() throws JSONException {
		return obj("response", obj("code", 3, "errMsg", "")).toString();
	}

	private static JSONObject obj(Object... keysAndValues) throws JSONException {
		JSONObject o = new JSONObject();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			o.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return o;
	}

	private synchronized boolean isSongSrc(String src) {
		return src.matches("mp3/\\d{1,9}\\.mp3") && songs.containsKey(Integer.valueOf(src.substring(4, src.length() - 4)));
	}

	private String feedback(String content) {
		if (content == null || content.trim().isEmpty()) {
			return "empty content";
		}
		feedbacks.add(content);
		return "finish";
	}

	/** A few KB of bytes that depend only on the path. */
	static byte[] media(String path) {
		// The bytes are pseudo-random and seeded by the path's hash, so a given song path always
		// yields the same bytes, but unlike the media server's songs they are not decodable MP3
		// audio.
		Random random = new Random(path.hashCode());
		byte[] b = new byte[2048 + random.nextInt(4096)];
		random.nextBytes(b);
		return b;
	}

	/** A 32x32 PNG of one colour taken from the path. */
	static byte[] png(String path) throws IOException {
		// Every picture from this stub is one solid colour chosen by the path's hash, unlike the
		// image server's album, radio and head pictures.
		int size = 32, rgb = path.hashCode() & 0xffffff;
		byte[] raw = new byte[size * (1 + 3 * size)]; // each row: filter byte 0, then RGB pixels
		for (int i = 0; i < raw.length; i++) {
			int x = i % (1 + 3 * size);
			raw[i] = x == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((x - 1) % 3)));
		}
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
			d.write(raw);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", new byte[] { 0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0 });
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return bytes.toByteArray();
	}

	private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(StandardCharsets.US_ASCII));
		crc.update(data);
		out.writeInt(data.length);
		out.writeBytes(type);
		out.write(data);
		out.writeInt((int) crc.getValue());
	}

	private static void parse(String query, Map<String, String> p) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
	}
}
