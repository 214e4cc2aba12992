/*
 * Shows a web page whose address comes from the launching intent's document_url_key extra, and on
 * close or back opens a screen chosen from the intent's origin flags. onCreate sets the theme
 * before super.onCreate and setContentView so the layout inflates with it, then binds the web view
 * and close button. openNextActivity is the single exit path for both the button and the back key.
 */
package org.quatevo.com.ui.views.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.activity.y_2;

import app.auth.ThemeHelper;

import androidx.appcompat.app.AppCompatActivity;

import org.quatevo.com.R;
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;
import org.quatevo.com.ui.views.register.RegisterActivity;
import org.quatevo.com.ui.views.register.SigninActivity;

public class GenericWebView extends AppCompatActivity {
    public Button closeButton;
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set Theme based on Night Mode
        int currentThemeColor = !ThemeHelper.Companion.isNightModeEnabled(this) ? R.style.AppTheme_Light_NoActionBar : R.style.AppTheme_Dark_NoActionBar;
        setTheme(currentThemeColor);
        y_2.u(getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_web_view);

        webView = findViewById(R.id.webView);
        closeButton = findViewById(R.id.closeButton);

        // Get the passed variables
        String documentURL = getIntent().getStringExtra("document_url_key");

        webView.loadUrl(documentURL);

        closeButton.setOnClickListener(view -> openNextActivity());
    }

    @Override
    public final void onBackPressed() {
        openNextActivity();
    }

    public final void openNextActivity() {
        Intent nextIntent;
        boolean isOriginRegistration = getIntent().getBooleanExtra("origin_registration_key", false);
        boolean isOriginSignin = getIntent().getBooleanExtra("origin_signin_options_key", false);

        // Registration takes priority when both flags are set, and with neither flag set the
        // dashboard is the default.
        if (isOriginRegistration) {
            nextIntent = new Intent(getApplicationContext(), RegisterActivity.class);
        } else if (isOriginSignin) {
            nextIntent = new Intent(getApplicationContext(), SigninActivity.class);
        } else {
            nextIntent = new Intent(getApplicationContext(), DashboardActivity.class);
        }
        startActivity(nextIntent);
        // finish removes this page from the back stack, so pressing back on the next screen does
        // not return here.
        finish();
    }

}
