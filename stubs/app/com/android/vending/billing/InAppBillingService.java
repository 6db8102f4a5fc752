// Stands in for Google Play's in-app billing service (com.android.vending.billing), which the
// Upgrade screen asks to buy the ad-free upgrade. No store can be reached here, so every purchase
// request is answered "billing unavailable": nothing is ever paid.
package com.android.vending.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InAppBillingService {

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	/** Receives the service's answer to a purchase request, on the main thread. */
	public interface OnPurchaseFinishedListener {
		void onPurchaseFinished(int responseCode, String sku);
	}

	/** The answer every purchase request gets. */
	private static int purchaseAnswer = BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;

	public InAppBillingService(Activity activity) {
	}

	/** Asks to buy sku; the answer comes later on the main thread, as the store's would. */
	public void purchase(final String sku, final OnPurchaseFinishedListener listener) {
		final int answer = purchaseAnswer;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onPurchaseFinished(answer, sku);
			}
		});
	}
}
