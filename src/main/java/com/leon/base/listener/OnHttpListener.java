package com.leon.base.listener;

/**
 * Result of an HttpUtils request, delivered on the main thread: the reply body, or the failure.
 */
public interface OnHttpListener {
    void onSuccess(String result);

    void onError(Throwable error);
}
