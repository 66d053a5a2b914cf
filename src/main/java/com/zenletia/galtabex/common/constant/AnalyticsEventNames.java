/*
 * Defines string constants: event names built as underscore-joined paths such as
 * MyCourse_CourseList_clickDelete, plus short keys, values and statuses kept alongside them. Every
 * field is a String compile-time constant or a final array in an interface, so each is implicitly
 * public static final. javac copies each constant's text into every class that reads it, so a
 * changed value only takes effect in classes recompiled against it. A class can implement the
 * interface to use the names unqualified, or read them as AnalyticsEventNames.name. Callers get
 * only the string, so renaming a field leaves the emitted text unchanged.
 */
package com.zenletia.galtabex.common.constant;

/**
 * 统计事件Key常量
 */

public interface AnalyticsEventNames {
    // 全局的Key
    public static final String defaultScreen = "DefaultScreen";
    /**
     * BackBtn is a different string from backKey ("BackKey") further down, so the two never
     * compare equal.
     */
    public static final String backButton = "BackBtn";

    // Global
    public static final String globalClickTabIndex = "Global_clickTabIndex"; // 主页各个Tab 索引
    /**
     * Entries in this group share the Global_ prefix and have no screen segment, which sets them
     * apart from the per-screen groups that follow.
     */
    public static final String globalOfflineDownloadMobile = "Global_OfflineDownloadOfMobileNetwork";
    public static final String globalExamTypeUpdateSuccess = "Global_ExamTypeUpdateSuccess";
    // MyCourse
    public static final String myCourseTab = "MyCourse";
    /**
     * Every string from here to myCourseListSelectedCourse extends this value with one more
     * _segment, so a prefix match on MyCourse_CourseList picks up the whole list group; each also
     * starts with myCourseTab's value.
     */
    public static final String myCourseList = "MyCourse_CourseList";
    public static final String myCourseListClickCourseItem = "MyCourse_CourseList_clickCourseItem";   // 我的课程中的课程列表中的某个课程
    public static final String myCourseListSelectedExam = "MyCourse_CourseList_selectedExam";   // 某个考试选择
    public static final String myCourseListClickRestore = "MyCourse_CourseList_clickRestore";
    public static final String myCourseListClickDelete = "MyCourse_CourseList_clickDelete";
    public static final String myCourseListLoadMoreResult = "MyCourse_CourseList_loadMoreResult";
    /**
     * The value has two segments after CourseList, timeout and clickrefresh, in lower case;
     * String.equals is case-sensitive, so any match must keep that case.
     */
    public static final String myCourseListTimeoutRefresh = "MyCourse_CourseList_timeout_clickrefresh";
    public static final String myCourseListClickExpired = "MyCourse_CourseList_clickExpiredCourse";
    public static final String myCourseListEnterInvitation = "MyCourse_CourseList_EnterMyInvitation";
    public static final String myCourseListClickDistribution = "MyCourse_CourseList_clickDistribution";
    public static final String myCourseListClickTodayCourse = "MyCourse_CourseList_clickTodaycourse";
    public static final String myCourseListSelectedCourse = "MyCourse_CourseList_selectedCourse";
    /**
     * Strings through myCourseDownloadAddTask extend MyCourse_DownloadList_; the back event two
     * lines below uses DownloadLists, which still starts with this value but adds an s before its
     * own segment.
     */
    public static final String myCourseDownloadList = "MyCourse_DownloadList";   // 我的课程页面的下载列表
    public static final String myCourseDownloadOutOfSize = "MyCourse_DownloadList_OutOfSize";   // 下载列表检测到超出存储空间
    public static final String myCourseDownloadSelectAllItem = "MyCourse_DownloadList_selectAllItem";
    public static final String myCourseDownloadSelectItem = "MyCourse_DownloadList_selectItem";
    public static final String myCourseDownloadCancelItem = "MyCourse_DownloadList_cancelItem";
    public static final String myCourseDownloadAddTask = "MyCourse_DownloadList_addDownloadTask";
    public static final String myCourseDownloadListsClickBack = "MyCourse_DownloadLists_clickback";
    /**
     * Strings through myCourseLiveClickExpress begin with this value; some nest further under
     * Live, Playback, Addressmanagement, AddressManagement or Information, giving paths up to five
     * segments deep.
     */
    public static final String myCourseLiveAndPlayback = "MyCourse_LiveAndPlayback";
    /**
     * The _Pv last segment recurs in other groups too: Home_CourseList_Pv,
     * HomePage_CourseDetails_Pv, OfflineDownload_LessonList_Pv and Login_login_Pv.
     */
    public static final String myCourseLivePv = "MyCourse_LiveAndPlayback_Pv";
    public static final String myCourseLiveSelectedTab = "MyCourse_LiveAndPlayback_selectedTab";
    public static final String myCourseLiveClickModify = "MyCourse_LiveAndPlayback_clickModify";
    public static final String myCourseLiveClickNetworkSwitch = "MyCourse_LiveAndPlayback_clickNetworkSwitch";
    /**
     * This evaluation click sits under the Live segment and myCourseLivePlaybackClickEvaluation
     * under Playback, so the two strings differ only in that segment.
     */
    public static final String myCourseLiveClickEvaluation = "MyCourse_LiveAndPlayback_Live_clickCourseEvaluation";
    public static final String myCourseLiveClickBack = "MyCourse_LiveAndPlayback_clickback";
    public static final String myCourseLiveClickDataDownload = "MyCourse_LiveAndPlayback_clickDatadownload";
    public static final String myCourseLiveRecordLearned = "MyCourse_LiveAndPlayback_recordLearned";
    /**
     * Despite the DownloadLessonList wording, this value sits under LiveAndPlayback and does not
     * start with myCourseDownloadList's MyCourse_DownloadList.
     */
    public static final String myCourseLiveClickDownloadList = "MyCourse_LiveAndPlayback_clickDownloadLessonList";
    public static final String myCourseLiveClickStrong = "MyCourse_LiveAndPlayback_clickStrong";
    public static final String myCourseLiveClickQqGroup = "MyCourse_LiveAndPlayback_clickQQgroup";
    public static final String myCourseLiveAddressClickModify = "MyCourse_LiveAndPlayback_Addressmanagement_clickModify";
    public static final String myCourseLiveAddressLoadDefault = "MyCourse_LiveAndPlayback_Addressmanagement_loadDefault";
    /**
     * AddressManagement here and Addressmanagement two lines up differ only in case, so a
     * case-sensitive prefix filter on one misses the other.
     */
    public static final String myCourseLiveAddressConfirmModify = "MyCourse_LiveAndPlayback_AddressManagement_ModifyAddress_clickDetermineModify";
    public static final String myCourseLiveInfoClickModify = "MyCourse_LiveAndPlayback_Information_clickModify";
    public static final String myCourseLiveClickLessonItem = "MyCourse_LiveAndPlayback_clickLessonItem";
    public static final String myCourseLivePlaybackClickGroup = "MyCourse_LiveAndPlayback_Playback_clickLessonGroup";
    public static final String myCourseLivePlaybackClickEvaluation = "MyCourse_LiveAndPlayback_Playback_clickCourseEvaluation";
    public static final String myCourseLiveClickExam = "MyCourse_LiveAndPlayback_clickExam";
    public static final String myCourseLiveClickExpress = "MyCourse_LiveAndPlayback_clickExpress";
    /**
     * Evaluation and Todaycourse entries sit directly under MyCourse_, not under the
     * LiveAndPlayback path, though they still begin with myCourseTab's value.
     */
    public static final String myCourseEvaluationClick = "MyCourse_CourseEvaluation_clickEvaluation";
    public static final String myCourseEvaluationSend = "MyCourse_CourseEvaluation_clicksend";
    /**
     * The path Page_VipAPP_Click puts a capitalised Click last, unlike the click prefix on most
     * actions in this group.
     */
    public static final String myCoursePageVipClick = "MyCourse_Page_VipAPP_Click";
    public static final String myCourseTodayClickDate = "MyCourse_Todaycourse_clickDate";
    public static final String myCourseTodayClickMonth = "MyCourse_Todaycourse_clickMonthbutton";
    public static final String myCourseTodayClickReceive = "MyCourse_Todaycourse_clickReceivecourse";
    public static final String myCourseTodayClickBack = "MyCourse_Todaycourse_clickback";
    public static final String myCourseTodayClickLive = "MyCourse_Todaycourse_clickLive";
    public static final String myCourseTodayClickExplain = "MyCourse_Todaycourse_clickExplain";

