/*
 * Collects shared constants: keys for Intent extras, Bundles and stored values, integer codes for
 * sort orders, course kinds, edit types and list modes, MIME type strings, and one OkHttp
 * MediaType for JSON request bodies. It has no methods; other code reads the fields directly. The
 * static final primitives and Strings are compile-time constants that javac copies into each class
 * that reads them, so changing one means recompiling those classes. The fields without final, such
 * as IS_URL_STARTAPP, agreedFlag and isCheck, act as app-wide state that any code may reassign.
 */
package com.dravadex.norbedex.basemodule.base.config;

import okhttp3.MediaType;

public class BaseCommon  {

    //存储微聊的comid
    public static final String COM_ID = "comId";

    //存储到EventEmitter那里使用 表示
    public static final Integer FOOT_CHANGED = 0;
    /**
     * These event codes are boxed Integer, not int, and run from 0 to 5. Compare them with equals
     * or unbox them, not with == against other Integer objects.
     */
    public static final Integer SCHOOL_CHANGED = 1;
    public static final Integer SCHOOLS_CHANGED = 2;
    public static final Integer COLLECT_STATUS = 3;
    public static final Integer FILTER_COURSE = 4;
    public static final Integer COURESE_CHANGED = 5;
    //课程全部
    public static final int COURSE_ORDER_ALL  = 1001;
    /**
     * Course sort codes use 1001 to 1005 and package sort codes use 1101 to 1105, so the two sets
     * never share a value.
     */
    public static final int COURSE_ORDER_ASC  = 1002;
    public static final int COURSE_ORDER_DSC  = 1003;
    public static final int COURSE_ORDER_HOT  = 1004;
    public static final int COURSE_ORDER_PRICE  = 1005;

    //课程包
    public static final int COURSE_PKG_ORDER_ALL  = 1101;
    public static final int COURSE_PKG_ORDER_ASC  = 1102;
    public static final int COURSE_PKG_ORDER_DSC  = 1103;
    public static final int COURSE_PKG_ORDER_HOT  = 1104;
    public static final int COURSE_PKG_ORDER_NEW  = 1105;

    /**
     * 1600 and 1601 tell a single course apart from a course package. They lie outside both
     * sort-code ranges above.
     */
    public static final int IS_COURSE  = 1600;
    public static final int IS_COURSE_PKG  = 1601;


    //1、面授精品课的学习中心
    public static final int COURSE_FACE = 7;//面授精品课
    /**
     * COURSE_FACE is 7 and COURSE_ALL is 10, so neither collides with the free-course codes 1 to 6
     * further down.
     */
    public static final int COURSE_ALL  = 10; //全部

    //公共课程 课程/课程包
    public static final String COMMODITY_CLASS = "COMMODITY_CLASS";//课程
    public static final String COMMODITY_PACKAGE = "COMMODITY_PACKAGE"; //课程包
    /**
     * COMMODITY_KB_PAY, COMMODITY_LESSON and YUER hold the same text, so a string comparison or
     * switch cannot tell them apart.
     */
    public static final String COMMODITY_KB_PAY = "COMMODITY_LESSON";//课币支付

    public static final String COMMODITY_LESSON = "COMMODITY_LESSON";
    public static final String YUER = "COMMODITY_LESSON";
    public static final String GOTO_LBF_PAY = "GOTO_LBF_PAY";  // 支付宝支付、
    public static final String COMMODITY_CLASS_REBUY = "COMMODITY_CLASS_REBUY";//单独 用于 非公共课程
    public static final String COMMODITY_EXAM_PAY = "COMMODITY_EXAM_PAY";
    public static final String COMMODITY_FAQ = "COMMODITY_FAQ";


