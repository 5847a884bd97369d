/*
 * Runs one HTTP or HTTPS request on the calling thread and reports to a RequestErrorHandler.
 * execute sends the headers and, for POST, either a multipart file upload or a plain body. It
 * copies the response code, message and headers into the request. Text responses are stored on the
 * request; otherwise the response is streamed into the file named by the request body. Progress
 * goes 0, then 40 for GET or up to 90 for POST, then up to 90 while a file is written, and 100 in
 * the finally block. Call setRequest, and optionally setListener, before execute.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class HttpTask {
	private static HostnameVerifier hostnameVerifier = null;
	private static X509TrustManager trustManager;
	private static X509TrustManager[] trustManagers;

	/**
	 * retryCount counts failures across execute calls on this instance; with maxRetries 2, at most
	 * one retry happens.
	 */
	private int maxRetries = 2;
	private int retryCount = 0;
	/**
	 * Used only for the connect timeout, multiplied by 1000 to give milliseconds.
	 */
	private int timeoutSeconds = 30;

	private RequestErrorHandler listener = null;
	private HttpRequest request = null;
	

	/**
	 * An unset body means a text response. readLine strips line breaks, so the stored text is the
	 * lines joined with no separators.
	 */
	private void saveResponse(InputStream in, int contentLength)
			throws IOException {
		if (!request.isBodySet()) {
			StringBuilder body = new StringBuilder();
			try {
				// 对于http非文件请求，直接将响应放在referer域里
				BufferedReader bR = new BufferedReader(new InputStreamReader(
						in, "UTF-8"), 1024);
				String line = "";
				line = bR.readLine();
				while (line != null) {
					body.append(line);
					line = bR.readLine();
				}
				request.setReferer(body.toString());
				bR.close();
			} catch (Exception e) {
				throw e;

			}
		} else {
			writeStreamToFile(in, contentLength, request.getBody(), request,
					listener);
		}
	}

	/**
	 * A length of zero or less is treated as 100 KiB so the percent still moves. Example: 51,200
	 * of 102,400 bytes gives 45; a stream longer than the guess can report past 90.
	 */
	private static void writeStreamToFile(InputStream in, int contentLength,
			String body, HttpRequest request, RequestErrorHandler listener)
			throws IOException {
		int percent;
		if (contentLength <= 0) {
			contentLength = 100 * 1024; //千字节
		}
		File file = new File(body);
		if (!file.exists()) {
			file.createNewFile();
		}
		// FileOutputStream truncates any existing file, so a repeated download overwrites it.
		OutputStream fileStream = new FileOutputStream(body);
		byte[] buf = new byte[1024];
		int len = 0;
		int total = 0;
		while ((len = in.read(buf)) != -1) {
			fileStream.write(buf, 0, len);
			total += len;
			// The 90L forces long arithmetic; an int total × 90 would overflow past about 23 MB.
			percent = (int) (total * 90L / contentLength);

			if (total != 0 && listener != null) {
				// A false from the listener ends the copy, but the partial file is still flushed
				// and closed.
				if (!listener.onProgress(request, percent)) {
					break;
				}
			}
		}
		fileStream.flush();
		fileStream.close();
	}

	/**
	 * Writes the upload as one multipart part: the opening boundary, each extras entry as a header
	 * line, a blank line, then the bytes of the file at the request's alt URL, and the closing
	 * boundary. Errors while writing the part headers are printed and ignored. Returns false if
	 * the listener cancels or the copy throws; the file and output stream are closed either way.
	 */
	private static boolean writeMultipartBody(OutputStream out,
			HttpRequest request, RequestErrorHandler listener)
			throws IOException {
		DataOutputStream dos = new DataOutputStream(out);
		String altUrl = request.getAltUrl();
		HashMap extras = request.getExtras();
		Iterator iterator;
		Entry entry;
		String key;
		String value;
		try {
			dos.writeBytes("--****renn**ntc**rrfm****\r\n");
			iterator = extras.entrySet().iterator();
			while (iterator.hasNext()) {
				entry = (Entry) iterator.next();
				key = (String) entry.getKey();
				value = (String) entry.getValue();
				dos.writeBytes(key + ": " + value + "\r\n"); // 添加body header参数
			}
			dos.writeBytes("\r\n"); // 文件流的content头message
		} catch (Exception e) {
			e.printStackTrace();
		}
		File file = new File(altUrl);
		InputStream input = new FileInputStream(file);
		// Chunks are at most 1024 bytes, sized by available(); the loop stops once a read returns
		// 0 or less.
		int readSize = Math.min(input.available(), 1024);
		byte[] buf = new byte[readSize];
		int percent;
		try {
			int actualReadSize = input.read(buf, 0, readSize);
			long sent = 0;
			while (actualReadSize > 0) {
				sent += actualReadSize;
				// Computed before the chunk is written; example: 512 of 1024 bytes gives 45.
				percent = (int) (90 * sent / file.length());
				if (sent != 0 && listener != null) {
					if (!listener.onProgress(request, percent)) {
						return false;
					}
				}
				dos.write(buf, 0, actualReadSize); // 将文件流写到outputStream里
				readSize = Math.min(input.available(), 1024);
				actualReadSize = input.read(buf, 0, readSize);
			}
			dos.writeBytes("\r\n"); // messagebody文件流结尾
			dos.writeBytes("--****renn**ntc**rrfm****--\r\n"); // 结束body
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			input.close();
			dos.flush();
			dos.close();
		}
	}

	/**
	 * The static fields are set only once and then shared by every task.
	 */
	private void initSsl() {
		if (hostnameVerifier == null) {
			hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
		}
		if (trustManager == null) {
			trustManager = new SystemTrustManager();
		}
		if (trustManagers == null) {
			trustManagers = new X509TrustManager[] { trustManager };
		}
	}

	public void execute() {
		URLConnection connection = null;
		// A null request returns at once, with no listener callbacks at all.
		if (request == null)
			return;

		InputStream in = null;
		try {
			Log.d("RRHTTP", request.getMethod() + " " + request.getUrl());
			if (listener != null) {
				listener.onProgress(request, 0);
			}
			if (listener != null) {
				// This return is inside the try, so the finally block still calls onFinish and
				// onProgress(100) with no connection opened.
				if (!listener.reauthenticate(request))
					return;
			}
			URL url = null;
			if (!request.isSecure()) {
				url = new URL(request.getUrl());
				connection = url.openConnection();
			} else {

				// https请求开始
				initSsl();
				url = new URL(request.getUrl());
				connection = url.openConnection();

				SSLContext sc = null;
				sc = SSLContext.getInstance("TLS");
				// No client certificates; server chains are checked by SystemTrustManager.
				sc.init(new KeyManager[0], trustManagers,
						new SecureRandom());
				SSLSocketFactory ssf = sc.getSocketFactory();

				((HttpsURLConnection) connection)
						.setSSLSocketFactory(ssf);
				((HttpsURLConnection) connection)
						.setHostnameVerifier(hostnameVerifier);
				// https请求加密部分完毕
			}

			// Only connecting is limited; reads use the connection's default timeout.
			connection.setConnectTimeout(timeoutSeconds * 1000);
			connection.setDoInput(true);
			if (request.isSecure()) {
				((HttpsURLConnection) connection)
						.setRequestMethod(request.getMethod());
			} else {
				((HttpURLConnection) connection)
						.setRequestMethod(request.getMethod());
			}

			Iterator iterator = request.getHeaders().entrySet().iterator();
			String key;
			String value;
			while (iterator.hasNext()) {
				Entry entry = (Entry) iterator.next();
				key = (String) entry.getKey();
				value = (String) entry.getValue();
				connection.setRequestProperty(key, value);
			}
			// Set after the request's own headers, so these replace any same-named ones.
			connection.setRequestProperty("Accept-Encoding", "gzip");
			connection.setRequestProperty("Accept-Charset", "UTF-8");

			// Only an exact "POST" sends a body; any other method goes straight to reading the
			// response.
			if (request.getMethod().equals("POST")) {
				connection.setDoOutput(true);
				if (request.isUseAltUrl()) {
					connection.setRequestProperty("Content-Type",
							"multipart/form-data;boundary="
									+ "****renn**ntc**rrfm****");
					OutputStream out = connection.getOutputStream();
					// An aborted upload returns early; finally still disconnects and reports
					// finish and 100.
					if (!writeMultipartBody(out, request, listener)) {
						out.close();
						return;
					}
					out.close();
				} else {
					OutputStream out = connection.getOutputStream();
					// The body is the effective URL string, encoded in the platform default
					// charset because getBytes gets none.
					out.write(request.getEffectiveUrl().getBytes());
					out.flush();
					out.close();
				}
				if (listener != null) {
					listener.onProgress(request, 90);
				}
			} else {
				if (listener != null) {
					listener.onProgress(request, 40);
				}
			}

			if (request.isSecure()) {
				request.setResponseCode(((HttpsURLConnection) connection)
						.getResponseCode());
				request.setResponseMessage(((HttpsURLConnection) connection)
						.getResponseMessage());
			} else {
				request.setResponseCode(((HttpURLConnection) connection)
						.getResponseCode());
				request.setResponseMessage(((HttpURLConnection) connection)
						.getResponseMessage());
			}
			// Header index 0 holds the status line, so fields start at 1. A gzip content-encoding
			// header only sets the flag; every other header is stored with putParam.
			int i = 1;
			boolean gzipped = false;
			while (true) {
				String field = connection.getHeaderFieldKey(i);
				String fieldValue = connection.getHeaderField(i);
				if (field == null && fieldValue == null) {
					break;
				}
				if (field.equalsIgnoreCase("content-encoding")
						&& fieldValue.equalsIgnoreCase("gzip")) {
					gzipped = true;
				} else {
					request.putParam(field, fieldValue);
				}
				i++;
			}
			if (gzipped) {
				Log.d("RRHTTP", "Response body is gziped");
				in = new GZIPInputStream(connection.getInputStream());
			} else {
				in = connection.getInputStream();
			}
			// getContentLength returns -1 when the length is unknown, which writeStreamToFile
			// replaces with its default.
			saveResponse(in, connection.getContentLength());
			in.close();
			if (listener != null) {
				listener.onSuccess(request);
			}

		} catch (Exception e) {
			e.printStackTrace();
			try {
				// Timeouts go straight to onError and are never retried.
				if (e instanceof SocketTimeoutException) {
					if (listener != null) {
						listener.onError(request, e);
					}
					return;
				}
				++retryCount;
				if (retryCount < maxRetries && listener != null
						&& listener.onException(request, e)) {
					// The retry runs execute again. Its own finally runs and then this one, so
					// onFinish and onProgress(100) fire once per attempt.
					execute();
				} else {
					if (listener != null) {
						listener.onError(request, e);
					}
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		} finally {
			try {
				// The cast follows isSecure, just as the connection was set up.
				if (request.isSecure()) {
					if (connection != null) {
						((HttpsURLConnection) connection).disconnect();
					}
				} else {
					if (connection != null) {
						((HttpURLConnection) connection).disconnect();
					}
				}

				if (listener != null) {
					listener.onFinish(request);
				}
				if (listener != null) {
					listener.onProgress(request, 100);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setListener(RequestErrorHandler listener) {
		this.listener = listener;
	}

	public void setRequest(HttpRequest request) {
		this.request = request;
	}

}
