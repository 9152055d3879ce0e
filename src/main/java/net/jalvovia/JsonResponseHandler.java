/*
 * Routes each reply spelling HttpClient uses to one of three hooks, all empty by default, so a
 * subclass overrides only the outcomes it handles.
 */
package net.jalvovia;

import org.json.JSONObject;

/**
 * Receives the outcome of one HttpClient.post on the main thread: a JSON object reply, or the
 * failure with the reply as JSON when it is JSON, else as text. HttpClient calls the onJson and
 * onText spellings; they hand on to onSuccess and onFailure, so a caller overrides either.
 */
public abstract class JsonResponseHandler extends BaseCharsetParams {

    public void onJsonSuccess(JSONObject response) {
        onSuccess(response);
    }

    public void onJsonFailure(Throwable error, JSONObject response) {
        onFailure(error, response);
    }

    /**
     * The text body comes first both here and in the String-first onFailure overload this calls,
     * so the two failure overloads differ only in argument order and type.
     */
    public void onTextFailure(String response, Throwable error) {
        onFailure(response, error);
    }

    public void onSuccess(JSONObject response) {
    }

    public void onFailure(Throwable error, JSONObject response) {
    }

    public void onFailure(String response, Throwable error) {
    }
}
