// Stand-in for the CC live SDK demo module's replay download callback
// (com.bokecc.dwlivedemo.download), which the tree doesn't hold. statusChange codes: 0 waiting, 1
// downloading, 3 paused, 4 finished, 10 ready to play. error codes: 2 delete failed, 5 download failed, 12 already
// downloading.
package com.bokecc.dwlivedemo.download;

import java.util.List;

public interface DownLoadTaskListener {

    void addDateSuccess(DownLoadBean downLoadBean);

    void onProcess(DownLoadBean downLoadBean);

    void getAllDateResult(List<DownLoadBean> list);

    void statusChange(int status, DownLoadBean downLoadBean);

    void error(DownLoadBean downLoadBean, int code, String message);
}
