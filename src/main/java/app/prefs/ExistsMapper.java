package app.prefs;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Maps a Room lookup result to whether any row was found.
 */
public final class ExistsMapper implements Function<List<?>, Boolean> {
    public static final ExistsMapper INSTANCE = new ExistsMapper();

    private ExistsMapper() {
    }

    @Override
    public Boolean apply(List<?> list) {
        return !list.isEmpty();
    }
}
