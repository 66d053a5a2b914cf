/*
 * Declares the Retrofit service for the wormhole, challenge camp, channel, article comment and
 * study-target check-in endpoints. Retrofit builds the implementation from the annotations: each
 * method becomes one GET or POST whose arguments travel as query parameters, query maps, a form
 * field or a converted request body. Every method except the last returns an RxJava Observable of
 * BaseApi, so callers subscribe and read the typed payload from the wrapper. The last method is a
 * suspend function returning BaseApi directly, so it has to be called from a coroutine. Paths
 * starting with "/" resolve against the host root of the base URL, while the others are appended
 * to the base URL's path.
 */
package com.zenletia.galtabex.hole

import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.challenge.ActivityUserInfo
import com.zenletia.galtabex.challenge.activitydata.SignRepository
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import com.zenletia.galtabex.common.tomato.AddTomatoBody
import com.zenletia.galtabex.daysign.bean.DaySignInfoEntity
import com.zenletia.galtabex.daysign.bean.DaySignListBean
import com.zenletia.galtabex.daysign.bean.DaySignListEntity
import com.zenletia.galtabex.daysign.bean.DaySignMonthEntity
import com.zenletia.galtabex.daysign.channel.ChannelInfoEntity
import com.zenletia.galtabex.daysign.channel.ChannelList
import com.zenletia.galtabex.hole.entity.FlagInfo
import com.zenletia.galtabex.hole.entity.HoleDefaultInfoEntity
import com.zenletia.galtabex.hole.entity.HoleRecommendEntity
import com.zenletia.galtabex.hole.entity.StudyUtilEntity
import com.zenletia.galtabex.hole.entity.WormHoleIndexEntity
import com.zenletia.galtabex.hole.flag.gift.DrawGiftBean
import com.zenletia.galtabex.hole.flag.gift.DrawGiftIdBean
import com.zenletia.galtabex.hole.flag.gift.FlagGiftBean
import com.zenletia.galtabex.hole.signin.SignInSuccessEntity
import com.zenletia.galtabex.hole.signin.SignInTagBody
import com.zenletia.galtabex.hole.signin.SignInTagEntity
import com.zenletia.galtabex.hole.star.ChallengeItemEntity
import com.zenletia.galtabex.hole.star.ChallengeRemindEntity
import com.zenletia.galtabex.hole.star.FollowStarEntity
import com.zenletia.galtabex.webview.article.ArticleDeleteParams
import com.zenletia.galtabex.webview.article.ArticleEntity
import com.zenletia.galtabex.webview.article.ArticleVote
import com.zenletia.galtabex.webview.article.comment.ArticleCommentEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The interface holds no state, so calls are independent of each other and may be made in any
 * order.
 */
interface HoleApi {

    /**
     * 获取虫洞首页数据
     */
    @GET("api/wormhole/r/index")
    fun getWormholeIndex(): Observable<BaseApi<WormHoleIndexEntity>>

    /**
     * 获取flag的列表信息
     */
    @GET("api/wormhole/r/list")
    fun getWormholeList(
        @QueryMap params: Map<String, String>
    ): Observable<BaseApi<CommonListEntity<HoleRecommendEntity>>>

    /**
     * 获取我的奖品列表
     * @param status 奖品的类型
     */
    @GET("api/wormhole/r/myPrize")
    fun getMyPrize(
        @Query("status") status: Int
    ): Observable<BaseApi<CommonListEntity<FlagGiftBean>>>

    /**
     * 查看 flag 领取奖品信息
     * @param id flag领取的产生的id
     */
    @GET("api/wormhole/r/view")
    fun getWormholeView(
        @Query("id") id: String
    ): Observable<BaseApi<DrawGiftBean>>

    /**
     * 提交奖品信息
     * @param body 请求的参数
     */
    @POST("api/wormhole/w/addAddress")
    fun addWormholeAddress(
        @Body body: DrawGiftIdBean
    ): Observable<BaseApi<DrawGiftBean>>

    /**
     * 用户领取奖品
     */
    @POST("api/wormhole/w/draw")
    fun drawPrize(
        @Body body: DrawGiftIdBean
    ): (Observable<BaseApi<DrawGiftBean>>)

