/*
 * Shows a check-your-inbox message after a recovery email is sent, filling the address passed
 * under RECOVERY_EMAIL_ADDRESS_KEY into the message. The sign-in button opens
 * SignInRegisterActivity and closes this screen.
 */
package org.quatevo.com.views.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import org.quatevo.com.R;

public class PasswordRecoveryActivity extends AppCompatActivity {
    //Recovery Email address tag for passing email address to recovery activity
    public static final String RECOVERY_EMAIL_ADDRESS_KEY = "RECOVERY_EMAIL_ADDRESS_KEY";
    private static final String TAG = "PasswordRecoveryActivit";

    private Button signInButton;

    private TextView messageTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_recovery_layout);

        signInButton = findViewById(R.id.recovery_sign_in_button);
        messageTextView = findViewById(R.id.password_recovery_msg_textview);

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() keeps back navigation from returning to this message.
                Intent signInActivityIntent = new Intent(PasswordRecoveryActivity.this, SignInRegisterActivity.class);
                startActivity(signInActivityIntent);

                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();

        // If the extra is absent, the text from the layout is left unchanged.
        String recoveryEmailAddress = intent.getStringExtra(RECOVERY_EMAIL_ADDRESS_KEY);

        if(recoveryEmailAddress != null){
            // String.format throws an IllegalFormatException if the resource's placeholders don't
            // match a single string argument; that case is caught here.
            try {
                //Format the message with the recovery address
                messageTextView.setText(String.format(Locale.getDefault(), getResources().getString(R.string.check_inbox_msg), recoveryEmailAddress));
            }catch (Exception exce){
                Log.e(TAG, "onStart: " + exce );
                //If exception show string without format
                messageTextView.setText(getResources().getString(R.string.check_inbox_msg));
            }
        }
    }
}
