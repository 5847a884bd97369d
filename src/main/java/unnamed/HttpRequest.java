/*
 * Holds one HTTP request's settings and its outcome as mutable fields that callers fill through
 * setters and read back through getters. Each new request starts with a User-Agent made from the
 * system http.agent property plus a fixed suffix, and with a Connection: close header.
 */
package unnamed;

import java.util.HashMap;

public class HttpRequest {
	
	private static final String userAgent = System.getProperties().getProperty("http.agent")+";FMActivity";
	
	private String url = "";
	private String altUrl = "";
	private String primaryUrl = "";
	private boolean useAltUrl = false;
	private boolean secure = false;
	private String method = "GET";
	private HashMap headers = new HashMap();
	private HashMap params = new HashMap();
	private HashMap extras = new HashMap();
	private String responseMessage = "";
	private boolean bodySet = false;
	private String body = "";
	/**
	 * Stays 400 until setResponseCode is called.
	 */
	private int responseCode = 400;
	private String referer = "";
	private boolean cancelled = false;
	
	public HttpRequest() {
		headers.put("User-Agent", userAgent);
		headers.put("Connection", "close");
	}
	
	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}
	
	public void setUrl(String url) {
		this.url = url;
		if (url.startsWith("https://")) {
			secure = true;
		} else {
			secure = false;
		}
	}
	
	public void putParam(String name, String value) {
		params.put(name, value);
	}
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	/**
	 * bodySet records that a body was given even when it is empty, which the default "" alone
	 * can't show.
	 */
	public void setBody(String body) {
		bodySet = true;
		this.body = body;
	}
	
	public boolean isSecure() {
		return secure;
	}
	
	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}
	
	public boolean isUseAltUrl() {
		return useAltUrl;
	}
	
	public void setReferer(String referer) {
		this.referer = referer;
	}
	
	public boolean isBodySet() {
		return bodySet;
	}
	
	public String getUrl() {
		return url;
	}
	
	public String getMethod() {
		return method;
	}
	
	/**
	 * Returns the map itself, so changes a caller makes here land in this request's headers.
	 */
	public HashMap getHeaders() {
		return headers;
	}
	
	public HashMap getExtras() {
		return extras;
	}
	
	public int getResponseCode() {
		return responseCode;
	}
	
	/**
	 * Chooses altUrl or primaryUrl by useAltUrl; it doesn't read the url given to setUrl.
	 */
	public String getEffectiveUrl() {
		return useAltUrl ? altUrl : primaryUrl;
	}
	
	public String getAltUrl() {
		return altUrl;
	}
	
	public String getBody() {
		return body;
	}
}
