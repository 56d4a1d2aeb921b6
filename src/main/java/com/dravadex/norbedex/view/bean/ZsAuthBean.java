package com.dravadex.norbedex.view.bean;

/**
 * The authentication a "zs" room asks of a viewer who joins through the school: the server signs
 * the join and hands out the key, which the room client passes on as "k".
 */
public class ZsAuthBean {
    String k;

    public String getK() {
        return k;
    }
}
