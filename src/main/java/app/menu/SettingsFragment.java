package app.menu;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import jp.fanpla.app.R;

/**
 * Inflates R.xml.settings into this fragment's preference screen.
 */
public class SettingsFragment extends PreferenceFragmentCompat{
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must run after super.onCreate, which creates the preference manager; the XML root must
        // be a PreferenceScreen.
        addPreferencesFromResource(R.xml.settings);
    }
}
