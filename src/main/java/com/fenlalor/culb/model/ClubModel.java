/*
 * Asynchronous contract for club and activity data. No method returns a value; each one reports
 * through its callback. onComplete receives the server's BaseVO-wrapped payload and onError
 * receives a message string. The activity list queries take nullable filters plus a page number
 * and page size.
 */
package com.fenlalor.culb.model;

import androidx.annotation.Nullable;

import io.swagger.client.ActiviteType;
import io.swagger.client.ActivitefeeType;
import io.swagger.client.CommunityActivityVO;
import io.swagger.client.SearchActiviteObjectVo;
import io.swagger.client.UserBaseVO;
import io.swagger.client.base.BaseVO;

import java.util.List;

/**
 * getCommunityregion and getClubRegion share ActiviteRegionCallBack and a list-of-strings result.
 * The map variant of the activity list yields one SearchActiviteObjectVo instead of a list.
 */
public interface ClubModel {

    //获取活动地区
    void getCommunityregion(ActiviteRegionCallBack callBack);
    //获取活动类型
    void getCommunityActiviteType(ActiviteTypeCallBack callBack);
    //获取活动收费类型
    void getCommunityActivitefeeType(ActiviteFeeTypeCallBack callBack);
    //城市列表
    void getClubRegion(ActiviteRegionCallBack callBack);
    //获取活动列表
    void getCommunityActviteList( @Nullable String  activitytype, @Nullable String  region,  @Nullable String  status,  @Nullable String  content,  int pageNumber,
                                  int pageSize, ActiviteListCallBack callBack);

    //活动列表（地图）
    void getCommunityActviteListMap( @Nullable String  activitytype,  @Nullable String  region,  @Nullable String  status,  @Nullable String  content,  int pageNumber,
                                     int pageSize,ActiviteListMapCallBack callBack);
    //活动报名列表(报名头像)
    void getActiviteRegisterList(String  activityId,  int pageNumber,
                                 int pageSize,ActiviteRegisterListback callBack);

    //活动报名数量
    void getActiviteRegisterCount(String  activityId,ActiviteRegisterCountback callBack);

    //取消活动报名
    void cancleActivite(String  activityId,CancleCallback callBack);

    /**
     * Both region queries deliver through this type; pass a separate instance per call to tell
     * their results apart.
     */
    interface ActiviteRegionCallBack{
        void onComplete(BaseVO<List<String>> strings);
        void onError(String msg);
    }
    interface ActiviteTypeCallBack{
        void onComplete(BaseVO<List<ActiviteType>> strings);
        void onError(String msg);
    }
    interface ActiviteFeeTypeCallBack{
        void onComplete(BaseVO<List<ActivitefeeType>> strings);
        void onError(String msg);
    }
    interface ActiviteListCallBack{
        void onComplete(BaseVO<List<CommunityActivityVO>> communityActivityVOS);
        void onError(String msg);
    }
    interface ActiviteListMapCallBack{
        void onComplete(BaseVO<SearchActiviteObjectVo> searchActiviteObjectVo);
        void onError(String msg);
    }
    interface ActiviteRegisterListback{
        void onComplete(BaseVO<List<UserBaseVO>> baseVOList);
        void onError(String msg);
    }
    /**
     * Delivers the registration count as a boxed Integer inside BaseVO.
     */
    interface ActiviteRegisterCountback{
        void onComplete(BaseVO<Integer> baseVOList);
        void onError(String msg);
    }
    /**
     * The cancel result's payload is untyped, so callers cast it or ignore it.
     */
    interface CancleCallback{
        void onComplete(BaseVO<Object> object);
        void onError(String msg);
    }
}
