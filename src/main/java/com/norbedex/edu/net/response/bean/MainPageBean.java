/*
 * Holds the home page response as a plain data carrier built for Gson, whose @Expose marks every
 * instance field. Screen code reads the values back through the getters. Besides many lists of
 * course, package, news, question, teacher, coupon and cycle items, it carries two string maps, a
 * display flag, a template style, an image prefix and a nested HeaderLabelMap of header settings.
 * No method does more than store or return a field, so no call order is needed, and any key the
 * response lacks leaves its field null or 0.
 */
package com.norbedex.edu.net.response.bean;

import com.google.gson.annotations.Expose;
import com.dravadex.norbedex.view.activity.teacher.home.HomeTeacherBean;
import com.dravadex.norbedex.view.bean.HomeCouponsListBean;

import java.util.ArrayList;
import java.util.Map;

/**
 * Getters hand back the stored lists and maps themselves, not copies, so a caller that adds or
 * removes entries changes what every later reader of this bean sees.
 */
public class MainPageBean {
    static String YDHXSTRING = "Example Education Ltd.";
    @Expose
    private String recomCourseExtral;
    @Expose
    private String vipCourseExtral;

    /**
     * String-to-string map kept as received; looking up a key the response did not send returns
     * null.
     */
    @Expose
    private Map<String, String> alias;
    /**
     * An int, so it reads 0 when the response omits it, which callers cannot tell apart from an
     * explicit 0.
     */
    @Expose
    private int displayClassification;
    @Expose
    private ArrayList<HomeCouponsListBean> couponList;
    @Expose
    private String templateStyle;
    /**
     * course, vipCourse, recomCourse and hotCourse all hold CourseBean items but come from
     * separate keys and are never merged here.
     */
    @Expose
    private ArrayList<CourseBean> course;
    @Expose
    private ArrayList<NewsListBean> newsList;
    @Expose
    private ArrayList<CoursePackageBean> classPackage;
    @Expose
    private ArrayList<QuestionsBean> questions;
    @Expose
    private ArrayList<TikuListBean> tikuList;
    @Expose
    private ArrayList<PackageItemListBean> packageItemList;
    /**
     * itemList and courseItemList share an element type but are filled from different keys;
     * filling one leaves the other untouched.
     */
    @Expose
    private ArrayList<CourseItemListBean> itemList;
    @Expose
    private ArrayList<CourseItemListBean> courseItemList;
    /**
     * Second string map, independent of alias; nothing here checks that the two share keys.
     */
    @Expose
    private Map<String, String> sequences;
    /**
     * Returned exactly as stored; no method in this class joins it to any other string.
     */
    @Expose
    private String imagePrefix;
    /**
     * Has a getter but no setter, so within this class the field is only ever assigned by
     * reflection during deserialization.
     */
    @Expose
    private ArrayList<HomeTeacherBean> teachers;
    @Expose
    private ArrayList<CourseBean> vipCourse;
    @Expose
    private ArrayList<CourseBean> recomCourse;
    @Expose
    private ArrayList<CourseBean> hotCourse;
    @Expose
    private ArrayList<CycleBean> cycle;
    @Expose
    private ArrayList<OpenCourseBean> openCourse;
    /**
     * coursePackageModuleList and plans share an element type; coursePackageModuleList also has a
     * getter and no setter.
     */
    @Expose
    private ArrayList<CoursePackageModuleListBean> coursePackageModuleList;
    @Expose
    private ArrayList<CourseModuleListBean> courseModuleList;
    @Expose
    private ArrayList<CoursePackageModuleListBean> plans;

    /**
     * Null when the response has no header block, so callers must check it before reading its
     * flags.
     */
    @Expose
    private HeaderLabelMap headerLabelMap;

    @Expose
    private ArrayList<CoursePackageBean> recomClassPackage; //(推荐专业)

    public static class HeaderLabelMap {
        /**
         * The three int flags default to 0 when absent.
         */
        private int showSearchType;
        private int companyMark;
        private int showType;
        /**
         * Typed as the non-static inner class below, so each value is bound to some enclosing
         * MainPageBean instance.
         */
        private HeaderLabelMapActivity activity;
        private String companyAppName;

        public HeaderLabelMapActivity getActivity() {
            return activity;
        }

        public void setActivity(HeaderLabelMapActivity activity) {
            this.activity = activity;
        }

        public int getShowSearchType() {
            return showSearchType;
        }

        public void setShowSearchType(int showSearchType) {
            this.showSearchType = showSearchType;
        }

        public int getCompanyMark() {
            return companyMark;
        }

        public void setCompanyMark(int companyMark) {
            this.companyMark = companyMark;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public String getCompanyAppName() {
            return companyAppName;
        }

        public void setCompanyAppName(String companyAppName) {
            this.companyAppName = companyAppName;
        }
    }

    /**
     * Non-static inner class: creating one with new outside MainPageBean needs an outer instance,
     * as in outer.new HeaderLabelMapActivity().
     */
    public class HeaderLabelMapActivity {
        /**
         * Fields are package-private, so other classes in this package can read and write them
         * without the accessors.
         */
        String activityText;
        String activityDay;
        String activityLink;
        /**
         * Same CycleBean type as the elements of the outer cycle list.
         */
        CycleBean cycleLink;

        public String getActivityText() {
            return activityText;
        }

        public void setActivityText(String activityText) {
            this.activityText = activityText;
        }

        public String getActivityDay() {
            return activityDay;
        }

