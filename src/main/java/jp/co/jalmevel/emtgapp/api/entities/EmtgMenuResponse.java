/*
 * Describes one menu item from the EMTG menu reply. It holds a name, a numeric layout type, flags
 * and orders for showing the item on the home screen and in the menu, and the URLs and parameters
 * of a list API and a category API. Only the layout type is an int. Flags and orders stay strings,
 * so sorting by menu_order or home_order needs parsing first, because as text "10" sorts before
 * "9". Getters return fields unchanged, and toString prints them in declaration order.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import text.MessageBuilder;

import com.squareup.moshi.Json;

/**
 * EMTG メニューレスポンスエンティティ
 *
 */
public class EmtgMenuResponse extends EmtgBaseResponse {

    @Json(name = "name")
    private String mName;

    /**
     * This is the only numeric field. When layout_type is absent from the JSON it keeps the Java
     * default of 0, which is indistinguishable from an explicit 0.
     */
    @Json(name = "layout_type")
    private int mLayoutType;

    /**
     * The members-only and display flags are strings, so a check must compare text rather than
     * test a boolean.
     */
    @Json(name = "is_members_only")
    private String mIsMembersOnly;

    @Json(name = "home_flg")
    private String mHomeFlag;

    @Json(name = "home_order")
    private String mHomeOrder;

    @Json(name = "menu_flg")
    private String mMenuFlag;

    @Json(name = "menu_order")
    private String mMenuOrder;

    @Json(name = "url")
    private String mUrl;

    /**
     * list_api and category_api each come paired with a separate parameter string; the entity does
     * not join them into one URL.
     */
    @Json(name = "list_api")
    private String mApiUrl;

    @Json(name = "list_api_param")
    private String mApiUrlParam;

    @Json(name = "category_api")
    private String mCategoryApiUrl;

    @Json(name = "category_api_param")
    private String mCategoryApiUrlParam;


    public EmtgMenuResponse() {
    }

    /**
     * Takes twelve positional arguments, with layoutType the only int. The String arguments can be
     * swapped without a compile error.
     */
    public EmtgMenuResponse(String name, int layoutType, String isMembersOnly, String homeFlag, String homeOrder, String menuFlag,
                            String menuOrder, String url, String apiUrl, String apiUrlParam, String categoryApiUrl, String categoryApiUrlParam) {
        mName = name;
        mLayoutType = layoutType;
        mIsMembersOnly = isMembersOnly;
        mHomeFlag = homeFlag;
        mHomeOrder = homeOrder;
        mMenuFlag = menuFlag;
        mMenuOrder = menuOrder;
        mUrl = url;
        mApiUrl = apiUrl;
        mApiUrlParam = apiUrlParam;
        mCategoryApiUrl = categoryApiUrl;
        mCategoryApiUrlParam = categoryApiUrlParam;
    }


    /**
     * 一覧APIを返します。
     */
    public String getApiUrl() {
        return mApiUrl;
    }

    /**
     * 一覧APIのパラメータを返します。
     */
    public String getApiUrlParam() {
        return mApiUrlParam;
    }

    /**
     * カテゴリAPIを返します。
     */
    public String getCategoryApiUrl() {
        return mCategoryApiUrl;
    }

    /**
     * カテゴリAPIのパラメータを返します。
     */
    public String getCategoryApiUrlParam() {
        return mCategoryApiUrlParam;
    }

    /**
     * HOME画面表示フラグを返します。
     */
    public String getHomeFlag() {
        return mHomeFlag;
    }

    /**
     * HOME画面に表示する順番を返します。
     */
    public String getHomeOrder() {
        return mHomeOrder;
    }

    /**
     * メンバーズ限定フラグを返します。
     */
    public String getIsMembersOnly() {
         return mIsMembersOnly;
    }

    /**
     * レイアウト種別を返します。
     */
    public int getLayoutType() {
        return mLayoutType;
    }

    /**
     * メニュー表示フラグを返します。
     */
    public String getMenuFlag() {
        return mMenuFlag;
    }

    /**
     * メニューに表示する順番を返します。
     */
    public String getMenuOrder() {
        return mMenuOrder;
    }

    /**
     * メニュー名を返します。
     */
    public String getName() {
        return mName;
    }

    /**
     * メニューのURLを返します。
     */
    public String getUrl() {
        return mUrl;
    }


    /**
     * Prints own fields only; the inherited cached flag is omitted.
     */
    @Override
    public String toString() {
        return MessageBuilder.begin("EmtgMenuResponse(mName=").append(getName())
                .append(", mLayoutType=").append(getLayoutType())
                .append(", mIsMembersOnly=").append(getIsMembersOnly())
                .append(", mHomeFlag=").append(getHomeFlag())
                .append(", mHomeOrder=").append(getHomeOrder())
                .append(", mMenuFlag=").append(getMenuFlag())
                .append(", mMenuOrder=").append(getMenuOrder())
                .append(", mUrl=").append(getUrl())
                .append(", mApiUrl=").append(getApiUrl())
                .append(", mApiUrlParam=").append(getApiUrlParam())
                .append(", mCategoryApiUrl=").append(getCategoryApiUrl())
                .append(", mCategoryApiUrlParam=").append(getCategoryApiUrlParam())
                .append(")")
                .toString();
    }
}
