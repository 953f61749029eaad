/*
 * Declares an insert and an app-id lookup for displayed coach marks.
 */
package app.database;

import java.util.List;

import io.reactivex.Single;

public interface DisplayedCoachMarkDao {

    void insert(DisplayedCoachMarkEntity entity);

    Single<List<DisplayedCoachMarkEntity>> observeByAppId(String appId);

}
