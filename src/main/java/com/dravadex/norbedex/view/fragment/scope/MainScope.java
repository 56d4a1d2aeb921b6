package com.dravadex.norbedex.view.fragment.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of the main screen's child components: a binding marked with it is made once per component
 * instance.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface MainScope {
}
