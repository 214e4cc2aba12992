/*
 * Hosts a two-tab ViewPager2 for lending and borrowing, a button that opens a lend/borrow dialog,
 * and a go-premium bottom sheet with a shade view behind it. All views and the dialog are assigned
 * in onViewCreated. The fragment registers with EventBus in onStart, which runs after
 * onViewCreated, so subscriber methods never see unassigned lateinit fields. It unregisters only
 * in onDestroy. The ToggleEvent and VisibilityEvent handlers, the button listeners and the sheet
 * callback all change the sheet state and the shade visibility, so these two must be kept in step.
 */
package app.credit

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.event.AddActionBottomEvent
import app.event.CreditAddDialogEvent
import app.event.MainBottomSheetChangeEvent
import app.event.ToggleEvent
import app.event.VisibilityEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.finance.ui3.TwoPageAdapter
import app.prefs.AppPreferences
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.quatevo.com.R

class CreditFragment: Fragment() {

    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout

    private lateinit var creditFab: FloatingActionButton

    private lateinit var lendBorrowDialog: AlertDialog

    lateinit var topUpDialog: AlertDialog

    private lateinit var goPremiumDialog: AlertDialog

    private lateinit var goPremiumBottomSheetView: View
    lateinit var goPremiumBottomSheetBehavior: BottomSheetBehavior<View>

    private lateinit var goPremiumBottomSheetViewGoPremiumAction: MaterialCardView
    private lateinit var goPremiumBottomSheetViewContinueAction: MaterialButton

    /**
     * Shade view that is shown whenever the go-premium sheet is expanded and hidden when the sheet
     * goes away.
     */
    private lateinit var bottomSheetCover: View

    // Define a constant for the default value
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The sheet is expanded with the continue button removed only when enabled is true and the
     * promo flag is false. Any other combination hides both the sheet and the shade.
     */
    @Subscribe
    fun creditGoPremiumAddActionBottomEvent(event: ToggleEvent) {
        if (event.enabled && !requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .getBoolean("promo_subscription_active_key", false)) {
            goPremiumBottomSheetViewContinueAction.visibility = View.GONE
            goPremiumBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            bottomSheetCover.visibility = View.VISIBLE
        }
        else {
            goPremiumBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            bottomSheetCover.visibility = View.GONE
        }
    }

    @Subscribe
    fun creditAddActionBottomEvent(event: AddActionBottomEvent) {
        throw NullPointerException()
    }

    @Subscribe
    fun onCreditMainBottomSheetChangeEvent(event: MainBottomSheetChangeEvent) {
        throw NullPointerException()
    }

