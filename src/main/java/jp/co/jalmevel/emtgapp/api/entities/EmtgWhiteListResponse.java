/*
 * Mirrors the nested JSON shape, app then whitelist then an item array, with one nested static
 * class per level, ending in Item, which holds a url and a type string. Each level's toString
 * calls the getter for the level below, so printing the root prints every item. Any level is null
 * when its key is missing, so reaching the items needs a null check at app, whitelist and item.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import util.MessageBuilder;

import com.squareup.moshi.Json;

import java.util.List;

public class EmtgWhiteListResponse {

    @Json(name = "app")
    private App mApp;

    @Override
    public String toString() {
        return MessageBuilder.start("EmtgWhiteListResponse(mApp=").append(getApp()).append(")").toString();
    }

    public EmtgWhiteListResponse() {
    }

    public EmtgWhiteListResponse(App app) {
        mApp = app;
    }

    public App getApp() {
        return mApp;
    }

    public static class App {

        @Json(name = "whitelist")
        private WhiteList mWhiteList;

        @Override
        public String toString() {
            return MessageBuilder.start("EmtgWhiteListResponse.App(mWhiteList=").append(getWhiteList()).append(")").toString();
        }

        public App() {
        }

        public App(WhiteList whiteList) {
            mWhiteList = whiteList;
        }

        public WhiteList getWhiteList() {
            return mWhiteList;
        }

        public static class WhiteList {

            /**
             * The JSON key is the singular item but holds the whole array, and an absent key
             * leaves this null rather than an empty list.
             */
            @Json(name = "item")
            private List<Item> mItems;

            @Override
            public String toString() {
                return MessageBuilder.start("EmtgWhiteListResponse.App.WhiteList(mItems=").append(getItems()).append(")").toString();
            }

            public WhiteList() {
            }

            public WhiteList(List<Item> items) {
                mItems = items;
            }

            public List<Item> getItems() {
                return mItems;
            }

            public static class Item {

                @Json(name = "url")
                private String mUrl;

                /**
                 * type is kept as the raw string from the JSON and is not checked against any set
                 * of values here.
                 */
                @Json(name = "type")
                private String mType;

                @Override
                public String toString() {
                    return MessageBuilder.start("EmtgWhiteListResponse.App.WhiteList.Item(mUrl=").append(getUrl()).append(", mType=").append(getType()).append(")").toString();
                }

                public Item() {
                }

                public Item(String url, String type) {
                    mUrl = url;
                    mType = type;
                }

                public String getType() {
                    return mType;
                }

                public String getUrl() {
                    return mUrl;
                }
            }
        }
    }
}
