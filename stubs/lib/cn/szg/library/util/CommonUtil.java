package cn.szg.library.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

/**
 * Stand-in for CommonUtil of the maker's helper library cn.szg.library (see stubs/README): toasts,
 * the network state, dialling and starting screens from the context it is given.
 */
public class CommonUtil {
	protected Context context;

	public CommonUtil(Context context) {
		this.context = context;
	}

	public void shortToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** True when a network is connected. */
	public boolean checkNetWork() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Opens the dialler with the number. */
	public void dial(String number) {
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}

	public void startActivity(Class<?> cls) {
		startActivity(context, cls);
	}

	public void startActivity(Class<?> cls, Intent intent) {
		startActivity(context, cls, intent);
	}

	public void startMyActivity(Class<?> cls) {
		startActivity(context, cls);
	}

	public static void startActivity(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}

	public static void startActivity(Context context, Class<?> cls, Intent intent) {
		intent.setClass(context, cls);
		context.startActivity(intent);
	}
}
