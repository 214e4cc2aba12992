package app.credit

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.account.LoanAccountInfo

/**
 * Lists the lenders' names of the loan accounts for the "select active loan account" dialog; the
 * row at a position is the account at the same position of [accounts].
 */
class AccountNamesAdapter(
    context: Context,
    resource: Int,
    private val textViewId: Int,
    private val accounts: List<LoanAccountInfo>
) : ArrayAdapter<LoanAccountInfo>(context, resource, textViewId, accounts) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        view.findViewById<TextView>(textViewId).text = accounts[position].loanAccount.name
        return view
    }
}
