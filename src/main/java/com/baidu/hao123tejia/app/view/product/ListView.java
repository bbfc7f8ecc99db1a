/*
 * Paged product list that loads a category's subject products, adds an image header and picks one
 * of two row views by row type. On the first loaded page it shows the subject's image in the
 * header and reports the subject to the registered listener. categoryId must be set before the
 * list model is created, because the model is built from it. Its pull-to-refresh layout wraps a
 * ProductListContainer, which packs items into rows and sends scroll-direction reports to the same
 * listener.
 */
package com.baidu.hao123tejia.app.view.product;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.hao123tejia.app.AppSettings;
import com.baidu.hao123tejia.app.model.SubjectProductListModel2;
import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.app.entity.ProductListEntity;
import com.baidu.hao123tejia.widget.LoadingListView;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.model.BaseListModel;
import com.bralaren.framework.data.model.PageType;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.widget.adapterview.withmode.MListView;
import com.bralaren.framework.widget.layoutview.ILayoutView;

public class ListView extends LoadingListView<ProductEntity>
{
    protected String name;
    protected ListHeader header;
    protected String categoryId;

    public ListViewListener listViewListener;

    public ListView(Context context)
    {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Type 0 builds a two-product grid row and type 1 a one-product list row; any other type
     * returns null.
     */
    @Override
    protected ILayoutView<ProductEntity> createItemView(int position,
                                                 ProductEntity item,
                                                 int type)
    {
        ILayoutView<ProductEntity> view = null;

        switch (type) {
            case 0:
                view = new ProductGridItem(mContext);
                break;
            case 1:
                view = new ProductListItem(mContext);
                break;
        }

        return view;
    }

    @Override
    protected void onDataLoaded(Entity<BaseArrayData<ProductEntity>> entity, PageType pageType)
    {
        // Only the first page updates the header and the listener; later pages leave both
        // untouched. The cast expects the parsed data to be a ProductListEntity.
        if (pageType == PageType.FirstPage) {
            ProductListEntity data = (ProductListEntity)entity.getParsedData();
            if (data != null) {

                // A missing subject passes null, which hides the header.
                String imgUrl = data.subject != null ? data.subject.img : null;
                setHeaderIcon(imgUrl);

                if (listViewListener != null) {
                    listViewListener.onSubjectChanged(data.subject);
                }
            }
        }
    }

    @Override
    protected void onListViewCreated(MListView<ProductEntity> mListView)
    {
        super.onListViewCreated(mListView);

        // The header only exists from this point on, so setHeaderIcon does nothing before the
        // inner list view is created.
        header = new ListHeader(getContext());
        mListView.addHeaderView(header);
    }

    @Override
    protected BaseListModel<ProductEntity> createListModel()
    {
        return new SubjectProductListModel2((ITaskContext)mContext, categoryId);
    }

    /**
     * Returning true makes ProductListContainer flatten and re-pair products on every
     * setDataSource call.
     */
    public boolean isPairedLayoutEnabled()
    {
        return true;
    }

    public void refreshKeepingPosition()
    {
        // Converts the first visible row index between modes so the reader stays near the same
        // products after the rows are rebuilt.
        MListView<ProductEntity> listView = refreshView.getRefreshableView();
        int position = listView.getFirstVisiblePosition();
        // grid rows hold two items each, list rows hold one
        if (AppSettings.getListMode() == 0) {
            // Entering grid mode, row 5 becomes (5 + 1) / 2 = 3; entering list mode, row 3 becomes
            // 3 * 2 = 6.
            position = ((position+1)/2);
        }
        else {
            position *= 2;
        }

        // Passing the current data back in sends it through ProductListContainer.setDataSource
        // again, which re-packs it for the current mode before the selection is restored.
        setDataSource(this.getDataSource());
        listView.setSelection(position);
    }

    @Override
    protected View getLayoutView()
    {
        // refreshView is stored here and read later by refreshKeepingPosition to reach the inner
        // list.
        refreshView = new ProductListLayout(this, getContext());
        return refreshView;
    }

    @Override
    protected int getListViewType()
    {
        return 0;
    }

    @Override
    protected int getViewTypeCount()
    {
        return 4;
    }

    public void setCategoryId(String categoryId)
    {
        this.categoryId = categoryId;
    }

    /**
     * A null or empty URL hides the header. Nothing happens until the header has been created.
     */
    protected void setHeaderIcon(String iconUrl)
    {
        if (header != null) {
            if (TextUtils.isEmpty(iconUrl)) {
                header.setVisibility(GONE);
            }
            else {
                header.setVisibility(VISIBLE);
                header.setDataSource(iconUrl);
            }
        }
    }

    public void setListViewListener(ListViewListener listener)
    {
        listViewListener = listener;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
