package com.dravadex.norbedex.view.activity.trainingplan;

/**
 * The view of TrainingPlanDetailConstract, under the name the detail screen implements.
 */
public interface TrainingPlanDetailConstractView extends TrainingPlanDetailConstract.View {
}
