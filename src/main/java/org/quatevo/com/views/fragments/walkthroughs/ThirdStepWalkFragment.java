/*
 * Builds the third walkthrough page. onCreateView inflates the shared walk_step_layout and fills
 * its image, title and description from fixed resources, so the page needs no arguments and keeps
 * no state beyond its views.
 */
package org.quatevo.com.views.fragments.walkthroughs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.quatevo.com.R;

public class ThirdStepWalkFragment extends Fragment {

    /**
     * Set in onCreateView for the view just inflated and not read anywhere else in this class.
     */
    private ImageView walkImageView;
    private TextView walkTitleTextView;
    private TextView walkDescriptionTextView;

    /**
     * Adds nothing to the default creation; all setup happens in onCreateView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View walkThroughFragmentView = inflater.inflate(R.layout.walk_step_layout, container, false);
        walkImageView = walkThroughFragmentView.findViewById(R.id.walk_fragment_image_view);
        walkTitleTextView = walkThroughFragmentView.findViewById(R.id.walk_fragment_title_text_view);
        walkDescriptionTextView = walkThroughFragmentView.findViewById(R.id.walk_fragment_description_text_view);
        // These drawable and string resources are the only difference between this page and the
        // other walkthrough steps.
        walkImageView.setImageDrawable(getResources().getDrawable(R.drawable.evaluate));
        walkTitleTextView.setText(getResources().getString(R.string.general_evaluation_everyday_msg));
        walkDescriptionTextView.setText(getResources().getString(R.string.general_walk_three_description_msg));
        return walkThroughFragmentView;
    }
}