    // Personal
    public static final String personalCenterTab = "PersonalCenter";
    /**
     * From here to feedbackSubmitFail every value begins with PersonalCenter_, including the
     * password-change and feedback results whose Java names leave that prefix out.
     */
    public static final String personalCenterHome = "PersonalCenter_Home";
    public static final String personalCenterClickDataDownload = "PersonalCenter_clickDataDownload";    // 资料下载
    public static final String personalCenterClickMyAccount = "PersonalCenter_clickMyAccount";
    public static final String personalCenterClickSet = "PersonalCenter_clickSet";
    public static final String personalCenterClickUpgrade = "PersonalCenter_clickUpGrade";
    public static final String personalCenterClickCustomerService = "PersonalCenter_clickCustomerService";
    public static final String personalCenterHomeAbout = "PersonalCenter_Home_clickAboutPage";
    public static final String personalCenterHomeServiceTerms = "PersonalCenter_Home_clickServiceTermsPage";
    public static final String personalCenterHomeExitLogin = "PersonalCenter_Home_userExitLogin";
    public static final String personalCenterSetClickPush = "PersonalCenter_Set_clickPushSwitch";
    public static final String personalCenterSetClickFeedback = "PersonalCenter_Set_clickFeedback";
    public static final String personalCenterSetClickStorage = "PersonalCenter_Set_clickStorage";
    public static final String personalCenterSetClickOfflineNetwork = "PersonalCenter_Set_clickOfflineDownloadNetworkSwitch";
    public static final String personalCenterSetChooseStorage = "PersonalCenter_Set_Storage_chooseStorage";
    public static final String personalCenterSetClickSpeed = "PersonalCenter_Set_clickSpeedSwitch";
    public static final String personalCenterSetClickLiveNetwork = "PersonalCenter_Set_clickLiveAndPlaybackNetworkSwitch";
    /**
     * Same text as personalCenterHomeExitLogin; equal String constants compare equal, so anything
     * keyed on the string cannot tell which of the two names a caller used.
     */
    public static final String personalCenterHomeLogout = "PersonalCenter_Home_userExitLogin";
    /**
     * The login segment here is lower case, unlike the capitalised segments such as Home and Set
     * beside it.
     */
    public static final String personalCenterClickLogin = "PersonalCenter_login_clickLogin";
    public static final String personalCenterClickMyExpress = "PersonalCenter_clickMyExpress";    // 我的快递，个人中心
    public static final String personalCenterDataListClickDownload = "PersonalCenter_DataDownload_DataList_clickDownload";
    public static final String personalCenterAccountClickModifyPassword = "PersonalCenter_MyAccount_clickModifyPassWord";
    public static final String personalCenterAccountClickNickName = "PersonalCenter_MyAccount_clickModifiedNickName";
    public static final String personalCenterAccountBack = "PersonalCenter_MyAccount_clickback";
    public static final String personalCenterAccountExitLogin = "PersonalCenter_MyAccount_clickUserExitLogin";
    /**
     * Success and failure of the password change, and of sending its verification code, are four
     * separate strings rather than one event carrying a result.
     */
    public static final String modifyPasswordFail = "PersonalCenter_ModifyPassWord_ModifyPassWordFail";
    public static final String modifyPasswodCodeFail = "PersonalCenter_ModifyPassWord_sentVerificationCodeFail";
    public static final String modifyPasswordCodeSuccess = "PersonalCenter_ModifyPassWord_sentVerificationCodeSuccess";
    public static final String modifyPasswordSuccess = "PersonalCenter_ModifyPassWord_ModifyPassWordSuccess";
    public static final String personalCenterNickNameSave = "PersonalCenter_ModifiedNickName_clickSave";
    public static final String personalCenterEnterTicket = "PersonalCenter_EnterMyTicket";
    public static final String feedbackSubmitSuccess = "PersonalCenter_Feedback_SubmitSuccess";
    public static final String feedbackSubmitFail = "PersonalCenter_Feedback_SubmitFail";