    //课程信息id 也就是课程id发哦
    public static final String COURSE_ID = "COURSE_ID";
    /**
     * Camel-case keys such as examId differ from the upper-case keys around them, so each must be
     * matched exactly, letter case included, wherever the value is read back.
     */
    public static final String EXAM_ID = "examId";
    public static final String USER_EXAM_ID = "userExamId";
    public static final String USER_EXAM_PHOTO_URL = "photoUrl";
    //课程包Id
    public static final String COURSE_PKG_ID = "COURSE_PKG_ID";
    //课程comId
    public static final String COURSE_COM_ID = "COURSE_COM_ID";
    //课程状态
    public static final String COURSE_STATE = "COURSE_STATE";
    //课程的类型 type 课程或者课程包
    public static final String COURSE_TYPE = "course_type";

    //提交成功后跳转页面添加数据
    public static final String SIGNUPITEMID = "signUpItemId";
    public static final String EXAM_SIGNUP_USER_ID = "signUpUserId";
    public static final String NICK = "nick"; //昵称
    public static final String EMAIL = "email";   //邮箱
    public static final String NAME = "name";     //名字
    public static final String TYPE = "type";     // 修改课程信息的类型
    /**
     * Like the neighbouring keys, ID names a Bundle or Intent entry. It is not a value.
     */
    public static final String ID = "id";           // 学生id
    public static final String UUID = "uuid";       // 内部子账号uuid
    public static final String SIGN = "sign";       // 签名

    public static final String PASSWORD = "password";   // 密码
    public static final String PWDEXPIREDFLAG = "pwdExpiredFlag";   //密码过期
    public static final String MOBILE = "mobile";       //  电话
    public static final String CHANGE_PHONE_CODE = "phone_code";

    public static final String KEY_TIKUTITLE = "tikuTitle";
    public static final String MEET_FLAG = "meetflag";
    public static final String COMMCLASS_TEACHID = "teachid";
    public static final String COMMCLASS_BUYFLAG = "buyFlag";
    public static final String COMMCLASS_TYPEID = "classid";

    public static final String KEY_CLASSPACKAGEID = "classPackageId";
    public static final String KEY_CLASSTYPEID = "classTypeId";
    public static final String KEY_BUYTYPE = "buyType";

    // 暂存online id
    public static final String ORDER_ID = "orderId";
    /**
     * ORDER_ID and ORDERID_ID are equal, and ORDERID_COMID equals COM_ID, so writing under one key
     * overwrites a value stored under its twin.
     */
    public static final String ORDERID_ID = "orderId";
    public static final String ORDERID_COMID = "comId";
    public static final String TITLE = "title";

    public static final String KEY_REGISTERCONFIGBEAN = "RegisterConfigBean";

    //积分 //积分积分变更
    public static final String INTEGRAL = "INTEGRAL";
    public static final String POINTS_RATION = "ration";

    //课程状态常量
    public static final String AWAIT_WORK = "10";// 待运作
    public static final String COMPLETE_WORK = "1";// 成功
    public static final String READ_OVER_WORK = "3";// 通读完


    //免费课程状态常量
    public static final int  COURSE_OHTER      = 3;//其他
    /**
     * The free-course codes run 1 to 6, with COURSE_OHTER taking 3 in the middle of the sequence.
     */
    public static final int  COURSE_LIVE = 1;//直播课
    public static final int  COURSE_VIDEO = 2;//录播课
    public static final int  COURSE_MIX  = 4;//面授/直播/混合
    public static final int  COURSE_MEET  = 5;//面授/直播/混合
    public static final int  COURSE_VIP = 6;

    //03 登录
    public static final int LOGIN = 1000;
    /**
     * LOGIN 1000 and SMS_LOGIN 1007 are alternative values for the extra named by LOGIN_TYPE.
     */
    public static final int SMS_LOGIN = 1007;
    public static final String LOGIN_TYPE  ="login_type";

    //电子卡号
    public static final int BASIC_CARD_NUMBER = 1;
    //基本信息
    public static final int BASIC_NAME = 0;
    /**
     * With BASIC_CARD_NUMBER these give the indices 0, 1 and 2 for the basic-info fields.
     */
    public static final int BASIC_ADD_DETAIL = 2;

