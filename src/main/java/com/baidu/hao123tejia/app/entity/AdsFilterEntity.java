/*
 * Describes one ad-filter entry by title, link and description; the three title constants name the
 * shop sources a title may be matched against.
 */
package com.baidu.hao123tejia.app.entity;

import com.bralaren.framework.data.BaseData;

public class AdsFilterEntity extends BaseData {
	private static final long serialVersionUID = -2747009226170548788L;

	public static final String TITLE_TAOBAO = "taobao";
	public static final String TITLE_TMALL = "tmall";
	public static final String TITLE_ZHE800 = "zhe800";

	public String title;
	public String url;
	public String des;
}