    /**
     * Changes only the shade and leaves the sheet state as it is.
     */
    @Subscribe
    fun onCreditGoPremiumBottomSheetChangeEvent(event: VisibilityEvent) {
        bottomSheetCover.visibility = if (event.visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the same dialog that the floating button opens.
     */
    @Subscribe
    fun toggleCreditAddDialogEvent(event: CreditAddDialogEvent) {
        lendBorrowDialog!!.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.credit_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Init
        viewPager = view.findViewById(R.id.credit_viewpager)

        // Setup Go Premium Sheet
        goPremiumBottomSheetView = view.findViewById(R.id.credit_go_premium_bottom_sheet_view)
        val goPremiumTitleView = view.findViewById<TextView>(R.id.go_premium_title_view)
        goPremiumBottomSheetViewGoPremiumAction = view.findViewById(R.id.go_premium_card_view)
        val goPremiumDetailedMessageView = view.findViewById<TextView>(R.id.go_premium_detailed_message_view)
        goPremiumBottomSheetViewContinueAction = view.findViewById(R.id.continue_button)

        // BottomSheetBehavior.from throws IllegalArgumentException unless the view's parent is a
        // CoordinatorLayout and the view carries a bottom-sheet behavior.
        goPremiumBottomSheetBehavior = BottomSheetBehavior.from(goPremiumBottomSheetView)
        // Dragging is turned off, so the sheet changes state only through the code in this class.
        goPremiumBottomSheetBehavior!!.setDraggable(false)

        tabLayout = view.findViewById(R.id.credit_dashboard_tab_layout)

        bottomSheetCover = view.findViewById(R.id.bottom_sheet_shade_view)

        creditFab = view.findViewById(R.id.fragment_credit_fab)

        // The pages are child fragments, tied to this fragment's manager and lifecycle.
        val adapter = TwoPageAdapter(childFragmentManager, getLifecycle())
        viewPager.setAdapter(adapter)

        // Go Premium options.
        if (!AppPreferences.isPurchaseActive(requireContext())
            && !AppPreferences.isPromoSubscriptionActive(requireContext())
            && !AppPreferences.isMonthlySubscriptionActive(requireContext())) {
            // The sheet is expanded only when purchase, promo and monthly subscription are all
            // inactive. This post happens before onStart registers this fragment, so on a first
            // creation this fragment does not receive it.
            goPremiumBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            EventBus.getDefault().post(ToggleEvent(true))
        } else {
            goPremiumBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        }

        // Init dialog.
        @SuppressLint("InflateParams") val dialogLendBorrowView = layoutInflater.inflate(R.layout.credit_lend_borrow_layout, null)

        val lendView = dialogLendBorrowView.findViewById<View>(R.id.lend_action_view)
        val borrowView = dialogLendBorrowView.findViewById<View>(R.id.borrow_action_view)

        val lendBorrowDialogBuilder = AlertDialog.Builder(
            requireActivity()
        )

        lendBorrowDialogBuilder.setView(dialogLendBorrowView)

        lendBorrowDialog = lendBorrowDialogBuilder.create()

        // A transparent window background lets the inflated layout's own shape show instead of the
        // dialog frame.
        val lendBorrowDialogWindow = lendBorrowDialog!!.getWindow()
        if (lendBorrowDialogWindow != null) {
            lendBorrowDialogWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Bottom sheet callback.
        // Callback for our bottom sheet.
        goPremiumBottomSheetBehavior?.addBottomSheetCallback(GoPremiumSheetCallback(this))

        // Tab Mediator
        val mediator = TabLayoutMediator(
            tabLayout,  // Pass in the tab layout
            viewPager,  // Pass in the view page  here
            // Pass in the tab configuration strategy.
            { tab, position ->
                tab.text = getString(if (position == 0) R.string.lend_title else R.string.borrow_title)
            }
        )

        // Link this mediator
        mediator.attach()


        // lendBorrowDialog is built above, so it is always assigned before this listener can run.
        creditFab.setOnClickListener {
            lendBorrowDialog!!.show()
        }

        // Dismisses the sheet without storing anything in preferences, so it can appear again the
        // next time the view is created.
        goPremiumBottomSheetViewContinueAction.setOnClickListener {
            // Hide the go premium sheet.
            goPremiumBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)

            bottomSheetCover.visibility = View.GONE
        }

        // Stores the close state, then posts its events. Subscribers use the default posting mode,
        // so this fragment's own ToggleEvent handler runs at once and sets STATE_HIDDEN over the
        // collapse set here. The VisibilityEvent handler then hides the shade again.
        goPremiumBottomSheetViewGoPremiumAction.setOnClickListener {
            val context = requireContext()

            AppPreferences.setCreditGoPremiumBottomSheetCloseState(context)

            goPremiumBottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)

            bottomSheetCover.visibility = View.GONE

            val eventBus = EventBus.getDefault()
            eventBus.post(ToggleEvent(false))

            eventBus.post(VisibilityEvent(false))
        }

        lendView.setOnClickListener(app.finance.ui2.ClickDispatcher(this, 14))

        borrowView.setOnClickListener(app.clicks2.CaseClickListener(this, 18))
    }

    /**
     * The isInitialized check covers the case where the fragment is destroyed before onViewCreated
     * ever ran. Unregistering an object that was never registered is ignored.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (::lendBorrowDialog.isInitialized) {
            lendBorrowDialog.dismiss()
        }

        // Unregister your event handler
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
        }
    }

    /**
     * Unregistering happens only in onDestroy. A second onStart before that makes register throw
     * because the fragment is already subscribed, and the exception is caught and printed here.
     */
    override fun onStart() {
        super.onStart()

        // Make sure we are registered to receive events
        try {
            // Register this class for this app event.
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
