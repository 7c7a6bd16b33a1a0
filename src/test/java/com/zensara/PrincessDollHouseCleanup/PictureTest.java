/*
 * Writes a small red PNG into the activity's files folder under a given name, then calls
 * AppActivity's static share and save entry points. It checks the copies they leave in external
 * storage, the share intent, the MediaStore insert and the toast. Native graphics mode makes
 * Bitmap compress and decode real, so a copy's first pixel can be compared with red.
 */
package com.zensara.PrincessDollHouseCleanup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The game's picture, written by the native side into the files folder, is shared and saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTest {

	private static AppActivity launchWithPicture(String name) throws IOException {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// 4x4 is enough, since assertRedPicture reads only pixel (0, 0).
		Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), name))) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return activity;
	}

	private static void assertRedPicture(File file) {
		assertEquals(Color.RED, BitmapFactory.decodeFile(file.getPath()).getPixel(0, 0));
	}

	@Test
	public void shareCopiesThePictureAndSendsIt() throws IOException {
		AppActivity activity = launchWithPicture("IslamicDua.png");
		AppActivity.Open_Share_Sheet();

		// The share copies IslamicDua.png into an IslamicDua folder in external storage and sends
		// that copy's file Uri.
		File copy = new File(Environment.getExternalStorageDirectory(), "IslamicDua/IslamicDua.png");
		assertRedPicture(copy);
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/png", share.getType());
		assertEquals(Uri.fromFile(copy), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void saveWritesATimestampedCopyAndToasts() throws IOException {
		AppActivity activity = launchWithPicture("HouseBuilding.png");
		AppActivity.SaveImageAndroidJNI(true);

		File[] saved = new File(Environment.getExternalStorageDirectory(), "HouseBuilding").listFiles();
		assertEquals(1, saved.length);
		// The name is HouseBuilding, eight digits, an underscore, six digits, then .png.
		assertTrue(saved[0].getName().matches("HouseBuilding\\d{8}_\\d{6}\\.png"));
		assertRedPicture(saved[0]);
		// The save also inserts a row into MediaStore's external images table.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
		assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutAPictureNothingIsSavedAndTheUserIsTold() {
		// No PNG is written, so both calls find no picture; the share must not fail, and the save
		// toasts Image Not Saved.
		Robolectric.buildActivity(AppActivity.class).setup();
		AppActivity.Open_Share_Sheet();
		AppActivity.SaveImageAndroidJNI(false);
		assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
	}
}
