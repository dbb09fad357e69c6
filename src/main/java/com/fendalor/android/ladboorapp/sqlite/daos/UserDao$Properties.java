package com.fendalor.android.ladboorapp.sqlite.daos;

/**
 * Properties of entity User.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class UserDao$Properties {
    public final static b.a.a.f FirstName = new b.a.a.f(0, String.class, "firstName", false, "FIRST_NAME");
    public final static b.a.a.f LastName = new b.a.a.f(1, String.class, "lastName", false, "LAST_NAME");
    public final static b.a.a.f Email = new b.a.a.f(2, String.class, "email", false, "EMAIL");
    public final static b.a.a.f LoginType = new b.a.a.f(3, String.class, "loginType", false, "LOGIN_TYPE");
    public final static b.a.a.f FbId = new b.a.a.f(4, String.class, "fbId", false, "FB_ID");
    public final static b.a.a.f FbAccessToken = new b.a.a.f(5, String.class, "fbAccessToken", false, "FB_ACCESS_TOKEN");
    public final static b.a.a.f UrlPicture = new b.a.a.f(6, String.class, "urlPicture", false, "URL_PICTURE");
    public final static b.a.a.f IsUser = new b.a.a.f(7, Boolean.class, "isUser", false, "IS_USER");
    public final static b.a.a.f IsActive = new b.a.a.f(8, Boolean.class, "isActive", false, "IS_ACTIVE");
    public final static b.a.a.f IsPremium = new b.a.a.f(9, Boolean.class, "isPremium", false, "IS_PREMIUM");
    public final static b.a.a.f IsAdmin = new b.a.a.f(10, Boolean.class, "isAdmin", false, "IS_ADMIN");
    public final static b.a.a.f DateCreated = new b.a.a.f(11, Long.class, "dateCreated", false, "DATE_CREATED");
    public final static b.a.a.f DatePremiumStart = new b.a.a.f(12, Long.class, "datePremiumStart", false, "DATE_PREMIUM_START");
    public final static b.a.a.f DatePremiumEnd = new b.a.a.f(13, Long.class, "datePremiumEnd", false, "DATE_PREMIUM_END");
    public final static b.a.a.f IdObject = new b.a.a.f(14, long.class, "idObject", true, "ID_OBJECT");
}
