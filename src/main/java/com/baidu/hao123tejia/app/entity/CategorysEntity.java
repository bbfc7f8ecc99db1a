/*
 * A paged list of category tiles built on the shared array base.
 */
package com.baidu.hao123tejia.app.entity;

public class CategorysEntity extends BaseArrayData<CategoryEntity> {
	private static final long serialVersionUID = -5854447573107029487L;
}
