/* Stand-in for the Weibo share SDK (its registerApp needs a native library the host lacks): a message's text. */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
