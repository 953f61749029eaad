/*
 * Does the same as the close icon's listener when the banner itself is tapped: hides it and calls
 * createSource on the IO scheduler.
 */
package app.artist2;

import io.reactivex.schedulers.Schedulers;

import android.view.View;

public final class LoginContainerClickListener implements View.OnClickListener {

    public final ArtistAllFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.binding.loginContainer.setVisibility(View.GONE);
        // Failures become completion, so nothing reaches the empty subscribe().
        fragment.artistRepository.createSource("230")
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe();
    }

    public LoginContainerClickListener(ArtistAllFragment fragment) {
        this.fragment = fragment;
    }
}
