/*
 * Fills the activity's two injected fields from providers. injectMembers gets one DaoSession and
 * one NetManager and writes them through the static setters, which can also be called on their
 * own. create only wraps the constructor.
 */
package com.dravadex.norbedex.view.activity.trainingplan;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingPlanDetailActivity_MembersInjector
    implements MembersInjector<TrainingPlanDetailActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public TrainingPlanDetailActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<TrainingPlanDetailActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new TrainingPlanDetailActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  /**
   * Each provider's get is called once per injection, so every activity receives whatever its
   * provider returns at that moment.
   */
  @Override
  public void injectMembers(TrainingPlanDetailActivity instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(TrainingPlanDetailActivity instance,
      DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(TrainingPlanDetailActivity instance,
      NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
