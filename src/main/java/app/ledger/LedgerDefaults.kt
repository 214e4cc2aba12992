/*
 * Builds default tag tables for two ledger types and adds the user-made rows stored for each type.
 * Each loader fills a fresh ArrayList with a fixed run of AutoTag values. Every value is made from
 * an id, a drawable id, the getResourceName value of a drawable, a label from y_2.p, a type number
 * and a group string. The loader then runs a greenDAO query for rows with IsCustom true and a
 * matching LedgeType, and appends what it finds. The type number on each built-in entry equals the
 * LedgeType its own loader queries: 1991 in the income loader, 1981 in the expense loader. Nothing
 * is cached between calls, and a third function returns a fixed list of first names.
 */
package app.ledger

import android.content.Context
import androidx.activity.y_2
import app.db.finance.AutoTag
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.finance.LedgeEntryDao
import util.getResourceName

object LedgerDefaults {

    /**
     * Returns the 14 built-in income entries in the order written, at indices 0 to 13. After them
     * come all stored rows with IsCustom true and LedgeType 1991, from index 14 on. With no such
     * rows, the list holds exactly the 14 built-ins. Built-ins and stored rows are neither sorted
     * nor merged, so a stored row with a built-in's id sits beside it. The query runs on the
     * calling thread. The cast of the application context throws when that object is of another
     * class. No built-in id here is also used by the expense table.
     */
    @JvmStatic
    fun loadIncomeLedgerEntries(context: Context): ArrayList<AutoTag> {
        // A new list on each call, so the caller may add, remove or reorder entries without
        // touching what the next call returns. The drawable ids come from the generated R class as
        // constants. The name and label arguments are computed again from the passed context for
        // every entry, on every call.
        val ledgerEntryList = ArrayList<AutoTag>()

        // Index 0, id 2394. The table does not run in id order: 2394 and 2362 come first, and the
        // rest climb from 388 to 418, so code that needs id order has to sort. The icon argument
        // is ledger_extras_2, while the name argument is built from ledger_extras. The two
        // drawables are passed independently, so changing the icon leaves the name value as it is.
        ledgerEntryList.add(
            AutoTag(
                2394,
                R.drawable.ledger_extras_2,
                context.getResourceName(R.drawable.ledger_extras),
                y_2.p(context, R.string.rent_tenancy_tag),
                1991,
                "General_items"
            )
        )
        // Index 1, id 2362. It shares both drawables and the group with id 2394 and differs only
        // in id and label. Sorting the finished built-ins by id would move this entry from index 1
        // to index 12, just ahead of 2394 at index 13, because every other income id is 418 or
        // less.
        ledgerEntryList.add(
            AutoTag(
                2362,
                R.drawable.ledger_extras_2,
                context.getResourceName(R.drawable.ledger_extras),
                y_2.p(context, R.string.refund_item_tag),
                1991,
                "General_items"
            )
        )
        // Index 2, the first of the ascending ids. They climb 388, 389, 390, then jump to 400, so
        // the index cannot be computed from the id. Id 400, for example, sits at index 5, not at
        // 400 minus 388. A lookup by id has to scan the list or build a map first.
        ledgerEntryList.add(
            AutoTag(
                388,
                R.drawable.ledger_avatar,
                context.getResourceName(R.drawable.ledger_avatar_2),
                y_2.p(context, R.string.security),
                1991,
                "General_items"
            )
        )

        // Ids 389, 410 and 412 all pass R.drawable.ledger_check to getResourceName while their
        // icons differ. The resulting name value is therefore shared by three entries and cannot
        // single one out. Within these built-ins the id is the field that stays unique.
        ledgerEntryList.add(
            AutoTag(
                389,
                R.drawable.ledger_apparel,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.library),
                1991,
                "General_items"
            )
        )

