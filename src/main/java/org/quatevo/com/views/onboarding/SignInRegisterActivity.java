/*
 * Hosts the sign-in and registration pages in a ViewPager, with tabs built from the adapter's
 * pages. Back always leads to SigninOptionsActivity.
 */
package org.quatevo.com.views.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.quatevo.com.R;
import org.quatevo.com.adapters.fragments.RegisterSigninPagerAdapter;

public class SignInRegisterActivity extends AppCompatActivity {
    ViewPager viewPager;
    RegisterSigninPagerAdapter registerSigninPagerAdapter;
    TabLayout tabLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_register_layout);

        viewPager = findViewById(R.id.register_activity_view_pager);
        tabLayout = findViewById(R.id.register_activity_tab_layout);

        //Pager adapter behavior flag 1
        registerSigninPagerAdapter = new RegisterSigninPagerAdapter(this, getSupportFragmentManager(), 1);

        viewPager.setAdapter(registerSigninPagerAdapter);
        // Tabs are created from the adapter's pages and stay in step with swipes. The index 2 set
        // next selects the third page; ViewPager clamps it to the last page if the adapter has
        // fewer.
        tabLayout.setupWithViewPager(viewPager);


        //Default tab
        viewPager.setCurrentItem(2);

        //Light status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity; the options screen is then opened
        // explicitly, so back leads there whichever screen launched this one.
        super.onBackPressed();


        startActivity(new Intent(getApplicationContext(), SigninOptionsActivity.class));
        finish();
    }
}
