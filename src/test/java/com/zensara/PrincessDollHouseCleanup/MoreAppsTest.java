/*
 * Serves a more-apps feed from a MockWebServer and checks the dialog that AppActivity.showMore()
 * builds from it. The checks cover which apps it lists, the colour it takes, the store links it
 * opens and the ismoreopen flag it sets and clears. Each test enqueues responses in the order
 * showMore requests them. Because the feed comes over a real socket, await() alternates sleeping
 * and draining the main looper until the expected dialog or started activity appears.
 */
package com.zensara.PrincessDollHouseCleanup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.cocos2dx.lib.MoreAppsDialogBox;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The more-apps dialog: showMore() against a feed served on this machine. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
	private static final String LONG_NAME = "Princess Castle Makeover and Dress Up Salon for Little Girls";
	private static final String FRESH_LINK = "https://play.google.com/store/apps/details?id=com.example.fresh";

	private final MockWebServer server = new MockWebServer();
	private AppActivity activity;

	@Before
	public void launch() throws Exception {
		server.start();
		// moreJsonLink is static, so each test sets it again to this run's server address.
		MoreAppsDialogBox.moreJsonLink = server.url("/android_more_apps.json").toString();
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// the storage permission request that the launch starts
		shadowOf(activity).getNextStartedActivity();
	}

	@After
	public void stopServer() throws Exception {
		server.shutdown();
	}

	/**
	 * Polls up to 500 rounds of 10 ms, about five seconds, idling the main looper each round; the
	 * final assert turns a timeout into a test failure.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static Dialog shownDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A ProgressDialog is ignored, so waiting on this waits for the list dialog itself.
		return dialog != null && !(dialog instanceof ProgressDialog) && dialog.isShowing() ? dialog : null;
	}

	private boolean isOpen() {
		return activity.getSharedPreferences("ismoreopen", Context.MODE_PRIVATE).getBoolean("isopen", false);
	}

	/**
	 * Builds one AllApps entry with an empty Icon; name and link are inserted unescaped, so they
	 * must not contain quotes.
	 */
	private static String app(String bundle, String name, String link) {
		return "{\"AppBundleID\":\"" + bundle + "\",\"AppName\":\"" + name + "\",\"Icon\":\"\",\"Link\":\"" + link
				+ "\",\"IsCoppa\":\"yes\",\"Account\":\"Sample Developer\"}";
	}

	@Test
	public void listsTheAppsNotInstalledInTheFeedsColours() throws Exception {
		// Installing com.example.installed should keep it out of the list, leaving only
		// com.example.fresh.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.installed";
		shadowOf(activity.getPackageManager()).installPackage(installed);
		// MoreApps maps this app's package to the bundles on offer; AllApps holds this app's
		// colour entry and each offered app's details.
		server.enqueue(new MockResponse().setBody("{\"MoreApps\":[{\"" + activity.getPackageName()
				+ "\":[{\"bundle_name\":\"com.example.installed\"},{\"bundle_name\":\"com.example.fresh\"}]}],"
				+ "\"AllApps\":[{\"AppBundleID\":\"" + activity.getPackageName() + "\",\"ColorCode\":\"#880E4F\"},"
				+ app("com.example.installed", "Installed", "https://example.com/installed") + ","
				+ app("com.example.fresh", LONG_NAME, FRESH_LINK) + "]}"));

		AppActivity.showMore();
		assertTrue(isOpen());
		await(() -> shownDialog() != null);

		Dialog dialog = shownDialog();
		assertEquals(Color.parseColor("#880E4F"),
				((ColorDrawable) dialog.findViewById(R.id.rllayout).getBackground()).getColor());
		RecyclerView list = dialog.findViewById(R.id.rcmoreapp);
		assertEquals(1, list.getAdapter().getItemCount());
		// Idling lets the RecyclerView lay out its rows, so getChildAt(0) returns the first one.
		shadowOf(Looper.getMainLooper()).idle();
		// The 60-character name is cut to its first 50 characters, with nothing appended.
		assertEquals(LONG_NAME.substring(0, 50), ((TextView) list.getChildAt(0).findViewById(R.id.tvappname)).getText().toString());

		list.getChildAt(0).findViewById(R.id.btndownload).performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse(FRESH_LINK), store.getData());

		// Closing both dismisses the dialog and clears the isopen flag that showMore set.
		dialog.findViewById(R.id.btnclose).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(isOpen());
	}

	@Test
	public void failuresOpenTheDevelopersStorePage() throws Exception {
		// Three failing feeds, in request order: one with no entry for this package, an HTTP 500,
		// and a colour code without its leading #, which Color.parseColor rejects.
		server.enqueue(new MockResponse().setBody("{\"MoreApps\":[{\"com.example.other\":[]}],\"AllApps\":[]}"));
		server.enqueue(new MockResponse().setResponseCode(500));
		server.enqueue(new MockResponse().setBody("{\"MoreApps\":[{\"" + activity.getPackageName()
				+ "\":[{\"bundle_name\":\"com.example.fresh\"}]}],\"AllApps\":[{\"AppBundleID\":\""
				+ activity.getPackageName() + "\",\"ColorCode\":\"880E4F\"}," + app("com.example.fresh", "Fresh", FRESH_LINK) + "]}"));
		// Each round consumes its started activity with getNextStartedActivity, so the next
		// round's wait sees only its own.
		for (int i = 0; i < 3; i++) {
			AppActivity.showMore();
			await(() -> shadowOf(activity).peekNextStartedActivity() != null);
			assertEquals(Uri.parse(MoreAppsDialogBox.moreAppsLink), shadowOf(activity).getNextStartedActivity().getData());
			assertFalse(isOpen());
		}
	}
}
