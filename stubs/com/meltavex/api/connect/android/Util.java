// Stand-in for the connect SDK's Util (outside code): HTTP with a Bundle as parameters, md5, and the
// check of an API reply. Only the members the app calls.
package com.meltavex.api.connect.android;

import android.os.Bundle;

import com.meltavex.api.connect.android.exception.RenrenException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Util {

	/** GET appends the params to the query, POST sends them form-encoded; returns the body. */
	public static String openUrl(String url, String method, Bundle params) {
		try {
			String query = encodeUrl(params);
			if ("GET".equals(method) && query.length() > 0) {
				url = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method);
			if ("POST".equals(method)) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(query.getBytes(StandardCharsets.UTF_8));
				out.close();
			}
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				body.write(buf, 0, n);
			}
			in.close();
			conn.disconnect();
			return new String(body.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static String openUrlEx(String url, String method, Bundle params) {
		return openUrl(url, method, params);
	}

	public static String sendFeedbackUrl(String url, Bundle params) {
		return openUrl(url, "POST", params);
	}

	private static String encodeUrl(Bundle params) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (String key : params.keySet()) {
			String value = params.getString(key);
			if (value != null) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
		}
		return sb.toString();
	}

	public static String md5(String string) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	/** An object with "error_code", or a body that is not a JSON object, is an API error. */
	public static void checkResponse(String response, String format) throws RenrenException {
		JSONObject json;
		try {
			json = new JSONObject(response);
		} catch (JSONException e) {
			throw new RenrenException(-1, response);
		}
		if (json.has("error_code")) {
			throw new RenrenException(json.optInt("error_code"), json.optString("error_msg"));
		}
	}
}
