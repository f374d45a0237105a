/* Stand-in for the Weibo share SDK (its registerApp needs a native library the host lacks): what is shared. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
