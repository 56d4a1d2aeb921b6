package com.dravadex.norbedex.view.bean;

/**
 * One row of a ranking list (daily practice or exam report), as YdTk2DailyRankingListAdapter
 * shows it. isBlack marks the current user's own row.
 */
public interface Tk2RankingInterface {

    String getName();

    String getUserPhoto();

    int getUserRanking();

    double getScore();

    String getTime();

    long getUserId();

    boolean isBlack();
}
