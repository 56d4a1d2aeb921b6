/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the winners of a lottery.
 */
package com.zalrerex.sdk.module;

import java.util.List;

public class LotteryResult {

    public static class ResultItem {
        private String xid;
        public String nickname;

        public ResultItem() {
        }

        public ResultItem(String xid, String nickname) {
            this.xid = xid;
            this.nickname = nickname;
        }

        public String getXid() {
            return xid;
        }

        public String getNickname() {
            return nickname;
        }
    }

    private List<ResultItem> result;

    public LotteryResult() {
    }

    public LotteryResult(List<ResultItem> result) {
        this.result = result;
    }

    public List<ResultItem> getResult() {
        return result;
    }
}
