/*
 * Shows the premium subscription screen. The layout is inflated in onCreateView, views are bound
 * in onViewCreated, and the legal text is filled in when a StringEvent carrying a currency arrives
 * over the default EventBus. The fragment registers with the bus in onStart and unregisters only
 * in onDestroy, so events can reach it while stopped but not after destruction.
 */
package app.dashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.event.StringEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.google.android.material.button.MaterialButton
import java.util.Locale
import org.quatevo.com.R

class PremiumFragment : Fragment() {

    lateinit var closePremium : ImageView
    lateinit var subscribeButton : MaterialButton
    lateinit var subLegalTextView: TextView

    companion object {
        const val NO_SELECTION : Int = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closePremium = view.findViewById(R.id.close_premium)
        subscribeButton = view.findViewById(R.id.subscribe_button)
        subLegalTextView = view.findViewById(R.id.sub_legal_text_view)
        subscribeButton.setOnClickListener { _: View? ->
        }
        closePremium.setOnClickListener {
            // Closing finishes the whole host activity, not just this fragment.
            requireActivity().finish()
        }
    }

    @Subscribe
    fun allSubscriptionOptionsLoadedEvent(allSubscriptionOptionsLoadedEvent: StringEvent) {
        // The event's value is used as the currency and appears twice in the text, after the main
        // legal string and after the season-pass string, with single spaces between all five
        // parts.
        val currency = allSubscriptionOptionsLoadedEvent.value
        try {
            val prefs = requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            val selectedLocale = prefs.getString("global.locale.code.pref", null)
            // The stored code is passed to Locale as a language; when no code is stored, the
            // device default is used.
            val locale = if (selectedLocale != null) Locale(selectedLocale) else Locale.getDefault()
            subLegalTextView.text = String.format(locale, "%s %s %s %s %s",
                    resources.getString(R.string.subscription_legal_text), currency,
                    resources.getString(R.string.subscription_legal_text_season_pass), currency,
                    resources.getString(R.string.subscription_legal_text_comprised))

        } catch (e: Exception) {
            // Any failure, such as requireContext throwing once the fragment is detached, leaves
            // the legal text empty instead of crashing.
            subLegalTextView.text = ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_premium, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            EventBus.getDefault().unregister(this)
        } catch (exception: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // onStart can run several times. A second register of the same subscriber makes
            // EventBus throw, and the catch only prints it, so the first registration stays in
            // place.
            EventBus.getDefault().register(this)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