    //修改类型
    public static final int MODIFY_NICK = 0;
    /**
     * The edit types skip 5 and 6: after MODIFY_NAME at 4 come MODIFY_CARD at 7 and MODIFY_MOBILE
     * at 8.
     */
    public static final int MODIFY_SIGN = 1;
    public static final int MODIFY_EMAIL = 2;
    public static final int MODIFY_PASSWORD = 3;
    public static final int MODIFY_NAME = 4;
    public static final int MODIFY_CARD = 7;
    public static final int MODIFY_MOBILE = 8;

    //打开目录对应的title
    public static final String EXAM_SELECT_TITLE = "title";
    public static final String EXAM_SELECT_ICON = "icon";

    //固定电话
    public static int TYPE_FIXPHONE = 0;
    //其它电话
    public static int TYPE_OVERPHONE = 1;
    public static final String MEMBER = "MEMBER";

    //联系方式类型
    public static final int CONTACT_LANDLINE = 0;
    /**
     * The contact-type codes run 0 to 4 with no gaps.
     */
    public static final int CONTACT_OFFICEPHONEOE = 1;
    public static final int CONTACT_EMERGENCY_CONTACTS = 2;
    public static final int CONTACT_EMERGENCY_PHONE = 3;
    public static final int CONTACT_QQ = 4;

    //57 考点收藏
    public static final int TOPIC = 0; //考点
    /**
     * These four codes run 0 to 3. The following group reuses 0, 2, 3 and 4 for a different
     * meaning, so a value is only meaningful together with its group.
     */
    public static final int ANALYSIS = 1; //解析
    public static final int WRONG = 2; //错题
    public static final int TOPIC_COLLECT = 3; //考点收藏

    public static final int CHAPTER = 0; //章节
    /**
     * PAPER is 2, and no constant in this group uses 1.
     */
    public static final int PAPER = 2; //试卷
    public static final int EXAM = 3; //考试
    public static final int CHAPTER_TEST = 4; //章节测试

    //65,89 加载界面   
    public static final int QUICK = 1; //试卷

    //优惠券
    public static final String MY_COUPON_BEAN = "couponBean";
    public static final String MY_COUPON_ID = "couponId";
    public static final String MY_COUPON_INDEX_PAGE = "indexPage";


    //点赞，回复
    public static final int TYPE_REPLY = 1; //回复
    //问答详情状态变更
    public static final int TYPE_QA_DETAIL = 2; //问答详情
    //问答类型 0左侧id 1右侧Adpater
    public static final int TYPE_LEVEL_0 = 0;
    /**
     * TYPE_LEVEL_0 and TYPE_LEVEL_1 reuse the values 0 and 1 from the reply and detail codes
     * above.
     */
    public static final int TYPE_LEVEL_1 = 1;

    public static final String TYPE_QA_REPLYPRIVILEGE = "ReplyPrivilege";
    public static final String TYPE_QA_CANDEL = "CanDel";
    public static final String TYPE_QA_ISCORP = "IsCorP";
    public static final String TYPE_QA_TYPE = "TYPE";
    public static final String TYPE_QA_ID = "ID";
    public static final String TYPE_QA_ANSAUTH = "AnsAuth";

    /**
     * These carry no meaning of their own; the code that uses them decides what 0, 1 and 2 mean.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    //首页配置
    public static final String HOME_TAB_TITLES = "homeTabTitle";

    //下载
    public static final String NEW_DOWNLOAD_BEAN_STR = "listStr";
    public static final String NEW_DOWNLOAD_CLASSID = "classId";
    public static final String NEW_DOWNLOAD_CLASS_IMG_URL = "classImageUrl";
    public static final String NEW_DOWNLOAD_CLASS_NAME = "className";
    public static final String NEW_DOWNLOAD_COURSED = "course";
    public static final String NEW_DOWNLOAD_COURSED_ID = "courseID";
    public static final String NEW_DOWNLOAD_COURSED_ORDERID = "courseOrderId";



    //上做界面跳转回当前课程
    public static final int TYPE_BBS_DETAIL = 3; //问答详情

    //视频回放推送
    public static final String VIDEO_SET_CYCLE  = "CYCLE";
    public static final String VIDEO_SET_SPEED  = "SPEED";
    public static final String VIDEO_SET_SPEED_STR  = "SPEED_STR";
    public static final String VIDEO_SET_BACKGROUND  = "BACKGROUND";
    /*是否开启自动重连 1 自动重连 2 不自动重连*/
    public static final String VIDEO_SET_AUTO  = "AUTO";
    public static final String VIDEO_SET_BEISU  = "BEI_SU";

