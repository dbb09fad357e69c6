/*
 * Stand-in for the app's web service (the maker's server behind FendaLorApp.serviceUrl, not to be had):
 * a JDK com.sun.net.httpserver program on 127.0.0.1 answering every /ws/... endpoint the app calls
 * from the data file stubs/ws-data.json, keeping what it is sent in memory, and serving a plain coloured PNG
 * for the image URLs of the data ("{base}" in the file becomes http://127.0.0.1:PORT).
 *
 * Start:  java -cp <classes>:<android-all jar> com.fendalor.ws.WebService PORT stubs/ws-data.json [MIN_APP_VERSION]
 * In a test:  WebService ws = WebService.start(0, "stubs/ws-data.json"); ... ws.port() ... ws.stop();
 * then run the app with -Dfendalor.serviceUrl=http://127.0.0.1:<port>.
 */
package com.fendalor.ws;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebService {

	// The colours of the product images, picked by product id so that neighbouring products differ.
	private static final int[] IMAGE_COLOURS = { 0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D, 0xBA68C8, 0x4DB6AC };

	private final HttpServer server;
	// version, minAppVersion, listCategory, listProduct, listReview, listProductLikeDislike
	private final JSONObject data;
	// users by lower-case email, and their password hashes
	private final Map<String, JSONObject> users = new HashMap<>();
	private final Map<String, String> passwords = new HashMap<>();
	private long minVersion;
	private long nextId;

	private WebService(int port, String dataFile) throws IOException, JSONException {
		data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
		minVersion = data.getLong("minAppVersion");
		for (String list : new String[] { "listCategory", "listProduct", "listReview", "listProductLikeDislike" }) {
			JSONArray items = data.getJSONArray(list);
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				nextId = Math.max(nextId, Math.max(item.getLong("idObject"), item.optLong("idUser")) + 1);
			}
		}
		JSONArray products = data.getJSONArray("listProduct");
		for (int i = 0; i < products.length(); i++) {
			updateReviews(products.getJSONObject(i));
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	// Starts the service on the port (0 = any free port), seeded from the data file.
	public static WebService start(int port, String dataFile) throws IOException {
		try {
			return new WebService(port, dataFile);
		} catch (JSONException e) {
			throw new IOException("Bad data file " + dataFile, e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	// App versions (techVersion) below this one are asked to update.
	public synchronized void setMinVersion(long version) {
		minVersion = version;
	}

	// Arguments: port, data file, optional minimum app version.
	public static void main(String[] args) throws IOException {
		WebService service = start(Integer.parseInt(args[0]), args[1]);
		if (args.length > 2) {
			service.setMinVersion(Long.parseLong(args[2]));
		}
		System.out.println("FendaLor web service stand-in listening on http://127.0.0.1:" + service.port());
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/img/")) {
				send(ex, HttpURLConnection.HTTP_OK, "image/png", imagePng(path));
				return;
			}
			int status = HttpURLConnection.HTTP_OK;
			String text;
			synchronized (this) {
				JSONObject body = answer(path, params(ex));
				if (body == null) {
					// unknown email: the database answers 401, getUser 404; unknown paths 404
					boolean account = path.equals("/ws/product/dataBase") || path.equals("/ws/user/getUser");
					status = path.equals("/ws/product/dataBase") ? HttpURLConnection.HTTP_UNAUTHORIZED : HttpURLConnection.HTTP_NOT_FOUND;
					body = result(false, account ? "Unknown user." : "Unknown service.");
				}
				text = body.toString();
			}
			send(ex, status, "application/json; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	// The answer for a path, or null for an unknown path or (dataBase, getUser) an unknown email.
	private JSONObject answer(String path, Map<String, String> p) throws JSONException {
		JSONObject user = users.get(key(p.get("email")));
		switch (path) {
		case "/ws/product/checkMobileVersion":
			boolean open = number(p.get("techVersion")) >= minVersion;
			return new JSONObject().put("isOpen", open)
					.put("message", open ? "" : "This version of the app is no longer supported. Please update the app to continue.");
		case "/ws/product/dataBaseVersion":
			return new JSONObject().put("dbVersion", data.getLong("version"));
		case "/ws/product/dataBase":
			if (user == null) {
				return null;
			}
			String base = "http://127.0.0.1:" + port();
			return new JSONObject().put("version", data.getLong("version"))
					.put("listProduct", new JSONArray(data.getJSONArray("listProduct").toString().replace("{base}", base)))
					.put("listCategory", data.getJSONArray("listCategory"))
					.put("listReview", data.getJSONArray("listReview"))
					.put("listProductLikeDislike", data.getJSONArray("listProductLikeDislike"));
		case "/ws/user/getUser":
			return user;
		case "/ws/user/signInFendaLor":
			if (user == null) {
				return result(false, "No account uses this email address. Please sign up first.");
			}
			if (!passwords.containsKey(key(p.get("email")))) {
				return result(false, "This account signs in with Facebook.");
			}
			if (!passwords.get(key(p.get("email"))).equals(p.get("password"))) {
				return result(false, "The password is incorrect.");
			}
			return result(true, "Welcome back, " + user.getString("firstName") + ".").put("user", user);
		case "/ws/user/signUp":
			if (text(p.get("email")).isEmpty() || text(p.get("password")).isEmpty()) {
				return result(false, "Please enter an email address and a password.");
			}
			if (user != null) {
				return result(false, "An account already exists for this email address.");
			}
			user = newUser(p, "email", "", "");
			passwords.put(key(p.get("email")), p.get("password"));
			return result(true, "Welcome, " + user.getString("firstName") + ".").put("user", user);
		case "/ws/user/signInFbFendaLor":
			if (text(p.get("email")).isEmpty()) {
				return result(false, "Facebook did not share an email address.");
			}
			if (user == null) {
				user = newUser(p, "facebook", text(p.get("idFacebook")), text(p.get("accessToken")));
			} else {
				user.put("fbId", text(p.get("idFacebook"))).put("fbAccessToken", text(p.get("accessToken")));
				changed();
			}
			return result(true, "Welcome, " + user.getString("firstName") + ".").put("user", user);
		}
		if (!path.matches("/ws/user/(writeProductReview|followUnfollowCategory|followAllCategory|likeDislikeProduct)")) {
			return null;
		}
		if (user == null) {
			return result(false, "Unknown user. Please sign in again.");
		}
		switch (path) {
		case "/ws/user/writeProductReview":
			return writeReview(user, p);
		case "/ws/user/followUnfollowCategory":
			JSONObject category = find("listCategory", number(p.get("idCategory")));
			if (category == null) {
				return result(false, "Unknown category.");
			}
			follow(user, category, "true".equalsIgnoreCase(p.get("isFollow")));
			return result(true, "");
		case "/ws/user/followAllCategory":
			boolean tested = "true".equalsIgnoreCase(p.get("isTested"));
			JSONArray categories = data.getJSONArray("listCategory");
			for (int i = 0; i < categories.length(); i++) {
				if (categories.getJSONObject(i).getBoolean("isPublished") == tested) {
					follow(user, categories.getJSONObject(i), true);
				}
			}
			return result(true, "");
		case "/ws/user/likeDislikeProduct":
			long idProduct = number(p.get("idProduct"));
			if (find("listProduct", idProduct) == null) {
				return result(false, "Unknown product.");
			}
			// one vote per user and product: the new one replaces the old
			JSONArray likes = data.getJSONArray("listProductLikeDislike");
			for (int i = likes.length() - 1; i >= 0; i--) {
				if (likes.getJSONObject(i).getLong("idUser") == user.getLong("idObject") && likes.getJSONObject(i).getLong("idProduct") == idProduct) {
					likes.remove(i);
				}
			}
			likes.put(new JSONObject().put("isLike", "true".equalsIgnoreCase(p.get("isLike"))).put("dateStamp", System.currentTimeMillis())
					.put("idObject", nextId++).put("idUser", user.getLong("idObject")).put("idProduct", idProduct));
			changed();
			return result(true, "");
		}
		return null;
	}

	private JSONObject writeReview(JSONObject user, Map<String, String> p) throws JSONException {
		JSONObject product = find("listProduct", number(p.get("idProduct")));
		if (product == null) {
			return result(false, "This product is not available.");
		}
		long overall = number(p.get("ratingOverall"));
		if (overall < 1 || overall > 5) {
			return result(false, "Please give the product an overall rating from 1 to 5.");
		}
		JSONObject review = new JSONObject().put("userName", (user.getString("firstName") + " " + user.getString("lastName")).trim())
				.put("title", text(p.get("title"))).put("isAnonymous", "true".equalsIgnoreCase(p.get("isAnonymous")))
				.put("description", text(p.get("comment"))).put("date", System.currentTimeMillis()).put("ratingOverall", overall);
		for (int i = 1; i <= 4; i++) {
			// 0 = attribute not rated
			long rating = number(p.get("rating" + i));
			if (rating < 0 || rating > 5) {
				return result(false, "Ratings go from 1 to 5.");
			}
			review.put("rating" + i, rating);
		}
		review.put("idObject", nextId++).put("idUser", user.getLong("idObject")).put("idProduct", product.getLong("idObject"));
		data.getJSONArray("listReview").put(review);
		updateReviews(product);
		changed();
		return result(true, "Thank you, your review has been posted.");
	}

	// Recomputes the product's review averages (unrated attributes left out) and reviewsByUser:
	// one array per reviewer, newest reviewer first, each with that reviewer's review ids newest first.
	private void updateReviews(JSONObject product) throws JSONException {
		List<JSONObject> reviews = new ArrayList<>();
		JSONArray all = data.getJSONArray("listReview");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getLong("idProduct") == product.getLong("idObject")) {
				reviews.add(all.getJSONObject(i));
			}
		}
		reviews.sort((a, b) -> Long.compare(b.optLong("date"), a.optLong("date")) != 0
				? Long.compare(b.optLong("date"), a.optLong("date")) : Long.compare(b.optLong("idObject"), a.optLong("idObject")));
		String[] fields = { "ratingOverall", "rating1", "rating2", "rating3", "rating4" };
		String[] averages = { "reviewsAvgOverallRating", "reviewsAvgAttribute1", "reviewsAvgAttribute2", "reviewsAvgAttribute3", "reviewsAvgAttribute4" };
		for (int f = 0; f < fields.length; f++) {
			long sum = 0;
			int count = 0;
			for (JSONObject review : reviews) {
				if (review.getLong(fields[f]) > 0) {
					sum += review.getLong(fields[f]);
					count++;
				}
			}
			product.put(averages[f], count == 0 ? 0.0 : Math.round(100.0 * sum / count) / 100.0);
		}
		Map<Long, JSONArray> byUser = new LinkedHashMap<>();
		for (JSONObject review : reviews) {
			byUser.computeIfAbsent(review.getLong("idUser"), id -> new JSONArray()).put(review.getLong("idObject"));
		}
		product.put("reviewsByUser", new JSONArray(byUser.values()));
	}

	// Follows or unfollows a category; the category's vote count follows the change.
	private void follow(JSONObject user, JSONObject category, boolean follow) throws JSONException {
		JSONArray following = user.getJSONArray("listCategoryFollowing");
		long id = category.getLong("idObject");
		for (int i = 0; i < following.length(); i++) {
			if (following.getLong(i) == id) {
				if (!follow) {
					following.remove(i);
					category.put("countVotes", Math.max(0, category.getLong("countVotes") - 1));
					changed();
				}
				return;
			}
		}
		if (follow) {
			following.put(id);
			category.put("countVotes", category.getLong("countVotes") + 1);
			changed();
		}
	}

	// The fields DatabaseLoader.parseUser reads, plus listCategoryFollowing.
	private JSONObject newUser(Map<String, String> p, String loginType, String fbId, String fbAccessToken) throws JSONException {
		JSONObject user = new JSONObject().put("firstName", text(p.get("firstName"))).put("lastName", text(p.get("lastName")))
				.put("email", text(p.get("email"))).put("loginType", loginType).put("fbId", fbId).put("fbAccessToken", fbAccessToken)
				.put("urlPicture", "").put("isUser", true).put("isActive", true).put("isPremium", false).put("isAdmin", false)
				.put("dateCreated", System.currentTimeMillis()).put("datePremiumStart", 0L).put("datePremiumEnd", 0L)
				.put("idObject", nextId++).put("listCategoryFollowing", new JSONArray());
		users.put(key(p.get("email")), user);
		changed();
		return user;
	}

	private JSONObject find(String list, long id) throws JSONException {
		JSONArray items = data.getJSONArray(list);
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getLong("idObject") == id) {
				return items.getJSONObject(i);
			}
		}
		return null;
	}

	// Every stored change raises the database version.
	private void changed() throws JSONException {
		data.put("version", data.getLong("version") + 1);
	}

	private static JSONObject result(boolean success, String message) throws JSONException {
		return new JSONObject().put("success", success).put("message", message);
	}

	private static String text(String value) {
		return value == null ? "" : value.trim();
	}

	private static String key(String email) {
		return text(email).toLowerCase(Locale.ROOT);
	}

	private static long number(String value) {
		try {
			return Long.parseLong(text(value));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// Query string and form body (application/x-www-form-urlencoded, UTF-8) together.
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> params = new HashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
			int eq = part.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
	}

	// A PNG of one solid colour for the image path /img/ID/NAME: the product's colour, 100 pixels a side for
	// a thumbnail, 200 for a small (gallery) image and 400 for a medium (big) one.
	private static byte[] imagePng(String path) throws IOException {
		String[] parts = path.split("/");
		int colour = IMAGE_COLOURS[Math.floorMod(parts[2].hashCode(), IMAGE_COLOURS.length)];
		String name = parts[parts.length - 1];
		int side = name.startsWith("thumb") ? 100 : name.startsWith("small") ? 200 : 400;
		BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < side; y++) {
			for (int x = 0; x < side; x++) {
				image.setRGB(x, y, colour);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
