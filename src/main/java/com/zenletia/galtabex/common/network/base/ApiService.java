/*
 * Declares the app's HTTP endpoints as Retrofit service interfaces. Each method becomes a request
 * once its interface is passed to Retrofit.create. The outer interface covers courses, timetables,
 * practice, stage tests, orders, addresses, income, medals and user data. The nested interfaces
 * group payment, home tabs, account login and registration, the two VestApi checks and course
 * booking. Most methods return an RxJava 2 Observable or Single wrapping BaseApi around the
 * payload type, so the Retrofit instance needs an RxJava 2 call adapter and a converter for those
 * types. A few methods return a Retrofit Call, a raw Response or a Completable instead.
 */
package com.zenletia.galtabex.common.network.base;

import com.google.gson.JsonObject;
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity;
import com.zenletia.galtabex.account.adress.ExpressGroupEntity;
import com.zenletia.galtabex.account.adress.manager.GoodsAddressListEntity;
import com.zenletia.galtabex.account.model.bean.Message;
import com.zenletia.galtabex.account.model.bean.Register;
import com.zenletia.galtabex.account.model.bean.Upgrade;
import com.zenletia.galtabex.account.model.bean.User;
import com.zenletia.galtabex.account.model.bean.UserAllInfo;
import com.zenletia.galtabex.account.notice.NoticeEntity;
import com.zenletia.galtabex.account.notice.UnreadCountEntity;
import com.zenletia.galtabex.accountSetting.AccountSettingResultData;
import com.zenletia.galtabex.assembleOrder.bean.AssembleOrder;
import com.zenletia.galtabex.common.model.bean.AdBean;
import com.zenletia.galtabex.common.model.bean.AddressEntity;
import com.zenletia.galtabex.common.model.bean.ShareSloganMapping;
import com.zenletia.galtabex.common.network.base.bean.BaseApi;
import com.zenletia.galtabex.account.coupon.CouponEntity;
import com.zenletia.galtabex.course.ui.PlusCourseUpgradeEntity;
import com.zenletia.galtabex.course.ui.PrivateServerLessonEntity;
import com.zenletia.galtabex.dataPacket.packet.cache.bean.DataPacketBean;
import com.zenletia.galtabex.dataPacket.packet.cache.bean.Material;
import com.zenletia.galtabex.express.bean.LessonDetailExpress;
import com.zenletia.galtabex.feedback.model.bean.UploadBean;
import com.zenletia.galtabex.calendar.daycreate.MonthLessonEntity;
import com.zenletia.galtabex.home.HomeTab;
import com.zenletia.galtabex.home.InstallTip;
import com.zenletia.galtabex.home.TabHeader;
import com.zenletia.galtabex.income.home.repository.IncomeDetail;
import com.zenletia.galtabex.income.home.repository.IncomeRecord;
import com.zenletia.galtabex.income.home.repository.Income;
import com.zenletia.galtabex.income.withdraw.model.WithdrawConfig;
import com.zenletia.galtabex.income.withdraw.model.WithdrawRecord;
import com.zenletia.galtabex.lesson.afterClass.model.AfterClassShareResult;
import com.zenletia.galtabex.lesson.afterClass.model.CalendarTaskItem;
import com.zenletia.galtabex.lesson.afterClass.model.CourseDailyTaskActivity;
import com.zenletia.galtabex.lesson.afterClass.model.Exe;
import com.zenletia.galtabex.lesson.afterClass.model.RecommendDailyTask;
import com.zenletia.galtabex.lesson.afterClass.model.TaskPunch;
import com.zenletia.galtabex.lesson.download.model.DownloadGroupBean;
import com.zenletia.galtabex.lesson.download.model.LearnedLesson;
import com.zenletia.galtabex.lesson.download.model.LessonCacheDownload;
import com.zenletia.galtabex.lesson.download.model.PersonalDownloadGroupBean;
import com.zenletia.galtabex.lesson.evaluate.CommentListEntity;
import com.zenletia.galtabex.lesson.exam.bean.BatchQuestionSaveRequest;
import com.zenletia.galtabex.lesson.exam.bean.ExamApplyResponseBean;
import com.zenletia.galtabex.lesson.exam.bean.ExamBeginResponse;
import com.zenletia.galtabex.lesson.exam.bean.ExamInfo;
import com.zenletia.galtabex.lesson.exam.bean.ExamQuestionGroup;
import com.zenletia.galtabex.lesson.exam.bean.ExamResultResponse;
import com.zenletia.galtabex.lesson.exam.bean.QuestionSaveRequest;
import com.zenletia.galtabex.lesson.lessondetail.bean.SortTypeList;
import com.zenletia.galtabex.lesson.lessondetail.model.bean.CashBackBehaveBean;
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course;
import com.zenletia.galtabex.lesson.lessondetail.model.bean.FreeLessonEntity;
import com.zenletia.galtabex.lesson.lessondetail.model.bean.LessonComment;
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SaleCourseEntity;
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SubscribeMessage;
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Teacher;
import com.zenletia.galtabex.lesson.lessondetail.model.bean.pay.PayCheckEntity;
import com.zenletia.galtabex.lesson.order.ConfirmOrderExtra;
import com.zenletia.galtabex.lesson.order.CreateOrder;
import com.zenletia.galtabex.lesson.order.CreateOrderResults;
import com.zenletia.galtabex.lesson.order.OrderInfo;
import com.zenletia.galtabex.lesson.practice.model.AskEnableEntity;
import com.zenletia.galtabex.lesson.practice.model.AskUrlEntity;
import com.zenletia.galtabex.lesson.practice.model.DeleteWordBody;
import com.zenletia.galtabex.lesson.practice.model.PracticeAnswerCommitBean;
import com.zenletia.galtabex.lesson.practice.model.PracticeQuestion;
import com.zenletia.galtabex.lesson.practice.model.PracticeResultRateBean;
import com.zenletia.galtabex.lesson.practice.model.PracticeWordQuestionList;
import com.zenletia.galtabex.lesson.practice.model.SpacialWordStatistics;
import com.zenletia.galtabex.lesson.practice.model.WordInfo;
import com.zenletia.galtabex.lesson.practice.model.WrongWordItem;
import com.zenletia.galtabex.lesson.purchased.SingleLessonEntity;
import com.zenletia.galtabex.lesson.purchased.bean.ExamApplyBean;
import com.zenletia.galtabex.lesson.purchased.bean.LessonInfoEntity;
import com.zenletia.galtabex.lesson.purchased.bean.OncePushBody;
import com.zenletia.galtabex.lesson.purchased.bean.PersonalServiceDataList;
import com.zenletia.galtabex.lesson.purchased.bean.PlayBackEntity;
import com.zenletia.galtabex.lesson.purchased.bean.PrizeList;
import com.zenletia.galtabex.lesson.purchased.bean.PurchasedEntity;
import com.zenletia.galtabex.lesson.purchased.model.AfterClassWechatQRCodeBean;
import com.zenletia.galtabex.lesson.purchased.model.CourseTaskReports;
import com.zenletia.galtabex.lesson.afterClass.KcListenSystemEntity;
import com.zenletia.galtabex.main.mycourse.todaylesson.bean.DayLesson;
import com.zenletia.galtabex.mall.model.HomeCourseListEntity;
import com.zenletia.galtabex.mall.model.MixBase;
import com.zenletia.galtabex.mall.related.KcRelatedEntity;
import com.zenletia.galtabex.medal.MedalDetailEntity;
import com.zenletia.galtabex.medal.MedalListEntity;
import com.zenletia.galtabex.medal.MedalRepository;
import com.zenletia.galtabex.order.bean.OrderItem;
import com.zenletia.galtabex.order.bean.RefundData;
import com.zenletia.galtabex.order.bean.SwitchOrderStatus;
import com.zenletia.galtabex.payment.model.Instalment;
import com.zenletia.galtabex.payment.model.OrderExtra;
import com.zenletia.galtabex.payment.model.PayInfo;
import com.zenletia.galtabex.payment.model.PayRequestParams;
import com.zenletia.galtabex.play.onlineplay.model.bean.CheckLiveType;
import com.zenletia.galtabex.play.onlineplay.model.bean.LessonDetailResponse;
import com.zenletia.galtabex.play.onlineplay.model.bean.LivePlayUrl;
import com.zenletia.galtabex.profile.bean.HeadInfo;
import com.zenletia.galtabex.profile.model.UserEntity;
import com.zenletia.galtabex.spread.bean.SpreadItem;
import com.zenletia.galtabex.usercenter.bean.LessonCalendarEntity;
import com.zenletia.galtabex.usercenter.bean.SMSNotifyEntity;
import com.zenletia.galtabex.usercenter.bean.UserCenterEntity;
import com.zenletia.galtabex.usercenter.bean.UserExtendEntity;

