// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2; needs native libraries and Tencent's servers): the result of an operation.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
