package com.cydalio.jinshan.sports.application;

import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's Application: sets up universal-image-loader and holds the display options of the
 * adapters that load images through it.
 */
public class UIApplication extends Application {

	public static DisplayImageOptions options;

	@Override
	public void onCreate() {
		super.onCreate();
		// This runs before any activity exists, so the adapters' ImageLoader.getInstance() calls
		// find the loader initialised.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// These options stay null until this line runs. Every adapter passes them to
		// universal-image-loader.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).build();
	}
}
