/*
 * Holds one category row as a plain bean and, once bound to a DaoSession, acts as an active
 * entity. Its two to-many lists are loaded lazily through the product and follow DAOs, keyed by
 * idObject. The delete, update and refresh methods pass this object to the category DAO. An entity
 * must go through __setDaoSession before a relation list can be loaded or a persistence call made;
 * otherwise those methods throw DaoException. A loaded list stays cached until the matching reset
 * method clears it, so database changes made after the first access are not seen until then.
 */
package com.fendalor.android.ladboorapp.sqlite.daos;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

/**
 * Entity mapped to table "CATEGORY".
 */
public class Category implements Serializable {

    private String description;
    private String descriptionSlug;
    private String reviewAttribute1;
    private String reviewAttribute2;
    private String reviewAttribute3;
    private String reviewAttribute4;
    private String reviewAttribute1Description;
    private String reviewAttribute2Description;
    private String reviewAttribute3Description;
    private String reviewAttribute4Description;
    private Long countVotes;
    private Boolean isPublished;
    /**
     * Key used as the foreign key value when either relation list is resolved; it is a primitive,
     * so an instance whose key was never set carries 0.
     */
    private long idObject;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CategoryDao myDao;

    /**
     * Both lists start null, meaning not loaded yet. Unlike the transient session fields, they are
     * part of the serialized form.
     */
    private List<Product> listProduct;
    private List<UserCategoryFollow> listUserFollows;

    public Category() {
    }

    /**
     * Creates a key-only instance; every other field stays null.
     */
    public Category(long idObject) {
        this.idObject = idObject;
    }

    /**
     * Sets every persisted field in one call; the relation lists and the session stay unset until
     * the entity is attached and the lists are read.
     */
    public Category(String description, String descriptionSlug, String reviewAttribute1, String reviewAttribute2, String reviewAttribute3, String reviewAttribute4, String reviewAttribute1Description, String reviewAttribute2Description, String reviewAttribute3Description, String reviewAttribute4Description, Long countVotes, Boolean isPublished, long idObject) {
        this.description = description;
        this.descriptionSlug = descriptionSlug;
        this.reviewAttribute1 = reviewAttribute1;
        this.reviewAttribute2 = reviewAttribute2;
        this.reviewAttribute3 = reviewAttribute3;
        this.reviewAttribute4 = reviewAttribute4;
        this.reviewAttribute1Description = reviewAttribute1Description;
        this.reviewAttribute2Description = reviewAttribute2Description;
        this.reviewAttribute3Description = reviewAttribute3Description;
        this.reviewAttribute4Description = reviewAttribute4Description;
        this.countVotes = countVotes;
        this.isPublished = isPublished;
        this.idObject = idObject;
    }

    /** Binds this entity to the given session and its category DAO. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: both fields become null, so relation loading and
        // delete, update and refresh then throw DaoException.
        myDao = daoSession != null ? daoSession.getCategoryDao() : null;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescriptionSlug() {
        return descriptionSlug;
    }

    public void setDescriptionSlug(String descriptionSlug) {
        this.descriptionSlug = descriptionSlug;
    }

    public String getReviewAttribute1() {
        return reviewAttribute1;
    }

    public void setReviewAttribute1(String reviewAttribute1) {
        this.reviewAttribute1 = reviewAttribute1;
    }

    public String getReviewAttribute2() {
        return reviewAttribute2;
    }

    public void setReviewAttribute2(String reviewAttribute2) {
        this.reviewAttribute2 = reviewAttribute2;
    }

    public String getReviewAttribute3() {
        return reviewAttribute3;
    }

    public void setReviewAttribute3(String reviewAttribute3) {
        this.reviewAttribute3 = reviewAttribute3;
    }

    public String getReviewAttribute4() {
        return reviewAttribute4;
    }

    public void setReviewAttribute4(String reviewAttribute4) {
        this.reviewAttribute4 = reviewAttribute4;
    }

    public String getReviewAttribute1Description() {
        return reviewAttribute1Description;
    }

    public void setReviewAttribute1Description(String reviewAttribute1Description) {
        this.reviewAttribute1Description = reviewAttribute1Description;
    }

    public String getReviewAttribute2Description() {
        return reviewAttribute2Description;
    }

    public void setReviewAttribute2Description(String reviewAttribute2Description) {
        this.reviewAttribute2Description = reviewAttribute2Description;
    }

    public String getReviewAttribute3Description() {
        return reviewAttribute3Description;
    }

    public void setReviewAttribute3Description(String reviewAttribute3Description) {
        this.reviewAttribute3Description = reviewAttribute3Description;
    }

    public String getReviewAttribute4Description() {
        return reviewAttribute4Description;
    }

    public void setReviewAttribute4Description(String reviewAttribute4Description) {
        this.reviewAttribute4Description = reviewAttribute4Description;
    }

    public Long getCountVotes() {
        return countVotes;
    }

    public void setCountVotes(Long countVotes) {
        this.countVotes = countVotes;
    }

    public Boolean getIsPublished() {
        return isPublished;
    }

    public void setIsPublished(Boolean isPublished) {
        this.isPublished = isPublished;
    }

    public long getIdObject() {
        return idObject;
    }

    public void setIdObject(long idObject) {
        this.idObject = idObject;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<Product> getListProduct() {
        // The first check runs without the lock, so two threads may both run the query. The inner
        // check under the lock keeps the first result and drops the later one, so every caller
        // gets the same stored list.
        if (listProduct == null) {
            // A detached entity can still return a list already cached; only an actual load needs
            // the session.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Loads the products whose category column equals idObject, through the product DAO.
            List<Product> listProductNew = daoSession.getProductDao()._queryCategory_ListProduct(idObject);
            synchronized (this) {
                if(listProduct == null) {
                    listProduct = listProductNew;
                }
            }
        }
        return listProduct;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetListProduct() {
        // Synchronized so that clearing cannot interleave with the locked assignment in
        // getListProduct.
        listProduct = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<UserCategoryFollow> getListUserFollows() {
        if (listUserFollows == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same lazy pattern as getListProduct, matched against the follow table's ID_CATEGORY
            // column; see _queryCategory_ListUserFollows in UserCategoryFollowDao.
            List<UserCategoryFollow> listUserFollowsNew = daoSession.getUserCategoryFollowDao()._queryCategory_ListUserFollows(idObject);
            synchronized (this) {
                if(listUserFollows == null) {
                    listUserFollows = listUserFollowsNew;
                }
            }
        }
        return listUserFollows;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetListUserFollows() {
        listUserFollows = null;
    }

    /** Deletes this entity through its DAO. 
     * Entity must be attached to a DAO session.
     */
    public void delete() {
        // Checks myDao rather than daoSession; __setDaoSession sets both together, so the outcome
        // is the same.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.delete(this);
    }

    /** Updates this entity through its DAO. 
     * Entity must be attached to a DAO session.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.update(this);
    }

    /** Reloads this entity through its DAO. 
     * Entity must be attached to a DAO session.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.refresh(this);
    }

}
