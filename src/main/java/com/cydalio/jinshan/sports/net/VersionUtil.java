/*
 * Checks for and installs app updates. CheckVersion fetches the latest version on a worker thread
 * and caches it in versionInfo, then posts one of the UPDATE_* codes to the caller's Handler. The
 * caller then opens showUpdataDialog, which reads that cached versionInfo, so a successful check
 * must come first. Choosing to update runs downLoadApk, which saves the APK to external storage,
 * checks that its package name and signatures match the installed app, and hands it to the system
 * installer. Each failure posts UPDATE_FAIL with a message string in obj, and the context must be
 * an Activity because several methods cast it.
 */
package com.cydalio.jinshan.sports.net;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.szg.library.action.ResultBean;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.bean.VersionInfo;
import com.cydalio.jinshan.sports.daoimpl.CommonDaoImpl;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

/**
 * Each public method is driven by the caller's Handler, which receives the UPDATE_* codes as
 * Message.what.
 */
public class VersionUtil {
	private Context context;
	public static final int UPDATE_FAIL = 1000; // 失败
	public static final int UPDATE_YES = 1001;// 可选更新
	public static final int UPDATE_NO = 1002; // 无需更新 ---版本没有更新
	public static final int UPDATE_MUST = 1003;// 强制更新
	ProgressDialog pd;// 进度条
	/**
	 * Written by the check thread and read later by the dialog and download code; they are null
	 * until a check has returned data.
	 */
	private ResultBean<VersionInfo> bean;
	private VersionInfo versionInfo;

	public VersionUtil(Context context) {
		this.context = context;
	}

	/*
	 * 检查版本
	 */
	public void CheckVersion(final Handler handler) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// 网络请求获取版本号
				CommonDaoImpl dao = new CommonDaoImpl(context);
				bean = dao.getNewVersionInfo();

