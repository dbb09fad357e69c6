package com.fendalor.android.labdoorapp.sync;

import android.content.Context;
import android.support.v4.content.AppUtils;

import com.fendalor.android.ladboorapp.sqlite.daos.CategoryDao;
import com.fendalor.android.ladboorapp.sqlite.daos.ProductDao;
import com.fendalor.android.ladboorapp.sqlite.daos.ProductLikeDislikeDao;
import com.fendalor.android.ladboorapp.sqlite.daos.ReviewDao;

import java.util.List;

import org.json.JSONObject;

/**
 * Rebuilds cached tables from an import that was parsed before the transaction opened. The table
 * swaps, inserts and file updates all run inside one runInTx.
 */
final class DataImportTask implements Runnable {
    private final List products;
    private final List categories;
    private final List reviews;
    private final List productLikes;
    private final JSONObject json;
    private final Context context;

    DataImportTask(List products, List categories, List reviews, List productLikes, JSONObject json, Context context) {
        this.products = products;
        this.categories = categories;
        this.reviews = reviews;
        this.productLikes = productLikes;
        this.json = json;
        this.context = context;
    }

    @Override
    public final void run() {
        ProductDao productDao = DatabaseLoader.daoSession.getProductDao();
        // An empty list leaves that table and its rows as they were instead of wiping it. Each of
        // the four tables below follows the same rule.
        if (!this.products.isEmpty()) {
            ProductDao.dropTable(DatabaseLoader.database, true);
            ProductDao.createTable(DatabaseLoader.database, true);
            productDao.insertInTx(this.products);
        }
        CategoryDao categoryDao = DatabaseLoader.daoSession.getCategoryDao();
        if (!this.categories.isEmpty()) {
            CategoryDao.dropTable(DatabaseLoader.database, true);
            CategoryDao.createTable(DatabaseLoader.database, true);
            categoryDao.insertInTx(this.categories);
        }
        ReviewDao reviewDao = DatabaseLoader.daoSession.getReviewDao();
        if (!this.reviews.isEmpty()) {
            ReviewDao.dropTable(DatabaseLoader.database, true);
            ReviewDao.createTable(DatabaseLoader.database, true);
            reviewDao.insertInTx(this.reviews);
        }
        ProductLikeDislikeDao productLikeDislikeDao = DatabaseLoader.daoSession.getProductLikeDislikeDao();
        if (!this.productLikes.isEmpty()) {
            ProductLikeDislikeDao.dropTable(DatabaseLoader.database, true);
            ProductLikeDislikeDao.createTable(DatabaseLoader.database, true);
            productLikeDislikeDao.insertInTx(this.productLikes);
        }
        // The version file is written only when the JSON carries a version. The temp JSON file is
        // deleted either way.
        Long version = AppUtils.getLong(this.json, "version");
        Context context = this.context;
        if (version != null) {
            AppUtils.writeFile(context, version.toString(), "dataBaseVersion.json");
        }
        context.deleteFile("tempDataBaseJson.json");
        // This runs after the tables are rebuilt. It re-reads the email that UserImportTask stored
        // and imports that user again.
        AppUtils.storePendingUser(context, AppUtils.fetchUser(AppUtils.readFile(context, "userEmail.json")));
        AppUtils.importPendingUser(context);
    }
}
