/*
 * Declares one asynchronous lookup of tag information by code, with the result delivered through
 * TagInfoCallBack.
 */
package com.fenlalor.community.model;

import io.swagger.client.CommunityTagVO;
import io.swagger.client.base.BaseVO;

public interface TagModel {

    interface TagInfoCallBack {
        void onError(String msg);

        void onComplete(BaseVO<CommunityTagVO> vo);
    }

    void getTagInfo(String code,TagInfoCallBack callBack);

}
