/*
 * Dagger subcomponent in MainScope that installs CourseActivityModule. inject fills
 * CourseActivity's fields, and plus creates a child CourseComponent from a CourseModule that
 * shares the same scope annotation.
 */
package com.dravadex.norbedex.view.activity.component;

import com.dravadex.norbedex.view.activity.course.CourseActivity;
import com.dravadex.norbedex.view.activity.module.CourseActivityModule;
import com.dravadex.norbedex.view.fragment.component.CourseComponent;
import com.dravadex.norbedex.view.fragment.module.CourseModule;
import com.dravadex.norbedex.view.fragment.scope.MainScope;

import dagger.Subcomponent;

@MainScope
@Subcomponent(modules = CourseActivityModule.class)
public interface CourseActivityComponent {
    void inject(CourseActivity courseActivity);

    @MainScope
    CourseComponent plus(CourseModule courseModule);

    String YDHXSTRING = "Example Corp";
}
