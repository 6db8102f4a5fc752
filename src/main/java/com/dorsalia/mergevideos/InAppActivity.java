/*
 * Shows the upgrade screen and runs the remove-ads purchase through InAppBillingService. A paid
 * answer writes the purchase flag to Settings, which the progress screen checks before placing its
 * ad, then closes this screen.
 */
package com.dorsalia.mergevideos;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.vending.billing.InAppBillingService;

/**
 * The Upgrade screen: offers the one-time purchase that removes all ads. The purchase flag is set
 * only when the billing service answers that the upgrade was paid.
 */
public class InAppActivity extends Activity {

	static final String SKU_REMOVE_ADS = "remove_ads";

	Settings settings;
	Button btnBuy, btnCancel;
	InAppBillingService billingService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_in_app);
		settings = Settings.getSettings(this);
		billingService = new InAppBillingService(this);

		btnBuy = (Button) findViewById(R.id.btnBuy);
		btnCancel = (Button) findViewById(R.id.btnCancelUpgrade);

		btnBuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				billingService.purchase(SKU_REMOVE_ADS, new InAppBillingService.OnPurchaseFinishedListener() {
					@Override
					public void onPurchaseFinished(int responseCode, String sku) {
						// Both the response code and the returned SKU must match. Any other
						// answer, including an OK for a different SKU, leaves the flag unset and
						// keeps the screen open so the user can try again.
						if (responseCode == InAppBillingService.BILLING_RESPONSE_RESULT_OK && SKU_REMOVE_ADS.equals(sku)) {
							// The flag is committed before finish, so the next screen created
							// reads it.
							settings.setPurchaseFlag(true);
							Toast.makeText(InAppActivity.this, "Thank you! Ads are removed.", Toast.LENGTH_LONG).show();
							finish();
						} else {
							Toast.makeText(InAppActivity.this, "The purchase did not go through. Please try again later.", Toast.LENGTH_LONG).show();
						}
					}
				});
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
