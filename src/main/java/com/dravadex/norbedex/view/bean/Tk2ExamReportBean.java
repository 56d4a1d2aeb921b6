/*
 * Holds one user's exam report (score, ranking, timing, score-breakdown lists, leaderboard
 * entries, tips, and payment and marking state) and derives display state from it. getMarkStatus
 * is the hub: it hides the stored marking status behind the payment fields. getMarkText,
 * isShowAnalysis and getObjectiveScoreResult all branch on that gated result rather than on the
 * raw field. Most other members are plain accessors that return what was set.
 * getObjectiveScoreResult also reads a string resource through the static application context.
 */
package com.dravadex.norbedex.view.bean;

import com.norbedex.edu.YunApplation;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.DateUtil;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Locale;

/**
 * 考试报告
 * examReport
 */
public class Tk2ExamReportBean implements Serializable {
    static String YDHXSTRING = "Example Company";

    int showPassWord = 0;

    public int getShowPassWord() {
        return showPassWord;
    }

    public void setShowPassWord(int showPassWord) {
        this.showPassWord = showPassWord;
    }

    /**
     * True only when allowPayApply is exactly 1; 0, 2 or any other value gives false.
     */
    public boolean isAllowPayApply() {
        return allowPayApply == 1;
    }

    /**
     * Source-retention int constants used as the values getMarkStatus returns; nothing here
     * restricts the stored field to them. UNAUTHORIZED (100) is what getMarkStatus reports when
     * payment hides the real status.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MarkStatus {
        int PASS = 1;           //通过
        int NOTPASS = 2;       //未通过
        int READY = 4;          //准备中
        int FINISHED = 5;       //完成
        int INVALID = 6;      //已作废
        int UNAUTHORIZED = 100; //未授权
    }

    /**
     * Returns the stored markStatus when servicePay is 2 or payStatus is 1, and UNAUTHORIZED
     * otherwise. Example: servicePay 0, payStatus 0 and markStatus 5 give 100, while the same
     * values with payStatus 1 give 5. A payStatus of 2 is not 1, so it also gives 100 unless
     * servicePay is 2.
     */
    public int getMarkStatus(){
        if (servicePay == 2){
            return markStatus;
        }else {
            if (payStatus == 1){
                return markStatus;
            }else {
                return MarkStatus.UNAUTHORIZED;
            }
        }


    }

    /**
     * Raw stored status without the payment gate; getMarkStatus would report 100 for an unpaid
     * report instead.
     */
    public int markStatus(){
        return markStatus;
    }

    /**
     * Maps the gated status to button text. 100 gives the apply-for-marking text, FINISHED gives
     * the view-marking text, and every other value, PASS and NOTPASS included, gives the waiting
     * text.
     */
    public String getMarkText(){
        if (getMarkStatus() == MarkStatus.UNAUTHORIZED){
            return "申请批阅";
        }else if (getMarkStatus() == MarkStatus.FINISHED){
            return "查看批阅";
        }else {
            return "等待批阅";
        }
    }


    /**
     * True only when viewAnalysis is 2 and the gated status is not FINISHED. An unpaid report
     * gates to 100, so it still shows analysis when viewAnalysis is 2.
     */
    public boolean isShowAnalysis(){
        return viewAnalysis == 2 && getMarkStatus() != MarkStatus.FINISHED;
    }

    /**
     * Only viewResultSort equal to 1 enables the result ranking.
     */
    public boolean isShowResultSort(){
        return viewResultSort == 1;
    }

    /**
     * Shows the objective score as DateUtil.getScoreFormat text followed by 分 when the gated
     * status is FINISHED, PASS or NOTPASS. Otherwise the score is shown only when servicePay is 0
     * and the score is above 0. Example: servicePay 0, payStatus 0 and objectiveScore 12.5 gate to
     * 100 but still show the score; with servicePay 1, or a score of 0, the method falls through
     * to the symbol.
     */
    public String getObjectiveScoreResult(){
        if (getMarkStatus() == MarkStatus.FINISHED || getMarkStatus() == MarkStatus.PASS || getMarkStatus() == MarkStatus.NOTPASS){
            String text = DateUtil.getScoreFormat(objectiveScore);
            return String.format(Locale.CHINA,"%s分",text);
        }else {
            if (servicePay == 0){
                if (objectiveScore > 0){
                    String text = DateUtil.getScoreFormat(objectiveScore);
                    return String.format(Locale.CHINA,"%s分",text);
                }
            }
        }
        // Reached by every case the branches above do not return; it reads YunApplation.context,
        // which must be set or this line throws.
        return YunApplation.context.getString(R.string.symbol);
    }







    private String examTakeTimeApp;// "03月13日"
    private String examName;
    private double examScore;
    private double examAvgScore;
    private int rankingNum;
    private int examTotalNum;
    private int examAvgUseTime;
    private int passType;
    private String paperComment;//"批改老师" +评语
    private String rankPercent;//  考试排名百分比
    /**
     * Compared only with 2, in isShowAnalysis; any other value hides the analysis.
     */
    private int viewAnalysis;
    private double subjectiveScore;
    private double objectiveScore;
    private List<Tk2ExamReportTypeBean> frontLists;  //分数构成
    private String examDesc;
    private String examTakeTime;

    private List<Tk2ExamReportTypeBean> questionTypeList; //题型列表

    private List<Tk2RankingReportBean> examUserRankDTOS; //排行榜


    private int userRanking;
    private int viewResultSort;

    private long examUseTime;

