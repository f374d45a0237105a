/*
 * Extends JPush's JCommonService with no overrides, so the inherited service behaviour applies as
 * is.
 */
package com.fenlalor.app.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
