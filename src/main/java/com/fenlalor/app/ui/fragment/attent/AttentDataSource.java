/*
 * Contract for loading the followed-users dynamic feed one page at a time and for liking a
 * dynamic. Results come back through a callback, with a success method and an error method, rather
 * than as a return value.
 */
package com.fenlalor.app.ui.fragment.attent;

import io.swagger.client.DynamicVO;
import io.swagger.client.base.BaseVO;

import java.util.List;

public interface AttentDataSource {

    interface DynamicListCallback {
        void onComplete(BaseVO<List<DynamicVO>> data);

        void onError(String message);

    }

    interface LikeCallback {
        void onComplete(BaseVO<Object> data);

        void onError(String message);
    }

    /**
     * The model implementation passes pageIndex and limit through to the feed request unchanged.
     */
    void loadDynamicList(int pageIndex, int limit, DynamicListCallback callback);

    void postDynamicLike2(int id, LikeCallback callback);

}
