package app.event;

/**
 * Posted once an add action (income or expense) has been chosen; the finance hub closes its quick add dialog and the home tab hides its shade.
 */
public final class FinanceAddActionBottomEvent {
}