    public static final String VIDEO_PLAY = "VIDEO_PLAY";

    /* Intent resquest code */
    public static final int ROUTER_REQUESTCODE = 100;
    /* Intent result code */
    public static final int ROUTER_RESULTCODE = 100;
    /* Intent resquest code 相册、拍摄*/
    public static final int DATA_RESULT = 2020;

    //VideoName
    public static final String VIDEO_TYPE  ="VIDEO_TYPE";

    //分页
    public static final int PAGE_SIZE = 20;

    // 是否横屏显示
    public static final String IS_LANDSCAPE = "IS_LANDSCAPE";

    //验证码间隔时间 60s
    public static final int VERIFICATIONTIME = 60;

    //支持最大直播间并发人数
    public static final int MAX_USERS_ONE = 1;
    //模板类型适配
    public static final int MODEL_TYPE_THREE = 3;
    public static final int MODEL_TYPE_SIX = 6;


    //FRAGMENT传值key值 KEY_CONTENT
    public static final String KEY_CONTENT = "key_content";

    // 小班课的上课ID
    public static final String LIVE_SMALL_CLASS_ROOM = "LIVE_SMALL_CLASS_ROOM";
    /**
     * YD_SMALL and LIVE_SMALL_CLASS_ROOM are equal, so they name the same entry.
     */
    public static final String YD_SMALL = "LIVE_SMALL_CLASS_ROOM";

    // 大班课的上课ID
    public static final String LIVE_BIG_CLASS_ROOM = "LIVE_BIG_CLASS_ROOM";

    /**
     * A mutable global flag: whoever sets it must reset it, or the value carries over to later
     * reads.
     */
    public static boolean IS_URL_STARTAPP = false;  //此参数标示跳转别的界面

    /**
     * Starts at 0, the default for a static int, until some code assigns it.
     */
    public static int agreedFlag;

    //协议跳转
    public static final String SceneAgreementType = "SceneAgreementType";

    //微聊标志
    public static final String REMAKE_WX = "remakeWX";

    //配置
    public static final String CONFIG = "config";

    //换手机
    public static final String USER_NAME = "userName";

    //换手机
    public static boolean isCheck =  false;

    //主页支付相关标记
    public static final String ScenePayType = "ScenePayType";
    public static final String SceneLiveType = "SceneLiveType";
    public static final String SceneVideoType = "SceneVideoType";
    public static final String ScenePlayType = "ScenePlayType";
    public static final String SceneNoType = "SceneNoType";
    /**
     * Together these six scene keys name which home-page flow is requested; each value is
     * distinct.
     */
    public static final String SceneExamType = "SceneExamType";

    //课程-支付- 统计数据
    public static String PAY_KEY_PACKAGEID = "packageId";
    public static String PAY_KEY_STAGEID = "stageId";
    public static String PAY_KEY_MEMBERID = "memberId";
    public static String PAY_KEY_MEMBERTYPE = "membertype";
    public static final String PAY_CANCLE = "PAY_CANCLE";
    /**
     * PAY_CANCLE, PAY_SUCCESS and PAY_NON are distinct values for reporting a payment outcome.
     */
    public static final String PAY_SUCCESS = "PAY_SUCCESS";
    public static final String PAY_NON = "PAY_NON";
    public static final String PAY_ALL = "";
    public static final String CourseBuyType = "CourseBuyType";
    public static final String CoursePkgBuyType = "CoursePkgBuyType";

