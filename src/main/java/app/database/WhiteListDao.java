package app.database;

import java.util.List;

import l8.w_2;

/**
 * observeByAppId yields at most one row; observeAll yields every row, unfiltered.
 */
public interface WhiteListDao {

    void insert(WhiteListEntity entity);

    w_2<List<WhiteListEntity>> observeByAppId(String appId);

    w_2<List<WhiteListEntity>> observeAll();

}
