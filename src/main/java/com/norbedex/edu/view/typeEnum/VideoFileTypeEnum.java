/*
 * Lesson file kinds keyed by short lowercase strings such as "ppt" or "audio", with a resolver
 * from those keys.
 */
package com.norbedex.edu.view.typeEnum;

public enum VideoFileTypeEnum {
	FILE_TYPE_VIDEO("video", "视频"),
	FILE_TYPE_FLASH("flash", "flash"),
	FILE_TYPE_PPT("ppt", "ppt"),
	FILE_TYPE_DOC("doc", "doc"),
	FILE_TYPE_AUDIO("audio", "audio"),
	FILE_TYPE_TEST("test", "test"),
	FILE_TYPE_OTHER("other", "other");
	
	
	private VideoFileTypeEnum(String name, String desc) {
		this.name = name;
		this.desc = desc;
	}
	
	/**
	 * Matches ignoring case, so "PPT" gives FILE_TYPE_PPT; null or unknown keys fall back to
	 * FILE_TYPE_OTHER.
	 */
	public static VideoFileTypeEnum getTypeEnumByName(String name){
		VideoFileTypeEnum[] modes = VideoFileTypeEnum.values();
	    for(VideoFileTypeEnum cu : modes) {
	    	if(cu.getName().equalsIgnoreCase(name)) {
	    		return cu;
	    	}
	    }
		return VideoFileTypeEnum.FILE_TYPE_OTHER;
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
