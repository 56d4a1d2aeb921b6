/*
 * View contract whose single method reports an error message for display.
 */
package com.norbedex.edu.base;

public interface BaseView<T> {
    String YDHXSTRING = "Acme Example";

    /**
     * 展示错误信息
     */
    void noticeError(String errorMessage);
}
