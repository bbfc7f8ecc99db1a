package com.baidu.hao123tejia.app.view.brand;

import com.baidu.hao123tejia.app.entity.BrandListEntity;

/**
 * 品牌列表状态回调
 * 
 */
public interface BrandListViewListener {

	/**
	 * 滚动状态发生变化
	 * 
	 * @param isTop
	 *            true:已离开顶部区域并向顶部滚动; false:靠近顶部或向底部滚动;
	 */
	void onScrollTopChanged(boolean isTop);

	/**
	 * 列表数据加载完成回调
	 * 
	 * @param listEntity
	 *            品牌列表实体
	 */
	void onDataLoaded(BrandListEntity listEntity);
}
