/*
 * Turns JSON from a server payload into greenDAO entity objects, then reads and writes them
 * through a shared static DaoSession. Parsing happens first, on the calling thread. Each
 * single-object parse helper returns null on a JSONException instead of throwing, and the list
 * helpers drop those nulls. Writes and most reads are then handed as Runnable tasks to
 * daoSession.runInTx, and each read task fills a list the caller created, which is returned once
 * runInTx finishes. The public static session, database and prepared queries are only read here,
 * so they must be set before any method that uses them is called.
 */
package com.fendalor.android.labdoorapp.sync;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.AppUtils;
import android.util.Log;

import com.fendalor.android.ladboorapp.sqlite.daos.Category;
import com.fendalor.android.ladboorapp.sqlite.daos.DaoMaster;
import com.fendalor.android.ladboorapp.sqlite.daos.DaoSession;
import com.fendalor.android.ladboorapp.sqlite.daos.Product;
import com.fendalor.android.ladboorapp.sqlite.daos.ProductDao;
import com.fendalor.android.ladboorapp.sqlite.daos.ProductLikeDislike;
import com.fendalor.android.ladboorapp.sqlite.daos.Review;
import com.fendalor.android.ladboorapp.sqlite.daos.User;
import com.fendalor.android.ladboorapp.sqlite.daos.UserCategoryFollow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DatabaseLoader {
    public static DaoSession daoSession;
    public static DaoMaster daoMaster;
    /**
     * Raw database handle used for dropping and creating tables, here and in UserImportTask.
     */
    public static SQLiteDatabase database;
    /**
     * Prepared queries shared across threads. Users take a forCurrentThread() copy and set
     * positional parameters: userQuery takes an email, categoryQuery and productByIdQuery take an
     * id, and categoryFollowQuery, productLikeQuery and reviewQuery take a user id and then a
     * second id.
     */
    public static de.greenrobot.dao.query.Query<User> userQuery;
    public static de.greenrobot.dao.query.Query<Category> categoryQuery;
    public static de.greenrobot.dao.query.Query<UserCategoryFollow> categoryFollowQuery;
    public static de.greenrobot.dao.query.Query<Category> publishedCategoryQuery;
    public static de.greenrobot.dao.query.Query<Product> productByIdQuery;
    public static de.greenrobot.dao.query.Query<ProductLikeDislike> productLikeQuery;
    public static de.greenrobot.dao.query.Query<Review> reviewQuery;

    /**
     * Builds Reviews in array order. Entries that fail to parse are skipped, so the result can be
     * shorter than the array, and an empty array gives an empty list.
     */
    private static List<Review> parseReviews(JSONArray listReview) {
        ArrayList<Review> result = new ArrayList<>();
        if (listReview.length() > 0) {
            for (int i = 0; i < listReview.length(); i++) {
                Review review = parseReview(AppUtils.getObject(listReview, i));
                if (review != null) {
                    result.add(review);
                }
            }
            return result;
        }
        return result;
    }

    /**
     * Every key read here must be present and convertible. One missing key, such as rating4, makes
     * a getter throw, and the whole review becomes null instead of a partly filled object.
     */
    private static Review parseReview(JSONObject fromWeb) {
        Review review = null;
        try {
            review = new Review(fromWeb.getString("userName"), fromWeb.getString("title"), Boolean.valueOf(fromWeb.getBoolean("isAnonymous")), fromWeb.getString("description"), Long.valueOf(fromWeb.getLong("date")), Long.valueOf(fromWeb.getLong("ratingOverall")), Long.valueOf(fromWeb.getLong("rating1")), Long.valueOf(fromWeb.getLong("rating2")), Long.valueOf(fromWeb.getLong("rating3")), Long.valueOf(fromWeb.getLong("rating4")), fromWeb.getLong("idObject"), fromWeb.getLong("idUser"), fromWeb.getLong("idProduct"));
        } catch (JSONException err) {
            Log.e("SQLiteUtils", "Unable to parse JSONObject into Review.");
            err.printStackTrace();
        }
        return review;
    }

    /**
     * Same pattern as parseReviews: unparsable categories are dropped and array order is kept.
     */
    private static List<Category> parseCategories(JSONArray listCategory) {
        List<Category> result = new ArrayList<>();
        if (listCategory.length() > 0) {
            for (int i = 0; i < listCategory.length(); i++) {
                Category category = parseCategory(AppUtils.getObject(listCategory, i));
                if (category != null) {
                    result.add(category);
                }
            }
            return result;
        }
        return result;
    }

    /**
     * All thirteen values are required. For isPublished, getBoolean accepts a JSON boolean or the
     * string "true" or "false".
     */
    private static Category parseCategory(JSONObject fromWeb) {
        Category category = null;
        try {
            category = new Category(fromWeb.getString("description"), fromWeb.getString("descriptionSlug"), fromWeb.getString("reviewAttribute1"), fromWeb.getString("reviewAttribute2"), fromWeb.getString("reviewAttribute3"), fromWeb.getString("reviewAttribute4"), fromWeb.getString("reviewAttribute1Description"), fromWeb.getString("reviewAttribute2Description"), fromWeb.getString("reviewAttribute3Description"), fromWeb.getString("reviewAttribute4Description"), Long.valueOf(fromWeb.getLong("countVotes")), Boolean.valueOf(fromWeb.getBoolean("isPublished")), fromWeb.getLong("idObject"));
        } catch (JSONException err) {
            Log.e("SQLiteUtils", "Unable to parse JSONObject into Category.");
            err.printStackTrace();
        }
        return category;
    }

    /**
     * Same filtering as the other list parsers: null results are left out.
     */
    private static List<ProductLikeDislike> parseProductLikes(JSONArray fromWeb) {
        ArrayList<ProductLikeDislike> result = new ArrayList<>();
        if (fromWeb.length() > 0) {
            for (int i = 0; i < fromWeb.length(); i++) {
                ProductLikeDislike productLikeDislike = parseProductLike(AppUtils.getObject(fromWeb, i));
                if (productLikeDislike != null) {
                    result.add(productLikeDislike);
                }
            }
            return result;
        }
        return result;
    }

    /**
     * Needs isLike, dateStamp, idObject, idUser and idProduct. If any is missing the result is
     * null, and the failure is logged at info level.
     */
    private static ProductLikeDislike parseProductLike(JSONObject fromWeb) {
        ProductLikeDislike productLikeDislike = null;
        try {
            productLikeDislike = new ProductLikeDislike(Boolean.valueOf(fromWeb.getBoolean("isLike")), Long.valueOf(fromWeb.getLong("dateStamp")), Long.valueOf(fromWeb.getLong("idObject")), fromWeb.getLong("idUser"), fromWeb.getLong("idProduct"));
        } catch (JSONException err) {
            Log.i("SQLiteUtils", "Unable to parse JSONObject into ProductLikeDislike.");
            err.printStackTrace();
        }
        return productLikeDislike;
    }

    /**
     * An empty array skips the loop and returns the new empty list.
     */
    private static List<Product> parseProducts(JSONArray listProduct) {
        List<Product> result = new ArrayList<>();
        if (listProduct.length() > 0) {
            for (int i = 0; i < listProduct.length(); i++) {
                Product product = parseProduct(AppUtils.getObject(listProduct, i));
                if (product != null) {
                    result.add(product);
                }
            }
        }
        return result;
    }

    /**
     * Array-valued fields such as listUrlImageSmall, keyDataKeys and reviewsByUser are stored as
     * their JSON text via toString, so readers must parse them back. lastModified is read through
     * AppUtils.getLong, while every other value uses a throwing JSONObject getter, so any of those
     * keys missing makes the product null.
     */
    private static Product parseProduct(JSONObject fromWeb) {
        Product product = null;
        try {
            product = new Product(AppUtils.getLong(fromWeb, "lastModified"), fromWeb.getString("name"), fromWeb.getString("nameSlug"), fromWeb.getString("urlThumb"), fromWeb.getJSONArray("listUrlImageSmall").toString(), fromWeb.getJSONArray("listUrlImageMedium").toString(), fromWeb.getString("urlBuyItNow"), Double.valueOf(fromWeb.getDouble("gradeLabel")), Double.valueOf(fromWeb.getDouble("gradePurity")), Double.valueOf(fromWeb.getDouble("gradeNutrition")), Double.valueOf(fromWeb.getDouble("gradeSafety")), Double.valueOf(fromWeb.getDouble("gradeEfficacy")), Double.valueOf(fromWeb.getDouble("gradeTotal")), fromWeb.getString("testingSummary"), fromWeb.getJSONArray("keyDataKeys").toString(), fromWeb.getJSONArray("keyDataValues").toString(), Long.valueOf(fromWeb.getLong("topProductRank")), Double.valueOf(fromWeb.getDouble("scoreQuality")), Double.valueOf(fromWeb.getDouble("scoreValue")), Double.valueOf(fromWeb.getDouble("reviewsAvgOverallRating")), Double.valueOf(fromWeb.getDouble("reviewsAvgAttribute1")), Double.valueOf(fromWeb.getDouble("reviewsAvgAttribute2")), Double.valueOf(fromWeb.getDouble("reviewsAvgAttribute3")), Double.valueOf(fromWeb.getDouble("reviewsAvgAttribute4")), Long.valueOf(fromWeb.getLong("rankingQuality")), Long.valueOf(fromWeb.getLong("rankingValue")), Long.valueOf(fromWeb.getLong("rankingTotal")), fromWeb.getJSONArray("reviewsByUser").toString(), fromWeb.getLong("idObject"), fromWeb.getLong("idCategory"));
        } catch (JSONException err) {
            Log.e("SQLiteUtils", "Unable to parse JSONObject into Product.");
            err.printStackTrace();
        }
        return product;
    }

    /**
     * Makes one follow per entry of listCategoryFollowing, pairing it with the user's idObject and
     * a null first argument. For example, idObject 42 with [3, 9] gives (42, 3) and (42, 9). A
     * missing idObject or list gives an empty result. An error partway through keeps the follows
     * already added.
     */
    private static List<UserCategoryFollow> parseFollows(JSONObject fromWeb) {
        ArrayList<UserCategoryFollow> follows = new ArrayList<>();
        try {
            long userID = fromWeb.getLong("idObject");
            JSONArray listFollowing = fromWeb.getJSONArray("listCategoryFollowing");
            for (int i = 0; i < listFollowing.length(); i++) {
                follows.add(new UserCategoryFollow(null, userID, listFollowing.getLong(i)));
            }
        } catch (JSONException err) {
            Log.e("SQLiteUtils", "Unable to parse UserCategoryFollow list from JSONArray.");
            err.printStackTrace();
        }
        return follows;
    }

    /**
     * Any missing field, fbAccessToken included, makes the whole user null, and importUser then
     * skips the import.
     */
    private static User parseUser(JSONObject fromWeb) {
        User user = null;
        try {
            user = new User(fromWeb.getString("firstName"), fromWeb.getString("lastName"), fromWeb.getString("email"), fromWeb.getString("loginType"), fromWeb.getString("fbId"), fromWeb.getString("fbAccessToken"), fromWeb.getString("urlPicture"), Boolean.valueOf(fromWeb.getBoolean("isUser")), Boolean.valueOf(fromWeb.getBoolean("isActive")), Boolean.valueOf(fromWeb.getBoolean("isPremium")), Boolean.valueOf(fromWeb.getBoolean("isAdmin")), Long.valueOf(fromWeb.getLong("dateCreated")), Long.valueOf(fromWeb.getLong("datePremiumStart")), Long.valueOf(fromWeb.getLong("datePremiumEnd")), fromWeb.getLong("idObject"));
        } catch (JSONException err) {
            Log.e("SQLiteUtils", "Unable to parse JSONObject into User.");
            err.printStackTrace();
        }
        return user;
    }

    /**
     * Discards every stored row. The true flags are greenDAO's ifExists and ifNotExists, so this
     * works whether or not the tables already exist.
     */
    public static void resetTables() {
        DaoMaster.dropAllTables(database, true);
        DaoMaster.createAllTables(database, true);
    }

    /**
     * Inserts the row on the calling thread; unlike the other writers here, it is not wrapped in
     * runInTx.
     */
    public static void addCategoryFollow(UserCategoryFollow follow) {
        daoSession.getUserCategoryFollowDao().insert(follow);
    }

    public static void removeCategoryFollow(long idUser, long idCategory) {
        daoSession.runInTx(new CategoryFollowRemoveTask(idUser, idCategory));
    }

    /**
     * All four lists are parsed before the transaction opens, so a parse failure only drops
     * entries and cannot abort the import. DataImportTask receives both the parsed lists and the
     * raw JSON.
     */
    public static void importAll(Context context, JSONObject databaseJson) {
        final List<Product> products = parseProducts(AppUtils.getArray(databaseJson, "listProduct"));
        final List<Category> categories = parseCategories(AppUtils.getArray(databaseJson, "listCategory"));
        final List<Review> reviews = parseReviews(AppUtils.getArray(databaseJson, "listReview"));
        final List<ProductLikeDislike> productLikeDislikes = parseProductLikes(AppUtils.getArray(databaseJson, "listProductLikeDislike"));
        daoSession.runInTx(new DataImportTask(products, categories, reviews, productLikeDislikes, databaseJson, context));
    }

    /**
     * Follows are parsed even when the user fails to parse. Only a non-null user starts
     * UserImportTask, so a bad user object leaves the stored user and follows untouched.
     */
    public static void importUser(Context context, JSONObject userJson, boolean refreshCache) {
        final List<UserCategoryFollow> follows = parseFollows(userJson);
        final User user = parseUser(userJson);
        if (user != null) {
            daoSession.runInTx(new UserImportTask(follows, user, context, refreshCache));
        }
    }

    /**
     * ProductLikeSaveTask replaces any earlier vote by the same user on the same product.
     */
    public static void saveProductLike(ProductLikeDislike productLike) {
        daoSession.runInTx(new ProductLikeSaveTask(productLike));
    }

    /**
     * The boolean is passed on as PublishedCategoriesTask's publishedOnly flag and bound as 1 or
     * 0. The list is filled inside runInTx and returned after it finishes.
     */
    public static List<Category> loadPublishedCategories(boolean asc) {
        List<Category> unfiltered = new ArrayList<>();
        daoSession.runInTx(new PublishedCategoriesTask(asc, unfiltered));
        return unfiltered;
    }

    /**
     * Builds a fresh query on each call, filtered to categoryID and ordered descending by
     * orderProp, then runs it through CategoryProductsTask.
     */
    public static List<Product> loadProductsByCategory(Long categoryID, de.greenrobot.dao.Property orderProp, boolean ascending) {
        List<Product> unfiltered = new ArrayList<>();
        de.greenrobot.dao.query.Query<Product> categoryProductsQuery = daoSession.getProductDao().queryBuilder().where(ProductDao.Properties.IdCategory.eq(categoryID)).orderDesc(orderProp).build();
        daoSession.runInTx(new CategoryProductsTask(unfiltered, categoryProductsQuery));
        return unfiltered;
    }

    /**
     * Covers all products, ordered by orderByPrimary with ties broken by orderBySecondary, both
     * descending.
     */
    public static List<Product> queryProducts(de.greenrobot.dao.Property orderByPrimary, boolean ascendingPrimary, de.greenrobot.dao.Property orderBySecondary, boolean ascendingSecondary) {
        List<Product> unfiltered = new ArrayList<>();
        de.greenrobot.dao.query.Query<Product> productsQuery = daoSession.getProductDao().queryBuilder().orderDesc(orderByPrimary).orderDesc(orderBySecondary).build();
        daoSession.runInTx(new ProductListTask(unfiltered, productsQuery));
        return unfiltered;
    }

    /**
     * Each space-separated word becomes a LIKE '%word%' condition on Name, and all of them must
     * match. For example, " whey  protein " trims to "whey  protein" and splits into "whey", ""
     * and "protein"; the empty word's '%%' matches every name.
     */
    public static List<Product> searchProducts(String searchTerm) {
        List<Product> unfiltered = new ArrayList<>();
        String[] terms = searchTerm.trim().split(" ");
        List conditions = new ArrayList<>();
        for (int i = 0; i < terms.length; i++) {
            conditions.add(ProductDao.Properties.Name.like("%" + terms[i] + "%"));
        }
        // split always returns at least one element, so conditions is never empty and remove(0)
        // always has a first condition to take. COLLATE BINARY orders names by raw byte value,
        // which puts uppercase before lowercase.
        de.greenrobot.dao.query.Query<Product> searchQuery = daoSession.getProductDao().queryBuilder().where((de.greenrobot.dao.query.WhereCondition) conditions.remove(0), (de.greenrobot.dao.query.WhereCondition[]) conditions.toArray(new de.greenrobot.dao.query.WhereCondition[conditions.size()])).orderCustom(ProductDao.Properties.Name, "COLLATE BINARY").build();
        daoSession.runInTx(new ProductSearchTask(unfiltered, searchQuery));
        return unfiltered;
    }

    /**
     * Runs outside any transaction. unique() returns null when no user has this email.
     */
    public static User findUserByEmail(String email) {
        de.greenrobot.dao.query.Query<User> query = userQuery.forCurrentThread();
        query.setParameter(0, email);
        return query.unique();
    }

    /**
     * Like findUserByEmail, this uses its own thread's copy of the shared query and returns null
     * for an unknown id.
     */
    public static Category findCategoryById(Long id) {
        de.greenrobot.dao.query.Query<Category> query = categoryQuery.forCurrentThread();
        query.setParameter(0, id);
        return query.unique();
    }

    /**
     * Returns the reviews matching both userId and productId, in the order reviewQuery defines.
     */
    public static List<Review> loadReviews(long userId, long productId) {
        ArrayList<Review> foundReviews = new ArrayList<>();
        daoSession.runInTx(new ReviewListTask(userId, productId, foundReviews));
        return foundReviews;
    }

    /**
     * ProductByIdTask adds unique()'s result even when it is null. So the list holds one entry,
     * and an unknown id returns null.
     */
    public static Product findProductById(long idProduct) {
        List<Product> foundProducts = new ArrayList<>();
        daoSession.runInTx(new ProductByIdTask(idProduct, foundProducts));
        return foundProducts.get(0);
    }

}
