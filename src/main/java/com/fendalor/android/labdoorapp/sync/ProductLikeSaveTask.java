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
            b.a.a.d.c<ProductLikeDislike> query = DatabaseLoader.productLikeQuery.b();
            query.a(0, Long.valueOf(this.like.getIdUser()));
            query.a(1, Long.valueOf(this.like.getIdProduct()));
            List<ProductLikeDislike> existingProductLikeDislike = query.c();
            if (existingProductLikeDislike.isEmpty()) {
                DatabaseLoader.daoSession.getProductLikeDislikeDao().insert(this.like);
                return;
            }
            DatabaseLoader.daoSession.getProductLikeDislikeDao().delete(existingProductLikeDislike.get(0));
            DatabaseLoader.daoSession.getProductLikeDislikeDao().insert(this.like);
        }
    }
