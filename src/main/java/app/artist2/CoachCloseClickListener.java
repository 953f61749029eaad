package app.artist2;

import android.view.View;

/**
 * Does the same as tapping the banner: it hides it and calls createSource for "230".
 */
public final class CoachCloseClickListener implements View.OnClickListener {
    public final ArtistAllFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.binding.loginContainer.setVisibility(View.GONE);
        fragment.artistRepository.createSource("230")
                .f(i9.a_2.b)
                .c()
                .d();
    }

    public CoachCloseClickListener(ArtistAllFragment fragment) {
        this.fragment = fragment;
    }
}