import io.reactivex.Single;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    String FEEDBACK_URL = "/api/user/feedback";

    /**
     * 获取已开始的课程
     */
    @GET("teaching-course/app/mycourse/start/courses")
    Observable<BaseApi<List<Course>>> getStartCourses();

    /**
     * 私教课列表
     */
    @GET("api/person/lesson/list")
    Observable<BaseApi<CommonListEntity<PrivateServerLessonEntity>>> getPersonLessonList(@Query("courseId") String courseId);

    /**
     * 按分组获取课程列表
     */
    @GET("/api/mcore/course/r/listByGroup")
    Observable<BaseApi<CommonListEntity<com.zenletia.galtabex.mall.model.Course>>> getCourseListByGroup(@Query("groupId") int groupId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 现金红包限制条件接口
     */
    @GET("/api/msupport/activity/r/getByCourse")
    Observable<BaseApi<CashBackBehaveBean>> getCashBackBehavior(@Query("courseId") String courseId);

    /**
     * 小程序参数
     */
    @GET("/teaching-course/app/miniProgram/params")
    Observable<BaseApi<KcListenSystemEntity>> getMiniProgramParams(@QueryMap Map<String, String> aMap);

    /**
     * 课时小程序参数
     */
    @GET("/teaching-course/app/miniProgram/lesson/params")
    Observable<BaseApi<KcListenSystemEntity>> getMiniProgramLessonParams(@QueryMap Map<String, String> aMap);

    /**
     * 直播状态
     *
     * @param lessonId 课时ID
     * @return 直播状态
     */
    @GET("/teaching-live/app/lesson/checkLiveType")
    Observable<BaseApi<CheckLiveType>> checkLiveType(@Query("lessonId") String lessonId);

    /**
     * 课程评价列表
     */
    @GET("api/comment/list")
    Observable<BaseApi<CommentListEntity<LessonComment>>> getCommentList(@QueryMap Map<String, String> map);

    /**
     * 获取聚合课程列表
     */
    @GET("/api/course/r/mixtureList")
    Observable<BaseApi<MixBase<com.zenletia.galtabex.mall.model.Course>>> getMixtureList(@QueryMap Map<String, String> map);

    /**
     * 短信提醒设置详情
     */
    @GET("/teaching-extension/app/ucenter/detail")
    Observable<BaseApi<SMSNotifyEntity>> getSmsNotifyDetail();

    /**
     * 开关短信提醒
     */
    @POST("/teaching-extension/app/smsNotify/switch")
    Observable<BaseApi<String>> switchSmsNotify(@Body Map<String, String> map);

    /**
     * 我的课程 添加评论
     */
    @GET("api/comment/add")
    Observable<BaseApi<String>> addComment(@Query("lessonId") String lessonId, @Query("content") String content);

    /**
     * 直播时间表
     */
    @GET("/teaching-course/app/mycourse/timetable/live")
    Observable<BaseApi<ArrayList<PurchasedEntity>>> getLiveTimetable(@QueryMap Map<String, String> map);

    /**
     * 我的课程时间表 课程表(包括直播) 联网
     */
    @GET("/teaching-course/app/mycourse/timetable/schedule")
    Observable<BaseApi<ArrayList<PlayBackEntity>>> getLessonSchedule(@QueryMap Map<String, String> map);

    /**
     * 我的课程时间表 过往回放 联网
     */
    @GET("/teaching-course/app/mycourse/timetable/playback")
    Observable<BaseApi<ArrayList<PlayBackEntity>>> getPlaybackList(@QueryMap Map<String, String> map);

    /**
     * 我的课程时间表 单个课时信息
     */
    @GET("/teaching-course/app/mycourse/timetable/lesson")
    Observable<BaseApi<PurchasedEntity>> getTimetableLesson(@Query("lessonId") String lessonId, @Query("courseId") String courseId);

    /**
     * 我的课程时间表 课程表(包括直播) 联网
     */
    @GET("/teaching-course/app/mycourse/timetable/schedule/all")
    Observable<BaseApi<ArrayList<PurchasedEntity>>> getAllScheduleList(@QueryMap Map<String, String> map);

    /**
     * 我的课程时间表 课程表(包括点播) 联网
     */
    @GET("/teaching-course/app/mycourse/timetable/playback/all")
    Observable<BaseApi<ArrayList<PurchasedEntity>>> getAllPlaybackList(@QueryMap Map<String, String> map);

    /**
     * 时间表 获取每日课和直播课的日历
     */
    @GET("/teaching-course/app/mycourse/calendar/sync")
    Observable<BaseApi<ArrayList<LessonCalendarEntity>>> syncCalendar();

    /**
     * 获取用户的中心的数据
     *
     * @return 用户聚合数据
     */
    @GET("api/user/r/new/center")
    Observable<BaseApi<UserCenterEntity>> getUserCenter(@Query("version") Integer version);

    /**
     * 获取用户的基本信息
     *
     * @return 用户基本信息
     */
    @GET("api/user/getAllInfo")
    Observable<BaseApi<UserAllInfo>> getUserAllInfo();

    /**
     * 获取分享标语
     */
    @GET("/api/course/getShareSlogan")
    Observable<BaseApi<CommonListEntity<ShareSloganMapping>>> getShareSlogans();

    /**
     * 课程SA统计 分享时加1
     */
    @GET("/api/msupport/course/r/upSAForShare")
    Observable<BaseApi<Message>> upShareSA(@Query("courseId") String courseId, @Query("shareChannel") String channel);

    /**
     * 获取每日任务
     */
    @GET("teaching-course/app/course/task/daily/work")
    Observable<BaseApi<CalendarTaskItem>> getDailyWork(@Query("courseId") String courseId);

    /**
     * 获取用户扩展信息
     */
    @GET("api/user/r/new/getExtend")
    Observable<BaseApi<UserExtendEntity>> getUserExtend();

    /**
     * 学习记录查询
     */
    @GET("/teaching-course/app/course/{courseId}/record/list")
    Observable<BaseApi<ArrayList<LearnedLesson>>> getCourseRecordList(@Path("courseId") String courseId);

    /**
     * 课中课后模式，作业详情
     */
    @GET("/teaching-course/app/lesson/task/detail")
    Observable<BaseApi<Exe>> getLessonTaskDetail(@Query("lessonId") String lessonId);

    /**
     * 课前课中课后模式，每日一练列表
     */
    @GET("/teaching-course/app/course/lesson/practice/list")
    Observable<BaseApi<Exe>> getLessonPracticeList(@QueryMap Map<String, String> map);

    /**
     * 课前课中课后模式，每日完成每日一练
     */
    @POST("teaching-course/app/course/task/practice/done")
    Observable<BaseApi<Map<String, String>>> submitPracticeDone(@Body Map<String, String> praticeIds);

    /**
     * 每日一练结果查询
     */
    @GET("/teaching-course/app/course/lesson/practice/result")
    Observable<BaseApi<PracticeResultRateBean>> getPracticeResult(@QueryMap Map<String, String> map);

    /**
     * 获取推荐任务列表
     */
    @GET("/teaching-course/app/course/task/daily/recommendations")
    Observable<BaseApi<RecommendDailyTask>> getDailyRecommendations(@Query("courseId") String courseId);

    /**
     * 获取课后任务活动汇总
     */
    @GET("teaching-course/app/course/activity/list")
    Observable<BaseApi<ArrayList<CourseDailyTaskActivity>>> getActivityList(@Query("courseId") String courseId);

    /**
     * 打卡
     */
    @POST("teaching-course/app/course/task/punch")
    Observable<BaseApi<AfterClassShareResult>> punchCourseTask(@Body TaskPunch afterClass);

    /**
     * 获取每日课程
     */
    @GET("/teaching-course/app/dailylesson")
    Observable<BaseApi<ArrayList<DayLesson>>> getDailyLessons();

    /**
     * 检查用户是否可以提问、提问卡片
     */
    @GET("/teaching-plus/app/question/course/open")
    Observable<BaseApi<AskEnableEntity>> checkAskEnabled(@QueryMap Map<String, String> map);

    /**
     * 获取提问链接
     */
    @GET("/teaching-plus/app/question/course/limit")
    Observable<BaseApi<AskUrlEntity>> getAskUrl(@QueryMap Map<String, String> map);

    /**
     * 回收站-加入回收站
     */
    @GET("/teaching-course/app/mycourse/recycled/add")
    Observable<BaseApi<String>> addRecycledCourse(@Query("courseId") String courseId, @Query("orderNo") String orderNo);

    /**
     * 回收站-移出回收站
     */
    @GET("/teaching-course/app/mycourse/recycled/cancel")
    Observable<BaseApi<String>> cancelRecycledCourse(@Query("courseId") String courseId, @Query("orderNo") String orderNo);

    /**
     * 版本升级
     */
    @GET("/api/msupport/upgrade/newCheck")
    Observable<BaseApi<Upgrade>> getVersion();

    /**
     * 获取课程列表(我的课程)
     */
    @GET("/teaching-course/app/mycourse/get/courselist")
    Observable<BaseApi<CommonListEntity<Course>>> getCourseList(@QueryMap Map<String, String> map);

    /**
     * 获取课程详情(我的课程)
     */
    @GET("/teaching-course/app/mycourse/get/coursedetail")
    Observable<BaseApi<LessonInfoEntity>> getCourseDetail(@Query("courseId") String courseId);

    /**
     * 课程介绍
     */
    @GET("api/course/intro")
    Observable<BaseApi<SaleCourseEntity>> getCourseIntro(@QueryMap Map<String, String> map);

    /**
     * 实时直播url
     */
    @GET("/api/mycourse/getLiveUrl")
    Observable<BaseApi<LivePlayUrl>> getLiveUrl(@Query("lessonId") String lessonId);

    /**
     * 实时直播 试听播放
     */
    @GET("/api/course/lesson/audition/getLiveUrl")
    Observable<BaseApi<LivePlayUrl>> getAuditionLiveUrl(@Query("auditionId") int auditionId);

    /**
     * 直播点播 课时详情
     */
    @GET("/teaching-live/app/lesson/detail")
    Observable<BaseApi<LessonDetailResponse>> getLessonDetail(@Query("lessonId") String lessonId);

    //他人评价
    @GET("api/comment/listLessonComments")
    Observable<BaseApi<CommentListEntity<LessonComment>>> getLessonCommentList(@QueryMap Map<String, String> map);


    /**
     * 试听 直播状态
     *
     * @param auditionId 试听ID
     * @return 直播状态
     */
    @GET("api/course/lesson/audition/checkLiveType")
    Observable<BaseApi<CheckLiveType>> checkAuditionLiveType(@Query("auditionId") String auditionId);

    /**
     * 查询满赠，满减活动奖品
     */
    @GET("/teaching-course/app/course/award/list")
    Observable<BaseApi<PrizeList>> getAwardList(@Query("courseId") String courseId);

    /**
     * 按月显示我的课程时间表中每日一练/作业/其他课程形式
     */
    @GET("/teaching-course/app/calendar/dailylesson")
    Observable<BaseApi<ArrayList<MonthLessonEntity>>> getDailyLessonCalendar(@QueryMap Map<String, String> map);

    /**
     * 用户退款
     */
    @GET("/api/order/userRefund")
    Observable<BaseApi<Message>> refundByOrderNo(@Query("orderNo") String orderNo);

    /**
     * 查询物流列表
     */
    @GET("api/mcore/order/r/expressList")
    Observable<BaseApi<ExpressGroupEntity>> getExpressList(@Query("orderId") String orderId, @Query("goodsId") String goodsId);

    /**
     * 查询课程的物流地址
     */
    @GET("api/order/listMyAddress")
    Observable<BaseApi<ExpressGroupEntity>> getMyAddressList(@Query("courseId") String courseId);

    /**
     * 课程预购(阶梯课)
     */
    @GET("/api/course/plus/preBuy")
    Observable<BaseApi<PlusCourseUpgradeEntity>> getPlusPreBuy(@Query("goodsId") int goodsId);

    /**
     * 查询所有待填写物流地址
     */
    @GET("api/express/listAllMyAddress")
    Observable<BaseApi<ExpressGroupEntity>> getAllAddresses();

    /**
     * 填写物流地址
     */
    @POST("api/mcore/address/save")
    Observable<BaseApi<Message>> saveAddress(@QueryMap Map<String, String> map);

    /**
     * 删除物流地址
     */
    @FormUrlEncoded
    @POST("api/mcore/address/delete")
    Observable<BaseApi<Message>> deleteAddress(@Field("id") String id);

    /**
     * 查询待填写物流列表
     */
    @GET("api/mcore/order/r/getWaitModAddress")
    Observable<BaseApi<LessonDetailExpress>> getWaitModAddress(@Query("orderId") String orderId, @Query("goodsId") String goodsId);

    /**
     * 修改物流地址
     */
    @POST("api/mcore/order/w/modifyExpressInfo")
    Observable<BaseApi<Message>> modifyExpressInfo(@QueryMap Map<String, String> map);

    /**
     * 查询物流地址列表
     */
    @GET("api/mcore/address/list")
    Observable<BaseApi<GoodsAddressListEntity>> getAddressList();

    /**
     * 查询商品列表
     */
    @GET("/api/goods/r/list")
    Observable<BaseApi<CommonListEntity<KcRelatedEntity>>> getGoodsList(@QueryMap Map<String, String> map);

    /**
     * 获取确认订单信息
     */
    @POST("api/newOrder/r/getInfo")
    Observable<BaseApi<OrderInfo>> getConfirmOrderInfo(@Body ConfirmOrderExtra confirmOrderExtra);

    /**
     * 注册赠送优惠券列表
     */
    @GET("/api/coupon/regCouponList")
    Observable<BaseApi<CouponEntity>> getRegCouponList();

    /**
     * 创建订单
     */
    @POST("api/newOrder/w/create")
    Observable<BaseApi<CreateOrderResults>> createOrder(@Body CreateOrder createOrder);

    /**
     * 领取免费课程
     */
    @GET("api/order/buyFree")
    Observable<BaseApi<FreeLessonEntity>> buyFreeLesson(@QueryMap Map<String, String> map);

    /**
     * 查询老师信息
     */
    @GET("api/teacher/get")
    Observable<BaseApi<CommonListEntity<Teacher>>> getTeachers(@Query("teacherIds") String teacherIds);

    /**
     * 消息提醒列表
     */
    @GET("/api/remind/r/list")
    Observable<BaseApi<CommentListEntity<NoticeEntity>>> getRemindList(@QueryMap Map<String, String> map);

    /**
     * 消息提醒未读
     */
    @GET("/api/remind/r/unreadCount")
    Observable<BaseApi<UnreadCountEntity>> getUnreadCount(@Query("msgType") String msgType);

    /**
     * 提交练习答案
     *
     * @param answer 提交的答案
     */
    @POST("teaching-practice/app/practice/answer")
    Observable<BaseApi<Boolean>> commitPracticeAnswer(@Body PracticeAnswerCommitBean answer);

    /**
     * 提交单词练习答案
     *
     * @param answer 提交的答案
     */
    @POST("teaching-practice/app/special/word/practice/answer")
    Observable<BaseApi<Boolean>> commitWordPracticeAnswer(@Body PracticeAnswerCommitBean answer);

    /**
     * 获取练习题列表
     */
    @GET("teaching-practice/app/practice/list")
    Observable<BaseApi<ArrayList<PracticeQuestion>>> getPracticeList(@QueryMap Map<String, String> map);

    /**
     * 获取单词练习题列表
     */
    @GET("/teaching-practice/app/special/word/practice/list")
    Observable<BaseApi<PracticeWordQuestionList>> getWordPracticeList(@QueryMap Map<String, String> map);

    /**
     * 单词练习统计
     */
    @GET("/teaching-practice/app/special/word/practice/statistics")
    Observable<BaseApi<SpacialWordStatistics>> getWordPracticeStatistics(@QueryMap Map<String, String> map);

    /**
     * 单词错题本
     */
    @GET("/teaching-practice/app/special/word/practice/wrongbook")
    Observable<BaseApi<ArrayList<WrongWordItem>>> getWrongWordBook(@QueryMap Map<String, String> map);

    /**
     * 从单词错题本中移除
     */
    @POST("/teaching-practice/app/special/word/practice/wrongbook/remove")
    Observable<BaseApi<String>> removeWrongWords(@Body DeleteWordBody deleteWordBody);

    /**
     * 已掌握的单词列表
     */
    @GET("/teaching-practice/app/special/word/practice/grasp")
    Observable<BaseApi<CommonListEntity<WrongWordItem>>> getGraspedWords(@QueryMap Map<String, String> map);

    /**
     * 查询单词
     */
    @GET("/teaching-practice/app/word/query")
    Observable<BaseApi<WordInfo>> queryWord(@QueryMap Map<String, String> map);

    /**
     * 查询专属服务信息个人专属链接
     */
    @GET("/teaching-course/app/windowstrategy/personal")
    Observable<BaseApi<AfterClassWechatQRCodeBean>> getPersonalWindowStrategy(@QueryMap Map<String, String> map);

    /**
     * 查询专属服务信息公共专属链接
     */
    @GET("/teaching-course/app/windowstrategy/public")
    Observable<BaseApi<AfterClassWechatQRCodeBean>> getPublicWindowStrategy(@QueryMap Map<String, String> map);

    /**
     * 提交反馈意见
     */
    @POST(FEEDBACK_URL)
    Observable<BaseApi<Message>> postFeedback(@QueryMap Map<String, String> map);

    /**
     * 我的课程--资料列表
     */
    @GET("teaching-extension/app/mycourse/material/list")
    Observable<BaseApi<DataPacketBean>> getMaterialList(@QueryMap Map<String, String> map);

    /**
     * 课程下载--不分组的离线缓存列表
     */
    @GET("/teaching-extension/app/mycourse/offline/live/list/without/group")
    Observable<BaseApi<ArrayList<LessonCacheDownload>>> getOfflineLiveList(@QueryMap Map<String, String> map);

    /**
     * 同步课程缓存
     */
    @POST("teaching-extension/app/mycourse/offline/sync/lesson/cache")
    Observable<BaseApi<ArrayList<Integer>>> syncLessonCache(@Body RequestBody requestBody);

    /**
     * 获取子资料列表
     */
    @GET("teaching-extension/app/mycourse/material/sub/list")
    Observable<BaseApi<List<Material>>> getSubMaterialList(@QueryMap Map<String, String> map);

    /**
     * 课程下载--单个课时离线缓存
     */
    @GET("teaching-extension/app/mycourse/offline/live")
    Observable<BaseApi<SingleLessonEntity>> getOfflineLive(@Query("courseId") String courseId, @Query("lessonId") String lessonId);

    /**
     * 离线缓存--专属服务列表
     */
    @GET("/teaching-extension/app/mycourse/offline/assist/service")
    Observable<BaseApi<ArrayList<PersonalDownloadGroupBean>>> getOfflineAssistService(@QueryMap Map<String, String> map);

    /**
     * 上传文件
     */
    @Multipart
    @POST("api/storage/upload")
    Observable<BaseApi<UploadBean>> uploadFile(@QueryMap Map<String, String> map, @Part MultipartBody.Part file);

    /**
     * 获取头像列表
     */
    @GET("api/user/headImageList")
    Observable<BaseApi<HeadInfo>> getHeadImageList();

    /**
     * 获取离线课组数据
     */
    @GET("/teaching-extension/app/mycourse/offline/live/list")
    Observable<BaseApi<ArrayList<DownloadGroupBean>>> getOfflineLiveGroupList(@QueryMap Map<String, String> map);

    /**
     * 查询阶段测信息
     */
    @GET("/teaching-practice/app/stage-test/exam")
    Observable<BaseApi<ExamInfo>> getExamInfo(@Query("examId") String examId);

    /**
     * 报名阶段测
     */
    @POST("/teaching-practice/app/stage-test/apply")
    Observable<BaseApi<ExamApplyResponseBean>> applyExam(@Body ExamApplyBean examApplyBean);

    /**
     * 查询阶段测全部题目
     */
    @GET("/teaching-practice/app/stage-test/all/questions")
    Observable<BaseApi<ArrayList<ExamQuestionGroup>>> getExamAllQuestions(@QueryMap Map<String, String> map);

    /**
     * 开始阶段测试
     */
    @GET("/teaching-practice/app/stage-test/start")
    Observable<BaseApi<ExamBeginResponse>> startExam(@QueryMap Map<String, String> map);

    /**
     * 保存一题的答案
     */
    @POST("/teaching-practice/app/stage-test/answer/save")
    Observable<BaseApi<ExamBeginResponse>> saveExamAnswer(@Body QuestionSaveRequest requestBody);

    /**
     * 保存多题的答案
     */
    @POST("/teaching-practice/app/stage-test/answer/batchsave")
    Observable<BaseApi<ExamBeginResponse>> batchSaveExamAnswers(@Body BatchQuestionSaveRequest requestBody);

    /**
     * 获取阶段测定时器信息
     */
    @GET("/teaching-practice/app/stage-test/timing")
    Observable<BaseApi<ExamBeginResponse>> getExamTiming(@QueryMap Map<String, String> map);

    /**
     * 提交阶段测试答案
     */
    @GET("/teaching-practice/app/stage-test/answer/commit")
    Observable<BaseApi<ExamBeginResponse>> commitExamAnswer(@QueryMap Map<String, String> map);

    /**
     * 获取推广活动列表
     */
    @GET("/api/msupport/activity/r/list")
    Observable<BaseApi<CommonListEntity<SpreadItem>>> getSpreadActivityList(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    /**
     * 阶段测--查询阶段测考试结果
     */
    @GET("/teaching-practice/app/stage-test/grade/report/get")
    Observable<BaseApi<ExamResultResponse>> getExamReport(@QueryMap Map<String, String> map);

    /**
     * 阶段测--查询阶段测考试结果--解析信息
     */
    @GET("/teaching-practice/app/stage-test/all/analysis")
    Observable<BaseApi<ArrayList<ExamQuestionGroup>>> getStageTestAnalysis(@QueryMap Map<String, String> map);

    /**
     * 订单详情
     */
    @GET("api/mcore/order/r/detail")
    Observable<BaseApi<OrderItem>> getOrderDetail(@QueryMap Map<String, String> map);

    /**
     * 取消订单
     */
    @POST("api/mcore/order/w/cancel")
    Observable<BaseApi<SwitchOrderStatus>> cancelOrder(@Query("orderId") String orderId);

    /**
     * 获取申请退款信息
     */
    @GET("api/mcore/order/apply/refund")
    Observable<BaseApi<RefundData>> applyRefund(@Query("orderId") String orderId);

    /**
     * 申请退款
     */
    @POST("api/mcore/order/w/refund")
    Observable<BaseApi<SwitchOrderStatus>> refundOrder(@Query("orderId") String orderId, @Query("description") String description);

    /**
     * 请求任意URL
     */
    @GET
    Call<ResponseBody> getUrl(@Url String url);

    /**
     * 佩戴勋章
     */
    @POST("api/medal/w/wearing")
    Observable<BaseApi<String>> wearMedal(@Body MedalRepository.WearMedalParams params);

    /**
     * 添加用户信息
     */
    @POST("/api/user/info/add")
    io.reactivex.Completable addUserInfo(@Body UserEntity userEntity);

    /**
     * 添加用户信息(新)
     */
    @POST("/api/user/info/addNew")
    Observable<BaseApi<String>> addNewUserInfo(@QueryMap Map<String, String> map);

    /**
     * 更新头像
     */
    @POST("/api/user/info/addNew")
    Observable<BaseApi<String>> updateAvatar(@Query("avatarUrl") String photoKey);

    /**
     * 获取用户
     */
    @GET("/api/user/get")
    Observable<BaseApi<UserEntity>> getUser();

    /**
     * 课后任务状态数据接口
     */
    @GET("teaching-course/app/course/task/reports")
    Observable<BaseApi<CourseTaskReports>> getTaskReports(@Query("courseId") String courseId);

    /**
     * 直播目录树（新版）
     */
    @GET("api/course/lesson/listv2")
    Observable<BaseApi<List<SortTypeList>>> getSortTypeList(@Query("courseId") String courseId, @Query("needAuditionList") int needAuditionList);

    /**
     * 课程评价列表
     */
    @GET("api/comment/list")
    Observable<BaseApi<CommonListEntity<LessonComment>>> getLessonComments(@QueryMap Map<String, String> map);


    /**
     * 获取启动页广告配置信息
     */
    @GET("/api/promote/newStartUpAd")
    Observable<BaseApi<AdBean>> getStartUpAd();

    /**
     * 绑定微信
     */
    @GET("/api/muser/account/w/bindwechat")
    Observable<BaseApi<AccountSettingResultData>> bindWechat(@Query("verifyCode") String verificationCode, @Query("code") String code);

    /**
     * 解绑微信
     */
    @GET("/api/muser/account/w/unbindwechat")
    Observable<BaseApi<AccountSettingResultData>> unbindWechat();

    /**
     * 提现
     */
    @GET("/api/muser/account/w/withdraw")
    Single<Response<ResponseBody>> withdrawMoney(@Query("withdrawMoney") String withdrawMoney);

    /*
     *获取用户基本信息*/
    @GET("/api/user/info/get")
    Single<BaseApi<UserEntity>> getUserInfo();

    /**
     * 课程收益
     */
    @GET("/api/muser/income/r/get")
    Single<BaseApi<Income>> getIncome();

    /**
     * 收益详情
     */
    @GET("/api/muser/income/r/detail")
    Single<BaseApi<IncomeDetail>> getIncomeDetail(@Query("id") int id);

    /**
     * 课程收益-分销记录
     */
    @GET("/api/muser/income/r/records")
    Single<BaseApi<CommonListEntity<IncomeRecord>>> getIncomeRecords(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 提现相关配置
     */
    @GET("/api/muser/withdraw/r/config")
    Observable<BaseApi<WithdrawConfig>> getWithdrawConfig();

    /**
     * 获取提现列表
     */
    @GET("/api/muser/withdraw/r/records")
    Observable<BaseApi<CommonListEntity<WithdrawRecord>>> getWithdrawRecords();

    /**
     * 获取微信模版推送信息
     */
    @GET("/api/account/weixin/push/state")
    Observable<BaseApi<Integer>> getWeixinPushState();

    /**
     * 修改微信模版推送信息
     */
    @GET("/api/account/weixin/change/state")
    Observable<BaseApi<Integer>> changeWeixinState(@Query("state") int state);

    /**
     * 订阅消息推送
     */
    @POST("/teaching-course/app/subscribe-message/push")
    Observable<BaseApi<String>> pushSubscribeMessage(@Body OncePushBody oncePushBody);

    /**
     * 专属服务情况
     */
    @GET("/teaching-course/app/mycourse/assistservice/info")
    Observable<BaseApi<PersonalServiceDataList>> getCourseServiceInfo(@Query("courseId") String courseId);

    /**
     * 获取勋章列表
     */
    @GET("api/medal/r/list")
    Observable<BaseApi<MedalListEntity>> getMedalList();

    /**
     * 获取勋章详情
     */
    @GET("api/medal/r/get")
    Observable<BaseApi<MedalDetailEntity>> getMedal(@Query("medalId") String medalId);

    /**
     * 查询拼团列表
     */
    @GET("api/mcore/assemble/r/orderList")
    Observable<BaseApi<CommonListEntity<AssembleOrder>>> getAssembleOrderList(@QueryMap Map<String, String> map);

    /**
     * 检查地址版本
     */
    @GET("/api/order/addressVersion/check")
    Call<BaseApi<AddressEntity>> checkAddressVersion(@Query("version") int version);

    interface PayApi {
        /**
         * 获取支付方式
         */
        @GET("/api/newOrder/r/getPayTypeByApp")
        Observable<BaseApi<OrderExtra>> getPayTypes(@Query("orderId") String orderId,
                                           @Query("assembleActivityId") String assembleActivityId,
                                           @Query("assembleOrderId") String assembleOrderId,
                                           @Query("totalMoney") String totalMoney,
                                           @Query("goodsIds") String goodsIds);

        /**
         * 创建支付
         */
        @POST("/api/mcore/order/w/pay")
        Observable<BaseApi<PayInfo>> createPay(@Body PayRequestParams payRequestParams);

        /**
         * 获取支付结果
         */
        @GET("/api/mcore/order/r/getState")
        Observable<BaseApi<PayCheckEntity>> getPayState(@Query("orderId") String orderId);

        /*获取付款方式列表*/
        @GET("api/newOrder/r/getPayment")
        Observable<BaseApi<CommonListEntity<Instalment>>> getPaymentList(@QueryMap Map<String, String> map);
    }

    /**
     * Home-screen endpoints, created separately from ApiService. getResourceByTab and
     * getCourseListByTab both take the same wsType integer, so the header resources and the course
     * list for one tab are fetched with matching values. For the List<Integer> objectives
     * parameter, Retrofit repeats the query name once per element. With wsType 2, objectives [1,
     * 3], pageNum 1 and pageSize 20, the URL gets
     * ?wsType=2&objectives=1&objectives=3&pageNum=1&pageSize=20. An empty list adds no objectives
     * parameter at all. getTabs and getInstallTip take no arguments.
     */
    interface HomeApi {
        /**
         * 获取首页tab
         */
        @GET("/api/mcore/conf/r/getTabs")
        Observable<BaseApi<CommonListEntity<HomeTab>>> getTabs();
        /**
         * 获取tab资源位
         *
         * @param wsType tab类型
         */
        @GET("/api/mcore/businessResource/r/getByTab")
        Observable<BaseApi<TabHeader>> getResourceByTab(@Query("wsType") int wsType);

        /**
         * @param wsType     tab类型
         * @param objectives 课程类型
         * @param pageNum    int
         * @param pageSize   int
         */
        @GET("/api/mcore/course/r/listByTab")
        Observable<BaseApi<HomeCourseListEntity>> getCourseListByTab(@Query("wsType") int wsType,
                                                            @Query("objectives") List<Integer> objectives,
                                                            @Query("pageNum") int pageNum,
                                                            @Query("pageSize") int pageSize);

        /**
         * 安装提示
         */
        @GET("/api/other/installTip")
        Observable<BaseApi<InstallTip>> getInstallTip();
    }

    /**
     * 登录注册相关接口
     */
    interface AccountApi {
        /**
         * 注册
         *
         * @return 注册信息
         */
        @FormUrlEncoded
        @POST("/api/account/register")
        Observable<BaseApi<Register>> register(
                @Field("loginName") String loginName,
                @Field("passwordMd5") String passwordMd5,
                @Field("repeatPasswordMd5") String repeatPasswordMd5,
                @Field("verificationCode") String verificationCode,
                @Field("regFrom") String regFrom
        );

        /**
         * 验证码登陆
         *
         * @return 用户信息
         * @loginName 手机
         * @verifyCode 验证码
         * @loginFrom 渠道
         */
        @FormUrlEncoded
        @POST("/api/account/login?type=1")
        Observable<BaseApi<User>> login(
                @Field("loginName") String loginName,
                @Field("verifyCode") String verifyCode,
                @Field("loginFrom") String loginFrom
        );

        /**
         * 账号密码登陆
         *
         * @return 用户信息
         */
        @FormUrlEncoded
        @POST("/api/account/login?")
        Observable<BaseApi<User>> loginByPassword(
                @Field("loginName") String loginName,
                @Field("passwordMd5") String passwordMd5,
                @Field("loginFrom") String loginFrom
        );

        /**
         * 重置密码
         *
         * @return 用户信息
         */
        @FormUrlEncoded
        @POST("/api/account/resetPassword")
        Observable<BaseApi<User>> resetPassword(
                @Field("phone") String phone,
                @Field("code") String code,
                @Field("password") String password,
                @Field("repeatPassword") String repeatPassword
        );

        /**
         * 获取验证码
         */
        @GET("/api/account/getVerifyCode")
        Observable<BaseApi<Message>> getVerifyCode(@QueryMap Map<String, String> map);

    }

    /**
     * Nested interface created on its own with Retrofit.create. Both methods return
     * BaseApi<JsonObject>, so the payload stays an untyped Gson tree and callers must read each
     * field by name. Renaming a field on the server side therefore breaks callers at runtime, not
     * at compile time.
     */
    interface VestApi {

        /**
         * The primitive arguments are converted with their string form and sent as query
         * parameters. For example, engineAppDays 3, canceledDownloadTime 0 and clickedDownload
         * false produce ?engineAppDays=3&canceledDownloadTime=0&clickedDownload=false. Because the
         * parameters are primitives, none can be null, so all three are always present in the
         * request.
         */
        @GET("/api/mcore/vest/r/checkKcDownloadShow")
        Observable<BaseApi<JsonObject>> checkKcDownloadShow(@Query("engineAppDays") int engineAppDays, @Query("canceledDownloadTime") long canceledDownloadTime, @Query("clickedDownload") boolean clickedDownload);

        /**
         * Takes no parameters, so the request is just a GET to this root-relative path. Its
         * JsonObject payload has to be read field by field by the caller.
         */
        @GET("/api/mcore/vest/r/checkAcquirementIntegration")
        Observable<BaseApi<JsonObject>> checkAcquirementIntegration();

    }

    interface BookingApi {
        /**
         * 预约课程
         */
        @POST("api/course/booking")
        Observable<BaseApi<SubscribeMessage>> subscribeCourse(@QueryMap Map<String, String> commitJson);
    }
}
