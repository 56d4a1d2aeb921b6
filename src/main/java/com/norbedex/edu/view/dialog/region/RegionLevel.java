package com.norbedex.edu.view.dialog.region;

/**
 * How many levels a region dialog opens with. A later level appears once a pick has children.
 */
public enum RegionLevel {
	LEVEL_TOW, LEVEL_THREE, LEVEL_FOUR, LEVEL_FIVE
}
