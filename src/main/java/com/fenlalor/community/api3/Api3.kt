/*
 * Declares the HTTP endpoints behind the community screens, each method mapping to one GET or POST
 * path. Optional filters are nullable @Query values, which Retrofit leaves out of the query string
 * when null, and request bodies come from the bean classes through @Body. Callers subscribe to the
 * returned Observable and unwrap the BaseVO envelope themselves. Paging is always a page number
 * plus a size sent as "page" and "size", and comment lists add a second subPage and subSize pair
 * for replies.
 */
package com.fenlalor.community.api3

import com.fenlalor.bean.CommunityActivityReqVO
import com.fenlalor.bean.CommunityArticleVO
import com.fenlalor.bean.CommunityClubReqVO
import com.fenlalor.bean.ReqCommentVo

import io.swagger.client.ActiviteType
import io.swagger.client.ActivitefeeType
import io.swagger.client.CommentPVo
import io.swagger.client.CommunityActivityVO
import io.swagger.client.CommunityClubVO
import io.swagger.client.CommunityCommentVO
import io.swagger.client.CommunityHotSearchVO
import io.swagger.client.CommunityLabelVO
import io.swagger.client.CommunityObjectVo
import io.swagger.client.SpecialDetailVO
import io.swagger.client.CommunitySpecialVO
import io.swagger.client.CommunityTagVO
import io.swagger.client.CommunityVo
import io.swagger.client.RealNameAuthVO
import io.swagger.client.SearchActiviteObjectVo
import io.swagger.client.SearchCommunityObjectVo
import io.swagger.client.SearchTagVo
import io.swagger.client.SearchUserVo
import io.swagger.client.UserBaseVO
import io.swagger.client.base.BaseVO

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit service for the club, activity, comment, special, feed, tag and user endpoints. The
 * paths have no leading slash, so Retrofit resolves them against the base URL of whatever instance
 * creates this interface. Every call returns a Observable around a BaseVO.
 */
interface Api3 {

    /**
    获取地址（前端获取）
     */
    @GET("communityClub/club/region")
    fun getClubRegion(): Observable<BaseVO<List<String>>>

    /**
    创建俱乐部
     */
    @POST("communityClub/club/add")
    fun postCreateClub(@Body reqCommunityClubVO: CommunityClubReqVO): Observable<BaseVO<Any>>

    /**
    分页查询
     */
    @GET("communityClub/club/get/page")
    fun getAllClub(@Query("keyWord") keyWord: String?,
                   @Query("region") region: String?,
                   @Query("page") page: Int,
                   @Query("size") pageSize: Int): Observable<BaseVO<List<CommunityClubVO>>>
    /**
    获取单个俱乐部(前端获取)
     */
    @GET("communityClub/club/get/one")
    fun getClubDetail(@Query("id") id: String): Observable<BaseVO<CommunityClubVO>>

    /**
     * 获取活动分类
     */
    @GET("communityActivity/activity/type")
    fun getCommunityActiviteType(): Observable<BaseVO<List<ActiviteType>>>

    /**
     * Fetches the activity fee categories with no parameters. Unlike the neighbouring activity
     * paths, this one has no "activity" segment after communityActivity.
     */
    @GET("communityActivity/feeType")
    fun getCommunityActivitefeeType(): Observable<BaseVO<List<ActivitefeeType>>>

    /**
     * 获取活动地址
     */
    @GET("communityActivity/activity/get/region")
    fun getCommunityregion(): Observable<BaseVO<List<String>>>

    /**
     * 新增活动（前端）
     */
    @POST("communityActivity/activity/add")
    fun postCommunityActivity(@Body reqCommunityActivityVO: CommunityActivityReqVO): Observable<BaseVO<String>>


