package android.support.v4.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.labdoorapp.sync.DatabaseLoader;
import com.fendalor.android.ladboorapp.sqlite.daos.Category;
import com.fendalor.android.ladboorapp.sqlite.daos.User;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's static helpers: screens, toasts, local files, the web service and JSON.
 */
public final class AppUtils {

	// Switches to the given screen, keeping the one being left on the back stack under the tag.
	public static void changeToFragment(final ActionBarActivity activity, final Fragment fragment, final String tag) {
		// The whole transaction goes on the back stack under the tag, so Back reverses the replace
		// and shows the screen being left again.
		activity.getSupportFragmentManager().beginTransaction()
				.addToBackStack(tag)
				.replace(R.id.fragmentContainer, fragment)
				.commit();
	}

	// Shows the message as a toast.
	public static void showToast(final Activity activity, final String message) {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}

	// Returns the whole text of the asset file, or null if it cannot be read.
	public static String readAsset(final ActionBarActivity activity, final String assetName) {
		try {
			final InputStream in = activity.getAssets().open(assetName);
			try {
				// Decoded as UTF-8 whatever the device's default charset is.
				return new String(readAll(in), "UTF-8");
			} finally {
				// Closed in finally so a failed read still releases the stream; the IOException
				// then falls to the catch below.
				in.close();
			}
		} catch (IOException e) {
			Log.e("AppUtils", "Unable to read the asset " + assetName, e);
			return null;
		}
	}

