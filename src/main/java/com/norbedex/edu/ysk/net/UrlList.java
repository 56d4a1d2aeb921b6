package com.norbedex.edu.ysk.net;

import android.text.TextUtils;

import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

/**
 * Holds only static path strings and static URL builders; getAppOrderStatus is the one member that
 * needs an instance, although it reads no instance state.
 */
public class UrlList {

    /**
     * Ends with "/" so a caller can append the next segment directly without adding a separator.
     */
    public static final String BASE_LINKVARIABLEREDIRECT = "base/linkVariableRedirect/";
    /**
     * Prefix for YZC_VR_TAG below; its trailing "/" makes YZC_VR_TAG come out as "yizhichuan/AV".
     */
    public static final String YZC_URL_TAG = "yizhichuan/";

    /**
     * Plain relative path; getApiUrl(SYSTEM_QUERY_CONFIG_ITEM) yields ROOT_URL +
     * "appApi/system/queryConfigItem".
     */
    public static final String SYSTEM_QUERY_CONFIG_ITEM = "system/queryConfigItem";
    /**
     * The USER_INSTEAD_* paths spell out the full "s/api/saas-business/v1/" prefix rather than
     * concatenating BASIC_SAAS_V1, but the resulting strings have the same shape.
     */
    public static final String USER_INSTEAD_PROVINCE = "s/api/saas-business/v1/student/instead/get/sign/province";
    public static final String USER_INSTEAD_BATCH = "s/api/saas-business/v1/student/instead/assign/examine/place/batch";
    public static final String USER_INSTEAD_OPTIONS = "s/api/saas-business/v1/student/instead/get/cascade/options";
    public static final String USER_INSTEAD_CODE = "s/api/saas-business/v1/front/instead/getItemTimeByProvinceCode";
    public static final String USER_INSTEAD_SIGN_LIST = "s/api/saas-business/v1/front/instead/myInsteadSignList";
    public static final String USER_INSTEAD_SAVE_FIELD_FORM_DATA = "s/api/saas-business/v1/front/instead/saveItemFieldFormData";
    public static final String USER_INSTEAD_ITEMINFO = "s/api/saas-business/v1/front/instead/getItemInfoByItemUserId";
    public static final String USER_INSTEAD_FINDPROVINCE = "s/api/saas-business/v1/front/instead/findProvince";
    public static final String USER_INSTEAD_INDEPENDENCESIGN = "s/api/saas-business/v1/front/instead/independenceSign";

    /**
     * Uses the "student/instead" sub-tree, like USER_INSTEAD_PROVINCE, rather than the
     * "front/instead" sub-tree used by the entries above it.
     */
    public static final String USER_INSTEAD_DETAIL = "s/api/saas-business/v1/student/instead/get/sign/detail";

    /**
     * Has an extra "setting/v2" segment after the v1 prefix, so it cannot be rebuilt from
     * BASIC_SAAS_V1 plus a short suffix alone.
     */
    public static final String INSTEAD_SIGN_STATUS = "s/api/saas-business/v1/student/setting/v2/check/instead/sign/status";

    // 公司信息
    public static final String COMPANY_WELCOME = "company/welcome";
    /**
     * Company-level paths are relative and carry no leading slash, so the default getApiUrl
     * produces ROOT_URL + "appApi/company/...".
     */
    public static final String COMPANY_GET_MAP_INFO = "company/getMapInfo";
    public static final String COMPANY_MARQUEE = "company/marquee";
    public static final String COMPANY_INDEX_NEW = "company/indexNew";
    public static final String COMPANY_LOADMENUBAR = "company/loadMenuBar";
    public static final String COMPANY_CONTACT_CONIFIG = "company/contact/config";
    public static final String SEARCH_COMPANY_BY_DOMAIN = "company/searchCompanyByDomain";
    public static final String COMPANY_CURRT_COMPANY = "company/getCurrtCompany";
    public static final String COMPANY_CURRT_COMPANYBYID = "company/getCurrtCompanyById";
    public static final String COMPANY_INDEX_FINDPLANSBYMODULEID = "company/index/findPlansByModuleId";
    public static final String COMPANY_INDEX_FINDCLASSPACKAGEBYMODULEID = "company/index/findClassPackageByModuleId";
    public static final String COMPANY_QUERYCOURSEITEM = "company/queryCourseItem";
    public static final String COMPANY_GETMARQUEELIVECONTENT = "company/getMarqueeLiveContent";
    public static final String COMPANY_QUERYSYSCONFIGSERVICE = "company/querySysConfigService";
    // 获取协议头
    public static final String COMPANY_GETAGREEMENTHEADER = "company/getAgreementHeader";
    /**
     * Versioned path; the "v2" belongs to the literal string and is not added by any builder here.
     */
    public static final String COMPANY_V2_GETUSERTOKEN = "company/v2/getUserToken";
    public static final String COMPANY_COURSE_OPEN_STATUS = "company/getStatusByFunctionCode";
    /**
     * Already starts with "api/", yet getApiUrl(V1_DOMAINS) still inserts "appApi/" in front of it
     * unless it is called with isPrefix false.
     */
    public static final String V1_DOMAINS = "api/v1/domains";

    /**
     * Ends with "/" because the many BASIC_COURSE + "name" constants below append a bare segment;
     * for example, COURSE_PLAYVIDEO becomes "course/playVideo".
     */
    public static final String BASIC_COURSE = "course/";
    /**
     * Shared root for the saas-business paths; it ends with "/" for the same concatenation reason
     * as BASIC_COURSE.
     */
    public static final String BASIC_SAAS = "s/api/saas-business/";

    /**
     * Resolves to "s/api/saas-business/v1/" and is itself used as a prefix by several certificate
     * and homework paths further down.
     */
    public static final String BASIC_SAAS_V1 = BASIC_SAAS + "v1/";

    public static final String USER_SIGNUP_DATA = "signup/data";
    public static final String USER_SIGNUP_PAGE = "signup/page";
    public static final String USER_SIGNUP_SAVE = "signup/save";

    public static final String USER_STUDYCARD_CHECKSTUCODELIST = "studyCard/checkStudyCodeReList";

