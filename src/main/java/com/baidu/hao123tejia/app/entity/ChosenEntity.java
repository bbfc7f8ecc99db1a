/*
 * A category tile with an extra description read from the JSON des key.
 */
package com.baidu.hao123tejia.app.entity;

import com.google.gson.annotations.SerializedName;

public class ChosenEntity extends CategoryEntity {
	private static final long serialVersionUID = 6464358666737484732L;

    @SerializedName("des")
	public String desc;
}
