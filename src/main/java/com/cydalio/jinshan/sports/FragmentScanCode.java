/*
 * Runs a camera preview on a SurfaceView and decodes frames one request at a time until a code is
 * found. requestFrame asks for a single frame, onPreviewFrame decodes it on a new thread, and
 * mHandler then either asks for another frame or passes the text to onScanned. The camera is
 * opened only when the surface exists, the fragment is resumed and it is the visible page, and it
 * is closed on pause or when the surface goes away. After a scan, type 2 posts a sign-in on a
 * worker thread whose result returns through MSG_SIGNED. Other types open the repair centre and
 * handle its answer in onActivityResult.
 */
package com.cydalio.jinshan.sports;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import cn.szg.library.action.ResultStringBean;

import com.cydalio.jinshan.sports.bean.ScanCode;
import com.cydalio.jinshan.sports.daoimpl.CommonDaoImpl;
import com.cydalio.jinshan.sports.daoimpl.VenueDaoImpl;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.List;

/**
 * 二维码扫描：相机预览帧（NV21）交给 zxing 解码，二维码内容为 {"CodeType":"1","ID":"场馆ID"}。
 * 扫描类型 1 报修：打开报修中心，提交成功后转到报修记录；类型 2 巡查签到：提交签到，可再记录问题。
 */
