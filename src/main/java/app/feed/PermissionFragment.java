/*
 * Base fragment that turns permission results into one boolean callback per request code and
 * offers two dialog helpers. Subclasses override the matching onPermissionNResult for codes 1, 2,
 * 4, 5 and 6; the default implementations do nothing. Both dialog helpers do nothing when the
 * fragment has no context.
 */
package app.feed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.deeplink.DialogHelper;

/**
 * Routes permission results by request code to overridable callbacks.
 */
public abstract class PermissionFragment extends Fragment {

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Granted only when exactly one result came back and it is granted; an empty array counts
        // as denied.
        if (requestCode == 1) {
            if (grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                onPermission1Result(false);
            } else {
                onPermission1Result(true);
            }
        } else if (requestCode == 2) {
            // For code 2, an empty result array produces no callback at all, whereas codes 1, 4, 5
            // and 6 report false.
            if (grantResults.length > 0) {
                if (grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    onPermission2Result(false);
                } else {
                    onPermission2Result(true);
                }
            }
        } else if (requestCode == 3) {
            if (grantResults.length == 2) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                    }
                }
            }
        } else if (requestCode == 4) {
            if (grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                onPermission4Result(false);
            } else {
                onPermission4Result(true);
            }
        } else if (requestCode == 5) {
            if (grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                onPermission5Result(false);
            } else {
                onPermission5Result(true);
            }
        } else if (requestCode == 6) {
            if (grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                onPermission6Result(false);
            } else {
                onPermission6Result(true);
            }
        }
    }

    public void onPermission1Result(boolean isGranted) {
    }

    public void onPermission2Result(boolean isGranted) {
    }

    public void onPermission4Result(boolean isGranted) {
    }

    public void onPermission5Result(boolean isGranted) {
    }

    public void onPermission6Result(boolean isGranted) {
    }

    /**
     * Title, message and button are string resource ids. The dialog cannot be cancelled with back
     * or an outside tap, so the positive button, whose listener runs on tap, is the only way to
     * close it.
     */
    public final void showConfirmDialog(int title, int message, int positive, DialogInterface.OnClickListener listener) {
        Context context = getContext();
        if (context != null) {
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            b.setTitle(title);
            b.setMessage(message);
            b.setCancelable(false);
            b.setPositiveButton(positive, listener);
            b.create().show();
        }
    }

    /**
     * Passes a message resource id to DialogHelper; nothing is shown while the fragment is
     * detached.
     */
    public final void showSimpleDialog(int message, DialogInterface.OnClickListener listener) {
        Context context = getContext();
        if (context != null) {
            DialogHelper.showSimple(context, message, listener);
        }
    }
}
