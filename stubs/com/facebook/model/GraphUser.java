// Stand-in for the Facebook Android SDK 3.x's com.facebook.model.GraphUser (a sign-in service, not to be had).
// The properties use the Graph API names: "id", "first_name", "last_name", "email", "birthday", "gender".
package com.facebook.model;

public interface GraphUser {
	Object getProperty(String propertyName);

	String getId();

	String getFirstName();

	String getLastName();

	String getBirthday();
}
