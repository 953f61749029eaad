package app.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import jp.fanpla.app.R;

/**
 * Inflates R.xml.settings into this fragment's preference screen.
 */
public class SettingsFragment extends PreferenceFragmentCompat{
    @Override
    public final void r() {
        PreferenceManager preferenceManager1 = this.i;
        // The value set up by super.onCreate must exist, or this throws.
        if(preferenceManager1 != null) {
            Context prefContext = requireContext();
            PreferenceScreen preferenceScreen = this.i.g;
            // This flag is raised only while the XML is inflated and is cleared again below.
            preferenceManager1.e = true;
            s0.e_2 inflater = new s0.e_2(prefContext, preferenceManager1);
            XmlResourceParser parser = prefContext.getResources().getXml(R.xml.settings);

            Preference root;
            try {
                root = inflater.c(parser, preferenceScreen);
            } finally {
                parser.close();
            }
            // The XML root must be a PreferenceScreen, or this cast throws ClassCastException.
            PreferenceScreen screen = (PreferenceScreen)root;
            screen.t(preferenceManager1);

            SharedPreferences.Editor editor = preferenceManager1.d;
            if(editor != null) {
                editor.apply();
            }

            preferenceManager1.e = false;
            boolean changed = false;
            PreferenceManager preferenceManager2 = this.i;
            PreferenceScreen preferenceScreen2 = preferenceManager2.g;
            // The screen is replaced only when it differs. The old one first gets w().
            if(screen != preferenceScreen2) {
                if(preferenceScreen2 != null) {
                    preferenceScreen2.w();
                }

                preferenceManager2.g = screen;
                changed = true;
            }

            if(changed){
                this.k = true;
                // Message 1 is posted only when none is pending, so repeated calls queue it once.
                if(this.l && !this.n.hasMessages(1)) {
                    this.n.obtainMessage(1).sendToTarget();
                }
            }
        } else {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
    }
}
