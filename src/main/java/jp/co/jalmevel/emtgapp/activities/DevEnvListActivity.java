/*
 * Shows a screen with two domain fields and writes the second field's text to shared preferences
 * when it is saved. Both fields start with the same fixed URL, but only the second stays editable,
 * so it is the only value that can be stored. Cancel and Save both close the screen; only Save
 * writes anything.
 */
package jp.co.jalmevel.emtgapp.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jp.fanpla.app.R;

import app.ui.handlers.BaseTouchGuardActivity;

public class DevEnvListActivity extends BaseTouchGuardActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dev_env);
        final Button btnCancel = this.findViewById(R.id.btnCancel);
        btnCancel.setVisibility(View.VISIBLE);
        final Button btnSave = this.findViewById(R.id.btnSave);
        btnSave.setVisibility(View.VISIBLE);
        final TextView npfDomain1View = this.findViewById(R.id.npfDomain1);
        final TextView npfDomain2View = this.findViewById(R.id.npfDomain2);
        this.getApplicationContext();
        npfDomain1View.setText("https://api-server.example");
        // The first field is for display only, and its text is never read back.
        npfDomain1View.setEnabled(false);
        npfDomain2View.setText("https://api-server.example");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DevEnvListActivity.this.finish();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final String domain = npfDomain2View.getText().toString();
                // apply() updates the preferences in memory at once and writes to disk in the
                // background, so finishing right after it does not lose the value.
                DevEnvListActivity.this.getApplicationContext().getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE).edit()
                        .putString("NPF_DOMAIN", domain).apply();
                DevEnvListActivity.this.finish();
            }
        });
    }
}
