/*
 * Groups three int statistic kinds; SOURCE retention drops the annotation from compiled class
 * files.
 */
package com.norbedex.edu.view.typeEnum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface YdTk2StaticsType {
    int DURATION = 1;
    int ACCURACY = 2;
    int COUNT = 3;
}
