/*
 * Declares the asynchronous lookups for one activity, its product areas, a paged product list,
 * full-reduction offers and the SKUs of a product. None of them returns a value: each takes its
 * own callback, and the implementation reports the outcome through that callback's onError or
 * onComplete.
 */
package com.fenlalor.app.model;

import androidx.annotation.Nullable;

import com.fenlalor.bean.Activity6MjVO;
import com.fenlalor.bean.ActivityVO;
import com.fenlalor.bean.ProductAreaVO;
import com.fenlalor.bean.ProductChainBankVO;
import com.fenlalor.bean.ProductSkuVO;

import io.swagger.client.base.BaseVO;

import java.util.List;

/**
 * 活动及产品信息接口
 */
public interface ActivityProductModel {

    /**
     * 获取产品链接信息
     *
     * @param acitvityId
     * @param callBack
     */
    void getActivityChinaBackChainBankInfo(int acitvityId, ChinaBackInfoCallBack callBack);

    /**
     * 获取产品区域链接信息
     *
     * @param areaId
     * @param callBack
     */
    void getActivityChinaBackGetProductAreaInfo(int areaId, @Nullable Double latitude, @Nullable Double longitude, ProductAreaCallBack callBack);

    /**
     * 获取产品列表
     *
     * @param activityId
     * @param callBack
     */
    void getActivityChinaBackGetProductList(int activityId, int pageNo, int pageSize, ProductListCallBack callBack);

    /**
     * 获取满减活动
     *
     * @param callBack
     */
    void getActivityChinaBankFullReduce(ActivityChinaBankFullReduceCallBack callBack);

    /**
     * 获取商品sku
     *
     * @param spuId
     * @param callBack
     */
    void getActivityChinaBankSkuList(String spuId, ProductSkuListCallBack callBack);


    /******************************************** CallBack 接口**********************************************/

    interface ProductSkuListCallBack {
        /**
         * Receives only the error text forwarded from the request layer, with no status code or
         * exception.
         */
        void onError(String erroMsg);

        /**
         * Receives the whole response wrapper unchanged, so checks on BaseVO's own fields are left
         * to the caller.
         */
        void onComplete(BaseVO<List<ProductSkuVO>> vo);
    }

    /**
     * Delivers the full-reduction offers as a list of Activity6MjVO.
     */
    interface ActivityChinaBankFullReduceCallBack {
        void onError(String erroMsg);

        void onComplete(BaseVO<List<Activity6MjVO>> vo);
    }

    /**
     * Delivers one page of products, sized by the pageNo and pageSize given to the request.
     */
    interface ProductListCallBack {
        void onError(String erroMsg);

        void onComplete(BaseVO<List<ProductChainBankVO>> vo);
    }

    /**
     * Delivers the area list whether or not latitude and longitude were supplied.
     */
    interface ProductAreaCallBack {
        void onError(String erroMsg);

        void onComplete(BaseVO<List<ProductAreaVO>> vo);
    }


    /**
     * Unlike the other callbacks, this one carries a single ActivityVO inside the wrapper rather
     * than a list.
     */
    interface ChinaBackInfoCallBack {
        void onError(String erroMsg);

        void onComplete(BaseVO<ActivityVO> vo);
    }

}
