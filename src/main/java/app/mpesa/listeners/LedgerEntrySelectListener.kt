/*
 * Handles a tap on a ledger in the sync activity's bottom-sheet list. It copies the chosen
 * ledger's name, id and icon into the activity's current entry, saves that entry and refreshes the
 * entry list. It then shows a confirmation toast and hides the sheet. All the state it reads and
 * changes lives on the activity passed to the constructor.
 */
package app.mpesa.listeners

import android.content.Context
import android.widget.ImageView
import android.widget.Toast
import app.finance.ui2.LedgerEntryAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.apps.mpesa.SMSMobileMoneySyncActivity
import java.util.Locale

class LedgerEntrySelectListener(private val activity: SMSMobileMoneySyncActivity) :
    LedgerEntryAdapter.OnLedgerClickListener {

    override fun onLedgerClick(position: Int, imageView: ImageView) {
        val ledgerEntryItem = activity.ledgerList[position]

        // The chosen ledger's name, id and icon replace the current entry's values before it
        // is saved.
        activity.currentEntry?.name = ledgerEntryItem.name

        activity.currentEntry?.tagId = ledgerEntryItem.id.toLong()

        activity.currentEntry?.iconRes = ledgerEntryItem.imageId

        activity.currentEntry?.iconName = ledgerEntryItem.imageResId

        val myApplication = activity.applicationContext as ApplicationContext

        // If currentEntry is null, the assignments above do nothing and null is passed here.
        myApplication.intermediaryFinanceEntryDao.insertOrReplace(activity.currentEntry)

        activity.intermediateDataAdapter.notifyDataSetChanged()

        // The toast is formatted in the locale code stored in preferences, or in the device
        // default when no code is stored.
        val sharedPreferences = activity.applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val localeCode = sharedPreferences.getString("global.locale.code.pref", null)
        var locale = Locale.getDefault()
        if(localeCode!=null){
            locale = Locale(localeCode)
        }

        val toastMessage = String.format(locale, "%s %s", activity.resources.getString(R.string.item_updated_in), activity.currentEntry?.name)
        Toast.makeText(activity.applicationContext, toastMessage, Toast.LENGTH_LONG).show()

        activity.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
