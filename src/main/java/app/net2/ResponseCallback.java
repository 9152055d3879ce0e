/*
 * Subclasses implement both hooks; onFailure carries no argument, so the cause of a failure is not
 * passed on.
 */
package app.net2;

import org.json.JSONObject;

/**
 * Receives the outcome of a signed request task: the JSON reply, or onFailure when none came.
 */
public abstract class ResponseCallback {
    public abstract void onResponse(JSONObject response);

    public abstract void onFailure();
}
