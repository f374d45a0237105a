// Stand-in for Mob's ShareSDK (not served): WeChat Moments (share to the timeline).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    @Override
    public String getName() { return NAME; }
}
