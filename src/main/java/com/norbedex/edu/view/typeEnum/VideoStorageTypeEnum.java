/*
 * Source kinds for lesson media, mostly hosted video services plus SCORM courseware and audio,
 * each with a name equal to its constant identifier.
 */
package com.norbedex.edu.view.typeEnum;

/**
 * 视频源视频类型
 */
public enum VideoStorageTypeEnum {
    VIDEO_STORAGE_TYPE_BJY("VIDEO_STORAGE_TYPE_BJY", "百家云"),
    VIDEO_STORAGE_TYPE_BLVS("VIDEO_STORAGE_TYPE_BLVS", "保利威视"),
    VIDEO_STORAGE_TYPE_CC("VIDEO_STORAGE_TYPE_CC", "CC"),
    VIDEO_STORAGE_TYPE_LETV("VIDEO_STORAGE_TYPE_LETV", "乐视"),
    VIDEO_STORAGE_TYPE_SCORM("VIDEO_STORAGE_TYPE_SCORM", "SCORM课件"),
    VIDEO_STORAGE_TYPE_WLB("VIDEO_STORAGE_TYPE_WLB", "微录播"),
    AUDIO_STORAGE_TYPE_AUDIO("AUDIO_STORAGE_TYPE_AUDIO", "音频"),
    VIDEO_STORAGE_TYPE_OTHER("VIDEO_STORAGE_TYPE_OTHER", "其他");


    private VideoStorageTypeEnum(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    /**
     * Matches the whole name ignoring case, so AUDIO_STORAGE_TYPE_AUDIO is found despite its
     * different prefix; a null name, a short form like "CC" or any unknown name yields
     * VIDEO_STORAGE_TYPE_OTHER rather than null.
     */
    public static VideoStorageTypeEnum getTypeEnumByName(String name) {
        VideoStorageTypeEnum[] modes = VideoStorageTypeEnum.values();
        for (VideoStorageTypeEnum cu : modes) {
            if (cu.getName().equalsIgnoreCase(name)) {
                return cu;
            }
        }
        return VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_OTHER;
    }

    private String name;

    private String desc;

    public String getName() {
        return name;
    }


    public String getDesc() {
        return desc;
    }
}
