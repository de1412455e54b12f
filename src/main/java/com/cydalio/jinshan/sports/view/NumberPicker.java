/*
 * A counter widget: it inflates a layout with a number text and plus and minus buttons, keeps the
 * shown value between 1 and max, and tells an optional listener after each change. Max comes from
 * the zViewAttr attribute in XML or from setMax, and until then the plus button does nothing.
 */
package com.cydalio.jinshan.sports.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalio.jinshan.sports.R;

/**
 * 类根据布局动态生成，也可以在布局声明，注意，最大数必须显示设置
 */
public class NumberPicker extends LinearLayout {

	int currentNum;
	/**
	 * Stays 0 when built in code, so setMax must be called first.
	 */
	int max;
	OnNumChanged onNumChanged;
	TextView text;

	public NumberPicker(Context context) {
		super(context);
		init(context);

	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		getAttrs(context, attrs);
	}

	public void init(Context context) {
		View v = LayoutInflater.from(context).inflate(
				R.layout.view_numberpicker, null, false);
		text = (TextView) v.findViewById(R.id.text_num);
		text.setText(currentNum + "");
		Button btnPlus = (Button) v.findViewById(R.id.btn_plus);

		btnPlus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With max 5, a click at 5 changes nothing and fires no callback.
				if (currentNum < max) {
					currentNum++;
					text.setText(currentNum + "");
					if (onNumChanged != null) {
						onNumChanged.onNumChanged(currentNum);
					}
				}

			}
		});

		Button btnReduce = (Button) v.findViewById(R.id.btn_reduce);

		btnReduce.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The lower bound is 1, so the initial 0 can only be raised.
				if (currentNum > 1) {
					currentNum--;
					text.setText(currentNum + "");
					if (onNumChanged != null) {
						onNumChanged.onNumChanged(currentNum);
					}
				}

			}
		});

		this.addView(v);
	}

	public void setOnNumChanged(OnNumChanged onNumChanged) {
		this.onNumChanged = onNumChanged;

	}

	public int getNum() {
		return currentNum;
	}

	public interface OnNumChanged {
		public void onNumChanged(int num);
	}

	public void setMax(int max) {
		this.max = max;
	}

	/**
	 * Sets the value and notifies the listener, the same as a button step.
	 */
	public void setNum(int num) {
		currentNum = num;
		text.setText(num + "");
		if (onNumChanged != null) {
			onNumChanged.onNumChanged(num);
		}
	}

	private void getAttrs(Context context, AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.zViewAttr);
		// Reads index 0 of zViewAttr, and max falls back to 0 when the attribute is absent.
		max = array.getInt(0, 0);
		array.recycle();
	}
}
