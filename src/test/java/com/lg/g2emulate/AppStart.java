/*
 * Runs the app's launcher activity under Robolectric, renders its window to a PNG and prints its
 * visible views. start resolves and launches the activity, draws the decor view into a bitmap and
 * hands the view tree to print, which walks it depth first.
 */
package com.lg.g2emulate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here: resolves the manifest's launcher activity
 * through the package manager, starts it, saves its window as target/start.png and prints the
 * ids and texts it shows. Not a test; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class comes from the manifest's launch intent, so this follows whichever activity
		// the manifest marks; the cast is unchecked because Class.forName returns Class<?>.
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		// setup() takes the activity through create, start and resume and makes it visible, so the
		// decor view has been laid out and has a size.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		View root = activity.getWindow().getDecorView();
		// Real pixels depend on the class's native graphics mode; a zero width or height would
		// make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and its target folder must already exist
		// or opening the stream throws.
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + launcher.getName() + "; screen saved as " + png.getAbsolutePath());
		print(root);
	}

	private static void print(View view) {
		// Only visible views with an id are printed, each by resource entry name and class, plus
		// the text for text views.
		if (view.getId() != View.NO_ID && view.getVisibility() == View.VISIBLE) {
			String name = view.getResources().getResourceEntryName(view.getId());
			String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
			System.out.println("  " + name + " (" + view.getClass().getSimpleName() + ")" + text);
		}
		// Children of a hidden group are skipped entirely, even if they are themselves visible.
		if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
