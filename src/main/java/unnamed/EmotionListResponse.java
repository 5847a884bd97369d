/*
 * Parses a JSON reply whose "response" array holds emotion objects into a list of EmotionInfo,
 * which getEmotions hands back.
 */
package unnamed;

import com.meltavex.ntc.fm.bean.EmotionInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmotionListResponse extends BaseResponse {

	private ArrayList emotions;

	public EmotionListResponse(String json) {
		if (json != null) {
			// A missing "response" key leaves emotions null. A bad element ends the loop but keeps
			// the items parsed before it: three elements with the second lacking "alt" give a
			// one-item list.
			try {
				JSONObject jsonObject = new JSONObject(json);
				JSONArray jsonArray = jsonObject.getJSONArray("response");
				if (jsonArray != null) {
					emotions = new ArrayList();
					final int size = jsonArray.length();
					EmotionInfo info;
					JSONObject emotionObject;
					for (int i = 0; i < size; i++) {
						info = new EmotionInfo();
						emotionObject = jsonArray.optJSONObject(i);
						info = parseEmotion(emotionObject);
						if (info != null) {
							emotions.add(info);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Every key is required; getInt and getString throw JSONException when one is absent.
	 */
	public EmotionInfo parseEmotion(JSONObject emotionObject) throws JSONException {
		EmotionInfo emotion = new EmotionInfo();
		emotion.id = emotionObject.getInt("id");
		emotion.position = emotionObject.getInt("position");
		emotion.ubb = emotionObject.getString("ubb");
		// url is the "src" value appended to a fixed image host.
		emotion.url = "http://img.example/" + emotionObject.getString("src");
		emotion.alt = emotionObject.getString("alt");
		return emotion;
	}

	public ArrayList getEmotions() {
		return emotions;
	}

}
