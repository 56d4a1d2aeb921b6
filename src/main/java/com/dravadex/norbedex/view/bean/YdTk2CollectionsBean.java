/*
 * Holds the per-question-type rows of a subject's wrong or collected questions as a serializable
 * list. Both the outer class and each row are serializable, so the whole list can be passed along
 * together.
 */
package com.dravadex.norbedex.view.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 错题本/收藏: the wrong or collected questions of a subject, counted per question type.
 */
public class YdTk2CollectionsBean implements Serializable {
    private List<CollectListBean> collectList;

    public List<CollectListBean> getCollectList() {
        return collectList;
    }

    /**
     * One question type: its id, display name and how many questions of it are in the list.
     */
    public static class CollectListBean implements Serializable {
        private long typeId;//题型id
        private String typeName;
        private int questionNum;

        public long getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getQuestionNum() {
            return questionNum;
        }
    }
}
