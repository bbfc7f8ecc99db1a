/*
 * Shows paged list data from a BaseListModel in a list and merges each loaded page into the list's
 * data source. The three load methods create the model through createMode on first use and hand it
 * mCallback. MListViewCallback stores the parsed result in mModelData and then calls onLoadSucc,
 * onLoadBlank or onLoadError for the page type. The merge direction depends on getLoadMoreMode.
 * Overriding clearListOnRefreshData and the two scroll hooks changes how a refresh replaces or
 * extends the list, and whether the list is scrolled.
 */
package com.bralaren.framework.widget.adapterview.withmode;

import android.content.Context;
import android.util.AttributeSet;

import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.model.BaseListModel;
import com.bralaren.framework.data.model.PageType;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;

import java.util.ArrayList;

/**
 * ListView集成分页模块
 * 
 * @param <T>
 */
public abstract class MListView<T> extends com.bralaren.framework.widget.adapterview.MListView<T> {
	protected BaseListModel<T> mModel; // 数据模型
	/**
	 * The callback sets this before calling any load handler, so onLoadSucc can read the page
	 * array from it.
	 */
	protected BaseArrayData<T> mModelData; // 数据

	/**
	 * Built with this as its owner during field initialization; cache, first-page and next-page
	 * requests all report through it.
	 */
	protected Callback<BaseArrayData<T>> mCallback = new MListViewCallback(this);

	public MListView(Context context) {
		this(context, null);
	}

	public MListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 刷新列表数据时是否清空数据源
	 */
	protected boolean clearListOnRefreshData() {
		return true;
	}
	
	/**
	 * 创建新的数据模型
	 */
	protected abstract BaseListModel<T> createMode();

	/**
	 * 获取列表缓存数据
	 */
	public void getCacheData() {
		if (mModel == null) {
			mModel = createMode();
		}
		if (mModel == null) {
			throw new RuntimeException("mModel is null");
		}

		mModel.getCacheData(mCallback);
	}

	/**
	 * 获取列表第一页数据
	 */
	public void getFirstPage() {
		this.getFirstPage(true);
	}

	/**
	 * 获取列表第一页数据
	 * 
	 * @param useCache
	 *            是否允许使用缓存
	 */
	public void getFirstPage(boolean useCache) {
		// A request already marked by mIsBusy makes this call return at once, so the model is not
		// asked twice.
		if (mIsBusy) {
			return;
		}

		if (mModel == null) {
			mModel = createMode();
		}
		if (mModel == null) {
			throw new RuntimeException("mModel is null");
		}

		// The loading state begins only if the model says it actually started the first-page
		// request.
		if (mModel.getFirstPage(useCache, mCallback)) {
			onBeginLoad(true);
		}
	}

	public BaseListModel<T> getModel() {
		return mModel;
	}

	public BaseArrayData<T> getModelData() {
		return mModelData;
	}

	/**
	 * 获取列表下一页数据
	 */
	@Override
	public void getNextPage() {
		if (mIsBusy) {
			return;
		}
		super.getNextPage();

		if (mModel == null) {
			mModel = createMode();
		}
		if (mModel == null) {
			throw new RuntimeException("mModel is null");
		}

		mModel.getNextPage(mCallback);
	}

	/**
	 * 装在数据为空
	 */
	protected void onLoadBlank(Entity<BaseArrayData<T>> data, PageType type) {
		if (type != PageType.CachePage) {
			// Cache results leave the loading state alone; other empty results end it with true
			// rather than the false used on success or error.
			onEndLoad(true);
		}

		if (type == PageType.FirstPage) {
			// Only an empty first page can clear the list, and only if clearListOnRefreshData
			// returns true.
			if (clearListOnRefreshData()) {
				setDataSource(new ArrayList<T>());
			}
		}
	}

	/**
	 * Model层装在数据失败
	 * 
	 * @param data
	 *            数据
	 * @param type
	 *            分页类型
	 */
	protected void onLoadError(Entity<BaseArrayData<T>> data, PageType type) {
		if (type != PageType.CachePage) {
			onEndLoad(false);
		}
	}

	/**
	 * Model层装在数据成功
	 * 
	 * @param data
	 *            数据
	 * @param type
	 *            分页类型
	 */
	protected void onLoadSucc(Entity<BaseArrayData<T>> data, PageType type) {
		ArrayList<T> arrayData = mModelData.getArray();

		if (type != PageType.CachePage) {
			onEndLoad(false);
		}

		if (type == PageType.CachePage) {
			setDataSource(arrayData); // 更新数据源

			if (scrollToEdgeOnGetCacheData()) {
				if (getLoadMoreMode() == 1) {
					scrollToTop();
				} else {
					scrollToBottom();
				}
			}
		} else if (type == PageType.FirstPage) {
			// 刷新顶部时
			if (clearListOnRefreshData()) {
				// 清空数据情况
				setDataSource(arrayData); // 更新数据源
			} else {
				ArrayList<T> oldArrayData = getDataSource();
				if (oldArrayData == null) {
					oldArrayData = new ArrayList<T>();
				}

				// Without clearing, mode 1 puts the refreshed page before the current items and
				// other modes put it after them.
				if (getLoadMoreMode() == 1) {
					oldArrayData.addAll(0, arrayData);
				} else {
					oldArrayData.addAll(arrayData);
				}
				setDataSource(oldArrayData); // 更新数据源
			}

			if (scrollToEdgeOnGetFirstPage()) {
				if (getLoadMoreMode() == 1) {
					scrollToTop();
				} else {
					scrollToBottom();
				}
			}
		} else {
			ArrayList<T> oldArrayData = getDataSource();
			if (oldArrayData == null) {
				oldArrayData = new ArrayList<T>();
			}

			// Next pages are appended in mode 1 and prepended otherwise. For example, old [x, y]
			// with page [p, q, r] becomes [p, q, r, x, y] outside mode 1.
			if (getLoadMoreMode() == 1) {
				oldArrayData.addAll(arrayData);
			} else {
				oldArrayData.addAll(0, arrayData);
			}
			setDataSource(oldArrayData); // 更新数据源

			if (getLoadMoreMode() != 1) {
				// Selecting position arrayData.size() (3 in the example) keeps x, the item first
				// shown before the prepend, as the current position.
				setSelection(arrayData.size());
			}
		}
	}

	/**
	 * 获取缓存数据后是否将列表滚动到边缘
	 * 
	 * @return 是否滚动
	 */
	protected boolean scrollToEdgeOnGetCacheData() {
		return false;
	}

	/**
	 * 第一页加载完成后是否将列表滚动到边缘
	 * 
	 * @return 是否滚动
	 */
	protected boolean scrollToEdgeOnGetFirstPage() {
		return true;
	}
}
