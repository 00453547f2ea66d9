package com.fendaria.follow.wear;

import android.os.Bundle;
import android.support.wearable.a.a;

import com.fendaria.follow.R;

/**
 * Wear activity that shows the main layout once created.
 */
public final class MainActivity extends a {

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before a() runs in the base class.
		setContentView(R.layout.activity_main);
		a();
	}
}
