/*
 * The home page data: the product list plus the exclusive tile, chosen tiles, category tiles and
 * banners, with a private flag for whether the category grid is expanded.
 */
package com.baidu.hao123tejia.app.entity;

import java.util.ArrayList;

public class IndexListEntity extends ProductListEntity {
	private static final long serialVersionUID = -4776437511087425645L;

	public ExclusiveEntity exclusive;
	public ArrayList<ChosenEntity> chosens;
	public ArrayList<CategoryEntity> categorys;
	public ArrayList<CategoryEntity> banners;
	private boolean categorysExpanded;

	public boolean getCategoryExpanded() {
		return categorysExpanded;
	}

	public void setCategorysExpanded(boolean value) {
		categorysExpanded = value;
	}

	public void toggleCategoryExpanded() {
		categorysExpanded = !categorysExpanded;
	}

}
