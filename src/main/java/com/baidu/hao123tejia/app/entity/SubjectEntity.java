/*
 * A subject header with its id, title, image and share link.
 */
package com.baidu.hao123tejia.app.entity;

import com.bralaren.framework.data.BaseData;

public class SubjectEntity extends BaseData {
	private static final long serialVersionUID = 4214394486669288965L;

	public String title;
	public String img;
	public String share;
	public String id;
}