    /**
     * Built the same way as BASIC_SAAS_V1, so both hold the identical string
     * "s/api/saas-business/v1/".
     */
    public static final String BASIC_EXAM_NEW = BASIC_SAAS + "v1/";


    // 活体检测
    public static final String FACE_VERIFY_ADD_RECORD = "faceverify/addrecord";
    public static final String FACE_VERIFY_GET_CONFIG = "faceverify/getConfig";
    public static final String FACE_VERIFY_PREDEALRECORD = "faceverify/preDealRecord";

    // QA 答疑板
    // 问答提交答案
    public static final String QA_ADDANSWER = "qa/addAnswer";
    // 添加问题
    public static final String QA_ADDQUESTION = "qa/addQuestion";
    // 提交图片
    public static final String QA_UPLOAD_QUESTION_IMAGS = "qa/uploadQuestionImgs";
    public static final String QA_DELETE_QUESTION_BYID = "qa/deleteQuestionById";
    public static final String QA_GETLABEL_STATUS = "qa/getLabelStatus";
    // 问题列表
    public static final String QA_LOADQUESTIONLIST = "qa/loadQuestionList";
    // 获取问答回复
    public static final String QA_LOAD_FIRSTLEVEANSWER = "qa/loadFirstLevelAnswer";
    public static final String QA_LOAD_SECONDLEVEANSWER = "qa/loadSecondLevelAnswer";

    // 我的提问（我的问答）
    public static final String QA_QUERY_MYQA = "qa/queryMyQA";
    // 查询我的问答总数
    public static final String QA_QUERY_MYQA_COUNT = "qa/queryMyQuestionAnswerCount";
    // 搜索的标签
    public static final String QA_QUERY_QASEARCHTAG = "qa/searchBiaoqian";
    // 我的回复
    public static final String QA_QUERY_MYANSWERS = "qa/findMyAnswers";

    // 问答详情
    public static final String QA_QUERY_QUESTANSWERDETAIL = "qa/queryQuestAnswerDetail";


    // 查询提问状态
    public static final String QA_QUEST_STATUS = "qa/queryQuestStatus";
    // 问答分类
    public static final String QA_QUERY_QACATEGORY = "qa/queryQACategory";


    public static final String USER_STUDENTREADSUM = "user/getStudentReadSum";
    public static final String USER_CHECK_MOBILE_BIND = "user/check/mobile/bind";
    public static final String USER_CAN_UP_MOBILE = "user/isCanUpMobile";

    /**
     * The "v4" belongs to the literal path, so builders return it unchanged apart from the base
     * URL.
     */
    public static final String USER_V4_SEND_SMS = "user/v4/sendSms";
    // 判断用户是否可以找回密码
    public static final String USER_CHECKPWDUPDATE = "user/checkPwdUpdate";

    public static final String USER_LOGINBYFACE_VERIFY = "user/loginByface/verify";

    /**
     * Evaluates at class load to "course/addOrUpadteCourseComment", since BASIC_COURSE supplies
     * the "course/" segment.
     */
    public static final String PUSH_SCOURSE_COMMENTS = BASIC_COURSE + "addOrUpadteCourseComment";
    /**
     * Starts at "saas-business/" without the "s/api/" head that BASIC_SAAS has, so it must not be
     * built from BASIC_SAAS.
     */
    public static final String COMMODITY_FINDCLASSRESOURCEMENU = "saas-business/front/commodity/findClassResourceMenu";

    // 检测学员
    public static final String INVITE_CHECK_STUDENT = "invite/check/student";

    public static final String USER_BIND_MOBILE = "user/bindMobile";

    // 微信信息
    public static final String USER_GET_WEI_XIN_INFO= "user/getWeiXinInfo";
    public static final String USER_WX_BIND = "user/wechat/binding";
    public static final String USER_WX_CONFIG = "user/wechat/config";
    public static final String USER_WX_UNBIND = "user/wechat/unbinding";

    public static final String USER_CHANGE_PWD = "user/changePwd";
    /**
     * Shares the "saas-business/front/commodity/" head with COMMODITY_FINDCLASSRESOURCEMENU and
     * COMMODITY_GETDETAIL.
     */
    public static final String COMMODITY_CHECKCLASSTYPERESPERMISS="saas-business/front/commodity/checkClassTypeResPermiss";
    public static final String USER_GETSTUDENT_MESSAGE = "user/getStudentMessage";
    public static final String USER_READMESSAGE = "user/readMessage";
    public static final String USER_DELMESSAGE = "user/delMessage";
    public static final String USER_READ_ALLMSG = "user/readMessageAll";
    public static final String USER_REGISTER_CONFIG = "user/registerConfig";
    public static final String USER_REGISTER = "user/register";
    public static final String USER_LOGIN = "user/login";
    // 验证码登陆
    public static final String USER_SMS_LOGIN = "user/login/verify";
    public static final String USER_CAPTCHA = "user/captcha";
    public static final String USER_GETTENCENTCAPTCHAAPPID = "user/getTencentCaptchaAppId";
    public static final String USER_AGREEMENT_REGISTER = "user/registerAgreement";
    public static final String USER_AGREEMENTNEW_REGISTER = "user/registerAgreementNew";
    public static final String USER_CHECKUSERNAMEANDMOBILE = "user/checkUserNameAndMobile";
    public static final String USER_MODIFYUSERHEADPIC = "user/modifyUserHeadPic";
    public static final String USER_MODIFYUSER = "user/modifyUser";
    public static final String USER_LOGOFFACCOUNT = "user/logOffAccount";
    public static final String USER_GETCURRENTUSER = "user/getCurrentUser";
    public static final String USER_QUERYMYCOURSE_COUNT = "user/queryMyCourseCount";
    public static final String USER_QUERYMYCOLLECTION = "user/queryMyCollection";
    public static final String USER_QUERYMYCOURSE = "user/queryMyCourse";

    //file
    public static final String USER_UPLOAD_SIGNUP = "file/upload/signup";
    public static final String USER_LOGINBYFACE = "user/loginByFace";
    public static final String USER_STUDENT_SAVE_PERFECT_INFO = "student/saveStuPerfectInfo";
    public static final String USER_STUDENT_PERFECT_INFO = "student/perfectStudentInfo";

