package app.listener;

import app.model.FanplaArtistAllListViewModel.ArtistAllListInfo;

/**
 * Told which artist was tapped in an artist grid or list.
 */
public interface ArtistClickListener {
    void onArtistClick(ArtistAllListInfo artist);
}
