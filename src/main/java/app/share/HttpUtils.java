/*
 * Helpers around OkHttp responses. One rebuilds a Response with a replacement string body. The
 * other reads a whole body as text and returns a JSON object, substituting a Gson-serialized
 * HttpData error when the body is not one.
 */
package app.share;

import com.google.gson.Gson;
import com.garveno.utreeparent.model.HttpData;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import logger.Logger;

import org.json.JSONObject;

public class HttpUtils
{
    public static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Keeps the original body's content type; everything else is copied through the original
     * response's builder.
     */
    public static Response withRequestBody(Response request, String body) {
        ResponseBody requestBody = ResponseBody.create(request.body().contentType(), body);
        Response.Builder builder = request.newBuilder();
        builder.body(requestBody);
        return builder.build();
    }


    public static String readResponseBody(ResponseBody responseBody) throws IOException {

                long contentLength = responseBody.contentLength();
                BufferedSource source = responseBody.source();
                // Buffers the entire body. Reading through clones below leaves that buffer
                // unconsumed, so the body can still be read afterwards.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();

                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        charset = contentType.charset(UTF8);
                    } catch (UnsupportedCharsetException e) {
                        return null;
                    }
                }

                // Only a length of exactly 0 returns null; an unknown length (-1) still reads the
                // buffer.
                if (contentLength != 0) {

                    Logger.debugObject("responsData = " + buffer.clone().readString(charset).toString());
                    // Round-trips through JSONObject. A body that is not a JSON object, such as an
                    // array or HTML, throws and is replaced by the code-500 HttpData.
                    try
                    {
                        return new JSONObject(buffer.clone().readString(charset)).toString();
                    }

                    catch (Exception e)
                    {

                        HttpData httpData=new HttpData<>();
                        httpData.setCode(500);
                        httpData.setMsg("服务器正在升级，请稍后重试");
                        httpData.setResult("服务器正在升级，请稍后重试");
                        return new Gson().toJson(httpData);

                    }


                } else {
                    return null;
                }


    }
}
