/*
 * A splash advertisement with its title, image address and the start and end times of its display
 * window.
 */
package com.baidu.hao123tejia.app.entity;

import com.bralaren.framework.data.BaseData;

public class SplashEntity extends BaseData {
	private static final long serialVersionUID = 7428640269614358398L;

    /** 广告标题 */
    public String title;
    /** 图片地址 */
    public String img;
    /** 开始日期 */
    public long start_time;
    /** 结束日期 */
    public long end_time;
}
