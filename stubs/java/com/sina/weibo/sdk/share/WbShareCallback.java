/* Stand-in for the Weibo share SDK (its registerApp needs a native library the host lacks): how a share ended. */
package com.sina.weibo.sdk.share;

import com.sina.weibo.sdk.common.UiError;

public interface WbShareCallback {
    void onComplete();

    void onError(UiError error);

    void onCancel();
}
