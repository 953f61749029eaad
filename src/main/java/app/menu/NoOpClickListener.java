/*
 * Click listener that ignores every click; its single shared instance holds no state.
 */
package app.menu;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public void onClick(View v) {
        // Intentionally does nothing.
    }
}
