package com.baidu.hao123tejia.app.entity;

/**
 * Brand list plus a share link.
 */
public class BrandListEntity extends BaseArrayData<BrandEntity> {
	private static final long serialVersionUID = -3388760708611215711L;

	public String share;
}
