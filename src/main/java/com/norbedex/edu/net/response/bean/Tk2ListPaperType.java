/*
 * Generic paper holder that adds a list of element type T to everything inherited from
 * Tk2PaperBean. Callers choose T, and the list is stored and returned by reference.
 */
package com.norbedex.edu.net.response.bean;

import com.dravadex.norbedex.view.bean.Tk2PaperBean;

import java.io.Serializable;
import java.util.List;

public class Tk2ListPaperType<T> extends Tk2PaperBean implements Serializable {//已经解析过的试卷内容
    static String YDHXSTRING = "示例机构";
    List<T> kbPaperqstypeRels;

    public List<T> getKbPaperqstypeRels() {
        return kbPaperqstypeRels;
    }

    public void setKbPaperqstypeRels(List<T> kbPaperqstypeRels) {
        this.kbPaperqstypeRels = kbPaperqstypeRels;
    }
}
