/*
 * An action mode whose title, subtitle and custom view are forwarded to an ActionBarContextView,
 * and whose menu is a MenuBuilder built on that view's context. Menu changes and item selections
 * are passed to the client's ActionMode.Callback. The callback prepares the menu on each
 * invalidate and is told only once when the mode finishes.
 */
package support.actionmode;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.c_2;

import java.lang.ref.WeakReference;

public final class StandaloneActionMode extends ActionMode implements MenuBuilder.Callback {

    public final Context context;
    public final ActionBarContextView contextView;
    public final ActionMode.Callback callback;
    public final MenuBuilder menu;
    /**
     * The custom view is held weakly so the mode does not keep it alive; getCustomView can return
     * null after it is collected.
     */
    public WeakReference<View> customViewRef;
    /**
     * Guards finish so the callback's destroy hook runs at most once.
     */
    public boolean finished;

    public StandaloneActionMode(
            Context context,
            ActionBarContextView contextView,
            ActionMode.Callback callback) {
        this.context = context;
        this.contextView = contextView;
        this.callback = callback;
        MenuBuilder menuBuilder = new MenuBuilder(contextView.getContext());
        menuBuilder.l = 1;
        menu = menuBuilder;
        menu.e = this;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // Re-runs the client's prepare step, then calls the context view's presenter if one is
        // set.
        invalidate();
        c_2 presenter = contextView.n;
        if (presenter != null) {
            presenter.n();
        }
    }

    @Override
    public View getCustomView() {
        return customViewRef != null ? customViewRef.get() : null;
    }

    @Override
    public MenuBuilder getMenu() {
        return menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        // A new inflater is built on every call, tied to the context view's context.
        return new SupportMenuInflater(contextView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return contextView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return contextView.getTitle();
    }

    @Override
    public void finish() {
        // Repeated calls do nothing.
        if (finished) return;

        finished = true;
        callback.onDestroyActionMode(this);
    }

    @Override
    public void invalidate() {
        callback.onPrepareActionMode(this, menu);
    }

    @Override
    public boolean isTitleOptional() {
        return contextView.C;
    }

    @Override
    public void setCustomView(View view) {
        contextView.setCustomView(view);
        customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        contextView.setSubtitle(subtitle);
    }

    @Override
    public void setSubtitle(int resId) {
        // Resource ids are resolved through the constructor's context, not the context view's.
        setSubtitle(context.getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        contextView.setTitle(title);
    }

    @Override
    public void setTitle(int resId) {
        setTitle(context.getString(resId));
    }

    @Override
    public void setTitleOptional(boolean optional) {
        this.titleOptional = optional;
        contextView.setTitleOptional(optional);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return callback.onActionItemClicked(this, item);
    }
}