    // 完善信息
    // 获取详细信息
    public static final String Perfect_Get_Info = BASIC_SAAS + "student/customize/info";
    // 获取完善信息的选项
    public static final String Perfect_Get_Option = BASIC_SAAS_V1 + "student/customize/option";
    // 保存完善信息的每一项
    public static final String Perfect_Save_Info = BASIC_SAAS + "student/improve/custom/info";
    // 保存考试属性信息的分组和班级信息
    public static final String Perfect_Save_StudentGroup = BASIC_SAAS + "student/improve/studentGroupAndProxyOrg/info";
    // 我的个人信息页面上的考试属性，类似于完善信息，获取属性，不会取选项
    public static final String Perfect_Mine_Custom_Info = BASIC_SAAS + "student/getCustomizeFields";


    public static final String USER_INFO_OTHER = "student/info/other";
    public static final String USER_STUDENT_INFO = "student/info";
    public static final String USER_STUDENT_INFO_SAVE = "student/info/save";
    // 学历
    public static final String USER_STUDENT_EDUCATION = "student/education";
    // 验证用户信息是否完善
    public static final String USER_VALIDATE_PREFECT_USER_INFO = "user/validatePerfectUserInfoByProtocol";
    // 查询证件类型
    public static final String CARD_TYPE = "user/queryIdentityType";

    //Teacher 老师
    public static final String TEACHER_LIST = "teacher/getlist";
    public static final String TEACHER_STATUS = "teacher/queryTeacherStatus";
    public static final String TEACHER_STATUS_PER = "teacher/status";
    public static final String TEACHER_DETAIL = "teacher/queryDetailById";
    public static final String TEACHER_COURSE = "teacher/queryTeacherCourse";
    public static final String TEACHER_COMMENT = "teacher/queryCommentByTeacher";
    public static final String TEACHER_REPLAY = "teacher/queryReplayBypage";
    public static final String TEACHER_QUALITY = "teacher/queryTeacherQualityCourse";
    public static final String TEACHER_ADD_SUPPORT = "teacher/addsupportOrcomment";
    /**
     * Holds one %s placeholder; a caller must run String.format(TEACHER_RICH_TEXT, id) before
     * building, or the literal "%s" ends up in the request path.
     */
    public static final String TEACHER_RICH_TEXT = "teacher/queryDetailRickText/%s";

    // vip
    public static final String VIP_MY = "vip/myVip";
    public static final String VIP_AREA = "vip/vipArea";
    public static final String VIP_PRIVILEGE = "vip/vipPrivilege";


    // order
    public static final String ORDER_QUERYMYORDER = "order/queryMyOrder";
    public static final String ORDER_FINDGROUPNUM = "order/findGroupNum";
    public static final String ORDER_ABOLISHORDER = "order/abolishOrder";
    public static final String ORDER_NEW_DETAIL = "order/detail";
    public static final String ORDER_STATUS = "order/status";


    public static final String RECHARGE_CHARGECARD = "recharge/chargeCard";
    public static final String USERSCOUPONS_EXCHANGECOUPON = "usersCoupons/exchangeCoupon";

    // 预安排学习计划
    public static final String COURSE_PLAN_QUERYPLANSTAGSCOURSE = "course/api/plan/queryPlanStagsCourse";
    // 新的学习计划
    public static final String COURSE_API_PLAN_COLLECT_PLAN = "course/api/plan/collect/plan";
    public static final String COURSE_API_PLAN_GET_PLAN_LIST = "course/api/plan/get/plan/list";
    /**
     * Ends with "/" so the plan identifier can be appended directly; for example, an id of 7 gives
     * "course/api/plan/detail/7".
     */
    public static final String COURSE_API_PLAN_DETAIL = "course/api/plan/detail/";
    /**
     * Ends with "/", like COURSE_API_PLAN_DETAIL, so that the next segment can be concatenated
     * onto it.
     */
    public static final String COURSE_PLAN_CONFIG_CONFIG = "course/plan/config/config/";
    public static final String COURSE_API_PLAN_PAGE = "course/api/plan/page";
    // 课表
    public static final String COURSE_SCHEDULE = "course/schedule";
    // 课表class
    public static final String COURSE_SCHEDULE_CLASS = "course/schedule/class";
    // 课表day
    public static final String COURSE_SCHEDULE_DAY = "course/schedule/day";

    // 公开课
    public static final String COURSE_OPEN_COURSE = "course/getOpenClass";
    // 公开课权限检查
    public static final String COURSE_OPEN_COURSE_CHECK_PERMISSION = "course/checkOpenCoursePermission";

    // getCommodityLessonTotal
    public static final String COURSE_GETCOMMODITYLESSONTOTAL = "course/v1/classType/getCommodityLessonTotal";
    public static final String COURSE_LASTSTUDYCOURSEDETAIL = "api/course/lastStudyCourseDetail";


    // 协议的状态checkProtocol
    public static final String CHECKPROTOCOL = BASIC_COURSE + "course/protocol/user/rel/checkProtocol";
    // 检查协议是否需要签署
    public static final String GETPROTOCOLNEED = BASIC_COURSE + "v1/protocol/config/getProtocolNeed";
    public static final String FIND_MYPROTOCOL = BASIC_COURSE + "course/protocol/user/rel/find/myProtocol";
    public static final String GETPROTOCOLINFO = BASIC_COURSE + "course/protocol/user/rel/getProtocolInfo";
    public static final String GETPREPAREAGREEMENT = BASIC_COURSE + "course/protocol/user/rel/getPrepareAgreement";
    // 开通课程新增协议
    public static final String COURSE_INSERT_PROTOCOL = BASIC_COURSE + "insertProtocol";
    /**
     * The three protocol content paths resolve to "course/protocol/..." with a single course
     * segment, unlike CHECKPROTOCOL above.
     */
    public static final String COURSE_PROTOCOL_CONTENT_COMPLETE = BASIC_COURSE + "protocol/complete/info";
    public static final String COURSE_PROTOCOL_CONTENT_SIGNED = BASIC_COURSE + "protocol/content/signed";
    public static final String COURSE_PROTOCOL_CONTENT_UNSIGN = BASIC_COURSE + "protocol/content/unsign";


