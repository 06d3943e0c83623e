package com.alvoria.openapi;

/** The host's callback for an SDK call: the reply JSON, or the failure, with the caller's action code. */
public interface IListener {

    void onSuccess(String result, int action);

    void onError(String result, int action);
}
