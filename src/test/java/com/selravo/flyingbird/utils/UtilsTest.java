/*
 * Checks with Robolectric what the utilities visibly do: which addresses the store helpers open
 * with and without a store app, that launchUrl skips blank input, where the package name comes
 * from, when the ad counter comes due and how a missing network is seen.
 */
package com.selravo.flyingbird.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	/**
	 * Robolectric gives each test a fresh application, so started activities and preferences do
	 * not carry over between tests.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** Follows every store link and returns the addresses opened, in order. */
	private List<String> followStoreLinks() {
		// Each helper is expected to start exactly one activity, five for the package and five
		// searches, giving ten addresses.
		UtilInfos.launchMarketLink(app, "a.b");
		UtilInfos.launchSamsungLink(app, "a.b");
		UtilInfos.launchSlideme(app, "a.b");
		UtilInfos.launchAmazon(app, "a.b");
		UtilInfos.launchNokiaX(app, "a.b");
		UtilInfos.searchMarketLink(app);
		UtilInfos.searchSamsungLink(app);
		UtilInfos.searchSlideme(app);
		UtilInfos.searchAmazon(app);
		UtilInfos.searchNokiaLink(app);
		// getNextStartedActivity returns the latest start first, so inserting each at index 0 puts
		// the list back in call order.
		List<String> opened = new ArrayList<String>();
		// The newest comes first.
		for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null;)
			opened.add(0, i.getDataString());
		return opened;
	}

	@Test
	public void storeLinksOpenTheStoreApps() {
		// By default Robolectric lets startActivity succeed without a matching activity, so each
		// helper opens its store's own scheme.
		assertEquals(Arrays.asList("market://details?id=a.b", "samsungapps://ProductDetail/a.b",
				"sam://details?bundleId=YOUR_BUNDLE_ID", "amzn://apps/android?p=a.b", "market://details?id=a.b",
				"market://search?q=Jane+Doe&c=apps", "samsungapps://SellerDetail/YOUR_SELLER_ID",
				"sam://search?q=pub:janedoe", "amzn://apps/android?s=Jane Doe", "market://search?q=Jane+Doe"),
				followStoreLinks());
	}

	@Test
	public void storeLinksFallBackToTheWebWhenNoStoreAppStarts() {
		// Only a browser is installed.
		shadowOf(app).checkActivities(true);
		// With checkActivities on, a start that no activity resolves throws
		// ActivityNotFoundException; this filter makes only http views resolve, so each expected
		// address is the web one.
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		ComponentName browser = new ComponentName("a.browser", "a.browser.Browser");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);

		assertEquals(Arrays.asList("http://play.google.com/store/apps/details?id=a.b",
				"http://www.samsungapps.com/appquery/appDetail.as?appId=a.b",
				"http://slideme.org/application/world-cup-2014", "http://www.amazon.com/gp/mas/dl/android?p=a.b",
				"http://store.ovi.mobi/content/", "http://play.google.com/store/search?q=Jane+Doe&c=apps",
				"http://www.samsungapps.com/appquery/sellerProductList.as?SellerID=YOUR_SELLER_ID",
				"http://slideme.org/user/janedoe", "http://www.amazon.com/gp/mas/dl/android?s=Jane Doe",
				"http://store.ovi.mobi/content/"), followStoreLinks());
	}

	@Test
	public void launchUrlOpensAUrlAndIgnoresABlankOne() {
		// A blank string and null must start nothing, and this is checked before a real address is
		// opened.
		UtilInfos.launchUrl(app, " ");
		UtilInfos.launchUrl(app, null);
		assertNull(shadowOf(app).getNextStartedActivity());
		UtilInfos.launchUrl(app, "https://example.org/");
		assertEquals("https://example.org/", shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void packageNameIsTheRunningOneOrTheFixedOneWithoutContext() {
		// A wrapper reporting another package shows that the name is read from the context; null
		// falls back to Utils.PACKAGE_NAME.
		Context other = new ContextWrapper(app) {
			@Override
			public String getPackageName() {
				return "a.b";
			}
		};
		assertEquals("a.b", Utils.getPackageName(other));
		assertEquals(Utils.PACKAGE_NAME, Utils.getPackageName(null));
	}

	@Test
	public void adIsDueAtTheFrequencyUntilReset() {
		// Traced with FREQUENCY 3: two increments leave 2, which is not due; the third makes 3,
		// which init(false) reloads as due; init(true) stores 0, so the next load is not due.
		UtilAds.init(app, false);
		for (int i = 1; i < UtilAds.FREQUENCY; i++)
			UtilAds.incCounter(app);
		assertFalse(UtilAds.mustBeDisplayed(app));
		UtilAds.incCounter(app);
		// The count is kept across starts.
		UtilAds.init(app, false);
		assertTrue(UtilAds.mustBeDisplayed(app));
		// So is a reset.
		UtilAds.init(app, true);
		UtilAds.init(app, false);
		assertFalse(UtilAds.mustBeDisplayed(app));
	}

	@Test
	public void notConnectedWithoutANetwork() {
		// Robolectric starts with a connected network; with none active, isConnected sees null and
		// returns false.
		assertTrue(UtilAds.isConnected(app));
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(UtilAds.isConnected(app));
	}
}
