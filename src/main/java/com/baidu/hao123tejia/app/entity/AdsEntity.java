/*
 * Holds one advertisement's title, image address and target link as a serializable data record.
 */
package com.baidu.hao123tejia.app.entity;

import com.bralaren.framework.data.BaseData;

public class AdsEntity extends BaseData {
	private static final long serialVersionUID = 3436880492159806457L;

    public String title;
    public String img;
    public String url;
}
