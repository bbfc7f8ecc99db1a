/*
 * Callback for a "more" tap; CategoryClickListener calls it with position 1.
 */
package com.baidu.hao123tejia.app.view.index;

/**
 * 更多点击事件
 *
 */
public interface MoreClickListener {

    public abstract void onMoreClick(int position);
}
