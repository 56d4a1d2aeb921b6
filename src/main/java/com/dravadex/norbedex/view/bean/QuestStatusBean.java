package com.dravadex.norbedex.view.bean;

import com.norbedex.edu.net.response.bean.BaseGartaroApi;

/**
 * Reply of qa/queryQuestStatus: data is true when the question has changed state since it was
 * listed.
 */
public class QuestStatusBean extends BaseGartaroApi {
    private boolean data;

    public boolean isValiad() {
        return data;
    }
}