    // 课程详情
    public static final String COURSE_QUERYCOURSEDETAIL = BASIC_COURSE + "queryCourseDetail";
    public static final String COURSE_GET_CONFIG = "/course/getconfig";
    public static final String COURSE_QUERY_COURSE_NEW = BASIC_COURSE + "queryCourseNew";

    // 播放检查是否能学习
    public static final String COURSE_PLAYVIDEO = BASIC_COURSE + "playVideo";
    // 课程老师
    public static final String COURSE_DETAIL_GET_TEACHERS = "teacher/getTeachers";
    // 试听课老师
    public static final String COURSE_MEET_DETAIL_GET_TEACHERS = "teacher/getMeetClassTeacher";

    // 课程评论
    public static final String COURSE_COMMENTS = BASIC_COURSE + "getCourseComments";
    // 课程维度
    public static final String COURSE_COMMENT_DIMENSION = BASIC_COURSE + "getCourseCommentDimension";

    //是否可以学习
    public static final String COURSE_CHECKVIDEOPERMISSION = BASIC_COURSE + "checkVideoPermission";
    public static final String COURSE_CHECKLIVEPERMISSION = BASIC_COURSE + "checkLivePermission";
    // 播放检查是否能学习
    public static final String COURSE_CHECKVIDEOPLAYANDCOURSETEST = BASIC_COURSE + "checkVideoPlayAndCourseTest";

    //视频列表
    public static final String COURSE_QUERYCOURSEVIDEOLISTNEW = BASIC_COURSE + "queryCourseVideoListNew";
    // 直播和面授列表
    public static final String COURSE_QUERYCOURSELIVEANDFACELIST = BASIC_COURSE + "liveAndFace/list";

    // 视频地址
    public static final String COURSE_GETCOURSEVIDEOPATH = BASIC_COURSE + "getCourseVideoPath";
    // 课程资料
    public static final String COURSE_CLASS_RESOURCE = BASIC_COURSE + "getClassResource";
    public static final String COURSE_GETCLASSMODULESBYCLASSID = BASIC_COURSE + "getClassModulesByClassId";
    public static final String COURSE_GETCLASSMODULELESSONSBYMID = BASIC_COURSE + "getClassModuleLessonsBymid";


    //更新收藏状态
    public static final String COURSE_UNCOLLECTION_COURSE = BASIC_COURSE + "unCollectionCourse";
    public static final String COURSE_COLLECTION_COURSE = BASIC_COURSE + "collectionCourse";
    // 课次数据
    public static final String COURSE_LESSON_DATA = BASIC_COURSE + "getLessonDataById";

    public static final String COURSE_CGETZSKEYWORDS = BASIC_COURSE + "getZskeywords";

    //test
    public static final String COURSE_SET_TEST_TO_PASS = BASIC_COURSE + "settesttopass";

    // 提交学习进度
    public static final String COURSE_SUBMITSTUDYPROGRESS = BASIC_COURSE + "submitStudyProgress";
    /**
     * Trailing "/" means callers append an identifier; the result is "course/refreshLectureLock/"
     * followed by that value.
     */
    public static final String COURSE_REFRESHLECTURELOCK = BASIC_COURSE + "refreshLectureLock/";

    // 验证课程是否有效
    public static final String COURSE_VALIDATECOURSEVALIDITY = BASIC_COURSE + "validateCourseValidity";

    // 更新状态
    public static final String COURSE_UPDATE_STATUS = BASIC_COURSE + "updateStatus";

    /**
     * These meet-hour paths write "course/" out literally rather than through BASIC_COURSE; the
     * resulting strings have the same shape.
     */
    public static final String COURSE_HAS_MEET_HOUR = "course/findStuHasMeetHour";
    public static final String COURSE_SAVE_MEET_HOUR = "course/saveMeetHour";
    public static final String COURSE_CANCLEMEETHOUR = "course/cancleMeetHour";
    public static final String COURSE_FIND_TEACHER_CAN_MEET = "course/findTeacherCanMeet";
    public static final String COURSE_FIND_MEET_HOUR_BY_TEACHER_ID = "course/findMeetHourByTacherId";
    //  根据日期查询预约的老师
    public static final String COURSE_FIND_MEET_HOUR_BY_OPERATE_TIME = "course/findMeetHourByOperatTime";
    // 获取配置信息
    public static final String COURSE_MEET_CONFIG = BASIC_COURSE + "queryMeetConfig";
    public static final String COURSE_MEET_CHECK_SPACE = "course/checkspace";
    // 已经购买的课程没有购买的老师
    public static final String COURSE_QUERY_NOT_BUY_MEET_COURESE_TEACHERS = "course/queryNotBuyMeetCourseTeachers";
    // 回放列表
    public static final String COURSE_GET_LIVE_PLAY_BACK_RECORDS = "course/getLivePlayBackRecords";


    // 课程包
    public static final String COURSEPACKAGE_PACKAGE_DETAIL = "coursePackage/classPackageDetail";
    /**
     * Course package paths are relative under "coursePackage/"; getApiUrl adds ROOT_URL and
     * "appApi/".
     */
    public static final String COURSEPACKAGE_QUERY_CATEGORY = "coursePackage/queryCategory";
    public static final String COURSEPACKAGE_COLL_PACKAGE = "coursePackage/collClassPackage";
    public static final String COURSEPACKAGE_DEL_COLL_PACKAGE = "coursePackage/delCollClassPackage";
    public static final String COURSEPACKAGE_MYCLASSPACKAGECOUNT = "coursePackage/myClassPackageCount";
    public static final String COURSEPACKAGE_QUERYMYCLASSPACKAGE = "coursePackage/queryMyClassPackage";
    public static final String COURSEPACKAGE_QUERYMYCOLLCLASSPACKAGE = "coursePackage/queryMyCollClassPackage";
    public static final String COURSEPACKAGE_QUERYCLASSPACKAGE_NEW = "coursePackage/queryClassPackageNew";
    public static final String COURSE_CLASSPACKAGE_CATEGORY_LIST = "course/classPackage/category/list";

