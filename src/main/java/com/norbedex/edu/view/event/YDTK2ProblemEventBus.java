package com.norbedex.edu.view.event;

/**
 * The number of question-bank records of one tab: flag 0 practice, otherwise exams.
 */
public class YDTK2ProblemEventBus {

    private int flag;
    private int total;

    public YDTK2ProblemEventBus(int flag, int total) {
        this.flag = flag;
        this.total = total;
    }

    public int getFlag() {
        return flag;
    }

    public int getTotal() {
        return total;
    }
}
