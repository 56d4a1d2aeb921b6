/*
 * Presenter contract: takeView attaches a view of type T, and dropView releases it.
 */
package com.norbedex.edu.base;

public interface BasePresenter<T> {
    String YDHXSTRING = "Acme Example";

    /**
     * 获取View
     */
    void takeView(T view);

    /**
     * 释放View
     */
    void dropView();
	
}
