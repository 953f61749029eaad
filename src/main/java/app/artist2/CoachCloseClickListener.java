/*
 * Hides the login banner when its close icon is tapped and calls createSource with the id string
 * that ArtistAllFragment.onResume queries.
 */
package app.artist2;

import io.reactivex.schedulers.Schedulers;

import android.view.View;

public final class CoachCloseClickListener implements View.OnClickListener {
    public final ArtistAllFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.binding.loginContainer.setVisibility(View.GONE);
        // onErrorComplete turns failure into completion, leaving the bare subscribe() no error to
        // report.
        fragment.artistRepository.createSource("230")
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe();
    }

    public CoachCloseClickListener(ArtistAllFragment fragment) {
        this.fragment = fragment;
    }
}