    // HOME
    public static final String homeTab = "Home";
    /**
     * This value is the prefix of the OfflineDownload_ strings further down, the way homeTab and
     * myCourseTab head their own groups.
     */
    public static final String offlineDownloadTab = "OfflineDownload";
    /**
     * allTab, systemTab, publicTab and speechTab hold the same text as categoryNames[0] to [3], in
     * that order.
     */
    public static final String allTab = "All";
    public static final String systemTab = "System";
    public static final String publicTab = "Public";
    public static final String speechTab = "Speech";
    /**
     * Entries through homeAddAddressClickDelay begin with Home_, that is homeTab's value plus an
     * underscore.
     */
    public static final String  homeEnterCourseGroupDetail = "Home_EnterCourseGroupDetail";
    public static final String  homeCourseDetailIntroLink = "Home_CourseDetail_clickIntroLink";
    public static final String  homeCourseDetailClickVip = "Home_CourseDetail_clickVip";
    public static final String  homeCourseDetailSecond = "Home_CourseDetail_clickSecond";
    public static final String  homeActiveEntrance = "Home_clickActiveEntrance";
    public static final String  homeAddAddressClickDelay = "Home_AddAddress_clickDelay";
    // HomePage
    public static final String  homeCourseListPv = "Home_CourseList_Pv";
    public static final String  homeCourseListLoadDefault = "HomePage_CourseList_loadDefault";
    public static final String  homeCourseListClickItem = "HomePage_CourseList_clickCourseItem";
    public static final String  homeCourseListRefreshResult = "HomePage_CourseList_refreshCourseListResult";
    /**
     * The value's first segment is CrouseList, as written, which differs from the CourseList_
     * prefix of the next entries, so no single prefix match covers both.
     */
    public static final String  crouseListEnterCourseGroup = "CrouseList_EnterCourseGroupDetail";
    /**
     * CourseList_ strings, and the CourseGroupDetail_ ones below, form their own top-level groups
     * rather than sitting under Home_ or HomePage_.
     */
    public static final String courseListClickTags = "CourseList_ClickTags";
    public static final String courseListTagsEnterCourseDetail = "CourseList_Tags_EnterCourseDetail";
    public static final String courseListClickDistribution = "CourseList_clickDistribution";            // 课程列表，点击分发
    public static final String courseListEnterInvitation = "CourseList_EnterMyInvitation";
    public static final String courseGroupDetailEnterCourseDetail = "CourseGroupDetail_EnterCourseDetail";
    public static final String courseGroupDetailClickBack = "CourseGroupDetail_ClickBack";
    public static final String courseGroupDetailLoadDefaultResult = "CourseGroupDetail_loadDefaultResult";
    /**
     * HomePage_CourseDetails_ strings run through homeCourseDetailsClickEnter; the six share
     * targets from clickWeixin to clickShare reappear under PlayLesson_Online_ with the same final
     * segments.
     */
    public static final String  homeCourseDetailsPv = "HomePage_CourseDetails_Pv";
    public static final String  homeCourseDetailsClickWeixin = "HomePage_CourseDetails_clickWeixin";
    public static final String  homeCourseDetailsClickMoments = "HomePage_CourseDetails_clickMoments";
    public static final String  homeCourseDetailsClickQzone = "HomePage_CourseDetails_clickQzone";
    public static final String  homeCourseDetailsClickQq = "HomePage_CourseDetails_clickQQ";
    public static final String  homeCourseDetailsClickWeibo = "HomePage_CourseDetails_clickWeibo";
    public static final String  homeCourseDetailsClickShare = "HomePage_CourseDetails_clickShare";
    public static final String  homeCourseDetailsClickMore = "HomePage_CourseDetails_clickMore";
    public static final String  homeCourseDetailsCustomerService = "HomePage_CourseDetails_clickCustomerService";
    /**
     * The action segments are cilcktab here and cilckBook on the next line, exactly as written, so
     * a match on the click prefix used by other entries skips both.
     */
    public static final String  homeCourseDetailsTab = "HomePage_CourseDetails_cilcktab";
    public static final String  homeCourseDetailsBook = "HomePage_CourseDetails_cilckBook";
    /**
     * CourseDetails appears twice in this path, while the next four loads use loadDefault joined
     * to a section name instead.
     */
    public static final String  homeCourseDetailsLoadDefault = "HomePage_CourseDetails_CourseDetails_loadDefault";
    public static final String  homeCourseDetailsLoadIntroduction = "HomePage_CourseDetails_loadDefaultCourseIntroduction";
    public static final String  homeCourseDetailsLoadTeacher = "HomePage_CourseDetails_loadDefaultTeacherIntroduction";
    public static final String  homeCourseDetailsLoadEvaluate = "HomePage_CourseDetails_loadDefaultEvaluate";
    public static final String  homeCourseDetailsLoadSchedule = "HomePage_CourseDetails_loadDefaultSchedule";
    public static final String  homeCourseDetailsClickBuy = "HomePage_CourseDetails_clickBuy";
    public static final String  homeCourseDetailsClickFree = "HomePage_CourseDetails_clickFree";
    public static final String  homeCourseDetailsClickEnter = "HomePage_CourseDetails_clickEnter";
    /**
     * Booking outcomes are three separate strings under HomePage_Book_: booking success, then
     * verification-code send failure and success.
     */
    public static final String  homeBookSuccess = "HomePage_Book_BookSuccess";
    public static final String  homeBookVerificationFailure = "HomePage_Book_sentVerificationCodeFailure";
    public static final String  homeBookVerificationSuccess = "HomePage_Book_sentVerificationCodeSuccess";
    /**
     * These fields write final static rather than static final; modifier order has no effect in
     * Java, and in an interface all three modifiers are implied anyway.
     */
    public final static String homeBuyChoosePayClickChoose = "HomePage_Buy_ChoosePay_clickChoose";
    public final static String homeBuyChoosePayBack = "HomePage_Buy_ChoosePay_clickBack";
    public final static String homeBuyChoosePayGo = "HomePage_Buy_ChoosePay_clickGo";
    public final static String homeBuyChoosePayEnter = "HomePage_Buy_ChoosePay_clickEnter";
    /**
     * This value is homeBuyChoosePayGo's value plus _payResult, so a prefix match on that value
     * also catches this one.
     */
    public final static String homeBuyPayResult = "HomePage_Buy_ChoosePay_clickGo_payResult";
    public final static String homeBuyFillAddressNext = "HomePage_Buy_FillAddress_clickNext";
    public final static String homeBuyFillAddressBack = "HomePage_Buy_FillAddress_clickBack";