    // 商品相关
    public static final String COMMODITY_GETDETAIL = "saas-business/front/commodity/getDetail/";
    public static final String COMPANYFACEVERIFY_COMMONCHECK = "saas-business/companyFaceVerify/commonCheck";
    public static final String COMPANYFACEVERIFY_CHECK = "saas-business/companyFaceVerify/check";

    // 考试条件检查
    public static final String EXAM_CHECKEXAMCONDITION = "question/api/v1/front/question/checkExamCondition";

    //新课程包
    public static final String SEARCHLESSONPROTOCOL   = BASIC_COURSE + "class/package/searchLessonProtocol";
    public static final String SEARCHLESSONCOURSEPACKAGE   = BASIC_COURSE + "class/package/searchLessonCoursePackage";
    /**
     * Resolves to "course/protocol/check/mix" even though its name starts with PAYORDER.
     */
    public static final String PAYORDER_CHECK_MIX = BASIC_COURSE + "protocol/check/mix";

    public static final String PAYORDER_MAKEORDERZERO = "payOrder/makeOrderZero";
    public static final String CONFIG_VERIFYFUNCTIONCODESTATUS = "saas-business/v1/sys/config/verifyFunctionCodeStatus";

    // 分期付款
    public static final String PAY_LBF_STATUS = "studentStage/stageStatus";
    public static final String PAY_LBF_STAGE = "studentStage/lbfStage";

    // 课程学习时间接口
    // 学时上报
    public static final String HT_STUDY_LENGTH = "course/study/length";
    public static final String HT_SAVE_STUDY_LENGTH = "course/save/study/length";
    public static final String STUDY_LENGTH_PERCENT = "course/study/length/percent";

    /* 作业 */
    public static final String MY_WORK_LIVE_PREVIEW = "live/getpview";
    /**
     * Live paths sit under "live/" even though they appear in the homework group.
     */
    public static final String MY_WORK_LIVE_GETBLVSPARAM = "live/getBlvsParam";
    public static final String MY_WORK_UPLOAD_HOMEWORK_IMG = "wapHomewrok/uplaodHomeworkImg";
    public static final String MY_WORK_LIST = "wapHomewrok/getMyHomewordList";
    public static final String MY_WORK_DOWNLOAD = "wapHomewrok/homeworkDownload";
    public static final String MY_WORK_NOTIFY = "wapHomewrok/homeworkNotify";
    public static final String MY_WORK_DETAIL = "wapHomewrok/queryMyHomeworkDetail";
    public static final String MY_WORK_SELSUM_NUM = "wapHomewrok/selSumNum";
    public static final String MY_WORK_PREVIEW = "wapHomewrok/preview";
    public static final String MY_WORK_CHECK_SUBMIT_WORK = "wapHomewrok/checkCanSubmitHomework";
    public static final String MY_WORK_SAVE_WORK = "wapHomewrok/saveHomework";
    public static final String MY_WORK_STU_DETAIL = "wapHomewrok/getStuHomeworkDetail";
    // BJY
    public static final String MY_WORK_UPLOAD_GET_BJY_RESUM_SIGN = "uploadVideo/getBjyResumSign";
    public static final String MY_WORK_UPLOAD_BJY_GET_UPLOAD_URL = "https://%s/openapi/video/getUploadUrl";
    public static final String MY_WORK_UPLOAD_GET_BJY_DOMAIN = "wapHomewrok/bjyDomain";
    public static final String MY_WORK_UPLOAD_GET_BJY_SIGN = "uploadVideo/getUpBjySign";
    public static final String MY_WORK_UPLOAD_BJY_UPLOAD_SUCCESS = "uploadVideo/bjyUploadSuccess";
    // CC
    public static final String MY_WORK_UPLOAD_CC = "uploadVideo/uploadToCC";
    public static final String MY_WORK_UPLOAD_CC_STATUS = "uploadVideo/udpateCCStatus";
    // BLVS
    public static final String MY_WORK_UPLOAD_BLVS_UPLOAD_SUCCESS = "uploadVideo/blvsUploadSuccess";
    public static final String MY_WORK_UPLOAD_VALIDATE_BLVS = "uploadVideo/validateBLVS";

    public static final String EXAM_QUESTION_DALIPRACTICE_FINDTPRANK = "question/v1/question/front/dalipractice/findDPRank";

    /**
     * Resolves to "s/api/saas-business/v1/certificate/get/cer/list".
     */
    public static final String User_My_Certificate_List= BASIC_SAAS_V1 +"certificate/get/cer/list";
    // 判断是否已经解锁证书
    public static final String User_My_Certificate_Unlock_Field = BASIC_SAAS_V1 +"certificate/get/unlock/field";
    // 保存资料给后台来匹配
    public static final String User_My_Certificate_Save = BASIC_SAAS_V1 +"certificate/update/student";


    /**
     * Resolves to "s/api/saas-business/v1/homeworkStudentComplete/queryStudentCourseIds".
     */
    public static final String  My_Work_Filter_List = BASIC_SAAS_V1 +"homeworkStudentComplete/queryStudentCourseIds";

    // 上报用户浏览记录
    public static final String USERHISTORY_REPORTUSERHISTORY = "dt-center/api/v1/userhistory/reportUserHistory";

    public static final String COMPANY_LIVE_REPORT_FINDREPORTTYPES = "saas-business/company/live/report/findReportTypes";
    public static final String COMPANY_LIVE_REPORT_REPORT = "saas-business//company/live/report/report";
    // 登录配置
    public static final String LOGIN_CONFIG = "saas-business/v1/front/login/config";
    public static final String LIVE_GET_HIDDEL_FLAG = "live/gethiddleflag";
    // 班级通用配置
    public static final String COMMON_CONFIG = "saas-business/v1/course/template/class/common/config";
    // 推荐 老带新
    //获取邀请码
    public static final String INVITE_MY_CODE = "invite/my/code";
    public static final String INVITE_SHARE_CONFIG = "invite/share/config";
    public static final String INVITE_MY_RECORD = "invite/my/record";
    public static final String INVITE_STUDENT_CONFIG = "invite/student/config";


    public static final String YZC_VR = "yzc/token/generate";
    /**
     * Evaluates to "yizhichuan/AV" because YZC_URL_TAG ends with "/".
     */
    public static final String YZC_VR_TAG = YZC_URL_TAG + "AV";

