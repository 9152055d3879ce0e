/*
 * Reports an upload outcome: onSuccess gets the result, and onFailure gets the error and a
 * message.
 */
package app.upload;

public abstract interface ResultCallback {

    void onSuccess(Object result);
    void onFailure(Throwable exception, String message);

}
