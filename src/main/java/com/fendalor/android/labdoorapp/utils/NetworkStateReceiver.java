/*
 * Updates the app-wide connected flag from connectivity broadcasts.
 */
package com.fendalor.android.labdoorapp.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fendalor.android.labdoorapp.FendaLorApp;

public class NetworkStateReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent.getExtras() != null)
		{
			// The network info comes from the broadcast through the compat helper. Only a
			// CONNECTED state sets the flag; any other state leaves it unchanged.
			NetworkInfo ni = android.support.v4.net.ConnectivityManagerCompat.getNetworkInfoFromBroadcast((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE), intent);
			
			if ((ni != null) && (ni.getState() == NetworkInfo.State.CONNECTED))
			{
				FendaLorApp.setConnected(true);
			}
		}
			
		// This check runs after the first block, so a broadcast that reports no connectivity
		// leaves the flag false.
		if (intent.getExtras() != null && intent.getExtras().getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE))
		{
			FendaLorApp.setConnected(false);
		}
	}
}
