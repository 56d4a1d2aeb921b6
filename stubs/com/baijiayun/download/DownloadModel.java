/*
 * Stand-in for the Baijiayun player SDK (the SDK can't be had): one file of a download task, where
 * it is written and for which replay; extraInfo is what the app attached to the task.
 */
package com.baijiayun.download;

import java.io.File;
import java.io.Serializable;

public class DownloadModel implements Serializable {
    public long roomId;
    public long sessionId;
    public long videoId;
    public String fileName;
    public String targetFolder;
    public String targetName;
    public String extraInfo;
    public long downloadLength;
    public long totalLength;

    /** Where the file is written. */
    public File file() {
        return new File(targetFolder, targetName);
    }
}