        public void setActivityDay(String activityDay) {
            this.activityDay = activityDay;
        }

        public String getActivityLink() {
            return activityLink;
        }

        public void setActivityLink(String activityLink) {
            this.activityLink = activityLink;
        }

        public CycleBean getCycleLink() {
            return cycleLink;
        }

        public void setCycleLink(CycleBean cycleLink) {
            this.cycleLink = cycleLink;
        }
    }

    public ArrayList<CoursePackageModuleListBean> getPlans() {

        return plans;
    }

    public void setPlans(ArrayList<CoursePackageModuleListBean> plans) {
        this.plans = plans;
    }

    /**
     * Read-only from outside; no setter exists for this list.
     */
    public ArrayList<CoursePackageModuleListBean> getCoursePackageModuleList() {
        return coursePackageModuleList;
    }

    public String getRecomCourseExtral() {
        return recomCourseExtral;
    }

    public void setRecomCourseExtral(String recomCourseExtral) {
        this.recomCourseExtral = recomCourseExtral;
    }

    public String getVipCourseExtral() {
        return vipCourseExtral;
    }

    public void setVipCourseExtral(String vipCourseExtral) {
        this.vipCourseExtral = vipCourseExtral;
    }

    public HeaderLabelMap getHeaderLabelMap() {
        return headerLabelMap;
    }

    public void setHeaderLabelMap(HeaderLabelMap headerLabelMap) {
        this.headerLabelMap = headerLabelMap;
    }


    public ArrayList<CourseModuleListBean> getCourseModuleList() {
        return courseModuleList;
    }

    public void setCourseModuleList(ArrayList<CourseModuleListBean> courseModuleList) {
        this.courseModuleList = courseModuleList;
    }

    public Map<String, String> getAlias() {
        return alias;
    }

    public void setAlias(Map<String, String> alias) {
        this.alias = alias;
    }

    public int getDisplayClassification() {
        return displayClassification;
    }

    public void setDisplayClassification(int displayClassification) {
        this.displayClassification = displayClassification;
    }

    public ArrayList<HomeCouponsListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(ArrayList<HomeCouponsListBean> couponList) {
        this.couponList = couponList;
    }

    public String getTemplateStyle() {
        return templateStyle;
    }

    public void setTemplateStyle(String templateStyle) {
        this.templateStyle = templateStyle;
    }

    public ArrayList<CourseBean> getCourse() {
        return course;
    }

    public void setCourse(ArrayList<CourseBean> course) {
        this.course = course;
    }

    public ArrayList<CoursePackageBean> getClassPackage() {
        return classPackage;
    }

    public void setClassPackage(ArrayList<CoursePackageBean> classPackage) {
        this.classPackage = classPackage;
    }

    public ArrayList<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<QuestionsBean> questions) {
        this.questions = questions;
    }

    public ArrayList<NewsListBean> getNewsList() {
        return newsList;
    }

    public void setNewsList(ArrayList<NewsListBean> newsList) {
        this.newsList = newsList;
    }

    public ArrayList<TikuListBean> getTikuList() {
        return tikuList;
    }

    public void setTikuList(ArrayList<TikuListBean> tikuList) {
        this.tikuList = tikuList;
    }


    public ArrayList<CourseItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<CourseItemListBean> itemList) {
        this.itemList = itemList;
    }

    public ArrayList<CourseItemListBean> getCourseItemList() {
        return courseItemList;
    }

    public void setCourseItemList(ArrayList<CourseItemListBean> courseItemList) {
        this.courseItemList = courseItemList;
    }

    public ArrayList<PackageItemListBean> getPackageItemList() {
        return packageItemList;
    }

    public void setPackageItemList(ArrayList<PackageItemListBean> packageItemList) {
        this.packageItemList = packageItemList;
    }

    public Map<String, String> getSequences() {
        return sequences;
    }

    public void setSequences(Map<String, String> sequences) {
        this.sequences = sequences;
    }


    public String getImagePrefix() {
        return imagePrefix;
    }

    public void setImagePrefix(String imagePrefix) {
        this.imagePrefix = imagePrefix;
    }

    /**
     * Returns null when the response carried no teachers key.
     */
    public ArrayList<HomeTeacherBean> getTeachers() {
        return teachers;
    }


    public ArrayList<CourseBean> getVipCourse() {
        return vipCourse;
    }

    public void setVipCourse(ArrayList<CourseBean> vipCourse) {
        this.vipCourse = vipCourse;
    }

    public ArrayList<CourseBean> getRecomCourse() {
        return recomCourse;
    }

    public void setRecomCourse(ArrayList<CourseBean> recomCourse) {
        this.recomCourse = recomCourse;
    }

    public ArrayList<CourseBean> getHotCourse() {
        return hotCourse;
    }

    public void setHotCourse(ArrayList<CourseBean> hotCourse) {
        this.hotCourse = hotCourse;
    }

    public ArrayList<CycleBean> getCycle() {
        return cycle;
    }

    public void setCycle(ArrayList<CycleBean> cycle) {
        this.cycle = cycle;
    }


    public ArrayList<OpenCourseBean> getOpenCourse() {
        return openCourse;
    }

    public void setOpenCourse(ArrayList<OpenCourseBean> openCourse) {
        this.openCourse = openCourse;
    }

    public ArrayList<CoursePackageBean> getRecomClassPackage() {
        return recomClassPackage;
    }

    public void setRecomClassPackage(ArrayList<CoursePackageBean> recomClassPackage) {
        this.recomClassPackage = recomClassPackage;
    }

}
