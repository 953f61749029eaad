package jp.co.jalmevel.emtgapp.db;

import androidx.room.RoomDatabase;

import app.database.DisplayedArtistInfoDao;
import app.database.DisplayedCoachMarkDao;
import app.database.DisplayedTutorialDao;
import app.database.WhiteListDao;

/**
 * DB
 *
 */
public abstract class AppDatabase extends RoomDatabase {

    /**
     * アーティスト情報関連の操作DB
     */
    public abstract DisplayedArtistInfoDao artistInfoDao();

    /**
     * チュートリアル確認済み
     */
    public abstract DisplayedTutorialDao tutorialDao();

    /**
     * コーチマーク確認済み
     */
    public abstract DisplayedCoachMarkDao coachMarkDao();

    /**
     * ホワイトリスト
     */
    public abstract WhiteListDao whiteListDao();
}
