package com.baidu.hao123tejia.app.view.category;

/**
 * Place Holder
 *
 */
class CategoryPlaceholder {
}