    /**
     * These two use upper-case words joined by underscores, not the Screen_action shape of the
     * rest; the UCENTER_CLICK_ entries near the end share this style.
     */
    final public static String myCourseEnterProfileAfterLogin = "MY_COURSE_ENTER_MY_PROFILE_AFTER_LOGIN";
    final public static String offlineEnterProfileAfterLogin = "OFFLINE_ENTER_MY_PROFILE_AFTER_LOGIN";

    // InvitationPage
    public static final String invitationClickNotice = "InvitationPage_clickNotice";
    /**
     * The share targets here sit under InvitationPage_, separate from
     * MyCourse_CourseList_EnterMyInvitation and CourseList_EnterMyInvitation defined above.
     */
    public static final String invitationClickMoments = "InvitationPage_clickMoments";
    public static final String invitationClickWeChat = "InvitationPage_clickWeChat";
    public static final String invitationClickWeibo = "InvitationPage_clickWeibo";


    // UCenter_Income模块
    public static final String ucenterClickMyIncome = "UCenter_clickMyIncome";
    /**
     * UCenter_ here is mixed case, while the UCENTER_CLICK_ edit and save strings near the end are
     * upper case, so the two are different prefixes.
     */
    public static final String ucenterEnterMyIncome = "UCenter_EnterMyIncome";
    public static final String ucenterAccountBindWeChat = "UCenter_MyAccount_BindingWeChat";
    public static final String ucenterAccountUnbindWeChat = "UCenter_MyAccount_UnbindWeChat";


