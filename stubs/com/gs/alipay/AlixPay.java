package com.gs.alipay;

import android.app.Activity;

/**
 * Stand-in (stubs/) for the Alipay billing service, which cannot be had here. Nothing is charged:
 * every request answers unpaid (smsFail), unless a test's own call to setPaid has made it answer
 * paid (smsOK).
 */
public class AlixPay {

	private static boolean paid;

	/** For tests only: whether later requests answer paid. */
	public static void setPaid(boolean answer) {
		paid = answer;
	}

	public static void checkFee(Activity activity, SMSListener listener, String goods,
			String description, String price) {
		if (paid)
			listener.smsOK();
		else
			listener.smsFail();
	}
}
