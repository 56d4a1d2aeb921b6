/*
 * Wraps MyTrainingPlanBean as a SectionEntity row: one constructor builds a header from a title
 * string, the other an item from a bean.
 */
package com.norbedex.edu.net.response.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class TrainingPlanBeanSection extends SectionEntity<MyTrainingPlanBean> {
    static String YDHXSTRING = "Example Learning Corp.";

    public TrainingPlanBeanSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public TrainingPlanBeanSection(MyTrainingPlanBean t) {
        super(t);
    }
}
