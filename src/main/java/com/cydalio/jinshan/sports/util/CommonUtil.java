package com.cydalio.jinshan.sports.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.szg.library.util.DensityUtil;

import com.cydalio.jinshan.sports.R;

/**
 * The app's helpers on top of the library's CommonUtil (toasts, network, starting screens): the
 * progress dialog, the message dialogs and the screen width.
 */
public class CommonUtil extends cn.szg.library.util.CommonUtil {

	public CommonUtil(Context context) {
		super(context);
	}

	/** A progress dialog with the message; the caller shows it. */
	public ProgressDialog showProgressDialog(String msg) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		return dialog;
	}

	/** A message dialog with one button, bt_dialog_middle; the caller sets its listener and shows it. */
	public Dialog showDialog(String title, String msg, String middleText) {
		Dialog dialog = createDialog(title, msg);
		setText(dialog, R.id.bt_dialog_middle, middleText);
		return dialog;
	}

	/**
	 * A message dialog with two buttons, bt_dialog_left and bt_dialog_right; the caller sets their
	 * listeners and shows it.
	 */
	public Dialog showDialog(String title, String msg, String leftText, String rightText) {
		Dialog dialog = createDialog(title, msg);
		setText(dialog, R.id.bt_dialog_left, leftText);
		setText(dialog, R.id.bt_dialog_right, rightText);
		return dialog;
	}

	/** The dialog of layout mdialog, 90% of the screen wide, with its buttons and input hidden. */
	private Dialog createDialog(String title, String msg) {
		Dialog dialog = new Dialog(context, R.style.dialog);
		// All four controls start hidden, so each variant shows only the ones it passes to
		// setText.
		dialog.setContentView(R.layout.mdialog);
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		// The width is 90% of the screen width: on a 1080 px screen, 972 px.
		p.width = (int) (DensityUtil.getScreenWidth(context) * 0.9);
		dialog.getWindow().setAttributes(p);
		setText(dialog, R.id.tv_dialog_title, title);
		setText(dialog, R.id.tv_dialog_info, msg);
		dialog.findViewById(R.id.bt_dialog_left).setVisibility(View.GONE);
		dialog.findViewById(R.id.bt_dialog_right).setVisibility(View.GONE);
		dialog.findViewById(R.id.bt_dialog_middle).setVisibility(View.GONE);
		dialog.findViewById(R.id.et_dialog_input).setVisibility(View.GONE);
		return dialog;
	}

	/** Sets the text of the dialog's view and shows it. */
	private void setText(Dialog dialog, int id, String text) {
		// The id must be a TextView in mdialog. Making it visible is what brings a hidden button
		// back.
		TextView tv = (TextView) dialog.findViewById(id);
		tv.setText(text);
		tv.setVisibility(View.VISIBLE);
	}

	/**
	 * Static form for callers without an instance; it reads the width from the activity.
	 */
	public static int getScreenWidth(Activity activity) {
		return DensityUtil.getScreenWidth(activity);
	}
}
