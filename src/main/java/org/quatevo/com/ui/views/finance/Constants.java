package org.quatevo.com.ui.views.finance;

/**
 * Keys shared by the finance screens and their dialogs.
 */
public final class Constants {
    /** Argument of AddFinanceEntryDialog: which kind of entry the form adds (2: an expense against a budget). */
    public static final String FINANCE_FORM_TYPE_KEY = "finance_form_type_key";

    private Constants() {
    }
}
