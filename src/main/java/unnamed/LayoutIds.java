/*
 * Copies the module's R.layout ids into one class, so code in this package can write
 * LayoutIds.name for R.layout.name. Each field takes its value from R when the class is first
 * loaded, so a layout that is renamed or removed must be changed here too or the class no longer
 * compiles. The field names match the resource names exactly.
 */
package unnamed;

import com.alvoria.R;

/** The SDK's layouts (R's constants, so they also serve in switches). */
public class LayoutIds {
    /**
     * The first three layouts have no jklib prefix; their names are kept as the resources name
     * them.
     */
    public static final int activity_business_credit_card_details = R.layout.activity_business_credit_card_details;
    public static final int activity_card_trading_tetails = R.layout.activity_card_trading_tetails;
    public static final int activity_main1 = R.layout.activity_main1;
    public static final int activity_merchant_transaction_details_list_head = R.layout.activity_merchant_transaction_details_list_head;
    public static final int activity_tixian_transaction_list_header = R.layout.activity_tixian_transaction_list_header;
    /**
     * The jklib layouts, one for each screen, in alphabetical order.
     */
    public static final int jklib_activity_account_balance = R.layout.jklib_activity_account_balance;
    public static final int jklib_activity_all_card_bag = R.layout.jklib_activity_all_card_bag;
    public static final int jklib_activity_all_card_bag_details = R.layout.jklib_activity_all_card_bag_details;
    public static final int jklib_activity_business_services = R.layout.jklib_activity_business_services;
    public static final int jklib_activity_card_bag = R.layout.jklib_activity_card_bag;
    public static final int jklib_activity_card_bag_details = R.layout.jklib_activity_card_bag_details;
    public static final int jklib_activity_card_bag_user = R.layout.jklib_activity_card_bag_user;
    public static final int jklib_activity_create_business_qcr = R.layout.jklib_activity_create_business_qcr;
    public static final int jklib_activity_financing = R.layout.jklib_activity_financing;
    public static final int jklib_activity_financing_account_entry = R.layout.jklib_activity_financing_account_entry;
    public static final int jklib_activity_financing_account_turn_out = R.layout.jklib_activity_financing_account_turn_out;
    public static final int jklib_activity_financing_transaction_details = R.layout.jklib_activity_financing_transaction_details;
    public static final int jklib_activity_merchant_signin = R.layout.jklib_activity_merchant_signin;
    public static final int jklib_activity_merchant_transaction_details_list = R.layout.jklib_activity_merchant_transaction_details_list;
    public static final int jklib_activity_setting = R.layout.jklib_activity_setting;
    public static final int jklib_activity_signin = R.layout.jklib_activity_signin;
    public static final int jklib_activity_transaction_details_list = R.layout.jklib_activity_transaction_details_list;
    public static final int jklib_activity_un_bind_merchant = R.layout.jklib_activity_un_bind_merchant;
    public static final int jklib_activity_user_card_bag_consume_list = R.layout.jklib_activity_user_card_bag_consume_list;
    public static final int jklib_appoint_activity_card_bag = R.layout.jklib_appoint_activity_card_bag;
    /**
     * Two list layouts used beside the screens' lists.
     */
    public static final int listview_footer_nodata = R.layout.listview_footer_nodata;
    public static final int listview_header_size = R.layout.listview_header_size;
}