    // MyIncome模块
    public static final String myIncomeClickWithdrawDetail = "MyIncome_clickWithdrawDetail";
    /**
     * MyIncome_ strings run to myIncomeWithdrawFail, with withdraw actions and outcomes nested
     * under MyIncome_Withdraw_ and one course entry under MyIncome_ExtensionCenter_.
     */
    public static final String myIncomeClickNotice = "MyIncome_clickNotice";;
    public static final String myIncomeClickIncomeDetail = "MyIncome_clickIncomeDetail";
    public static final String myIncomeClickWithdrawBtn = "MyIncome_clickWithdrawBtn";
    public static final String myIncomeEnterExtensionCenter = "MyIncome_EnterExtensionCenter";
    public static final String myIncomeExtensionEnterCourse = "MyIncome_ExtensionCenter_EnterCourseDetail";
    public static final String myIncomeWithdrawCustomerService = "MyIncome_Withdraw_clickCustomerService";
    public static final String myIncomeWithdrawAll = "MyIncome_Withdraw_clickWithdrawAll";
    public static final String myIncomeWithdrawApply = "MyIncome_Withdraw_clickApply";
    public static final String myIncomeWithdrawCancel = "MyIncome_Withdraw_clickCancel";
    public static final String myIncomeWithdrawBinding = "MyIncome_Withdraw_clickBinding";
    /**
     * Withdraw outcomes are two distinct strings, Success and Fail, rather than one event with a
     * result value.
     */
    public static final String myIncomeWithdrawSuccess = "MyIncome_Withdraw_Success";
    public static final String myIncomeWithdrawFail = "MyIncome_Withdraw_Fail";


