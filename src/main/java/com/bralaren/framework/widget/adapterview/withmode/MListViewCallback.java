/*
 * Passes model results to an MListView owner with the current page type. A parsed array with no
 * items goes to onLoadBlank, a non-empty array goes to onLoadSucc, and a missing array or a failed
 * parse goes to onLoadError.
 */
package com.bralaren.framework.widget.adapterview.withmode;

import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.model.PageType;
import com.bralaren.framework.net.http.Callback;

class MListViewCallback extends Callback {

	final MListView owner;

	MListViewCallback(MListView owner) {
		this.owner = owner;
	}

	@Override
	public void onError(com.bralaren.framework.net.http.Entity data) {
		owner.onLoadError(data, getPageType());
	}

	@Override
	public void onFinish(com.bralaren.framework.net.http.Entity data) {
		owner.mModelData = (BaseArrayData<?>) data.getParsedData();
		// For cache pages the parser's ok flag is ignored; for other pages it decides whether the
		// result counts.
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
