/*
 * Declares the HTTP contract the study app uses to reach its server and builds the single proxy
 * that carries it out. The companion lazily builds Retrofit from HttpClientHolder's OkHttp client,
 * a base URL taken from the study.server system property, a Gson converter and
 * RxCallAdapterFactory wrapped around the RxJava2 adapter. Every accessor in the companion hands
 * back that same proxy. A call to any method only builds an Observable; with the RxJava2 adapter,
 * the request goes out on subscription and its body is decoded into the declared type. Several
 * methods share one path and differ only in the parameters sent or the type the body is decoded
 * into.
 */
package app.error

import com.renterio.study.base.BasePageResponse
import com.renterio.study.data.dto.AddressDTO
import com.renterio.study.data.dto.AudioHeartBeatDTO
import com.renterio.study.data.dto.BalanceDTO
import com.renterio.study.data.dto.BooleanDTO
import com.renterio.study.data.dto.CouponBindDTO
import com.renterio.study.data.dto.CourseSelectionDTO
import com.renterio.study.data.dto.HomeBannerDTO
import com.renterio.study.data.dto.HomeCategoryDTO
import com.renterio.study.data.dto.HomeCourseDetailDTO
import com.renterio.study.data.dto.HomeDTO
import com.renterio.study.data.dto.HotSearchKeywordsDTO
import com.renterio.study.data.dto.IntegralUserVO
import com.renterio.study.data.dto.InteractiveHeartBearDTO
import com.renterio.study.data.dto.LearningdetailDTO
import com.renterio.study.data.dto.LessonUnitDTO
import com.renterio.study.data.dto.LiveBonusActivityDTO
import com.renterio.study.data.dto.LiveCourseDetailDTO
import com.renterio.study.data.dto.LiveHeartBeatDTO
import com.renterio.study.data.dto.LiveInClassTestQuizVO
import com.renterio.study.data.dto.LiveInteractiveClassInfoDTO
import com.renterio.study.data.dto.LiveInteractiveGetRoleInfoDTO
import com.renterio.study.data.dto.LiveInteractiveJoinClassInfoDTO
import com.renterio.study.data.dto.LiveRecentDTO
import com.renterio.study.data.dto.LiveTotalInfoDTO
import com.renterio.study.data.dto.LoginDTO
import com.renterio.study.data.dto.MessageDTO
import com.renterio.study.data.dto.MineTermCardDTO
import com.renterio.study.data.dto.MineTermCardDTOV2
import com.renterio.study.data.dto.MobileAppVersionDTO
import com.renterio.study.data.dto.MyLiveCourseDTO
import com.renterio.study.data.dto.OrderListDTO
import com.renterio.study.data.dto.PaginationInfoDTO
import com.renterio.study.data.dto.PaperHomeworkDTO
import com.renterio.study.data.dto.QuestionPaperDetailDTO
import com.renterio.study.data.dto.QuestionPaperReplyAnswerDTO
import com.renterio.study.data.dto.QuestionPaperReportDTO
import com.renterio.study.data.dto.RedPacketCardPaginationInfo
import com.renterio.study.data.dto.RedPacketCardReqDTO
import com.renterio.study.data.dto.RedPacketUserRelDTO
import com.renterio.study.data.dto.TagGroupDTO
import com.renterio.study.data.dto.TermCardDTO
import com.renterio.study.data.dto.TermSectionListReqDTO
import com.renterio.study.data.dto.UpdateInfoDTO
import com.renterio.study.data.dto.UploadTokenV2DTO
import com.renterio.study.data.dto.UserInfoDTO
import com.renterio.study.data.dto.VideoBarPointDTO
import com.renterio.study.data.dto.VideoHeartBeatDTO
import com.renterio.study.data.dto.VideoLearnDTO
import com.renterio.study.data.dto.VideoPauseAdDTO
import com.renterio.study.data.dto.WeChatLoginDTO
import com.renterio.study.module.learning.model.AnswerCorrectiionDTO
import com.renterio.study.module.learning.model.AnswerPhotosDTO
import com.renterio.study.module.live.question.dto.LiveStudentQuestionListDTO
import com.renterio.study.module.live.question.dto.QuestionAnswerformDTO
import com.renterio.study.module.live.question.dto.SubmitResultDTO
import com.renterio.study.module.live.viewmodel.LiveViewModel
import com.renterio.study.module.mycenter.model.CouponCourseDTO
import com.renterio.study.module.pay.OrderStatusDTO
import com.renterio.study.module.pay.PayInfoDTO
import com.renterio.study.module.pay.ToPayInfoDTO
import com.renterio.study.module.drameren.model.IntelligencePaperImagesDTO
import com.renterio.study.module.drameren.model.IntelligencePaperReplyDraftRspDTO
import com.renterio.study.module.drameren.model.IntelligencePaperReplyRspDTO
import com.renterio.study.module.drameren.model.OriginDotInfo
import com.renterio.study.module.drameren.model.DrameRenStatus
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit interface for the app's HTTP endpoints. Every method returns Observable<T>, so the wrapped
 * element type is what Gson decodes from the response body. ServerApi.instance is the only
 * instance built here, and it is shared by all callers.
 */
