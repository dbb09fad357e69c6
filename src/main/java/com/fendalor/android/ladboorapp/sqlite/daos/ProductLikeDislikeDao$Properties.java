package com.fendalor.android.ladboorapp.sqlite.daos;

/** 
 * Properties of entity ProductLikeDislike.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class ProductLikeDislikeDao$Properties {
    public final static b.a.a.f IsLike = new b.a.a.f(0, Boolean.class, "isLike", false, "IS_LIKE");
    public final static b.a.a.f DateStamp = new b.a.a.f(1, Long.class, "dateStamp", false, "DATE_STAMP");
    public final static b.a.a.f IdObject = new b.a.a.f(2, Long.class, "idObject", true, "ID_OBJECT");
    public final static b.a.a.f IdUser = new b.a.a.f(3, long.class, "idUser", false, "ID_USER");
    public final static b.a.a.f IdProduct = new b.a.a.f(4, long.class, "idProduct", false, "ID_PRODUCT");
};
