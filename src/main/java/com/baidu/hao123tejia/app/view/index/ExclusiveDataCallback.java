/*
 * Receives freshly loaded exclusive data and rebinds the exclusive view with it. ExclusiveView
 * creates it when its countdown runs out.
 */
package com.baidu.hao123tejia.app.view.index;

import com.baidu.hao123tejia.app.entity.ExclusiveEntity;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;

/**
 * 专享数据回调
 *
 */
class ExclusiveDataCallback extends Callback<ExclusiveEntity> {

    final ExclusiveView view;

    ExclusiveDataCallback(ExclusiveView aView) {
        view = aView;
    }

    @Override
    public void onFinish(Entity<ExclusiveEntity> entity) {
        // Data is applied only when the parser reports success and the parsed result is non-null.
        // Otherwise the view keeps its previous data.
        if (entity.getParser().getIsOk()) {
            ExclusiveEntity entityArrayData = entity.getParsedData();
            if (entityArrayData != null) {
                // 设置专享数据
                view.setDataSource(entityArrayData);
            }
        }
    }

    /**
     * Errors are ignored, so the view keeps showing what it had.
     */
    @Override
    public void onError(Entity<ExclusiveEntity> entity) {
    }
}
