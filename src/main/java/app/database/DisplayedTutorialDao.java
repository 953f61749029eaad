/*
 * Declares an insert and an app-id lookup for displayed tutorial rows.
 */
package app.database;

import java.util.List;

import io.reactivex.Single;

public interface DisplayedTutorialDao {

    void insert(DisplayedTutorialEntity entity);

    Single<List<DisplayedTutorialEntity>> observeByAppId(String appId);

}
