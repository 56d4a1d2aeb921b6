/*
 * Holds one course as the app receives it. It extends the stored Course record with order,
 * membership, pricing, protocol, access and study-progress fields, and appears in a multi-item
 * list as item type 1. Most members are plain accessors, and the logic sits in a few derived
 * views. getType folds the face, live, video, remote and meet flags into one code, which isMix,
 * getTypeName and getCourseType all read. getcurrentVipPrice and getDiscount look up the user's
 * member id in classTypeMemberDiscounts, and showMeassage combines courseSet with purchase state
 * and the logged-in user from Setting.
 */
package com.norbedex.edu.net.response.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.Course;

import java.util.List;

public class CourseBean extends Course implements Parcelable, MultiItemEntity {

    /**
     * Selection flag read and written by both isChose/setChose and ismChose/setmChose. It is the
     * first value written to and read from a Parcel, so unlike most fields here it survives
     * parceling.
     */
    private boolean mChose = false;
    /**
     * Declared int but parceled through writeValue, so it is boxed as an Integer on write and
     * unboxed again by setOrderId when read back.
     */
    private int orderId;   //   订单项ID
    private int classPackageId;
    private String starttime;
    private String endtime;
    private String vipName; //huiyuanType
    /**
     * Kept only as a stored value; neither getcurrentVipPrice nor getDiscount reads it, both take
     * the rate from the matching entry in classTypeMemberDiscounts instead.
     */
    private float memberDiscount;  //huiyuanPrice

    public String liveDirectoryName;
    public String videoDirectoryName;

    public int postion;
    private String itemOneName;
    private String itemSecondName;


    private String counselMobile;           //顾问电话
    private String counselQrCode;           //顾问二维码


    private int userMemberId;//资质ID
    String coverUrl;
    private String user_see_auth;//是否有查看答案权限(0否1：是)
    /**
     * Boxed, so unlike named_num it stays null when never set, and a caller that unboxes
     * getNamed_time into an int would then get a NullPointerException.
     */
    private Integer named_time;//可约次数（可约的次数）
    private int named_num;//已约次数（不能约啦）
    /**
     * Boxed like named_time, so it can be null when no value was supplied; compare with equals
     * rather than unboxing.
     */
    private Integer teachtype;// 1:中文直播（班课）,   2:面授（场次）
    private int buyFlag;        //  1已经购买
    private int sellType;//1一次性费用 2年费 3月费 4 教材费

    public int getSellType() {
        return sellType;
    }

    public void setSellType(int sellType) {
        this.sellType = sellType;
    }

    public int getIsHideOriginalPrice() {
        return isHideOriginalPrice;
    }

    public void setIsHideOriginalPrice(int isHideOriginalPrice) {
        this.isHideOriginalPrice = isHideOriginalPrice;
    }

    private int isHideOriginalPrice;        //   是否隐藏原价：0=否（默认），1=是
    public int validityFlag;   //是否长期有效  0 否  1 是
    /**
     * One of three separate lesson-count fields, alongside countLesson and the double
     * courseNumNew; each has its own accessor and none is derived from another.
     */
    private int lessonCount;      //课节数
    private String over_flow_info;
    private float over_flow_time;
    public int validityDay;             //有效期天数
    private String startDate;           //有效期开始时间

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getClassPackageId() {
        return classPackageId;
    }

    public void setClassPackageId(int classPackageId) {
        this.classPackageId = classPackageId;
    }

    /**
     * The setter stores the given list reference and the getter returns that same reference, so
     * changes made through either are seen by both.
     */
    private List<RelatedTeachers> relatedTeachers;


    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public List<RelatedTeachers> getRelatedTeachers() {
        return relatedTeachers;
    }

    public void setRelatedTeachers(List<RelatedTeachers> relatedTeachers) {
        this.relatedTeachers = relatedTeachers;
    }

    public int getValidityFlag() {
        return validityFlag;
    }

    public void setValidityFlag(int validityFlag) {
        this.validityFlag = validityFlag;
    }

    public int getValidityDay() {
        return validityDay;
    }

    public void setValidityDay(int validityDay) {
        this.validityDay = validityDay;
    }

