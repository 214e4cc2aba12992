/*
 * Runs the onboarding walkthrough as a ViewPager with four dot indicators and a button that moves
 * to the next page. The button's label doubles as state: once it shows the join text, a tap opens
 * sign-in options and marks the walkthrough complete. Dots are updated both by the button handler
 * and by onPageScrolled, so taps and swipes end with the same dot selected. A separate sign-in
 * view skips the rest, and Back steps to the previous page until the first one.
 */
package org.quatevo.com.views.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.quatevo.com.R;
import org.quatevo.com.adapters.fragments.WalkThroughsViewPagerAdapter;
import org.quatevo.com.settings.PlannerPreference;

public class WalkThroughActivity extends AppCompatActivity {


    //log tag
    private static final String TAG = "WalkThroughActivity";
    //pager adapter
    private WalkThroughsViewPagerAdapter pagerAdapter;
    //view pager
    private ViewPager viewPager;
    //next or join button
    private Button joinButton;
    //dots
    private ImageView firstDotView, secondDotView, thirdDotView, finalDotView;

    /**
     * Lets the user leave for sign-in options from any page without reaching the last one.
     */
    private View signInView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkthrough_layout);

        this.viewPager = findViewById(R.id.walkthrough_view_pager);
        // With this behavior only the fragment on screen is resumed; the others stay at a lower
        // lifecycle state.
        this.pagerAdapter = new WalkThroughsViewPagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.joinButton = findViewById(R.id.join_button);
        this.firstDotView = findViewById(R.id.onboarding_first_stepper_view);
        this.secondDotView = findViewById(R.id.onboarding_second_stepper_view);
        this.thirdDotView = findViewById(R.id.onboarding_third_stepper_view);
        this.finalDotView = findViewById(R.id.onboarding_last_stepper_view);
        this.signInView = findViewById(R.id.sign_in_walk_through_view);

        this.viewPager.setAdapter(this.pagerAdapter);
        this.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label equals the join text only after the last pages set it, so this
                // comparison tells whether the user is at the end.
                if (WalkThroughActivity.this.joinButton.getText().toString().equalsIgnoreCase(
                        getResources().getString(R.string.general_join_life_planner_msg)
                )) {
                    //navigate to signin options activity
                    Intent signInOptionsIntent = new Intent(WalkThroughActivity.this ,
                            SigninOptionsActivity.class);
                    startActivity(signInOptionsIntent);
                    // finish() does not stop this method, so the preference below is still written
                    // and the page chain that follows still runs.
                    WalkThroughActivity.this.finish();
                    //revise the walkthrough completed preference
                    PlannerPreference.
                            setWalkthroughCompletePref(WalkThroughActivity.this, true);
                }
                // Each branch moves forward one page and sets the dot icons; the move from index 3
                // to 4 also switches the label to the join text.
                if (viewPager.getCurrentItem() == 0) {
                    viewPager.setCurrentItem(1);
                    firstDotView.setImageDrawable(getResources().getDrawable(R.drawable.dotunselect));
                    secondDotView.setImageDrawable(getResources().getDrawable(R.drawable.dot_selct));
                    thirdDotView.setImageDrawable(getResources().getDrawable(R.drawable.dotunselect));
                    finalDotView.setImageDrawable(getResources().getDrawable(R.drawable.dotunselect));
                } else if (viewPager.getCurrentItem() == 1) {
                    viewPager.setCurrentItem(2);
                    firstDotView.setImageDrawable(getResources().getDrawable(R.drawable.dotunselect));
                    secondDotView.setImageDrawable(getResources().getDrawable(R.drawable.dotunselect));
                    thirdDotView.setImageDrawable(getResources().getDrawable(R.drawable.dot_selct));
                    finalDotView.setImageDrawable(getResources().getDrawable(R.drawable.dotunselect));
                } else if (viewPager.getCurrentItem() == 2) {
                    viewPager.setCurrentItem(3);
                    firstDotView.setImageDrawable(getResources().getDrawable(R.drawable.dotunselect));
                    secondDotView.setImageDrawable(getResources().getDrawable(R.drawable.dotunselect));
                    thirdDotView.setImageDrawable(getResources().getDrawable(R.drawable.dot_selct));
                    finalDotView.setImageDrawable(getResources().getDrawable(R.drawable.dotunselect));
                } else if (viewPager.getCurrentItem() == 3) {
                    viewPager.setCurrentItem(4);
                    joinButton.setText(getResources().getString(R.string.general_join_life_planner_msg));
                    firstDotView.setImageDrawable(getResources().getDrawable(R.drawable.dotunselect));
                    secondDotView.setImageDrawable(getResources().getDrawable(R.drawable.dotunselect));
                    thirdDotView.setImageDrawable(getResources().getDrawable(R.drawable.dotunselect));
                    finalDotView.setImageDrawable(getResources().getDrawable(R.drawable.dot_selct));
                }
            }
        });

        signInView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //navigate to signin options activity
                Intent signInOptionsIntent = new Intent(WalkThroughActivity.this ,
                        SigninOptionsActivity.class);
                startActivity(signInOptionsIntent);
                WalkThroughActivity.this.finish();
                //revise the walkthrough completed preference
                PlannerPreference.
                        setWalkthroughCompletePref(WalkThroughActivity.this, true);
            }
        });

        // Captures the label from the layout so it can be restored when the user scrolls back from
        // the end.
        final CharSequence nextLabel = joinButton.getText();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // i is the index of the leftmost visible page, so while dragging between pages 3
                // and 4 it stays 3; below 3 the original label comes back, at 3 the join text is
                // set, and at 4 or more nothing changes.
                if (i < 3) {
                    joinButton.setText(nextLabel);
                }
                if (i == 0) {
                    firstDotView.setImageDrawable(getResources().getDrawable(R.drawable.dot_selct));
                    secondDotView.setImageDrawable(getResources().getDrawable(R.drawable.dotunselect));
                    thirdDotView.setImageDrawable(getResources().getDrawable(R.drawable.dotunselect));
                    finalDotView.setImageDrawable(getResources().getDrawable(R.drawable.dotunselect));
                } else if (i == 1) {
                    firstDotView.setImageDrawable(getResources().getDrawable(R.drawable.dotunselect));
                    secondDotView.setImageDrawable(getResources().getDrawable(R.drawable.dot_selct));
                    thirdDotView.setImageDrawable(getResources().getDrawable(R.drawable.dotunselect));
                    finalDotView.setImageDrawable(getResources().getDrawable(R.drawable.dotunselect));
                } else if (i == 2) {
                    firstDotView.setImageDrawable(getResources().getDrawable(R.drawable.dotunselect));
                    secondDotView.setImageDrawable(getResources().getDrawable(R.drawable.dotunselect));
                    thirdDotView.setImageDrawable(getResources().getDrawable(R.drawable.dot_selct));
                    finalDotView.setImageDrawable(getResources().getDrawable(R.drawable.dotunselect));
                } else if (i == 3) {
                    joinButton.setText(getResources().getString(R.string.general_join_life_planner_msg));
                    firstDotView.setImageDrawable(getResources().getDrawable(R.drawable.dotunselect));
                    secondDotView.setImageDrawable(getResources().getDrawable(R.drawable.dotunselect));
                    thirdDotView.setImageDrawable(getResources().getDrawable(R.drawable.dotunselect));
                    finalDotView.setImageDrawable(getResources().getDrawable(R.drawable.dot_selct));
                }
            }

            // Left empty because dots and label are already kept in step by onPageScrolled, which
            // fires during both swipes and programmatic moves.
            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //use dark status bar icons
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void onBackPressed() {
        // On the first page Back behaves normally and closes the activity; on any other page it
        // moves back one page, and onPageScrolled then updates the dots.
        if (this.viewPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            this.viewPager.setCurrentItem(this.viewPager.getCurrentItem() - 1);
        }
    }

}
