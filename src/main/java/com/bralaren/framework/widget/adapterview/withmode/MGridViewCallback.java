/*
 * Passes model results to an MGridView owner, together with the page type from getPageType. A
 * result is forwarded to onLoadBlank when it holds an empty array, to onLoadSucc when the array
 * has items, and otherwise to onLoadError.
 */
package com.bralaren.framework.widget.adapterview.withmode;

import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.model.PageType;
import com.bralaren.framework.net.http.Callback;

class MGridViewCallback extends Callback {

	final MGridView owner;

	MGridViewCallback(MGridView owner) {
		this.owner = owner;
	}

	@Override
	public void onError(com.bralaren.framework.net.http.Entity data) {
		owner.onLoadError(data, getPageType());
	}

	@Override
	public void onFinish(com.bralaren.framework.net.http.Entity data) {
		owner.mModelData = (BaseArrayData<?>) data.getParsedData();
		// Cache pages skip the parser status check; other pages count only when the parser reports
		// ok.
		boolean isOnline = (getPageType() == PageType.CachePage ? true : data.getParser().getIsOk());

		if (isOnline && owner.mModelData != null && owner.mModelData.getArray() != null) {
			if (owner.mModelData.getArray().size() < 1) {
				owner.onLoadBlank(data, getPageType());
			} else {
				owner.onLoadSucc(data, getPageType());
			}
		} else {
			owner.onLoadError(data, getPageType());
		}
	}
}
