package app.database;

import java.util.List;

import l8.w_2;

/**
 * observeByAppId yields a list of at most one entity, because its query uses LIMIT 1.
 */
public interface DisplayedCoachMarkDao {

    void insert(DisplayedCoachMarkEntity entity);

    w_2<List<DisplayedCoachMarkEntity>> observeByAppId(String appId);

}
