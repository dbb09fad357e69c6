/*
 * Holds one DAO per entity for a single unit of work. The constructor clones each registered
 * DaoConfig from the master's map, gives the clone an identity scope of the requested type, builds
 * the DAO on it with this session, and registers the DAO under its entity class. Attached entities
 * reach related DAOs through the getters, and clear() empties all six identity caches at once.
 */
package com.fendalor.android.ladboorapp.sqlite.daos;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoSession;

import java.util.Map;

public final class DaoSession extends AbstractDaoSession {
    /**
     * initIdentityScope is called on these clones rather than on the master's map entries, so each
     * session sets up its own scope.
     */
    private final de.greenrobot.dao.internal.DaoConfig userDaoConfig;
    private final de.greenrobot.dao.internal.DaoConfig categoryDaoConfig;
    private final de.greenrobot.dao.internal.DaoConfig productDaoConfig;
    private final de.greenrobot.dao.internal.DaoConfig reviewDaoConfig;
    private final de.greenrobot.dao.internal.DaoConfig productLikeDislikeDaoConfig;
    private final de.greenrobot.dao.internal.DaoConfig userCategoryFollowDaoConfig;

    private final UserDao userDao;
    private final CategoryDao categoryDao;
    private final ProductDao productDao;
    private final ReviewDao reviewDao;
    private final ProductLikeDislikeDao productLikeDislikeDao;
    private final UserCategoryFollowDao userCategoryFollowDao;

    public DaoSession(SQLiteDatabase db, de.greenrobot.dao.identityscope.IdentityScopeType type, Map<Class<? extends de.greenrobot.dao.AbstractDao<?, ?>>, de.greenrobot.dao.internal.DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class the master never registered, and clone() would then
        // throw NullPointerException; DaoMaster's constructor registers all six used here.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        productDaoConfig = daoConfigMap.get(ProductDao.class).clone();
        productDaoConfig.initIdentityScope(type);

        reviewDaoConfig = daoConfigMap.get(ReviewDao.class).clone();
        reviewDaoConfig.initIdentityScope(type);

        productLikeDislikeDaoConfig = daoConfigMap.get(ProductLikeDislikeDao.class).clone();
        productLikeDislikeDaoConfig.initIdentityScope(type);

        userCategoryFollowDaoConfig = daoConfigMap.get(UserCategoryFollowDao.class).clone();
        userCategoryFollowDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope; each also receives this
        // session, which entities later get through __setDaoSession to resolve their relations.
        userDao = new UserDao(userDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        productDao = new ProductDao(productDaoConfig, this);
        reviewDao = new ReviewDao(reviewDaoConfig, this);
        productLikeDislikeDao = new ProductLikeDislikeDao(productLikeDislikeDaoConfig, this);
        userCategoryFollowDao = new UserCategoryFollowDao(userCategoryFollowDaoConfig, this);

        // Keyed by entity class, so the base session's generic calls that take an entity can find
        // the matching DAO.
        registerDao(User.class, userDao);
        registerDao(Category.class, categoryDao);
        registerDao(Product.class, productDao);
        registerDao(Review.class, reviewDao);
        registerDao(ProductLikeDislike.class, productLikeDislikeDao);
        registerDao(UserCategoryFollow.class, userCategoryFollowDao);
    }
    
    /**
     * Empties each entity cache, so later loads read rows again instead of returning cached
     * objects; objects already handed out are not touched.
     */
    public void clear() {
        userDaoConfig.getIdentityScope().clear();
        categoryDaoConfig.getIdentityScope().clear();
        productDaoConfig.getIdentityScope().clear();
        reviewDaoConfig.getIdentityScope().clear();
        productLikeDislikeDaoConfig.getIdentityScope().clear();
        userCategoryFollowDaoConfig.getIdentityScope().clear();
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
