/*
 * A runnable that opens an HttpRequest and sends the body as UTF-8 JSON with 10-second connect and
 * read timeouts. It routes the parsed reply or the error to a ResultCallback.
 * UploadQueue.createUploadTask builds it, and the blocking request runs on whatever thread calls
 * run.
 */
package app.upload;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.device.HttpRequest;

/**
 * Posts a JSON body to the URL; a 2xx reply's JSON goes to onSuccess, anything else to onFailure.
 */
public final class HttpPostTask implements Runnable {
    public final String url;
    public final String body;
    public final ResultCallback callback;

    public HttpPostTask(String url, String body, ResultCallback callback) {
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            HttpRequest request = new HttpRequest(url);
            request.open();
            // Headers and timeouts are set after open and before write: the connection must exist,
            // but nothing may have been sent yet.
            request.getConnection().setRequestProperty("Content-Type", "application/json");
            request.getConnection().setConnectTimeout(10000);
            request.getConnection().setReadTimeout(10000);
            request.write(body.getBytes("UTF-8"));
            int code = request.getResponseCode();
            String reply = request.readResponse();
            // code / 100 == 2 accepts 200 through 299, so 204 gives 2 and 301 gives 3. A 2xx body
            // that is not JSON, such as an empty one, throws JSONException and ends in onFailure
            // through the catch.
            if (code / 100 == 2) {
                callback.onSuccess(new JSONObject(reply));
            } else {
                callback.onFailure(null, "HTTP " + code + " " + reply);
            }
        } catch (IOException | HttpRequest.RequestException | JSONException e) {
            // String.valueOf turns a null exception message into the text "null" instead of
            // passing null on.
            callback.onFailure(e, String.valueOf(e.getMessage()));
        }
    }
}
