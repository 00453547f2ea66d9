package com.fendaria.follow.wear;

import android.os.Bundle;
import android.support.wearable.activity.WearableActivity;

import com.fendaria.follow.R;

/**
 * Wear activity that shows the main layout once created.
 */
public final class MainActivity extends WearableActivity {

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ambient mode is enabled in the base class.
		setContentView(R.layout.activity_main);
		setAmbientEnabled();
	}
}
