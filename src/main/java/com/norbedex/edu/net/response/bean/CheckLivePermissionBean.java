/*
 * Holds a numeric flag with a reason string, an access token, replay addresses, a platform code,
 * several nested parameter objects and three user id numbers. The fields are package-private and,
 * apart from livePlatform, have only getters, so their values come from code in this package or
 * from reflection. AllReplayUrl groups two replay lists whose element classes define equality by
 * path or url, so collections such as HashSet treat entries sharing one as the same.
 */
package com.norbedex.edu.net.response.bean;

import com.dravadex.norbedex.view.bean.ZsAuthBean;

import java.util.List;

public class CheckLivePermissionBean {
    static String YDHXSTRING="Example Corp";

    /**
     * getVids returns this same array, so writing into the returned array changes this object.
     */
    String vids[];
    int flag;

    public int getLivePlatform() {
        return livePlatform;
    }

    public void setLivePlatform(int livePlatform) {
        this.livePlatform = livePlatform;
    }

    int livePlatform;
    String reason;

    public int getFlag() {
        return flag;
    }

    public String getReason() {
        return reason;
    }

    public String getAssessToken() {
        return assessToken;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    String assessToken;

    public int getViewReplayFlag() {
        return viewReplayFlag;
    }

    int viewReplayFlag;

    String replayUrl;

    public ZsAuthBean getZsAuth() {
        return zsAuth;
    }

    ZsAuthBean zsAuth;
    GartaroTky tkyAccount;

    public GartaroTky getTkyAccount() {
        return tkyAccount;
    }

    GartaroCcLiveParams ccPaream;

    public GartaroCcLiveParams getCcPaream() {
        return ccPaream;
    }

    AllReplayUrl allReplayUrl;

    public AllReplayUrl getAllReplayUrl() {
        return allReplayUrl;
    }

    public GartaroBlvs getBlvs() {
        return blvs;
    }

    GartaroBlvs blvs;

    public String getPublicUserName() {
        return publicUserName;
    }

    String publicUserName;
    //--------userInfo信息----------
    public long getLive_userGhId() {
        return live_userGhId;
    }

    public long getLive_userZsId() {
        return live_userZsId;
    }

    public long getLive_userId() {
        return live_userId;
    }

    long live_userGhId;
    long live_userZsId;
    long live_userId;

    public GartaroSdkBean getYdParam() {
        return ydParam;
    }

    GartaroSdkBean ydParam;


    public String[] getVids() {
        return vids;
    }

    /**
     * Non-static inner class: each instance keeps a reference to an enclosing
     * CheckLivePermissionBean, and both lists stay null until filled.
     */
    public class AllReplayUrl
    {
        List<ZsRecord>zsRecordList;
        private List<RecordlistBean> recordlist;

        public List<ZsRecord> getZsRecordList() {
            return zsRecordList;
        }

        public List<RecordlistBean> getRecordlist() {
            return recordlist;
        }

        public class RecordlistBean {
            private String recordpath;
            private String recordtitle;
            private String starttime;

            public String getRecordpath() {
                return recordpath;
            }

            public String getRecordtitle() {
                return recordtitle;
            }

            /**
             * Hashes recordpath only, matching equals; a record whose recordpath is null throws
             * NullPointerException here.
             */
            @Override
            public int hashCode() {
                return recordpath.hashCode();
            }

            @Override
            public boolean equals(Object obj) {
                // Two records are equal when their paths match, whatever their titles or start
                // times, so adding two with the same path to a HashSet keeps one.
                return obj instanceof RecordlistBean &&((RecordlistBean) obj).recordpath.equals(recordpath);
            }
        }


        public class ZsRecord
        {
            String url;
            String id;


            @Override
            public boolean equals(Object obj) {
                // Equality rests on url alone and ignores id; a null url in the argument record
                // throws NullPointerException.
                return obj instanceof ZsRecord && ((ZsRecord)obj).url.equals(url);
            }

            @Override
            public int hashCode() {
                return  url.hashCode();
            }

            public String getUrl() {
                return url;
            }
        }
    }


}