    public static final String MARKETINGADCONFIG_CHOOSEPIC = "marketingAdConfig/choosePic";
    public static final String MARKETINGADCONFIG_CLICKHISTORY = "marketingAdConfig/clickHistory";

    // 校验证书编号
    public static final String EXAM_CHECKCERNUM = "question/api/v1/front/question/checkCerNum";

    // 正在直播
    public static final String COURSE_GETNOWLIVEING = "course/getNowLiveing";

    public static final String EXAM_BUYEXAMSERVER = "question/api/v1/front/question/buyExamServer";
    // 题库支付下单
    public static final String TIKU2_QUESTION_PAY_ORDER = "question/api/v1/front/question/makePayOrder/%d?domain=%s";

    /**
     * Lives under "saas-business/payment/", which is separate from PAYMENT_APPUNIONPAY's
     * "payment/" path further down.
     */
    public static final String PAYMENT_MAKEORDER =  "saas-business/payment/makeOrder";
    public static final String PAYORDER_CREATE_ORDER =  "payOrder/createAppOrder";

    /**
     * The trailing "0" is part of the literal path and is not a format slot.
     */
    public static final String TIKU2_BYGROUP = "question/v1/config/byGroup/0";
    /**
     * Shared head for the TIKU2_* constants; it has no trailing slash, so each suffix below begins
     * with "/".
     */
    public static final String TIKU2_PREFIX = "question";
    /**
     * Resolves to "question/v1/config/bytype/%s" and still needs String.format before use.
     */
    public static final String TIKU2_CONFIG = TIKU2_PREFIX + "/v1/config/bytype/%s";


    // 错题查询
    public static final String TIKU2_WRONG = TIKU2_PREFIX + "/v1/question/wrong/%d";
    // 历史收藏
    public static final String TIKU2_COLLECT = TIKU2_PREFIX + "/v1/question/collect/%d";
    // 用户统计
    public static final String TIKU2_MYCATEGORIES = TIKU2_PREFIX + "/v1/question/front/user/statistics";
    // 我的题库数量
    public static final String TIKU2_MYTKCOUNT = TIKU2_PREFIX + "/v1/question/front/user";



    // 全部分类
    public static final String TIKU2_ALLCATEGORIES = TIKU2_PREFIX + "/v1/question/front/user/all/categories";


    // 题库的统计接口
    public static final String TIKU2_STATICS_GRAPH = TIKU2_PREFIX + "/v1/question/front/subjects/%d/statistics";
    // 题库的统计年份
    public static final String TIKU2_STATICS_YEARS = TIKU2_PREFIX + "/v1/question/front/subjects/%d/statistics/years";
    /**
     * Two %d slots, filled in order; for example, format(…, 5, 2020) gives
     * "question/v1/question/front/subjects/5/statistics/years/2020".
     */
    public static final String TIKU2_STATICS_YEARS_DATA= TIKU2_PREFIX + "/v1/question/front/subjects/%d/statistics/years/%d";

    // 题库的统计接口 每周的变化
    public static final String TIKU2_WEEKS_STATISTICS= TIKU2_PREFIX + "/v1/question/front/subjects/%s/statistics/weeks";

    // 题库版本号
    public static final String TIKU_CHECKTIKUVERSION = "tiku/checkTikuVersion";
    // 题库数量
    public static final String TIKU_QUERYTIKUCOUNT = "tiku/queryTikuCount";
    // 可选择题库列表
    public static final String TIKU_QUERYTIKULIST = "tiku/queryTikuList";
    public static final String TIKU_QUERYCANTIKULIST = "tiku/queryCanTikuListPage";

    // 题库配置
    public static final String TIKU_GETTIKUCONFIG = "tiku/getTikuConfig";
    public static final String TIKU_QUERYDOTOPICPERMISSION = "tiku/queryDoTopicPermission";
    public static final String TIKU_QUERYLASTANSWER = "tiku/queryLastAnswer";
    public static final String TIKU_QUERYLASTEXERCISE = "tiku/queryLastExercise";
    public static final String TIKU_QUERYUSERCOLLECT = "tiku/queryUserCollect";
    public static final String TIKU_QUERYUSERWRONG = "tiku/queryUserWrong";
    public static final String TIKU_SUBMITPAPER = "tiku/submitPaper";
    public static final String TIKU_SYNCUSERCOLLECT = "tiku/syncUserCollect";
    public static final String TIKU_SYNCUSERWRONG = "tiku/syncUserWrong";
    public static final String USER_TKSCOR= "user/getscore";
    // 试卷列表
    public static final String TIKU2_PAPERLIST = TIKU2_PREFIX + "/v1/question/front/paper/findppq";
    // 章节练习生成
    public static final String TIKU2_GENERATE = TIKU2_PREFIX + "/v1/exercise/chapter/exercise/generate/%d/%d";
    // 课后测试接口
    public static final String TIKU2_GENERATE_AFTERCLASSTEST = TIKU2_PREFIX + "/v1/exercise/afterClassTest/generate";
    // 练习报告
    public static final String TIKU2_EXERCISE_REPORT = TIKU2_PREFIX + "/v1/exercise/report/%s";
    // 试卷查询
    public static final String TIKU2_FINDPAPERBYID = TIKU2_PREFIX + "/v1/question/front/paper/findPaperById/%s";
    // 今日练习
    public static final String TIKU2_FINDTODAYPRACTICE = TIKU2_PREFIX + "/v1/question/front/dalipractice/findTodayPractice";

    // 最近一次练习记录
    public static final String TIKU2_LASTEXERCISERECORD = TIKU2_PREFIX +"/v1/exercise/lastExerciseRecord/%s/%s";
    // 课程练习
    public static final String TIKU2_COURSE_PRACTISE =  TIKU2_PREFIX + "/v1/exercise/coursePractise/generate";

    public static final String TIKU2_AFTER_CLASS_PRACTISE =  TIKU2_PREFIX + "/v1/exercise/afterClassPractise/generate";
    // 交卷
    public static final String TIKU2_HANDINPAPER =  TIKU2_PREFIX + "/api/v1/front/exam/handInPaper/%s";


