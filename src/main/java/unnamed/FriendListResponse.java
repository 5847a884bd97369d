/*
 * Parses a JSON reply whose "response" array holds friend objects into a list of FriendInfo, logs
 * the array size, and exposes the result through getFriends.
 */
package unnamed;

import android.util.Log;

import com.meltavex.ntc.fm.bean.FriendInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取好友列表响应 json形式 { "response": [
 * {
 * "type", "fid", "fname", "num", "headurl"
 * }, ... ] }
 */
public class FriendListResponse extends BaseResponse {

	private ArrayList friends;

	public FriendListResponse(String json) {
		if (json != null) {
			// Without a "response" array, friends stays null. A JSONException inside the loop
			// stops it, so friends keeps only the entries parsed before the failing one.
			try {
				JSONObject jsonObject = new JSONObject(json);
				JSONArray jsonArray = jsonObject.getJSONArray("response");
				if (jsonArray != null) {
					friends = new ArrayList();
					final int size = jsonArray.length();
					Log.i("GetFriendsListResponseBean", "*****size OF friendsList = " + size);
					FriendInfo friend;
					JSONObject friendObject;
					for (int i = 0; i < size; i++) {
						friend = new FriendInfo();
						friendObject = jsonArray.optJSONObject(i);
						friend = parseFriend(friendObject);
						if (friend != null) {
							friends.add(friend);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Maps fid to id, fname to name and headurl to headUrl; each of the five keys must be present,
	 * or JSONException is thrown.
	 */
	public FriendInfo parseFriend(JSONObject friendObject) throws JSONException {
		FriendInfo friend = new FriendInfo();
		friend.type = friendObject.getInt("type");
		friend.id = friendObject.getInt("fid");
		friend.name = friendObject.getString("fname");
		friend.num = friendObject.getInt("num");
		friend.headUrl = friendObject.getString("headurl");

		return friend;
	}

	public ArrayList getFriends() {
		return friends;
	}

}
