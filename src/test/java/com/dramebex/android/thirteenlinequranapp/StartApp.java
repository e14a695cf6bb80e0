/*
 * Starts Main with the launcher intent, then starts the activity Main asked for with that same
 * intent. It draws each decor view into a bitmap under native graphics and writes it as a PNG. It
 * asserts nothing: it records what the screens look like.
 */
package com.dramebex.android.thirteenlinequranapp;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

/**
 * Starts the app as the launcher does, then the activity that Main asks for, and saves each screen
 * as a PNG under target/. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Main main = Robolectric.buildActivity(Main.class, launch).setup().get();
		save(main, "main");
		// Takes the first activity that Main started; per StartTest, this is the package check.
		Intent next = shadowOf(main).getNextStartedActivity();
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		save(Robolectric.buildActivity(type, next).setup().get(), "next");
	}

	private static void save(Activity activity, String name) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		View decor = activity.getWindow().getDecorView();
		// Uses the laid-out decor size; a width or height of 0 would make createBitmap throw.
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(screen));
		// The path is relative to the working directory, and the target directory must already
		// exist or the stream fails to open.
		File file = new File("target", name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(activity.getClass().getSimpleName() + ": " + file.getAbsolutePath());
	}
}
