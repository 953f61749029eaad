package app.database;

import l8.w_2;

/**
 * observe emits one row; an empty table makes its query throw instead of emitting null.
 */
public interface DisplayedArtistInfoDao {

    void insert(ArtistInfoEntity entity);

    w_2<ArtistInfoEntity> observe();

    void deleteAll();

}
