package com.fendalor.android.labdoorapp.intro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Moves on to the main screen once the database-updated local broadcast arrives. IntroActivity
 * registers it in onResume.
 */
final class DataUpdateReceiver extends BroadcastReceiver {

	/**
	 * The activity is not kept, because openMain uses IntroActivity's static reference.
	 */
	DataUpdateReceiver(final IntroActivity activity) {
	}

	//Opens the main activity once the database has been updated.
	@Override
	public final void onReceive(final Context context, final Intent intent) {
		
		if ("com.fendalor.android.labdoorapp.BroadcastActionDataBaseUpdated".equals(intent.getAction()))
			IntroActivity.openMain();
	}
}