    // 课程学习完成
    public static final String TIKU2_CLASSTYPE_STUDY =  "external/api/v1/classType/study/over";
    /**
     * Push registration paths are relative under "appPush/".
     */
    public static final String APPPUSH_REG =  "appPush/reg";
    public static final String APPPUSH_UNBIND =  "appPush/unbind";
    public static final String APPPUSH_GET_MSG =  "appPush/getMsg";

    // 每日练习
    public static final String TIKU2_GENERATE_DAILYPRACTICE = TIKU2_PREFIX +"/v1/exercise/dailypractice/generate/%s";
    // 章节详情
    public static final String TIKU2_CHAPTER_DETAIL = TIKU2_PREFIX +"/v1/question/front/chapterpoint/chapterDetail/%d/%d/%d";
    public static final String TIKU2_FIND_CHAPTER_DO_QS_COUNT = TIKU2_PREFIX +"/v1/question/front/chapterpoint/findChapterDoQsCount/%d/%d/%d";
    public static final String TIKU2_GENERATE_PAPER = TIKU2_PREFIX +"/v1/exercise/paper/generate/%s";
    /**
     * Two %s slots; both are filled by String.format in order.
     */
    public static final String TIKU2_GENERATE_ORDER = TIKU2_PREFIX +"/v1/exercise/order/paper/generate/%s/%s";
    public static final String TIKU2_GENERATE_QUICK = TIKU2_PREFIX +"/v1/exercise/quick/paper/generate/%s/%s";
    // 未登录数据
    public static final String TIKU2_UNLOGIN_CACHE = TIKU2_PREFIX +"/v1/exercise/unlogin/data/cache";
    public static final String TIKU2_UNLOGIN_SYNC = TIKU2_PREFIX +"/v1/exercise/unlogin/sync";

    public static final String TIKU2_FINDCHAPTERPAGE = TIKU2_PREFIX +"/v1/question/front/chapterpoint/findChapterPage";
    public static final String TIKU2_FINDSECTIONPAGE = TIKU2_PREFIX +"/v1/question/front/chapterpoint/findSectionPage";

    // 练习记录
    public static final String TIKU2_PROBLEMRECORD = TIKU2_PREFIX +"/v1/exercise/record/%s";
    // 学过的分类
    public static final String TIKU2_USERCATEGORIES = TIKU2_PREFIX +"/v1/question/front/user/studied/categories";
    // 科目
    public static final String TIKU2_SUBJECTS = TIKU2_PREFIX +"/v1/question/front/subjects";
    // 科目详情
    public static final String TIKU2_SUBJECTSDETAIL = TIKU2_PREFIX +"/v1/question/front/subjects/%s";

    /**
     * Two %s slots under the "api/v1/front/exam" branch.
     */
    public static final String TIKU2_QUERYUSEREXAMCOUNT = TIKU2_PREFIX +"/api/v1/front/exam/queryUserExamCount/%s/%s";


    // 考试阅卷
    public static final String EXAM_EXAMOTHERMARKING = "question/api/v1/front/exam/examOtherMarking/%d?examType=%d&domain=%s";
    /**
     * The %s slot sits before any query string, so this formats to a plain path.
     */
    public static final String EXAM_HANDINPAPER_PAY = "question/api/v1/front/exam/handInPaper/pay/%s";


    public static final String EXAM_JOIN_EXAM = "question/api/v1/front/exam/joinExam";
    /**
     * Ends with "/" for an appended identifier, as do EXAM_QUERY_EXAMRECORD and
     * TIKU2_QUERYPAYINFO.
     */
    public static final String EXAM_QUERY_DETAIL = "question/api/v1/front/exam/queryDetail/";
    public static final String EXAM_QUERY_EXAMRECORD = "question/api/v1/front/exam/queryExamRecord/";
    public static final String EXAM_QUERY_MYEXAMLIST = "question/api/v1/front/exam/queryMyExamList";
    public static final String TIKU2_QUERYPAYINFO = "question/api/v1/examUser/queryPayInfo/";

    /**
     * Spells out "question/v1/..." directly instead of using TIKU2_PREFIX; the resulting string
     * has the same shape.
     */
    public static final String TIKU2_CATEGORIES = "question/v1/question/front/categories";
    public static final String QUERYCOURSECATEGORYANDSUBJECTHEADER = "question/v1/question/categories/queryCourseCategoryAndSubject";


    // 资讯
    public static final String NEWS_TYPE = "news/queryNewsType";
    public static final String NEWS_LIST = "news/queryNewsList";
    public static final String NEWS_DETAIL = "news/queryNewsDetail";

    /**
     * Ends with "/" so the next segment is appended directly; QUESTION_ADDTWOANS and
     * QUESTION_ADDONEANS follow the same pattern.
     */
    public static final String QUESTION_ADDCLASSIFY = "saas-business/front/question/addClassify/";

    public static final String QUESTION_ADDTWOANS = "saas-business/front/question/addTwoAns/";
    public static final String QUESTION_ADDONEANS = "saas-business/front/question/addOneAns/";



    /**
     * A bare segment with no slash, so a caller that appends to it must add its own separator.
     */
    public static final String EXTERNAL = "external";
    public static final String HOME_DRAWCOUPON = "coupon/drawCoupon";
    /**
     * Trailing "/" for an appended identifier.
     */
    public static final String COUPON_GOODS = "coupon/couponCourseAjax/";
    /**
     * Used by getAppOrderStatus and getPaymentAppUnionPay, which both add "/" and a value after
     * the built URL.
     */
    public static final String PAYMENT_APPUNIONPAY = "payment/appUnionPay";
    public static final String PAYORDER_APPPAYNEW = "payOrder/appPayNew";
    public static final String PAYORDER_GETSTATUSDBK = "payOrder/getStatusDbk";
    public static final String PAYORDER_VALIDATESIGNPRICE = "payOrder/validateSignPrice";
    public static final String PAYORDER_VALIADTESIGNCOUPONS = "payOrder/validateSignCoupons";
    public static final String PAYORDER_MAKEDBKORDER = "payOrder/makeDbkOrder";

