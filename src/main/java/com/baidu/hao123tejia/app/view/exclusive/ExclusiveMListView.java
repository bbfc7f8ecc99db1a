/*
 * Inner list container for the exclusive list. It keeps its ExclusiveListView owner and adds a
 * scroll listener when the list is initialized. After the first page loads, it forwards the share
 * data to the owner's listener and seeds the header with the first product.
 */
package com.baidu.hao123tejia.app.view.exclusive;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.hao123tejia.app.entity.ExclusiveProductEntity;
import com.baidu.hao123tejia.app.entity.ExclusiveProductListEntity;
import com.baidu.hao123tejia.widget.ListViewContainer;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.model.PageType;
import com.bralaren.framework.net.http.Entity;

import java.util.ArrayList;

public class ExclusiveMListView extends ListViewContainer {
    public ExclusiveMListView(ExclusiveListView parent, Context context, AttributeSet attrs) {
        super(parent, context, attrs);
        this.owner = parent;
    }

    final ExclusiveListView owner;

    @Override
    protected void initializeListView() {
        super.initializeListView();
        // Installed after the base setup. The listener reaches the header through this container's
        // owner field.
        setOnScrollListener(new ExclusiveScrollListener(this));
    }

    @Override
    protected void onLoadSucc(Entity entity, PageType type) {
        super.onLoadSucc(entity, type);

        // Only a first-page load forwards share data and seeds the header; later pages run only
        // the base handling.
        if (type == PageType.FirstPage) {

            // The parsed data is cast without a type check, so a first-page entity must carry an
            // ExclusiveProductListEntity.
            ExclusiveProductListEntity productListEntity = (ExclusiveProductListEntity) entity.getParsedData();

            if (productListEntity != null && owner.listView.listener != null) {
                owner.listView.listener.onShare(productListEntity.share);
            }

            if (owner.listView.headerView != null) {
                ArrayList<ExclusiveProductEntity> list = getDataSource();
                if (list != null && !list.isEmpty()) {
                    // The header shows the first product until scrolling replaces it.
                    ExclusiveProductEntity entity1 = list.get(0);

                    if (entity1 != null) {
                        owner.listView.headerView.setDataSource(entity1);
                    }
                }
            }
        }
    }
}
