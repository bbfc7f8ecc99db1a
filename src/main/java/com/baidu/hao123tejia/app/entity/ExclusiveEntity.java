/*
 * A featured-section tile with today and tomorrow time windows; isZhuanXiang checks its type
 * against the inherited constant.
 */
package com.baidu.hao123tejia.app.entity;

public class ExclusiveEntity extends ChosenEntity {
	private static final long serialVersionUID = 6464358666737484732L;

	public LeftTimeEntity today;
	public LeftTimeEntity tomorrow;

	public boolean isZhuanXiang() {
		return ExclusiveEntity.TYPE_ZHUANXIANG.equals(type);
	}
}
