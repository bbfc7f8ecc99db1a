/*
 * A paged list of ad-filter entries built on the shared array base.
 */
package com.baidu.hao123tejia.app.entity;

// 广告过滤
public class AdsFilterListEntity extends BaseArrayData<AdsFilterEntity> {
	private static final long serialVersionUID = -4154024110685288686L;
}