    // 播放课程模块
    public static final String playLessonOnline = "PlayLesson_Online";
    /**
     * PlayLesson_Online_ strings continue through the share targets; the horizontal and vertical
     * actions join Onlinehorizontal and Onlinevertical into one segment, so they do not begin with
     * PlayLesson_Online_.
     */
    public static final String playLessonOnlineKeyBack = "PlayLesson_Online_clickKeyBack";
    public static final String playLessonOnlineError = "PlayLesson_Online_PlayLessonError";
    public static final String playLessonOnlineClickRefresh = "PlayLesson_Online_clickRefresh";
    public static final String playLessonOnlineClickShare = "PlayLesson_Online_clickShare";
    public static final String playLessonOnlineClickWeixin = "PlayLesson_Online_clickWeixin";
    public static final String playLessonOnlineClickMoments = "PlayLesson_Online_clickMoments";
    public static final String playLessonOnlineClickQzone = "PlayLesson_Online_clickQzone";
    public static final String playLessonOnlineClickQq = "PlayLesson_Online_clickQQ";
    public static final String playLessonOnlineClickWeibo = "PlayLesson_Online_clickWeibo";
    public static final String playLessonOnlineHorizontalBack = "PlayLesson_Onlinehorizontal_clickBack";
    public static final String playLessonOnlineVerticalSend = "PlayLesson_Onlinevertical_clickSent";
    public static final String playLessonOnlineVerticalFullscreen = "PlayLesson_Onlinevertical_clickFullscreen";
    /**
     * Offline playback controls begin with PlayLesson_Offline_; pause and play are separate
     * strings, as are hiding and showing the action bar.
     */
    public static final String playLessonOfflineBack = "PlayLesson_Offline_clickBack";
    public static final String playLessonOfflineHideActionBar = "PlayLesson_Offline_clickHideActionBar";
    public static final String playLessonOfflineShowActionBar = "PlayLesson_Offline_clickShowActionBar";
    public static final String playLessonOfflineDragProgress = "PlayLesson_Offline_dragProgressBar";
    public static final String playLessonOfflinePause = "PlayLesson_Offline_clickPause";
    public static final String playLessonOfflinePlay = "PlayLesson_Offline_clickPlay";
    public static final String playLessonOfflineClickSpeed = "PlayLesson_Offline_clickSpeedButton";
    public static final String playLessonOfflineGestureDrag = "PlayLesson_Offline_GestureDrag"; // 手势拖拽播放


    /**
     * Push_ strings cover arrival and click, outside the screen groups above.
     */
    public static final String pushArrive = "Push_PushArrive";
    public static final String pushClickPush = "Push_clickPush";

   /**
    * Login strings repeat login as the second segment, as in Login_login_clickTab; loginLogin
    * below holds that shared prefix with no action.
    */
   public static final String  loginClickTab = "Login_login_clickTab";
   public static final String  loginClickLogin = "Login_login_clickLogin";
   public static final String  loginSuccess = "Login_login_Success";
   public static final String  loginFailure = "Login_login_loginFailure";
   /**
    * Same text as loginSuccess, so the two names are interchangeable wherever the string is
    * compared.
    */
   public static final String  loginSuccessReport = "Login_login_Success";
   public static final String  loginPv = "Login_login_Pv";
   public static final String  loginLogin = "Login_login";
   /**
    * The last segment is clickRigist as written; any match on this string must use that spelling.
    */
   public static final String  loginClickRegister = "Login_login_clickRigist";
   public static final String  loginClickForgotPassword = "Login_login_clickForgetPassword";
   /**
    * Register_ strings use lower-case segments after the prefix; this value and
    * pictureErrorVerificationCode below hold different text.
    */
   public static final String  registerPictureVerificationError = "Register_error_picture_verificationcode";
   public static final String  registerSuccess = "Register_register_Success";
   public static final String  registerFail = "Register_register_Fail";
   public static final String  registerSentVerificationSuccess = "Register_sent_verificationcode_success";

    /**
     * Unlike the event strings above, these single-word strings carry no underscore path; their
     * text names cases such as a used name, a wrong phone number or a network failure.
     */
    public static final String  usedName = "UsedName";
    public static final String  wrongPhoneNumber = "WrongPhoneNumber";
    public static final String  registeredPhoneNumber = "RegisteredPhoneNumber";
    public static final String  errorVerificationCode = "ErrorVerificationCode";
    public static final String  pictureErrorVerificationCode = "PictureErrorVerificationCode";
    public static final String  verificationCodeFail = "VerificationCodeFail";
    public static final String  failedNetwork = "FailedNetwork";
    public static final String  noPassword = "NoPassword";

