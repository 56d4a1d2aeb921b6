/*
 * Holds string constants in character-reference form, each naming one glyph: four arrows, correct
 * and wrong marks, and ascending and descending sort.
 */
package com.dravadex.norbedex.basemodule.ktx;

public @interface TTF {

    /**
     * 向左
     */
    String ArrowLeft = "&#xe72d;";

    /**
     * 向右
     */
    String ArrowRight = "&#xe6ac;";


    /**
     * 向上
     */
    String ArrowUp = "&#xe68c;";


    /**
     * 向下
     */
    String ArrowDown = "&#xe683;";

    /**
     * 正确
     */
    String Right = "&#xe685;";

    /**
     * 错误
     */
    String Wrong = "&#xe672;";


    /**
     * 排序-升
     */
    String SortUp = "&#xe681;";

    /**
     * 排序-降
     */
    String SortDown = "&#xe684;";
}
