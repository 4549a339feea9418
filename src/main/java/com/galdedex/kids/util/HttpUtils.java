/*
 * Sends form-encoded or multipart requests with HttpURLConnection and turns the JSON reply into a
 * ResponseResult. Both request methods open through openConnection, write any body, then pass the
 * connection to readResult, which reads text with readText and picks out code, data and msg. Any
 * exception becomes a code -1 result, and the connection is disconnected in finally. API_URL and
 * HOST_API are mutable statics shared by all callers; they keep their old value until refresh()
 * runs.
 */
package com.galdedex.kids.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 访问服务器接口的工具类。所有方法都是阻塞的, 只能在后台线程调用, 不抛出异常。
 * 服务器应答的格式: {"code":0,"data":...,"msg":"..."}, code 0 为成功, 2 为登录已失效。
 */
public class HttpUtils {

	private static final String TAG = "HttpUtils";

	/**
	 * Milliseconds, as HttpURLConnection expects.
	 */
	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 20000;

	private static final String CHARSET = "UTF-8";

	private static final String NETWORK_ERROR = "网络连接失败，请检查网络连接!";
	private static final String FORMAT_ERROR = "服务器数据异常，请稍后再试!";

	/** 接口地址: "http://" + EtvConfig.g_ServerIP, 末尾不带 "/" */
	public static String API_URL = "http://" + EtvConfig.g_ServerIP;

	public static String HOST_API = API_URL;

	/**
	 * 运行中改了 EtvConfig.g_ServerIP 之后, 按它重新得出 API_URL 与 HOST_API
	 */
	public static void refresh() {
		API_URL = "http://" + EtvConfig.g_ServerIP;
		HOST_API = API_URL;
	}

