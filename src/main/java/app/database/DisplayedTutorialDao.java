package app.database;

import java.util.List;

import l8.w_2;

/**
 * observeByAppId yields a list of at most one entity, because its query uses LIMIT 1.
 */
public interface DisplayedTutorialDao {

    void insert(DisplayedTutorialEntity entity);

    w_2<List<DisplayedTutorialEntity>> observeByAppId(String appId);

}
