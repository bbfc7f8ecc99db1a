/*
 * Shows paged list data from a BaseListModel in a grid and merges each loaded page into the grid's
 * data source. getCacheData, getFirstPage and getNextPage create the model through createMode on
 * first use and pass it the shared mCallback. MGridViewCallback stores the parsed result in
 * mModelData and then calls onLoadSucc, onLoadBlank or onLoadError with the page type. Subclasses
 * must supply createMode, and they can override clearListOnRefreshData and the two scroll hooks to
 * change how pages are merged and scrolled.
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
 * GridView集成分页模块
 * 
 * @param <T>
 */
public abstract class MGridView<T> extends com.bralaren.framework.widget.adapterview.MGridView<T> {
	/**
	 * Created in the field initializer with this as its owner, so one callback instance serves
	 * cache, first-page and next-page requests.
	 */
	protected Callback<BaseArrayData<T>> mCallback = new MGridViewCallback(this);
	protected BaseListModel<T> mModel; // 数据模型
	/**
	 * The callback writes this just before it dispatches a result; onLoadSucc takes its array from
	 * here, not from the entity.
	 */
	protected BaseArrayData<T> mModelData; // 数据
	
	public MGridView(Context context) {
		this(context, null);
	}

	public MGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MGridView(Context context, AttributeSet attrs, int defStyle) {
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
		// While mIsBusy is set, the call returns without creating or asking the model.
		if (mIsBusy) {
			return;
		}

		if (mModel == null) {
			mModel = createMode();
		}
		if (mModel == null) {
			throw new RuntimeException("mModel is null");
		}

		// onBeginLoad runs only when the model returns true for the request; a false return leaves
		// the loading state unchanged.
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
			// A non-cache empty result ends loading with true, while success and error pass false;
			// cache results never change the loading state.
			onEndLoad(true);
		}

		if (type == PageType.FirstPage) {
			// An empty first page clears the grid only when clearListOnRefreshData allows it; an
			// empty next page leaves the items as they are.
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

				// When the list is kept, a refreshed first page goes in front of the existing
				// items in load-more mode 1, and after them in any other mode.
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

			// Next pages go the other way. For example, old [a, b] and page [c, d] give [a, b, c,
			// d] in mode 1 and [c, d, a, b] otherwise.
			if (getLoadMoreMode() == 1) {
				oldArrayData.addAll(arrayData);
			} else {
				oldArrayData.addAll(0, arrayData);
			}
			setDataSource(oldArrayData); // 更新数据源

			if (getLoadMoreMode() != 1) {
				// After a prepend, selecting position arrayData.size() (2 in the example) lands on
				// a, the item that was first before the page arrived.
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
