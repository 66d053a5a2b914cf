/*
 * Declares the question-bank HTTP endpoints as a Retrofit service, with calls built from the
 * annotations on each method. Every method returns an RxJava Observable that emits the shared
 * ApiResponse envelope around a typed payload. Most calls identify the caller through the from and
 * examType query parameters. The three commit calls are form-encoded POSTs that send answers as a
 * body field but keep from and examType in the query string. Favorite add and cancel take a
 * free-form QueryMap, so the caller chooses every parameter name.
 */
package com.galtabex.library.qbank.network

import com.galtabex.library.qbank.bean.BankList
import com.galtabex.library.qbank.bean.BankMessage
import com.galtabex.library.qbank.bean.CollectQuestionBean
import com.galtabex.library.qbank.bean.Done
import com.galtabex.library.qbank.bean.ErrorQuestionBean
import com.galtabex.library.qbank.bean.ExamConfigBean
import com.galtabex.library.qbank.bean.KnowledgePointBean
import com.galtabex.library.qbank.bean.Question
import com.galtabex.library.qbank.bean.QuestionSourceBean
import com.galtabex.library.qbank.bean.Total
import com.galtabex.library.qbank.bean.User

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * 题库网络 服务
 *
 */
internal interface BankApi {

    /**
     * 考试类型列表
     */
    @GET("api/knowledge/examList")
    fun getExamList(@Query("from") from: String) : Observable<ApiResponse<ExamConfigBean>>

    /**
     * 知识点列表
     */
    @GET("api/knowledge/knowledgeList")
    fun getKnowledgeList(@Query("from") from: String,
                                 @Query("examType") examType: String,
                                 @Query("stime") stime: Long): Observable<ApiResponse<KnowledgePointBean>>

    /**
     * 按知识点、来源筛选的题目分类列表
     */
    @GET("api/knowledge/totalNumbers")
    fun getTotalNumbers(@Query("from") from: String,
                        @Query("examType") examType: String,
                        @Query("sourceAgeRange") sourceAgeRange: Int): Observable<ApiResponse<Total>>

    /**
     * 已做题目数据
     */
    @GET("api/qr/done")
    fun getDone(@Query("from") from: String,
                @Query("examType") examType: String,
                @Query("sourceAgeRange") sourceAgeRange: Int): Observable<ApiResponse<Done>>


    /**
     * 生成所有做题数据
     */
    @GET("api/qb/generate")
    fun generateQuestions(@Query("from") from: String,
                          @Query("examType") examType: String,
                          @Query("knowledgeId") knowledgeId: String,
                          @Query("sourceAgeRange") sourceAgeRange: Int)
            : Observable<ApiResponse<BankList<Question>>>

    /**
     * 生成指定知识点的题目
     */
    @GET("api/qb/generateByKnowledge")
    fun generateByKnowledge(@Query("from") from: String,
                            @Query("examType") examType: String,
                            @Query("knowledgeId") knowledgeId: String,
                            @Query("sourceAgeRange") sourceAgeRange: Int)
            : Observable<ApiResponse<BankList<Question>>>


    /**
     * 生成某个来源做题数据
     */
    @GET("api/qb/generateBySource")
    fun generateBySource(@Query("examType") examType: String,
                         @Query("sourceId") sourceKey: String)
            : Observable<ApiResponse<BankList<Question>>>

    /**
     * 生成某个题目的题目
     */
    @GET("api/qb/get")
    fun getQuestion(@Query("questionId") questionId: String,
                    @Query("examType") examType: String,
                    @Query("from") from: String)
            : Observable<ApiResponse<BankList<Question>>>

    /**
     * 获取题源列表地址
     */
    @GET("api/qs/sources")
    open fun getQuestionSources(@Query("from") from: String,
                                @Query("examType") examType: String,
                                @Query("stime") stime: Long)
    : Observable<ApiResponse<QuestionSourceBean>>

    /**
     * 提交答案
     */
    @FormUrlEncoded
    @POST("api/qr/commit")
    fun commitAnswers(@Query("from") from: String,
                      @Query("examType") examType: String,
                      @Field("answers") answers: String?)
    : Observable<ApiResponse<Done>>

    /**
     * 批量提交答案
     */
    @FormUrlEncoded
    @POST("api/qr/commit/sync")
    fun commitSync(@Query("from") from: String,
                   @Query("examType") examType: String,
                   @Field("answers") answers: String?)
    : Observable<ApiResponse<Done>>

    /**
     * 立即提交
     */
    @FormUrlEncoded
    @POST("api/qr/commit/once")
    fun commitOnce(@Query("from") from: String,
                   @Query("examType") examType: String,
                   @Field("answers") answers: String?)
    : Observable<ApiResponse<Done>>

    /**
     * 收藏列表
     */
    @GET("api/favorite/list")
    fun getFavoriteList(@Query("examType") examType: String,
                        @Query("from") from: String)
    : Observable<ApiResponse<CollectQuestionBean>>

    /**
     * 收藏某道题目
     */
    @GET("api/favorite/add")
    fun addFavorite(@QueryMap params: HashMap<String, String>)
    : Observable<ApiResponse<BankMessage>>

    /**
     * 取消收藏某道题目
     */
    @GET("api/favorite/cancel")
    fun cancelFavorite(@QueryMap params: HashMap<String, String>)
    : Observable<ApiResponse<BankMessage>>

    /**
     * 错题接口
     */
    @GET("api/qr/errorQuestions")
    fun getErrorQuestions(@Query("from") from: String,
                          @Query("examType") examType: String,
                          @Query("stime") stime: Long)
    : Observable<ApiResponse<ErrorQuestionBean>>

    /**
     * 纠错
     */
    @GET("api/qb/correct")
    fun correctQuestion(@Query("questionId") questionId: String,
                        @Query("error") error: String,
                        @Query("text") text: String,
                        @Query("examType") examType: String,
                        @Query("from") from: String)
            : Observable<ApiResponse<BankMessage>>

    /**
     * 删除错题
     */
    @GET("api/qr/delError")
    fun deleteError(@Query("questionId") questionId: String,
                    @Query("examType") examType: String,
                    @Query("from") from: String)
            : Observable<ApiResponse<BankMessage>>

    /**
     * Takes no parameters at all. The result is read as a BankMessage inside the same ApiResponse
     * envelope, whose dialog field is deserialized as DialogError.
     */
    @GET("api/dialog/home")
    fun homeDialog(): Observable<ApiResponse<BankMessage>>

    /**
     * Same shape as homeDialog: no parameters and a BankMessage payload in the ApiResponse
     * envelope.
     */
    @GET("api/dialog/exit")
    fun exitDialog(): Observable<ApiResponse<BankMessage>>

    /**
     * Same shape as the other dialog endpoints: no parameters and a BankMessage payload.
     */
    @GET("api/dialog/upgrade")
    fun upgradeDialog(): Observable<ApiResponse<BankMessage>>

    /**
     * Sends only questionId and from. Unlike getQuestion, correctQuestion and deleteError, it
     * passes no examType.
     */
    @GET("api/qb/requestAnalysis")
    fun requestAnalysis(@Query("questionId") questionId: String,
                        @Query("from") from: String)
            : Observable<ApiResponse<BankMessage>>

    @GET
    fun login(@Url url: String,
              @Query("loginName") loginName: String,
              @Query("passwordMd5") passwordMd5: String): Observable<ApiResponse<User>>
}
