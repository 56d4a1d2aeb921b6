/*
 * Integer login mode constants 100, 101 and 102, kept only in source by SOURCE retention.
 */
package com.norbedex.edu.view.typeEnum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoginType {
    int NORMAL = 100;
    int EXAM = 101;
    int OUT_MEMBE = 102;
}
