/*
 * Links a user to a category by the ids idUser and idCategory and can cache the object on each
 * side. getCategory loads the Category through the bound session by idCategory, and loads it again
 * whenever idCategory differs from the key it was last loaded for. As a result, changing the id
 * with setIdCategory makes the next call fetch the new category. setUser and setCategory refuse
 * null and set the id, the cached object and the resolved key together.
 */
package com.fendalor.android.ladboorapp.sqlite.daos;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

/**
 * Entity mapped to table "USER_CATEGORY_FOLLOW".
 */
public class UserCategoryFollow implements Serializable {

    /**
     * Unlike the primitive link ids, this id is a nullable Long, so a link can exist before it has
     * one.
     */
    private Long id;
    private long idUser;
    private long idCategory;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private User user;
    private Long user__resolvedKey;

    private Category category;
    private Long category__resolvedKey;

    public UserCategoryFollow(Long id, long idUser, long idCategory) {
        this.id = id;
        this.idUser = idUser;
        this.idCategory = idCategory;
    }

    /** Binds this entity to the given session. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getIdUser() {
        return idUser;
    }

    public void setIdUser(long idUser) {
        this.idUser = idUser;
    }

    public long getIdCategory() {
        return idCategory;
    }

    public void setIdCategory(long idCategory) {
        this.idCategory = idCategory;
    }

    public void setUser(User user) {
        if (user == null) {
            throw new DaoException("To-one property 'idUser' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.user = user;
            idUser = user.getIdObject();
            user__resolvedKey = idUser;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Category getCategory() {
        long __key = this.idCategory;
        // For example, after category 3 has been loaded, setIdCategory(5) leaves the resolved key
        // at 3, which no longer matches, so the next call loads category 5; when load finds no
        // row, the null it returns is cached under that key until the id changes.
        if (category__resolvedKey == null || !category__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CategoryDao targetDao = daoSession.getCategoryDao();
            Category categoryNew = targetDao.load(__key);
            synchronized (this) {
                category = categoryNew;
                category__resolvedKey = __key;
            }
        }
        return category;
    }

    public void setCategory(Category category) {
        if (category == null) {
            throw new DaoException("To-one property 'idCategory' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.category = category;
            idCategory = category.getIdObject();
            category__resolvedKey = idCategory;
        }
    }

}
