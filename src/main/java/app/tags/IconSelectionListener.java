/*
 * Handles an icon choice in the new-ledger dialog: it marks an icon as chosen, shows the icon area
 * and loads the chosen image with Picasso.
 */
package app.tags;

import android.view.View;

import habits.IconPickerAdapter;

import com.squareup.picasso.Picasso;

public final class IconSelectionListener implements IconPickerAdapter.OnIconSelectedListener {

    public final NewLedgerDialog picker;

    public IconSelectionListener(final NewLedgerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onIconSelected(final int resolvedAutoTagPosition) {
        // The flag and the visibility change are set before the null check, so they stay set even
        // when the entry at that position is null.
        picker.isIconChosen = true;
        picker.iconEntryContainer.setVisibility(View.VISIBLE);
        // The position indexes iconList directly; a position outside it throws before anything is
        // loaded.
        picker.selectedIcon = picker.iconList.get(resolvedAutoTagPosition);
        if (null == picker.selectedIcon) return;
        Picasso.get()
                .load(picker.selectedIcon.imageId)
                .into(picker.selectedIconImageView);
    }
}
