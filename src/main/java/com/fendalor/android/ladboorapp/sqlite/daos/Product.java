/*
 * Entity for one product row, carrying grades, scores, review averages and rankings as nullable
 * wrappers, plus primitive idObject and idCategory keys. Once a DaoSession is attached through
 * __setDaoSession, getCategory loads the category for idCategory and caches it until the key
 * changes, while getListReview and getListLikeDislike query the related rows by idObject once and
 * keep them until reset. delete, update and refresh forward to ProductDao and throw DaoException
 * on a detached entity. The session fields are transient, so a deserialized copy comes back
 * detached.
 */
package com.fendalor.android.ladboorapp.sqlite.daos;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable {

    /**
     * Boxed fields can hold null; the two primitive keys below default to 0 when a constructor
     * does not set them.
     */
    private Long lastModified;
    private String name;
    private String nameSlug;
    private String urlThumb;
    private String listUrlImageSmall;
    private String listUrlImageMedium;
    private String urlBuyItNow;
    private Double gradeLabel;
    private Double gradePurity;
    private Double gradeNutrition;
    private Double gradeSafety;
    private Double gradeEfficacy;
    private Double gradeTotal;
    private String testingSummary;
    private String keyDataKeys;
    private String keyDataValues;
    private Long topProductRank;
    private Double scoreQuality;
    private Double scoreValue;
    private Double reviewsAvgOverallRating;
    private Double reviewsAvgAttribute1;
    private Double reviewsAvgAttribute2;
    private Double reviewsAvgAttribute3;
    private Double reviewsAvgAttribute4;
    private Long rankingQuality;
    private Long rankingValue;
    private Long rankingTotal;
    private String reviewsByUser;
    /**
     * Primitive own key: the no-arg constructor leaves it 0, and both to-many getters query by
     * this value.
     */
    private long idObject;
    /**
     * Foreign key read by getCategory; setCategory overwrites it with the category's own idObject.
     */
    private long idCategory;

    /**
     * transient keeps the session and DAO out of serialized output, so a deserialized Product must
     * be reattached before any relation or persistence call.
     */
    private transient DaoSession daoSession;
    private transient ProductDao myDao;

    private Category category;
    /**
     * Holds the idCategory value the cached category was loaded for; null means not yet resolved,
     * and any mismatch with idCategory forces a reload.
     */
    private Long category__resolvedKey;

    public Product() {
    }

    /**
     * Sets only the key; every other field stays null, and idCategory stays 0.
     */
    public Product(long idObject) {
        this.idObject = idObject;
    }

    /**
     * Arguments follow field order; idObject and idCategory are primitives, so callers cannot pass
     * null for them.
     */
    public Product(Long lastModified, String name, String nameSlug, String urlThumb, String listUrlImageSmall, String listUrlImageMedium, String urlBuyItNow, Double gradeLabel, Double gradePurity, Double gradeNutrition, Double gradeSafety, Double gradeEfficacy, Double gradeTotal, String testingSummary, String keyDataKeys, String keyDataValues, Long topProductRank, Double scoreQuality, Double scoreValue, Double reviewsAvgOverallRating, Double reviewsAvgAttribute1, Double reviewsAvgAttribute2, Double reviewsAvgAttribute3, Double reviewsAvgAttribute4, Long rankingQuality, Long rankingValue, Long rankingTotal, String reviewsByUser, long idObject, long idCategory) {
        this.lastModified = lastModified;
        this.name = name;
        this.nameSlug = nameSlug;
        this.urlThumb = urlThumb;
        this.listUrlImageSmall = listUrlImageSmall;
        this.listUrlImageMedium = listUrlImageMedium;
        this.urlBuyItNow = urlBuyItNow;
        this.gradeLabel = gradeLabel;
        this.gradePurity = gradePurity;
        this.gradeNutrition = gradeNutrition;
        this.gradeSafety = gradeSafety;
        this.gradeEfficacy = gradeEfficacy;
        this.gradeTotal = gradeTotal;
        this.testingSummary = testingSummary;
        this.keyDataKeys = keyDataKeys;
        this.keyDataValues = keyDataValues;
        this.topProductRank = topProductRank;
        this.scoreQuality = scoreQuality;
        this.scoreValue = scoreValue;
        this.reviewsAvgOverallRating = reviewsAvgOverallRating;
        this.reviewsAvgAttribute1 = reviewsAvgAttribute1;
        this.reviewsAvgAttribute2 = reviewsAvgAttribute2;
        this.reviewsAvgAttribute3 = reviewsAvgAttribute3;
        this.reviewsAvgAttribute4 = reviewsAvgAttribute4;
        this.rankingQuality = rankingQuality;
        this.rankingValue = rankingValue;
        this.rankingTotal = rankingTotal;
        this.reviewsByUser = reviewsByUser;
        this.idObject = idObject;
        this.idCategory = idCategory;
    }

    /** Attaches this entity to a session and its DAO; null detaches it. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao follows daoSession, so passing null also makes delete, update and refresh throw
        // until a session is set again.
        myDao = daoSession != null ? daoSession.getProductDao() : null;
    }

    public Long getLastModified() {
        return lastModified;
    }

    public void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameSlug() {
        return nameSlug;
    }

    public void setNameSlug(String nameSlug) {
        this.nameSlug = nameSlug;
    }

    public String getUrlThumb() {
        return urlThumb;
    }

    public void setUrlThumb(String urlThumb) {
        this.urlThumb = urlThumb;
    }

    public String getListUrlImageSmall() {
        return listUrlImageSmall;
    }

    public void setListUrlImageSmall(String listUrlImageSmall) {
        this.listUrlImageSmall = listUrlImageSmall;
    }

    public String getListUrlImageMedium() {
        return listUrlImageMedium;
    }

    public void setListUrlImageMedium(String listUrlImageMedium) {
        this.listUrlImageMedium = listUrlImageMedium;
    }

    public String getUrlBuyItNow() {
        return urlBuyItNow;
    }

    public void setUrlBuyItNow(String urlBuyItNow) {
        this.urlBuyItNow = urlBuyItNow;
    }

    public Double getGradeLabel() {
        return gradeLabel;
    }

    public void setGradeLabel(Double gradeLabel) {
        this.gradeLabel = gradeLabel;
    }

    public Double getGradePurity() {
        return gradePurity;
    }

    public void setGradePurity(Double gradePurity) {
        this.gradePurity = gradePurity;
    }

    public Double getGradeNutrition() {
        return gradeNutrition;
    }

    public void setGradeNutrition(Double gradeNutrition) {
        this.gradeNutrition = gradeNutrition;
    }

    public Double getGradeSafety() {
        return gradeSafety;
    }

    public void setGradeSafety(Double gradeSafety) {
        this.gradeSafety = gradeSafety;
    }

    public Double getGradeEfficacy() {
        return gradeEfficacy;
    }

    public void setGradeEfficacy(Double gradeEfficacy) {
        this.gradeEfficacy = gradeEfficacy;
    }

    public Double getGradeTotal() {
        return gradeTotal;
    }

    public void setGradeTotal(Double gradeTotal) {
        this.gradeTotal = gradeTotal;
    }

    public String getTestingSummary() {
        return testingSummary;
    }

    public void setTestingSummary(String testingSummary) {
        this.testingSummary = testingSummary;
    }

    public String getKeyDataKeys() {
        return keyDataKeys;
    }

    public void setKeyDataKeys(String keyDataKeys) {
        this.keyDataKeys = keyDataKeys;
    }

    public String getKeyDataValues() {
        return keyDataValues;
    }

    public void setKeyDataValues(String keyDataValues) {
        this.keyDataValues = keyDataValues;
    }

    public Long getTopProductRank() {
        return topProductRank;
    }

    public void setTopProductRank(Long topProductRank) {
        this.topProductRank = topProductRank;
    }

    public Double getScoreQuality() {
        return scoreQuality;
    }

    public void setScoreQuality(Double scoreQuality) {
        this.scoreQuality = scoreQuality;
    }

    public Double getScoreValue() {
        return scoreValue;
    }

    public void setScoreValue(Double scoreValue) {
        this.scoreValue = scoreValue;
    }

    public Double getReviewsAvgOverallRating() {
        return reviewsAvgOverallRating;
    }

    public void setReviewsAvgOverallRating(Double reviewsAvgOverallRating) {
        this.reviewsAvgOverallRating = reviewsAvgOverallRating;
    }

    public Double getReviewsAvgAttribute1() {
        return reviewsAvgAttribute1;
    }

    public void setReviewsAvgAttribute1(Double reviewsAvgAttribute1) {
        this.reviewsAvgAttribute1 = reviewsAvgAttribute1;
    }

    public Double getReviewsAvgAttribute2() {
        return reviewsAvgAttribute2;
    }

    public void setReviewsAvgAttribute2(Double reviewsAvgAttribute2) {
        this.reviewsAvgAttribute2 = reviewsAvgAttribute2;
    }

    public Double getReviewsAvgAttribute3() {
        return reviewsAvgAttribute3;
    }

    public void setReviewsAvgAttribute3(Double reviewsAvgAttribute3) {
        this.reviewsAvgAttribute3 = reviewsAvgAttribute3;
    }

    public Double getReviewsAvgAttribute4() {
        return reviewsAvgAttribute4;
    }

    public void setReviewsAvgAttribute4(Double reviewsAvgAttribute4) {
        this.reviewsAvgAttribute4 = reviewsAvgAttribute4;
    }

    public Long getRankingQuality() {
        return rankingQuality;
    }

    public void setRankingQuality(Long rankingQuality) {
        this.rankingQuality = rankingQuality;
    }

    public Long getRankingValue() {
        return rankingValue;
    }

    public void setRankingValue(Long rankingValue) {
        this.rankingValue = rankingValue;
    }

    public Long getRankingTotal() {
        return rankingTotal;
    }

    public void setRankingTotal(Long rankingTotal) {
        this.rankingTotal = rankingTotal;
    }

    public String getReviewsByUser() {
        return reviewsByUser;
    }

    public void setReviewsByUser(String reviewsByUser) {
        this.reviewsByUser = reviewsByUser;
    }

    public long getIdObject() {
        return idObject;
    }

    public void setIdObject(long idObject) {
        this.idObject = idObject;
    }

    public long getIdCategory() {
        return idCategory;
    }

    /**
     * Changing the key here makes the next getCategory reload, because the cached key no longer
     * matches.
     */
    public void setIdCategory(long idCategory) {
        this.idCategory = idCategory;
    }

    /** To-one relationship, resolved on first access. */
    public Category getCategory() {
        // Example: the category was resolved for key 3, then setIdCategory(5) is called; 3 does
        // not equal 5, so the category is loaded for 5 and the cached key becomes 5.
        long __key = this.idCategory;
        if (category__resolvedKey == null || !category__resolvedKey.equals(__key)) {
            // The session is only needed when a load is due; a category already cached for the
            // current key is returned even when detached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CategoryDao targetDao = daoSession.getCategoryDao();
            // load may return null when no category has this key; that null is cached with the
            // key, so no further query runs until the key changes.
            Category categoryNew = targetDao.load(__key);
            // The query runs outside the lock; the lock only keeps the cached object and its key
            // consistent with setCategory.
            synchronized (this) {
                category = categoryNew;
            	category__resolvedKey = __key;
            }
        }
        return category;
    }

    public void setCategory(Category category) {
        // idCategory is a primitive, so a missing category cannot be expressed and null is
        // rejected rather than clearing the link.
        if (category == null) {
            throw new DaoException("To-one property 'idCategory' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.category = category;
            // Copies the key from the given category and marks it resolved, so the next
            // getCategory returns this object without a query.
            idCategory = category.getIdObject();
            category__resolvedKey = idCategory;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<Review> getListReview() {
        // Once loaded the list is kept, so later database changes are not seen until
        // resetListReview is called.
        if (listReview == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ReviewDao targetDao = daoSession.getReviewDao();
            // The query is keyed on idObject, so that key must be set before the first call.
            List<Review> listReviewNew = targetDao._queryProduct_ListReview(idObject);
            synchronized (this) {
                // Re-checks under the lock: if another thread stored a list meanwhile, that list
                // wins and this one is dropped, so all callers share one instance.
                if(listReview == null) {
                    listReview = listReviewNew;
                }
            }
        }
        return listReview;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetListReview() {
        // Unlike getCategory there is no key check, so after changing idObject this reset is what
        // makes the list follow the new key.
        listReview = null;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<ProductLikeDislike> getListLikeDislike() {
        // Same lazy pattern as getListReview: queried by idObject through ProductLikeDislikeDao
        // and cached until resetListLikeDislike.
        if (listLikeDislike == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProductLikeDislikeDao targetDao = daoSession.getProductLikeDislikeDao();
            List<ProductLikeDislike> listLikeDislikeNew = targetDao._queryProduct_ListLikeDislike(idObject);
            synchronized (this) {
                if(listLikeDislike == null) {
                    listLikeDislike = listLikeDislikeNew;
                }
            }
        }
        return listLikeDislike;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetListLikeDislike() {
        listLikeDislike = null;
    }

    /** Deletes this entity through its DAO; the entity must be attached to a session. */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity built with new stays detached until
        // it receives a session.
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

    /**
     * Declared after the methods; null means not loaded, which both getters and both reset methods
     * rely on.
     */
    private List<Review> listReview;
    private List<ProductLikeDislike> listLikeDislike;

}