        // Index 4, the last of three consecutive ids. Ids 391 to 399 do not occur among the
        // built-ins. A search for one of them can only match a stored row appended after index 13.
        ledgerEntryList.add(
            AutoTag(
                390,
                R.drawable.ledger_attractions,
                context.getResourceName(R.drawable.ledger_arrow_down),
                y_2.p(context, R.string.learning),
                1991,
                "General_items"
            )
        )
        // Index 5. The icon, ledger_tax, and the name drawable, ledger_tax_2, differ again, as
        // they do for most entries here. Only ids 415 and 418 pass the same drawable to both
        // arguments.
        ledgerEntryList.add(
            AutoTag(
                400,
                R.drawable.ledger_tax,
                context.getResourceName(R.drawable.ledger_tax_2),
                y_2.p(context, R.string.vat),
                1991,
                "General_items"
            )
        )
        // Index 6, after a gap from 400 to 410. Ids 410 to 413 are consecutive, then 414 is
        // skipped and ids 415 to 418 follow. So the income ids above 400 fill indices 6 to 13 with
        // one hole in the numbering.
        ledgerEntryList.add(
            AutoTag(
                410,
                R.drawable.ledger_service_charges,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.consultation),
                1991,
                "General_items"
            )
        )


        // Ids 411 and 413 share the ledger_hourglass icon but take their names from different
        // drawables, ledger_hour and ledger_clock. Grouping by icon and grouping by name value
        // therefore split these entries differently. The icon is also the one expense id 7 uses.
        ledgerEntryList.add(
            AutoTag(
                411,
                R.drawable.ledger_hourglass,
                context.getResourceName(R.drawable.ledger_hour),
                y_2.p(context, R.string.taxi),
                1991,
                "General_items"
            )
        )

        // The label comes from R.string.cleaning, the same string resource the expense loader
        // gives its id 17, so one label value can appear in both tables. The type number keeps
        // them apart, 1991 here against 1981 there, and so do the ids. The icon, ledger_detergent,
        // is also the icon of expense id 20.
        ledgerEntryList.add(
            AutoTag(
                412,
                R.drawable.ledger_detergent,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.cleaning),
                1991,
                "General_items"
            )
        )

        // Index 9. Its label is R.string.time; the expense loader's id 41 uses the separate
        // resource time_2. Ids 410 to 413 fill indices 6 to 9 in order.
        ledgerEntryList.add(
            AutoTag(
                413,
                R.drawable.ledger_hourglass,
                context.getResourceName(R.drawable.ledger_clock),
                y_2.p(context, R.string.time),
                1991,
                "General_items"
            )
        )
        // Index 10, and one of the two income entries whose icon and name come from the same
        // drawable, here ledger_extras. Id 414 is skipped just before it, so from this entry on
        // the index is the id minus 405 up to id 418.
        ledgerEntryList.add(
            AutoTag(
                415,
                R.drawable.ledger_extras,
                context.getResourceName(R.drawable.ledger_extras),
                y_2.p(context, R.string.shipping),
                1991,
                "General_items"
            )
        )
        // Ids 416 and 417 match in icon, name drawable, type and group. Only the id and the label
        // resource differ, gift_card here and coupon there. Deduplicating on any field other than
        // id or label would merge the two.
        ledgerEntryList.add(
            AutoTag(
                416,
                R.drawable.ledger_discount,
                context.getResourceName(R.drawable.ledger_extras),
                y_2.p(context, R.string.gift_card),
                1991,
                "General_items"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                417,
                R.drawable.ledger_discount,
                context.getResourceName(R.drawable.ledger_extras),
                y_2.p(context, R.string.coupon),
                1991,
                "General_items"
            )
        )
        // Index 13, the last built-in. It is the only income built-in grouped under "Utilities",
        // and icon and name both come from sync_cloud_check. The expense table uses
        // sync_cloud_check_2 and R.string.data_2 instead, both separate resources.
        ledgerEntryList.add(
            AutoTag(
                418,
                R.drawable.sync_cloud_check,
                context.getResourceName(R.drawable.sync_cloud_check),
                y_2.p(context, R.string.data),
                1991,
                "Utilities"
            )
        )
        // The cast needs the application object to be this project's ApplicationContext class. Any
        // other class throws ClassCastException here, after all 14 built-ins have been made, and
        // no list is returned. The DAO is fetched again on each call, not kept in the object.
        val ledgeEntryDao = (context.applicationContext as ApplicationContext).getLedgeEntryDao()

        // greenDAO's QueryBuilder records each where condition and does not run anything yet.
        // eq(true) matches only rows whose IsCustom column holds true. Rows holding false or NULL
        // are left out of the result.
        val queryBuilder = ledgeEntryDao.queryBuilder().where(
            LedgeEntryDao.Properties.IsCustom.eq(true)
        )
        // A second where on the same builder is joined to the first with AND, so a row must be
        // both custom and of type 1991. A custom row with LedgeType 1981 is skipped here; only the
        // expense loader's query picks it up. A custom row with any other LedgeType is read by
        // neither loader.
        queryBuilder.where(
            LedgeEntryDao.Properties.LedgeType.eq(1991)
        )
        // list() runs the query at once and loads every matching row into memory on the calling
        // thread. No orderBy is set, so the appended rows come in whatever order the database
        // returns. No limit is set either, so all matches are read however many there are.
        val ledgeQuery =
            queryBuilder.list()
        // Stored rows go after the built-ins, and addAll keeps duplicates. With three matching
        // rows, for example, the list grows from 14 to 17 and they sit at indices 14, 15 and 16.
        // If one of them has id 388, the list holds two entries with that id. The result is typed
        // ArrayList<AutoTag>, so the query's rows must be AutoTag values for this to compile.
        ledgerEntryList.addAll(ledgeQuery)
        return ledgerEntryList
    }

    /**
     * Same steps as the income loader, applied to a much larger table of several hundred entries.
     * Each entry resolves a label and a resource name before the database is queried for custom
     * type-1981 rows. Entries mostly appear in runs by group string, but "Fresh_vegetables" and
     * "General_items" each occur in two separate runs. Code that needs every entry of one group
     * must filter on the group string rather than take a contiguous slice.
     */
    @JvmStatic
    fun loadExpenseLedgerEntries(context: Context): ArrayList<AutoTag> {
        // A new list per call, as in the income loader. Before any stored rows are added it holds
        // 387 built-in entries at indices 0 to 386. Each of them makes one getResourceName call
        // and one y_2.p call, so every call makes 774 such calls before the query runs.
        val ledgerEntryList = ArrayList<AutoTag>()
        // Ids start at 2, then jump to 3279 and 2167 before going on at 3.
        // Ids are not positions: with these first four entries, index 3 holds id 3 and index 1
        // holds id 3279.
        ledgerEntryList.add(
            AutoTag(
                2,
                R.drawable.ic_live_music,
                context.getResourceName(R.drawable.ic_live_music),
                y_2.p(context, R.string.concert_tag),
                1981,
                "General_items"
            )
        )
        // Index 1. The pair of icon ledger_extras_2 with a name taken from ledger_extras is the
        // same pair the income loader gives ids 2394 and 2362. The label, R.string.rent_tag, the
        // type number and the id tell this entry apart from those.
        ledgerEntryList.add(
            AutoTag(
                3279,
                R.drawable.ledger_extras_2,
                context.getResourceName(R.drawable.ledger_extras),
                y_2.p(context, R.string.rent_tag),
                1981,
                "General_items"
            )
        )
        // Index 2, the last out-of-sequence id before the ascending run. Sorting the built-ins by
        // id would move it from index 2 to index 385: ids 2 to 386 would fill indices 0 to 384,
        // then 2167, then 3279 at index 386.
        ledgerEntryList.add(
            AutoTag(
                2167,
                R.drawable.ledger_lunch,
                context.getResourceName(R.drawable.ledger_lunch),
                y_2.p(context, R.string.subway),
                1981,
                "General_items"
            )
        )

        // Index 3, the first of the small ascending ids. Its label resource, R.string.mask, is
        // used again by id 16, so the label alone does not identify a built-in entry here.
        ledgerEntryList.add(
            AutoTag(
                3,
                R.drawable.ledger_air_pollution,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.mask),
                1981,
                "General_items"
            )
        )

        // Index 4. From here on, most entries take their name from R.drawable.ledger_check while
        // the icons vary. That name value is shared across many groups, so it cannot show which
        // entry or group it came from.
        ledgerEntryList.add(
            AutoTag(
                4,
                R.drawable.ledger_data_subscription,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.github),
                1981,
                "General_items"
            )
        )


        // The id goes from 4 straight to 6. Id 5 is the Business entry, listed after id 21.
        ledgerEntryList.add(
            AutoTag(
                6,
                R.drawable.ledger_euro_dollar,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.liquidity_tag),
                1981,
                "General_items"
            )
        )

        // From id 6 through id 21, each entry sits one place below its id: id 7 is at index 6 and
        // id 21 at index 20. The reason is that ids 2, 3279, 2167, 3 and 4 fill indices 0 to 4,
        // and id 5 is held back.
        ledgerEntryList.add(
            AutoTag(
                7,
                R.drawable.ledger_hourglass,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.remote_tag),
                1981,
                "General_items"
            )
        )

        // Ids 8, 17 and 19 share the ledger_ranking icon with different labels, so the icon is not
        // a key for either an entry or a label.
        ledgerEntryList.add(
            AutoTag(
                8,
                R.drawable.ledger_ranking,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.credit_tag),
                1981,
                "General_items"
            )
        )
        // The ledger_hospital icon used here recurs in other groups. Id 65 under "Baby_stuff" uses
        // it, and so does every entry from id 260 to 297 under "Personal_care" and
        // "Cleaning_products". The icon therefore says nothing about the group.
        ledgerEntryList.add(
            AutoTag(
                9,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.idea_tag),
                1981,
                "General_items"
            )
        )
        // Index 9. Like its neighbours, it pairs its own icon with the shared ledger_check name
        // value. Only the label resource and the id set it apart from other General_items entries
        // that share that name.
        ledgerEntryList.add(
            AutoTag(
                10,
                R.drawable.ledger_symlink,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.shopify),
                1981,
                "General_items"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                11,
                R.drawable.ledger_transaction_fee,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.treasury),
                1981,
                "General_items"
            )
        )
        // Ids 12 and 15 are the same in every argument but the id: icon ledger_protein, name
        // drawable ledger_check, label R.string.protein, type 1981 and group "General_items".
        // Removing duplicates by anything other than id would drop one of the two.
        ledgerEntryList.add(
            AutoTag(
                12,
                R.drawable.ledger_protein,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.protein),
                1981,
                "General_items"
            )
        )
        // Label R.string.car_tag with the ledger_car_front icon. Id 36 under "Utilities" uses
        // ledger_car_2 and R.string.car, which are separate resources. Ids 38 and 47 use car_tag_2
        // and car_tag_3.
        ledgerEntryList.add(
            AutoTag(
                13,
                R.drawable.ledger_car_front,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.car_tag),
                1981,
                "General_items"
            )
        )
        // The ledger_service_charges icon is shared with income id 410. Both entries are in
        // "General_items" and take their name from ledger_check, so the id, the label and the type
        // number, 1981 against 1991, are what separate them.
        ledgerEntryList.add(
            AutoTag(
                14,
                R.drawable.ledger_service_charges,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.crypto_tag),
                1981,
                "General_items"
            )
        )
        // Index 14. Apart from its id, it is identical to id 12 at index 11.
        ledgerEntryList.add(
            AutoTag(
                15,
                R.drawable.ledger_protein,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.protein),
                1981,
                "General_items"
            )
        )
        // Index 15. It has the same label resource as id 3, but a different icon,
        // ic_micro_services_check. As with id 3, the name value comes from ledger_check.
        ledgerEntryList.add(
            AutoTag(
                16,
                R.drawable.ic_micro_services_check,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.mask),
                1981,
                "General_items"
            )
        )
        // Its label resource, R.string.cleaning, also labels income id 412. The icon,
        // ledger_ranking, is shared with ids 8 and 19 here.
        ledgerEntryList.add(
            AutoTag(
                17,
                R.drawable.ledger_ranking,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.cleaning),
                1981,
                "General_items"
            )
        )
        // Label R.string.shopping. A separate resource, shopping_2, labels id 218 under
        // "Various_groceries". The icon ledger_shopping_bag returns for id 64 under "Baby_stuff".
        ledgerEntryList.add(
            AutoTag(
                18,
                R.drawable.ledger_shopping_bag,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.shopping),
                1981,
                "General_items"
            )
        )
        // Index 18, the third entry with the ledger_ranking icon after ids 8 and 17.
        ledgerEntryList.add(
            AutoTag(
                19,
                R.drawable.ledger_ranking,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.futures),
                1981,
                "General_items"
            )
        )
        // Index 19. The icon ledger_detergent is also the icon of income id 412. Both sit in
        // "General_items", but they carry different type numbers, 1981 and 1991.
        ledgerEntryList.add(
            AutoTag(
                20,
                R.drawable.ledger_detergent,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.employed),
                1981,
                "General_items"
            )
        )
        // Index 20, the last of the run that sits one place below its id. The next entry, id 5,
        // takes index 21, and after it the index and the id line up.
        ledgerEntryList.add(
            AutoTag(
                21,
                R.drawable.ledger_female,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.jobseeker),
                1981,
                "General_items"
            )
        )

        // Index 21. Sorting the built-ins by id would move it to index 3, between ids 4 and 6, and
        // shift ids 6 to 21 up by one place each. Any code that stores indices rather than ids
        // would then point at different entries.
        ledgerEntryList.add(
            AutoTag(
                5,
                R.drawable.ic_business_check,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.business),
                1981,
                "General_items"
            )
        )
        // From id 22 to id 386, each entry's index equals its id, because exactly 22 entries come
        // before it. Id 100 is at index 100, for example, and id 386 at index 386. Inserting or
        // removing a built-in anywhere before this point breaks that match for every later entry.
        ledgerEntryList.add(
            AutoTag(
                22,
                R.drawable.ledger_mobile,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.cell),
                1981,
                "General_items"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                23,
                R.drawable.ledger_deals,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.internet_tag),
                1981,
                "General_items"
            )
        )
        // Ids 24 and 25 share the icon ledger_dinner and the ledger_check name value, with labels
        // provision and carry_out. The same icon returns for ids 38 and 47 under "Utilities".
        ledgerEntryList.add(
            AutoTag(
                24,
                R.drawable.ledger_dinner,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.provision),
                1981,
                "General_items"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                25,
                R.drawable.ledger_dinner,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.carry_out),
                1981,
                "General_items"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                26,
                R.drawable.ledger_affirm,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.bnpl),
                1981,
                "General_items"
            )
        )
        // Label R.string.groceries under "General_items". The grocery groups further down use
        // other group strings, such as "Various_groceries". A filter on those strings does not
        // return this entry.
        ledgerEntryList.add(
            AutoTag(
                27,
                R.drawable.ledger_chef,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.groceries),
                1981,
                "General_items"
            )
        )
        // Label R.string.refund. The income loader labels its id 2362 with a different resource,
        // R.string.refund_item_tag, so the two tables do not share this label.
        ledgerEntryList.add(
            AutoTag(
                28,
                R.drawable.ledger_cross_checkmark,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.refund),
                1981,
                "General_items"
            )
        )
        // Ids 29 and 49 share the icon ledger_payment_health, the ledger_check name value and the
        // label R.string.insurance. They differ only in id and group: "General_items" here,
        // "Utilities" there. Id 37 also uses this icon, and id 64 uses insurance_2.
        ledgerEntryList.add(
            AutoTag(
                29,
                R.drawable.ledger_payment_health,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.insurance),
                1981,
                "General_items"
            )
        )
        // Ids 30 and 31 share the ledger_income_increase icon and the ledger_check name value. The
        // labels, raise and bonus, and the ids are the only differences.
        ledgerEntryList.add(
            AutoTag(
                30,
                R.drawable.ledger_income_increase,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.raise),
                1981,
                "General_items"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                31,
                R.drawable.ledger_income_increase,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.bonus),
                1981,
                "General_items"
            )
        )
        // Ids 32 and 33 share the ledger_reminder icon. They differ in id and in label, deadline
        // here and overdue there. Id 33 closes the first "General_items" run at index 33.
        ledgerEntryList.add(
            AutoTag(
                32,
                R.drawable.ledger_reminder,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.deadline),
                1981,
                "General_items"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                33,
                R.drawable.ledger_reminder,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.overdue),
                1981,
                "General_items"
            )
        )
        // The first "Utilities" entry, at index 34. It ends the first "General_items" run, which
        // covers indices 0 to 33, 34 entries in all. Here icon and name both come from
        // ledger_energy. The "Utilities" run goes on through id 50, 17 entries.
        ledgerEntryList.add(
            AutoTag(
                34,
                R.drawable.ledger_energy,
                context.getResourceName(R.drawable.ledger_energy),
                y_2.p(context, R.string.electric),
                1981,
                "Utilities"
            )
        )
        // Ids 35 and 46 are identical apart from the id. Both use sync_cloud_check_2 for icon and
        // name, the label R.string.data_2 and the group "Utilities". A lookup by label or drawable
        // finds both.
        ledgerEntryList.add(
            AutoTag(
                35,
                R.drawable.sync_cloud_check_2,
                context.getResourceName(R.drawable.sync_cloud_check_2),
                y_2.p(context, R.string.data_2),
                1981,
                "Utilities"
            )
        )
        // Label R.string.car. The other car labels are separate resources: car_tag for id 13,
        // car_tag_2 for id 38 and car_tag_3 for id 47.
        ledgerEntryList.add(
            AutoTag(
                36,
                R.drawable.ledger_car_2,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.car),
                1981,
                "Utilities"
            )
        )
        // Label R.string.cleaning_2 with the ledger_payment_health icon. Cleaning labels are
        // spread over three resources: R.string.cleaning for id 17 and income id 412, cleaning_2
        // here, and cleaning_3 for id 65.
        ledgerEntryList.add(
            AutoTag(
                37,
                R.drawable.ledger_payment_health,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.cleaning_2),
                1981,
                "Utilities"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                38,
                R.drawable.ledger_dinner,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.car_tag_2),
                1981,
                "Utilities"
            )
        )
        // Label R.string.water. Id 171 under "Beverages" uses water_2, with a different icon and
        // name drawable.
        ledgerEntryList.add(
            AutoTag(
                39,
                R.drawable.ledger_water_drop,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.water),
                1981,
                "Utilities"
            )
        )
        // Label R.string.taxi_2. Id 42 uses taxi_3 and the income loader's id 411 uses
        // R.string.taxi, each its own resource.
        ledgerEntryList.add(
            AutoTag(
                40,
                R.drawable.ledger_car_service_attendant,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.taxi_2),
                1981,
                "Utilities"
            )
        )
        // Ids 41 and 42 share the ledger_hourglass_2 icon. Id 7 and income ids 411 and 413 use
        // ledger_hourglass, which is a different drawable.
        ledgerEntryList.add(
            AutoTag(
                41,
                R.drawable.ledger_hourglass_2,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.time_2),
                1981,
                "Utilities"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                42,
                R.drawable.ledger_hourglass_2,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.taxi_3),
                1981,
                "Utilities"
            )
        )

        // In this run, ids 34, 35, 43 and 46 pass the same drawable to both the icon and the name;
        // here that drawable is ledger_doorstep. All other "Utilities" entries take their name
        // from ledger_check.
        ledgerEntryList.add(
            AutoTag(
                43,
                R.drawable.ledger_doorstep,
                context.getResourceName(R.drawable.ledger_doorstep),
                y_2.p(context, R.string.house),
                1981,
                "Utilities"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                44,
                R.drawable.ledger_unified,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.bills),
                1981,
                "Utilities"
            )
        )

        // Label R.string.household. Ids 385 under "Entertainment" and 386 under "General_items"
        // reuse it. The ledger_mortgage icon returns for ids 383, 385 and 386.
        ledgerEntryList.add(
            AutoTag(
                45,
                R.drawable.ledger_mortgage,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.household),
                1981,
                "Utilities"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                46,
                R.drawable.sync_cloud_check_2,
                context.getResourceName(R.drawable.sync_cloud_check_2),
                y_2.p(context, R.string.data_2),
                1981,
                "Utilities"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                47,
                R.drawable.ledger_dinner,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.car_tag_3),
                1981,
                "Utilities"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                48,
                R.drawable.ledger_subway,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.train),
                1981,
                "Utilities"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                49,
                R.drawable.ledger_payment_health,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.insurance),
                1981,
                "Utilities"
            )
        )

        // Index 50, the last "Utilities" entry; the next id opens "Housing".
        ledgerEntryList.add(
            AutoTag(
                50,
                R.drawable.ledger_gas,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.energy),
                1981,
                "Utilities"
            )
        )
        // The first "Housing" entry; the run covers ids 51 to 59, nine entries. Ids 51 and 54 are
        // identical except for the id, and so are ids 53 and 55. All four use the ledger_finances
        // icon with the ledger_check name value.
        ledgerEntryList.add(
            AutoTag(
                51,
                R.drawable.ledger_finances,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.loan),
                1981,
                "Housing"
            )
        )
        // Label R.string.mortgage. This is a string resource, separate from the ledger_mortgage
        // drawable, which is the icon of ids 45, 383, 385 and 386 and not of this entry.
        ledgerEntryList.add(
            AutoTag(
                52,
                R.drawable.ledger_finances,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.mortgage),
                1981,
                "Housing"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                53,
                R.drawable.ledger_finances,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.installment),
                1981,
                "Housing"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                54,
                R.drawable.ledger_finances,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.loan),
                1981,
                "Housing"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                55,
                R.drawable.ledger_finances,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.installment),
                1981,
                "Housing"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                56,
                R.drawable.ledger_finances,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.deposit),
                1981,
                "Housing"
            )
        )
        // Icon ledger_data_subscription_2. Id 4 uses ledger_data_subscription, which is a separate
        // drawable, so changing one leaves the other entry unchanged.
        ledgerEntryList.add(
            AutoTag(
                57,
                R.drawable.ledger_data_subscription_2,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.subscription_tag),
                1981,
                "Housing"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                58,
                R.drawable.ledger_worker,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.help),
                1981,
                "Housing"
            )
        )

        // Label R.string.loan_2, a separate resource from R.string.loan, which ids 51 and 54 use.
        // Index 59 closes the "Housing" run.
        ledgerEntryList.add(
            AutoTag(
                59,
                R.drawable.ledger_finances,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.loan_2),
                1981,
                "Housing"
            )
        )

        // The first "Baby_stuff" entry; ids 60 to 67, eight entries. Five of them use
        // ledger_baby_carriage as the icon: 60, 61, 62, 66 and 67. The other three borrow icons
        // that also appear in other groups.
        ledgerEntryList.add(
            AutoTag(
                60,
                R.drawable.ledger_baby_carriage,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.baby_tag),
                1981,
                "Baby_stuff"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                61,
                R.drawable.ledger_baby_carriage,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.emergency),
                1981,
                "Baby_stuff"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                62,
                R.drawable.ledger_baby_carriage,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.baby_tag_2),
                1981,
                "Baby_stuff"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                63,
                R.drawable.ledger_home_cleaning,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.childcare),
                1981,
                "Baby_stuff"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                64,
                R.drawable.ledger_shopping_bag,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.insurance_2),
                1981,
                "Baby_stuff"
            )
        )

        // Label R.string.cleaning_3 under "Baby_stuff", with the ledger_hospital icon. It is the
        // third cleaning resource, after cleaning and cleaning_2.
        ledgerEntryList.add(
            AutoTag(
                65,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.cleaning_3),
                1981,
                "Baby_stuff"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                66,
                R.drawable.ledger_baby_carriage,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.baby_tag_3),
                1981,
                "Baby_stuff"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                67,
                R.drawable.ledger_baby_carriage,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.consumer_price),
                1981,
                "Baby_stuff"
            )
        )

        // The first "Pets" entry; ids 68 to 78, eleven entries. Every one uses ledger_dog_2 for
        // the icon and ledger_dog for the name, so within this group only the id and the label
        // vary.
        ledgerEntryList.add(
            AutoTag(
                68,
                R.drawable.ledger_dog_2,
                context.getResourceName(R.drawable.ledger_dog),
                y_2.p(context, R.string.dog),
                1981,
                "Pets"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                69,
                R.drawable.ledger_dog_2,
                context.getResourceName(R.drawable.ledger_dog),
                y_2.p(context, R.string.cat),
                1981,
                "Pets"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                70,
                R.drawable.ledger_dog_2,
                context.getResourceName(R.drawable.ledger_dog),
                y_2.p(context, R.string.bird),
                1981,
                "Pets"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                71,
                R.drawable.ledger_dog_2,
                context.getResourceName(R.drawable.ledger_dog),
                y_2.p(context, R.string.fish),
                1981,
                "Pets"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                72,
                R.drawable.ledger_dog_2,
                context.getResourceName(R.drawable.ledger_dog),
                y_2.p(context, R.string.hamster),
                1981,
                "Pets"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                73,
                R.drawable.ledger_dog_2,
                context.getResourceName(R.drawable.ledger_dog),
                y_2.p(context, R.string.litter),
                1981,
                "Pets"
            )
        )
        // Ids 74 and 75 use separate label resources, feed and feed_2, with everything else but
        // the id the same.
        ledgerEntryList.add(
            AutoTag(
                74,
                R.drawable.ledger_dog_2,
                context.getResourceName(R.drawable.ledger_dog),
                y_2.p(context, R.string.feed),
                1981,
                "Pets"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                75,
                R.drawable.ledger_dog_2,
                context.getResourceName(R.drawable.ledger_dog),
                y_2.p(context, R.string.feed_2),
                1981,
                "Pets"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                76,
                R.drawable.ledger_dog_2,
                context.getResourceName(R.drawable.ledger_dog),
                y_2.p(context, R.string.vet),
                1981,
                "Pets"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                77,
                R.drawable.ledger_dog_2,
                context.getResourceName(R.drawable.ledger_dog),
                y_2.p(context, R.string.pet),
                1981,
                "Pets"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                78,
                R.drawable.ledger_dog_2,
                context.getResourceName(R.drawable.ledger_dog),
                y_2.p(context, R.string.toys),
                1981,
                "Pets"
            )
        )

        // The first of three "Drinks" entries, ids 79 to 81, with icon ledger_chips and name
        // drawable ledger_snacks_2. The later "Beverages" group, ids 166 to 177, is a separate
        // group string with its own tea_2, coffee_3 and juice_2 labels.
        ledgerEntryList.add(
            AutoTag(
                79,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.coffee),
                1981,
                "Drinks"
            )
        )

        // Label R.string.tea. Id 166 under "Beverages" uses tea_2 with a different icon and name
        // drawable.
        ledgerEntryList.add(
            AutoTag(
                80,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.tea),
                1981,
                "Drinks"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                81,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.juice),
                1981,
                "Drinks"
            )
        )
        // The "Fresh_vegetables" group holds 28 built-ins: this one at index 82 and 27 more at
        // indices 97 to 123. The 14 "Snacks" entries lie in between.
        ledgerEntryList.add(
            AutoTag(
                82,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.vegetables),
                1981,
                "Fresh_vegetables"
            )
        )

        // The first of 14 "Snacks" entries, ids 83 to 96. All of them share the ledger_chips icon
        // and the ledger_snacks name drawable, the same pair the "Sauces" run, ids 220 to 239,
        // uses.
        ledgerEntryList.add(
            AutoTag(


                83,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.chips),
                1981,
                "Snacks"
            )
        )

        // Label R.string.pizza under "Snacks". Id 372 under "Frozen" uses a separate resource,
        // frozen_pizza.
        ledgerEntryList.add(
            AutoTag(
                84,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.pizza),
                1981,
                "Snacks"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                85,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.sunflower_seeds),
                1981,
                "Snacks"
            )
        )

        // Label R.string.nuts, which id 253 under "Baked_goods" also uses. Id 96 uses a separate
        // resource, nuts_2.
        ledgerEntryList.add(
            AutoTag(
                86,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.nuts),
                1981,
                "Snacks"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                87,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.cookies),
                1981,
                "Snacks"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                88,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.candy),
                1981,
                "Snacks"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                89,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.chocolate),
                1981,
                "Snacks"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                90,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.sweets),
                1981,
                "Snacks"
            )
        )

        // Label R.string.frozen_food, placed in "Snacks" and not in "Frozen", which starts at id
        // 370. A filter on the group string therefore keeps the two apart.
        ledgerEntryList.add(
            AutoTag(
                91,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.frozen_food),
                1981,
                "Snacks"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                92,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.cereal),
                1981,
                "Snacks"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                93,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.milkshake),
                1981,
                "Snacks"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                94,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.popcorn),
                1981,
                "Snacks"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                95,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.protein_2),
                1981,
                "Snacks"
            )
        )
        // Index 96, the last "Snacks" entry, with label nuts_2.
        ledgerEntryList.add(
            AutoTag(
                96,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.nuts_2),
                1981,
                "Snacks"
            )
        )
        // The start of the second "Fresh_vegetables" run, 27 entries up to id 123. Each uses
        // ledger_fruits_and_vegetables as the icon and ledger_vegetables for the name, as id 82
        // does.
        ledgerEntryList.add(
            AutoTag(
                97,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.potato),
                1981,
                "Fresh_vegetables"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                98,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.carrot),
                1981,
                "Fresh_vegetables"
            )
        )
        // Label R.string.lettuce; id 118 in the same run uses lettuce_2. In the same way, ids 108
        // and 110 use bell_pepper_2 and cucumber_2, beside bell_pepper at 103 and cucumber at 102.
        ledgerEntryList.add(
            AutoTag(
                99,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.lettuce),
                1981,
                "Fresh_vegetables"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                100,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.onion),
                1981,
                "Fresh_vegetables"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                101,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.garlic),
                1981,
                "Fresh_vegetables"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                102,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.cucumber),
                1981,
                "Fresh_vegetables"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                103,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.bell_pepper),
                1981,
                "Fresh_vegetables"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                104,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.tomato),
                1981,
                "Fresh_vegetables"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                105,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.spinach),
                1981,
                "Fresh_vegetables"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                106,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.broccoli),
                1981,
                "Fresh_vegetables"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                107,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.cauliflower),
                1981,
                "Fresh_vegetables"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                108,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.bell_pepper_2),
                1981,
                "Fresh_vegetables"
            )
        )
        // Label R.string.carrot_2, while id 98 uses R.string.carrot. Id 202 under
        // "Various_groceries" reuses carrot_2.
        ledgerEntryList.add(
            AutoTag(
                109,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.carrot_2),
                1981,
                "Fresh_vegetables"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                110,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.cucumber_2),
                1981,
                "Fresh_vegetables"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                111,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.corn),
                1981,
                "Fresh_vegetables"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                112,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.pumpkin),
                1981,
                "Fresh_vegetables"
            )
        )
        // Label R.string.zucchini. Id 195 under "Canned_foods" reuses it with the same icon and
        // name drawable, so only the id and the group separate the two.
        ledgerEntryList.add(
            AutoTag(
                113,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.zucchini),
                1981,
                "Fresh_vegetables"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                114,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.asparagus),
                1981,
                "Fresh_vegetables"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                115,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.radish),
                1981,
                "Fresh_vegetables"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                116,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.beets),
                1981,
                "Fresh_vegetables"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                117,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.kale),
                1981,
                "Fresh_vegetables"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                118,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.lettuce_2),
                1981,
                "Fresh_vegetables"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                119,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.eggplant),
                1981,
                "Fresh_vegetables"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                120,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.mushroom),
                1981,
                "Fresh_vegetables"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                121,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.cabbage),
                1981,
                "Fresh_vegetables"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                122,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.celery),
                1981,
                "Fresh_vegetables"
            )
        )

        // Index 123, closing the vegetable run. eggplant_2 is a separate label resource from
        // eggplant at id 119.
        ledgerEntryList.add(
            AutoTag(
                123,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.eggplant_2),
                1981,
                "Fresh_vegetables"
            )
        )
        // The first of 18 "Fresh_fruits" entries, ids 124 to 141. The icon switches to
        // ledger_fruits, while the name still comes from ledger_vegetables, as it does for the
        // vegetable entries.
        ledgerEntryList.add(
            AutoTag(
                124,
                R.drawable.ledger_fruits,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.apple),
                1981,
                "Fresh_fruits"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                125,
                R.drawable.ledger_fruits,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.banana),
                1981,
                "Fresh_fruits"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                126,
                R.drawable.ledger_fruits,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.orange),
                1981,
                "Fresh_fruits"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                127,
                R.drawable.ledger_fruits,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.pear),
                1981,
                "Fresh_fruits"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                128,
                R.drawable.ledger_fruits,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.grape),
                1981,
                "Fresh_fruits"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                129,
                R.drawable.ledger_fruits,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.watermelon),
                1981,
                "Fresh_fruits"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                130,
                R.drawable.ledger_fruits,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.strawberry),
                1981,
                "Fresh_fruits"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                131,
                R.drawable.ledger_fruits,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.blueberry),
                1981,
                "Fresh_fruits"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                132,
                R.drawable.ledger_fruits,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.raspberry),
                1981,
                "Fresh_fruits"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                133,
                R.drawable.ledger_fruits,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.blackberry),
                1981,
                "Fresh_fruits"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                134,
                R.drawable.ledger_fruits,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.pineapple),
                1981,
                "Fresh_fruits"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                135,
                R.drawable.ledger_fruits,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.melon),
                1981,
                "Fresh_fruits"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                136,
                R.drawable.ledger_fruits,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.mango),
                1981,
                "Fresh_fruits"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                137,
                R.drawable.ledger_fruits,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.kiwi),
                1981,
                "Fresh_fruits"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                138,
                R.drawable.ledger_fruits,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.peach),
                1981,
                "Fresh_fruits"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                139,
                R.drawable.ledger_fruits,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.cherry),
                1981,
                "Fresh_fruits"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                140,
                R.drawable.ledger_fruits,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.pomegranate),
                1981,
                "Fresh_fruits"
            )
        )
        // Index 141, the last fruit. blueberry_2 is a separate resource from blueberry at id 131.
        ledgerEntryList.add(
            AutoTag(
                141,
                R.drawable.ledger_fruits,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.blueberry_2),
                1981,
                "Fresh_fruits"
            )
        )
        // The first of ten "Refrigerated_items" entries, ids 142 to 151. All use the icon
        // ledger_fruits_and_vegetables and the name drawable ledger_snacks_2. The label,
        // R.string.milk, is reused by id 248 under "Baked_goods".
        ledgerEntryList.add(
            AutoTag(
                142,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.milk),
                1981,
                "Refrigerated_items"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                143,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.yogurt),
                1981,
                "Refrigerated_items"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                144,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.butter),
                1981,
                "Refrigerated_items"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                145,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.eggs),
                1981,
                "Refrigerated_items"
            )
        )


        ledgerEntryList.add(
            AutoTag(
                146,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.margarine),
                1981,
                "Refrigerated_items"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                147,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.tofu),
                1981,
                "Refrigerated_items"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                148,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.cream),
                1981,
                "Refrigerated_items"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                149,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.cheese),
                1981,
                "Refrigerated_items"
            )
        )
        // Label R.string.milk_2. The milk labels run from milk, on ids 142 and 248, through milk_2
        // here, milk_3 at id 172 and milk_4 at id 240.
        ledgerEntryList.add(
            AutoTag(
                150,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.milk_2),
                1981,
                "Refrigerated_items"
            )
        )
        // Index 151, the last refrigerated entry. Yogurt labels also appear as yogurt at 143,
        // yogurt_3 at 244 and yogurt_4 at 247.
        ledgerEntryList.add(
            AutoTag(
                151,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.yogurt_2),
                1981,
                "Refrigerated_items"
            )
        )

        // The first of 14 "Spice_and_herbs" entries, ids 152 to 165. All use the icon
        // ledger_salt_and_pepper and the name drawable ledger_snacks.
        ledgerEntryList.add(
            AutoTag(
                152,
                R.drawable.ledger_salt_and_pepper,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.salt),
                1981,
                "Spice_and_herbs"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                153,
                R.drawable.ledger_salt_and_pepper,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.pepper),
                1981,
                "Spice_and_herbs"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                154,
                R.drawable.ledger_salt_and_pepper,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.garlic_powder),
                1981,
                "Spice_and_herbs"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                155,
                R.drawable.ledger_salt_and_pepper,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.onion_powder),
                1981,
                "Spice_and_herbs"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                156,
                R.drawable.ledger_salt_and_pepper,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.paprika),
                1981,
                "Spice_and_herbs"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                157,
                R.drawable.ledger_salt_and_pepper,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.cinnamon),
                1981,
                "Spice_and_herbs"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                158,
                R.drawable.ledger_salt_and_pepper,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.oregano),
                1981,
                "Spice_and_herbs"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                159,
                R.drawable.ledger_salt_and_pepper,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.thyme),
                1981,
                "Spice_and_herbs"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                160,
                R.drawable.ledger_salt_and_pepper,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.rosemary),
                1981,
                "Spice_and_herbs"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                161,
                R.drawable.ledger_salt_and_pepper,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.basil),
                1981,
                "Spice_and_herbs"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                162,
                R.drawable.ledger_salt_and_pepper,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.parsley),
                1981,
                "Spice_and_herbs"
            )
        )
        // Label R.string.coffee_2, in the spice group. Coffee labels are split across three
        // resources: coffee for id 79, coffee_2 here and coffee_3 for id 167.
        ledgerEntryList.add(
            AutoTag(
                163,
                R.drawable.ledger_salt_and_pepper,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.coffee_2),
                1981,
                "Spice_and_herbs"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                164,
                R.drawable.ledger_salt_and_pepper,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.spicepack),
                1981,
                "Spice_and_herbs"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                165,
                R.drawable.ledger_salt_and_pepper,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.creole_seasoning),
                1981,
                "Spice_and_herbs"
            )
        )
        // The first of twelve "Beverages" entries, ids 166 to 177. All use the icon
        // ledger_tea_company and the name drawable ledger_water.
        ledgerEntryList.add(
            AutoTag(
                166,
                R.drawable.ledger_tea_company,
                context.getResourceName(R.drawable.ledger_water),
                y_2.p(context, R.string.tea_2),
                1981,
                "Beverages"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                167,
                R.drawable.ledger_tea_company,
                context.getResourceName(R.drawable.ledger_water),
                y_2.p(context, R.string.coffee_3),
                1981,
                "Beverages"
            )
        )
        // Label R.string.general_category. Id 262 under "Personal_care" uses the separate resource
        // general_category_2.
        ledgerEntryList.add(
            AutoTag(
                168,
                R.drawable.ledger_tea_company,
                context.getResourceName(R.drawable.ledger_water),
                y_2.p(context, R.string.general_category),
                1981,
                "Beverages"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                169,
                R.drawable.ledger_tea_company,
                context.getResourceName(R.drawable.ledger_water),
                y_2.p(context, R.string.juice_2),
                1981,
                "Beverages"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                170,
                R.drawable.ledger_tea_company,
                context.getResourceName(R.drawable.ledger_water),
                y_2.p(context, R.string.soda),
                1981,
                "Beverages"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                171,
                R.drawable.ledger_tea_company,
                context.getResourceName(R.drawable.ledger_water),
                y_2.p(context, R.string.water_2),
                1981,
                "Beverages"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                172,
                R.drawable.ledger_tea_company,
                context.getResourceName(R.drawable.ledger_water),
                y_2.p(context, R.string.milk_3),
                1981,
                "Beverages"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                173,
                R.drawable.ledger_tea_company,
                context.getResourceName(R.drawable.ledger_water),
                y_2.p(context, R.string.beer),
                1981,
                "Beverages"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                174,
                R.drawable.ledger_tea_company,
                context.getResourceName(R.drawable.ledger_water),
                y_2.p(context, R.string.whiskey),
                1981,
                "Beverages"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                175,
                R.drawable.ledger_tea_company,
                context.getResourceName(R.drawable.ledger_water),
                y_2.p(context, R.string.vodka),
                1981,
                "Beverages"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                176,
                R.drawable.ledger_tea_company,
                context.getResourceName(R.drawable.ledger_water),
                y_2.p(context, R.string.gin),
                1981,
                "Beverages"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                177,
                R.drawable.ledger_tea_company,
                context.getResourceName(R.drawable.ledger_water),
                y_2.p(context, R.string.wine),
                1981,
                "Beverages"
            )
        )

        // The first of nine "Seafood" entries, ids 178 to 186, with the name drawable
        // ledger_vegetables. The icon is ledger_fruits_and_vegetables_2, a different drawable from
        // the ledger_fruits_and_vegetables icon that the neighbouring groups use.
        ledgerEntryList.add(
            AutoTag(
                178,
                R.drawable.ledger_fruits_and_vegetables_2,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.fish_2),
                1981,
                "Seafood"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                179,
                R.drawable.ledger_fruits_and_vegetables_2,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.shrimp),
                1981,
                "Seafood"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                180,
                R.drawable.ledger_fruits_and_vegetables_2,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.crab),
                1981,
                "Seafood"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                181,
                R.drawable.ledger_fruits_and_vegetables_2,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.lobster),
                1981,
                "Seafood"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                182,
                R.drawable.ledger_fruits_and_vegetables_2,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.tuna),
                1981,
                "Seafood"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                183,
                R.drawable.ledger_fruits_and_vegetables_2,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.salmon),
                1981,
                "Seafood"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                184,
                R.drawable.ledger_fruits_and_vegetables_2,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.cod),
                1981,
                "Seafood"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                185,
                R.drawable.ledger_fruits_and_vegetables_2,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.tilapia),
                1981,
                "Seafood"
            )
        )

        // Label R.string.fish_3. The labels fish, for id 71 under "Pets", and fish_2, for id 178,
        // are separate resources.
        ledgerEntryList.add(
            AutoTag(
                186,
                R.drawable.ledger_fruits_and_vegetables_2,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.fish_3),
                1981,
                "Seafood"
            )
        )
        // The first of ten "Canned_foods" entries, ids 187 to 196, back on the
        // ledger_fruits_and_vegetables icon with the ledger_vegetables name.
        ledgerEntryList.add(
            AutoTag(
                187,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.beans),
                1981,
                "Canned_foods"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                188,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.corn_2),
                1981,
                "Canned_foods"
            )
        )


        ledgerEntryList.add(
            AutoTag(
                189,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.peas),
                1981,
                "Canned_foods"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                190,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.soup),
                1981,
                "Canned_foods"
            )
        )
        // Label R.string.tuna_2 under "Canned_foods". Id 182 under "Seafood" uses tuna.
        ledgerEntryList.add(
            AutoTag(
                191,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.tuna_2),
                1981,
                "Canned_foods"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                192,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.meat),
                1981,
                "Canned_foods"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                193,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.tomato_2),
                1981,
                "Canned_foods"
            )
        )
        // Label R.string.chicken. chicken_2 labels id 201, and chicken_3 labels id 329 under
        // "Meat".
        ledgerEntryList.add(
            AutoTag(
                194,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.chicken),
                1981,
                "Canned_foods"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                195,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.zucchini),
                1981,
                "Canned_foods"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                196,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.vegetables_2),
                1981,
                "Canned_foods"
            )
        )
        // The first of 23 "Various_groceries" entries, ids 197 to 219. The icon and name drawable
        // stay the same as in "Canned_foods", so only the group string marks the boundary at index
        // 197.
        ledgerEntryList.add(
            AutoTag(
                197,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.rice),
                1981,
                "Various_groceries"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                198,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.bread),
                1981,
                "Various_groceries"
            )
        )
        // Label R.string.juice, the same resource id 81 uses under "Drinks". Id 169 in "Beverages"
        // has juice_2 instead.
        ledgerEntryList.add(
            AutoTag(
                199,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.juice),
                1981,
                "Various_groceries"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                200,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.cheese_2),
                1981,
                "Various_groceries"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                201,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.chicken_2),
                1981,
                "Various_groceries"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                202,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.carrot_2),
                1981,
                "Various_groceries"
            )
        )
        // Label R.string.raspberry, shared with id 132 under "Fresh_fruits". That entry uses the
        // ledger_fruits icon, and this one uses ledger_fruits_and_vegetables.
        ledgerEntryList.add(
            AutoTag(
                203,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.raspberry),
                1981,
                "Various_groceries"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                204,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.onion_2),
                1981,
                "Various_groceries"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                205,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.garlic_2),
                1981,
                "Various_groceries"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                206,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.popcorn_2),
                1981,
                "Various_groceries"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                207,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.rice_2),
                1981,
                "Various_groceries"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                208,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.soup_2),
                1981,
                "Various_groceries"
            )
        )

        // Label R.string.toilet_paper. toilet_paper_2 at id 273 and toilet_paper_3 at id 294 put
        // matching labels into "Personal_care" and "Cleaning_products" as well.
        ledgerEntryList.add(
            AutoTag(
                209,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.toilet_paper),
                1981,
                "Various_groceries"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                210,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.paper_towels),
                1981,
                "Various_groceries"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                211,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.pasta),
                1981,
                "Various_groceries"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                212,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.toothbrush),
                1981,
                "Various_groceries"
            )
        )

        // Label R.string.detergent. Id 285 uses detergent_2 under "Cleaning_products".
        ledgerEntryList.add(
            AutoTag(
                213,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.detergent),
                1981,
                "Various_groceries"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                214,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.tissues),
                1981,
                "Various_groceries"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                215,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.trash_bags),
                1981,
                "Various_groceries"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                216,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.batteries),
                1981,
                "Various_groceries"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                217,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.light_bulbs),
                1981,
                "Various_groceries"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                218,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.shopping_2),
                1981,
                "Various_groceries"
            )
        )

        // Index 219, the last "Various_groceries" entry. At the next entry the icon changes to
        // ledger_chips.
        ledgerEntryList.add(
            AutoTag(
                219,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.shavers),
                1981,
                "Various_groceries"
            )
        )
        // The first of 20 "Sauces" entries, ids 220 to 239, on the same icon and name pair as
        // "Snacks".
        ledgerEntryList.add(
            AutoTag(
                220,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.ketchup),
                1981,
                "Sauces"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                221,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.mustard),
                1981,
                "Sauces"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                222,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.vinegar),
                1981,
                "Sauces"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                223,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.oil),
                1981,
                "Sauces"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                224,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.soy_sauce),
                1981,
                "Sauces"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                225,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.hot_sauce),
                1981,
                "Sauces"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                226,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.salsa),
                1981,
                "Sauces"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                227,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.guacamole),
                1981,
                "Sauces"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                228,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.olive_oil),
                1981,
                "Sauces"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                229,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.peanut_butter),
                1981,
                "Sauces"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                230,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.ranch),
                1981,
                "Sauces"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                231,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.honey_mustard),
                1981,
                "Sauces"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                232,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.bbq_sauce),
                1981,
                "Sauces"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                233,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.teriyaki_sauce),
                1981,
                "Sauces"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                234,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.oyster_sauce),
                1981,
                "Sauces"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                235,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.balsamic_glaze),
                1981,
                "Sauces"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                236,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.marinara_sauce),
                1981,
                "Sauces"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                237,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.pesto_sauce),
                1981,
                "Sauces"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                238,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.caesar_dressing),
                1981,
                "Sauces"
            )
        )

        // Index 239, the last sauce. hot_sauce_2 is separate from hot_sauce at id 225.
        ledgerEntryList.add(
            AutoTag(
                239,
                R.drawable.ledger_chips,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.hot_sauce_2),
                1981,
                "Sauces"
            )
        )
        // The first of eight "Dairy" entries, ids 240 to 247. All use the icon ledger_chef_hat and
        // the name drawable ledger_brandogram. Several dairy labels are numbered copies of labels
        // used elsewhere, such as milk_4, cheese_3 and butter_2.
        ledgerEntryList.add(
            AutoTag(
                240,
                R.drawable.ledger_chef_hat,
                context.getResourceName(R.drawable.ledger_brandogram),
                y_2.p(context, R.string.milk_4),
                1981,
                "Dairy"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                241,
                R.drawable.ledger_chef_hat,
                context.getResourceName(R.drawable.ledger_brandogram),
                y_2.p(context, R.string.cheese_3),
                1981,
                "Dairy"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                242,
                R.drawable.ledger_chef_hat,
                context.getResourceName(R.drawable.ledger_brandogram),
                y_2.p(context, R.string.butter_2),
                1981,
                "Dairy"
            )
        )

        // Label R.string.cream_2, reused by id 339 under "Cheese". Id 148 under
        // "Refrigerated_items" uses R.string.cream.
        ledgerEntryList.add(
            AutoTag(
                243,
                R.drawable.ledger_chef_hat,
                context.getResourceName(R.drawable.ledger_brandogram),
                y_2.p(context, R.string.cream_2),
                1981,
                "Dairy"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                244,
                R.drawable.ledger_chef_hat,
                context.getResourceName(R.drawable.ledger_brandogram),
                y_2.p(context, R.string.yogurt_3),
                1981,
                "Dairy"
            )
        )

        // Label R.string.ice_cream under "Dairy". Id 374 under "Frozen" uses ice_cream_2.
        ledgerEntryList.add(
            AutoTag(
                245,
                R.drawable.ledger_chef_hat,
                context.getResourceName(R.drawable.ledger_brandogram),
                y_2.p(context, R.string.ice_cream),
                1981,
                "Dairy"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                246,
                R.drawable.ledger_chef_hat,
                context.getResourceName(R.drawable.ledger_brandogram),
                y_2.p(context, R.string.chocolate_milk),
                1981,
                "Dairy"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                247,
                R.drawable.ledger_chef_hat,
                context.getResourceName(R.drawable.ledger_brandogram),
                y_2.p(context, R.string.yogurt_4),
                1981,
                "Dairy"
            )
        )
        // The first of twelve "Baked_goods" entries, ids 248 to 259, with the icon ledger_meat and
        // the ledger_check name value. Its label is R.string.milk, the same resource id 142 uses.
        ledgerEntryList.add(
            AutoTag(
                248,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.milk),
                1981,
                "Baked_goods"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                249,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.cookies_2),
                1981,
                "Baked_goods"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                250,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.donuts),
                1981,
                "Baked_goods"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                251,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.cake),
                1981,
                "Baked_goods"
            )
        )
        // Label R.string.pie, also used by id 351 under "Baking".
        ledgerEntryList.add(
            AutoTag(
                252,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.pie),
                1981,
                "Baked_goods"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                253,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.nuts),
                1981,
                "Baked_goods"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                254,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.cupcakes),
                1981,
                "Baked_goods"
            )
        )
        // Ids 255 and 258 use separate label resources, bagels and bagels_2. Everything else but
        // the id matches.
        ledgerEntryList.add(
            AutoTag(
                255,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.bagels),
                1981,
                "Baked_goods"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                256,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.croissants),
                1981,
                "Baked_goods"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                257,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.muffins),
                1981,
                "Baked_goods"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                258,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.bagels_2),
                1981,
                "Baked_goods"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                259,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.waffles),
                1981,
                "Baked_goods"
            )
        )

        // The first of 25 "Personal_care" entries, ids 260 to 284. All use the icon
        // ledger_hospital and the name drawable ledger_cleaning.
        ledgerEntryList.add(
            AutoTag(
                260,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.shampoo),
                1981,
                "Personal_care"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                261,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.conditioner),
                1981,
                "Personal_care"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                262,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.general_category_2),
                1981,
                "Personal_care"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                263,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.soap),
                1981,
                "Personal_care"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                264,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.deodorant),
                1981,
                "Personal_care"
            )
        )
        // Ids 264 and 265 differ only in id and label resource, deodorant and deodorant_2.
        ledgerEntryList.add(
            AutoTag(
                265,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.deodorant_2),
                1981,
                "Personal_care"
            )
        )

        // Label R.string.toothbrush_2. Id 212 under "Various_groceries" uses toothbrush.
        ledgerEntryList.add(
            AutoTag(
                266,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.toothbrush_2),
                1981,
                "Personal_care"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                267,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.toothpaste),
                1981,
                "Personal_care"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                268,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.mouthwash),
                1981,
                "Personal_care"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                269,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.floss),
                1981,
                "Personal_care"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                270,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.hand_soap),
                1981,
                "Personal_care"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                271,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.tissues_2),
                1981,
                "Personal_care"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                272,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.lotion),
                1981,
                "Personal_care"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                273,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.toilet_paper_2),
                1981,
                "Personal_care"
            )
        )

        // Label R.string.nail_polish. Id 277 in the same group uses nail_polish_2.
        ledgerEntryList.add(
            AutoTag(
                274,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.nail_polish),
                1981,
                "Personal_care"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                275,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.makeup),
                1981,
                "Personal_care"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                276,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.sunscreen),
                1981,
                "Personal_care"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                277,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.nail_polish_2),
                1981,
                "Personal_care"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                278,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.razors),
                1981,
                "Personal_care"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                279,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.shaving_cream),
                1981,
                "Personal_care"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                280,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.hair_gel),
                1981,
                "Personal_care"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                281,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.tampons),
                1981,
                "Personal_care"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                282,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.pads),
                1981,
                "Personal_care"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                283,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.condoms),
                1981,
                "Personal_care"
            )
        )
        // Index 284, the last "Personal_care" entry. The diapers label sits here rather than in
        // "Baby_stuff".
        ledgerEntryList.add(
            AutoTag(
                284,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_cleaning),
                y_2.p(context, R.string.diapers),
                1981,
                "Personal_care"
            )
        )
        // The first of 13 "Cleaning_products" entries, ids 285 to 297. The icon stays
        // ledger_hospital as in "Personal_care", but the name now comes from ledger_check. So at
        // index 285 the name value changes while the icon does not.
        ledgerEntryList.add(
            AutoTag(
                285,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.detergent_2),
                1981,
                "Cleaning_products"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                286,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.bleach),
                1981,
                "Cleaning_products"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                287,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.vacuum_cleaner),
                1981,
                "Cleaning_products"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                288,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.mop),
                1981,
                "Cleaning_products"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                289,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.broom),
                1981,
                "Cleaning_products"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                290,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.sponges),
                1981,
                "Cleaning_products"
            )
        )
        // Label R.string.dishwasher. Id 313 under "Kitchen" uses dishwasher_2.
        ledgerEntryList.add(
            AutoTag(
                291,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.dishwasher),
                1981,
                "Cleaning_products"
            )
        )
        // Same group and drawables as id 286, with the label resource bleach_2 in place of bleach.
        ledgerEntryList.add(
            AutoTag(
                292,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.bleach_2),
                1981,
                "Cleaning_products"
            )
        )


        ledgerEntryList.add(
            AutoTag(
                293,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.dish_soap),
                1981,
                "Cleaning_products"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                294,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.toilet_paper_3),
                1981,
                "Cleaning_products"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                295,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.soap_2),
                1981,
                "Cleaning_products"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                296,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.disinfectant),
                1981,
                "Cleaning_products"
            )
        )
        // Index 297, the last "Cleaning_products" entry, with label shampoo_2. Id 260 under
        // "Personal_care" uses shampoo.
        ledgerEntryList.add(
            AutoTag(
                297,
                R.drawable.ledger_hospital,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.shampoo_2),
                1981,
                "Cleaning_products"
            )
        )


        // The first of nine "Medicines" entries, ids 298 to 306. All use the icon
        // ledger_medication and the ledger_check name value.
        ledgerEntryList.add(
            AutoTag(
                298,
                R.drawable.ledger_medication,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.painkillers),
                1981,
                "Medicines"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                299,
                R.drawable.ledger_medication,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.antibiotics),
                1981,
                "Medicines"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                300,
                R.drawable.ledger_medication,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.antihistamines),
                1981,
                "Medicines"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                301,
                R.drawable.ledger_medication,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.allergy_medication),
                1981,
                "Medicines"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                302,
                R.drawable.ledger_medication,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.antifungal),
                1981,
                "Medicines"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                303,
                R.drawable.ledger_medication,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.cough_medicine),
                1981,
                "Medicines"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                304,
                R.drawable.ledger_medication,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.contraceptives),
                1981,
                "Medicines"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                305,
                R.drawable.ledger_medication,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.vitamins),
                1981,
                "Medicines"
            )
        )
        // Index 306, the last "Medicines" entry. contraceptives_2 is separate from contraceptives
        // at id 304.
        ledgerEntryList.add(
            AutoTag(
                306,
                R.drawable.ledger_medication,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.contraceptives_2),
                1981,
                "Medicines"
            )
        )


        // The first of eight "Kitchen" entries, ids 307 to 314. Only this one takes its name from
        // ledger_pie_chart. Ids 308 to 319 keep the ledger_pie_chart icon but take the name from
        // ledger_check.
        ledgerEntryList.add(
            AutoTag(
                307,
                R.drawable.ledger_pie_chart,
                context.getResourceName(R.drawable.ledger_pie_chart),
                y_2.p(context, R.string.kitchen_items),
                1981,
                "Kitchen"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                308,
                R.drawable.ledger_pie_chart,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.bowls),
                1981,
                "Kitchen"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                309,
                R.drawable.ledger_pie_chart,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.pots),
                1981,
                "Kitchen"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                310,
                R.drawable.ledger_pie_chart,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.cutting_boards),
                1981,
                "Kitchen"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                311,
                R.drawable.ledger_pie_chart,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.plates),
                1981,
                "Kitchen"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                312,
                R.drawable.ledger_pie_chart,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.cups),
                1981,
                "Kitchen"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                313,
                R.drawable.ledger_pie_chart,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.dishwasher_2),
                1981,
                "Kitchen"
            )
        )

        // The last "Kitchen" entry. plates_2 sits beside plates at id 311.
        ledgerEntryList.add(
            AutoTag(
                314,
                R.drawable.ledger_pie_chart,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.plates_2),
                1981,
                "Kitchen"
            )
        )
        // The first of five "Carcinogens" entries, ids 315 to 319. They use the same icon and name
        // drawable as the Kitchen entries after 307, so the group string is the only field that
        // changes at index 315.
        ledgerEntryList.add(
            AutoTag(
                315,
                R.drawable.ledger_pie_chart,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.charcoal),
                1981,
                "Carcinogens"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                316,
                R.drawable.ledger_pie_chart,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.charcoal_2),
                1981,
                "Carcinogens"
            )
        )


        ledgerEntryList.add(
            AutoTag(
                317,
                R.drawable.ledger_pie_chart,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.nitrates),
                1981,
                "Carcinogens"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                318,
                R.drawable.ledger_pie_chart,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.alcohol),
                1981,
                "Carcinogens"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                319,
                R.drawable.ledger_pie_chart,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.pesticides),
                1981,
                "Carcinogens"
            )
        )

        // The first of eight "Office_supplies" entries, ids 320 to 327. They use the icon
        // ledger_pencil and the name drawable ledger_check_2, which is not the ledger_check that
        // most other groups use.
        ledgerEntryList.add(
            AutoTag(
                320,
                R.drawable.ledger_pencil,
                context.getResourceName(R.drawable.ledger_check_2),
                y_2.p(context, R.string.pencil),
                1981,
                "Office_supplies"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                321,
                R.drawable.ledger_pencil,
                context.getResourceName(R.drawable.ledger_check_2),
                y_2.p(context, R.string.agenda),
                1981,
                "Office_supplies"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                322,
                R.drawable.ledger_pencil,
                context.getResourceName(R.drawable.ledger_check_2),
                y_2.p(context, R.string.notebook),
                1981,
                "Office_supplies"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                323,
                R.drawable.ledger_pencil,
                context.getResourceName(R.drawable.ledger_check_2),
                y_2.p(context, R.string.stapler),
                1981,
                "Office_supplies"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                324,
                R.drawable.ledger_pencil,
                context.getResourceName(R.drawable.ledger_check_2),
                y_2.p(context, R.string.paper),
                1981,
                "Office_supplies"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                325,
                R.drawable.ledger_pencil,
                context.getResourceName(R.drawable.ledger_check_2),
                y_2.p(context, R.string.printer_ink),
                1981,
                "Office_supplies"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                326,
                R.drawable.ledger_pencil,
                context.getResourceName(R.drawable.ledger_check_2),
                y_2.p(context, R.string.folders),
                1981,
                "Office_supplies"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                327,
                R.drawable.ledger_pencil,
                context.getResourceName(R.drawable.ledger_check_2),
                y_2.p(context, R.string.file_cabinet),
                1981,
                "Office_supplies"
            )
        )
        // The first of nine "Meat" entries, ids 328 to 336. They use the icon ledger_meat with the
        // ledger_check name value, the same pair as "Baked_goods".
        ledgerEntryList.add(
            AutoTag(
                328,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.beef),
                1981,
                "Meat"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                329,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.chicken_3),
                1981,
                "Meat"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                330,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.pork),
                1981,
                "Meat"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                331,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.turkey),
                1981,
                "Meat"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                332,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.lamb),
                1981,
                "Meat"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                333,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.veal),
                1981,
                "Meat"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                334,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.duck),
                1981,
                "Meat"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                335,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.bison),
                1981,
                "Meat"
            )
        )
        // Label R.string.goat under "Meat". Id 342 uses the separate resource goat_cheese under
        // "Cheese".
        ledgerEntryList.add(
            AutoTag(
                336,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.goat),
                1981,
                "Meat"
            )
        )
        // The first of twelve "Cheese" entries, ids 337 to 348, again with the icon ledger_meat
        // and the ledger_check name value. Mozzarella labels appear under three resources inside
        // this one group: mozzarella at 338, mozzarella_2 at 343 and mozzarella_3 at 347. Cheddar
        // appears as cheddar here and cheddar_2 at 348.
        ledgerEntryList.add(
            AutoTag(
                337,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.cheddar),
                1981,
                "Cheese"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                338,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.mozzarella),
                1981,
                "Cheese"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                339,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.cream_2),
                1981,
                "Cheese"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                340,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.cream_cheese),
                1981,
                "Cheese"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                341,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.pepper_jack),
                1981,
                "Cheese"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                342,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.goat_cheese),
                1981,
                "Cheese"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                343,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.mozzarella_2),
                1981,
                "Cheese"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                344,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.pepper_jack_2),
                1981,
                "Cheese"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                345,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.asiago),
                1981,
                "Cheese"
            )
        )
        // Pepper jack labels occur three times in "Cheese": pepper_jack at 341, pepper_jack_2 at
        // 344 and pepper_jack_3 here.
        ledgerEntryList.add(
            AutoTag(
                346,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.pepper_jack_3),
                1981,
                "Cheese"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                347,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.mozzarella_3),
                1981,
                "Cheese"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                348,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.cheddar_2),
                1981,
                "Cheese"
            )
        )
        // The first of 14 "Baking" entries, ids 349 to 362, with the icon ledger_meat and the name
        // drawable ledger_snacks_2.
        ledgerEntryList.add(
            AutoTag(
                349,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.flour),
                1981,
                "Baking"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                350,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.sugar),
                1981,
                "Baking"
            )
        )


        // Same label resource, R.string.pie, as id 252. The name here comes from ledger_snacks_2
        // rather than ledger_check, so the two differ in group and name value as well as id.
        ledgerEntryList.add(
            AutoTag(
                351,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.pie),
                1981,
                "Baking"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                352,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.cake_mix),
                1981,
                "Baking"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                353,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.baking_soda),
                1981,
                "Baking"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                354,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.baking_powder),
                1981,
                "Baking"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                355,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.yeast),
                1981,
                "Baking"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                356,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.vanilla_extract),
                1981,
                "Baking"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                357,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.food_coloring),
                1981,
                "Baking"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                358,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.chocolate_chips),
                1981,
                "Baking"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                359,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.oil_2),
                1981,
                "Baking"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                360,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.honey),
                1981,
                "Baking"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                361,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.corn_syrup),
                1981,
                "Baking"
            )
        )
        // The last "Baking" entry. cinnamon_2 is used here, and cinnamon at id 157 under
        // "Spice_and_herbs".
        ledgerEntryList.add(
            AutoTag(
                362,
                R.drawable.ledger_meat,
                context.getResourceName(R.drawable.ledger_snacks_2),
                y_2.p(context, R.string.cinnamon_2),
                1981,
                "Baking"
            )
        )
        // The first of seven "Themed_meals" entries, ids 363 to 369, with the icon
        // ledger_baking_ingredients and the name drawable ledger_snacks.
        ledgerEntryList.add(
            AutoTag(
                363,
                R.drawable.ledger_baking_ingredients,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.christmas_meal),
                1981,
                "Themed_meals"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                364,
                R.drawable.ledger_baking_ingredients,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.thanksgiving_meal),
                1981,
                "Themed_meals"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                365,
                R.drawable.ledger_baking_ingredients,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.easter_meal),
                1981,
                "Themed_meals"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                366,
                R.drawable.ledger_baking_ingredients,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.birthday_meal),
                1981,
                "Themed_meals"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                367,
                R.drawable.ledger_baking_ingredients,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.valentines_meal),
                1981,
                "Themed_meals"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                368,
                R.drawable.ledger_baking_ingredients,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.halloween_meal),
                1981,
                "Themed_meals"
            )
        )
        // The last "Themed_meals" entry. halloween_meal_2 sits beside halloween_meal at id 368.
        ledgerEntryList.add(
            AutoTag(
                369,
                R.drawable.ledger_baking_ingredients,
                context.getResourceName(R.drawable.ledger_snacks),
                y_2.p(context, R.string.halloween_meal_2),
                1981,
                "Themed_meals"
            )
        )
        // The first of 13 "Frozen" entries, ids 370 to 382. They use the
        // ledger_fruits_and_vegetables icon and the ledger_vegetables name drawable.
        ledgerEntryList.add(
            AutoTag(
                370,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.frozen_fruits),
                1981,
                "Frozen"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                371,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.frozen_vegetables),
                1981,
                "Frozen"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                372,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.frozen_pizza),
                1981,
                "Frozen"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                373,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.bake_snacks),
                1981,
                "Frozen"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                374,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.ice_cream_2),
                1981,
                "Frozen"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                375,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.frozen_chicken),
                1981,
                "Frozen"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                376,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.frozen_fish),
                1981,
                "Frozen"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                377,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.meals),
                1981,
                "Frozen"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                378,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.frozen_yogurt),
                1981,
                "Frozen"
            )
        )
        ledgerEntryList.add(
            AutoTag(
                379,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.meal_kits),
                1981,
                "Frozen"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                380,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.frozen_waffles),
                1981,
                "Frozen"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                381,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.frozen_pancakes),
                1981,
                "Frozen"
            )
        )
        // Label R.string.vegetables, the same resource id 82 uses under "Fresh_vegetables", with
        // the same icon and name drawable. The id and the group are what differ.
        ledgerEntryList.add(
            AutoTag(
                382,
                R.drawable.ledger_fruits_and_vegetables,
                context.getResourceName(R.drawable.ledger_vegetables),
                y_2.p(context, R.string.vegetables),
                1981,
                "Frozen"
            )
        )
        // The first of three "Entertainment" entries, ids 383 to 385.
        ledgerEntryList.add(
            AutoTag(
                383,
                R.drawable.ledger_mortgage,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.events),
                1981,
                "Entertainment"
            )
        )
        // Same icon, name drawable and label as id 2 at index 0: ic_live_music for both drawables
        // and R.string.concert_tag. Only the id and the group differ.
        ledgerEntryList.add(
            AutoTag(
                384,
                R.drawable.ic_live_music,
                context.getResourceName(R.drawable.ic_live_music),
                y_2.p(context, R.string.concert_tag),
                1981,
                "Entertainment"
            )
        )

        ledgerEntryList.add(
            AutoTag(
                385,
                R.drawable.ledger_mortgage,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.household),
                1981,
                "Entertainment"
            )
        )
        // Index 386, the last built-in, reopening "General_items" after 352 entries of other
        // groups. It matches id 385 in every argument but id and group.
        ledgerEntryList.add(
            AutoTag(
                386,
                R.drawable.ledger_mortgage,
                context.getResourceName(R.drawable.ledger_check),
                y_2.p(context, R.string.household),
                1981,
                "General_items"
            )
        )


        // Same Application-class cast as the income loader. A different applicationContext class
        // throws here, after the whole built-in table has been built.
        val ledgeEntryDao = (context.applicationContext as ApplicationContext).getLedgeEntryDao()

        // Same two conditions as the income query, with LedgeType 1981 in place of 1991. A custom
        // row therefore matches at most one of the two loaders.
        val queryBuilder = ledgeEntryDao.queryBuilder().where(
            LedgeEntryDao.Properties.IsCustom.eq(true)
        )
        queryBuilder.where(
            LedgeEntryDao.Properties.LedgeType.eq(1981)
        )
        // Runs on the calling thread and reads every match. As in the income loader, no orderBy is
        // given, so the order of the appended rows is left to the database.
        val ledgeQuery =
            queryBuilder.list()
        // Stored rows go after index 386, with no check for duplicates. With n stored matches the
        // returned size is 387 plus n: five custom rows, for example, give 392 entries at indices
        // 0 to 391.
        ledgerEntryList.addAll(ledgeQuery)
        return ledgerEntryList
    }

    fun sampleNames(): List<String> {
        // The list holds 184 strings in the order written, and repeats are kept: several names
        // occur twice and some three times. Converting it to a set therefore yields fewer
        // elements, and indexOf finds only the first copy. One entry contains an accented letter,
        // so code that assumes ASCII text will meet a non-ASCII character.
        return listOf(
            "Maximilian", "Jasper", "Harrison", "Maxim", "Nelson", "Jon", "Finnegan", "Niko", "Marvin", "Walter",
            "Orion", "Dax", "Hector", "Joaquín", "Maximus", "Lorenzo", "Alessandro", "Raiden", "Beckham", "Gary",
            "Landon", "Bennett", "Gideon", "Emmanuel", "Dallas", "Martin", "Ismael", "Nico", "Mohamed", "Cristian",
            "Trevor", "August", "Keegan", "Jaxton", "Adonis", "Javier", "Declan", "Charlie", "Eric", "Grady",
            "Emerson", "Cassius", "Collin", "Cayden", "Johnathan", "Edwin", "Zayne", "Dominik", "Julius", "Hayes",
            "Niko", "Danny", "Scott", "Wayne", "Andy", "Paul", "Chris", "Judah", "Leland", "Maddox",
            "Mohamed", "Quincy", "Ronin", "Kasen", "Issac", "Ari", "Albert", "Ahmed", "Damon", "Dean",
            "Reed", "Daxton", "Casey", "Skyler", "Zachariah", "Raylan", "Zayne", "Dominik", "Julius", "Hayes",
            "Niko", "Danny", "Scott", "Wayne", "Andy", "Calvin", "Zander", "Paul", "Dakota", "Taylor",
            "Chris", "Judah", "Leland", "Maddox", "Mohamed", "Quincy", "Ronin", "Kasen", "Issac", "Ari",
            "Albert", "Ahmed", "Damon", "Dean", "Reed", "Daxton", "Casey", "Skyler", "Zachariah", "Raylan",
            "Luca", "Ramiro", "Randy", "Gary", "Jensen", "Dorian", "Chris", "Felix", "Gerardo", "Hank",
            "Lane", "Rafael", "Alec", "Jalen", "Emanuel", "Arturo", "Byron", "Devon", "Gage", "Titus",
            "Drew", "Cyrus", "Ellis", "Adam",
            "Noah", "Ethan", "Samuel", "Benjamin", "Jacob", "Caleb", "David", "Joseph", "Joshua", "Daniel",
            "Matthew", "Michael", "Elijah", "Andrew", "Nathan", "Jonathan", "James", "Isaac", "Aaron", "Solomon",
            "Daniel", "Gabriel", "Josiah", "Caleb", "Ezra", "Isaiah", "Jeremiah", "Jonah", "Levi", "Malachi",
            "Nathaniel", "Peter", "Reuben", "Seth", "Timothy", "Zachariah", "Paul", "Luke", "Ezekiel", "Asher",
            "Gideon", "Micah", "Joel", "Judah", "Jesse", "Amos", "Hosea", "Obed", "Boaz", "Mathew"
        )
    }

}
