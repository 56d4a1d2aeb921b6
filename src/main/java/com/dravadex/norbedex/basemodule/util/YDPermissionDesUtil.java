/*
 * Turns denied permission labels into one toast of the form function + 需要 + labels + 权限, through a
 * lazily created shared instance. Both hint methods build the label text with
 * getPermissionHintString and show nothing when it comes back empty.
 */
package com.dravadex.norbedex.basemodule.util;

import java.util.ArrayList;
import java.util.List;

public class YDPermissionDesUtil {
    private static YDPermissionDesUtil mInstance;

    public static YDPermissionDesUtil getInstance() {
        if (CheckUtil.isEmpty(mInstance)) {
            mInstance = new YDPermissionDesUtil();
        }
        return mInstance;
    }


    /**
     * 根据权限名及功能定义提示信息
     *
     * @param denidePermission 字符串类型的权限名
     */
    public void hintDenidePermissionInfo(String hintFunction, String denidePermission) {
        // The string is inserted as given; YDPermission passes the raw permission identifier here,
        // not a converted name.
        List<String> denidePermissionList = new ArrayList<>();
        denidePermissionList.add(denidePermission);
        String permissionHintString = getPermissionHintString(denidePermissionList);
        if (CheckUtil.isNotEmpty(permissionHintString))
            YDToastUtil.show(hintFunction + "需要" + permissionHintString + "权限");

    }

    /**
     * 提示没有的权限
     *
     * @param hintFunction
     * @param denidePermissions
     */
    public void hintDenidePermissionInfo(String hintFunction, List<String> denidePermissions) {

        String permissionHintString = getPermissionHintString(denidePermissions);
        if (CheckUtil.isNotEmpty(permissionHintString))
            YDToastUtil.show(hintFunction + "需要" + permissionHintString + "权限");
    }

    /**
     * 获取字符串格式的没有权限(回调结构)
     *
     * @param denidePermisssions
     * @return 没有权限
     */
    public String getPermissionHintString(List<String> denidePermisssions) {
        // Joins the items with 、 and drops the trailing separator. For example, [相机, 存储] becomes
        // 相机、存储、 and then 相机、存储. A list that CheckUtil reports empty gives an empty string.
        if (CheckUtil.isNotEmpty(denidePermisssions)) {
            StringBuffer stringBuffer = new StringBuffer();
            for (String it : denidePermisssions) {
                stringBuffer.append(it);
                stringBuffer.append("、");
            }

            String preMessage = stringBuffer.toString();
            return preMessage.substring(0, preMessage.length() - 1);
        }
        return "";
    }
}
