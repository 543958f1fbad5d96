// Stand-in for the RxHttp library's HTTP error: a response with a non-2xx status, its headers and the
// server's error code taken from the JSON body ("error_code", else "returnCode").
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpStatusCodeException extends IOException {
    private final int statusCode;
    private final Headers responseHeaders;
    private final String result;

    public HttpStatusCodeException(Response response, String result) {
        super(response.code() + " " + response.request().url() + " " + result);
        this.statusCode = response.code();
        this.responseHeaders = response.headers();
        this.result = result;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Headers getResponseHeaders() {
        return responseHeaders;
    }

    public String getErrorCode() {
        try {
            JSONObject json = new JSONObject(result);
            return json.has("error_code") ? json.optString("error_code") : json.optString("returnCode", null);
        } catch (Exception e) {
            return null;
        }
    }
}
