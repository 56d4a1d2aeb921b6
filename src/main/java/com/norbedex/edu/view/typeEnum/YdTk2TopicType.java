/*
 * Lists question types, each with an identifier string, an int value and a description. Static
 * lookups turn a constant name or an int value into a constant or a value, and each defaults to
 * TOPIC_TYPE_RADIO (value 1) when nothing matches.
 */
package com.norbedex.edu.view.typeEnum;

/**
 *	题型枚举类
 */
public enum YdTk2TopicType {
	
	//单选
	TOPIC_TYPE_RADIO("TOPIC_TYPE_RADIO", 1, "单选题"),
	//多选
	TOPIC_TYPE_MULTIPLE("TOPIC_TYPE_MULTIPLE", 2, "多选题"),
	//填空题
	TOPIC_TYPE_FILLING("TOPIC_TYPE_FILLING", 5, "填空题"),
	//材料题
	TOPIC_TYPE_CHOICE("TOPIC_TYPE_CHOICE", 7, "材料题"),
	//问答
	TOPIC_TYPE_ANSWER("TOPIC_TYPE_ANSWER", 6, "问答"),

    //判断（对错）
	TOPIC_TYPE_TRUE_FALSE("TOPIC_TYPE_TRUE_FALSE", 3, "判断题"),

	//不定项选择题
	TOPIC_TYPE_UNDEFINED("TOPIC_TYPE_UNDEFINED", 4, "不定项选择题");
	
	private int value;

	private String name;

	private String desc;
	
	private YdTk2TopicType(String name, int value, String desc) {
		this.value  = value;
		this.name = name;
		this.desc = desc;
	}
	
	/** 
	 * 返回题型code
	 * @param name
	 * @return
	 */
	public static int getTypeValue(String name) {
		for(YdTk2TopicType err : YdTk2TopicType.values()) {
			// Enum name() returns the constant identifier and is unaffected by setName; the match
			// is case-sensitive, so "topic_type_answer" yields 1 rather than 6.
			if(err.name().equals(name)) {
				return err.value;
			}
		}
		return TOPIC_TYPE_RADIO.value();
	}
	
	/**
	 * 返回题型
	 * @param name
	 * @return
	 */
	public static YdTk2TopicType getTypeByName(String name) {
		for(YdTk2TopicType err :  YdTk2TopicType.values()) {
			if(err.name().equalsIgnoreCase(name)) {
				return err;
			}
		}
		return TOPIC_TYPE_RADIO;
	}
	
	/**
	 * 根据题型值返回题型
	 * @param value
	 * @return
	 */
	public static YdTk2TopicType getTypeByValue(int value) {
		for(YdTk2TopicType err : YdTk2TopicType.values()) {
			if(err.value == value) {
				return err;
			}
		}
		return TOPIC_TYPE_RADIO;
	}

	public String getName() {
		return name;
	}

	/**
	 * Changes the string toString returns for every user of this constant, but not what the
	 * name-based lookups compare against.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public int getValue() {
		return value;
	}

	@Override
	public String toString() {
		return name;
	}
	
	
	public int value() {
		return value;
	}

}
