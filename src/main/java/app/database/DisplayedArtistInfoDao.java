/*
 * Declares the write, single-row read and delete-all operations for displayed artist info.
 */
package app.database;

import io.reactivex.Single;

public interface DisplayedArtistInfoDao {

    void insert(ArtistInfoEntity entity);

    Single<ArtistInfoEntity> observe();

    void deleteAll();

}
