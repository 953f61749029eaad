package app.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.databinding.FragmentQrLayoutBinding;
import app.feed.PendingSchemeFragment;
import app.feed.UrlFragment;
import jp.fanpla.app.R;

/**
 * QR code reader, opened from the menu once the camera permission is granted. A read code is
 * opened like any other link of the app; the torch button toggles the light (checked = on) and
 * the close button goes back.
 */
public class ToggleFragment extends UrlFragment {
    public FragmentQrLayoutBinding binding;
    public boolean checked = false;

    public final BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            if (result != null && result.getText() != null) {
                handleUrl(result.getText(), null);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FragmentQrLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_qr_layout, container, false);
        binding.torchButton.setOnClickListener(new ToggleClickListener(this, 0));
        binding.closeButton.setOnClickListener(new ToggleClickListener(this, 1));
        setToggled(checked);
        return binding.getRoot();
    }

    /**
     * Turns the torch on or off and shows the button as selected while it is on.
     */
    public final void setToggled(boolean on) {
        DecoratedBarcodeView barcodeView = binding.barcodeView;
        if (on) {
            barcodeView.setTorchOn();
        } else {
            barcodeView.setTorchOff();
        }
        binding.torchButton.setSelected(on);
    }

    @Override
    public void onResume() {
        super.onResume();
        // One code per scan; coming back to the reader starts the next one.
        binding.barcodeView.decodeSingle(barcodeCallback);
        binding.barcodeView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.barcodeView.pause();
    }

    @Override
    public void handleScheme(PendingSchemeFragment.SchemeType scheme, String param, String extra) {
    }
}