    /**
    分页查询
     */
    @GET("communityActivity/activity/get/page/map")
    fun getCommunityActviteListMap(@Query("keyWord") keyWord:String?,
                                   @Query("region") region:String?,
                                   @Query("typeId") typeId:String?,
                                   @Query("userId") userId:String?,
                                   @Query("page") page:Int,
                                   @Query("size") size:Int):Observable<BaseVO<SearchActiviteObjectVo>>


    /**
     * Takes the same parameters as the map variant above but returns a bare list of
     * CommunityActivityVO instead of a SearchActiviteObjectVo. Any of keyWord, region, typeId or
     * userId that is null is dropped from the request, so passing all four as null asks for an
     * unfiltered page.
     */
    @GET("communityActivity/activity/get/page")
    fun getCommunityActviteList(@Query("keyWord") keyWord:String?,
                                @Query("region") region:String?,
                                @Query("typeId") typeId:String?,
                                @Query("userId") userId:String?,
                                @Query("page") page:Int,
                                @Query("size") size:Int):Observable<BaseVO<List<CommunityActivityVO>>>

    /**
    活动详情（前端获取）
     */
    @GET("communityActivity/activity/get/one")
    fun getCommunityActivite(@Query("id") id:String):Observable<BaseVO<CommunityActivityVO>>

    /**
    取消活动
     */
    @GET("communityActivity/activity/cancel")
    fun cancleActivite(@Query("id") id:String):Observable<BaseVO<Any>>

    /**
    获取参加活动人数
     */
    @GET("communityActivity/register/count")
    fun getActiviteRegisterCount(@Query("activityId") activityId:String):Observable<BaseVO<Int>>


    /**
     * 获取参加活动人员列表
     */
    @GET("communityActivity/register/get")
    fun getActiviteRegisterList(@Query("activityId") activityId:String,@Query("page") page: Int,@Query("size") size: Int):Observable<BaseVO<List<UserBaseVO>>>

    /**
    动态评论列表
     */
    @GET("community/comment/get")
    fun getCommunityCommentList(@Query("infoId") infoId:String,
                        @Query("page") page:Int,
                        @Query("size") size:Int,
                        @Query("subPage") subPage:Int,
                        @Query("subSize") subSize:Int):Observable<BaseVO<CommentPVo>>

    /**
    动态评论回复列表
     */
    @GET("community/comment/detail")
    fun getCommentDetals(@Query("id") id:String,
                         @Query("subPage") subPage:Int,
                         @Query("subSize") subSize:Int):Observable<BaseVO<CommunityCommentVO>>


    /**
    删除动态评论
     */
    @GET("community/comment/delete")
    fun deleteCommunityComment( @Query("id") id:String):Observable<BaseVO<Any>>

    /**
    点赞动态评论
     */
    @GET("community/comment/like")
    fun likeCommunityComment(@Query("id") id:String):Observable<BaseVO<Any>>

    /**
    添加评论
     */
    @POST("community/comment/add")
    fun postCommunityComment(@Body reqCommentVo: ReqCommentVo):Observable<BaseVO<Any>>

    /**
    修改俱乐部
     */
    @POST("communityClub/club/set")
    fun postClubUpdata(@Body communityClubReqVO: CommunityClubReqVO): Observable<BaseVO<Any>>

    /**
    查询动态搜索列表
     */
    @GET("dynamic/community/searchList")
    fun getSearchCommunityList(@Query("keyWord") keyWord:String,@Query("page") page:Int,@Query("size") size: Int):Observable<BaseVO<SearchCommunityObjectVo>>

    /**
    动态专题列表
     */
    @GET("community/special/get/list")
    fun getSpecialList(@Query("page") page: Int,
                                @Query("size") size:Int):Observable<BaseVO<List<CommunitySpecialVO>>>

    /**
    专题详情
     */
    @GET("community/special/get/detail")
    fun getSpecialDetail(@Query("specialId") specialId:String):Observable<BaseVO<CommunitySpecialVO>>

