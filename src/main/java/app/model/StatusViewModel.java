/*
 * Carries an API call's success flag and error message, and toString picks its output format from
 * viewModelKind. Both constructors set viewModelKind to 2, so the default Object format applies
 * unless a caller later sets the field to 0 or 1.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * EMTGアプリ専用のApiStatus管理用ViewModel
 */
public final class StatusViewModel
{
    // toString の出力形式を切り替える種別 (0, 1 以外は既定の形式)
    public int viewModelKind;
    public boolean status;
    public Object errorMessage;

    /**
     * Defaults to a failed status with a null message.
     */
    public StatusViewModel() {
        this(null, false);
    }

    public StatusViewModel(@Nullable String errorMessage, boolean status) {
        super();
        viewModelKind = 2;
        this.status = status;
        this.errorMessage = errorMessage;
    }

    public final String getErrorMessage() {
        // The cast expects errorMessage to hold a String or null; the field is public and typed
        // Object, so any other value assigned to it makes this call throw ClassCastException.
        return (String) errorMessage;
    }

    public final boolean getStatus() {
        return status;
    }

    @NonNull
    @Override
    public String toString() {
        switch (viewModelKind) {
            case 0:
                return "EmtgVerifyGooglePlayReceiptViewModel(" +
                        "mStatus=" + getStatus() +
                        ", mErrorMessage=" + getErrorMessage() +
                        ')';
            case 1:
                return "FanplaArtistAddArtistViewModel(" +
                        "mStatus=" + getStatus() +
                        ", mErrorMessage=" + getErrorMessage() +
                        ')';
            default:
                return super.toString();
        }
    }
}
