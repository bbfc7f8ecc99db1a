/*
 * Relies entirely on the inherited parseData to produce CategoryEntity instances.
 */
package com.baidu.hao123tejia.app.parser;

import com.baidu.hao123tejia.app.entity.CategoryEntity;

public class CategoryParser extends BaseNodeParser<CategoryEntity>{
	
}
