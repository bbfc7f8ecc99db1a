/*
 * Adapts the fragment's historyList to the list view. It reads the list through the fragment each
 * time, so a replaced list shows up after notifyDataSetChanged. Rows are inflated once and reused
 * through a HistoryViewHolder kept in the view tag.
 */
package com.baidu.hao123tejia.app.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.SearchHistoryEntity;

public class SearchHistoryAdapter extends BaseAdapter {

    final SearchFragment fragment;

    public SearchHistoryAdapter(SearchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public SearchHistoryEntity getHistoryItem(int pos) {
        // Returns null for out-of-range positions instead of throwing; for example, pos 3 with
        // three entries gives null.
        return pos < 0 || pos >= fragment.historyList.size() ? null : fragment.historyList.get(pos);
    }

    @Override
    public int getCount() {
        return fragment.historyList.size();
    }

    @Override
    public Object getItem(final int pos) {
        return getHistoryItem(pos);
    }

    @Override
    public long getItemId(final int pos) {
        // The position doubles as the row id, so ids shift whenever the list changes.
        return pos;
    }

    @Override
    public View getView(final int pos, final View contentView, final ViewGroup viewGroup) {
        View view = contentView;
        SearchHistoryEntity item = getHistoryItem(pos);

        if (null == view) {
            view = fragment.inflater.inflate(R.layout.item_search_history, null);
            final HistoryViewHolder holder = new HistoryViewHolder(this);
            holder.textView = (TextView) view.findViewById(R.id.tv_history);
            view.setTag(holder);
        }

        final HistoryViewHolder holder = (HistoryViewHolder) view.getTag();
        // pos is expected to be below getCount, as the list view asks; the item is then never
        // null.
        holder.textView.setText(item.getSearchQuery());

        return view;
    }
}
