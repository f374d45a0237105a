package com.fenlalor.app.ui.activity.senddynamic;

import io.swagger.client.DynamicVO;
import io.swagger.client.base.BaseVO;

/**
 * Modle:发动态model
 *
 */
public interface DynamicModel {

    /**
     * 发送动态的callback
     */
    interface DynamicCallback {
        /**
         * 发动态结束
         */
        void onComplete(BaseVO<Object> baseVo);

        /**
         * 发动态异常
         *
         * @param msg 异常信息
         */
        void onError(String msg);
    }

    /**
     * 发动态
     */
    void postDynamic2(DynamicVO dynamicVO, DynamicCallback callback);
}
