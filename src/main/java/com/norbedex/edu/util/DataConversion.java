/*
 * Converts by serialising one bean to JSON with JsonUtil and reading that text back as the other
 * type, so only fields whose JSON names match carry across. The list forms convert each element in
 * order.
 */
package com.norbedex.edu.util;

import com.gartaro.video.live_replay.bean.LessonsBean2;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.database.bean.LessonsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies replay-download records between the database entity (LessonsBean) and the replay
 * download service's bean (LessonsBean2), field by field through their shared JSON form. Null
 * gives null.
 */
public class DataConversion {

    public static LessonsBean2 json2Bean(LessonsBean lesson) {
        return lesson == null ? null : JsonUtil.json2Bean(JsonUtil.bean2Json(lesson), LessonsBean2.class);
    }

    public static LessonsBean json2Bean(LessonsBean2 lesson) {
        return lesson == null ? null : JsonUtil.json2Bean(JsonUtil.bean2Json(lesson), LessonsBean.class);
    }

    public static List<LessonsBean2> List2Bean2(List<LessonsBean> lessons) {
        // A null list gives an empty list, not null, unlike the single-bean forms. A null element
        // stays a null entry because json2Bean passes null through.
        List<LessonsBean2> result = new ArrayList<>();
        if (lessons != null) {
            for (LessonsBean lesson : lessons) {
                result.add(json2Bean(lesson));
            }
        }
        return result;
    }

    /**
     * Mirrors List2Bean2 in the other direction, keeping order and size.
     */
    public static List<LessonsBean> List2Bean(List<LessonsBean2> lessons) {
        List<LessonsBean> result = new ArrayList<>();
        if (lessons != null) {
            for (LessonsBean2 lesson : lessons) {
                result.add(json2Bean(lesson));
            }
        }
        return result;
    }
}
