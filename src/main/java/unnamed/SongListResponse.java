/*
 * Parses a JSON reply whose "response" array holds song objects into a list of SongInfo, logging
 * the array size.
 */
package unnamed;

import android.util.Log;

import com.meltavex.ntc.fm.bean.SongInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取歌曲列表响应 json形式 { "response": [
 * {
 * "id", "name", "src", "duration", "fav", ... }, ... ] }
 */
public class SongListResponse extends BaseResponse {

	private ArrayList songs;

	public SongListResponse(String json) {
		if (json != null) {
			// Without a "response" array, songs stays null. A JSONException inside the loop stops
			// it, so songs keeps only the entries parsed before the failing element.
			try {
				JSONObject jsonObject = new JSONObject(json);
				JSONArray jsonArray = jsonObject.getJSONArray("response");
				if (jsonArray != null) {
					songs = new ArrayList();
					final int size = jsonArray.length();
					Log.i("GetSongListResponseBean", "*****size OF songsList = " + size);
					SongInfo song;
					JSONObject songObject;
					for (int i = 0; i < size; i++) {
						song = new SongInfo();
						songObject = jsonArray.optJSONObject(i);
						song = parseSong(songObject);
						if (song != null) {
							songs.add(song);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * All fourteen keys are required, and a missing one throws JSONException. Song id, name and
	 * URL come from "id", "name" and "src".
	 */
	public SongInfo parseSong(JSONObject songObject) throws JSONException {
		SongInfo song = new SongInfo();
		song.songName = songObject.getString("name");
		song.songId = songObject.getInt("id");
		song.songUrl = songObject.getString("src");
		song.duration = songObject.getString("duration");
		song.albumId = songObject.getInt("albumId");
		song.albumImg = songObject.getString("albumImg");
		song.albumName = songObject.getString("albumName");
		song.albumInfo = songObject.getString("albumInfo");
		song.artistId = songObject.getInt("artistId");
		song.artistName = songObject.getString("artistName");
		song.lyric = songObject.getString("lyric");
		// org.json's getBoolean accepts a boolean or the strings "true" and "false" in any case.
		song.fav = songObject.getBoolean("fav");
		song.code = songObject.getInt("code");
		song.errMsg = songObject.getString("errMsg");
		return song;
	}

	public ArrayList getSongs() {
		return songs;
	}

}