    /**
     * Computes the member price on the fly from the real price and never reads or updates the
     * stored currentPrice field. The discount applies only when the user is a member
     * (userMemberStatus 1) and a VIP (userIsVip 1) and the list holds an entry for userMemberId;
     * otherwise the real price comes back unchanged.
     */
    public double getcurrentVipPrice() {
        double currentPrice = getRealPrice();
        if (getUserMemberStatus() == 1) {
            if (getUserIsVip() == 1) {
                if (CheckUtil.isNotEmpty(getClassTypeMemberDiscounts())) {
                    for (MemberBean classTypeMemberDiscount : getClassTypeMemberDiscounts()) {
                        if (classTypeMemberDiscount.getMemberId() == getUserMemberId()) {
                            // The discount is on a scale of ten: a real price of 200 with a
                            // discount of 8 gives 200 * 8 / 10 = 160. Only the first entry whose
                            // member id matches is applied, because the loop breaks there.
                            currentPrice = currentPrice * classTypeMemberDiscount.getMemberDiscount() / 10;
                            break;
                        }
                    }

                }
            }
        }
        return currentPrice;
    }

    /**
     * Course type codes. getType produces only 0 to 5 from these, so VIP and ALL never come out of
     * it.
     */
    public static final int FACE = 0;
    public static final int LIVE = 1;
    public static final int VIDEO = 2;
    public static final int OHTER = 3;
    public static final int MIX = 4;
    public static final int MEET = 5;
    public static final int VIP = 6;
    public static final int ALL = 10;

    /**
     * Sort-order codes start at 1001, so they cannot be mistaken for the type codes 0 to 10 if
     * both travel through the same int.
     */
    public static final int ORDER_ALL = 1001;
    public static final int ORDER_ASC = 1002;
    public static final int ORDER_DSC = 1003;
    public static final int ORDER_HOT = 1004;
    public static final int ORDER_PRICE = 1005;

    static String YDHXSTRING = "Example Vendor Ltd";

    /**
     * Every bean reports item type 1 to the multi-item adapter whatever its course type, so one
     * layout serves all courses in such a list.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public String getCounselMobile() {
        return counselMobile;
    }

    public void setCounselMobile(String counselMobile) {
        this.counselMobile = counselMobile;
    }

    public String getCounselQrCode() {
        return counselQrCode;
    }

    public void setCounselQrCode(String counselQrCode) {
        this.counselQrCode = counselQrCode;
    }

    public ProtocalBean getCourseProtocolConfig() {
        return courseProtocolConfig;
    }

    public void setCourseProtocolConfig(ProtocalBean courseProtocolConfig) {
        this.courseProtocolConfig = courseProtocolConfig;
    }

    ProtocalBean courseProtocolConfig;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getProtocolConfig() {
        return protocolConfig;
    }

    public void setProtocolConfig(int protocolConfig) {
        this.protocolConfig = protocolConfig;
    }
    /**
     * Depends only on protocolIsAgree and protocolId; protocolConfig is not consulted. A
     * protocolId of 0 means no protocol, so the result is false even when protocolIsAgree is 1.
     */
    public boolean isShowProtocol() {
        return protocolIsAgree == 1 && protocolId > 0L;
    }
    public int getProtocolIsAgree() {
        return protocolIsAgree;
    }

    //是否展示协议：0 不展示，1 展示
    int protocolConfig;

    public void setProtocolIsAgree(int protocolIsAgree) {
        this.protocolIsAgree = protocolIsAgree;
    }

    //是否同意协议：0 不展示，1展示
    int protocolIsAgree;

    public int getMeet_moduleNoId() {
        return meet_moduleNoId;
    }

    public void setMeet_moduleNoId(int meet_moduleNoId) {
        this.meet_moduleNoId = meet_moduleNoId;
    }

    int meet_moduleNoId;
    private String yxq;//有效期
    private int is_vali_day;//是否为日期（0 否/1 是）

    public String getYxq() {
        return yxq;
    }

    public void setYxq(String yxq) {
        this.yxq = yxq;
    }

