package app.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import v6.h_2;
import v6.r_2;

public final class WhiteListEntity {

    public String appId;

    // JSON array of strings
    public String whiteList;

    public WhiteListEntity() {
        super();
        appId = "";
        whiteList = "";
    }

    /**
     * The list is converted once, here; appId is stored as given, including null.
     */
    public static WhiteListEntity create(final String appId, final List<String> whiteList) {
        final WhiteListEntity entity = new WhiteListEntity();
        entity.appId = appId;
        h_2 jsonConverter = new h_2();
        entity.whiteList = jsonConverter.g(whiteList);
        return entity;
    }

    /**
     * Always returns a new mutable list. It is empty when the parse yields null or a zero-length
     * array, or when it throws r_2. Each call parses the stored text again.
     */
    public List<String> getWhiteList() {
        String json = this.whiteList;
        h_2 jsonConverter = new h_2();
        try {
            String[] whiteList = jsonConverter.b(json, String[].class);
            if (whiteList != null && whiteList.length >= 1) {
                return new ArrayList<>(Arrays.asList(whiteList));
            }
        } catch (r_2 e) {
            e.toString();
        }
        return new ArrayList<>();
    }

}
