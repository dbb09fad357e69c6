package com.fendalor.android.ladboorapp.sqlite.daos;

/** 
 * Properties of entity Review.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class ReviewDao$Properties {
    public final static b.a.a.f UserName = new b.a.a.f(0, String.class, "userName", false, "USER_NAME");
    public final static b.a.a.f Title = new b.a.a.f(1, String.class, "title", false, "TITLE");
    public final static b.a.a.f IsAnonymous = new b.a.a.f(2, Boolean.class, "isAnonymous", false, "IS_ANONYMOUS");
    public final static b.a.a.f Description = new b.a.a.f(3, String.class, "description", false, "DESCRIPTION");
    public final static b.a.a.f Date = new b.a.a.f(4, Long.class, "date", false, "DATE");
    public final static b.a.a.f RatingOverall = new b.a.a.f(5, Long.class, "ratingOverall", false, "RATING_OVERALL");
    public final static b.a.a.f Rating1 = new b.a.a.f(6, Long.class, "rating1", false, "RATING1");
    public final static b.a.a.f Rating2 = new b.a.a.f(7, Long.class, "rating2", false, "RATING2");
    public final static b.a.a.f Rating3 = new b.a.a.f(8, Long.class, "rating3", false, "RATING3");
    public final static b.a.a.f Rating4 = new b.a.a.f(9, Long.class, "rating4", false, "RATING4");
    public final static b.a.a.f IdObject = new b.a.a.f(10, long.class, "idObject", true, "ID_OBJECT");
    public final static b.a.a.f IdUser = new b.a.a.f(11, long.class, "idUser", false, "ID_USER");
    public final static b.a.a.f IdProduct = new b.a.a.f(12, long.class, "idProduct", false, "ID_PRODUCT");
};
