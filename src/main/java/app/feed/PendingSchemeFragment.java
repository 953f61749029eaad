/*
 * Lets a fragment take a scheme, made of a type plus two strings, before it can act on it:
 * subclasses keep it in pendingScheme. The value survives recreation because onSaveInstanceState
 * stores it as a SavedScheme, which holds the type as its int code, and onCreate rebuilds it.
 * SchemeType converts between constants and those codes.
 */
package app.feed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.io.Serializable;

public abstract class PendingSchemeFragment extends NavigationFragment {

    public enum SchemeType {

        NONE(0),

        INVALID(-1),
        ;

        private int code;

        public int getID() {
            return code;
        }

        public static int toCode(SchemeType schemeType) {
            return schemeType.code;
        }

        /**
         * Searches the constants one by one; an unknown code gives INVALID instead of throwing, so
         * 0 gives NONE and 7 gives INVALID.
         */
        public static SchemeType valueOf(int code) {
            SchemeType result = INVALID;

            for (SchemeType type : SchemeType.values()) {
                if (type.code == code) {
                    result = type;
                    break;
                }
            }
            return result;
        }

        SchemeType(int code) {
            this.code = code;
        }
    }

    public static final class PendingScheme {
        public SchemeType scheme;
        public String param;
        public String extra;

        public PendingScheme(SchemeType scheme, String param, String extra) {
            this.scheme = scheme;
            this.param = param;
            this.extra = extra;
        }
    }

    /**
     * Serializable copy for the Bundle that stores the enum as its code; a PendingScheme with a
     * null scheme makes toCode throw NullPointerException.
     */
    public static final class SavedScheme implements Serializable {
        public int schemeId;
        public String param;
        public String extra;

        public SavedScheme(PendingScheme pendingScheme) {
            this.schemeId = SchemeType.toCode(pendingScheme.scheme);
            this.param = pendingScheme.param;
            this.extra = pendingScheme.extra;
        }
    }

    public PendingScheme pendingScheme;

    public abstract void handleScheme(SchemeType scheme, String param, String extra);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs before onCreateView, so a restored scheme is already in pendingScheme when
        // ContainerFragment replays it there.
        if (savedInstanceState != null) {
            Serializable serializable = savedInstanceState.getSerializable("save_instance_pending_scheme_param");
            if (serializable instanceof SavedScheme) {
                SavedScheme saved = (SavedScheme) serializable;
                this.pendingScheme = new PendingScheme(SchemeType.valueOf(saved.schemeId), saved.param, saved.extra);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is written when no scheme is pending, so after a restore onCreate leaves
        // pendingScheme null.
        if (pendingScheme != null) {
            outState.putSerializable("save_instance_pending_scheme_param", pendingScheme == null ? null : new SavedScheme(pendingScheme));
        }
    }
}
