/*
 * A paged product list plus the optional subject it belongs to.
 */
package com.baidu.hao123tejia.app.entity;

public class ProductListEntity extends BaseArrayData<ProductEntity> {
	private static final long serialVersionUID = -8694835075192345902L;

	public SubjectEntity subject;
}