    /**
    专题的动态列表
     */
    @GET("community/special/article/page")
    fun getCommunityDetail(@Query("specialId") specialId: String,
                           @Query("page") page:Int,
                           @Query("size") size: Int):Observable<BaseVO<SpecialDetailVO>>

    /**
    用户动态列表
     */
    @GET("dynamic/community/getList/userInfo")
    fun getUserDynamic (@QueryMap map: Map<String,String>):Observable<BaseVO<List<CommunityObjectVo>>>

    /**
    发布动态
     */
    @POST("dynamic/community/article/add")
    fun postActicel(@Body communityArticleVO: CommunityArticleVO):Observable<BaseVO<Any>>

    /**
    动态详情
     */
    @GET("dynamic/community/article/getDetail")
    fun getCommunityArticleDetail(@Query("id")id: String):Observable<BaseVO<CommunityVo>>

    /**
     * Fetches the feed labels with no parameters, while getCommunityList below needs a non-null
     * labelId.
     */
    @GET("dynamic/community/label")
    fun getCommunityLabel():Observable<BaseVO<List<CommunityLabelVO>>>

    /**
     * labelId is a non-null String, so it is always sent. Only page and size vary between calls
     * for the same label.
     */
    @GET("dynamic/community/getList")
    fun getCommunityList(@Query("labelId") labelId: String,@Query("page") page:Int,@Query("size") size: Int):Observable<BaseVO<List<CommunityObjectVo>>>

    /**
     * The Kotlin parameter tagType goes out under the key "type". When tagType or keyWord is null
     * it is left out of the query.
     */
    @GET("dynamic/community/tag/getList")
    fun getCommunityTagList(@Query("page")page: Int,@Query("size") size: Int,@Query("type")tagType:Int?,@Query("keyWord")keyWord:String?):Observable<BaseVO<List<CommunityTagVO>>>

    /**
     * The Kotlin names differ from the query keys: tapId is sent as "tagId" and tag as "type".
     * keyWord is the only optional filter here.
     */
    @GET("dynamic/community/tag/getInfoList")
    fun getCommunityTagInfoList(@Query("keyWord")keyWord: String?, @Query("tagId")tapId: String, @Query("type")tag:Int,
                                @Query("page")page:Int, @Query("size")size:Int):Observable<BaseVO<List<CommunityObjectVo>>>

    @GET("dynamic/community/tag/info")
    fun getTagInfo(@Query("id")tagId: String):Observable<BaseVO<CommunityTagVO>>

    /**
     * keyword is non-null here, so a search term is always sent, unlike the optional keyWord of
     * the club and activity searches. The page comes wrapped in SearchUserVo rather than a bare
     * list.
     */
    @GET("user/search/page")
    fun getSearchUser(@Query("keyWord")keyword: String,
                      @Query("page")page: Int,
                      @Query("size")size: Int):Observable<BaseVO<SearchUserVo>>
    //获取用户的实名认证信息
    @GET("user/realNameAuth/get")
    fun getUserRealNameAuth():Observable<BaseVO<RealNameAuthVO>>

    /**
     * 提交或修改用户实名认证(前端)
     */
    @POST("user/realNameAuth/check")
    fun postUserRealNameAuth(@Body realNameAuthVO: RealNameAuthVO):Observable<BaseVO<Any>>

    /**
     * Takes no parameters and returns the hot-search entries as a plain list.
     */
    @GET("dynamic/community/hotSearch/get")
    fun getHotSearch():Observable<BaseVO<List<CommunityHotSearchVO>>>

    /**
     * searchType goes out under "type", the same key that getCommunityTagList uses for its tag
     * type. All four parameters are required.
     */
    @GET("dynamic/community/tag/search")
    fun getTagSearch(@Query("keyWord")keyWord:String,
                     @Query("page")page:Int,
                     @Query("size")size: Int,
                     @Query("type")searchType:Int):Observable<BaseVO<SearchTagVo>>
}
