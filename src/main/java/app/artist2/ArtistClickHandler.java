/*
 * Routes ArtistShowFragment's taps. The header "see all" tap pushes an ArtistListFragment sliding
 * right. An artist tap, only while the fragment is attached and ArtistEventHandler.openInApp
 * accepts the artist, shows the loading view and has ArtistEventHandler load that artist's detail
 * into the fragment's fetchCallback.
 */
package app.artist2;

import android.view.View;

import app.feed.NavigationFragment.Transition2;
import app.listener.ArtistClickListener;
import app.model.FanplaArtistAllListViewModel.ArtistAllListInfo;
import app.screens.IArtistOtherHeaderViewClick;
import timber.log.Timber;

/**
 * The "see all" header tap and artist taps for ArtistShowFragment, as ArtistEventHandler does for
 * ArtistAllFragment.
 */
public final class ArtistClickHandler implements IArtistOtherHeaderViewClick, ArtistClickListener {
    public final ArtistShowFragment fragment;

    public ArtistClickHandler(ArtistShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSeeAllClick() {
        Timber.d("onHeaderSeeAllClickEvent");
        fragment.presentFragment(new ArtistListFragment(), Transition2.SLIDE_RIGHT, true);
    }

    @Override
    public final void onArtistClick(ArtistAllListInfo artist) {
        final ArtistShowFragment owner = this.fragment;
        Timber.d("onArtistClickEvent");
        // A detached fragment has no activity, so the tap is ignored rather than touching its
        // views.
        if (owner.getActivity() == null) {
            return;
        }
        if (ArtistEventHandler.openInApp(owner, artist)) {
            // The loading view is shown before the request starts, so progress is visible until a
            // callback hides it.
            owner.binding.loadingView.setVisibility(View.VISIBLE);
            // Blocks back until fetchCallback.onFailed clears it.
            owner.loading = true;
            ArtistEventHandler.loadArtistDetail(owner, artist.appId, owner.fetchCallback);
        }
    }
}
