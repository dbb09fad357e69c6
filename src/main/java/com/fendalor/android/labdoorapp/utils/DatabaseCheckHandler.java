/*
 * Runs on DatabaseCheckThread's looper and does the network work queued there, chosen by message
 * code. Code 0 compares the server database version with the last synced version read from a file.
 * It then either downloads the full database into a temporary file or checks the stored user
 * again, and afterwards imports whatever temporary data is present. Code 1 posts a category follow
 * change, code 2 posts whether all categories are tested for a user, code 3 sends a product like
 * or dislike, and any other code does nothing.
 */
package com.fendalor.android.labdoorapp.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.AppUtils;

import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.intro.IntroActivity;
import com.fendalor.android.labdoorapp.sync.DatabaseLoader;
import com.fendalor.android.ladboorapp.sqlite.daos.ProductLikeDislike;
import com.fendalor.android.ladboorapp.sqlite.daos.User;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class DatabaseCheckHandler extends Handler
{
	private DatabaseCheckThread thread;
	
	DatabaseCheckHandler(final DatabaseCheckThread databaseCheckThread)
	{
		super();
		
		this.thread = databaseCheckThread;
	}

	@SuppressWarnings({ "boxing", "unchecked" })
	@Override
	public final void handleMessage(final Message msg)
	{
		if (msg.what == 0)
		{
			final Application application = this.thread.application;
			
			final byte[] versionBody = AppUtils.download(FendaLorApp.serviceUrl + "/ws/product/dataBaseVersion");
			// The null check keeps a failed download away from the String constructor, which
			// throws on a null array.
			final String jsonVersion = (versionBody != null) ? new String(versionBody) : null;
			final Long version = AppUtils.getLong(AppUtils.parseObject(jsonVersion), "dbVersion");
			
			final String lastChangeVersionJson = AppUtils.readFile(application, "dataBaseVersion.json");
			// The file must hold a bare number; Long.valueOf throws NumberFormatException on any
			// other text.
			final Long lastSyncVersion = (lastChangeVersionJson != null) ? Long.valueOf(lastChangeVersionJson) : null;
			
			// An unknown or newer server version requires downloading the whole database
			if (version == null || lastSyncVersion == null || version > lastSyncVersion)
			{				
				// With server version 12 and stored version 11 this branch downloads the database.
				// With 11 and 11, or a stored 12, the else branch checks the user instead.
				final String email = AppUtils.readFile(application, "userEmail.json");
				
				final List<NameValuePair> parameters = new ArrayList<NameValuePair>(1);
				parameters.add(new BasicNameValuePair("email", email));

				final HttpResponse response = AppUtils.post(FendaLorApp.serviceUrl + "/ws/product/dataBase", parameters);
				
				// The sentinel is the starting value, so a non-200 response is handled the same
				// way as the server rejecting the user.
				String databaseJson = "com.fendalor.android.labdoorapp.InvalidUser";
				
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
				{
					databaseJson = AppUtils.readBody(response);
				}

				// Only a non-null body that differs from the sentinel (ignoring case) is written
				// to the temporary file. Otherwise the tables are reset and showLoginFragment is
				// called.
				if (databaseJson != null && !databaseJson.equalsIgnoreCase("com.fendalor.android.labdoorapp.InvalidUser"))		    
				{
					AppUtils.writeFile(application, databaseJson, "tempDataBaseJson.json");
				}					
				else
				{
			    	DatabaseLoader.resetTables();
			    	IntroActivity.showLoginFragment();
				}
			}
			else
			{
				// The stored email text goes through fetchUser. A null result or the sentinel
				// resets the tables, and any other result is stored as the pending user.
				final String email = AppUtils.fetchUser(AppUtils.readFile(application, "userEmail.json"));
				
			    if (email == null || email.equalsIgnoreCase("com.fendalor.android.labdoorapp.InvalidUser"))		    
			    {
			    	DatabaseLoader.resetTables();
			    	IntroActivity.showLoginFragment();
			    }
			    else
			    {
			    	AppUtils.storePendingUser(application, email);
			    }
			}			

			// This check runs whether or not a download happened, so a temporary database file
			// written earlier is imported as well. While that file exists, importPendingUser is
			// never reached.
			if (AppUtils.fileExists(application, "tempDataBaseJson.json"))
			{
				final JSONObject databaseJson = AppUtils.parseObject(AppUtils.readFile(application, "tempDataBaseJson.json"));
				
				DatabaseLoader.importAll(application, databaseJson);
			}
			else
			{
				if (AppUtils.fileExists(application, "tempUserJson"))
				{
					AppUtils.importPendingUser(application);
				}
			}
		}
		else
		{
			if (msg.what == 1)
			{
				// msg.obj is the list built by followCategory, read by index: email, category id
				// as a Long, follow flag as a Boolean. Any other shape throws ClassCastException.
				final ArrayList<Object> objects = (ArrayList<Object>)msg.obj;
				
				final String email = (String)objects.get(0);
				final long idCategory = ((Long)objects.get(1)).longValue();
				final boolean follow = ((Boolean)objects.get(2)).booleanValue();

				final List<NameValuePair> parameters = new ArrayList<NameValuePair>(3);
				
				parameters.add(new BasicNameValuePair("email", email));
				parameters.add(new BasicNameValuePair("idCategory", String.valueOf(idCategory)));
				parameters.add(new BasicNameValuePair("isFollow", String.valueOf(follow)));
				
				AppUtils.post(FendaLorApp.serviceUrl + "/ws/user/followUnfollowCategory", parameters);
			}
			else
			{
				if (msg.what == 2)
				{
					final User user = (User)msg.obj;
					// arg1 carries the tested flag as 1 or 0, the way markAllCategoriesTested
					// encodes it.
					final boolean tested = msg.arg1 == 1;
					
					final String email = user.getEmail();
				    
				    final List<NameValuePair> parameters = new ArrayList<NameValuePair>(2);
					parameters.add(new BasicNameValuePair("email", email));
					parameters.add(new BasicNameValuePair("isTested", String.valueOf(tested)));
					
					AppUtils.post(FendaLorApp.serviceUrl + "/ws/user/followAllCategory", parameters);	
				}
				else
				{
					if (msg.what == 3)
					{
						// msg.obj must be a ProductLikeDislike with a user set. Its like flag is
						// unboxed, so a null flag throws.
						final ProductLikeDislike productLikeDislike = (ProductLikeDislike)msg.obj;
						
						AppUtils.sendLikeDislike(productLikeDislike.getUser().getEmail(), productLikeDislike.getIdProduct(), productLikeDislike.getIsLike().booleanValue());
					}
				}
			}				
		}
	}
}
