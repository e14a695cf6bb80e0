/*
 * Application object holding one in-memory string, lastBookmark, which starts empty and is reset
 * to empty in onCreate.
 */
package com.dramebex.android.thirteenlinequranapp;

import android.app.Application;

public class ThirteenLineQuranApp extends Application {

	private String lastBookmark = "";

	public String getLastBookmark() {
		return lastBookmark;
	}

	public void setLastBookmark(String lastBookmark) {
		this.lastBookmark = lastBookmark;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		lastBookmark = "";
	}
}
