package com.soltazo.service_sdk.call_back;

/** The answer to one WebUtil request: the reply body, or the failure with its message; id is the caller's request id. */
public interface ObjectBackData {
    void Success(String data, int id);

    void Fail(String data, String msg, int id);
}
