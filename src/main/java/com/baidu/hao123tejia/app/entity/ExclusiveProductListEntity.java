/*
 * A paged list of timed-sale products plus the share link for the list.
 */
package com.baidu.hao123tejia.app.entity;

// 限时抢购
public class ExclusiveProductListEntity extends BaseArrayData<ExclusiveProductEntity> {
	private static final long serialVersionUID = 6116060971435276297L;

	/** 分享链接 */
	public String share;
}
