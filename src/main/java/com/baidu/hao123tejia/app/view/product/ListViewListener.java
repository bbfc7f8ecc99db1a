/*
 * Callback that a product list uses to report its current subject and the scroll direction its
 * scroll listeners detect.
 */
package com.baidu.hao123tejia.app.view.product;

import com.baidu.hao123tejia.app.entity.SubjectEntity;

public interface ListViewListener
{
    public void onSubjectChanged(SubjectEntity subject);

    public void onScrollDirectionChanged(boolean directionUp);
}
