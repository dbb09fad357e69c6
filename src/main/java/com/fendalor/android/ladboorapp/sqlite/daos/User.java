/*
 * Holds one row of USER, with every column a nullable field except the primitive key idObject. The
 * categories this user follows are not stored here: on its first call, getListCategoryFollowing
 * queries them through the bound session by idObject and then caches the list. __setDaoSession
 * must therefore be called before that first read. The session is transient, so after
 * deserialization a user whose list was never loaded throws on that read until the session is
 * bound again.
 */
package com.fendalor.android.ladboorapp.sqlite.daos;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

/**
 * Entity mapped to table "USER".
 */
public class User implements Serializable {

    private String firstName;
    private String lastName;
    private String email;
    private String loginType;
    private String fbId;
    private String fbAccessToken;
    private String urlPicture;
    /**
     * The four flags are Boolean wrappers, so each one can be null as well as true or false.
     */
    private Boolean isUser;
    private Boolean isActive;
    private Boolean isPremium;
    private Boolean isAdmin;
    private Long dateCreated;
    private Long datePremiumStart;
    private Long datePremiumEnd;
    /**
     * Primitive key, 0 until set; getListCategoryFollowing uses it as the lookup value, so it
     * should hold the final id before the list is first read.
     */
    private long idObject;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Null means the list has not been loaded yet; nothing here clears it once it is set, so later
     * changes to the follows are not seen through this object.
     */
    private List<UserCategoryFollow> listCategoryFollowing;

    public User(String firstName, String lastName, String email, String loginType, String fbId, String fbAccessToken, String urlPicture, Boolean isUser, Boolean isActive, Boolean isPremium, Boolean isAdmin, Long dateCreated, Long datePremiumStart, Long datePremiumEnd, long idObject) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.loginType = loginType;
        this.fbId = fbId;
        this.fbAccessToken = fbAccessToken;
        this.urlPicture = urlPicture;
        this.isUser = isUser;
        this.isActive = isActive;
        this.isPremium = isPremium;
        this.isAdmin = isAdmin;
        this.dateCreated = dateCreated;
        this.datePremiumStart = datePremiumStart;
        this.datePremiumEnd = datePremiumEnd;
        this.idObject = idObject;
    }

    /** Binds this entity to the given session. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getFbId() {
        return fbId;
    }

    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

    public String getFbAccessToken() {
        return fbAccessToken;
    }

    public void setFbAccessToken(String fbAccessToken) {
        this.fbAccessToken = fbAccessToken;
    }

    public String getUrlPicture() {
        return urlPicture;
    }

    public void setUrlPicture(String urlPicture) {
        this.urlPicture = urlPicture;
    }

    public Boolean getIsUser() {
        return isUser;
    }

    public void setIsUser(Boolean isUser) {
        this.isUser = isUser;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Boolean getIsPremium() {
        return isPremium;
    }

    public void setIsPremium(Boolean isPremium) {
        this.isPremium = isPremium;
    }

    public Boolean getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(Boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public Long getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Long getDatePremiumStart() {
        return datePremiumStart;
    }

    public void setDatePremiumStart(Long datePremiumStart) {
        this.datePremiumStart = datePremiumStart;
    }

    public Long getDatePremiumEnd() {
        return datePremiumEnd;
    }

    public void setDatePremiumEnd(Long datePremiumEnd) {
        this.datePremiumEnd = datePremiumEnd;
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
    public List<UserCategoryFollow> getListCategoryFollowing() {
        // The cache is checked before the session, so a list that is already loaded is still
        // returned after the session has been lost.
        if (listCategoryFollowing == null) {
            // Without a session there is no DAO to query, so a detached user fails here instead of
            // returning an empty list.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads can both run it; the second null
            // check inside the lock keeps only the first list stored, so every caller gets the
            // same list object.
            List<UserCategoryFollow> listCategoryFollowingNew = daoSession.getUserCategoryFollowDao()._queryUser_ListCategoryFollowing(idObject);
            synchronized (this) {
                if(listCategoryFollowing == null) {
                    listCategoryFollowing = listCategoryFollowingNew;
                }
            }
        }
        return listCategoryFollowing;
    }

}
