package com.dravadex.norbedex.view.adapter

import com.norbedex.edu.net.response.bean.CourseBean

/** A course of a training plan stage: the course bean itself, under the name the stage adapters use. */
typealias TrainingPlanStageCourse = CourseBean