	/**
	 * 发送请求。GET/DELETE 的参数放在查询串里, POST/PUT 的参数以表单(x-www-form-urlencoded)提交。
	 * 未得到服务器应答时返回 code 为 -1、data 为提示信息的结果。
	 */
	public static ResponseResult startRequest(String url, HashMap<String, Object> params, String method) {
		HttpURLConnection conn = null;
		try {
			String query = encodeParams(params);
			// Only exact "POST" and "PUT" carry a body. Every other method, including lowercase
			// names, gets its parameters in the query string.
			boolean hasBody = "POST".equals(method) || "PUT".equals(method);
			// An empty map gives an empty query, so no bare "?" is appended.
			if (!hasBody && query.length() > 0) {
				url = url + "?" + query;
			}
			conn = openConnection(url, method);
			if (hasBody) {
				byte[] body = query.getBytes(CHARSET);
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
				// Fixed-length mode sends Content-Length and streams without buffering. The
				// declared size must match what is written, so the encoded bytes are measured
				// first.
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			return readResult(conn);
		} catch (Exception e) {
			EtvKidsLog.e(TAG, method + " " + url + " : " + e);
			// A failure before any reply has no HTTP status, so -1 fills that slot as well.
			return new ResponseResult(-1, NETWORK_ERROR, -1);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 同 startRequest, 成功且 data 为 JSON 对象时返回该对象, 否则返回 null
	 */
	public static JSONObject startRequestForJson(String url, HashMap<String, Object> params, String method) {
		ResponseResult result = startRequest(url, params, method);
		// Data that is a JSON array or a plain string fails to parse here and yields null, like
		// any failed request.
		if (result.isSuccess()) {
			try {
				return new JSONObject(result.data);
			} catch (JSONException e) {
				EtvKidsLog.e(TAG, url + " : " + e);
			}
		}
		return null;
	}

	/**
	 * 以 multipart/form-data 上传文件: 每个参数一个文本段, 文件放在名为 fileField 的段里
	 */
	public static ResponseResult startUploadRequest(String url, HashMap<String, Object> params, String fileField,
			String filePath, String method) {
		HttpURLConnection conn = null;
		InputStream fileIn = null;
		try {
			File file = new File(filePath);
			fileIn = new FileInputStream(file);
			String boundary = "----GaldedexKidsBoundary" + System.currentTimeMillis();
			conn = openConnection(url, method);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			// Chunked mode needs no total multipart length up front and does not buffer the whole
			// file in memory.
			conn.setChunkedStreamingMode(8192);
			OutputStream out = conn.getOutputStream();
			// Each text part is a boundary line, headers, a blank line and the value with CRLF. A
			// null params map throws here and comes back as the network-error result.
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				out.write(("--" + boundary + "\r\n"
						+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n"
						+ "Content-Type: text/plain; charset=" + CHARSET + "\r\n\r\n"
						+ valueOf(entry.getValue()) + "\r\n").getBytes(CHARSET));
			}
			// Guessed from the file name's extension. For example, "a.png" gives image/png, and
			// unknown extensions fall back to a generic binary type.
			String contentType = URLConnection.guessContentTypeFromName(file.getName());
			if (contentType == null) {
				contentType = "application/octet-stream";
			}
			out.write(("--" + boundary + "\r\n"
					+ "Content-Disposition: form-data; name=\"" + fileField + "\"; filename=\"" + file.getName() + "\"\r\n"
					+ "Content-Type: " + contentType + "\r\n\r\n").getBytes(CHARSET));
			byte[] buffer = new byte[8192];
			int len;
			while ((len = fileIn.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// The CRLF ends the file part. The closing delimiter then carries two trailing dashes.
			out.write(("\r\n--" + boundary + "--\r\n").getBytes(CHARSET));
			out.close();
			return readResult(conn);
		} catch (Exception e) {
			EtvKidsLog.e(TAG, "upload " + filePath + " to " + url + " : " + e);
			return new ResponseResult(-1, NETWORK_ERROR, -1);
		} finally {
			if (fileIn != null) {
				try {
					fileIn.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static HttpURLConnection openConnection(String url, String method) throws IOException {
		// The URL string is used as given. A malformed one throws, and the callers turn that into
		// a code -1 result.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setUseCaches(false);
		conn.setRequestProperty("Accept", "application/json");
		conn.setRequestProperty("Accept-Charset", CHARSET);
		return conn;
	}

	private static String encodeParams(HashMap<String, Object> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			// Separators go only between pairs, and URLEncoder turns spaces into "+". For example,
			// a=1 and b="x y" encode as a=1&b=x+y, in HashMap iteration order.
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
					.append(URLEncoder.encode(valueOf(entry.getValue()), CHARSET));
		}
		return sb.toString();
	}

	private static String valueOf(Object value) {
		// Null values become empty strings, so a key with a null value is still sent as "key=".
		return value == null ? "" : String.valueOf(value);
	}

	/**
	 * 读出应答并转成 ResponseResult: data 为 JSON 对象或数组时取其文本, 为字符串时原样保留,
	 * 没有 data 的失败应答取 msg 作为提示信息
	 */
	private static ResponseResult readResult(HttpURLConnection conn) throws IOException {
		int status = conn.getResponseCode();
		// For status 400 and above the body is on the error stream; getInputStream would throw
		// instead.
		InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
		// A missing error stream gives an empty body. That fails JSON parsing and returns the
		// format error with the real status.
		String body = in == null ? "" : readText(in);
		try {
			JSONObject json = new JSONObject(body);
			// A reply without code is treated as -1, which is never success.
			int code = json.optInt("code", -1);
			Object data = json.opt("data");
			// opt returns JSONObject.NULL for an explicit null, so both null forms give "". For
			// example, {"code":0,"data":{"id":1}} gives the text {"id":1}, and a numeric data 5
			// gives "5".
			String text = (data == null || data == JSONObject.NULL) ? "" : data.toString();
			// msg is used only on failure with empty data, so {"code":2,"msg":"x"} gives data "x".
			if (code != 0 && text.length() == 0 && !json.isNull("msg")) {
				text = json.optString("msg");
			}
			return new ResponseResult(code, text, status);
		} catch (JSONException e) {
			EtvKidsLog.e(TAG, conn.getURL() + " -> " + status + " : " + e);
			return new ResponseResult(-1, FORMAT_ERROR, status);
		}
	}

	private static String readText(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, len);
			}
			// The whole body is decoded at once, so a multibyte UTF-8 character split across two
			// reads stays intact.
			return new String(bytes.toByteArray(), CHARSET);
		} finally {
			// The stream is closed even when a read throws.
			in.close();
		}
	}
}