    /**
     * flag 签到
     */
    @POST("api/wormhole/w/checkin")
    fun checkInWormhole(): Observable<BaseApi<FlagInfo>>

    /**
     * 获取关注的星球信息
     */
    @GET("api/content/follow/r/list")
    fun getFollowStars(
        @Query("msgId") msgId: Long
    ): Observable<BaseApi<FollowStarEntity>>

    //挑战营详情 会员类型
    @GET("api/challenge/r/myInfo")
    fun getChallengeUserInfo(@Query("activityId") activityId: String?): Observable<BaseApi<ActivityUserInfo>>

    // 点踩点赞
    @POST("api/challenge/w/content/vote")
    fun voteChallengeContent(
        @Body params: SignRepository.ActivityLikeGoodParams
    ): Observable<BaseApi<String>>

    //打卡类型获取接口
    @GET("api/challenge/r/getTagList")
    fun getChallengeTagList(
        @Query("activityId") activityId: String,
        @Query("filterIds") filterIds: String
    ):
            Observable<BaseApi<CommonListEntity<SignInTagEntity>>>

    //上报打卡数据
    @POST("api/challenge/w/content/log")
    fun logChallengeContent(@Body body: SignInTagBody): Observable<BaseApi<SignInSuccessEntity>>

    /**
     * Takes no parameters and returns the same list payload type as getChannelList, so both
     * results can feed the same list display.
     */
    @GET("api/channel/r/recommend/list")
    fun getRecommendChannels(): Observable<BaseApi<CommonListEntity<StudyUtilEntity>>>

    /**
     * Each map entry is sent as one query parameter with its key and value unchanged; an empty map
     * sends the request with no query string.
     */
    @GET("api/channel/r/list")
    fun getChannelList(@QueryMap params: Map<String, String>): Observable<BaseApi<CommonListEntity<StudyUtilEntity>>>

    @GET("api/channel/r/detail")
    fun getChannelDetail(@Query("channelId") channelId: Int?): Observable<BaseApi<ChannelInfoEntity>>

    //关注频道
    @POST("api/channel/w/follow")
    fun followChannel(
        @Query("channelId") channelId: Int?,
        @Query("type") type: Int?
    ): Observable<BaseApi<String>>

    /**
     * The leading "/" makes this path resolve from the host root and not under the base URL's
     * path.
     */
    @GET("/api/content/r/articleVoteCollect")
    fun getArticleVoteCollect(@Query("articleId") articleId: String): Observable<BaseApi<ArticleEntity>>

    /**
     * Both arguments go into the URL query even though this is a POST, so the request has no body;
     * collectArticle has the same shape and differs only in path.
     */
    @POST("/api/content/w/collectVote")
    fun collectArticleVote(
        @Query("articleId") articleId: String,
        @Query("type") type: String
    ): Observable<BaseApi<String>>

    @POST("/api/content/w/collect")
    fun collectArticle(
        @Query("articleId") articleId: String,
        @Query("type") type: String
    ): Observable<BaseApi<String>>

    /**
     * Unlike the other channel lists, the payload is ChannelList and not CommonListEntity.
     */
    @GET("api/channel/r/detail/list")
    fun getChannelDetailList(@QueryMap params: Map<String, String>): Observable<BaseApi<ChannelList>>

    //获取我的评论列表 articleId: 咨询或者话题id
    @GET("/api/article/comment/my")
    fun getMyArticleComments(@Query("articleId") articleId: String): Observable<BaseApi<CommonListEntity<ArticleCommentEntity>>>

    //保存评论
    @POST("/api/article/comment/save")
    fun saveArticleComment(@Body params: ArticleDeleteParams): Observable<BaseApi<ArticleVote>>

    //改变点赞状态
    @POST("/api/article/comment/changeVote")
    fun changeArticleVote(@Body params: ArticleDeleteParams): Observable<BaseApi<ArticleVote>>

    //删除评论
    @POST("/api/article/comment/del")
    fun deleteArticleComment(@Body params: ArticleDeleteParams): Observable<BaseApi<String>>