    public static final String WORK_CC = "cc";
    public static final String WORK_BJY = "bjy";
    public static final String WORK_BLVS = "blvs";
    /**
     * The short tags cc, bjy and blvs name a playback kind. The longer VIDEO_STORAGE_TYPE_ values
     * name its storage type, so the two sets do not compare equal.
     */
    public static final String WORK_RES_BJY = "VIDEO_STORAGE_TYPE_BJY";
    public static final String WORK_RES_BLVS = "VIDEO_STORAGE_TYPE_BLVS";
    public static final String WORK_RES_CC = "VIDEO_STORAGE_TYPE_CC";

    // 视频播放数据的key
    public static final String BJY_VIDO_PARTNERID = "bjyVidoPartnerId";
    public static final String BJY_VIDO_VID = "bjyVidoVid";
    /**
     * Together, the partner id, vid and token keys carry what one video playback needs.
     */
    public static final String BJY_VIDO_TOKEN = "bjyVidoToken";

    /**
     * The JP_ keys are not final, so their values can be replaced at run time and are read afresh
     * on each access.
     */
    public static String JP_COURSE = "COURSE";
    public static String JP_TIKU = "TIKU";
    public static String JP_WODE = "WODE";
    public static String JP_QUESTION = "QUESTION";
    public static String JP_OPEN_COURSE = "OPEN_COURSE";
    public static String JP_COURSE_PACKAGE = "COURSE_PACKAGE";
    public static String JP_TEACHER = "TEACHER";
    public static String JP_MEMBER = "MEMBER";
    public static String JP_JOB = "JOB";
    public  static String JP_NEWS = "NEWS";
    public static String JP_COURSE_TABLE = "COURSE_TABLE";


    /**
     * All five hold the same literal, so a comparison with any one of them also matches the other
     * four.
     */
    public static String JP_MINE_YUE = "后台定义字段";//我的课程
    public static String JP_REGISTER_COURSE = "后台定义字段";//我的预约课程
    public static String JP_QUESTION_DETAIL = "后台定义字段";//题库详情
    public static String JP_OUT_CLASS = "后台定义字段";//脱产班
    public static String JP_TEST = "后台定义字段";//动态选课程。写测试
    /**
     * Being final and false, this is inlined into each reader, so branches guarded by it are fixed
     * when those classes are compiled.
     */
    public static final boolean isInternalLogin = false; //内部子账户登录



    // 课程包状态
    public static String COURSE_PACKAGE_DETAIL = "COURSE_PACKAGE_DETAIL";
    public static String MODULE = "MODULE";
    public static String COURSE_DETAIL = "COURSE_DETAIL";
    public static String URL = "URL";

    /**
     * Unlike the flag above, this one is not final and can be switched at run time.
     */
    public static boolean isShowPageLabelName = false; //当做是否显示 课程pageLabelName流程相关的 写在配置里面易读一点
    public static final String KEY_BUNDLE = "KEY_BUNDLE";
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_ROUTER_BUNDLE_NEWPAGEPATH = "KEY_ROUTER_BUNDLE_NEWPAGEPATH";
    public static final String IS_HAND = "isHand";
    /**
     * KEY_PARAME_BUNDLE and its CONTACTUSBEAN variant are separate keys, so a value stored under
     * one is not found under the other.
     */
    public static final String KEY_PARAME_BUNDLE = "KEY_PARAME_BUNDLE";
    public static final String KEY_PARAME_BUNDLE_CONTACTUSBEAN = "KEY_PARAME_BUNDLE_CONTACTUSBEAN";

    //存储的类型
    public static final String DOC   ="application/msword";
    public static final String DOCX  ="application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String ZIP   ="application/x-zip-compressed";
    public static final String RAR   ="application/octet-stream";
    public static final String XLS   ="application/vnd.ms-excel application/x-excel";
    public static final String XLSX  ="application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String PPT   ="application/vnd.ms-powerpoint";
    public static final String PPTX  ="application/vnd.openxmlformats-officedocument.presentationml.presentation";
    public static final String PDF   ="application/pdf";
    /**
     * IMAGE and VIDEO are wildcard types that match any image or any video subtype.
     */
    public static final String IMAGE  ="image/*";
    public static final String VIDEO  ="video/*";