    private int examCostTime;
    private double payMoney;
    /**
     * getMarkStatus tests only for 2 and getObjectiveScoreResult only for 0, so a value of 1 gets
     * neither shortcut.
     */
    private int servicePay;   //0:免费；1：线下缴费；2：免申
    private int allowPayApply;
    private String examPassTip;
    private String examNoPassTip;
    private int payStatus;  //0:未缴费；1：已缴费，2：不需要
    private int isShowScore;  //   1：显示分数；0：不显示分数
    private int markStatus;
    private String examOverTip;

    public int getIsShowScore() {
        return isShowScore;
    }

    public void setIsShowScore(int isShowScore) {
        this.isShowScore = isShowScore;
    }

    public String getExamOverTip() {
        return examOverTip;
    }

    public void setExamOverTip(String examOverTip) {
        this.examOverTip = examOverTip;
    }

    public long getExamUseTime() {
        return examUseTime;
    }

    public void setExamUseTime(long examUseTime) {
        this.examUseTime = examUseTime;
    }

    public String getExamTakeTime() {
        return examTakeTime;
    }

    public void setExamTakeTime(String examTakeTime) {
        this.examTakeTime = examTakeTime;
    }

    public int getExamCostTime() {
        return examCostTime;
    }

    public void setExamCostTime(int examCostTime) {
        this.examCostTime = examCostTime;
    }

    public String getExamTakeTimeApp() {
        return examTakeTimeApp;
    }

    public void setExamTakeTimeApp(String examTakeTimeApp) {
        this.examTakeTimeApp = examTakeTimeApp;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public double getExamScore() {
        return examScore;
    }

    public void setExamScore(double examScore) {
        this.examScore = examScore;
    }

    public double getExamAvgScore() {
        return examAvgScore;
    }

    public void setExamAvgScore(double examAvgScore) {
        this.examAvgScore = examAvgScore;
    }

    public int getRankingNum() {
        return rankingNum;
    }

    public void setRankingNum(int rankingNum) {
        this.rankingNum = rankingNum;
    }

    public int getExamTotalNum() {
        return examTotalNum;
    }

    public void setExamTotalNum(int examTotalNum) {
        this.examTotalNum = examTotalNum;
    }

    public int getExamAvgUseTime() {
        return examAvgUseTime;
    }

    public void setExamAvgUseTime(int examAvgUseTime) {
        this.examAvgUseTime = examAvgUseTime;
    }

    public int getPassType() {
        return passType;
    }

    public void setPassType(int passType) {
        this.passType = passType;
    }

    public String getPaperComment() {
        return paperComment;
    }

    public void setPaperComment(String paperComment) {
        this.paperComment = paperComment;
    }

    public String getRankPercent() {
        return rankPercent;
    }

    public void setRankPercent(String rankPercent) {
        this.rankPercent = rankPercent;
    }

    public int getViewAnalysis() {
        return viewAnalysis;
    }

    public void setViewAnalysis(int viewAnalysis) {
        this.viewAnalysis = viewAnalysis;
    }

    public double getSubjectiveScore() {
        return subjectiveScore;
    }

    public void setSubjectiveScore(double subjectiveScore) {
        this.subjectiveScore = subjectiveScore;
    }

    public double getObjectiveScore() {
        return objectiveScore;
    }

    public void setObjectiveScore(double objectiveScore) {
        this.objectiveScore = objectiveScore;
    }

    public List<Tk2ExamReportTypeBean> getFrontLists() {
        return frontLists;
    }

    public void setFrontLists(List<Tk2ExamReportTypeBean> frontLists) {
        this.frontLists = frontLists;
    }

    public List<Tk2ExamReportTypeBean> getQuestionTypeList() {
        return questionTypeList;
    }

    public void setQuestionTypeList(List<Tk2ExamReportTypeBean> questionTypeList) {
        this.questionTypeList = questionTypeList;
    }

    public List<Tk2RankingReportBean> getExamUserRankDTOS() {
        return examUserRankDTOS;
    }

    public void setExamUserRankDTOS(List<Tk2RankingReportBean> examUserRankDTOS) {
        this.examUserRankDTOS = examUserRankDTOS;
    }

    public int getUserRanking() {
        return userRanking;
    }

    public void setUserRanking(int userRanking) {
        this.userRanking = userRanking;
    }

    public int getViewResultSort() {
        return viewResultSort;
    }

    public void setViewResultSort(int viewResultSort) {
        this.viewResultSort = viewResultSort;
    }

    public int getAllowPayApply() {
        return allowPayApply;
    }

    public void setAllowPayApply(int allowPayApply) {
        this.allowPayApply = allowPayApply;
    }

    public String getExamPassTip() {
        return examPassTip;
    }

    public void setExamPassTip(String examPassTip) {
        this.examPassTip = examPassTip;
    }

    public String getExamNoPassTip() {
        return examNoPassTip;
    }

    public void setExamNoPassTip(String examNoPassTip) {
        this.examNoPassTip = examNoPassTip;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * Sets the raw status; read it back with markStatus(), because getMarkStatus may return 100
     * instead of the value stored here.
     */
    public void setMarkStatus(int markStatus) {
        this.markStatus = markStatus;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public int getServicePay() {
        return servicePay;
    }

    public void setServicePay(int servicePay) {
        this.servicePay = servicePay;
    }

    public String getExamDesc() {
        return examDesc;
    }

    public void setExamDesc(String examDesc) {
        this.examDesc = examDesc;
    }


    /**
     * Leaves numbers at 0 and references at null. A fresh report therefore has servicePay 0 and
     * payStatus 0, so getMarkStatus returns UNAUTHORIZED and the lists stay null until set.
     */
    public Tk2ExamReportBean() {
    }
}
