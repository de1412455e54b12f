package cn.szg.library.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BaseListAdapter of the maker's helper library cn.szg.library (see stubs/README): an
 * adapter over one list that it keeps for its whole life; subclasses draw the rows.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected List<T> list = new ArrayList<T>();

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<T> getList() {
		return list;
	}

	/** Appends the items (none for null) and redraws. */
	public void addAll(List<T> items) {
		if (items != null) {
			list.addAll(items);
		}
		notifyDataSetChanged();
	}

	/** Empties the list and redraws. */
	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}
}
