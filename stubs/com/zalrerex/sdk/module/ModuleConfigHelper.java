/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see HtSdk): the modules the host
 * switched on for a room, each a JSON object whose "enable" is 1 when it is on.
 */
package com.zalrerex.sdk.module;

import org.json.JSONObject;

public class ModuleConfigHelper {

    public static final String KEY_MOD_TEXT_LIVE_CHAT = "mod_text_live_chat";
    public static final String KEY_MOD_TEXT_LIVE_QA = "mod_text_live_qa";
    public static final String KEY_MOD_TEXT_PLAYBACK = "mod_text_playback";
    public static final String KEY_MOD_TEXT_PLAYBACK_CHAT = "mod_text_playback_chat";
    public static final String KEY_MOD_TEXT_PLAYBACK_QA = "mod_text_playback_qa";
    public static final String KEY_MOD_DOCUMENT_DOWNLOAD_LIVE = "mod_document_download_live";
    public static final String KEY_MOD_THEFTPROOF_PLAYBACK = "mod_theftproof_playback";
    public static final String KEY_MOD_THEFTPROOF_PLAYBACK_USERNAME = "mod_theftproof_playback_username";
    public static final String KEY_MOD_THEFTPROOF_PLAYBACK_FIXEDVALUE = "mod_theftproof_playback_fixedvalue";
    public static final String KEY_REPORT = "mod_report";

    private final JSONObject modules;

    public ModuleConfigHelper(JSONObject modules) {
        this.modules = modules;
    }

    public boolean getModuleEnable(String key) {
        JSONObject module = modules.optJSONObject(key);
        return module != null && module.optInt("enable") == 1;
    }

    /** The settings of a module, or null when the room has none. */
    public JSONObject getModuleObject(String key) {
        return modules.optJSONObject(key);
    }
}
