/*
 * Declares how paged user dynamics are loaded, with callbacks that receive either the server's
 * wrapped list or an error message.
 */
package com.fenlalor.app.ui.activity.dynamic;

import io.swagger.client.CommunityObjectVo;
import io.swagger.client.DynamicVO;
import io.swagger.client.base.BaseVO;

import java.util.List;

public interface DynamicModel {

    /**
     * Callback for DynamicVO lists. DynamicModelImp's extra loaders report through it, while
     * loadUserDynamics uses CommunityListCallback.
     */
    interface DynamicListCallback {
        void onComplete(BaseVO<List<DynamicVO>> baseVO);

        void onError(String msg);
    }

    //根据用户Id分页查询动态
    void loadUserDynamics(String userId,int page,int size, CommunityListCallback callback);

    interface CommunityListCallback {
        void onComplete(BaseVO<List<CommunityObjectVo>> data);

        void onError(String msg);
    }

}
