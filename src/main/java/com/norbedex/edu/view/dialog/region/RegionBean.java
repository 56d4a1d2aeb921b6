package com.norbedex.edu.view.dialog.region;

import com.google.gson.annotations.SerializedName;

/**
 * One row of a region or option list. The cascade options endpoint names the text "content";
 * itemId and itemName read the same two values.
 */
public class RegionBean {
	private int id;
	@SerializedName(value = "name", alternate = {"content"})
	private String name;

	public RegionBean(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getItemId() {
		return id;
	}

	public String getItemName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
