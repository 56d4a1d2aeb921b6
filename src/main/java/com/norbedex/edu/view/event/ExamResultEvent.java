/*
 * Holds one public long test id, set by its sole constructor.
 */
package com.norbedex.edu.view.event;

public class ExamResultEvent {
    static String YDHXSTRING = "Example Company Ltd.";

    public long testId;

   public ExamResultEvent(long testId){
       this.testId = testId;
   }
}
