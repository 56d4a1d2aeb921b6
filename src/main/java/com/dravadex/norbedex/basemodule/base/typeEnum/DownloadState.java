package com.dravadex.norbedex.basemodule.base.typeEnum;

/**
 * The state of a video download. The name is what the database stores; getTypeEnumByName
 * matches it.
 */
public enum DownloadState {
    NORMAL("NORMAL"),
    WAITING("WAITING"),
    DOWNLOGING("DOWNLOGING"),
    PAUSEING("PAUSEING"),
    COMPLETED("COMPLETED"),
    ERROR("ERROR");

    private String name;

    DownloadState(String name) {
        this.name = name;
    }

    /**
     * Matching ignores case. Null, empty and unknown names give NORMAL, a download not started.
     */
    public static DownloadState getTypeEnumByName(String name) {
        for (DownloadState state : DownloadState.values()) {
            if (state.getName().equalsIgnoreCase(name)) {
                return state;
            }
        }
        return NORMAL;
    }

    public String getName() {
        return name;
    }
}
