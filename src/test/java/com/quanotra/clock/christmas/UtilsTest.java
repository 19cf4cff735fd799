/*
 * Checks Utils' random ranges, proportional sizes, network check and error log, under Robolectric,
 * whose shadows supply the connectivity service and the log.
 */
package com.quanotra.clock.christmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void randomRangesStayInsideTheirBounds() {
		// 200 draws per range, so a value at or past a bound would likely show.
		for (int i = 0; i < 200; i++) {
			final int r = Utils.RandomFromTo(5, 8);
			assertTrue(r >= 5 && r < 8);
			// a reversed range gives ten values from the start
			final int reversed = Utils.RandomFromTo(20, 3);
			assertTrue(reversed >= 20 && reversed < 30);
			final float f = Utils.RandomFromToF(0.5f, 1.5f);
			assertTrue(f >= 0.5f && f < 1.5f);
		}
	}

	@Test
	public void proportionalSizesKeepTheirLimitMinimumAndZeroMax() {
		// 41.67 is 100 × 800 / 1920; the same call with 10 first gives 5 instead.
		assertEquals(41.67f, Utils.getProportionalToSmallSide(1080, 800, 1920, 100), 0.01);
		assertEquals(5, Utils.getProportionalToSmallSide(10, 800, 1920, 100), 0);
		// 500 is 250 × 960 / 480; with 0 as first argument 250 comes back unchanged.
		assertEquals(500, Utils.proportionalF(480, 960, 250), 0);
		assertEquals(250, Utils.proportionalF(0, 480, 250), 0);
	}

	@Test
	public void isOnlineFollowsTheActiveNetwork() {
		final Context context = RuntimeEnvironment.getApplication();
		// Robolectric starts with an active network; clearing it through the shadow makes isOnline
		// false.
		assertTrue(Utils.isOnline(context));
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(Utils.isOnline(context));
	}

	@Test
	public void mLogeLogsTheMessageAndTheError() {
		Utils.mLoge(new Exception("boom"), "failed");
		// The tag is mLoge and the message joins the text and the exception's message with a
		// space.
		assertEquals("failed boom", ShadowLog.getLogsForTag("mLoge").get(0).msg);
	}
}
