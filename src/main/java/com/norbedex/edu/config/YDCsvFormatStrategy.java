/*
 * Turns each logger message into one comma-separated line and hands it to a LogStrategy. log()
 * stamps the current time with the builder's date format, maps the numeric priority to a level
 * name, joins time, level, tag and message with commas and ends the line with the system
 * separator. build() fills in whichever of format or strategy was not set.
 */
package com.norbedex.edu.config;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;
import com.dravadex.norbedex.basemodule.BaseModuleApplication;
import com.dravadex.norbedex.basemodule.util.DeviceInfoManager;
import com.dravadex.norbedex.basemodule.util.logger.YDDiskLogStrategy;
import com.dravadex.norbedex.basemodule.util.logger.YDLoggerHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The disk log's line format: one CSV line per message, "time,level,tag,message", with line
 * breaks in the message written as " <br> ". Lines go through YDDiskLogStrategy to the
 * YDLoggerHandler writing into the app's log folder.
 */
public class YDCsvFormatStrategy implements FormatStrategy {

    /**
     * Read once from the JVM; only this exact sequence is replaced in messages, so a bare \n on a
     * system whose separator is \r\n would stay.
     */
    private static final String NEW_LINE = System.getProperty("line.separator");
    private static final String NEW_LINE_REPLACEMENT = " <br> ";
    private static final String SEPARATOR = ",";

    private final SimpleDateFormat dateFormat;
    private final LogStrategy logStrategy;

    private YDCsvFormatStrategy(Builder builder) {
        dateFormat = builder.dateFormat;
        logStrategy = builder.logStrategy;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String tag, String message) {
        StringBuilder builder = new StringBuilder();
        builder.append(dateFormat.format(new Date()));
        builder.append(SEPARATOR);
        builder.append(level(priority));
        builder.append(SEPARATOR);
        builder.append(tag);
        builder.append(SEPARATOR);
        // A null message gives an empty last field. Example: log(5, "Net", "a" + NEW_LINE + "b")
        // yields "<time>,WARN,Net,a <br> b" followed by NEW_LINE.
        builder.append(message == null ? "" : message.replace(NEW_LINE, NEW_LINE_REPLACEMENT));
        builder.append(NEW_LINE);
        logStrategy.log(priority, tag, builder.toString());
    }

    /**
     * The numbers are android.util.Log's priorities, 2 for VERBOSE through 7 for ASSERT; anything
     * else, such as 0 or 8, is written as UNKNOWN.
     */
    private static String level(int priority) {
        switch (priority) {
            case 2:
                return "VERBOSE";
            case 3:
                return "DEBUG";
            case 4:
                return "INFO";
            case 5:
                return "WARN";
            case 6:
                return "ERROR";
            case 7:
                return "ASSERT";
            default:
                return "UNKNOWN";
        }
    }

    public static final class Builder {
        SimpleDateFormat dateFormat;
        LogStrategy logStrategy;

        private Builder() {
        }

        public YDCsvFormatStrategy build() {
            if (dateFormat == null) {
                // The default stamp has millisecond precision; Locale.CHINA keeps its digits and
                // separators the same whatever the device locale.
                dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.CHINA);
            }
            if (logStrategy == null) {
                // BaseModuleApplication must already hold its application, since the log folder is
                // looked up from it at build time.
                String folder = DeviceInfoManager.getInstance(BaseModuleApplication.getInstance().getApplication()).getLogDierctory();
                logStrategy = new YDDiskLogStrategy(YDLoggerHandler.getInstance(folder));
            }
            return new YDCsvFormatStrategy(this);
        }
    }
}
