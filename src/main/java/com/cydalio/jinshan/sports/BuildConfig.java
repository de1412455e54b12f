package com.cydalio.jinshan.sports;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
