/*
 * Gives a wheel view one TextView per string in a fixed array. The item count is the array's
 * length, and each item's text is the string at that index. Observers registered by the wheel are
 * kept in a DataSetObservable.
 */
package com.cydalio.jinshan.sports.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydalio.jinshan.sports.view.wheel.WheelViewAdapter;

/**
 * Wheel adapter over a fixed array of texts, one per item.
 */
public class WheelOneAdapter implements WheelViewAdapter {
	private final Context context;
	private final String[] items;
	/**
	 * Holds the wheel's registered observers; this class itself never notifies them.
	 */
	private final DataSetObservable observable = new DataSetObservable();

	public WheelOneAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// Reuses the wheel's recycled view only if it is a TextView; otherwise a new TextView is
		// created.
		TextView tv = convertView instanceof TextView ? (TextView) convertView
				: new TextView(context);
		tv.setText(items[index]);
		return tv;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}
}