    /**
     * Lower-case live and playback differ from liveType "Live" and playbackType "Playback" below;
     * String.equals treats them as unequal, equalsIgnoreCase as equal.
     */
    public static final String liveLowercase = "live";
    public static final String playbackLowercase = "playback";

    /**
     * successKey and errorKey below hold the same text as successValue, successStatus and
     * successResult, and errorValue and errorStatus, so string comparisons cannot tell them apart.
     */
    public final static String passwordKey = "Password";
    public final static String verificationCodeKey = "Verificationcode";
    public final static String defaultKey = "default";
    public final static String offlineLessonKey = "offlineLesson";
    public final static String mp3Player = "Mp3Player";
    public final static String pdfReader = "PdfReader";
    public final static String successKey = "Success";
    public final static String errorKey = "Error";
    public final static String phoneKey = "phone";
    public final static String sdKey = "sd";
    public final static String backKey = "BackKey";
    public final static String cancelKey = "Cancel";

    /**
     * OfflineDownload_ strings run to offlineEditDeleteLessons, nested under CourseList,
     * LessonList, DownloadManagement and EditLessonList; dataDownloadPause among them starts with
     * DataDownload_ instead.
     */
    public final static String offlineCourseList = "OfflineDownload_CourseList";   // 离线课程列表
    public final static String offlineCourseListClickItem = "OfflineDownload_CourseList_clickCourseItem";
    public final static String offlineCourseDeleteExpired = "OfflineDownload_CourseList_deleteExpiredCourse";
    public final static String offlineCourseExpiredTap = "OfflineDownload_CourseList_clickExpiredCourse";   // 点击离线课程的过期
    /**
     * Same text as offlineCourseExpiredTap above, so either name produces an identical string.
     */
    public final static String offlineCourseListClickExpired = "OfflineDownload_CourseList_clickExpiredCourse";
    public final static String offlineCourseDeleteReturned = "OfflineDownload_CourseList_deleteReturndCourse";
    public final static String offlineLessonListClickEdit = "OfflineDownload_LessonList_clickEdit";
    public final static String offlineClickDownloadManagementButton = "OfflineDownload_clickDownloadManagementButton"; // 点击下载管理按钮
    public final static String offlineClickDownloadManagementItem = "OfflineDownload_clickDownloadManagementItem";   // 下载管理中点击进入某个课程
    public final static String offlineLessonListClickPlay = "OfflineDownload_LessonList_clickPlay";
    public final static String offlineLessonClickWaiting = "OfflineDownload_LessonList_clickWatingLessonItem"; // 点击等待状态的课程条目
    public final static String offlineLessonClickDownloading = "OfflineDownload_LessonList_clickDownloadingLessonItem"; // 点击下载中状态的课程条目
    public final static String offlineLessonClickPause = "OfflineDownload_LessonList_clickPauseLessonItem";   // 点击暂停状态的课程条目
    public final static String offlineLessonListClickSelectAll = "OfflineDownload_LessonList_selectAll";
    public final static String offlineLessonListCancelAll = "OfflineDownload_LessonList_cancelAll";
    public final static String offlineLessonDownloadDone = "OfflineDownload_LessonList_downloadLessonDone"; // 课程下载完成
    public final static String offlineLessonChangeToCellular = "OfflineDownload_LessonList_ChangetoCellularnetwork";
    /**
     * The value ends in _Reupload, and only this text reaches callers.
     */
    public final static String offlineLessonRePlayback = "OfflineDownload_LessonList_Reupload";
    public final static String offlineLessonPv = "OfflineDownload_LessonList_Pv";
    /**
     * Its final segment matches md5Mismatching's value, MD5Mismatching, case included.
     */
    public final static String offlineDownloadMd5Mismatch = "OfflineDownload_DownloadManagement_MD5Mismatching";   // 下载管理 Md5 不匹配
    /**
     * Starting all and pausing all are separate strings; selection below splits into selectAll and
     * selectItem.
     */
    public final static String offlineClickAllStart = "OfflineDownload_DownloadManagement_clickAllStart";
    public final static String offlineClickAllPause = "OfflineDownload_DownloadManagement_clickAllPause";
    public final static String offlineClickDelete = "OfflineDownload_DownloadManagement_clickDelete";
    public final static String dataDownloadPause = "DataDownload_DownloadManagement_Pause";
    public final static String offlineSelectAll = "OfflineDownload_DownloadManagement_selectAll";
    public final static String offlineSelectItem = "OfflineDownload_DownloadManagement_selectItem";
    public final static String offlineEditDeleteLessons = "OfflineDownload_EditLessonList_deleteDownloadLessons";


