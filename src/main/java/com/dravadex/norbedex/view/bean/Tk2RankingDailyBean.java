/*
 * Adapts one daily-practice ranking entry to Tk2RankingInterface, so a leaderboard can show it the
 * same way as report rankings. Most interface methods return a field directly. getName picks the
 * first non-null of several name fields, and getTime formats the raw cost time through DateUtil.
 */
package com.dravadex.norbedex.view.bean;

import com.dravadex.norbedex.basemodule.util.DateUtil;

/**
 * 每日练习排行
 */
public class Tk2RankingDailyBean  implements Tk2RankingInterface {
    static String YDHXSTRING = "Example Company";

    private long costTime;//用时
    private String stuName;
    private String mobile;
    private double score;
    private long userId;
    private String username;
    private boolean isBlack;
    private String nickName;//昵称
    private String userHeadImg;
    private int rankNum;//排名

    public Tk2RankingDailyBean() {
    }

    @Override
    public String getName() {
        // Tries stuName, username, mobile, then nickName, and returns the first that is not null;
        // the result is null only when all four are null.
        if (stuName != null){
            return stuName;
        }
        if (username != null){
            return username;
        }
        if (mobile != null){
            return mobile;
        }
        return nickName;
    }

    @Override
    public String getUserPhoto() {
        return userHeadImg;
    }

    @Override
    public int getUserRanking() {
        return rankNum;
    }

    @Override
    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    @Override
    public String getTime() {
        // costTime is stored unformatted and converted to text only here, so setCostTime takes the
        // raw number.
        return DateUtil.getCostTime(costTime);
    }

    @Override
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public boolean isBlack() {
        return isBlack;
    }

    public void setBlack(boolean isBlack) {
        this.isBlack = isBlack;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

}
