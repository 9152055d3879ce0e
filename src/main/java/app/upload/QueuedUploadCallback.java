/*
 * Wraps a ResultCallback: each outcome is first counted in UploadQueue's failure tally and then
 * forwarded, with the endpoint added to failure messages.
 */
package app.upload;

/** Passes a queued upload's result on to its callback after counting it in the queue. */
public final class QueuedUploadCallback implements ResultCallback {
    public final ResultCallback callback;
    public final String endpoint;

    public QueuedUploadCallback(ResultCallback callback, String endpoint) {
        this.callback = callback;
        this.endpoint = endpoint;
    }

    @Override
    public void onSuccess(Object result) {
        // The queue is told before the wrapped callback runs, so the count is updated even when
        // the callback is null or throws.
        UploadQueue.getInstance().onResult(true);
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(Throwable exception, String message) {
        UploadQueue.getInstance().onResult(false);
        if (callback != null) {
            // The endpoint prefix lets the receiver tell which upload failed, since every queued
            // upload shares this message format.
            callback.onFailure(exception, endpoint + ": " + message);
        }
    }
}
