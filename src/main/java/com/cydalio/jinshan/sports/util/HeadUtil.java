package com.cydalio.jinshan.sports.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cydalio.jinshan.sports.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Photos for the avatar and the comment and repair pictures: the dialog that takes one with the
 * camera or picks one from the gallery, the crop, and the picture saved to a file for upload.
 * Request codes to the calling activity: 0 picked from the gallery, 1 taken with the camera (into
 * upload.jpg on external storage); the caller then crops with startPhotoZoom under code 2.
 */
public class HeadUtil {
	private static final String UPLOAD = "upload.jpg";

	/**
	 * The bottom dialog of layout dialog_head, not yet shown; context must be the Activity that gets
	 * the results. picked, the number of photos already chosen, doesn't change the dialog.
	 */
	public static Dialog showHeadDialog(final Context context, int picked) {
		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.dialog_head);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.findViewById(R.id.bt_dialog_capture).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The camera writes the photo into upload.jpg rather than handing it back in the
				// result.
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file(UPLOAD)));
				((Activity) context).startActivityForResult(intent, 1);
			}
		});
		dialog.findViewById(R.id.bt_dialog_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK);
				// The result's data is the picked image's Uri, ready to pass to startPhotoZoom.
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				((Activity) context).startActivityForResult(intent, 0);
			}
		});
		dialog.findViewById(R.id.bt_dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only Cancel dismisses here; capture and gallery leave the dialog open.
				dialog.dismiss();
			}
		});
		return dialog;
	}

	/** The crop of the picture, square, 300 px, handed back as the bitmap extra "data". */
	public static Intent startPhotoZoom(Uri uri) {
		// Only builds the intent; the caller starts it under request code 2. The aspect of 1:1 and
		// the 300 x 300 output make the crop square. return-data puts the bitmap in the result
		// extras instead of a file.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		return intent;
	}

	/** Saves the bitmap as upload.jpg on external storage. */
	public static void Bitmap2File(Bitmap bm) {
		Bitmap2File(bm, UPLOAD);
	}

	/** Saves the bitmap as a JPEG under the name on external storage. */
	public static void Bitmap2File(Bitmap bm, String fileName) {
		try {
			// Overwrites any file of that name, so each save replaces the previous upload.jpg.
			FileOutputStream out = new FileOutputStream(file(fileName));
			try {
				// Quality 100 is the highest JPEG quality.
				bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			// Failures are only printed. The caller isn't told, and the file may be missing or
			// partial.
			e.printStackTrace();
		}
	}

	/** The bitmap as JPEG bytes. */
	public static byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	private static File file(String name) {
		return new File(Environment.getExternalStorageDirectory(), name);
	}
}
