package com.fenlalor.app;

import cn.jpush.android.service.JCommonService;

/**
 * 继承 JCommonService 的推送服务，需要在 AndroidManifest 中声明。
 */
public class PushService extends JCommonService {
}
