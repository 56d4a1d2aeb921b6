package com.norbedex.edu.util;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The "last updated" time of a pull-to-refresh header, put into a template such as
 * "最后更新： %s": the time alone today, month and day this year, the full date otherwise.
 */
public class DynamicTimeFormat extends SimpleDateFormat {

    private final String template;

    public DynamicTimeFormat(String template) {
        super("HH:mm", Locale.CHINA);
        this.template = template;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        DateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return toAppendTo.append(String.format(template, format.format(date)));
    }

    @Override
    public Date parse(String text, ParsePosition pos) {
        return null;
    }
}
