/*
 * Stores a user's like or dislike for a product so that at most one vote per user and product
 * comes from this path. It looks up existing votes with the shared productLikeQuery (user id, then
 * product id) and runs inside DatabaseLoader.saveProductLike's transaction.
 */
package com.fendalor.android.labdoorapp.sync;

import com.fendalor.android.ladboorapp.sqlite.daos.ProductLikeDislike;

import java.util.List;

    final class ProductLikeSaveTask implements Runnable {
        private final ProductLikeDislike like;

        ProductLikeSaveTask(ProductLikeDislike productLikeDislike) {
            this.like = productLikeDislike;
        }

        @Override
        public final void run() {
            de.greenrobot.dao.query.Query<ProductLikeDislike> query = DatabaseLoader.productLikeQuery.forCurrentThread();
            query.setParameter(0, Long.valueOf(this.like.getIdUser()));
            query.setParameter(1, Long.valueOf(this.like.getIdProduct()));
            List<ProductLikeDislike> existingProductLikeDislike = query.list();
            // With no earlier vote it inserts and returns. Otherwise it deletes the first match
            // and inserts the new one, so a like followed by a dislike ends as a single dislike
            // row.
            if (existingProductLikeDislike.isEmpty()) {
                DatabaseLoader.daoSession.getProductLikeDislikeDao().insert(this.like);
                return;
            }
            DatabaseLoader.daoSession.getProductLikeDislikeDao().delete(existingProductLikeDislike.get(0));
            DatabaseLoader.daoSession.getProductLikeDislikeDao().insert(this.like);
        }
    }
