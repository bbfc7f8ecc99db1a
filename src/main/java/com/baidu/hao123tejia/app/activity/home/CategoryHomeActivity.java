package com.baidu.hao123tejia.app.activity.home;

import android.os.Bundle;
import android.view.View;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.activity.BaseActivity;
import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.baidu.hao123tejia.app.entity.CategoryStatus;
import com.baidu.hao123tejia.app.view.category.CategoryGridListener;
import com.baidu.hao123tejia.app.view.category.CategoryListener;
import com.baidu.hao123tejia.app.view.category.CustomLoadingView;
import com.baidu.hao123tejia.app.view.category.LeftListView;
import com.baidu.hao123tejia.app.view.category.RetryListener;
import com.baidu.hao123tejia.app.view.category.RightGridView;
import com.bralaren.framework.common.ViewInject;

import java.util.ArrayList;

/**
 * Category tab: selecting a category on the left fills the right grid with its sub-categories;
 * the left list's load state shows in the loading view, whose retry reloads the list.
 */
public class CategoryHomeActivity extends BaseActivity implements CategoryListener, CategoryGridListener,
        RetryListener {

    @ViewInject(R.id.lstleft)
    private LeftListView leftListView;

    @ViewInject(R.id.grdright)
    private RightGridView rightGridView;

    @ViewInject(R.id.uvloading)
    private CustomLoadingView loadingView;

    /** The sub-categories the right grid shows. */
    private ArrayList<CategoryEntity> children;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoryhome);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        leftListView.setDataCallBack(this);
        rightGridView.setClickCallBack(this);
        loadingView.setOnClickCallBack(this);
    }

    @Override
    public void onItemSelected(int position) {
        ArrayList<CategoryEntity> list = leftListView.getDataSource();
        // The entries above and below the selected one draw their border towards it.
        for (int i = 0; i < list.size(); i++) {
            // E.g. position 3: entry 2 gets RIGHT_BOTTOM, entry 4 RIGHT_TOP, all others RIGHT. At
            // position 0 no entry gets RIGHT_BOTTOM.
            list.get(i).selectedStatus = i == position ? CategoryStatus.SELECTED
                    : i == position - 1 ? CategoryStatus.UNSELECTED_RIGHT_BOTTOM
                    : i == position + 1 ? CategoryStatus.UNSELECTED_RIGHT_TOP : CategoryStatus.UNSELECTED_RIGHT;
        }
        leftListView.scrollToPosition(position);
        // Kept so onItemClick maps grid positions onto the same list the grid shows.
        children = list.get(position).children;
        rightGridView.setDataSource(children);
        // The grid's own model loads nothing, so it is shown here.
        rightGridView.gotoSuccessful();
    }

    /**
     * The loading view mirrors the left list's load state only.
     */
    @Override
    public void onBeginLoad() {
        loadingView.gotoLoading();
    }

    @Override
    public void onLoadSucc() {
        loadingView.gotoSuccessful();
    }

    @Override
    public void onLoadBlank() {
        loadingView.gotoBlank();
    }

    @Override
    public void onLoadError() {
        loadingView.gotoError();
    }

    @Override
    public void onItemClick(int position, View v) {
        // Runs the entry's own click action.
        children.get(position).onclick.onClick(v);
    }

    @Override
    public void retry() {
        // Retry reloads only the left list; the right grid refills when a category is selected
        // again.
        leftListView.reloadFirstPage();
    }
}