    /**
     * Discover values put the verb last, as Discover_Page_Entry_Click, a shape shared only with
     * launchAdClick and myCoursePageVipClick.
     */
    public final static String discoverEntryClick = "Discover_Page_Entry_Click";
   public final static String discoverItemClick = "Discover_Page_Item_Click";

    public final static String launchAdClick = "Launch_Page_Advertisement_Click";




    /**
     * Yes, No, Success and Error as plain values; successValue and errorValue repeat successKey
     * and errorKey text exactly.
     */
    public final static String yesValue = "Yes";
    public final static String successValue = "Success";
    public final static String errorValue = "Error";
    public final static String noValue = "No";
    /**
     * UCENTER_CLICK_ strings are all upper case: edit entries for six profile fields, then save
     * entries for nick name, grade and objective, and a cancel entry for grade only.
     */
    public final static String ucenterEditMyProfile = "UCENTER_CLICK_EDIT_MY_PROFILE";
    public static final String ucenterEditNickName = "UCENTER_CLICK_EDIT_NICK_NAME";
    public static final String ucenterEditGrade = "UCENTER_CLICK_EDIT_GRADE";
    public static final String ucenterEditCollege = "UCENTER_CLICK_EDIT_COLLEGE";
    public static final String ucenterEditMajor = "UCENTER_CLICK_EDIT_MAJOR";
    public static final String ucenterEditObjective = "UCENTER_CLICK_EDIT_OBJECTIVE";
    public static final String ucenterSaveNickName = "UCENTER_CLICK_SAVE_NICK_NAME";
    public static final String ucenterSaveGrade = "UCENTER_CLICK_SAVE_GRADE";
    public static final String ucenterCancelGrade = "UCENTER_CLICK_CANCEL_GRADE";
    public static final String ucenterSaveObjective = "UCENTER_CLICK_SAVE_OBJECTIVE";

    /**
     * Entries 0 to 3 equal allTab, systemTab, publicTab and speechTab; brackets after the name
     * declare a String[] just as String[] categoryNames would.
     */
    public final static String categoryNames[] = {"All", "System", "Public", "Speech"};
    /**
     * Entries equal allFilter, examKaoyan and examET46 in that order.
     */
    public final static String examTypeNames[] = {"All", "Kaoyan","ET46"};
    /**
     * Entries 1 to 3 equal networkType2G, networkType3G and networkType4G; entry 0 begins with a
     * space, which equals compares along with the rest.
     */
    public final static String networkTypeNames[] = {" NONETWORK", "2G", "3G", "4G"};
    // 全部
    public static final String allCategory = "All";
    /**
     * allCategory, allFilter, allTab and index 0 of categoryNames and examTypeNames all hold
     * "All", so they are interchangeable as text.
     */
    public static final String allFilter = "All";
    // md5不匹配
    public static final String md5Mismatching = "MD5Mismatching";
    // no cource
    public static final String noCourse = "NoCourse";
    /**
     * 考试类型
     */
    public static final String examKaoyan = "Kaoyan";
    /**
     * examKaoyan and examET46 hold the same text as examTypeNames[1] and [2].
     */
    public static final String examET46 = "ET46";

    /**
     * Several statuses repeat earlier text: successStatus and successResult equal successKey, and
     * errorStatus equals errorKey, so comparisons cannot tell them apart.
     */
    public static final String nowStatus = "Now";
    public static final String registeredStatus = "Registered";
    public static final String unregisteredStatus = "Unregistered";
    public static final String successStatus = "Success";
    public static final String successResult = "Success";
    public static final String failStatus = "Fail";
    public static final String errorStatus = "Error";
    public static final String networkType2G = "2G";
    public static final String networkType3G = "3G";
    public static final String networkType4G = "4G";
    public static final String liveType = "Live";
    /**
     * auditionType is lower-case audition, unlike the capitalised Live and Playback types beside
     * it.
     */
    public static final String auditionType = "audition";
    public static final String playbackType = "Playback";
    public static final String delayStatus = "Delay";
    /**
     * Same text as liveType, so the two names yield identical strings.
     */
    public static final String liveStatus = "Live";
    public static final String manualMode = "Manual";
    public static final String partType = "Part";
    public static final String alreadyBooked = "AlreadyBooked";
}
