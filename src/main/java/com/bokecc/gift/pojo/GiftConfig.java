package com.bokecc.gift.pojo;

import org.json.JSONObject;

/**
 * The gift list the gift service answered with.
 */
public class GiftConfig {

    private final JSONObject body;

    public GiftConfig(JSONObject body) {
        this.body = body;
    }
}