interface ServerApi {
    /**
     * Holds the one lazily built proxy plus its aliases. Kotlin's default lazy is synchronized, so
     * concurrent first callers get the same object. If the initializer throws, nothing is cached
     * and the next access runs the builder again.
     */
    companion object {
        /**
         * The rename is needed because the default getter for this property would be
         * getInstance(), which has the same JVM signature as the fun getInstance() below. Without
         * it the class would not compile. Java callers therefore read this property through
         * instance().
         */
        @get:JvmName("instance")
        val instance: ServerApi by lazy {
            Retrofit.Builder()
                .client(HttpClientHolder.instance)
                .baseUrl(System.getProperty("study.server", "http://127.0.0.1:18080/"))
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())))
                .build()
                .create(ServerApi::class.java)
        }

        // the names callers reach the one instance by
        val instance5: ServerApi @JvmName("instance5") get() = instance
        /**
         * The getter compiles to getDefault(), so it does not clash with the functions below. Like
         * the other aliases, it delegates to the lazy instance and never builds a second proxy.
         */
        val default: ServerApi get() = instance
        /**
         * Identical to reading instance, since both go through the same lazy delegate.
         */
        fun getInstance(): ServerApi = instance
        /**
         * Returns the same object as instance5 and instance. Its JVM name does not clash with
         * instance5, because that getter is renamed to instance5().
         */
        fun getInstance5(): ServerApi = instance
        /**
         * A third function alias for the shared proxy; it adds no configuration of its own.
         */
        fun getApi(): ServerApi = instance
    }

    /**
     * The form carries the wire names accountName and password, not the Kotlin names mobile and
     * code. If mobile or code is null, Retrofit leaves that field out of the form. The Boolean is
     * sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("/edu/api/mob/v1/account/login/auth")
    fun loginAuth(
        @Field("isQuickLogin") isQuickLogin: Boolean,
        @Field("accountName") mobile: String?,
        @Field("password") code: String?,
        @Field("bizType") bizType: Int
    ): Observable<LoginDTO>

    /**
     * Sends accountName and bizType as form fields. When mobile is null, only bizType is sent. The
     * body is decoded into Any, so callers get Gson's generic map or list shapes rather than a
     * typed object.
     */
    @FormUrlEncoded
    @POST("/edu/api/mob/v1/account/get/not/login/code")
    fun requestNotLoginCode(
        @Field("accountName") mobile: String?,
        @Field("bizType") bizType: Int,
    ): Observable<Any>

    /**
     * The grade is sent as its decimal text. For example, grade 7L becomes the form field grade=7.
     */
    @FormUrlEncoded
    @POST("/edu/api/mob/v1/account/user/set/grade")
    fun updateGrade(
        @Field("grade") grade: Long,
    ): Observable<Any>

    /**
     * 已登录状态获取验证码
     */
    @FormUrlEncoded
    @POST("/edu/api/mob/v1/account/get/have/login/code")
    fun getAlreadyLoginCode(
        @Field("accountName") mobile: String?,
        @Field("codeType") codeType: Int
    ): Observable<Any>

    /**
     * 校验验证号
     */
    @FormUrlEncoded
    @POST("/edu/api/mob/v1/account/verification/code")
    fun verifyAccountCode(@Field("code") code: String?): Observable<Any>

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("/edu/api/mob/v1/account/set/password")
    fun setPassword(@Field("password") code: String?): Observable<Any>

    /**
     * A POST with no parameters at all, so Retrofit sends an empty request body. The user is not
     * named in the request and can only come from whatever the OkHttp client adds.
     */
    @POST("/edu/api/mob/v1/account/user/info")
    fun getUserInfo(): Observable<UserInfoDTO>

    /**
     * 微信绑定
     */
    @FormUrlEncoded
    @POST("/edu/api/mob/v1/account/binding/weixin")
    fun bindWeixin(
        @Field("accountName") mobile: String?, @Field("code") code: String?,
        @Field("openid") openid: String?, @Field("unBinding") unBinding: Boolean
    ): Observable<LoginDTO>

    /**
     * 微信绑定
     */
    @FormUrlEncoded
    @POST("/edu/api/mob/v1/account/weixin/binding")
    fun bindWeixinCode(@Field("code") openid: String?): Observable<Any>

    /**
     * 华为绑定
     */
    @FormUrlEncoded
    @POST("/edu/api/mob/v1/account/huaWei/binding")
    fun bindHuaWei(
        @Field("accountName") mobile: String?, @Field("code") code: String?,
        @Field("unionId") unionId: String?, @Field("unBinding") unBinding: Boolean
    ): Observable<LoginDTO>

    /**
     * 微信授权
     */
    @FormUrlEncoded
    @POST("/edu/api/mob/v1/account/weixin/login")
    fun weChatLogin(@Field("code") unionId: String?): Observable<WeChatLoginDTO>

    /**
     * Like getUserInfo, this POST has no body parameters, so the request body is empty. The
     * response is decoded untyped.
     */
    @POST("/edu/api/mob/v1/account/weixin/unbind")
    fun unbindWeixin(): Observable<Any>

    /**
     * 首页列表
     */
    @GET("/api/mob/v2/term/home/page/list")
    fun getHomePage(): Observable<HomeDTO>

    /**
     * 启动广告
     */
    @GET("/api/mob/v2/app/start/ad")
    fun startAdBanner(): Observable<HomeBannerDTO>

    /**
     * 导航
     */
    @GET("/api/mob/v2/navigation/page/{categoryId}")
    fun getNavigationPage(@Path("categoryId") categoryId: Long): Observable<HomeCategoryDTO>

    /**
     * 精选接口
     */
    @GET("/api/mob/v1/course/selection/series/list/page")
    fun getCourseSelectionSeriesList(
        @Query("categoryId") gradeId: Long,
        @Query("userId") campusId: String?
    ): Observable<List<CourseSelectionDTO>>


    /**
     * The response must be a JSON array, which Gson turns into a list of HotSearchKeywordsDTO. An
     * object body would fail to decode.
     */
    @GET("/api/mob/v2/term/hot/key/list")
    fun getHotSearchKeywords(): Observable<List<HotSearchKeywordsDTO>>

    /**
     * Same path as listSelectionTerms. This variant sends a typed body and decodes
     * PaginationInfoDTO. Both share one server contract, so a change to the endpoint must keep
     * both response shapes in step.
     */
    @POST("/api/mob/v2/term/selection/list")
    fun listTermSelections(@Body body: TermSectionListReqDTO): Observable<PaginationInfoDTO>

    /**
     *   精选页面-弹窗广告
     */
    @GET("/api/mob/v2/course/select/page/popUp/ad")
    fun getSelectPagePopupAd(@Query("gradeTagId") gradeTagIds: Long): Observable<HomeBannerDTO>

    /**
     *  新用户免费课程广告
     */
    @GET("/api/mob/v2/new/user/free/course/ad")
    fun getFreeCourseAd(@Query("gradeTagId") gradeTagIds: Long): Observable<HomeBannerDTO>

    /**
     *  年级和学科标签分组
     */
    @GET("/api/mob/v2/tag/group/list")
    fun getTagGroups(): Observable<List<TagGroupDTO>>

    /**
     * categoryId is placed straight into the path. For example, 12 becomes
     * /api/mob/v2/course/byCategory/12. The response is decoded as a JSON array of course details.
     */
    @GET("/api/mob/v2/course/byCategory/{categoryId}")
    fun getCoursesByCategory(@Path("categoryId") categoryId: Long): Observable<List<HomeCourseDetailDTO>>

    /**
     * Gson writes the HashMap as a JSON object with one key per entry, so whatever keys the caller
     * puts in reach the server unchanged. The reply is decoded into a generic BasePageResponse of
     * HomeCourseDetailDTO.
     */
    @POST("/api/mob/v2/term/selection/list")
    fun listSelectionTerms(@Body params: HashMap<String,Any>): Observable<BasePageResponse<HomeCourseDetailDTO>>

    //推送消息列表
    @GET("/api/mob/v2/push/msg/list")
    fun getPushMessages(@Query("lastFetchTime") lastFetchTime: Long): Observable<MessageDTO>

    /**
     * 更新信息列表
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/edu/api/mob/v1/account/user/update/info")
    fun updateUserInfo(@Body userInfo: List<UpdateInfoDTO>?): Observable<Any>

    /**
     * 添加意向，收集信息
     */
    @POST("/edu/api/v2/account/clue/saveWithoutAuthCode")
    @FormUrlEncoded
    fun saveClueWithoutAuthCode(
        @Field("gradeTagId") gradeTagId: Long,
        @Field("subjectTagId") subjectTagId: Long
    ): Observable<Any>

    /**
     * 生成上传token
     */
    @GET("/multimedia/api/v2/upload/token/get")
    fun getUploadToken(
        @Query("scene") scene: Int,
        @Query("fileName") fileName: String,
        @Query("fileGmtModifiedTime") fileGmtModifiedTime: Long,
        @Query("fileSize") fileSize: Long
    ): Observable<UploadTokenV2DTO>

    /**
     * Each map entry becomes one query parameter named by its key, and its value is turned into
     * text. HashMap gives no fixed order, so the order of the parameters in the URL can vary
     * between calls.
     */
    @GET("/api/mob/v2/course/selection/collect/list")
    fun getCollectedCourseList(@QueryMap params: HashMap<String,Any>): Observable<BasePageResponse<HomeCourseDetailDTO>>

    //直播课————————————————————————————————————————————————————————————————————————————————————————

    @GET("/api/mob/v1/course/mine/live/recent/")
    fun getRecentLiveCourses(
        @Query("startTime") start: Long,
        @Query("endTime") end: Long,
        @Query("needDetail") needDetail: Boolean,
    ): Observable<LiveRecentDTO>

    /**
     * This path uses the /api/v1 prefix without the mob segment, unlike the neighbouring course
     * endpoints. The response is decoded as a JSON array.
     */
    @GET("/api/v1/course/live/mine/list")
    fun getMyLiveCourses(): Observable<List<MyLiveCourseDTO>>


    //---------------------------------我的---------------------------------------

    /**
     * 我的课程
     * /api/mob/v1/course/mine/term
     */
    @GET("/api/mob/v1/course/mine/term")
    fun getMineTermCards(): Observable<List<MineTermCardDTO>>

    /**
     * 个人中心退出登录
     */
    @POST("/edu/api/v1/account/logoff")
    fun logoffAccount(): Observable<BooleanDTO>

    /**
     * The MAC address string is sent as the macAddr query value and is URL-encoded by Retrofit.
     * The reply is decoded into DrameRenStatus.
     */
    @GET("/api/mob/v1/intelligence/pen/getInfo")
    fun getDrameRenInfo(@Query("macAddr") macAddr: String): Observable<DrameRenStatus>

    /**
     * Another POST with no parameters, so the request body is empty. The reply must be a JSON
     * array of addresses.
     */
    @POST("/edu/api/mob/v1/account/shipping/list")
    fun listShippingAddresses(): Observable<List<AddressDTO>>

    /**
     * All three values go in the query string. pageIndex is passed through as given, and no paging
     * base is applied here.
     */
    @GET("/api/v1/intelligence/reply/listPointsByPage")
    fun listOriginDotsByPage(@Query("termId") termId: Long, @Query("paperId") paperId: Long, @Query("pageIndex") pageIndex: Int): Observable<List<OriginDotInfo>>

    /**
     * Each map entry becomes one form field. An empty map sends an empty form. The reply must be a
     * bare JSON boolean.
     */
    @FormUrlEncoded
    @POST("/api/mob/v1/intelligence/reply/addPoints")
    fun addIntelligenceReplyPoints(@FieldMap params: Map<String, String>): Observable<Boolean>

    /**
     * Retrofit expands the list into one points field per element, each converted to text by its
     * string form, because the Gson factory supplies no string converter. A null list sends no
     * points field at all.
     */
    @FormUrlEncoded
    @POST("/api/mob/v1/intelligence/reply/listDraft")
    fun listIntelligenceDraftReplies(@Field("points") pointsList: List<OriginDotInfo>?): Observable<List<IntelligencePaperReplyDraftRspDTO>>

    /**
     * Sends termId and paperId as form fields, and the result is decoded into
     * IntelligencePaperReplyRspDTO.
     */
    @FormUrlEncoded
    @POST("/api/mob/v1/intelligence/reply/submit")
    fun submitIntelligenceReply(@Field("termId") termId: Long, @Field("paperId") paperId: Long): Observable<IntelligencePaperReplyRspDTO>

    /**
     * termId goes in the query string. The reply is decoded into VideoPauseAdDTO.
     */
    @GET("/api/mob/v2/video/stop/ad")
    fun getVideoStopAd(@Query("termId") termId: Long): Observable<VideoPauseAdDTO>

    /**
     * Same path as getMineTermCards, decoded into MineTermCardDTOV2 instead. Both DTOs have to stay
     * compatible with the single response.
     */
    @GET("/api/mob/v1/course/mine/term")
    fun getMineTermCardsV2(): Observable<List<MineTermCardDTOV2>>

    /**
     * 兑换课程券（优惠券）
     */
    @FormUrlEncoded
    @POST("/edu/api/v1/coupon/course/code")
    fun redeemCourseCouponSimple(@Field("code") code: String): Observable<CouponCourseDTO>

    /**
     * 兑换课程券（优惠券）
     */
    @FormUrlEncoded
    @POST("/edu/api/v1/coupon/course/code")
    fun redeemCourseCoupon(
        @Field("code") code: String,
        @Field("receiveId") termId: Long,
    ): Observable<CouponCourseDTO>

    /**
     * 绑定优惠券
     */
    @FormUrlEncoded
    @POST("/edu/api/v1/coupon/bind")
    fun bindCoupon(@Field("id") id: Long): Observable<CouponBindDTO>
    //---------------------------------我的---------------------------------------


    /**
     * 获取订单支付信息
     */
    @GET("/edu/api/v1/payment")
    fun getPayInfo(
        @Query("orderId") orderId: String,
        @Query("iosVersion") iosVersion: String,
    ): Observable<PayInfoDTO>

    /**
     * 余额查询
     */
    @GET("/edu/api/v1/balance")
    fun getBalance(): Observable<BalanceDTO>

    /**
     * 支付
     */
    @FormUrlEncoded
    @POST("/edu/api/v1/payment")
    fun requestPayment(
        @Field("orderId") orderId: String,
        @Field("payChannel") payChannel: String,
        @Field("payMethod") payMethod: String,
    ): Observable<ToPayInfoDTO>

    /**
     * Despite the name, this only posts macAddr to the addRecord endpoint. No device connection
     * happens in this call, and the reply is untyped.
     */
    @FormUrlEncoded
    @POST("/api/mob/v1/intelligence/pen/addRecord")
    fun connect(@Field("macAddr") macAddr: String): Observable<Any>

    /**
     * A form POST, not a GET, even though the name starts with get. All three ids are sent as
     * decimal form fields.
     */
    @FormUrlEncoded
    @POST("/api/mob/v1/intelligence/paper/image")
    fun getIntelligencePaperImage(
        @Field("sectionId") sectionId: Long,
        @Field("bookId") bookId: Long,
        @Field("pageId") pageId: Long,
    ): Observable<IntelligencePaperImagesDTO>

    /**
     * termId fills the path segment. The reply is decoded into LearningdetailDTO.
     */
    @GET("/api/mob/v1/course/term/{termId}/detail/outline/page")
    fun getTermOutline(@Path("termId") termId: Long): Observable<LearningdetailDTO>

    /**
     * Takes no parameters; the reply is decoded into a single PaperHomeworkDTO object, not a list.
     */
    @GET("/api/mob/v1/course/mine/homework/recent")
    fun getRecentHomeworkList(): Observable<PaperHomeworkDTO>

    //答疑机时
    @POST("/api/mob/v1/term/{termId}/paper/{paperId}/submit/photo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun reqPaperSubmitPhoto(
        @Path("termId") termId: Long,
        @Path("paperId") paperId: Long,
        @Body dto: AnswerPhotosDTO
    ): Observable<Any>

    //答疑机时请求纠错
    @POST("/api/mob/v1/term/{termId}/paper/{paperId}/photo/correction/submit")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun reqVerrectionPaperSubmitPhoto(
        @Path("termId") termId: Long,
        @Path("paperId") paperId: Long,
        @Body dto: AnswerCorrectiionDTO
    ): Observable<Any>

    //---------------------------------直播课---------------------------------------

    //获取班级信息
    @FormUrlEncoded
    @POST("/multimedia/interactive/s/paas/v1/class/info")
    fun getInteractiveClassInfo(@Field("class_id") class_id: Long?): Observable<LiveInteractiveClassInfoDTO>

    /**
     * If class_id is null, Retrofit leaves the field out, so the form goes out with no fields.
     * quitInteractiveClass below decodes the same DTO type.
     */
    @FormUrlEncoded
    @POST("/multimedia/interactive/s/paas/v1/member/join")
    fun joinInteractiveClass(@Field("class_id") class_id: Long?): Observable<LiveInteractiveJoinClassInfoDTO>

    //退出班级
    @FormUrlEncoded
    @POST("/multimedia/interactive/s/paas/v1/member/quit")
    fun quitInteractiveClass(@Field("class_id") class_id: Long?): Observable<LiveInteractiveJoinClassInfoDTO>

    //当前互动班人员上下台状态
    @FormUrlEncoded
    @POST("/multimedia/interactive/s/paas/v1/user/info")
    fun getUserRole(@Field("user_id") user_id: String): Observable<LiveInteractiveGetRoleInfoDTO>

    //paas心跳上报
    @FormUrlEncoded
    @POST("/multimedia/interactive/s/paas/v2/report/heartbeat")
    fun interactHeartBeat(
        @Field("class_id") class_id: Long?,
        @Field("lastReportTime") lastReportTime: Long?,
        @Field("verify") verify: String?,
    ): Observable<InteractiveHeartBearDTO>

    /**
     * The reply is a JSON array decoded as TermCardDTO items. termId is sent in the query string.
     */
    @GET("/api/mob/v2/live/end/ads")
    fun getLiveEndAds(@Query("termId") termId: Long): Observable<List<TermCardDTO>>

    /**
     * The withdrawal is sent as a GET, with answerformId in the path. The reply must be a bare
     * JSON boolean.
     */
    @GET("/api/mob/v2/question/paper/answerform/{answerformId}/withdraw")
    fun questionPaperWithDraw(@Path("answerformId") answerformId: Long): Observable<Boolean>

    //答题草稿
    @GET("/api/mob/v1/question/paper/{paperId}/answerform/draft/get")
    fun getQuestionPaperDraft(
        @Path("paperId") paperId: Long,
        @Query("termId") termId: Long,
    ): Observable<QuestionPaperReplyAnswerDTO>

    //试卷详情
    @GET("/api/v1/question/paper/{paperId}/get")
    fun getQuestionPaperDetail(
        @Path("paperId") paperId: Long,
    ): Observable<QuestionPaperDetailDTO>

    //--------------------------------------大视频---------------------------------------------
    //直播章节列表
    @GET("/multimedia/api/mob/v1/live/{liveId}/lesson/unit/info/get")
    fun getLessonUnit(@Path("liveId") liveId: Long): Observable<LessonUnitDTO>

    //直播初始化信息 直播的初始信息通过该接口获取
    @GET("/multimedia/api/mob/v1/live/{liveId}/student/init/info/get")
    fun getLiveTotalInfo(
        @Path("liveId") liveId: String,
        @Query("termId") termId: Long,
    ): Observable<LiveTotalInfoDTO>

    /**
     * Builds exactly the same request as getLiveTotalInfo, with liveId in the path and termId in
     * the query. getLiveInitInfo below hits the same path but without termId.
     */
    @GET("/multimedia/api/mob/v1/live/{liveId}/student/init/info/get")
    fun getLiveStudentInitInfo(@Path("liveId") liveId: String, @Query("termId") termId: Long): Observable<LiveTotalInfoDTO>

    //直播初始化信息 直播的初始信息通过该接口获取
    @GET("/multimedia/api/mob/v1/live/{liveId}/student/init/info/get")
    fun getLiveInitInfo(
        @Path("liveId") liveId: String
    ): Observable<LiveTotalInfoDTO>

    //禁言状态
    @GET("/multimedia/api/mob/v1/live/user/mute/status")
    fun getForbiddenState(
        @Query("imRoomId") imRoomId: String?,
        @Query("userIdentifier") userIdentifier: String?,
    ): Observable<Any>

    //课中测
    @GET("/multimedia/api/mob/v1/live/{liveId}/inClassTest/get")
    fun getInClassTest(
        @Path("liveId") liveId: String?,
    ): Observable<LiveInClassTestQuizVO>

    /**
     * Sends the same request as getInClassTest. Because liveId is a nullable path value, a null
     * makes Retrofit throw IllegalArgumentException while building the request, before anything is
     * sent.
     */
    @GET("/multimedia/api/mob/v1/live/{liveId}/inClassTest/get")
    fun getLiveInClassTestQuiz(@Path("liveId") liveId: String?): Observable<LiveInClassTestQuizVO>

    /**
     * Both ids are path segments, so a null in either one is rejected the same way as in
     * getInClassTest. The reply is decoded into QuestionPaperReportDTO.
     */
    @GET("/multimedia/api/mob/v1/live/{liveId}/quiz/{quizId}/inClassTest/result/get")
    fun getInClassTestResult(
        @Path("liveId") liveId: String?,
        @Path("quizId") quizId: String?,
    ): Observable<QuestionPaperReportDTO>


    /**
     * Nullable fields that are null are left out of the form. For example, with groupId null only
     * liveId, lastReportTime and verify are sent. Long values go out as decimal text.
     */
    @POST("/multimedia/api/mob/v2/live/heartBeat/report")
    @FormUrlEncoded
    fun heartBeat(
        @Field("liveId") liveId: Long?,
        @Field("lastReportTime") lastReportTime: Long?,
        @Field("verify") verify: String?,
        @Field("groupId") groupId: Long?,
    ): Observable<LiveHeartBeatDTO>

    /**
     * No form encoding here: Gson writes the OnStageReportEvent as the JSON body, and the
     * converter sets the JSON content type.
     */
    @POST("/multimedia/interactive/s/paas/v1/report/event")
    fun reportOnStage(
        @Body params: LiveViewModel.OnStageReportEvent,
    ): Observable<Any>

    /**
     * Mixes a path value with a form field. liveId goes into the URL and groupId into the body,
     * and both are non-null.
     */
    @FormUrlEncoded
    @POST("/multimedia/api/mob/v1/live/{liveId}/user/exit")
    fun exitLiveUser(
        @Path("liveId") liveId: Long,
        @Field("groupId") groupId: Long,
    ): Observable<BooleanDTO>

    /**
     * This path uses the /multimedia/api/v1 prefix without mob. liveId fills the path.
     */
    @GET("/multimedia/api/v1/live/{liveId}/bonus/active/get")
    fun getLiveBonusActivity(
        @Path("liveId") liveId: Long
    ): Observable<LiveBonusActivityDTO>

    /**
     * A POST with only a path value, so the request body is empty. The reply is decoded into
     * RedPacketUserRelDTO.
     */
    @POST("/multimedia/api/mob/v1/live/redPacket/{redPacketId}/grab")
    fun grabRedPacket(
        @Path("redPacketId") redPacketId: Long,
    ): Observable<RedPacketUserRelDTO>

    /**
     * The request DTO is written as a JSON body by Gson, and the page comes back as
     * RedPacketCardPaginationInfo.
     */
    @POST("/api/mob/v1/red/packet/card/page")
    fun getRedPacketCardPage(@Body redPacketCardReqDTO: RedPacketCardReqDTO): Observable<RedPacketCardPaginationInfo>

    /**
     * liveId goes in the path and the answer form goes as a JSON body. The reply is decoded into
     * SubmitResultDTO.
     */
    @POST("/multimedia/api/v1/live/{liveId}/student/question/submit")
    fun submitLiveQuestion(@Path("liveId") liveId: Long, @Body dto: QuestionAnswerformDTO): Observable<SubmitResultDTO>

    /**
     * mute is passed as a String and sent as given, while permanent is sent as true or false. All
     * four fields are non-null, so they are always present.
     */
    @FormUrlEncoded
    @POST("/multimedia/api/v1/live/user/mute")
    fun muteLiveUser(@Field("imRoomId") imRoomId: String, @Field("userIdentifier") userIdentifier: String, @Field("mute") mute: String, @Field("permanent") permanent: Boolean): Observable<Any>

    /**
     * Same path and response type as listLiveStudentQuestions below, so both send an identical
     * request.
     */
    @GET("/multimedia/api/v1/live/{liveId}/student/question/list")
    fun getQuestionList(@Path("liveId") liveId: Long): Observable<LiveStudentQuestionListDTO>

    /**
     * Identical to getQuestionList. Changing this endpoint means changing both.
     */
    @GET("/multimedia/api/v1/live/{liveId}/student/question/list")
    fun listLiveStudentQuestions(@Path("liveId") liveId: Long): Observable<LiveStudentQuestionListDTO>

    //答疑机时回复草稿
    @POST("/api/mob/v1/question/paper/{paperId}/answerform/draft/save")
    fun saveQuestionPaperDraft(@Path("paperId") paperId: Long, @Body dto: QuestionPaperReplyAnswerDTO): Observable<BooleanDTO>

    //答疑机时回复
    @POST("/api/mob/v1/question/paper/{paperId}/answerform/submit")
    fun submitQuestionAnswerform(@Path("paperId") paperId: Long, @Body dto: QuestionPaperReplyAnswerDTO): Observable<Any>

    /**
     * 答疑标记已读
     */
    @POST("/api/mob/v1/course/question/paper/{paperId}/answerform/{answerformId}/signRead")
    fun signReadAnswerform(
        @Path("paperId") paperId: Long,
        @Path("answerformId") answerformId: Long,
    ): Observable<Any>
    //--------------------------------------大视频---------------------------------------------

    //点播和互动班上报
    @POST("/multimedia/api/mob/v2/video/record/save")
    @FormUrlEncoded
    fun saveVideoRecord(
        @Field("sceneId") sceneId: Long?,
        @Field("videoId") videoId: Long?,
        @Field("lastReportTime") lastReportTime: Long?,
        @Field("currentLearnTime") currentLearnTime: Long?,
        @Field("speedX") speedX: Float?,
        @Field("verify") verify: String,
        @Field("bizId") bizId: Long?,
    ): Observable<VideoHeartBeatDTO>

    //    点播和互动班查询记录
    @GET("/multimedia/api/mob/v1/video/record/get")
    fun getVideoLearnRecord(
        @Query("videoId") videoId: Long?,
        @Query("sceneId") sceneId: Long?,
    ): Observable<VideoLearnDTO>

    //音频学习记录上报
    @POST("/multimedia/api/mob/v1/audio/record/save")
    @FormUrlEncoded
    fun saveAudioRecord(
        @Field("audioId") audioId: Long?,
        @Field("userId") userId: Long?,
        @Field("sceneId") sceneId: Long?,
        @Field("currentLearnTime") currentLearnTime: Long?,
        @Field("lastReportTime") lastReportTime: Long?,
        @Field("verify") verify: String,
        @Field("bizId") bizId: Long,
    ): Observable<AudioHeartBeatDTO>

    //回放进度条打点
    @GET("/api/mob/v1/course/playback/{liveId}")
    fun getPlaybackBarPoints(@Path("liveId") liveId: Long): Observable<List<VideoBarPointDTO>>


    /**
     * Gson must read the whole body as a single JSON number to produce the Long.
     */
    @GET("/api/v1/course/server/system/time/get")
    fun getServerTime(): Observable<Long>

    /**
     * Takes no parameters; the reply is a JSON array of LiveCourseDetailDTO.
     */
    @GET("/api/v1/course/live/recent/list")
    fun getLiveCourseRecentList(): Observable<List<LiveCourseDetailDTO>>

    //上报app信息
    @POST("/api/v1/app/info")
    @FormUrlEncoded
    fun reportAppInfo(
        @Field("sid") token: String?,
        @Field("prd") productNumber: String?,
        @Field("prv") productVersion: String?,
        @Field("cid") channelNumber: String?,
        @Field("sys") systemNumber: String?,
        @Field("syv") systemVersion: String?,
        @Field("brd") screenWidth: String,
        @Field("imei") screenHeight: String,
        @Field("did") deviceId: String?,
        @Field("dmm") deviceBrand: String?,
        @Field("dmu") deviceModel: String?,
        @Field("mac") mac: String?,
        @Field("nop") nop: String?,
        @Field("cnw") ipAddr: String,
    ): Observable<Any>

    //--------------------------------------直播课---------------------------------------------

    /**
     * 我的订单：分页
     */
    @GET("/edu/api/v1/order/page")
    fun getOrderList(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<OrderListDTO>

    /**
     * orderId is always sent. tradeNo is dropped from the query string when it is null.
     */
    @GET("/edu/api/v1/order/status")
    fun getOrderStatus(
        @Query("orderId") orderId: String,
        @Query("tradeNo") tradeNo: String?,
    ): Observable<OrderStatusDTO>

    /**
     * A parameterless GET; the reply is decoded into MobileAppVersionDTO.
     */
    @GET("/edu/api/mob/v1/app/init/info/get")
    fun getAppVersion(): Observable<MobileAppVersionDTO>

    /**
     * Both values go in the query string of a GET, and the reply is the same LoginDTO that
     * loginAuth returns.
     */
    @GET("/edu/api/mob/v1/account/one/click/login/auth")
    fun oneKeyLogin(@Query("token") token: String, @Query("gyuid") gyuid: String): Observable<LoginDTO>

    /**
     * The paging values are sent as given, for example pageIndex=1&pageSize=20. The page comes
     * back as IntegralUserVO.
     */
    @GET("/edu/api/mob/v1/integral/record/page")
    fun integralRecord(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<IntegralUserVO>

    //--------------------------------------收藏---------------------------------------------
    @POST("/api/mob/v2/course/{courseId}/collect/add")
    fun addCourseCollect(@Path("courseId") courseId: Long): Observable<Boolean>

    //--------------------------------------收藏---------------------------------------------
    @GET("/api/mob/v2/course/isCollect/{courseId}")
    fun isCourseCollected(@Path("courseId") courseId: Long): Observable<Int>

    //--------------------------------------收藏---------------------------------------------
    @DELETE("/api/mob/v2/course/{courseId}/collect/remove")
    fun removeCourseCollect(@Path("courseId") courseId: Long): Observable<Boolean>

    //-----------------------------------发送请求测试----------------------------------------
    @GET("/test")
    fun ping(): Observable<String>
}