    /**
     * Starts at "external/api/v1/", separate from the "usersIntegral/" paths that follow.
     */
    public static final String GETINTEGRALGAINSCORE = "external/api/v1/integral/getIntegralGainScore";
    public static final String MY_POINTS_ADD = "usersIntegral/add";
    public static final String MY_POINTS_SETTING = "usersIntegral/getIntegralConfigure";
    public static final String MY_POINTS_DESC = "usersIntegral/toItegralDesc";
    public static final String MY_POINTS = "usersIntegral/findByPage";
    public static final String MY_COUPON = "usersIntegral/getCouponByPage";
    public static final String MY_MONEY = "usersIntegral/getRechargeHistory";
    /**
     * Not final, so it can be reassigned at runtime; getApiUrl reads it on every call, so later
     * URLs use the new value. It must end with "/" because getApiUrl concatenates "appApi/" or the
     * path with no separator.
     */
    public static String ROOT_URL = "https://sdk.school-cloud.example/";
    /**
     * Not final and, unlike ROOT_URL, has no trailing slash, so any code that appends a path to it
     * must supply the "/".
     */
    public static String IMAGE_URL = "http://image.school-cloud.example";

    /**
     * Builds ROOT_URL + "appApi/payment/appUnionPay/" + orderId; for example, orderId 42 ends in
     * ".../appUnionPay/42", the same as getPaymentAppUnionPay("42").
     */
    public String getAppOrderStatus(int orderId) {
        return getApiUrl(PAYMENT_APPUNIONPAY) + "/" + orderId;
    }

    /**
     * Shortcut that always inserts the "appApi/" segment by passing isPrefix true.
     */
    public static String getApiUrl(String url) {
        return getApiUrl(url, true);
    }

    public static String getApiUrl(String url, boolean isPrefix) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            if (isPrefix) {
                // For example, "user/login" becomes ROOT_URL + "appApi/user/login".
                return ROOT_URL + "appApi/" + url;
            } else {
                // Used by getYDUpdateAppUrl to reach "app/version/info" directly under ROOT_URL.
                return ROOT_URL + url;
            }

        } else {
            // Absolute URLs such as the formatted MY_WORK_UPLOAD_BJY_GET_UPLOAD_URL pass through
            // untouched, with no base or prefix added.
            return url;
        }

    }


    /**
     * Resolves tiku paths against the environment value from Setting instead of ROOT_URL. A "/" is
     * always inserted between them, so the environment value is expected without a trailing slash.
     * A null url throws NullPointerException at startsWith.
     */
    public static String getTikuApiUrl(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            // When CheckUtil reports the environment as empty, the fixed default host on the other
            // branch is used instead.
            if(CheckUtil.isNotEmpty(Setting.getInstance().getEnvironment())){
                return Setting.getInstance().getEnvironment() + "/" + url;
            }else{
                // Fallback base used only when no environment is set; it uses plain http.
                return "http://ss.school-cloud.example" + "/" + url;
            }

        } else {
            return url;
        }
    }

    public static String getTikuApiWapUrl(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return getCompanyDomain() + "/" + Setting.getInstance().getH5Proxy() + "/" + url;
        } else {
            return url;
        }
    }


    /**
     * Treats the agreement header from Setting as the URL scheme, so it must be a bare scheme
     * name; the result has no trailing slash.
     */
    public static String getCompanyDomain() {
        return Setting.getInstance().getAgreementHeader()+ "://" + Setting.getInstance().getSchoolUrl();
    }

    public static String getNewApiWapUrl(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            // If getSchoolUrl() returned null, endsWith would throw NullPointerException, so
            // Setting must be populated first.
            if(Setting.getInstance().getSchoolUrl().endsWith("/"))
                return Setting.getInstance().getAgreementHeader()+ "://" + Setting.getInstance().getSchoolUrl() + url;
            else
                return Setting.getInstance().getAgreementHeader()+ "://" + Setting.getInstance().getSchoolUrl() + "/" + url;
        } else {
            return url;
        }
    }

    /**
     * Builds ROOT_URL + "appApi/payOrder/appPayNew/" + str; str is appended raw, with no encoding.
     */
    public static String getPayorderApppaynew(String str) {
        return getApiUrl(PAYORDER_APPPAYNEW) + "/" + str;
    }

    /**
     * Same pattern as getAppOrderStatus, but it takes the trailing segment as a String.
     */
    public static String getPaymentAppUnionPay(String str) {
        return getApiUrl(PAYMENT_APPUNIONPAY) + "/" + str;
    }

    /**
     * Chooses the update-check source. When isUseYD is true, the app's own backend is used through
     * getYDUpdateAppUrl and APIToken is ignored. Otherwise a fixed external host gets packageName
     * in the path and the token as a query parameter; neither value is URL-encoded.
     */
    public static String getUpdateAppUrl(String packageName, String APIToken, boolean isUseYD) {
        if (isUseYD) {
            return getYDUpdateAppUrl(packageName);
        } else {
            return "http://api.bq04.com/apps/latest/" + packageName + "?type=android&api_token=" + APIToken;
        }
    }

    /**
     * Skips the "appApi/" segment, so a package name p gives ROOT_URL +
     * "app/version/info?packageName=" + p. APP_VERSION_INFO is declared later in the class, which
     * is fine here because it is a compile-time constant read inside a method.
     */
    public static String getYDUpdateAppUrl(String packageName) {
        return getApiUrl(APP_VERSION_INFO, false) + "?packageName=" + packageName;
    }

    /**
     * Ignores ROOT_URL and Setting; it always uses its own fixed host and appends schoolid as the
     * companyId query value.
     */
    public static String getSocketConfigUrl(long schoolid) {
        return "http://node.school-cloud.example/api/getdomain?companyId=" + schoolid;
    }

    // app
    public static final String APP_VERSION_INFO = "app/version/info";
    //获取访客模式配置
    public static final String APP_VERSION_GETAPPVISITORSET = "app/version/getAppVisitorSet";

    public static boolean isNetPath(String url) {
        boolean isHttp = false;
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        url = url.trim();
        if (url.startsWith("http")
                || url.startsWith("https")) {
            isHttp = true;
        }
        return isHttp;
    }

}
