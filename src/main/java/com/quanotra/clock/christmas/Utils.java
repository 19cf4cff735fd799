/*
 * Static helpers for random numbers, proportional sizing, error logging and a network check. The
 * random helpers share one lazily created Random.
 */
package com.quanotra.clock.christmas;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.Random;

public class Utils
{
	public static Random rand = null;

	// Rand integer
	public static int RandomFromTo(int start, int end)
	{
		if(Utils.rand == null) Utils.rand = new Random();

		// The end is exclusive, and a reversed pair falls back to ten values: (0, 300) gives 0 to
		// 299, and (5, 2) gives 5 to 14. Equal bounds make nextInt(0) throw
		// IllegalArgumentException.
		int range = end < start ? start + 10 : end;
		range = range - start;
		return start + Utils.rand.nextInt(range);
	}

	public static float RandomFromToF(float mstart, float mend)
	{
		if(Utils.rand == null) Utils.rand = new Random();

		// Works in thousandths, so results have three decimals: (0.5, 1.5) gives 0.5 to 1.499. A
		// span under one thousandth makes nextInt throw.
		float start = mstart * 1000;
		float end = mend * 1000;

		if(end < start) end = start + 10;
		int range = (int) (end - start);
		return (start + Utils.rand.nextInt(range)) / 1000;
	}

	
	/**
	 * Computes a value proportional to the smallest side.
	 * 
	 * @param small
	 *            size of small side
	 * @param limit
	 *            limit for small side
	 * @param large
	 *            size of large side
	 * @param f
	 *            factor
	 */
	public static float getProportionalToSmallSide(float small, float limit,
			float large, float f)
	{
		if(small > limit) small = limit;

		// Example: small 1080, limit 800, large 1920 and f 100 give 100 * 800 / 1920 = 41.67, and
		// results below 5 are raised to 5.
		float ret = Utils.proportionalF(large, small, f);
		if(ret < 5) ret = 5.f; // minimum condition

		return ret;
	}

	public static float proportionalF(float max, float x, float hundred)
	{
		// A zero max returns the factor itself rather than dividing by zero.
		if(max != 0) return hundred * x / max;
		else return hundred;
	}

	public static boolean getRandomBoolean()
	{
		if(Utils.rand == null) Utils.rand = new Random();
		return Utils.rand.nextInt(2) == 1;
	}
	


	public static void mLoge(Exception e, String message)
	{
		String res = " ";
		if(e != null) res += e.getMessage();

		// With a null exception the log line is the message plus one trailing space.
		Log.e("mLoge", message + res);
	}

	public static boolean isOnline(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A connection still being set up counts as online, and when there is no active network
		// the result is false.
		if(netInfo != null && netInfo.isConnectedOrConnecting()) { return true; }
		return false;
	}
}
