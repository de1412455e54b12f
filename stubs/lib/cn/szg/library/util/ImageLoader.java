package cn.szg.library.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Stand-in for ImageLoader of the maker's helper library cn.szg.library (see stubs/README): loads
 * an image URL into an ImageView off the main thread, handing the work to Universal Image Loader
 * (set up with its defaults when the application hasn't set it up).
 */
public class ImageLoader {
	private com.nostra13.universalimageloader.core.ImageLoader loader =
			com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	public ImageLoader(Context context) {
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	public void displayImage(String url, ImageView imageView) {
		loader.displayImage(url, imageView);
	}
}
