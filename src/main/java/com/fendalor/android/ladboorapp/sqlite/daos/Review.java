/*
 * Holds one row of REVIEW as plain fields. The user and product it belongs to are kept twice: as
 * the ids idUser and idProduct, and as cached User and Product objects. setUser and setProduct
 * keep each pair in step by copying the object's idObject into the id field and recording it as
 * the resolved key. setIdUser and setIdProduct change only the id and leave the cached object and
 * its resolved key as they were. The session field is transient, so a deserialized review has none
 * until __setDaoSession is called again.
 */
package com.fendalor.android.ladboorapp.sqlite.daos;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

/**
 * Entity mapped to table "REVIEW".
 */
public class Review implements Serializable {

    private String userName;
    private String title;
    private Boolean isAnonymous;
    private String description;
    private Long date;
    private Long ratingOverall;
    private Long rating1;
    private Long rating2;
    private Long rating3;
    private Long rating4;
    /**
     * idObject, idUser and idProduct are primitives, so they are never null and hold 0 until they
     * are set.
     */
    private long idObject;
    private long idUser;
    private long idProduct;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private User user;
    /**
     * The id the cached user was last set for; it is null until setUser is called, and the same
     * rule holds for product__resolvedKey.
     */
    private Long user__resolvedKey;

    private Product product;
    private Long product__resolvedKey;

    public Review(String userName, String title, Boolean isAnonymous, String description, Long date, Long ratingOverall, Long rating1, Long rating2, Long rating3, Long rating4, long idObject, long idUser, long idProduct) {
        this.userName = userName;
        this.title = title;
        this.isAnonymous = isAnonymous;
        this.description = description;
        this.date = date;
        this.ratingOverall = ratingOverall;
        this.rating1 = rating1;
        this.rating2 = rating2;
        this.rating3 = rating3;
        this.rating4 = rating4;
        this.idObject = idObject;
        this.idUser = idUser;
        this.idProduct = idProduct;
    }

    /** Binds this entity to the given session. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(Boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public Long getRatingOverall() {
        return ratingOverall;
    }

    public void setRatingOverall(Long ratingOverall) {
        this.ratingOverall = ratingOverall;
    }

    public Long getRating1() {
        return rating1;
    }

    public void setRating1(Long rating1) {
        this.rating1 = rating1;
    }

    public Long getRating2() {
        return rating2;
    }

    public void setRating2(Long rating2) {
        this.rating2 = rating2;
    }

    public Long getRating3() {
        return rating3;
    }

    public void setRating3(Long rating3) {
        this.rating3 = rating3;
    }

    public Long getRating4() {
        return rating4;
    }

    public void setRating4(Long rating4) {
        this.rating4 = rating4;
    }

    public long getIdObject() {
        return idObject;
    }

    public void setIdObject(long idObject) {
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

    public void setUser(User user) {
        // Null is refused because the primitive idUser cannot represent "no user"; the
        // DaoException leaves user, idUser and the resolved key unchanged.
        if (user == null) {
            throw new DaoException("To-one property 'idUser' has not-null constraint; cannot set to-one to null");
        }
        // The object, the id and the resolved key change together under the entity's lock, so code
        // that synchronizes on the entity never sees a user paired with another user's id.
        synchronized (this) {
            this.user = user;
            // For example, a user whose idObject is 7 sets both idUser and user__resolvedKey to 7.
            idUser = user.getIdObject();
            user__resolvedKey = idUser;
        }
    }

    public void setProduct(Product product) {
        // Same rule as setUser, applied to idProduct: null is refused and the object, id and
        // resolved key change together.
        if (product == null) {
            throw new DaoException("To-one property 'idProduct' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.product = product;
            idProduct = product.getIdObject();
            product__resolvedKey = idProduct;
        }
    }

}
