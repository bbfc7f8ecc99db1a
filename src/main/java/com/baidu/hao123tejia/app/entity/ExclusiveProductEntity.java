/*
 * A timed-sale product whose today and tomorrow windows decide whether it can be bought and which
 * list row it renders as. An entry with no id and no title acts as a section header: with today
 * set it uses view type 2, otherwise with tomorrow set type 3. The tap listener is transient, so
 * readObject rebuilds it after deserialization.
 */
package com.baidu.hao123tejia.app.entity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.io.IOException;
import java.io.ObjectInputStream;

import com.baidu.hao123tejia.app.AppSettings;
import com.baidu.hao123tejia.app.activity.product.DetailActivity;

// 限时抢购
public class ExclusiveProductEntity extends ProductEntity {
	private static final long serialVersionUID = -4206155608360668182L;

	public LeftTimeEntity today; // 今日
	public LeftTimeEntity tomorrow; // 明日
	public transient ExclusiveProductEntity next; // 下一项
	public boolean isShowLayer = false; // 是否显示浮层


	// 是否可抢购
	public boolean canBuy() {
		// Buyable only with no tomorrow window and either no today window or a today status other
		// than 0; today.status 1 with tomorrow null gives true, while any tomorrow window gives
		// false.
		return (tomorrow == null) && ((today == null) || (today.status != 0));
	}

	public boolean isProductEntity() {
		return !TextUtils.isEmpty(id) || !TextUtils.isEmpty(title);
	}

	public boolean isTodayTitleEntity() {
		return (today != null) ? true : false;
	}

	public int getLeftSecond() {
		// The deadline is compared with the current epoch milliseconds and divided by 1000, so a
		// deadline 90500 ms ahead gives 90 seconds.
		return isTodayTitleEntity()
				? (int) ((today.deadline - System.currentTimeMillis()) / 1000)
				: (int) ((tomorrow.deadline - System.currentTimeMillis()) / 1000);
	}

	@Override
	public int getItemViewType() {
		if (isProductEntity()) {
			return AppSettings.getListMode();
		} else if (today != null) {
			return 2;
		} else if (tomorrow != null) {
			return 3;
		}
		return AppSettings.getListMode();
	}

	// 单品点击事件
	@SuppressWarnings("serial")
	public transient View.OnClickListener onclick = newOnClick();

	private View.OnClickListener newOnClick() {
		return new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Context context = v.getContext();
			if (context != null) {
				Intent intent = new Intent(context, DetailActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("product", ExclusiveProductEntity.this);
				context.startActivity(intent);
			}
		}
	};
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Restores the serialized fields first, then gives the copy a fresh listener bound to
		// itself rather than to the object that was written.
		in.defaultReadObject();
		onclick = newOnClick();
	}

}