    public int getIs_vali_day() {
        return is_vali_day;
    }

    public void setIs_vali_day(int is_vali_day) {
        this.is_vali_day = is_vali_day;
    }

    public int getMeet_totalClassHour() {
        return meet_totalClassHour;
    }

    public void setMeet_totalClassHour(int meet_totalClassHour) {
        this.meet_totalClassHour = meet_totalClassHour;
    }

    public int getMeet_lessonPlan() {
        return meet_lessonPlan;
    }

    public void setMeet_lessonPlan(int meet_lessonPlan) {
        this.meet_lessonPlan = meet_lessonPlan;
    }

    int meet_totalClassHour;
    int meet_lessonPlan;

    public int getUserMemberStatus() {
        return userMemberStatus;
    }

    public void setUserMemberStatus(int userMemberStatus) {
        this.userMemberStatus = userMemberStatus;
    }

    private int userMemberStatus;       //会员状态：0非会员（默认），1会员

    public int getBaseNum() {
        return baseNum;
    }

    public void setBaseNum(int baseNum) {
        this.baseNum = baseNum;
    }

    /**
     * Separate from the boxed baseNums field declared further down; each has its own accessor and
     * setting one leaves the other unchanged.
     */
    int baseNum;               //起点学员

    public boolean isLimitLearn() {
        return limitLearn;
    }

    public void setLimitLearn(boolean limitLearn) {
        this.limitLearn = limitLearn;
    }

    /**
     * Not parceled, so a bean rebuilt from a Parcel always starts with false here.
     */
    boolean limitLearn = false;               //有效期已过  limitLearn
    private boolean agentCourseFlag = false;

    public boolean isAgentCourseFlag() {
        return agentCourseFlag;
    }

