/*
 * Static helpers used across the app. They format money, counts and durations, convert between dp
 * and pixels, build query strings and HTML wrappers, and read names and flags from the first
 * stored system-config row. The theme color lives in a static string: getConfigThemeColor fills it
 * lazily from the stored template style, and modifyMenuData overwrites it after replacing the
 * stored menu and template rows. Course chapter beans are flattened into DownLoadVideo records,
 * and a record's storage type then picks which video SDK account is set up. The BLVS and CC setup
 * compares the requested credentials with the ones held in ConfigUtil's static fields; on a change
 * it stops downloads before reinitializing, so those fields act as the record of the active
 * account.
 */
package com.norbedex.edu.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Paint;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.gartaro.video.videoplay.GartaroDownloadService;
import com.gartaro.video.videoplay.config.ConfigUtil;
import com.gartaro.video.videoplay.listener.CCDownloadController;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.DeviceInfoManager;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.helper.icon.IconManager;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.LiveFace;
import com.norbedex.edu.net.response.bean.VideoCourseBean;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.view.typeEnum.ThemeModeEnum;
import com.norbedex.edu.view.typeEnum.VideoFileTypeEnum;
import com.norbedex.edu.view.typeEnum.VideoStorageTypeEnum;
import com.norbedex.edu.ysk.net.UrlList;
import com.dravadex.norbedex.basemodule.BaseModuleApplication;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.database.bean.DownLoadVideo;
import com.dravadex.norbedex.database.bean.DownLoadVideoPermission;
import com.dravadex.norbedex.database.bean.MenuBarBean;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.bean.TemplateStyle;
import com.dravadex.norbedex.database.bean.UserCenterItemBean;
import com.dravadex.norbedex.database.bean.UserInfo;
import com.dravadex.norbedex.database.dao.DaoSession;

