/*
 * Question kinds coded 1 to 7, each with a name string and a label; toString returns the name
 * field.
 */
package com.norbedex.edu.view.typeEnum;

public enum TopicType {
	
	TOPIC_TYPE_RADIO("TOPIC_TYPE_RADIO", 1, "单选题"),
	TOPIC_TYPE_MULTIPLE("TOPIC_TYPE_MULTIPLE", 2, "多选题"),
	TOPIC_TYPE_UNDEFINED("TOPIC_TYPE_UNDEFINED", 3, "不定项"),
	TOPIC_TYPE_TRUE_FALSE("TOPIC_TYPE_TRUE_FALSE", 4, "判断题"),
	TOPIC_TYPE_FILLING("TOPIC_TYPE_FILLING", 5, "填空题"),//填空题
	TOPIC_TYPE_ANSWER("TOPIC_TYPE_ANSWER", 6, "简答题"),//简答题
	TOPIC_TYPE_CASE("TOPIC_TYPE_CASE", 7, "材料题");

	/**
	 * Exact, case-sensitive match on name(), so "topic_type_case" misses and returns 1, whereas
	 * getTypeByName ignores case and finds TOPIC_TYPE_CASE.
	 */
	public static int getTypeValue(String name) {
		for (TopicType type : values()) {
			if (type.name().equals(name)) {
				return type.value;
			}
		}
		return TOPIC_TYPE_RADIO.value();
	}

	/**
	 * @param typeName typeName值
	 */
	public static TopicType getTypeByName(String typeName) {
		TopicType[] modes = TopicType.values();
		for (TopicType mode : modes) {
			if (mode.name().equalsIgnoreCase(typeName)) {
				return mode;
			}
		}
		return TopicType.TOPIC_TYPE_RADIO;
	}

	private TopicType(String name, int value, String desc) {
		this.value = value;
		this.name = name;
		this.desc = desc;
	}

	private int value;

	private String name;

	private String desc;

	public String getName() {
		return name;
	}

	/**
	 * Changes the name that every holder of this constant sees and that toString returns, but both
	 * lookups use the final name() and are unaffected.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	@Override
	public String toString() {
		return name;
	}

	public int value() {
		return this.value;
	}
}