    /**
     * 获取挑战营每日打卡日历列表
     */
    @GET("api/challenge/r/checkIn/month")
    fun getChallengeCheckInMonth(
        @Query("activityId") activityId: String?,
        @Query("month") month: String
    ): Observable<BaseApi<DaySignMonthEntity>>

    //加餐可领取番茄列表提醒
    @GET("api/challenge/r/remind")
    fun getChallengeRemind(): Observable<BaseApi<ChallengeRemindEntity>>

    //清除挑战营提醒
    @GET("api/challenge/r/clearRemind")
    fun clearChallengeRemind(): Observable<BaseApi<String>>

    @FormUrlEncoded
    @POST("api/studyTarget/w/save")
    fun saveStudyTarget(@Field("studyTarget") studyTarget: String): Observable<BaseApi<String>>

    /**
     * Takes no parameters, so the list is whatever the server returns for the current session.
     */
    @GET("api/challenge/r/my")
    fun getMyChallenges(): Observable<BaseApi<CommonListEntity<ChallengeItemEntity>>>

    /**
     * Returns the same item type, DaySignListBean, as getCheckInUserRecord, so both lists can
     * share row handling.
     */
    @GET("api/challenge/r/myLog/list")
    fun getChallengeLogList(
        @QueryMap params: Map<String, String>,
    ): Observable<BaseApi<CommonListEntity<DaySignListBean>>>

    /**
     * Every map entry becomes a query parameter; the map decides which check-in record is looked
     * up.
     */
    @GET("api/studyTarget/checkIn/r/info")
    fun getStudyCheckInInfo(
        @QueryMap params: Map<String, String>,
    ): Observable<BaseApi<DaySignInfoEntity>>

    /**
     * Both integers are sent as query parameters on a POST that has no body.
     */
    @POST("api/studyTarget/checkIn/w/vote")
    fun voteStudyCheckIn(
        @Query("studyId") studyId: Int,
        @Query("type") type: Int,
    ): Observable<BaseApi<String>>

    /**
     * The converter serializes the body object, and the leading "/" resolves the path from the
     * host root.
     */
    @POST("/api/user/task/detail/addTomato")
    fun addTomato(
        @Body addTomatoBody: AddTomatoBody,
    ): Observable<BaseApi<String>>

    /**
     * Takes no parameters and returns the default check-in info as HoleDefaultInfoEntity.
     */
    @GET("api/studyTarget/checkIn/r/get")
    fun getStudyCheckIn(
    ): Observable<BaseApi<HoleDefaultInfoEntity>>

    /**
     * Paging and filter keys come entirely from the caller's map.
     */
    @GET("api/studyTarget/checkIn/r/userRecord")
    fun getCheckInUserRecord(
        @QueryMap params: Map<String, String>,
    ): Observable<BaseApi<CommonListEntity<DaySignListBean>>>


    /**
     * The month string is sent unchanged, so the caller has to pass it in the format the server
     * expects.
     */
    @GET("api/studyTarget/checkIn/r/month")
    fun getCheckInMonth(
        @Query("month") month: String
    ): Observable<BaseApi<DaySignMonthEntity>>

    /**
     * The check-in text goes into the URL query and not into a body, so it is URL-encoded and
     * longer text makes the URL longer.
     */
    @POST("api/studyTarget/checkIn/w/save")
    fun saveStudyCheckIn(@Query("content") content: String): Observable<BaseApi<String>>

    /**
     * A POST with no arguments whose payload is a plain string-to-string map, not a typed entity.
     */
    @POST("api/studyTarget/r/getSharePic")
    fun getSharePic(): Observable<BaseApi<Map<String, String>>>

    /**
     * Returns DaySignListEntity directly, not wrapped in CommonListEntity like the other check-in
     * lists.
     */
    @GET("api/studyTarget/checkIn/r/checkInHistory")
    fun getCheckInHistory(@QueryMap params: Map<String, String>): Observable<BaseApi<DaySignListEntity>>

    /**
     * Refreshes the user's lesson exchanges and expiries (courses still valid and expired).
     */
    @GET("api/wormhole/r/lessonExchangeAndExpires")
    suspend fun requestLessonExchangeAndExpires(): BaseApi<Any>

}
