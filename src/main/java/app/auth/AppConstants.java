/*
 * Holds fixed lists of strings that other code looks up: phone strings, hex colour codes, icon
 * file names and bank logo file names. Each list is built once when its class loads, and every
 * reader shares it through a static field. Nothing here parses or checks the strings. Hex codes
 * become colours only when a caller such as ColorUtils.parseColors turns them into ints.
 */
package app.auth;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class AppConstants {
    /**
     * Five strings written in differing forms. A lookup with contains matches only an exact
     * string, so each written form counts as its own entry.
     */
    public static final List<String> supportPhones = CollectionsKt.listOf(new String[]{"+254700000001", "0700000001", "0700000002", "254700000001", "+254700000002"});
    /**
     * Hex codes in "#RRGGBB" form. Many values occur more than once, so different index positions
     * can give the same colour.
     */
    public static final List<String> colorPalette = CollectionsKt.listOf(new String[]{"#2385F9", "#F3235A", "#5C38D5", "#FF6F00", "#FF80A2", "#FFB636", "#14A854", "#FF0000", "#0F32F8", "#DF6005", "#6F00FF", "#00701a", "#1976D2", "#c66900", "#e91e63", "#98ee99", "#0C4232", "#6AA91E", "#009487", "#B71C1C", "#5C38D5", "#FF8D36", "#14A88F", "#FF5A5A", "#FF6F00", "#FF80A2", "#2385F9", "#F3235A", "#5C38D5", "#14A88F", "#FF5A5A", "#FFB636", "#14A854", "#FF0000", "#0F32F8", "#DF6005", "#6F00FF", "#00701a", "#1976D2", "#c66900", "#009487", "#e91e63", "#98ee99", "#0C4232", "#6AA91E", "#B71C1C", "#5C38D5", "#FF8D36"});
    /**
     * Some codes occur twice in this list too, so two different indices can map to one colour.
     */
    public static final List<String> colorPalette2 = CollectionsKt.listOf(new String[]{"#406601", "#7db305", "#bae637", "#ebff90", "#f4ffb8", "#873800", "#d56a08", "#ffa940", "#ffd591", "#ffe7b9", "#01474f", "#08979d", "#87e8dd", "#87e8dd", "#b6f5ec", "#003a8c", "#086dd9", "#40a8ff", "#92d4fd", "#bae6ff", "#003a8c", "#c51d7d", "#f75aab", "#ffadd3", "#ffd6e8"});
    /**
     * File names only, each with its extension; turning them into images is left to whoever reads
     * the list.
     */
    public static final List<String> iconNames = CollectionsKt.listOf(new String[]{"ic_action_greeting_card.png", "ic_action_fast_food_white.png", "ic_action_insurance.png", "ic_action_sport.png", "ic_action_business.png", "plug.png", "ic_action_tools.png", "ic_action_travel.png", "ic_action_beauty.png", "ic_action_cleaning.png", "ic_action_greeting_flower.png", "ic_action_electronics.png", "ic_action_fruits.png", "ic_action_bread.png", "ic_action_automotive.png", "travel_cost.png", "ic_action_spices.png", "ic_action_others.png", "ic_action_salary.png", "ic_action_home.png", "ic_action_shop.png", "ic_action_milk.png", "ic_action_charcoal.png", "ic_action_telephone.png", "ic_action_personal_care.png", "ic_action_batteries.png", "ic_action_education.png", "ic_action_debt.png", "entertainment.png", "ic_action_food_all.png", "ic_action_magazine.png", "ic_action_impule_buy.png", "ic_action_clothing.png", "ic_action_sponsor.png", "ic_action_napkin.png", "ic_action_tax.png", "ic_action_trust_fund.png", "ic_action_food.png", "ic_action_pizza.png", "ic_action_sushi.png", "ic_action_add_white.png", "ic_action_office.png", "ic_action_freelancer.png", "ic_action_internet.png", "ic_action_car.png", "ic_action_pet.png", "ic_action_water.png", "ic_action_social.png", "ic_action_drinks.png", "ic_action_medicine.png", "list_book.png", "ic_action_miscellaneous.png", "ic_action_stationary.png", "ic_action_tv.png", "ic_action_baby.png", "ic_action_light_bulb.png", "ic_action_shopping.png", "ic_action_insect_repellant.png", "ic_action_rental_income.png"});
    /**
     * Three light tints, so an index must stay within 0 to 2.
     */
    public static final List<String> pastelColors = CollectionsKt.listOf(new String[]{"#feece6", "#fdf1ce", "#daeef1"});

    public static final class SupportPhones {
        /**
         * Points at the same list object as AppConstants.supportPhones, so both names always see
         * the same entries.
         */
        public static final List<String> supportPhones = AppConstants.supportPhones;
    }

    public static final class BankLogos {
        /**
         * Logo file names with mixed png, jpg and jpeg extensions, so a caller must use each name
         * exactly as written rather than add an extension.
         */
        public static final List<String> bankLogos = CollectionsKt.listOf(new String[]{"ignbank_logo.png", "absa_bank_logo.png", "sbm_bank.png", "national_bank_logo.png", "stanbic_logo.png", "cooperative_bank_log.jpeg", "stanchart.jpg", "ncba_logo.jpg", "family_bank.jpg", "ecobank_logo.png", "equity_bank_logo.png", "kcb_logo.jpg", "saccos_kimisitu.png", "edahab_logo.png", "mtn_logo.png", "airtel_log.jpg", "vodacom_logo.png", "africell.png", "mpesa.png", "orange_money.png"});
    }

}
