package data;

import java.util.function.Predicate;

import app.menu.PushSetting;
import app.model.FanplaArtistDetailViewModel;

/**
 * Matches stored push settings; kind 4: the setting of the given artist (same artist id).
 */
public final class ItemPredicate implements Predicate<PushSetting> {
    public final Object target;
    public final int kind;

    public ItemPredicate(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean test(PushSetting setting) {
        FanplaArtistDetailViewModel artist = (FanplaArtistDetailViewModel) target;
        return setting.artistId != null && setting.artistId.equals(artist.artistId);
    }
}
