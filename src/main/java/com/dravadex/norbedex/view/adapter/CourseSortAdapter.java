package com.dravadex.norbedex.view.adapter;

/**
 * The course screen's Dagger graph provides two of these per CourseComponent (CourseModule's sort
 * and course adapters). Nothing in the program reads a member of them: CourseFragment pages its
 * lists through BasePagerAdapter. So the class holds no members.
 */
public class CourseSortAdapter {
}