import java.io.File;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonUtil {
    public static final String app_identity = "gartaro";

    /**
     * Separator used to join lists into comma-separated text and to split text in
     * StringToIntegerList.
     */
    private static final String SEP1 = ",";
    /**
     * Quote character placed around each item by ListToSqlString.
     */
    private static final String SEP2 = "'";

    public static int isOld;

    /**
     * Delegates to getSysColor and is the entry point used by getColorByName.
     */
    public static int getColor(int id) {
        return CommonUtil.getSysColor(id);
    }

    /**
     * Cached theme token such as "themeBlue"; an empty value means it has not been loaded yet. It
     * is static, so every caller in the process shares it.
     */
    static String CONFIGTHEMECOLOR = "";

    public static void initConfigThemeColor(String c) {
        CONFIGTHEMECOLOR = c;
    }

    public static String getConfigThemeColor() {
        // The stored template style is queried only when the cache is empty. If no template is
        // stored, the cache stays empty and the query runs again on the next call.
        if (CheckUtil.isEmpty(CONFIGTHEMECOLOR)) {
            TemplateStyle templateStyle = ModeController.queryTemplateStyle();
            if (templateStyle != null)
                CONFIGTHEMECOLOR = templateStyle.getThemeColor();
        }
        return CONFIGTHEMECOLOR;
    }

    public static int getThemeColor() {
        String configThemeColor = getConfigThemeColor();
        // Fallback for a token that matches none of the four names; it equals the themeBlue color.
        // Matching uses contains(), so a token such as "themeRed_x" still counts as red.
        int themeBlue = GodUtils.StringTransColor("#008AFF");
        if (configThemeColor.contains("themeRed")) {
            themeBlue = GodUtils.StringTransColor("#fe4343");
        } else if (configThemeColor.contains("themeBlue")) {
            themeBlue = GodUtils.StringTransColor("#008AFF");
        } else if (configThemeColor.contains("themeGreen")) {
            themeBlue = GodUtils.StringTransColor("#2cc17b");
        } else if (configThemeColor.contains("themeOrange")) {
            themeBlue = GodUtils.StringTransColor("#ffb033");
        }

        return themeBlue;
    }

    public static int getTransparentThemeColor() {
        // Passes the resolved theme color through GodUtils.change20Alpha, so it follows the same
        // cached token as getThemeColor.
        return GodUtils.change20Alpha(getThemeColor());
    }


    /* 直接使用getSysColor */
    public static int getSysColor(int id) {
        // Resolves through the static application context, so it works without an Activity but
        // needs YunApplation.context to be set first.
        return YunApplation.context.getResources().getColor(id);
    }

    public static android.graphics.drawable.Drawable getDrawable(int id) {
        return YunApplation.context.getResources().getDrawable(id);
    }

    /**
     * 将元转成String格式保留2位小数
     *
     * @return
     */

    public static String covertYuanToString(double value) {
        // DecimalFormat rounds half-even by default: 3.456 gives "3.46" and 2 gives "2.00".
        DecimalFormat format = new DecimalFormat("0.00");
        String sValue = format.format(value);
        return sValue;
    }


    public static String covertYuanToString(double value, int type) {
        String s = "";
        // Type 1 keeps one decimal (2.44 gives "2.4") and type 2 keeps two, both with
        // DecimalFormat's default rounding.
        if (type == 1) {
            s = "0.0";
        } else if (type == 2) {
            s = "0.00";
        }
        DecimalFormat format = new DecimalFormat(s);
        String sValue = format.format(value);
        return sValue;
    }

    public static String covertRMB(double value) {
        // Uses the same two-decimal pattern as covertYuanToString, prefixed with the yuan sign and
        // a space: 12.5 gives "￥ 12.50".
        String s = "0.00";
        DecimalFormat format = new DecimalFormat(s);
        String sValue = format.format(value);
        return "￥ " + sValue;
    }

    /**
     * 减法
     *
     * @return
     */
    public static double sub(Double v1, Double v2) {
        // Each BigDecimal is built from the shortest decimal text of its double. As a result 0.3 -
        // 0.1 returns 0.2 instead of the binary result 0.19999999999999998. A null argument throws
        // NullPointerException on unboxing.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    public static Double mul(Double quotiety, Double v2) {
        // Uses the same string route as sub, so 1.1 × 3 gives 3.3 instead of 3.3000000000000003.
        BigDecimal b1 = new BigDecimal(Double.toString(quotiety));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * Wall-clock milliseconds since the epoch.
     */
    public static long getTimeStame() {
        return System.currentTimeMillis();
    }

    /**
     * 四舍五入
     *
     * @return
     */
    public static double covertYuanToUp(double value) {
        // Unlike sub and mul, this builds the BigDecimal from the double's exact binary value, and
        // half-up rounding applies to that value. For example, 1.005 is stored just below 1.005
        // and returns 1.0.
        BigDecimal bd = new BigDecimal(value);
        BigDecimal bd1 = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        double f1 = bd1.doubleValue();
        return f1;
    }

    /**
     * 远离零方向舍入
     * 精确到第二位
     *
     * @param value
     * @return
     */
    public static double formatCeilDouble2(double value) {
        BigDecimal bd = new BigDecimal(value);
        // ROUND_UP moves any nonzero remainder away from zero: 1.231 gives 1.24 and -1.231 gives
        // -1.24.
        BigDecimal bd1 = bd.setScale(2, BigDecimal.ROUND_UP);
        double f1 = bd1.doubleValue();
        return f1;
    }

    /**
     * 四舍五入
     *
     * @param value
     * @return
     */
    public static double formatDouble2(double value) {
        // Scales by 100, rounds with Math.round (halves go toward positive infinity) and scales
        // back: 1.236 → 123.6 → 124 → 1.24. The cast before dividing keeps the division in
        // floating point.
        return (double) Math.round(value * 100) / 100;
    }

    /**
     * 数量转换, 超过一万时以万为单位
     *
     * @param sumnum   原数
     * @param digit    保留几位小数
     * @return
     */
    public static String conversion(int sumnum, Integer digit) {
        String sum = "";
        // Below 10000 the number is returned unchanged, so 9999 gives "9999".
        if (sumnum < 10000) {
            sum = sumnum + "";
        } else {
            if (digit != null) {

                // digit sets the decimals in the format pattern, so 12345 with digit 1 formats
                // 1.2345 with "%.1f" and gives "1.2万". String.format uses the default locale, so
                // the decimal mark follows it.
                sum = String.format("%." + digit + "f", sumnum / 10000d) + "万";

            } else {

                // Without digit the plain double text is used: 12345 gives "1.2345万" and 10000
                // gives "1.0万".
                sum = sumnum / 10000d + "万";
            }
        }
        return sum;
    }

    /**
     * 获得图片绝对路径
     */

    public static String getImageUrl(String url) {
        // Empty input returns an empty string rather than the bare image host.
        if (CheckUtil.isEmpty(url)) {
            return "";
        }
        url = url.trim();


        // Absolute http or https URLs pass through after trimming; anything else is treated as a
        // path on the image host. A value that already starts with the host name only gets the
        // scheme added. The leading-slash check prevents a doubled slash, so "/a.png" and "a.png"
        // map to the same URL.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            if (url.startsWith("images.example" + "/")) {
                url = "http://" + url;
            } else {

                if (url.startsWith("/")) {
                    url = "http://images.example" + url;
                } else {
                    url = "http://images.example/" + url;
                }
            }

        }
        return url;
    }

    public static String getDomain(String url) {
        if (CheckUtil.isEmpty(url)) {
            return "";
        }
        url = url.trim();
        if (url.startsWith("http://")) {
            url = url.substring(7);
        } else if (url.startsWith("https://")) {
            url = url.substring(8);
        }
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    public static String getUserNickName(UserInfo info) {
        // Tries nickname, then mobile, then username, then email, and returns the first non-empty
        // one. If all are empty it returns an empty string.
        if (CheckUtil.isEmpty(info)) {
            return "";
        }
        if (!CheckUtil.isEmpty(info.getNickName())) {
            return info.getNickName();
        } else if (!CheckUtil.isEmpty(info.getMobile())) {
            return info.getMobile();
        } else if (!CheckUtil.isEmpty(info.getUsername())) {
            return info.getUsername();
        } else if (!CheckUtil.isEmpty(info.getEmail())) {
            return info.getEmail();
        }
        return "";
    }

    public static List<Integer> StringToIntegerList(String ids) {
        // Null or empty input returns null, not an empty list, so callers must check for null.
        if (ids == null || ids.equals("")) {
            return null;
        }
        List<Integer> idsList = new ArrayList<>();
        String[] split = ids.split(SEP1);
        for (String str : split) {
            // Empty pieces left by doubled or trailing commas are skipped, so "1,,2," gives [1,
            // 2]. A non-numeric piece throws NumberFormatException, which is not caught here.
            if (CheckUtil.isNotEmpty(str)) {
                idsList.add(Integer.parseInt(str));
            }
        }
        return idsList;
    }


    /**
     * 通过HashMap封装参数
     * 可用于第三方接口参数的生成
     *
     * @param params
     * @return
     */
    public static String getUrlParamsByMap(Map<String, Object> params) {
        // Joins key=value pairs with '&' in the map's iteration order. Keys and values are not
        // URL-encoded, and a null value is written as "null". {a=1, b=2} gives "a=1&b=2".
        if (params == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue());
            sb.append("&");
        }
        String s = sb.toString();
        // Removes the single trailing '&' left by the loop; an empty map gives "".
        if (s.endsWith("&")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * String-valued twin of getUrlParamsByMap, with the same joining and the same removal of the
     * trailing '&'.
     */
    public static String getUrlParamsByStrMap(Map<String, String> params) {
        if (params == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue());
            sb.append("&");
        }
        String s = sb.toString();
        if (s.endsWith("&")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * 将List<String>转成Sting
     *
     * @return
     */

    public static String ListToString(List<String> dataList) {
        // Joins non-empty entries with commas, so ["a", "b"] gives "a,b". A null or empty list
        // gives "".
        StringBuffer sb = new StringBuffer();
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (!CheckUtil.isEmpty(dataList.get(i))) {
                    sb.append(dataList.get(i));
                    if (i < (dataList.size() - 1)) {
                        sb.append(SEP1);
                    }
                }
            }
        }
        return sb.toString();
    }


    /**
     * 将List转成带单引号、逗号分隔的Sting
     *
     * @return
     */

    public static <T> String ListToSqlString(List<T> dataList) {
        // Wraps each non-empty item's text in single quotes and joins the results with commas, as
        // for a SQL IN list: [1, 2] gives "'1','2'".
        StringBuffer sb = new StringBuffer();
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (!CheckUtil.isEmpty(dataList.get(i))) {
                    sb.append(SEP2);
                    sb.append(dataList.get(i));
                    sb.append(SEP2);
                    if (i < (dataList.size() - 1)) {
                        sb.append(SEP1);
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * 获取文字宽度
     *
     * @param context
     * @param text
     * @param textSize
     * @return
     */
    public static float getTextWidth(Context context, String text, int textSize) {
        // Creates a fresh TextPaint on each call, with textSize in pixels. Measurement uses the
        // default typeface, so the width can differ from that of a view using another font.
        TextPaint FONT_PAINT = new TextPaint();
        FONT_PAINT.setTextSize(textSize);
        return FONT_PAINT.measureText(text);
    }


    public static int dip2px(Context context, float as) {
        // density is the scale relative to 160 dpi, and adding 0.5 before truncating rounds to the
        // nearest pixel: 10 dp at density 2.75 → 27.5 + 0.5 → 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (as * scale + 0.5f);
    }


    public static int getPixelsFromDp(Activity context, int dp) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Integer arithmetic truncates instead of rounding: 10 dp at 440 dpi → 4400 / 160 → 27 px,
        // where dip2px would give 28.
        int pixelsDp = dp * displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        return pixelsDp;

    }

    public static int px2dip(Context context, float as) {
        // Inverse of dip2px with the same +0.5 rounding: 28 px at density 2.75 → 10.18 + 0.5 → 10
        // dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (as / scale + 0.5f);
    }

    /**
     * 将秒转成时间
     *
     * @param time
     * @return
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Zero and negative values both give "0分".
        if (time <= 0)
            return "0分";
        else {
            minute = time / 60;
            // Under an hour the hour part is left out, so 59 gives "0分59秒".
            if (minute < 60) {
                second = time % 60;
                timeStr = minute + "分" + second + "秒";
            } else {
                hour = minute / 60;
                minute = minute % 60;
                // Seconds are what remains after whole hours and minutes: 3725 s → 62 min → 1 h 2
                // min, and 3725 - 3600 - 120 = 5, giving "1时2分5秒".
                second = time - hour * 3600 - minute * 60;
                timeStr = hour + "时" + minute + "分" + second + "秒";
            }
        }
        return timeStr;
    }

    /**
     * 毫秒数转成时间
     *
     * @param time
     * @return
     */
    public static String millsToTime(long time) {
        // 创建一个SimpleDateFormat的对象并定好时间格式
        SimpleDateFormat sdf = null;
        Date date = new Date(time);
        String currentTime = null;
        // android.icu.text.SimpleDateFormat is available from API 24 (N), so the formatter is only
        // created on N and later. Its pattern puts a literal 日 after the day and uses the default
        // time zone. Below N the result is Date.toString(), which has a different, English layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sdf = new SimpleDateFormat("yyyy-MM-dd日 HH:mm:ss");
        }

        // 将时间戳转为时间
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentTime = sdf.format(date);
        } else {
            currentTime = date.toString();
        }
        return currentTime;
    }

    public static String unitFormat(int i) {
        String retStr = null;
        // Pads 0–9 to two digits, so 5 gives "05". Negative values and values of 10 or more are
        // returned unpadded.
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    public static void modifyMenuData(DaoSession daoSession, TemplateStyle templateStyle) {

        // A missing template leaves every stored table untouched.
        if (CheckUtil.isEmpty(templateStyle))
            return;
        // User-center items are replaced inside their own try, so a failure there does not stop
        // the menu-bar and template updates below. The exception is discarded.
        try {
            // 用户中心
            daoSession.getUserCenterItemBeanDao().deleteAll();
            List<UserCenterItemBean> tempList = templateStyle.getTempList();
            if (CheckUtil.isNotEmpty(tempList)) {
                daoSession.getUserCenterItemBeanDao().insertInTx(tempList);
            }
        } catch (Exception e) {

        }

        // Menu-bar rows are deleted and reinserted outside the try. An exception here reaches the
        // caller after the user-center rows have already changed.
        daoSession.getMenuBarBeanDao().deleteAll();
        List<MenuBarBean> navigators1 = templateStyle.getNavigators();
        daoSession.getMenuBarBeanDao().insertInTx(navigators1);

        // The default token is written into the bean before it is stored, so the stored row and
        // the cached color agree.
        if (CheckUtil.isEmpty(templateStyle.getThemeColor()))
            templateStyle.setThemeColor("themeBlue");
        daoSession.getTemplateStyleDao().deleteAll();
        daoSession.getTemplateStyleDao().insertInTx(templateStyle);
        // Refreshes the static cache after the insert, so getThemeColor returns the new color
        // without another database query.
        initConfigThemeColor(templateStyle.getThemeColor());

        // Icons are reinitialized last, after the new theme token has been cached.
        IconManager.INSTANCE.init();
    }

    public static List<DownLoadVideo> getDownLoadLists(List<VideoCourseBean> videoCourseBeans) {
        // Flattens the DownLoadVideo lists of all chapters, in order. A null or empty input gives
        // an empty list.
        List<DownLoadVideo> downLoadLists = new ArrayList<>();
        if (CheckUtil.isNotEmpty(videoCourseBeans)) {
            for (VideoCourseBean v :
                    videoCourseBeans) {
                downLoadLists.addAll(v.getVideo());
            }
        }
        return downLoadLists;
    }

    public static List<DownLoadVideo> getDownLoadVideoByVCB(CourseBean mCourseBean, List<VideoCourseBean> mListdata, Context mContext) {
        List<DownLoadVideo> mLsits = new ArrayList<>();

        // A missing course or chapter list gives an empty list rather than null.
        if (!CheckUtil.isNotEmpty(mListdata) || !CheckUtil.isNotEmpty(mCourseBean)) {
            return mLsits;
        }

        for (int i = 0; i < mListdata.size(); i++) {

            VideoCourseBean videoCourseBean = mListdata.get(i);
            List lectures = videoCourseBean.getLectures();

            if (CheckUtil.isNotEmpty(lectures)) {
                for (int k = 0; k < lectures.size(); k++) {

                    // The raw list is assumed to hold GartaroLecture items. Anything else throws
                    // ClassCastException.
                    GartaroLecture lecturesbean = (GartaroLecture) lectures.get(k);

                    String vid = "";

                    VideoStorageTypeEnum typeEnum = VideoStorageTypeEnum.getTypeEnumByName(lecturesbean.getStorageType());


                    // Only audio lectures and lectures stored with BLVS or CC become records;
                    // lectures with any other storage type are skipped.
                    if (lecturesbean.isAudio() || (typeEnum == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS || typeEnum == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC)) {
                        // vid comes from the web video id for BLVS and from the CC id for CC. It
                        // is empty for audio lectures on any other storage.
                        if (typeEnum == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS)
                            vid = lecturesbean.getWebVideoId();
                        else if (typeEnum == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC)
                            vid = lecturesbean.getVideoCcId();
                        else vid = "";
                        DownLoadVideo model = new DownLoadVideo();

                        // Audio lectures are tagged with the audio storage name regardless of
                        // their own storage type.
                        if (lecturesbean.isAudio()) {
                            model.setStorageType(VideoStorageTypeEnum.AUDIO_STORAGE_TYPE_AUDIO.getName());
                        } else {
                            model.setStorageType(typeEnum.getName());
                        }
                        model.setVid(vid);
                        model.setLessonId(lecturesbean.getId());
                        model.setVideoName(lecturesbean.getLectureName());
                        model.setCourseId(mCourseBean.getId());
                        model.setCourseName(mCourseBean.getName());
                        model.setCover(mCourseBean.getCover());
                        // The record is bound to the user currently signed in according to
                        // Setting.
                        model.setUserId(Setting.getInstance().getUserId());
                        // moduleId and chapterID both hold the chapter id.
                        model.setModuleId(videoCourseBean.getId());
                        model.setFileType(lecturesbean.getFileType());
                        model.setUpdateTime(lecturesbean.getUpdateTime());
                        model.setChapterUpdateTime(videoCourseBean.getUpdateTime());
                        model.setChapterName(videoCourseBean.getChapterName());
                        model.setChapterID(videoCourseBean.getId());
                        model.setSort(lecturesbean.getSort());
                        model.setFileId(lecturesbean.getFileId());

                        mLsits.add(model);
                    }
                }
            }

        }
        return mLsits;
    }

    /**
     * Applies the same mapping as getDownLoadVideoByVCB to the database VideoCourseBean type. Its
     * lecture list is typed, so no cast is needed.
     */
    public static List<DownLoadVideo> getDownLoadVideoByVCB2(CourseBean mCourseBean, List<com.dravadex.norbedex.database.bean.VideoCourseBean> allLectures, Context mContext) {
        List<DownLoadVideo> mLsits = new ArrayList<>();

        if (!CheckUtil.isNotEmpty(allLectures) || !CheckUtil.isNotEmpty(mCourseBean)) {
            return mLsits;
        }

        for (int i = 0; i < allLectures.size(); i++) {

            com.dravadex.norbedex.database.bean.VideoCourseBean videoCourseBean = allLectures.get(i);
            List<GartaroLecture> lectures = videoCourseBean.getLectures();

            if (CheckUtil.isNotEmpty(lectures)) {
                for (int k = 0; k < lectures.size(); k++) {

                    GartaroLecture mMyGartaroLecture = lectures.get(k);
                    VideoStorageTypeEnum typeEnum = VideoStorageTypeEnum.getTypeEnumByName(mMyGartaroLecture.getStorageType());

                    String vid = "";
                    if (mMyGartaroLecture.isAudio() || typeEnum == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS || typeEnum == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC) {
                        if (typeEnum == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS)
                            vid = mMyGartaroLecture.getWebVideoId();
                        else if (typeEnum == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC)
                            vid = mMyGartaroLecture.getVideoCcId();
                        else vid = "";
                        DownLoadVideo model = new DownLoadVideo();
                        // Audio lectures take the audio storage name, as in getDownLoadVideoByVCB.
                        model.setStorageType(mMyGartaroLecture.isAudio() ? VideoStorageTypeEnum.AUDIO_STORAGE_TYPE_AUDIO.getName() : typeEnum.getName());
                        model.setVid(vid);
                        model.setLessonId(mMyGartaroLecture.getId());
                        model.setVideoName(mMyGartaroLecture.getLectureName());
                        model.setCourseId(mCourseBean.getId());
                        model.setCourseName(mCourseBean.getName());
                        model.setCover(mCourseBean.getCover());
                        model.setUserId(Setting.getInstance().getUserId());
                        model.setModuleId(videoCourseBean.getId());
                        model.setFileType(mMyGartaroLecture.getFileType());
                        model.setUpdateTime(mMyGartaroLecture.getUpdateTime());
                        model.setChapterUpdateTime(videoCourseBean.getUpdateTime());
                        model.setChapterName(videoCourseBean.getChapterName());
                        model.setChapterID(videoCourseBean.getId());
                        model.setSort(mMyGartaroLecture.getSort());
                        model.setFileId(mMyGartaroLecture.getFileId());

                        mLsits.add(model);
                    }
                }
            }
        }
        return mLsits;
    }

    /**
     * 保持长亮
     *
     * @param activity
     */
    public static void keepScreenLongLight(Activity activity) {
        // Defaults to turning the keep-screen-on flag on.
        keepScreenLongLight(activity, true);
    }

    public static void keepScreenLongLight(Activity activity, boolean isOpenLight) {
        Window window = activity.getWindow();
        // The flag belongs to the window, so it stays in effect until cleared here with
        // isOpenLight false or until the window goes away.
        if (isOpenLight) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }


    public static void initAccount(DownLoadVideo downLoadVideo) {
        if (CheckUtil.isEmpty(downLoadVideo))
            return;
        // Chooses which SDK account to set up from the record's storage type; other storage types
        // configure nothing.
        switch (VideoStorageTypeEnum.getTypeEnumByName(downLoadVideo.getStorageType())) {
            case VIDEO_STORAGE_TYPE_BLVS:

                List<String> blvsAccontInformation = getBlvsAccontInformation(downLoadVideo);
                // The indexes follow the order in which getBlvsAccontInformation adds values:
                // secret key, params key, then SDK string.
                initBlVSConfig(blvsAccontInformation.get(0), blvsAccontInformation.get(1), blvsAccontInformation.get(2));

                break;
            case VIDEO_STORAGE_TYPE_CC:
                List<String> ccAccontInformation = getCCAccontInformation(downLoadVideo);
                // Index 0 is the CC user id and index 1 is the API key.
                initCCConfig(ccAccontInformation.get(0), ccAccontInformation.get(1));
                break;
        }

    }

    public static List<String> getBlvsAccontInformation(DownLoadVideo downLoadVideo) {
        List<String> blvsAccontInformation = new ArrayList<>();
        String blvsSecretKey = "";
        String blvsPramsKey = "";
        String blvsSdkScretStr = "";
        // The record's own credentials win when its BLVS secret key is set. Otherwise all three
        // values come from the current Setting, so a record saved under another account brings
        // that account back on initAccount.
        if (CheckUtil.isNotEmpty(downLoadVideo) && CheckUtil.isNotEmpty(downLoadVideo.getBlvsSecretKey())) {
            blvsSecretKey = downLoadVideo.getBlvsSecretKey();
            blvsPramsKey = downLoadVideo.getBlvsPramsKey();
            blvsSdkScretStr = downLoadVideo.getBlvsSdkScretStr();
        } else {
            blvsSecretKey = Setting.getInstance().getBlvsSecretKey();
            blvsPramsKey = Setting.getInstance().getBlvsPramsKey();
            blvsSdkScretStr = Setting.getInstance().getBlvsSdkScretStr();
        }
        blvsAccontInformation.add(blvsSecretKey);
        blvsAccontInformation.add(blvsPramsKey);
        blvsAccontInformation.add(blvsSdkScretStr);
        return blvsAccontInformation;
    }

    public static List<String> getCCAccontInformation(DownLoadVideo downLoadVideo) {
        List<String> ccAccontInformation = new ArrayList<>();

        String ccUserId = "";
        String ccApiKey = "";
        // Same rule, keyed on the CC user id: use the record's id and key when the id is set,
        // otherwise take both from Setting.
        if (CheckUtil.isNotEmpty(downLoadVideo) && CheckUtil.isNotEmpty(downLoadVideo.getCcUserId())) {
            ccUserId = downLoadVideo.getCcUserId();
            ccApiKey = downLoadVideo.getCcApiKey();

        } else {
            ccUserId = Setting.getInstance().getCCUserId();
            ccApiKey = Setting.getInstance().getCCApiKey();
        }
        ccAccontInformation.add(ccUserId);
        ccAccontInformation.add(ccApiKey);
        return ccAccontInformation;
    }

    /**
     * 初始化 blvs当前公司账号
     */
    public static void initBlVSConfigWithCurrentCompany() {

        // Reads the account from Setting and does nothing if it is already active. Otherwise it
        // stops downloads before switching, so no download keeps running under the old account.
        String blvsSecretKey = Setting.getInstance().getBlvsSecretKey();
        String blvsPramsKey = Setting.getInstance().getBlvsPramsKey();
        String blvsSdkScretStr = Setting.getInstance().getBlvsSdkScretStr();

        if (isSamBlVSAccount(blvsSecretKey, blvsPramsKey, blvsSdkScretStr))
            return;

        GartaroDownloadService.getInstance().stopAllDownLoadVideo();
        initBlVSConfigWithChangeAccount(blvsSecretKey, blvsPramsKey, blvsSdkScretStr);
    }

    /**
     * 初始化 blvs
     */
    public static void initBlVSConfig(final String blvsSecretKey, final String blvsPramsKey, final String blvsSdkScretStr) {
        // Any empty credential aborts without touching the current account.
        if (CheckUtil.isEmpty(blvsSecretKey) || CheckUtil.isEmpty(blvsPramsKey) || CheckUtil.isEmpty(blvsSdkScretStr))
            return;

        if (!isSamBlVSAccount(blvsSecretKey, blvsPramsKey, blvsSdkScretStr)) {// 说明换账号了

            // Stopping downloads has to come before the switch, for the same reason as in
            // initBlVSConfigWithCurrentCompany.
            GartaroDownloadService.getInstance().stopAllDownLoadVideo();
            initBlVSConfigWithChangeAccount(blvsSecretKey, blvsPramsKey, blvsSdkScretStr);

        }
    }

    /**
     * 初始化 blvs
     */
    private static void initBlVSConfigWithChangeAccount(final String blvsSecretKey, final String blvsPramsKey, final String blvsSdkScretStr) {

        try {
            if (CheckUtil.isEmpty(blvsSecretKey) || CheckUtil.isEmpty(blvsPramsKey) || CheckUtil.isEmpty(blvsSdkScretStr))
                return;

            // Allows at most two downloads at the same time.
            PolyvDownloaderManager.setDownloadQueueCount(2);// 同时下载量为2

            PolyvSDKClient client = PolyvSDKClient.getInstance();
            // The ConfigUtil fields are written before the SDK calls. If a later call throws,
            // they are cleared so the next call runs the init again.
            ConfigUtil.blvsSecretKey = blvsSecretKey;
            ConfigUtil.blvsPramsKey = blvsPramsKey;
            ConfigUtil.blvsSdkScretStr = blvsSdkScretStr;
            // Credentials are handed to PolyvSDKClient before initSetting is called with the
            // application.
            client.settingsWithConfigString(blvsSdkScretStr, blvsSecretKey, blvsPramsKey);

            client.initSetting(BaseModuleApplication.getInstance().getApplication());

            // 初始化下载目录
            PolyvDevMountInfo.getInstance().init(BaseModuleApplication.getInstance().getApplication(), new PolyvDevMountInfo.OnLoadCallback() {
                @Override
                public void callback() {

                    // 设置视频缓存路径
                    DeviceInfoManager mDeviceInfoManager = DeviceInfoManager.getInstance(BaseModuleApplication.getInstance().getApplication());
                    String exStorageBasePath = mDeviceInfoManager.getDownloadPath();
                    File exStorageDir = new File(exStorageBasePath);
                    // Creates the whole directory tree if it is missing before handing it to the
                    // SDK.
                    if (!exStorageDir.exists())
                        exStorageDir.mkdirs(); // 生成文件夹
                    PolyvSDKClient.getInstance().setDownloadDir(exStorageDir); // 设置存储路径

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ConfigUtil.blvsSecretKey = "";
            ConfigUtil.blvsPramsKey = "";
            ConfigUtil.blvsSdkScretStr = "";
        }
    }

    /**
     * @param blvsSecretKey
     * @param blvsPramsKey
     * @param blvsSdkScretStr
     * @return
     */
    public static boolean isSamBlVSAccount(final String blvsSecretKey, final String blvsPramsKey, final String blvsSdkScretStr) {
        // Compares against the static fields last written by initBlVSConfigWithChangeAccount. All
        // three must match under String.equals.
        return (ConfigUtil.blvsSecretKey.equals(blvsSecretKey) && ConfigUtil.blvsPramsKey.equals(blvsPramsKey) && ConfigUtil.blvsSdkScretStr.equals(blvsSdkScretStr));
    }


    public static void initCCConfig(final String ccUserId, final String ccApiKey) {
        // An empty user id or key aborts without changing the active CC account.
        if (CheckUtil.isEmpty(ccUserId) || CheckUtil.isEmpty(ccApiKey))
            return;

        if (!isSameCCAccount(ccUserId, ccApiKey)) {// 说明换账号了

            GartaroDownloadService.getInstance().stopAllDownLoadVideo();
            initCCConfigWithChangeAccount(ccUserId, ccApiKey);


        }
    }

    private static void initCCConfigWithChangeAccount(final String ccUserId, final String ccApiKey) {
        try {
            if (CheckUtil.isEmpty(ccUserId) || CheckUtil.isEmpty(ccApiKey))
                return;

            // USERID and API_KEY are written first because isSameCCAccount reads them. The
            // download directory is then taken from DeviceInfoManager.
            ConfigUtil.USERID = ccUserId;
            ConfigUtil.API_KEY = ccApiKey;

            DeviceInfoManager mDeviceInfoManager = DeviceInfoManager.getInstance(YunApplation.getYunApplation());
            ConfigUtil.DOWNLOAD_DIR = mDeviceInfoManager.getDownloadPath();
            // The DRM server is reset and then started, and CCDownloadController.init() runs
            // afterwards, in that order.
            YunApplation.getYunApplation().resetDRMServer();
            YunApplation.getYunApplation().startDRMServer();
            CCDownloadController.init();
        } catch (Exception e) {
            // Exceptions are only printed. ConfigUtil fields written before the failing call keep
            // their new values.
            e.printStackTrace();
        }
    }

    public static boolean isSameCCAccount(String ccUserId, String ccApiKey) {
        return ConfigUtil.USERID.equals(ccUserId) && ConfigUtil.API_KEY.equals(ccApiKey);
    }


    /**
     * 直播 根据当前时间 获取下 距离当前时间要播放的直播
     *
     * @param nowdate
     * @param lsit
     * @return
     */
    public static LiveFace getRecentLive(Date nowdate, List<LiveFace> lsit) {
        // A null or empty list gives null.
        if (CheckUtil.isEmpty(lsit))
            return null;


        // 转为北京时间
        Date bjDataByTimeZone = DateUtil.getBJDataByTimeZone(nowdate);
        for (LiveFace mLiveFace : lsit) {
            // Start and end texts are the lesson date plus the time, parsed by
            // DateUtil.getBJDataByYBJMDHMS. An item that fails to parse is dropped by the empty
            // catch, and the scan continues.
            String FaceDate = mLiveFace.getLessonDate() + " " + mLiveFace.getLessonTimeStart();
            String FaceDate2 = mLiveFace.getLessonDate() + " " + mLiveFace.getLessonTimeEnd();

            try {
                Date DataByYBJMDHMS = DateUtil.getBJDataByYBJMDHMS(FaceDate);
                Date DataByYBJMDHMS2 = DateUtil.getBJDataByYBJMDHMS(FaceDate2);
                // For a lesson today, the three-part condition reduces to: skip when now is past
                // the end and at or after 30 minutes before the start. At 10:00, a 08:00–09:00
                // lesson is skipped, while 09:30–10:30 and 10:40–11:40 lessons are both returned.
                if (DateUtil.isSameDay(bjDataByTimeZone, DataByYBJMDHMS)) {
                    // 当天已结束的课程跳过
                    if (((DataByYBJMDHMS.getTime() - (30 * 60 * 1000)) > bjDataByTimeZone.getTime() || bjDataByTimeZone.getTime() > DataByYBJMDHMS2.getTime())
                            && (DataByYBJMDHMS.getTime() - (30 * 60 * 1000)) <= bjDataByTimeZone.getTime()
                            && (DataByYBJMDHMS.getTime() - bjDataByTimeZone.getTime()) <= (30 * 60 * 1000)) {
                        continue;
                    }
                } else if ((DataByYBJMDHMS.getTime()) <= bjDataByTimeZone.getTime()) { // 已结束的课程
                    continue;
                }

                // Returns the first qualifying lesson in list order, so the list must be sorted by
                // time for the result to be the nearest lesson.
                return mLiveFace;
            } catch (Exception e) {

            }
        }

        return null;
    }


    /**
     * 直播 根据当前时间 获取下 正在进行的直播视频或者视频
     *
     * @param nowdate
     * @param lsit
     * @return
     */
    public static LiveFace getCurrentFace(Date nowdate, List<LiveFace> lsit) {
        if (CheckUtil.isEmpty(lsit))
            return null;

        for (LiveFace mLiveFace : lsit) {
            boolean isCurrent = false;
            String FaceDate = mLiveFace.getLessonDate() + " " + mLiveFace.getLessonTimeStart();
            String FaceDate2 = mLiveFace.getLessonDate() + " " + mLiveFace.getLessonTimeEnd();
            try {
                // Unlike getRecentLive, times are parsed with DateUtil.FORMATOR_HM and compared
                // with nowdate directly, without converting the time zone.
                Date startDate = DateUtil.FORMATOR_HM.parse(FaceDate);
                Date endDate = DateUtil.FORMATOR_HM.parse(FaceDate2);
                // A lesson counts as current when it is on the same day and now lies between start
                // and end, with both ends inclusive. The first match in list order is returned.
                if (DateUtil.isSameDay(nowdate, startDate) && (startDate.getTime() <= nowdate.getTime() && nowdate.getTime() <= endDate.getTime())) {
                    isCurrent = true;

                } else {
                    isCurrent = false;
                }
            } catch (Exception e) {

            }
            if (isCurrent) { // 说明有效数据
                return mLiveFace;
            }
        }
        return null;
    }


    /**
     * 获取用户显示姓名
     *
     * @param user
     * @return
     */
    public static String getUserName(UserInfo user) {
        if (CheckUtil.isEmpty(user)) {
            // Without a user, the label is the guest word followed by Build.SERIAL.
            return "游客" + android.os.Build.SERIAL;
        }
        String username = "";
        // Tries nickname, real name, mobile, then username. Whatever the last getter returns is
        // the result, even if it is empty.
        if (CheckUtil.isEmpty(username)) {
            username = user.getNickName();
        }
        if (CheckUtil.isEmpty(username)) {
            username = user.getName();
        }
        if (CheckUtil.isEmpty(username)) {
            username = user.getMobile();
        }
        if (CheckUtil.isEmpty(username)) {
            username = user.getUsername();
        }
        return username;
    }


    /**
     * 获取用户显示姓名
     *
     * @param user
     * @return
     */
    public static String getShowUserName(UserInfo user) {
        if (CheckUtil.isEmpty(user)) {
            return "游客" + android.os.Build.SERIAL;
        }
        String username = "";
        // Same as getUserName but without the real name and with email as the last fallback. This
        // matches getUserNickName's order, except that a missing user gets the guest label.
        if (CheckUtil.isEmpty(username)) {
            username = user.getNickName();
        }
        if (CheckUtil.isEmpty(username)) {
            username = user.getMobile();
        }
        if (CheckUtil.isEmpty(username)) {
            username = user.getUsername();
        }
        if (CheckUtil.isEmpty(username)) {
            username = user.getEmail();
        }
        return username;
    }


    public static int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Measures from the top of the font's ascent area to its descent, rounds up and adds 2 px.
        // With top -19.2 and descent 5.1, ceil(24.3) + 2 = 27. It uses the default typeface.
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }


    public static int getColorByName(Context mContext, String name, ThemeModeEnum mThemeModeEnum) {
        // Looks up a color resource whose name is the given name followed by "_" and the theme
        // mode's code.
        return getColor(getAllResId(mContext, name, "color", mThemeModeEnum));
    }

    public static int getResId(Context mContext, String name, ThemeModeEnum mThemeModeEnum) {
        // Applies the same theme suffix rule to a mipmap image.
        return getAllResId(mContext, name, "mipmap", mThemeModeEnum);
    }

    /**
     * 根据图片名称获取图片ID
     *
     * @param name
     * @param mThemeModeEnum
     * @return
     */
    public static int getResId(String name, ThemeModeEnum mThemeModeEnum) {

        // Uses the static application context instead of a passed-in one.
        return getAllResId(YunApplation.context, name, "mipmap", mThemeModeEnum);

    }


    public static int getResId(String name, int index) {

        // Appends the index with no separator, so ("icon", 3) looks up the mipmap "icon3".
        return getAllResId(YunApplation.context, name + index, "mipmap");

    }

    public static int getAllResId(Context mContext, String name, String dir) {

        // Looks the name up through ResourcesUtils within the given resource type, such as "color"
        // or "mipmap".
        return ResourcesUtils.getResId(mContext, name, dir);
    }

    public static int getAllResId(Context mContext, String name, String dir, ThemeModeEnum mThemeModeEnum) {

        // The theme suffix is the only difference from the three-argument overload.
        return ResourcesUtils.getResId(mContext, name + "_" + ThemeModeEnum.getTypeEnumCode(mThemeModeEnum), dir);
    }

    /**
     * 获取积分名称
     *
     * @return
     */
    public static String getIntegralName() {
        // Default label used when no config row exists or the lookup throws.
        String serviceIntegralName = "积分";
        try {
            DaoSession mDaoSession = YunApplation.getYunApplation().getMDaoSession();
            List<SysConfigService> mLsists = mDaoSession.getSysConfigServiceDao().loadAll();
            if (CheckUtil.isNotEmpty(mLsists)) {
                // Takes the first stored config row's value as it is, even if empty.
                // getSignupName, by contrast, keeps its default for an empty value.
                serviceIntegralName = mLsists.get(0).getServiceIntegralName();
            }
        } catch (Exception e) {
        }

        return serviceIntegralName;
    }


    public static String getHtml(String bodyHTML) {
        // Wraps the body HTML in a page with a device-width viewport and an onload script. The
        // script sets every img to full width with automatic height, so images fit the page width.
        String head = "<html>" + "<head>" + "<meta name=\"viewport\" http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8; initial-scale=1.0; width=device-width;\" />"
                + "<script type='text/javascript'>"
                + "window.onload = function() {\n"
                + "var tImg = document.getElementsByTagName('img');\n"
                + "for(var p in tImg) {\n"
                + " tImg[p].style.width = '100%';\n"
                + " tImg[p].style.height ='auto'; "
                + "}\n"
                + "}"
                + "</script></head><body>";
        String end = "</body></html>";
        String html = head + bodyHTML + end;
        return html;
    }


    /**
     * 获取某个View的高度
     *
     * @param view
     * @param isMeasureHeight true 为高 false 为宽
     * @return
     */
    public static int getViewHeight(View view, boolean isMeasureHeight) {
        // A null view measures as 0.
        if (view == null) {
            return 0;
        }

        if (isMeasureHeight) {
            // UNSPECIFIED specs measure the view at its preferred size with no limit from a
            // parent, so the result can exceed the screen. This call also overwrites the view's
            // previous measured size.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            view.measure(w, h);
            return (view.getMeasuredHeight());
        } else {
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            view.measure(w, h);
            return (view.getMeasuredWidth());
        }
    }


    /**
     * 获取屏幕高度
     *
     * @param context
     * @return
     */
    public static int getDisplayHeight(Context context) {
        DisplayMetrics dm;
        // Reads the Resources display metrics. getScreenHeight reads the same field from the
        // default display's metrics through WindowManager instead.
        dm = context.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        return screenHeight;

    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getDisplayWidth(Context context) {
        DisplayMetrics dm;
        dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }


    /**
     * 校验视频播放权限
     *
     * @param mVideoCheackPermission
     * @return 0 通过, 1 课程状态为1, 2 剩余次数不足
     */
    public static int toCheackVideoPermission(DownLoadVideoPermission mVideoCheackPermission) {
        // A missing permission record counts as allowed (0).
        if (CheckUtil.isEmpty(mVideoCheackPermission))
            return 0;

        // Course status 1 is checked first, so it wins over a used-up count: status 1 with 0
        // remaining returns 1.
        if (CheckUtil.isNotEmpty(mVideoCheackPermission.getCourseStatus()) && mVideoCheackPermission.getCourseStatus() == 1)
            return 1;
        // A remaining count below 1, whether 0 or negative, returns 2.
        if (CheckUtil.isNotEmpty(mVideoCheackPermission.getResidueDegree()) && mVideoCheackPermission.getResidueDegree() < 1)
            return 2;

        return 0;
    }


    /**
     * 创建一个播放 唯一 id 组成部分
     *
     * @return
     */
    public static long toCreatePlayUUID() {

        // Returns a millisecond timestamp, so two calls within the same millisecond return the
        // same value.
        return System.currentTimeMillis();
    }


    /**
     * 修改亮度
     *
     * @param activity
     * @param brightness 0到255之间
     */
    public static void setBrightness(Activity activity, int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Window brightness takes values from 0 to 1, so the 0–255 input is divided by 255: 128
        // becomes about 0.502. It affects this window only.
        lp.screenBrightness = brightness / 255f;
        window.setAttributes(lp);
    }

    public static int getScreenHeight(Context context) {
        // Reads the default display's metrics through the WindowManager system service.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.widthPixels;
    }


    /**
     * 获取应用名称
     *
     * @return
     */
    public static String getAppName(Context mContext) {
        PackageManager packageManager = mContext.getPackageManager();
        try {
            // Reads the label resource id from the application info and resolves it in the current
            // resources. If the package is not found, an empty string is returned.
            PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return mContext.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * blvs 初始化硬解软解设置
     */
    public static void initBlvsDecodeTypeConfiged(Context mContext) {
        // Copies Setting's hard-decode flag into the default shared preferences under
        // "polyv.pref.using_media_codec". The write is applied asynchronously.
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("polyv.pref.using_media_codec", Setting.getInstance().isHardDecodeType()).apply();
    }

    /**
     * 统计非测试类型的课时数量
     */
    public static int getLenth(List<VideoCourseBean> videoCourseBeans) {
        // Counts lectures across all chapters whose file type is not the test type. Every
        // chapter's lecture list must be non-null.
        if (CheckUtil.isEmpty(videoCourseBeans)) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < videoCourseBeans.size(); i++) {
            for (int k = 0; k < videoCourseBeans.get(i).getLectures().size(); k++) {
                GartaroLecture lecture = videoCourseBeans.get(i).getLectures().get(k);
                VideoFileTypeEnum typeEnum = VideoFileTypeEnum.getTypeEnumByName(lecture.getFileType());
                if (VideoFileTypeEnum.FILE_TYPE_TEST != typeEnum) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 统计学习状态为3的非测试类型课时数量
     */
    public static int getStudyLen(List<VideoCourseBean> videoCourseBeans) {
        if (CheckUtil.isEmpty(videoCourseBeans)) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < videoCourseBeans.size(); i++) {
            for (int k = 0; k < videoCourseBeans.get(i).getLectures().size(); k++) {
                GartaroLecture lecture = videoCourseBeans.get(i).getLectures().get(k);
                VideoFileTypeEnum typeEnum = VideoFileTypeEnum.getTypeEnumByName(lecture.getFileType());
                // Same count, restricted to lectures with study status 3.
                if (VideoFileTypeEnum.FILE_TYPE_TEST != typeEnum && lecture.getStudyStatus() == 3) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 是否允许重复购买
     *
     * @param type 1 直播课程, 2 课程
     * @return
     */
    public static boolean getCanRepeatBuy(int type) {
        boolean canRepeatBuy = false;
        try {
            // Only the first config row is read. With no row, get(0) throws; the exception is
            // caught and the result stays false.
            SysConfigService service = YunApplation.getYunApplation().getMDaoSession().getSysConfigServiceDao().loadAll().get(0);
            // Type 1 reads the live-course rebuy flag and type 2 reads the course flag. A flag of
            // 1 allows buying again, and any other type returns false.
            if (type == 1) {
                if (service.getFunctionCourseLiveRebuySet() == 1) {
                    canRepeatBuy = true;
                }
            } else if (type == 2 && service.getFunctionCourseRebuySet() == 1) {
                canRepeatBuy = true;
            }
        } catch (Exception e) {
        }
        return canRepeatBuy;
    }

    public static void setCookie(Activity activity, String url) {
        // Needs a URL and a positive company id; otherwise cookies are left untouched.
        if (CheckUtil.isNotEmpty(url) && Setting.getInstance().getCompanyId() > 0) {
            CookieSyncManager.createInstance(activity);
            String cookie = "companyId=" + Setting.getInstance().getCompanyId() + ";path=/";
            CookieManager cookieManager = CookieManager.getInstance();
            // From LOLLIPOP on, session cookies are removed and then flushed. Older versions use
            // the legacy removal call followed by a sync.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeSessionCookies(null);
                cookieManager.flush();
            } else {
                cookieManager.removeSessionCookie();
                CookieSyncManager.getInstance().sync();
            }
            // Session cookies are cleared first. Then the companyId cookie with path / is set for
            // the URL and synced.
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, cookie);
            CookieSyncManager.getInstance().sync();
        }
    }

    public static boolean isBlvsOrCCGartaroLecture(GartaroLecture lecture) {
        // True only for a non-null lecture whose storage type exactly equals the BLVS or CC name.
        return CheckUtil.isNotEmpty(lecture) && CheckUtil.isNotEmpty(lecture.getStorageType())
                && (lecture.getStorageType().equals(VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS.getName())
                || lecture.getStorageType().equals(VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC.getName()));
    }

    /**
     * 获取应用签名摘要, 以冒号分隔的十六进制字符串
     *
     * @param packageName
     * @param algorithm   摘要算法
     * @return
     */
    public static String getAppSignatureHash(String packageName, String algorithm) {
        // An empty package name gives an empty string.
        if (CheckUtil.isEmpty(packageName)) {
            return "";
        }
        Signature[] signatures = getAppSignature(packageName);
        if (signatures == null || signatures.length <= 0) {
            return "";
        }
        // Hashes the first signature's bytes and converts the digest to uppercase hex. The regex
        // then inserts ':' before each byte pair that follows another, so bytes 1A 2B 3C become
        // "1A:2B:3C". An unknown algorithm makes hashTemplate return null, which ends up as "".
        return bytes2HexString(hashTemplate(signatures[0].toByteArray(), algorithm))
                .replaceAll("(?<=[0-9A-F]{2})[0-9A-F]{2}", ":$0");
    }

    private static byte[] hashTemplate(byte[] data, String algorithm) {
        // Null or empty input returns null, which bytes2HexString turns into an empty string.
        if (data == null || data.length <= 0) {
            return null;
        }
        try {
            // algorithm must be a standard MessageDigest name such as "SHA-1" or "SHA-256".
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(data);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Signature[] getAppSignature(String packageName) {
        if (CheckUtil.isEmpty(packageName)) {
            return null;
        }
        try {
            // GET_SIGNATURES fills packageInfo.signatures. A package that is not installed returns
            // null.
            PackageInfo packageInfo = YunApplation.getYunApplation().getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo == null ? null : packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取代报考名称
     *
     * @return
     */
    public static String getSignupName() {
        String signupName = "代报考";
        try {
            List<SysConfigService> mLsists = YunApplation.getYunApplation().getMDaoSession().getSysConfigServiceDao().loadAll();
            // Uses the first config row's sign-up name only when it is non-empty. A missing row
            // throws inside the try, and the default is kept.
            if (CheckUtil.isNotEmpty(mLsists.get(0).getSignupName())) {
                signupName = mLsists.get(0).getSignupName();
            }
        } catch (Exception e) {
        }
        return signupName;
    }

    /**
     * 获取课程包名称
     *
     * @return
     */
    public static String getClassPackageName() {
        String classPackageName = "课程包";
        try {
            List<SysConfigService> mLsists = YunApplation.getYunApplation().getMDaoSession().getSysConfigServiceDao().loadAll();
            // Same rule as getSignupName, applied to the class-package name.
            if (CheckUtil.isNotEmpty(mLsists.get(0).getServiceClassPackageName())) {
                classPackageName = mLsists.get(0).getServiceClassPackageName();
            }
        } catch (Exception e) {
        }
        return classPackageName;
    }

    private static String bytes2HexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        int len = bytes.length;
        if (len <= 0) {
            return "";
        }
        // Two hex characters per byte.
        char[] ret = new char[len << 1];
        int j = 0;
        for (int i = 0; i < len; i++) {
            // The shift keeps the sign, so the mask is what keeps the index within 0–15. For byte
            // -1 (0xFF): -1 >> 4 = -1, and -1 & 0x0f = 15, which gives 'F'.
            ret[j++] = hexDigits[bytes[i] >> 4 & 0x0f];
            ret[j++] = hexDigits[bytes[i] & 0x0f];
        }
        return new String(ret);
    }

    /**
     * 解析url中的参数
     *
     * @param url
     * @return
     */
    public static Map<String, String> getUrlParams(String url) {
        // Returns an empty map, not null, for empty input.
        Map<String, String> params = new HashMap<>(0);
        if (CheckUtil.isEmpty(url)) {
            return params;
        }
        String query = url;
        // Only the text between the first and second '?' is parsed. A URL without '?' is parsed
        // whole as a query.
        if (url.contains("?")) {
            String[] parts = url.split("\\?");
            query = parts.length > 1 ? parts[1] : "";
        }
        String[] pairs = query.split("&");
        for (int i = 0; i < pairs.length; i++) {
            String[] keyValue = pairs[i].split("=");
            // Pairs without '=' or with more than one '=' are dropped, and so is "k=" with an
            // empty value: "a=1&b&c=x=y" gives {a=1}. Values are not URL-decoded, and a repeated
            // key keeps its last value.
            if (keyValue.length == 2) {
                params.put(keyValue[0], keyValue[1]);
            }
        }
        return params;
    }

    /**
     * 删除文件或目录
     *
     * @param file
     */
    public static void deleteFile(File file) {
        // Plain files are deleted directly. A null file throws NullPointerException.
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            // A directory with no listable children is deleted at once.
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < childFiles.length; i++) {
                deleteFile(childFiles[i]);
            }
            // Once the children are removed, recursing on the directory itself reaches the
            // empty-directory branch, which deletes it.
            deleteFile(file);
        }
    }

    public static Map<String, String> jsonObject2Map(JsonObject jsonObject) {
        Map<String, String> map = new HashMap<>();
        // Every value must be a JSON primitive: getAsJsonPrimitive throws ClassCastException for
        // objects, arrays or JSON null. getAsString turns numbers and booleans into text.
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            String key = entry.getKey().toString();
            map.put(key, jsonObject.getAsJsonPrimitive(key).getAsString());
        }
        return map;
    }

    public static void initCoookie(Context context) {
        // Saves the same SESSION cookie (the device UUID) and companyId cookie for the
        // question-bank environment when that module is enabled, and separately for
        // UrlList.ROOT_URL. Both cases need a positive company id.
        if (Setting.getInstance().getUseQuestionBank() == 1
                && CheckUtil.isNotEmpty(Setting.getInstance().getEnvironment())
                && Setting.getInstance().getCompanyId() > 0) {
            Map cookieMap = new HashMap<>();
            cookieMap.put("SESSION", DeviceInfoManager.getInstance(context).getUUID());
            cookieMap.put("companyId", "" + Setting.getInstance().getCompanyId());
            com.dravadex.norbedex.basemodule.base.data.CookieManager.saveCookie(cookieMap, Setting.getInstance().getEnvironment());
        }
        if (CheckUtil.isNotEmpty(UrlList.ROOT_URL) && Setting.getInstance().getCompanyId() > 0) {
            Map cookieMap = new HashMap<>();
            cookieMap.put("SESSION", DeviceInfoManager.getInstance(context).getUUID());
            cookieMap.put("companyId", "" + Setting.getInstance().getCompanyId());
            com.dravadex.norbedex.basemodule.base.data.CookieManager.saveCookie(cookieMap, UrlList.ROOT_URL);
        }
    }

    /**
     * 阿拉伯数字转中文数字
     *
     * @param number
     * @return
     */
    public static String numberToChinese(int number) {
        String[] digits = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String[] units = {"", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};
        String[] sections = {"", "万", "亿"};
        // Works on the decimal digit characters of a non-negative number.
        char[] chars = ("" + number).toCharArray();
        StringBuilder sb = new StringBuilder("");
        // sectionIndex points into sections for the leading four-digit group, so 5 or 6 digits
        // start at 1 (万).
        int sectionIndex = chars.length / 4;
        if (chars.length % 4 == 0) {
            sectionIndex--;
        }
        boolean lastIsZero = false;
        for (int i = 0; i < chars.length; i++) {
            int digit = chars[i] - '0';
            // 进入新的四位分段
            if (i > 0 && (chars.length - i) % 4 == 0) {
                if (lastIsZero) {
                    sb.append(sections[sectionIndex]);
                }
                sectionIndex--;
            }
            if (digit == 0) {
                lastIsZero = true;
            } else {
                // A run of zeros collapses into a single 零 before the next nonzero digit: 1005
                // gives "一千零五" and 10001 gives "一万零一".
                if (lastIsZero) {
                    sb.append(digits[0]);
                }
                sb.append(digits[digit]);
                if (i < chars.length - 1) {
                    // units is indexed by the digit's place counted from the right, and the ones
                    // place gets no unit, so 12 gives "一十二".
                    sb.append(units[chars.length - i - 1]);
                }
                lastIsZero = false;
            }
        }
        return sb.toString();
    }

    public static float getRMBTextSize(double price) {
        // Larger prices get smaller text: 100000 gives 16, 10000 gives 17 and 9999 gives 18.
        if (price > 99999) {
            return 16f;
        } else if (price > 9999) {
            return 17f;
        }
        return 18f;
    }

    public static void initJPushInterfaceNotifications(Context mContext) {
    }
}
