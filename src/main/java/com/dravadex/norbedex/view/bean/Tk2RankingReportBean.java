/*
 * Adapts one exam-report leaderboard entry to Tk2RankingInterface. The class declares no setters,
 * so nothing in it assigns its fields.
 */
package com.dravadex.norbedex.view.bean;

public class Tk2RankingReportBean implements Tk2RankingInterface {
    static String YDHXSTRING = "Example Company";

    private String userExamTakeTime2;
    private double userExamScore;
    private String userFrontName;
    private String userNickName;//昵称
    private String userPhone;
    private String userName;
    private String userPhotos;
    private int userRanking;

    public Tk2RankingReportBean() {
    }

    @Override
    public String getName() {
        // Uses a different order from the daily bean: userName, userFrontName, userPhone, then
        // userNickName.
        if (userName != null){
            return userName;
        }
        if (userFrontName != null){
            return userFrontName;
        }
        if (userPhone != null){
            return userPhone;
        }
        return userNickName;

    }

    @Override
    public String getUserPhoto() {
        return userPhotos;
    }

    @Override
    public int getUserRanking() {
        return userRanking;
    }

    @Override
    public double getScore() {
        return userExamScore;
    }

    @Override
    public String getTime() {
        // Returns the stored string as is, whereas the daily bean formats a number.
        return userExamTakeTime2;
    }

    @Override
    public long getUserId() {
        // Always 0, and isBlack always returns false: this entry holds no user id or black flag of
        // its own.
        return 0;
    }

    @Override
    public boolean isBlack() {
        return false;
    }
}
