package de.meltadex.gastronetterminal.util;

import de.meltadex.gastronetterminal.config.Constants;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one HTTP request on its own thread. The caller starts it and polls isResponseContentFlag(),
 * which is set in every case, also on errors. On success the response content is the text "null"
 * followed by the body lines joined without separators; the callers strip this prefix. On an
 * error, a non-2xx status or an empty body the content is null.
 */
public class HttpURLConnectionUtils extends Thread {

	private static final String LOG_TAG = "HttpURLConnectionUtils";
	private static final boolean PRINT_LOG = false;

	public static final String REQUEST_METHOD_GET = "GET";
	public static final String REQUEST_METHOD_POST = "POST";

	private String urlString = "";
	private String params = "";
	private String requestMethod = REQUEST_METHOD_GET;
	private String contentType = null;
	private int connectTimeout = (int) Constants.REST_SERVER_WAIT_TIME_MILLISECONDS;
	private int readTimeout = 30000;

	private volatile boolean responseContentFlag = false;
	private volatile String responseContent = null;

	public HttpURLConnectionUtils(String url, String params) {
		this.urlString = url;
		if (params != null) {
			this.params = params;
		}
	}

	@Override
	public void run() {
		HttpURLConnection urlConnection = null;
		try {
			String target = urlString;
			// For GET the params are a query string.
			if (REQUEST_METHOD_GET.equals(requestMethod) && params.length() > 0) {
				target += (urlString.contains("?") ? "&" : "?") + params;
			}
			urlConnection = (HttpURLConnection) new URL(target).openConnection();
			urlConnection.setRequestMethod(requestMethod);
			urlConnection.setConnectTimeout(connectTimeout);
			urlConnection.setReadTimeout(readTimeout);
			if (contentType != null) {
				urlConnection.setRequestProperty("Content-Type", contentType);
			}
			if (REQUEST_METHOD_POST.equals(requestMethod)) {
				byte[] body = params.getBytes("UTF-8");
				urlConnection.setDoOutput(true);
				urlConnection.setFixedLengthStreamingMode(body.length);
				OutputStream outStream = urlConnection.getOutputStream();
				outStream.write(body);
				outStream.close();
			}
			int code = urlConnection.getResponseCode();
			if (code < 200 || code > 299) {
				responseContent = null;
				return;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
			// Starts as null on purpose: the result is "null" + body, or null for an empty body.
			String content = null;
			String line;
			while ((line = reader.readLine()) != null) {
				content += line;
			}
			reader.close();
			responseContent = content;
		} catch (Exception e) {
			responseContent = null;
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			responseContentFlag = true;
		}
	}

	public void setRequestMethod(String requestMethod) {
		this.requestMethod = requestMethod;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	public boolean isResponseContentFlag() {
		return responseContentFlag;
	}

	public String getResponseContent() {
		return responseContent;
	}
}