    public void setAgentCourseFlag(boolean agentCourseFlag) {
        this.agentCourseFlag = agentCourseFlag;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public boolean isChose() {
        return mChose;
    }

    public void setChose(boolean mChose) {
        this.mChose = mChose;
    }

    /**
     * A null meet flag counts as not meet. equals(1) boxes the literal as an Integer, so only a
     * flag holding exactly 1 matches.
     */
    public boolean isMeet() {
        if (getMeetFlag() == null) {
            return false;
        }
        return getMeetFlag().equals(1);
    }

    /**
     * True only when none of the live, video and face flags equals 1. The remote and meet flags
     * are not looked at, so a remote-only or meet-only course counts as other, and so does a
     * course with no flags set.
     */
    public boolean isOther() {
        if (getLiveFlag().equals(1)) {
            return false;
        }
        if (getVideoFlag().equals(1)) {
            return false;
        }

        if (getFaceFlag().equals(1)) {
            return false;
        }
        return true;
    }

    /**
     * Re-maps the code from getType onto a narrower set. Code 4 (MIX) becomes VIDEO, code 2
     * (VIDEO) becomes LIVE, and every other code, 0, 1, 3 and 5, becomes FACE. For example, a
     * course with only the video flag set gets 2 from getType and 1 here.
     */
    public int getCourseType() {
        int type = getType();
        switch (type) {
            case 4:
                type = CourseBean.VIDEO;
                break;
            case 2:
                type = CourseBean.LIVE;
                break;

            default:
                type = CourseBean.FACE;

        }
        return type;
    }

    /**
     * Every code getType returns, 0 to 5, has a case here, so the empty starting label survives
     * only if a code outside that range appears.
     */
    public String getTypeName() {
        String typeName = "";
        int type = getType();
        switch (type) {
            case 0:
                typeName = "面授";
                break;
            case 1:
                typeName = "直播";
                break;
            case 2:
                typeName = "录播";
                break;
            case 3:
                typeName = "其他";
                break;
            case 4:
                typeName = "混合";
                break;
            case MEET:
                typeName = "一对一约课";
                break;
        }

        return typeName;
    }

    /**
     * Counts how many of the five flags equal 1, treating a null flag as unset, and remembers the
     * code of the last one seen in the order face, live, video, remote, meet.
     */
    public int getType() {
        //0 面授 1 直播 2 录播 3其他, 4 混合
        int size = 0;
        int courseType = -1;

        if (getFaceFlag() != null) {
            if (getFaceFlag().equals(1)) {
                size++;
                courseType = CourseBean.FACE;
            }
        }

        if (getLiveFlag() != null) {
            if (getLiveFlag().equals(1)) {
                size++;
                courseType = CourseBean.LIVE;
            }
        }

        if (getVideoFlag() != null) {
            if (getVideoFlag().equals(1)) {
                size++;
                courseType = CourseBean.VIDEO;
            }
        }

        if (getRemoteFlag() != null) {
            if (getRemoteFlag().equals(1)) {
                size++;
                // The remote flag maps to the OHTER code.
                courseType = CourseBean.OHTER;
            }
        }

        if (getMeetFlag() != null) {
            if (getMeetFlag().equals(1)) {
                size++;
                courseType = CourseBean.MEET;
            }
        }

        // Exactly one flag set gives that flag's code. None or several give MIX: with face and
        // live both set the count is 2 and the result is 4, and with every flag null the count is
        // 0 and the result is also 4.
        if (size == 1) {
            return courseType;
        }
        return CourseBean.MIX;
    }

    /**
     * Tests the memberFlag inherited from Course, not the userIsVip field that getcurrentVipPrice
     * checks.
     */
    public boolean isVip() {
        return getMemberFlag() == 1;
    }

    public boolean isMix() {
        return getType() == CourseBean.MIX;
    }


    /**
     * Copies a fixed set of listing fields from a Course into this bean and returns this, so it
     * can be chained after the constructor; bean must not be null. The id and the meet flag are
     * not copied, so getType afterwards sees the four copied flags plus whatever meet flag this
     * bean already held.
     */
    public CourseBean setData(Course bean) {
        this.setClassTypeId(bean.getClassTypeId());
        this.setName(bean.getName());
        this.setOriginalPrice(bean.getOriginalPrice());
        this.setRealPrice(bean.getRealPrice());
        this.setItemOneId(bean.getItemOneId());
        this.setItemSecondId(bean.getItemSecondId());
        this.setCover(bean.getCover());
        this.setBuyNums(bean.getBuyNums());
        this.setFaceFlag(bean.getFaceFlag());
        this.setLiveFlag(bean.getLiveFlag());
        this.setVideoFlag(bean.getVideoFlag());
        this.setRemoteFlag(bean.getRemoteFlag());

        this.setCourseNum(bean.getCourseNum());
        this.setComId(bean.getComId());
        this.setMemberFlag(bean.getMemberFlag());//会员会员：0 非 1是
        return this;
    }


    public CourseBean() {
    }

    /**
     * Must read values in exactly the order writeToParcel writes them, so a new field needs its
     * read and write inserted at the same position in both. Only these twenty values are restored;
     * every other field keeps its default, so limitLearn and agentCourseFlag come back false and
     * allowVisit comes back as an empty string.
     */
    protected CourseBean(Parcel in) {
        mChose = in.readByte() != 0;
        setId((Long) in.readValue(Long.class.getClassLoader()));
        setClassTypeId((Long) in.readValue(Long.class.getClassLoader()));
        setName(in.readString());
        setOriginalPrice((Double) in.readValue(Double.class.getClassLoader()));
        setRealPrice((Double) in.readValue(Double.class.getClassLoader()));
        setItemOneId((Integer) in.readValue(Integer.class.getClassLoader()));
        // orderId, productId and productType are ints on this class. writeValue boxed them as
        // Integer, so this cast matches and the setter unboxes the value.
        setOrderId((Integer) in.readValue(Integer.class.getClassLoader()));
        setProductId((Integer) in.readValue(Integer.class.getClassLoader()));
        setProductType((Integer) in.readValue(Integer.class.getClassLoader()));
        setItemSecondId((Integer) in.readValue(Integer.class.getClassLoader()));
        setCover(in.readString());
        setBuyNums((Integer) in.readValue(Integer.class.getClassLoader()));
        setFaceFlag((Integer) in.readValue(Integer.class.getClassLoader()));
        setLiveFlag((Integer) in.readValue(Integer.class.getClassLoader()));
        setVideoFlag((Integer) in.readValue(Integer.class.getClassLoader()));
        setRemoteFlag((Integer) in.readValue(Integer.class.getClassLoader()));
        setCourseNum((Integer) in.readValue(Integer.class.getClassLoader()));
        setComId((Integer) in.readValue(Integer.class.getClassLoader()));
        setMemberFlag((Integer) in.readValue(Integer.class.getClassLoader()));
    }

    /**
     * Nothing written holds a file descriptor, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 or 0. The Parcel constructor turns any non-zero
        // byte back into true.
        dest.writeByte((byte) (mChose ? 1 : 0));
        dest.writeValue(getId());
        dest.writeValue(getClassTypeId());
        dest.writeString(getName());
        dest.writeValue(getOriginalPrice());
        dest.writeValue(getRealPrice());
        dest.writeValue(getItemOneId());
        dest.writeValue(getOrderId());

        dest.writeValue(getProductId());
        dest.writeValue(getProductType());
        dest.writeValue(getItemSecondId());
        dest.writeString(getCover());
        dest.writeValue(getBuyNums());
        dest.writeValue(getFaceFlag());
        dest.writeValue(getLiveFlag());
        dest.writeValue(getVideoFlag());
        dest.writeValue(getRemoteFlag());
        dest.writeValue(getCourseNum());
        dest.writeValue(getComId());
        dest.writeValue(getMemberFlag());
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }

    private String detailDesc;

    /**
     * Android looks up this static field to rebuild beans from a Parcel and to allocate arrays of
     * them.
     */
    public static final Creator<CourseBean> CREATOR = new Creator<CourseBean>() {
        @Override
        public CourseBean createFromParcel(Parcel in) {
            return new CourseBean(in);
        }

        @Override
        public CourseBean[] newArray(int size) {
            return new CourseBean[size];
        }
    };

    public static Creator<CourseBean> getCREATOR() {
        return CREATOR;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }


    private int teacherId;// 老师id

    public String getCtLearnCount() {
        return ctLearnCount;
    }

    public void setCtLearnCount(String ctLearnCount) {
        this.ctLearnCount = ctLearnCount;
    }

    private String ctLearnCount;             //点击量

    public Integer getBaseNums() {
        return baseNums;
    }

    public void setBaseNums(Integer baseNums) {
        this.baseNums = baseNums;
    }

    //新的人数 起点学员数
    private Integer baseNums;
    private int actualNum;             //实际学员

    public int getActualNum() {
        return actualNum;
    }

    public void setActualNum(int actualNum) {
        this.actualNum = actualNum;
    }

    public int getCountLesson() {
        return countLesson;
    }

    public void setCountLesson(int countLesson) {
        this.countLesson = countLesson;
    }

    public int countLesson;             //课节数

    public int getBuyFlag() {
        return buyFlag;
    }

    public void setBuyFlag(int buyFlag) {
        this.buyFlag = buyFlag;
    }

    /**
     * True only when the course was bought and isOutDate is not 1. It differs from isDataValid for
     * other isOutDate values: with buyFlag 1 and isOutDate 2 this returns true, while isDataValid
     * returns false.
     */
    public boolean isValidBuy() {
        return getBuyFlag() == 1 && isOutDate != 1;
    }

    public Integer getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(Integer vipFlag) {
        this.vipFlag = vipFlag;
    }

    private Integer vipFlag;    //是否能被vip订购  1 是   0 否

    public Integer getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(Integer collectFlag) {
        this.collectFlag = collectFlag;
    }

    private Integer collectFlag; //是否已收藏

    public String getTest_listen_auth() {
        return test_listen_auth;
    }

    public void setTest_listen_auth(String test_listen_auth) {
        this.test_listen_auth = test_listen_auth;
    }

    private String test_listen_auth;

    public int getRecommendFlag() {
        return recommendFlag;
    }

    public void setRecommendFlag(int recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    private int recommendFlag;

    public String getItemOneName() {
        return itemOneName;
    }

    public void setItemOneName(String itemOneName) {
        this.itemOneName = itemOneName;
    }

    public String getItemSecondName() {
        return itemSecondName;
    }

    public void setItemSecondName(String itemSecondName) {
        this.itemSecondName = itemSecondName;
    }

    public float getOver_flow_time() {
        return over_flow_time;
    }

    public void setOver_flow_time(float over_flow_time) {
        this.over_flow_time = over_flow_time;
    }

    public String getOver_flow_info() {
        return over_flow_info;
    }

    public void setOver_flow_info(String over_flow_info) {
        this.over_flow_info = over_flow_info;
    }

    public String getUser_see_auth() {
        return user_see_auth;
    }

    public void setUser_see_auth(String user_see_auth) {
        this.user_see_auth = user_see_auth;
    }


    public String getSet_point_name() {
        return set_point_name;
    }

    public void setSet_point_name(String set_point_name) {
        this.set_point_name = set_point_name;
    }

    public Integer getNamed_time() {
        return named_time;
    }

    public void setNamed_time(Integer named_time) {
        this.named_time = named_time;
    }

    public int getNamed_num() {
        return named_num;
    }

    public void setNamed_num(int named_num) {
        this.named_num = named_num;
    }

    private String set_point_name;

    public int getCommentstatus() {
        return commentstatus;
    }

    public void setCommentstatus(int commentstatus) {
        this.commentstatus = commentstatus;
    }

    private int commentstatus;

    public Integer getTeachtype() {
        return teachtype;
    }

    public void setTeachtype(Integer teachtype) {
        this.teachtype = teachtype;
    }

    public int getStuAuth() {
        return stuAuth;
    }

    public void setStuAuth(int stuAuth) {
        this.stuAuth = stuAuth;
    }

    private int stuAuth; //学员认证  status=0 未认证，0未认证，1已认证

    public int getNotans() {
        return notans;
    }

    public void setNotans(int notans) {
        this.notans = notans;
    }

    private int notans;  //0 : 不可回答 1:可回答

    public String getCourseSet() {
        return courseSet;
    }

    public void setCourseSet(String courseSet) {
        this.courseSet = courseSet;
    }

    private int examShow;//0：不展示，1：展示

    public int getLimitBuyFlag() {
        return limitBuyFlag;
    }

    public void setLimitBuyFlag(int limitBuyFlag) {
        this.limitBuyFlag = limitBuyFlag;
    }

    public int getBuyNumMax() {
        return buyNumMax;
    }

    public void setBuyNumMax(int buyNumMax) {
        this.buyNumMax = buyNumMax;
    }

    private String courseSet; //USER_BUY_THIS:购买课程可见USER_BUY_OTHER：购买任意课程可见 USER_LOGIN:登陆可见

    private int limitBuyFlag;//0表示没有限制购买，1表示有限制购买
    private int buyNumMax;   //活动最大购买份数，当limitBuyFlag=1

    private int integralFlag;        //0不能使用积分 1能使用积分

    /**
     * Read by isShowProtocol, which needs it above 0L before a protocol is shown.
     */
    private long protocolId;        //协议ID：0 为无协议


    public int getIntegralFlag() {
        return integralFlag;
    }

    public void setIntegralFlag(int integralFlag) {
        this.integralFlag = integralFlag;
    }

    public long getProtocolId() {
        return protocolId;
    }

    public void setProtocolId(long protocolId) {
        this.protocolId = protocolId;
    }


    public int getOnlyVipFlag() {
        return onlyVipFlag;
    }

    public void setOnlyVipFlag(int onlyVipFlag) {
        this.onlyVipFlag = onlyVipFlag;
    }

    private int onlyVipFlag; //仅会员可用0：不展示，1：展示

    public int getUserIsVip() {
        return userIsVip;
    }

    public void setUserIsVip(int userIsVip) {
        this.userIsVip = userIsVip;
    }

    public int getUserMemberId() {
        return userMemberId;
    }

    public void setUserMemberId(int userMemberId) {
        this.userMemberId = userMemberId;
    }

    private int userIsVip; //用户是否是vip 0：非vip,1：vip


    /**
     * Second accessor pair for mChose, equivalent to isChose and setChose.
     */
    public boolean ismChose() {
        return mChose;
    }

    public void setmChose(boolean mChose) {
        this.mChose = mChose;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public float getMemberDiscount() {
        return memberDiscount;
    }

    public void setMemberDiscount(float memberDiscount) {
        this.memberDiscount = memberDiscount;
    }

    public int getIsOutDate() {
        return isOutDate;
    }

    public void setIsOutDate(int isOutDate) {
        this.isOutDate = isOutDate;
    }

    private int isOutDate;      //  0有效1 无效

    //true 有效 false 无效
    public boolean isDataValid() {
        // Only an isOutDate of exactly 0 counts as valid; 1 and any other value give false.
        return isOutDate == 0 ? true : false;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    /**
     * Stored price set from outside. getcurrentVipPrice computes its own value and never writes
     * here, so the two can differ.
     */
    private double currentPrice;

    public List<MemberBean> getClassTypeMemberDiscounts() {
        return classTypeMemberDiscounts;
    }

    public void setClassTypeMemberDiscounts(List<MemberBean> classTypeMemberDiscounts) {
        this.classTypeMemberDiscounts = classTypeMemberDiscounts;
    }

    private List<MemberBean> classTypeMemberDiscounts;

    /**
     * Returns true only when buyFlag is 1 and CheckUtil.isNotEmpty accepts it; every other path
     * returns false. Unlike isValidBuy it ignores isOutDate, so a purchase marked out of date
     * still counts as paid.
     */
    public boolean isPay() {
        if (CheckUtil.isNotEmpty(buyFlag)) {
            if (buyFlag == 1) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    /**
     * Returns the raw discount of the first entry whose member id equals userMemberId, without the
     * membership and VIP checks that getcurrentVipPrice makes.
     */
    public double getDiscount() {
        List<MemberBean> classTypeMemberDiscounts = this.getClassTypeMemberDiscounts();
        if (CheckUtil.isNotEmpty(classTypeMemberDiscounts)) {
            int userVipId = this.getUserMemberId();
            for (MemberBean discount : classTypeMemberDiscounts) {
                if (discount.getMemberId() == userVipId) {
                    return discount.getMemberDiscount();
                }
            }
        }
        // Reached when the list is empty, null or has no entry for the user's member id.
        return 1;
    }

    /**
     * Returns "成功" when the catalogue may be shown, otherwise a prompt to log in or buy. A null
     * courseSet is treated like an unknown value. Unknown values fall through and
     * keep "成功".
     */
    public String showMeassage(Context context) {
        String meassage = "成功";
        String courseSet = this.getCourseSet();

        // Switching on a null String throws NullPointerException, so null is mapped to the empty
        // string, which matches no case and keeps the success text.
        switch (courseSet == null ? "" : courseSet) {
            case "USER_BUY_THIS"://加入课程后 如果是vile 就有权限
                // Uses isValidBuy, so a course that was bought but has isOutDate 1 still gets the
                // buy prompt.
                if (!isValidBuy()) {
                    meassage = "购买课程后，即可查看课程目录";
                }
                break;
            case "USER_LOGIN"://登陆后，即可查看课程目录
                // A user id of -1 from Setting is taken to mean no user is logged in.
                if (Setting.getInstance().getUserId() == -1) {
                    meassage = "登录后，即可查看课程目录";
                }
                break;
            // Needs both a logged-in user and vipFlag equal to 1; if either condition fails, the
            // pay prompt is returned.
            case "USER_BUY_OTHER":
                // A null vipFlag counts as not orderable by VIP.
                if (Setting.getInstance().getUserId() == -1 || !Integer.valueOf(1).equals(getVipFlag())) {
                    meassage = "付费后，即可查看课程目录";
                }
                break;
            default:
                break;
        }

        return meassage;
    }

    public String getStudyCountPercent() {
        return studyCountPercent;
    }

    public void setStudyCountPercent(String studyCountPercent) {
        this.studyCountPercent = studyCountPercent;
    }

    public String getStudyFinishPercent() {
        return studyFinishPercent;
    }

    public void setStudyFinishPercent(String studyFinishPercent) {
        this.studyFinishPercent = studyFinishPercent;
    }


    /**
     * Parses the stored text and falls back to 0 on any failure, including a null field or text
     * with a trailing percent sign: "12.5" gives 12.5, and "12.5%" gives 0.
     */
    public double getStudyCountPercentDouble() {
        double value = 0;
        try {
            value = Double.parseDouble(studyCountPercent);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Same parsing and zero fallback as getStudyCountPercentDouble, applied to studyFinishPercent.
     */
    public double getStudyFinishPercentDouble() {
        double value = 0;
        try {
            value = Double.parseDouble(studyFinishPercent);
        } catch (Exception e) {
        }
        return value;
    }

    //学习进度
    public String studyCountPercent;  //学习了多少课时
    public String studyFinishPercent;  //学习进度
    int payNum;             //购买人数
    private String description;     //首页列表描述
    private String h5Url;           //H5介绍地址

    public String getLiveDirectoryName() {
        return liveDirectoryName;
    }

    public void setLiveDirectoryName(String liveDirectoryName) {
        this.liveDirectoryName = liveDirectoryName;
    }

    public String getVideoDirectoryName() {
        return videoDirectoryName;
    }

    public void setVideoDirectoryName(String videoDirectoryName) {
        this.videoDirectoryName = videoDirectoryName;
    }

    public double getCourseNumNew() {
        return courseNumNew;
    }

    public void setCourseNumNew(double courseNumNew) {
        this.courseNumNew = courseNumNew;
    }

    int productType;
    public double courseNumNew; //课节数
    private String disUrl;          //电子书阅读地址
    private int disShowFlag;        // 电子书展示标志  0 不展示     1 展示       2 试听
    private String disShowInfo;     // 展示信息


    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Separate from starttime, endtime and startDate; no method here relates these date strings to
     * one another.
     */
    String beginDate;
    String endDate;

    public int getPayNum() {
        return payNum;
    }

    public void setPayNum(int payNum) {
        this.payNum = payNum;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getAllowVisit() {
        return allowVisit;
    }

    public void setAllowVisit(String allowVisit) {
        this.allowVisit = allowVisit;
    }

    public String getGroupQrImg() {
        return groupQrImg;
    }

    public void setGroupQrImg(String groupQrImg) {
        this.groupQrImg = groupQrImg;
    }

    int productId;      //商品ID=A_ 1 , r_2
    /**
     * Starts as an empty string rather than null, so callers get "" when no value was set, and a
     * Parcel round trip resets it to "" as well.
     */
    private String allowVisit = "";  // A ： 仅加入的学员可访问 a ：全站可访问 r:全部的人可访问
    private String groupQrImg; //联系助教二维码图片

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public int getExamShow() {
        return examShow;
    }

    public void setExamShow(int examShow) {
        this.examShow = examShow;
    }

    public int getSignUpStatusShow() {
        return signUpStatusShow;
    }

    public void setSignUpStatusShow(int signUpStatusShow) {
        this.signUpStatusShow = signUpStatusShow;
    }

    private int signUpStatusShow;               //报名状态展示  0 不展示      1 展示

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getDisUrl() {
        return disUrl;
    }

    public void setDisUrl(String disUrl) {
        this.disUrl = disUrl;
    }

    public int getDisShowFlag() {
        return disShowFlag;
    }

    public void setDisShowFlag(int disShowFlag) {
        this.disShowFlag = disShowFlag;
    }

    public String getDisShowInfo() {
        return disShowInfo;
    }

    public void setDisShowInfo(String disShowInfo) {
        this.disShowInfo = disShowInfo;
    }

    /**
     * Static accessors exist only for FACE, LIVE, VIDEO, OHTER and MIX; MEET, VIP, ALL and the
     * ORDER codes are read through the public fields.
     */
    public static int getFACE() {
        return FACE;
    }

    public static int getLIVE() {
        return LIVE;
    }

    public static int getVIDEO() {
        return VIDEO;
    }

    public static int getOHTER() {
        return OHTER;
    }

    public static int getMIX() {
        return MIX;
    }
}
