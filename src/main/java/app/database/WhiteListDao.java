/*
 * Declares an insert and two reads of white-list rows, one by app id and one for all rows.
 */
package app.database;

import java.util.List;

import io.reactivex.Single;

public interface WhiteListDao {

    void insert(WhiteListEntity entity);

    Single<List<WhiteListEntity>> observeByAppId(String appId);

    Single<List<WhiteListEntity>> observeAll();

}