				// When bean is null or its code is not 200, no message is posted at all.
				if ((bean != null) && (bean.getCode() == 200)) {
					versionInfo = bean.getValue();
					if (versionInfo == null) {
						handler.sendEmptyMessage(UPDATE_FAIL);
					} else {
						try {
							// 与当前版本号比较
							if ((versionInfo != null)
									&& (versionInfo.getVersionNo()
											.equals(getVersionName((Activity) context)))) {
								handler.sendEmptyMessage(UPDATE_NO);
							} else {
								// The server marks a forced update with 1; any other value gives
								// an optional update.
								if (versionInfo.getForcedUpdate() == 1) {// 强制更新
									handler.sendEmptyMessage(UPDATE_MUST);
								} else {
									handler.sendEmptyMessage(UPDATE_YES);
								}
							}
						} catch (Exception e) {
							handler.sendEmptyMessage(UPDATE_FAIL);
						}
					}
				}
			}
		});
		thread.start();

	}

	/** 更新提示框 */
	public void showUpdataDialog(final Handler handler, int forcedUpdate) {
		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.mdialog);
		// 获取dialog的window属性，避免不能铺满屏幕
		Window dialogWindow = dialog.getWindow();
		WindowManager m = ((Activity) context).getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		// The dialog is sized to 90% of the display width, so a 1080-pixel-wide screen gives 972.
		p.width = (int) (d.getWidth() * 0.9); // 宽度
		dialogWindow.setAttributes(p);

		((TextView) dialog.findViewById(R.id.tv_dialog_title))
				.setVisibility(View.VISIBLE);
		((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText("版本升级");
		// 更新日志
		((TextView) dialog.findViewById(R.id.tv_dialog_info)).setText(versionInfo
				.getDescription());

		((Button) dialog.findViewById(R.id.bt_dialog_left)).setText("立即");
		((Button) dialog.findViewById(R.id.bt_dialog_right)).setText("退出");
		((Button) dialog.findViewById(R.id.bt_dialog_left))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						downLoadApk(handler);
						dialog.dismiss();
					}

				});
		// This compares against the handler code UPDATE_MUST (1003), not the server's raw flag, so
		// callers pass the what value they received.
		if (forcedUpdate == UPDATE_MUST) {// 强制更新
			((Button) dialog.findViewById(R.id.bt_dialog_right))
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							dialog.dismiss();
							// Quitting the process means a forced update cannot be skipped by
							// staying in the app.
							System.exit(0);
						}

					});
		} else {

			((Button) dialog.findViewById(R.id.bt_dialog_right)).setText("稍后");
			((Button) dialog.findViewById(R.id.bt_dialog_right))
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							dialog.dismiss();

						}

					});

		}

		dialog.show();

	}

	/* 显示下载进度框 */
	protected void downLoadApk(final Handler handler) {
		// 下载
		if (!StringUtil.IsEmpty(versionInfo.getDownLoadUrl())) {

			pd = new ProgressDialog(context);
			pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// Not cancelable, so it stays on screen until the worker thread dismisses it.
			pd.setCancelable(false);
			pd.setMessage("正在下载更新");
			pd.show();
			new Thread() {
				@Override
				public void run() {
					try {
						File file = getFileFromServer(
								versionInfo.getDownLoadUrl(), pd);
						sleep(3000);
						// A null file means external storage was not mounted. A file that fails
						// the check is deleted. Both cases throw so they share the failure path
						// below.
						if (file == null || !hasSameSignature(file)) {
							if (file != null) {
								file.delete();
							}
							throw new Exception("apk signature mismatch");
						}
						installApk(file);
						pd.dismiss(); // 结束掉进度条对话框
					} catch (Exception e) {
						pd.dismiss();
						Message msg = new Message();
						msg.what = UPDATE_FAIL;
						msg.obj = "更新失败，请检查网络连接";
						// The text in obj lets the handler show the user why the update failed.
						handler.sendMessage(msg);
						e.printStackTrace();
					}
				}
			}.start();
		} else {
			Message msg = new Message();
			msg.what = UPDATE_FAIL;
			msg.obj = "更新失败，文件地址有误";
			handler.sendMessage(msg);
		}

	}

	public static File getFileFromServer(String path, ProgressDialog pd)
			throws Exception {
		// 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// HttpUtils.serverUrl turns the stored path into a full URL before connecting.
			URL url = new URL(HttpUtils.serverUrl(path));
			URLConnection conn = url.openConnection();
			conn.setConnectTimeout(5000);
			pd.setMax(100);
			InputStream is = conn.getInputStream();
			// The fixed name means every download overwrites the previous one in the storage root.
			File file = new File(Environment.getExternalStorageDirectory(),
					"updata.apk");
			FileOutputStream fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			byte[] buffer = new byte[1024];
			int len;
			int total = 0;
			try {
				while ((len = bis.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
					total += len;
					// 获取当前下载量
					pd.setProgress((total * 100 / conn.getContentLength()));

				}
			} finally {
				// The streams close even when a read fails; the exception still reaches the
				// caller.
				fos.close();
				bis.close();
				is.close();
			}
			return file;
		} else {
			return null;
		}

	}

	/* 校验APK包名与签名是否与当前应用一致 */
	private boolean hasSameSignature(File file) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		// An unreadable archive, one without signatures, or one with another package name is
		// rejected before any signature comparison.
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			Signature[] current = installed.signatures;
			// Arrays.equals compares the two arrays element by element in order, so the count and
			// order of signers must match as well.
			return current != null && Arrays.equals(current, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/* 安装APK */
	protected void installApk(File file) {
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/* 获取软件版本名称 */
	public static String getVersionName(Activity act) throws Exception {
		// packagemanager可以获取AndroidManifest的所有信息
		PackageManager packageManager = act.getPackageManager();

		PackageInfo packageInfo = packageManager.getPackageInfo(
				act.getPackageName(), 0);
		// This is the manifest versionName, the value CheckVersion compares with the server's
		// versionNo.
		return packageInfo.versionName;
	}

}
