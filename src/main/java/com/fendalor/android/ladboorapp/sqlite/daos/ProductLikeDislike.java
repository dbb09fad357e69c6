/*
 * Entity for one like or dislike linking a user to a product, with a boxed idObject and primitive
 * idUser and idProduct keys. After __setDaoSession attaches it, getUser and getProduct load and
 * cache their targets by key, reloading when the key changes, and setUser and setProduct copy the
 * target's idObject into the key. delete, update and refresh go through ProductLikeDislikeDao and
 * require an attached session.
 */
package com.fendalor.android.ladboorapp.sqlite.daos;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

public class ProductLikeDislike implements Serializable {

    /**
     * A Boolean rather than a boolean, so a record can leave the choice null.
     */
    private Boolean isLike;
    private Long dateStamp;
    /**
     * Unlike Product the own key is boxed and may be null, while both references are primitive and
     * default to 0 when not given.
     */
    private Long idObject;
    private long idUser;
    private long idProduct;

    private transient DaoSession daoSession;
    private transient ProductLikeDislikeDao myDao;

    private User user;
    /**
     * Holds the idUser value the cached user was loaded for; null means never resolved.
     */
    private Long user__resolvedKey;

    private Product product;
    /**
     * Same role as user__resolvedKey, tracked against idProduct.
     */
    private Long product__resolvedKey;

    public ProductLikeDislike() {
    }

    /**
     * Sets only the own key; idUser and idProduct stay 0 until set.
     */
    public ProductLikeDislike(Long idObject) {
        this.idObject = idObject;
    }

    public ProductLikeDislike(Boolean isLike, Long dateStamp, Long idObject, long idUser, long idProduct) {
        this.isLike = isLike;
        this.dateStamp = dateStamp;
        this.idObject = idObject;
        this.idUser = idUser;
        this.idProduct = idProduct;
    }

    /** Attaches this entity to a session and its DAO; null detaches it. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getProductLikeDislikeDao() : null;
    }

    public Boolean getIsLike() {
        return isLike;
    }

    public void setIsLike(Boolean isLike) {
        this.isLike = isLike;
    }

    public Long getDateStamp() {
        return dateStamp;
    }

    public void setDateStamp(Long dateStamp) {
        this.dateStamp = dateStamp;
    }

    public Long getIdObject() {
        return idObject;
    }

    public void setIdObject(Long idObject) {
        this.idObject = idObject;
    }

    public long getIdUser() {
        return idUser;
    }

    public void setIdUser(long idUser) {
        this.idUser = idUser;
    }

    public long getIdProduct() {
        return idProduct;
    }

    public void setIdProduct(long idProduct) {
        this.idProduct = idProduct;
    }

    /** To-one relationship, resolved on first access. */
    public User getUser() {
        long __key = this.idUser;
        // Example: after setUser with a user whose idObject is 7, the cached key 7 matches idUser
        // 7 and no query runs; a later setIdUser(9) makes the next call load user 9.
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            // A missing row yields null, which is cached with the key, so repeated calls for that
            // key do not query again.
            User userNew = targetDao.load(__key);
            synchronized (this) {
                user = userNew;
            	user__resolvedKey = __key;
            }
        }
        return user;
    }

    public void setUser(User user) {
        if (user == null) {
            throw new DaoException("To-one property 'idUser' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.user = user;
            // The key is read from the user object, so idUser and the cached user always describe
            // the same row after this call.
            idUser = user.getIdObject();
            user__resolvedKey = idUser;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Product getProduct() {
        long __key = this.idProduct;
        // Same check as getUser, against idProduct; a cached product is returned even if the
        // entity has no session.
        if (product__resolvedKey == null || !product__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProductDao targetDao = daoSession.getProductDao();
            Product productNew = targetDao.load(__key);
            synchronized (this) {
                product = productNew;
            	product__resolvedKey = __key;
            }
        }
        return product;
    }

    public void setProduct(Product product) {
        if (product == null) {
            throw new DaoException("To-one property 'idProduct' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.product = product;
            // Product.getIdObject returns a primitive long, so this assignment cannot fail on a
            // null key.
            idProduct = product.getIdObject();
            product__resolvedKey = idProduct;
        }
    }

    /** Deletes this entity through its DAO; the entity must be attached to a session. */
    public void delete() {
        // Throws for entities never attached or freshly deserialized, since myDao is transient and
        // starts out null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Updates this entity through its DAO; the entity must be attached to a session. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Reloads this entity through its DAO; the entity must be attached to a session. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
