/*
 * Holds the player's shared static state and the helpers that fill it. One set of parallel arrays
 * keeps a short queue, filled by applySongMaps from maps that getSongMaps or getSongMapsByQuery
 * build. A second set keeps a longer history, filled by refreshPlayQueue from the cache manager.
 * Both copy their first entry into the cur fields. playSongUrl sends commands to MusicService, and
 * toggleDownload steps a song through download states. All fields are public static, so every
 * caller shares one copy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meltavex.ntc.fm.app.FMApplication;
import com.meltavex.ntc.fm.bean.SongInfo;
import com.meltavex.ntc.fm.service.DownloadService;
import com.meltavex.ntc.fm.service.MusicService;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayerState {

	public static String musicPlayingAction = "com.meltavex.ntc.fm.music_playing";
	//-------------------------------歌曲队列------------------------------
	public static int cacheSize = 5;
	/**
	 * Seven parallel arrays are sized from cacheSize when the class loads, and index i of each
	 * describes the same queued song. Changing cacheSize afterwards does not resize them.
	 */
	public static String[] songUrls = new String[cacheSize];
	public static String[] songIcons = new String[cacheSize];
	public static String[] songArtists = new String[cacheSize];
	public static String[] songNames = new String[cacheSize];
	public static Integer[] songIds = new Integer[cacheSize];
	public static Boolean[] songFavs = new Boolean[cacheSize];
	public static String[] songLyrics = new String[cacheSize];

	/**
	 * The cur fields start with curId -1 and curFav false. They change only when refreshPlayQueue
	 * or applySongMaps copies slot 0 of a non-empty list into them.
	 */
	public static String curUrl = "";
	public static String curIcon = "";
	public static String curArtist = "";
	public static String curName = "";
	public static String curLyric = "";
	public static Integer curId = -1;
	public static Boolean curFav = false;

	//-----------------------------缓存列表----------------------------------
	public static int historyCapacity = 100;
	/**
	 * Parallel history arrays of historyCapacity slots. Only the first historyCount entries are
	 * current; later slots can still hold songs from a longer earlier list.
	 */
	public static String[] historyUrls = new String[historyCapacity];
	public static String[] historyIcons = new String[historyCapacity];
	public static String[] historyArtists = new String[historyCapacity];
	public static String[] historyNames = new String[historyCapacity];
	public static String[] historyLyrics = new String[historyCapacity];
	public static Integer[] historyIds = new Integer[historyCapacity];
	public static Boolean[] historyFavs = new Boolean[historyCapacity];
	public static int historyCount = 0;
	/**
	 * 从FMApplication的CacheManager获得缓存列表
	 */
	public static void refreshPlayQueue() {
		new ArrayList<SongInfo>();
		// Copies at most historyCapacity songs; for example, 130 cached songs give historyCount
		// 100, and 40 give 40. An empty list sets historyCount to 0 and leaves the cur fields
		// untouched.
		ArrayList<SongInfo> cachedSongs = FMApplication.cacheManager.getFavSongs();
		int count = cachedSongs.size() < historyCapacity ? cachedSongs.size()
				: historyCapacity;
		historyCount = count;
		for (int i = 0; i < historyCount; i++) {
			SongInfo songInfo = (SongInfo) cachedSongs.get(i);
			historyUrls[i] = songInfo.songUrl;
			historyIcons[i] = songInfo.albumImg;
			historyArtists[i] = songInfo.artistName;
			historyNames[i] = songInfo.songName;
			historyIds[i] = songInfo.songId;
			historyLyrics[i] = songInfo.lyric;
			historyFavs[i] = songInfo.fav;
			// The first history song becomes the current song.
			if (i == 0) {
				curUrl = historyUrls[0];
				curIcon = historyIcons[0];
				curArtist = historyArtists[0];
				curName = historyNames[0];
				curId = historyIds[0];
				curLyric = historyLyrics[0];
				curFav = historyFavs[0];
			}
		}
	}

	/**
	 * A null URL does nothing. Otherwise, if MusicService reports it is playing, an intent with
	 * extra_op 3 is sent first. Then one with extra_op 0 carries the URL under cur_song_url. Both
	 * are started through the application context.
	 */
	public static void playSongUrl(Context context, String songUrl) {
		if (songUrl != null) {
			if (MusicService.isPlaying()) {
				Intent stopIntent = new Intent();
				stopIntent.putExtra("extra_op", 3);
				stopIntent.setClass(context, MusicService.class);
				context.getApplicationContext().startService(stopIntent);
			}
			Intent playIntent = new Intent();
			playIntent.putExtra("extra_op", 0);
			playIntent.putExtra("cur_song_url", songUrl);
			playIntent.setClass(context, MusicService.class);
			context.getApplicationContext().startService(playIntent);
		}

	}

	/**
	 * 切换选定歌曲的下载状态
	 */
	public static int toggleDownload(Context context,
			SongInfo songInfo) {

		// Returns the new state. State 0 saves the song, starts its download and becomes 1. State
		// 1 cancels by the song id as a string and becomes 0. State 2 and any other value come
		// back unchanged.
		switch (songInfo.state) {
		// 如果歌曲的当前状态为“未下载”
		case 0:
			FMApplication.cacheManager.saveSong(songInfo);
			DownloadService.startDownload(context, songInfo);
			songInfo.state = 1;

			break;

		case 1:
			DownloadService.cancelDownload(context,
					String.valueOf(songInfo.songId));
			songInfo.state = 0;
			break;

		case 2:
			songInfo.state = 2;
		}
		return songInfo.state;
	}
	/**
	 * Fills up to cacheSize slots from the maps. For example, 3 maps fill slots 0 to 2 and leave
	 * slots 3 and 4 from an earlier call. An empty list returns the previous curUrl.
	 */
	public static String applySongMaps(Context context,
			ArrayList songMaps) {
		int capacity = songMaps.size() < cacheSize ? songMaps
				.size() : cacheSize;
		for (int i = 0; i < capacity; i++) {
			HashMap songMap = (HashMap)songMaps.get(i);
			String url = (String)songMap.get("song_url");
			String icon = (String)songMap.get("song_icon");
			String artist = (String)songMap.get("song_artist");
			String name = (String)songMap.get("song_name");
			// The song_id value must be a numeric string; a missing or non-numeric value makes
			// Integer.parseInt throw NumberFormatException.
			Integer id = Integer.parseInt((String)songMap.get("song_id"));
			String lyric = (String)songMap.get("song_lyric");
			// parseBoolean gives true only for "true" in any letter case; a missing value gives
			// false.
			Boolean fav = Boolean.parseBoolean((String)songMap.get("song_fav"));
			// The stored URL is the map's value with a fixed prefix added, and that prefixed form
			// is what curUrl and the return value carry.
			songUrls[i] = "http://media.example/"+url;
			songIcons[i] = icon;
			songArtists[i] = artist;
			songNames[i] = name;
			songIds[i] = id;
			songLyrics[i] = lyric;
			songFavs[i] = fav;
			if (i == 0) {
				curUrl = songUrls[0];
				curIcon = songIcons[0];
				curArtist = songArtists[0];
				curName = songNames[0];
				curId = songIds[0];
				curFav = songFavs[0];
				curLyric= songLyrics[0];
			}
		}
		return curUrl;
	}

	/**
	 * Turns FmApi.getNextSongs results into maps using the string keys applySongMaps reads, plus
	 * the SongInfo itself under song_bean. A null result gives an empty list.
	 */
	public static ArrayList getSongMaps(Activity activity, int channelId,
			int songId, int nextPlayWay) {
		ArrayList songInfos = FmApi.getNextSongs(activity,
				channelId, songId, nextPlayWay);
		ArrayList arrayList = new ArrayList();
		if (songInfos != null) {
			for (SongInfo songInfo : (ArrayList<SongInfo>) songInfos) {
				HashMap songMap = new HashMap();
				songMap.put("song_id", String.valueOf(songInfo.songId));
				songMap.put("song_url", songInfo.songUrl);
				songMap.put("song_icon", songInfo.albumImg);
				songMap.put("song_artist", songInfo.artistName);
				songMap.put("song_name", songInfo.songName);
				songMap.put("song_fav", String.valueOf(songInfo.fav));
				songMap.put("song_bean", songInfo);
				songMap.put("song_lyric", songInfo.lyric);
				arrayList.add(songMap);
			}
			return arrayList;
		} else {
			return arrayList;
		}
	}
	/**
	 * Builds the same map shape from FmApi.getPersonSongs, with id and fav stored as strings. A
	 * null result gives an empty list.
	 */
	public static ArrayList getSongMapsByQuery(Activity activity,
			int type, long personId, int songId, int duration,
			int nextPlayWay) {
		ArrayList list = FmApi.getPersonSongs(activity,
				type, personId, songId, duration,
				nextPlayWay);
		ArrayList arrayList = new ArrayList();
		if (list != null) {
			for (SongInfo songInfo : (ArrayList<SongInfo>) list) {
				HashMap songMap = new HashMap();
				songMap.put("song_id", String.valueOf(songInfo.songId));
				songMap.put("song_url", songInfo.songUrl);
				songMap.put("song_icon", songInfo.albumImg);
				songMap.put("song_artist", songInfo.artistName);
				songMap.put("song_name", songInfo.songName);
				songMap.put("song_fav", String.valueOf(songInfo.fav));
				songMap.put("song_bean", songInfo);
				songMap.put("song_lyric", songInfo.lyric);
				arrayList.add(songMap);
			}
			return arrayList;
		} else {
			return arrayList;
		}
	}
	/**
	 * When loadLiked is true, returns maps holding only song_bean from FmApi.getLikedSongs, or an
	 * empty list on null. When it is false, returns FMApplication.localSongList itself, so changes
	 * a caller makes alter that shared list.
	 */
	public static ArrayList getFavoriteMaps(Activity activity,
			boolean loadLiked) {

		ArrayList songMaps = new ArrayList();
		if (loadLiked) {

			ArrayList likedSongsList = FmApi.getLikedSongs(activity);
			if (likedSongsList != null) {
				for (SongInfo songInfo : (ArrayList<SongInfo>) likedSongsList) {
					HashMap songMap = new HashMap();
					songMap.put("song_bean", songInfo);
					songMaps.add(songMap);
				}
				return songMaps;
			}
			return songMaps;
		}
		songMaps = FMApplication.localSongList;
		return songMaps;
	}




}
