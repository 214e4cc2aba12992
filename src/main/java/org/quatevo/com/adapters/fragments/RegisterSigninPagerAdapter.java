package org.quatevo.com.adapters.fragments;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import org.quatevo.com.R;
import org.quatevo.com.views.fragments.register.RegisterFragment;
import org.quatevo.com.views.fragments.register.SigninFragment;

/**
 * The two tabs of the legacy account screen: register, then sign in. The context gives the tab
 * titles.
 */
public class RegisterSigninPagerAdapter extends FragmentPagerAdapter {

    private final Context context;

    public RegisterSigninPagerAdapter(Context context, @NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new RegisterFragment();
        }
        return new SigninFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.account_tab_register : R.string.account_tab_sign_in);
    }
}
