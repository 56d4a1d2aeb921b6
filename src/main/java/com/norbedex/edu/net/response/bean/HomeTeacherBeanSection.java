/*
 * Wraps a TeacherBean as a row of a sectioned list, either as a header row with a title or as an
 * item row that records its own position.
 */
package com.norbedex.edu.net.response.bean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.dravadex.norbedex.view.activity.teacher.bean.TeacherBean;

public class HomeTeacherBeanSection extends SectionEntity<TeacherBean> {

    static String YDHXSTRING = "Example Org" ;

    public HomeTeacherBeanSection(boolean isHeader, String header) {

        super(isHeader, header);
    }

    // 区分本身的位置
    public int postion ;
    /**
     * Only this constructor sets postion, so header rows keep 0.
     */
    public HomeTeacherBeanSection(TeacherBean stuWorkOne, int postion) {
        super(stuWorkOne);
        this.postion = postion ;
    }

}
