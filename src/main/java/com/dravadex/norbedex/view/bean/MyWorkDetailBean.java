/*
 * Holds the parsed detail of one homework: its description, the student's submission history with
 * the marking of each, and the exam-side data (exercise state, paper name, marking record, answer
 * and analysis paths). homeStatus says whether a submit area is shown. None of the nested beans
 * has a setter, so nothing here changes after parsing.
 */
package com.dravadex.norbedex.view.bean;

import java.util.List;

/**
 * wapHomewrok/queryMyHomeworkDetail: one homework, the student's submissions (newest first) and,
 * for exam-type homework, its paper and the marking record.
 */
public class MyWorkDetailBean {
    private HomeworkBean homework;
    /**
     * Newest first, so index 0 is the latest submission.
     */
    private List<HistoryDataBean> historyData;
    /** 3: the homework is closed and no submit area is shown; 1: submitted, shown for editing. */
    private int homeStatus;
    private CmsBean cms;
    /**
     * A long, unlike most ids here; keep it long wherever it is passed on.
     */
    private long hscId;
    private boolean finishClass;
    private StudentCompleteBean studentComplete;
    private HTRBean htr;
    private PaperBean paper;
    /**
     * Two path strings kept as sent; nothing here builds or checks them.
     */
    private String goAnswerPath;
    private String goAnlysis;
    /**
     * A whole-number score, while each history entry keeps its score as a String.
     */
    private int score;

    public HomeworkBean getHomework() {
        return homework;
    }

    public List<HistoryDataBean> getHistoryData() {
        return historyData;
    }

    public int getHomeStatus() {
        return homeStatus;
    }

    public CmsBean getCms() {
        return cms;
    }

    public long getHscId() {
        return hscId;
    }

    public boolean isFinishClass() {
        return finishClass;
    }

    public StudentCompleteBean getStudentComplete() {
        return studentComplete;
    }

    public HTRBean getHtr() {
        return htr;
    }

    public PaperBean getPaper() {
        return paper;
    }

    public String getGoAnswerPath() {
        return goAnswerPath;
    }

    public String getGoAnlysis() {
        return goAnlysis;
    }

    public int getScore() {
        return score;
    }

    public static class HomeworkBean {
        private String homeworkName;
        private String desciption;
        private String courseName;
        private String lessonName;
        private int courseId;

        public String getHomeworkName() {
            return homeworkName;
        }

        public String getDesciption() {
            return desciption;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getLessonName() {
            return lessonName;
        }

        public int getCourseId() {
            return courseId;
        }
    }

    public static class HistoryDataBean {
        /**
         * Both ids are longs here, whereas MyWorkBean gives homeworkId as an int.
         */
        private long id;
        private long homeworkId;
        private int sequence;
        private int status;
        private String stuContent;
        private String completeTime;
        /**
         * A String as sent; parse it before doing arithmetic.
         */
        private String score;
        private String htrId;
        private String tContent;
        private String teaName;
        private String readTime;
        /**
         * Each tag carries only a name.
         */
        private List<ReadTagsBean> readTags;

        public long getId() {
            return id;
        }

        public long getHomeworkId() {
            return homeworkId;
        }

        public int getSequence() {
            return sequence;
        }

        public int getStatus() {
            return status;
        }

        public String getStuContent() {
            return stuContent;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public String getScore() {
            return score;
        }

        public String getHtrId() {
            return htrId;
        }

        public String getTContent() {
            return tContent;
        }

        public String getTeaName() {
            return teaName;
        }

        public String getReadTime() {
            return readTime;
        }

        public List<ReadTagsBean> getReadTags() {
            return readTags;
        }

        public static class ReadTagsBean {
            private String tagName;

            public String getTagName() {
                return tagName;
            }
        }
    }

    public static class CmsBean {
        private String liveServiceProvider;
        private String videoServiceProvider;

        public String getLiveServiceProvider() {
            return liveServiceProvider;
        }

        public String getVideoServiceProvider() {
            return videoServiceProvider;
        }
    }

    /**
     * The student's exercise state for the homework; exerciseId is a long, as hscId is.
     */
    public static class StudentCompleteBean {
        private int status;
        private long exerciseId;

        public int getStatus() {
            return status;
        }

        public long getExerciseId() {
            return exerciseId;
        }
    }

    /**
     * The marking record: paperSAQScore is an int kept apart from the top-level score, and content
     * is free text.
     */
    public static class HTRBean {
        private int paperSAQScore;
        private String content;

        public int getPaperSAQScore() {
            return paperSAQScore;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Only the paper's name is carried; the paper itself is not part of this reply.
     */
    public static class PaperBean {
        private String paperName;

        public String getPaperName() {
            return paperName;
        }
    }
}
