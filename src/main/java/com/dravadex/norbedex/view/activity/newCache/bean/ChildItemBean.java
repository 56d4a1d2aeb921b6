package com.dravadex.norbedex.view.activity.newCache.bean;

/**
 * Base of a child row of the course directory and the cache lists (GartaroLecture).
 */
public class ChildItemBean {
}
