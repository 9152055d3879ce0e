/*
 * Callback contract for the lifecycle of an HTTP request: start, headers, retry, redirect,
 * response preparation, progress, and the success, failure or cancel outcome. isFinished and
 * isCancelled let the caller poll its state.
 */
package net.jalvovia;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpResponse;

import java.io.IOException;
import java.net.URI;

public interface ResponseCallback {

    public void onStart();                       //开始请求

    public void onHeaders(Header[] headers);   //分发头部

    public void onRetry();

    public void onRedirect(URI uri);

    public void onPrepare(HttpResponse response) throws IOException;

    public boolean isFinished();

    public void onProgress(int progress);        //请求进展情况回调

    public void onSuccess();                     //请求成功完成

    public void onCancel();

    public boolean isCancelled();

    /**
     * Receives the status code, the response headers, the raw body bytes and the throwable that
     * caused the failure.
     */
    public void onFailure(int retCode, Header[] headers, byte[] rawData, Throwable t);

    public void onFinish();                     // 请求完成
}
