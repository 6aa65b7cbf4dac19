package com.zenlerex.learnshalat;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
