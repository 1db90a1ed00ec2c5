/*
 * OkHttp interceptor that runs the request, then reads the JSON "code" field of the response. Code
 * 10000 returns the response unchanged. Five listed codes swap the body for an empty HttpData that
 * keeps the code and the "result" text. Any other code becomes an IOException carrying the
 * server's result text, and unparsable JSON becomes an IOException with the parse message.
 */
package com.garveno.utreeparent.model.interceptor;

import android.util.Log;

import com.google.gson.Gson;
import com.garveno.utreeparent.model.HttpData;

import app.share.HttpUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RspCheckInterceptor implements Interceptor {

	public static final int CODE_CIRCLE_DELETE = 12004;
	public static final int CODE_NO_PERMISSION = 11001;
	public static final int CODE_OLD_VERIFICATION_GONE = 2000;
	public static final int CODE_SUCCESS = 10000;
	public static final int CODE_TOKEN_CANCEL = 11002;
	public static final int CODE_UNBIND = 11003;

	@Override
	public Response intercept(Chain chain)
		throws IOException {
		Request request = chain.request();
		Response response = chain.proceed(request);
		try {
			ResponseBody body = response.body();
			Log.d("RspCheckInterceptor", "intercept- url: " + request.url());
			JSONObject json = new JSONObject(HttpUtils.readResponseBody(body));
			// A missing or non-integer code throws JSONException, which is rethrown below as an
			// IOException.
			int code = json.getInt("code");
			switch (code) {
				case CODE_SUCCESS:
					break;
				case CODE_NO_PERMISSION:
				case CODE_TOKEN_CANCEL:
				case CODE_OLD_VERIFICATION_GONE:
				case CODE_CIRCLE_DELETE:
				case CODE_UNBIND:
					// Replace the body with an empty payload that keeps the code and result
					HttpData bodyData = HttpData.setEmptyData(code, json.getString("result"));
					Gson gson = new Gson();
					String content = gson.toJson(bodyData);
					response = HttpUtils.withRequestBody(response, content);
					break;
				default:
					throw new IOException(json.getString("result"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new IOException(e.getMessage());
		} catch (Exception e) {
			if (e instanceof IOException) {
				throw (IOException) e;
			}
		}
		return response;
	}
}
