/* Stand-in for the Weibo share SDK (its registerApp needs a native library the host lacks): a failed share. */
package com.sina.weibo.sdk.common;

public class UiError {
}
