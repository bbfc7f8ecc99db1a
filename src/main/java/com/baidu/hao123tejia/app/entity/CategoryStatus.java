/*
 * Selection state of a category cell, with three unselected placement variants.
 */
package com.baidu.hao123tejia.app.entity;

public enum CategoryStatus {
	SELECTED, UNSELECTED_RIGHT, UNSELECTED_RIGHT_TOP, UNSELECTED_RIGHT_BOTTOM
}