	// Sets the typeface on every text view under the root.
	public static void applyTypeface(final ViewGroup root, final Typeface typeface) {
		for (int i = 0; i < root.getChildCount(); i++) {
			final View child = root.getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTypeface(typeface);
			} else if (child instanceof ViewGroup) {
				// Nested groups are walked depth first. A TextView subclass, such as a Button,
				// takes the typeface itself.
				applyTypeface((ViewGroup) child, typeface);
			}
		}
	}

	// Fills a rating row: the label (none for the overall row), then five marks, the first
	// round(value) of them in the filled colour and the others in the empty colour.
	public static void setupRatingRow(final LinearLayout row, final String label, final double value,
			final int filledColor, final int emptyColor) {
		// Cleared first, so setting up the same row again replaces its views instead of adding a
		// second label and set of marks.
		row.removeAllViews();
		final Context context = row.getContext();
		if (label != null) {
			final TextView labelView = new TextView(context);
			labelView.setText(label);
			labelView.setPadding(0, 0, 16, 0);
			row.addView(labelView);
		}
		// Math.round gives a long, clamped to 0..5 before the cast: 3.5 gives 4, -1 gives 0, 7.2
		// gives 5.
		final int filled = (int) Math.max(0, Math.min(5, Math.round(value)));
		final SpannableString marks = new SpannableString("\u2605\u2605\u2605\u2605\u2605");
		// A span is only set over a non-empty range: with 0 filled the first is skipped, with 5
		// filled the second.
		if (filled > 0) {
			marks.setSpan(new ForegroundColorSpan(filledColor), 0, filled, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (filled < 5) {
			marks.setSpan(new ForegroundColorSpan(emptyColor), filled, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		final TextView marksView = new TextView(context);
		marksView.setText(marks);
		// Screen readers get the raw value, e.g. "3.5", not the five marks.
		marksView.setContentDescription(String.valueOf(value));
		row.addView(marksView);
	}

	// Returns true if the text looks like an email address.
	public static boolean isValidEmail(final String email) {
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	// Returns true if the password is acceptable: at least 6 characters.
	public static boolean isValidPassword(final String password) {
		return password != null && password.length() >= 6;
	}

	// Returns true if the name is not blank.
	public static boolean isValidName(final String name) {
		return name != null && name.trim().length() > 0;
	}

	// Returns true if the device is connected (kept up to date by FendaLorApp and NetworkStateReceiver).
	public static boolean isConnected(final Activity activity) {
		return FendaLorApp.connected;
	}

	// Forgets the entities cached by the database session, so the next read of the user is fresh.
	public static void clearCache(final Context context) {
		DatabaseLoader.daoSession.clear();
	}

	// Logs the user out: forgets the stored email, and the database version so the next sign-in syncs.
	public static void logout(final Context context) {
		// deleteFile returns false for a missing file without throwing, so logging out when signed
		// out does nothing.
		context.deleteFile("userEmail.json");
		context.deleteFile("dataBaseVersion.json");
	}

	// Returns the signed-in user: the one in the database with the stored email.
	public static User getCurrentUser(final Context context) {
		// When no email is stored, readFile gives null and that null is passed on.
		return DatabaseLoader.findUserByEmail(readFile(context, "userEmail.json"));
	}

	// Writes the content to the private file, replacing it; returns true on success.
	public static boolean writeFile(final Context context, final String content, final String fileName) {
		try {
			// MODE_PRIVATE replaces any earlier content rather than appending to it.
			final OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			try {
				out.write(content.getBytes("UTF-8"));
			} finally {
				out.close();
			}
			// True only after close, since close can also fail and then falls to the catch.
			return true;
		} catch (IOException e) {
			Log.e("AppUtils", "Unable to write the file " + fileName, e);
			return false;
		}
	}

	// Returns the whole text of the private file, or null if it does not exist.
	public static String readFile(final Context context, final String fileName) {
		try {
			final InputStream in = context.openFileInput(fileName);
			try {
				return new String(readAll(in), "UTF-8");
			} finally {
				in.close();
			}
		} catch (FileNotFoundException e) {
			// A missing file is the normal "not set" case, so it is not logged.
			return null;
		} catch (IOException e) {
			Log.e("AppUtils", "Unable to read the file " + fileName, e);
			return null;
		}
	}

	// Returns true if the private file exists.
	public static boolean fileExists(final Context context, final String fileName) {
		return context.getFileStreamPath(fileName).exists();
	}

	// Fetches the user with this email from the service: the user JSON, or the InvalidUser sentinel.
	public static String fetchUser(final String email) {
		if (email != null) {
			final List<NameValuePair> pairs = new ArrayList<NameValuePair>(1);
			pairs.add(new BasicNameValuePair("email", email));
			// post never returns null. With no answer it gives a 503, which fails the check below
			// and ends at the sentinel.
			final HttpResponse response = post(FendaLorApp.serviceUrl + "/ws/user/getUser", pairs);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				final String userJson = readBody(response);
				if (userJson != null) {
					return userJson;
				}
			}
		}
		// storePendingUser compares against this exact string to skip writing.
		return "com.fendalor.android.labdoorapp.InvalidUser";
	}

	// Keeps the fetched user JSON in the private file tempUserJson until it is imported.
	public static void storePendingUser(final Context context, final String userJson) {
		if (userJson != null && !userJson.equals("com.fendalor.android.labdoorapp.InvalidUser")) {
			writeFile(context, userJson, "tempUserJson");
		}
	}

	// Imports the pending user (tempUserJson) if any, then tells the screens that the database was updated.
	public static void importPendingUser(final Context context) {
		if (fileExists(context, "tempUserJson")) {
			final JSONObject userJson = parseObject(readFile(context, "tempUserJson"));
			if (userJson != null) {
				DatabaseLoader.importUser(context, userJson, true);
			}
		}
		// Sent whether or not a user was imported, so the screens refresh either way.
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				new Intent("com.fendalor.android.labdoorapp.BroadcastActionDataBaseUpdated"));
	}

	// POSTs the pairs form-encoded (UTF-8) and returns the response with its body read into memory;
	// when no answer comes, a 503 response whose reason is the error.
	public static HttpResponse post(final String url, final List<NameValuePair> pairs) {
		try {
			// openConnection does not connect yet. Method and headers must be set before
			// getOutputStream below, which sends them.
			final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				final UrlEncodedFormEntity form = new UrlEncodedFormEntity(pairs, "UTF-8");
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				// With UTF-8 the form gives "application/x-www-form-urlencoded; charset=UTF-8", so
				// the declared charset matches the encoding.
				connection.setRequestProperty("Content-Type", form.getContentType().getValue());
				final OutputStream out = connection.getOutputStream();
				try {
					form.writeTo(out);
				} finally {
					out.close();
				}
				final int status = connection.getResponseCode();
				final HttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, connection.getResponseMessage());
				// For 400 and up the body is only on the error stream, and getInputStream would
				// throw. getErrorStream may return null when there is no body, hence the check.
				final InputStream in = (status < HttpURLConnection.HTTP_BAD_REQUEST) ? connection.getInputStream() : connection.getErrorStream();
				if (in != null) {
					try {
						// Copied into memory so the body stays readable after the disconnect in
						// the finally below.
						final ByteArrayEntity body = new ByteArrayEntity(readAll(in));
						body.setContentType(connection.getContentType());
						response.setEntity(body);
					} finally {
						in.close();
					}
				}
				return response;
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			Log.e("AppUtils", "POST " + url + " failed", e);
			// Callers always get a response. The 503 marks that no answer came, and e.toString()
			// names the failure as the reason phrase.
			return new BasicHttpResponse(HttpVersion.HTTP_1_1, HttpStatus.SC_SERVICE_UNAVAILABLE, e.toString());
		}
	}

	// Returns the body of the response as text, or null if it has none.
	public static String readBody(final HttpResponse response) {
		final HttpEntity entity = response.getEntity();
		if (entity == null) {
			return null;
		}
		try {
			// UTF-8 is only the fallback: a charset named in the entity's content type wins.
			return EntityUtils.toString(entity, "UTF-8");
		} catch (IOException e) {
			Log.e("AppUtils", "Unable to read the response", e);
			return null;
		}
	}

	// POSTs the pairs form-encoded and returns the body of the answer, or null when none came.
	public static String postForBody(final String url, final List<NameValuePair> pairs) {
		return readBody(post(url, pairs));
	}

	// Reads the sign-in or sign-up answer: on success imports the user and returns the Ok sentinel,
	// otherwise returns the message to show.
	public static String handleSignInAnswer(final Context context, final String body) {
		final JSONObject answer = parseObject(body);
		// getBoolean gives false for a null answer, so an unparsable body ends at "No answer from
		// the server."
		if (getBoolean(answer, "success").booleanValue()) {
			final JSONObject user = answer.optJSONObject("user");
			if (user != null) {
				DatabaseLoader.importUser(context, user, false);
				// The caller compares against this exact string, as AppTest does.
				return "com.fendalor.android.labdoorapp.Ok";
			}
		}
		final String message = getString(answer, "message");
		return message != null ? message : "No answer from the server.";
	}

	// GETs the url and returns the body, or null on failure (no answer or not 200).
	public static byte[] download(final String url) {
		try {
			final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				// Any final status other than 200 counts as failure, with no body returned.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				final InputStream in = connection.getInputStream();
				try {
					return readAll(in);
				} finally {
					in.close();
				}
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			Log.e("AppUtils", "GET " + url + " failed", e);
			return null;
		}
	}

	// Sends the user's like or dislike of the product to the service.
	public static void sendLikeDislike(final String email, final long idProduct, final boolean isLike) {
		final List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
		pairs.add(new BasicNameValuePair("email", email));
		pairs.add(new BasicNameValuePair("idProduct", String.valueOf(idProduct)));
		pairs.add(new BasicNameValuePair("isLike", String.valueOf(isLike)));
		// The answer is not read; a failure is only logged by post.
		post(FendaLorApp.serviceUrl + "/ws/user/likeDislikeProduct", pairs);
	}

	// Returns the password hashed for the service: hex SHA-256 of its UTF-8 bytes.
	public static String hashPassword(final String password) {
		try {
			// Both catches cannot fire: every Java platform provides SHA-256 and UTF-8. The
			// 32-byte digest gives 64 hex characters.
			final byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8"));
			final StringBuilder hex = new StringBuilder(digest.length * 2);
			for (final byte b : digest) {
				// b & 0xff turns the signed byte into 0..255, so -1 prints as ff. %02x keeps the
				// leading zero, e.g. 10 prints as 0a.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	// Parses the text as a JSON object, or returns null.
	public static JSONObject parseObject(final String json) {
		if (json == null) {
			return null;
		}
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			Log.e("AppUtils", "Not a JSON object", e);
			return null;
		}
	}

	// Returns the value as text, or null if the object or the value is missing.
	public static String getString(final JSONObject object, final String key) {
		// isNull is true for a missing key and for JSON null alike, so neither comes back as the
		// text "null".
		if (object == null || object.isNull(key)) {
			return null;
		}
		return object.optString(key);
	}

	// Returns the value as a Boolean, false if the object or the value is missing.
	public static Boolean getBoolean(final JSONObject object, final String key) {
		return Boolean.valueOf(object != null && object.optBoolean(key, false));
	}

	// Returns the value as a Long, or null if the object or the value is missing or not a number.
	public static Long getLong(final JSONObject object, final String key) {
		if (object == null || object.isNull(key)) {
			return null;
		}
		try {
			// getLong also takes numeric strings and truncates fractions, e.g. 3.9 gives 3. Other
			// values throw and become null.
			return Long.valueOf(object.getLong(key));
		} catch (JSONException e) {
			return null;
		}
	}

	// Returns the array under the key, empty if it is missing.
	public static JSONArray getArray(final JSONObject object, final String key) {
		final JSONArray array = (object != null) ? object.optJSONArray(key) : null;
		// A new empty array lets callers loop without a null check.
		return (array != null) ? array : new JSONArray();
	}

	// Returns element i as a JSON object, an empty one if it is not an object (so its parse fails and it is skipped).
	public static JSONObject getObject(final JSONArray array, final int i) {
		final JSONObject object = array.optJSONObject(i);
		return (object != null) ? object : new JSONObject();
	}

	// Parses the text as a JSON array, or returns null.
	public static JSONArray parseArray(final String json) {
		if (json == null) {
			return null;
		}
		try {
			return new JSONArray(json);
		} catch (JSONException e) {
			Log.e("AppUtils", "Not a JSON array", e);
			return null;
		}
	}

	// Returns the elements of the array as strings, an empty list for null.
	public static List<String> toStringList(final JSONArray array) {
		final List<String> result = new ArrayList<String>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				// A JSON null element becomes the text "null".
				result.add(array.optString(i));
			}
		}
		return result;
	}

	// Returns true if the list holds a category with the same idObject.
	public static boolean containsCategory(final Category category, final List<Category> categories) {
		for (final Category c : categories) {
			if (c.getIdObject() == category.getIdObject()) {
				return true;
			}
		}
		return false;
	}

	// Removes the category with the same idObject from the list.
	public static void removeCategory(final Category category, final List<Category> categories) {
		final Iterator<Category> it = categories.iterator();
		while (it.hasNext()) {
			if (it.next().getIdObject() == category.getIdObject()) {
				it.remove();
				// Only the first match is removed; further entries with the same idObject stay.
				return;
			}
		}
	}

	// Turns the product's reviewsByUser (one array of review ids, newest first, per reviewer)
	// into one long[] per reviewer, in the same order; empty groups are left out.
	public static List<long[]> groupReviewIds(final JSONArray reviewsByUser) {
		final List<long[]> groups = new ArrayList<long[]>();
		if (reviewsByUser != null) {
			for (int i = 0; i < reviewsByUser.length(); i++) {
				final JSONArray ids = reviewsByUser.optJSONArray(i);
				if (ids != null && ids.length() > 0) {
					final long[] group = new long[ids.length()];
					for (int j = 0; j < group.length; j++) {
						// optLong gives 0 for an element that is not a number, so that id stays in
						// the group as 0.
						group[j] = ids.optLong(j);
					}
					groups.add(group);
				}
			}
		}
		return groups;
	}

	// Reads the stream to its end (files, assets and answers).
	private static byte[] readAll(final InputStream in) throws IOException {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		final byte[] buffer = new byte[4096];
		int count;
		// read may fill less than the buffer, so only count bytes are copied; -1 marks the end.
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		return out.toByteArray();
	}
}
