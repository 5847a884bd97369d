/*
 * Parses a JSON reply whose "response" array holds radio objects into a list of RadioInfo, logging
 * the array size.
 */
package unnamed;

import android.util.Log;

import com.meltavex.ntc.fm.bean.RadioInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取电台列表响应 json形式 { "response": [
 * {
 * "id", "name", "bg", "code", "errMsg"
 * }, ... ] }
 */
public class RadioListResponse extends BaseResponse {

	private ArrayList radios;

	public RadioListResponse(String json) {
		if (json != null) {
			// Without a "response" array, radios stays null; a JSONException mid-loop leaves only
			// the entries parsed before it.
			try {
				JSONObject jsonObject = new JSONObject(json);
				JSONArray jsonArray = jsonObject.getJSONArray("response");
				if (jsonArray != null) {
					radios = new ArrayList();
					final int size = jsonArray.length();
					Log.i("GetRadioListResponseBean", "*****size OF radioList = " + size);
					RadioInfo radio;
					JSONObject radioObject;
					for (int i = 0; i < size; i++) {
						radio = new RadioInfo();
						radioObject = jsonArray.optJSONObject(i);
						radio = parseRadio(radioObject);
						if (radio != null) {
							radios.add(radio);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * url comes from "bg", listenerCount from "code" and logo from "errMsg"; every key must be
	 * present, or JSONException is thrown.
	 */
	public RadioInfo parseRadio(JSONObject radioObject) throws JSONException {
		RadioInfo radio = new RadioInfo();
		radio.id = radioObject.getInt("id");
		radio.name = radioObject.getString("name");
		radio.url = radioObject.getString("bg");
		radio.listenerCount = radioObject.getInt("code");
		radio.logo = radioObject.getString("errMsg");

		return radio;
	}

	public ArrayList getRadios() {
		return radios;
	}

}
