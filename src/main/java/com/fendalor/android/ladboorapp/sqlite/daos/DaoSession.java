package com.fendalor.android.ladboorapp.sqlite.daos;

import android.database.sqlite.SQLiteDatabase;

import b.a.a.c_2;

import java.util.Map;

public final class DaoSession extends c_2 {
    private final b.a.a.c.a_2 userDaoConfig;
    private final b.a.a.c.a_2 categoryDaoConfig;
    private final b.a.a.c.a_2 productDaoConfig;
    private final b.a.a.c.a_2 reviewDaoConfig;
    private final b.a.a.c.a_2 productLikeDislikeDaoConfig;
    private final b.a.a.c.a_2 userCategoryFollowDaoConfig;

    private final UserDao userDao;
    private final CategoryDao categoryDao;
    private final ProductDao productDao;
    private final ReviewDao reviewDao;
    private final ProductLikeDislikeDao productLikeDislikeDao;
    private final UserCategoryFollowDao userCategoryFollowDao;

    public DaoSession(SQLiteDatabase db, b.a.a.b.d type, Map<Class<? extends b.a.a.a_2<?, ?>>, b.a.a.c.a_2>
            daoConfigMap) {
        super(db);

        userDaoConfig = daoConfigMap.get(UserDao.class).a();
        userDaoConfig.a(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).a();
        categoryDaoConfig.a(type);

        productDaoConfig = daoConfigMap.get(ProductDao.class).a();
        productDaoConfig.a(type);

        reviewDaoConfig = daoConfigMap.get(ReviewDao.class).a();
        reviewDaoConfig.a(type);

        productLikeDislikeDaoConfig = daoConfigMap.get(ProductLikeDislikeDao.class).a();
        productLikeDislikeDaoConfig.a(type);

        userCategoryFollowDaoConfig = daoConfigMap.get(UserCategoryFollowDao.class).a();
        userCategoryFollowDaoConfig.a(type);

        userDao = new UserDao(userDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        productDao = new ProductDao(productDaoConfig, this);
        reviewDao = new ReviewDao(reviewDaoConfig, this);
        productLikeDislikeDao = new ProductLikeDislikeDao(productLikeDislikeDaoConfig, this);
        userCategoryFollowDao = new UserCategoryFollowDao(userCategoryFollowDaoConfig, this);

        registerDao(User.class, userDao);
        registerDao(Category.class, categoryDao);
        registerDao(Product.class, productDao);
        registerDao(Review.class, reviewDao);
        registerDao(ProductLikeDislike.class, productLikeDislikeDao);
        registerDao(UserCategoryFollow.class, userCategoryFollowDao);
    }
    
    public void clear() {
        userDaoConfig.b().a();
        categoryDaoConfig.b().a();
        productDaoConfig.b().a();
        reviewDaoConfig.b().a();
        productLikeDislikeDaoConfig.b().a();
        userCategoryFollowDaoConfig.b().a();
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public ProductDao getProductDao() {
        return productDao;
    }

    public ReviewDao getReviewDao() {
        return reviewDao;
    }

    public ProductLikeDislikeDao getProductLikeDislikeDao() {
        return productLikeDislikeDao;
    }

    public UserCategoryFollowDao getUserCategoryFollowDao() {
        return userCategoryFollowDao;
    }

}
