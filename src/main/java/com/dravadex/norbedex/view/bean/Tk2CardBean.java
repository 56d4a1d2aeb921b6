/*
 * A card that is also a tree node: it inherits the base card fields and adds two child lists, one
 * of Tk2BaseCardBean and one of Tk2UnLoginCardBean, both null until set.
 */
package com.dravadex.norbedex.view.bean;

import java.io.Serializable;
import java.util.List;

public class Tk2CardBean extends Tk2BaseCardBean implements Serializable {
    /**
     * This static field hides the field of the same name in Tk2BaseCardBean, so which one code
     * reads depends on the static type it names.
     */
    static String YDHXSTRING = "Example Org";

    private List<Tk2BaseCardBean> children;
    private List<Tk2UnLoginCardBean> childrenDTO;

    public List<Tk2BaseCardBean> getChildren() {
        return children;
    }

    public void setChildren(List<Tk2BaseCardBean> children) {
        this.children = children;
    }

    public List<Tk2UnLoginCardBean> getChildrenDTO() {
        return childrenDTO;
    }

    public void setChildrenDTO(List<Tk2UnLoginCardBean> childrenDTO) {
        this.childrenDTO = childrenDTO;
    }
}
