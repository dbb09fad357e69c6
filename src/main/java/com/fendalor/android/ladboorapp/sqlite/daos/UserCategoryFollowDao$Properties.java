package com.fendalor.android.ladboorapp.sqlite.daos;

/**
 * Properties of entity UserCategoryFollow.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class UserCategoryFollowDao$Properties {
    public final static b.a.a.f Id = new b.a.a.f(0, Long.class, "id", true, "_id");
    public final static b.a.a.f IdUser = new b.a.a.f(1, long.class, "idUser", false, "ID_USER");
    public final static b.a.a.f IdCategory = new b.a.a.f(2, long.class, "idCategory", false, "ID_CATEGORY");
}