    public static final String WEB_LOAD_URL  ="web_load_url";


    public static final String cusTypeNull = ""; //暂无 没有数据
    /**
     * cusTypeOne and perfectTypeOne both hold 1, and the values 2 are shared as well, so a raw
     * value does not say which set it came from.
     */
    public static final String cusTypeZero = "0";
    public static final String cusTypeOne  = "1"; //理论
    public static final String cusTypeTow = "2"; //实务
    public static final String cusTypeThree = "3"; //口袋宝
    public static final String perfectTypeOne = "1"; //已完善
    public static final String perfectTypeTow = "2"; //已提交



    public static final String CODE = "code";
    public static final String DATA = "data";
    public static final String PROVINCECODE = "provinceCode";

    /**
     * Parsed once when the class loads, then shared by every request body built with it.
     */
    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");

    public static final String MORE_ORDER = "MORE_ORDER";

    /**
     * REMAKEWX has the same text as REMAKE_WX, so either key reads the same entry.
     */
    public static final String REMAKEWX = "remakeWX";

    public static final String IS_SHOW_TITLE = "is_show_title";

    //直播授课模式。
    public static final int CheckTypeZero = 0;
    public static final int CheckTypeOne = 1;
    public static final int CheckTypeTow = 2;
    public static final int CheckTypeThree = 3;
    /**
     * The mode codes are 0 to 3 and then 5; no constant here uses 4.
     */
    public static final int CheckTypeFive = 5;

    public static final String KEY_HOMEWORKID = "homeworkId";

    public static final int TRAININGPLAN_LIST_NEW = 1;
    public static final int TRAININGPLAN_LIST_HOT = 2;
    public static final int TRAININGPLAN_LIST_RECOMMEND = 3;
    /**
     * 1104 and 1105 equal COURSE_PKG_ORDER_HOT and COURSE_PKG_ORDER_NEW, so code that mixes the
     * two sets cannot tell them apart.
     */
    public static final int TRAININGPLAN_LIST_TYPE_ALL = 1104;
    public static final int TRAININGPLAN_LIST_TYPE_JH = 1105;
    public static final int TRAININGPLAN_LIST_TYPE_KS = 1106;
    public static final int TRAININGPLAN_LIST_TYPE_HD = 1107;


    //测试
    public static String TOURISTSLOGIN_URL = "demo.edu-platform.example";


    public static final int EXERCISE_TYPE_COURSECHAPTER = 5;  //试卷训练   跳试卷模考
    /**
     * These exercise types are 5 and 6, the same numbers as COURSE_MEET and COURSE_VIP, so they
     * depend on their context.
     */
    public static final int EXERCISE_TYPE_COURSEPAPER = 6;  //模块训练   跳练习模考



    public static final String KEY_DOMAIN_CAPTCHA = "http://www.edu-platform.example/appApi/user/tencentCaptchaCallBack";
    /**
     * Unlike KEY_DOMAIN_CAPTCHA, which is a full URL, this holds only a path.
     */
    public static final String KEY_CAPTCHA_PAGEFINISH = "/appApi/user/tencentCaptchaPageFinish";


    public static final String KEY_TARGETID = "targetId";
    public static final String KEY_EXAMTYPE = "examType";
    public static final String KEY_TARGETTYPE = "targetType";
    public static final String KEY_EXAMID = "examId";
    public static final String KEY_EXAMSTATE = "examState";
    public static final String KEY_EXERCISEID = "exerciseId";


    /**
     * A long; 600000 is ten times the 60000 held in REPORTUSERHISTORYSPACETIME.
     */
    public static final long REFRESH_INTER = 600000;
    public static final String NET_TAG_DOWN  ="NET_TAG_DOWN";

    /**
     * Not final, so code can change the reporting spacing at run time.
     */
    public static long REPORTUSERHISTORYSPACETIME = 60000;

    /**
     * A mutable tag string; any code may replace it.
     */
    public static String ACTIVITY_TEXT_TAG = "【day】";

}
