/*
 * Seeds a ledger table with fixed category rows through a LedgeEntryDao. generateExpenseData
 * writes ids 1 to 42 with ledgeType 1981, and generateIncomeData writes ids 43 to 52 with
 * ledgeType 1991. Every row goes through insertOrReplace with an explicit id, so running either
 * method again overwrites the same rows instead of adding copies, and any changes made to those
 * rows are reset. The two methods share no state and can run in either order.
 */
package org.quatevo.com.database.greendao;

import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.LedgeEntry;
import org.quatevo.com.database.greendao.entites.finance.LedgeEntryDao;

/**
 * Holds only static seeding methods and no fields, so callers never need an instance.
 */
public class Generators {

    /**
     * Writes 42 rows, each built as LedgeEntry(id, imageId, name, ledgeType) with a drawable
     * resource id as imageId and 1981 as ledgeType. No transaction is opened here, so unless the
     * caller wraps these calls in one, a failure partway through leaves the earlier rows written.
     */
    public static void generateExpenseData(LedgeEntryDao ledgeEntryDao) {
        // Id 1 is named Add, and generateIncomeData writes another Add row at id 43 with the same
        // icon, so only ledgeType tells the two apart.
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                1L, R.drawable.ic_action_add_plain, "Add", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                2L, R.drawable.ic_action_power, "Electricity", 1981));
        // Rent (id 3) and Mortgage (id 6) share ic_action_home_finance, so icons are not unique
        // per row and the image alone can't identify a category.
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                3L, R.drawable.ic_action_home_finance, "Rent", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                4L, R.drawable.ic_action_bus, "Transportation", 1981));

        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                5L, R.drawable.ic_action_home_plain, "Home", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                6L, R.drawable.ic_action_home_finance, "Mortgage", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                7L, R.drawable.ic_action_car, "Car", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                8L, R.drawable.ic_action_electricity_plain, "Power", 1981));

        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                9L, R.drawable.ic_action_fuel_plain, "Gas", 1981));
        // ic_action_fast_food is reused by several unrelated names, such as Entertainment, Tax,
        // Beauty and Wine, so imageId cannot pick out any one of these rows.
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                10L, R.drawable.ic_action_fast_food, "Entertainment", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                11L, R.drawable.ic_action_shopping, "Shopping", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                12L, R.drawable.ic_action_cloths, "Clothing", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                13L, R.drawable.ic_action_health_plain, "Insurance", 1981));

        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                14L, R.drawable.ic_action_fast_food, "Tax", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                15L, R.drawable.ic_action_phone, "Telephone", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                16L, R.drawable.ic_action_internet_plain, "Internet", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                17L, R.drawable.ic_action_health_plain, "Health", 1981));

        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                18L, R.drawable.ic_action_gym_plain, "Gym", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                19L, R.drawable.ic_action_sport_plain, "Sport", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                20L, R.drawable.ic_action_baby_plain, "Baby", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                21L, R.drawable.ic_action_pet_plain, "Pet", 1981));

        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                22L, R.drawable.ic_action_fast_food, "Beauty", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                23L, R.drawable.ic_action_tv_plain, "Electronics", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                24L, R.drawable.ic_action_fast_food, "Wine", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                25L, R.drawable.ic_action_drinks_plain, "Drinks", 1981));

        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                26L, R.drawable.ic_action_fast_food, "Vegetables", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                27L, R.drawable.ic_action_fast_food, "Snacks", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                28L, R.drawable.ic_action_gift_plain, "Gifts", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                29L, R.drawable.ic_action_social_plain, "Social", 1981));

        // Travel appears twice, at id 30 and id 33 with a different icon. The only unique column
        // is the id, so both rows are kept and names are not unique.
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                30L, R.drawable.ic_action_travel, "Travel", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                31L, R.drawable.ic_action_education, "Education", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                32L, R.drawable.ic_action_trust_fund, "Trust Fund", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                33L, R.drawable.ic_action_travel_plain, "Travel", 1981));

        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                34L, R.drawable.ic_action_shop_plain, "Fruits", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                35L, R.drawable.ic_action_books_plain, "Books", 1981));
        // Shopping repeats the name of id 11 with another icon. Like the two Travel rows, both
        // survive, because replacement matches on id only.
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                36L, R.drawable.ic_action_shop_plain, "Shopping", 1981));

        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                37L, R.drawable.ic_action_office_plain, "Office", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                38L, R.drawable.ic_action_others_plain, "Others", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                39L, R.drawable.ic_action_coffee_plain, "Coffee", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                40L, R.drawable.ic_action_tv_plain, "TV", 1981));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                41L, R.drawable.ic_action_tv_plain, "Netflix", 1981));
        // Id 42 is the highest expense id, and income rows start at 43. An expense row added here
        // needs an id the income rows don't use, or insertOrReplace will overwrite an income row.
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                42L, R.drawable.ic_action_fast_food, "Food", 1981));
    }

    /**
     * Writes ten rows with ids 43 through 52, all with ledgeType 1991, after the ids that
     * generateExpenseData writes, so seeding both keeps every expense row. ledgeType is what marks
     * these rows as a group apart from those written by generateExpenseData.
     */
    public static void generateIncomeData(LedgeEntryDao ledgeEntryDao) {
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                43L, R.drawable.ic_action_add_plain, "Add", 1991));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                44L, R.drawable.ic_action_freelance_plain, "Freelance", 1991));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                45L, R.drawable.ic_action_home_finance, "Rental Property", 1991));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                46L, R.drawable.ic_action_business_plain, "Business", 1991));

        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                47L, R.drawable.ic_action_sponsor_plain, "Sponsor", 1991));
        // Trust Fund also exists as expense id 32 with another icon, so the same name can appear
        // under both ledgeType values.
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                48L, R.drawable.ic_action_shop_plain, "Trust Fund", 1991));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                49L, R.drawable.ic_action_office_plain, "Tax Credit", 1991));
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                50L, R.drawable.ic_action_others_plain, "Others", 1991));

        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                51L, R.drawable.ic_action_tax_plain, "Refunds", 1991));
        // Salary at id 52 is the last seeded id. A new row in either method needs an unused id to
        // avoid replacing an existing one.
        ledgeEntryDao.insertOrReplace(new LedgeEntry(
                52L, R.drawable.ic_action_salary_plain, "Salary", 1991));
    }
}
