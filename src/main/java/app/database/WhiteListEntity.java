package app.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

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
        Gson jsonConverter = new Gson();
        entity.whiteList = jsonConverter.toJson(whiteList);
        return entity;
    }

    /**
     * Always returns a new mutable list. It is empty when the parse yields null or a zero-length
     * array, or when it throws JsonSyntaxException. Each call parses the stored text again.
     */
    public List<String> getWhiteList() {
        String json = this.whiteList;
        Gson jsonConverter = new Gson();
        try {
            String[] whiteList = jsonConverter.fromJson(json, String[].class);
            if (whiteList != null && whiteList.length >= 1) {
                return new ArrayList<>(Arrays.asList(whiteList));
            }
        } catch (JsonSyntaxException e) {
            e.toString();
        }
        return new ArrayList<>();
    }

}