public class FragmentScanCode extends BaseFragment implements SurfaceHolder.Callback,
		Camera.PreviewCallback {

	/**
	 * These are mHandler's message codes, all handled on the thread that created the fragment: a
	 * next frame is wanted; a frame decoded to text, carried in obj; the sign-in request finished.
	 */
	private static final int MSG_NEXT_FRAME = 0;
	private static final int MSG_DECODED = 1;
	private static final int MSG_SIGNED = 2;

	/**
	 * This is 0 until it is set. Only 2 takes the sign-in path, so any other value opens the
	 * repair centre.
	 */
	private int scanType;
	private SurfaceHolder holder;
	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed. continuePreview needs it because
	 * setPreviewDisplay needs a live surface.
	 */
	private boolean hasSurface;
	private Camera camera;
	private Camera.Size previewSize;

	private int stadiumId;
	/**
	 * Written by signThread just before it sends MSG_SIGNED, and read by the handler for that
	 * message. It is null when the request gave no result.
	 */
	private ResultStringBean sBean;
	private Dialog dialog;

	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_NEXT_FRAME:
				requestFrame();
				break;
			case MSG_DECODED:
				// A frame decoded after the camera was closed is dropped.
				if (camera != null) {
					onScanned((String) msg.obj);
				}
				break;
			case MSG_SIGNED:
				mActivity.hideProg();
				if (sBean == null) {
					mActivity.handler.sendEmptyMessage(BaseActivity.LOAD_ERR);
					// On an error, the toast stays readable and scanning resumes only after 2
					// seconds, so the same code is not read again at once.
					mHandler.sendEmptyMessageDelayed(MSG_NEXT_FRAME, 2000);
				} else if (sBean.getCode() != 200) {
					mActivity.cUtil.shortToast(sBean.getMessage());
					mHandler.sendEmptyMessageDelayed(MSG_NEXT_FRAME, 2000);
				} else {
					showProblemDialog();
				}
				break;
			}
			return false;
		}
	});

	/**
	 * 1 repair, 2 inspector sign-in; set before the fragment is attached.
	 */
	public void setScanType(int scanType) {
		this.scanType = scanType;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_scancode, container, false);
		holder = ((SurfaceView) view.findViewById(R.id.preview_view)).getHolder();
		holder.addCallback(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A pager page that is not shown keeps its camera closed until its tab is chosen.
		if (getUserVisibleHint()) {
			continuePreview();
		}
	}

	/**
	 * Also called by the host activities when another tab is chosen; safe to call repeatedly.
	 */
	@Override
	public void onPause() {
		super.onPause();
		closeCamera();
	}

	/**
	 * 打开相机，开始预览和解码；相机已在预览，或界面未就绪时不做任何事
	 */
	public void continuePreview() {
		// These guards make repeated calls harmless. onResume and surfaceCreated both call this
		// method, and whichever comes second, with all conditions met, opens the camera.
		if (camera != null || !hasSurface || !isResumed()) {
			return;
		}
		try {
			camera = Camera.open();
			Camera.Parameters parameters = camera.getParameters();
			List<String> focusModes = parameters.getSupportedFocusModes();
			if (focusModes != null
					&& focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				camera.setParameters(parameters);
			}
			// The size is read back after setParameters, so onPreviewFrame uses the size the
			// camera actually delivers.
			previewSize = camera.getParameters().getPreviewSize();
			// This rotates only the on-screen preview for portrait; the frames given to
			// onPreviewFrame keep the camera's own orientation.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			requestFrame();
		} catch (Exception e) {
			// No camera, or it is in use by another app.
			e.printStackTrace();
			closeCamera();
		}
	}

	private void closeCamera() {
		if (camera != null) {
			// The callback is cleared before release, so no frame is delivered for a released
			// camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			// null marks the camera as closed; requestFrame and the MSG_DECODED case both test for
			// it.
			camera = null;
		}
	}

	private void requestFrame() {
		if (camera != null) {
			// A one-shot callback fires once and is then removed, so each frame that fails to
			// decode needs a new request.
			camera.setOneShotPreviewCallback(this);
		}
	}

	/**
	 * Decodes one preview frame on a worker thread; a frame without a code asks for the next one.
	 */
	@Override
	public void onPreviewFrame(final byte[] data, Camera camera) {
		// The size is copied before the worker starts, from the previewSize set in
		// continuePreview.
		final int width = previewSize.width;
		final int height = previewSize.height;
		new Thread() {
			public void run() {
				String text = null;
				try {
					// The source covers the whole frame, unreversed, and reads its first
					// width*height bytes, which are the brightness plane of an NV21 frame.
					PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width,
							height, 0, 0, width, height, false);
					text = new MultiFormatReader().decode(
							new BinaryBitmap(new HybridBinarizer(source))).getText();
				} catch (Exception e) {
				}
				if (text == null) {
					mHandler.sendEmptyMessage(MSG_NEXT_FRAME);
				} else {
					mHandler.obtainMessage(MSG_DECODED, text).sendToTarget();
				}
			}
		}.start();
	}

	private void onScanned(String text) {
		int codeType;
		try {
			// The text is turned into a ScanCode by the dao. A missing field or a non-numeric
			// value throws and lands in the catch. Example: {"CodeType":"1","ID":"12"} gives
			// codeType 1 and stadiumId 12.
			ScanCode code = new CommonDaoImpl(mActivity).getScanCode(text).getValue();
			codeType = Integer.parseInt(code.getCodeType());
			stadiumId = Integer.parseInt(code.getID());
		} catch (Exception e) {
			mActivity.cUtil.shortToast("无效的二维码");
			mHandler.sendEmptyMessageDelayed(MSG_NEXT_FRAME, 2000);
			return;
		}
		// No frame is requested while the sign-in runs, so scanning pauses until MSG_SIGNED.
		if (scanType == 2) {
			mActivity.showProg();
			new signThread().start();
		} else {
			// No frame is requested on this path either. Opening the repair centre pauses this
			// fragment, which closes the camera, and onResume starts scanning again on return.
			Intent intent = new Intent(mActivity, ActivityRepairCenter.class);
			intent.putExtra("type", codeType);
			intent.putExtra("id", stadiumId);
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * ActivityRepairCenter answers RESULT_OK once a report is submitted: the repair screen shows
	 * its history tab, the personal centre's scanner closes.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Inside ActivityRepair the host switches to its history tab; any other host, such as
			// the personal-centre scanner, is finished.
			if (mActivity instanceof ActivityRepair) {
				((ActivityRepair) mActivity).goHistory();
			} else {
				mActivity.finish();
			}
		}
	}

	/**
	 * 签到成功后可记录场馆问题；对话框关闭后继续扫描
	 */
	private void showProblemDialog() {
		dialog = mActivity.cUtil.showDialog("提示", sBean.getMessage() + "\n是否记录场馆问题？",
				"记录问题", "继续扫描");
		dialog.findViewById(R.id.bt_dialog_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(mActivity, ActivityProblem.class);
				intent.putExtra("id", stadiumId);
				startActivity(intent);
			}
		});
		dialog.findViewById(R.id.bt_dialog_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Dismissing by either button or by back asks for the next frame; requestFrame does
		// nothing if the camera has been closed meanwhile.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				requestFrame();
			}
		});
		dialog.show();
	}

	private class signThread extends Thread {
		public void run() {
			// The request runs off the main thread. It sends the user's stored latitude and
			// longitude, and hands its result back only through sBean and MSG_SIGNED.
			sBean = new VenueDaoImpl(mActivity).submitSignRecord(BaseActivity.userid, stadiumId,
					BaseActivity.uInfo.getLocalW(), BaseActivity.uInfo.getLocalJ());
			mHandler.sendEmptyMessage(MSG_SIGNED);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		// This is the same visibility test as onResume, so a hidden pager page does not open the
		// camera when its surface appears.
		if (getUserVisibleHint()) {
			continuePreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
		// The preview cannot outlive its surface, so the camera is released here; surfaceCreated
		// reopens it later.
		closeCamera();
	}
}
