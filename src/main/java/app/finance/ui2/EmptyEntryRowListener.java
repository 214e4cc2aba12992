package app.finance.ui2;

// Ignores clicks on entry rows.
public final class EmptyEntryRowListener implements FinanceEntryAdapter2.OnEntryClickListener {
    /**
     * Left empty so entry rows under DateGroupAdapter react to no taps.
     */
    @Override
    public void onEntryClick() {
    }
}
