/*
 * Defines the gift service endpoints as constants built from BASE_URL; GiftListRequest picks
 * between the room and account list URLs.
 */
package com.bokecc.gift.request;

public class GiftUrls {

    public static final String BASE_URL = "https://gift-api.example";
    public static final String ROOM_LIST_URL = BASE_URL + "/v1/gift/room/list";
    public static final String ACCOUNT_LIST_URL = BASE_URL + "/v1/gift/account/list";
    public static final String SEND_GIFT_URL = BASE_URL + "/v1/gift/account/send";
    public static final String HISTORY_URL = BASE_URL + "/v1/gift/account/history";
}
