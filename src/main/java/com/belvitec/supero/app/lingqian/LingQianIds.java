/*
 * Holds the integer view ids that this package's activities pass to findViewById and compare
 * against View.getId(). Each value has to equal the id the inflated layout gives the matching
 * view, or lookups return nothing and clicks match no branch. LingQianEditActivity and
 * LingQianMainActivity read iv_back, btn_save, edit_money, iv_settings, ll_main_container,
 * fl_operate_parent and tv_pocket_money. iv_back, btn_save, edit_money and iv_settings carry the
 * same values as the like-named constants in PayPartIds.
 */
package com.belvitec.supero.app.lingqian;

public final class LingQianIds {
    public static final int action0 = 2131558656;

    public static final int action_bar = 2131558497;

    public static final int action_bar_activity_content = 2131558400;

    public static final int action_bar_container = 2131558496;

    public static final int action_bar_root = 2131558492;

    public static final int action_bar_spinner = 2131558401;

    public static final int action_bar_subtitle = 2131558466;

    public static final int action_bar_title = 2131558465;

    public static final int action_context_bar = 2131558498;

    public static final int action_divider = 2131558660;

    public static final int action_menu_divider = 2131558402;

    public static final int action_menu_presenter = 2131558403;

    public static final int action_mode_bar = 2131558494;

    public static final int action_mode_bar_stub = 2131558493;

    public static final int action_mode_close_button = 2131558467;

    public static final int activity_chooser_view_content = 2131558468;

    public static final int alertTitle = 2131558480;

    public static final int always = 2131558457;

    public static final int beginning = 2131558455;

    public static final int bottom = 2131558435;

    public static final int buttonPanel = 2131558475;

    public static final int cancel_action = 2131558657;

    public static final int center = 2131558436;

    public static final int center_horizontal = 2131558437;

    public static final int center_vertical = 2131558438;

    public static final int checkbox = 2131558489;

    public static final int chronometer = 2131558663;

    public static final int clip_horizontal = 2131558450;

    public static final int clip_vertical = 2131558451;

    public static final int collapseActionView = 2131558458;

    public static final int contentPanel = 2131558481;

    public static final int custom = 2131558487;

    public static final int customPanel = 2131558486;

    public static final int decor_content_parent = 2131558495;

    public static final int default_activity_button = 2131558471;

    public static final int design_menu_item_action_area = 2131558586;

    public static final int design_menu_item_action_area_stub = 2131558585;

    public static final int design_menu_item_text = 2131558584;

    public static final int design_navigation_view = 2131558583;

    public static final int disableHome = 2131558421;

    public static final int edit_query = 2131558499;

    public static final int end = 2131558439;

    public static final int end_padder = 2131558668;

    public static final int enterAlways = 2131558428;

    public static final int enterAlwaysCollapsed = 2131558429;

    public static final int exitUntilCollapsed = 2131558430;

    public static final int expand_activities_button = 2131558469;

    public static final int expanded_menu = 2131558488;

    public static final int fill = 2131558452;

    public static final int fill_horizontal = 2131558453;

    public static final int fill_vertical = 2131558440;

    public static final int fixed = 2131558462;

    public static final int home = 2131558404;

    public static final int homeAsUp = 2131558422;

    public static final int icon = 2131558473;

    public static final int ifRoom = 2131558459;

    public static final int image = 2131558470;

    public static final int info = 2131558667;

    public static final int item_touch_helper_previous_elevation = 2131558405;

    public static final int left = 2131558441;

    public static final int line1 = 2131558661;

    public static final int line3 = 2131558665;

    public static final int listMode = 2131558418;

    public static final int list_item = 2131558472;

    public static final int media_actions = 2131558659;

    public static final int middle = 2131558456;

    public static final int mini = 2131558454;

    public static final int multiply = 2131558445;

    public static final int navigation_header_container = 2131558582;

    public static final int never = 2131558460;

    public static final int none = 2131558423;

    public static final int normal = 2131558419;

    public static final int parallax = 2131558433;

    public static final int parentPanel = 2131558477;

    public static final int pin = 2131558434;

    public static final int progress_circular = 2131558406;

    public static final int progress_horizontal = 2131558407;

    public static final int radio = 2131558491;

    public static final int right = 2131558442;

    public static final int screen = 2131558446;

    public static final int scroll = 2131558431;

    public static final int scrollIndicatorDown = 2131558485;

    public static final int scrollIndicatorUp = 2131558482;

    public static final int scrollView = 2131558483;

    public static final int scrollable = 2131558463;

    public static final int search_badge = 2131558501;

    public static final int search_bar = 2131558500;

    public static final int search_button = 2131558502;

    public static final int search_close_btn = 2131558507;

    public static final int search_edit_frame = 2131558503;

    public static final int search_go_btn = 2131558509;

    public static final int search_mag_icon = 2131558504;

    public static final int search_plate = 2131558505;

    public static final int search_src_text = 2131558506;

    public static final int search_voice_btn = 2131558510;

    public static final int select_dialog_listview = 2131558511;

    public static final int shortcut = 2131558490;

    public static final int showCustom = 2131558424;

    public static final int showHome = 2131558425;

    public static final int showTitle = 2131558426;

    public static final int snackbar_action = 2131558581;

    public static final int snackbar_text = 2131558580;

    public static final int snap = 2131558432;

    public static final int spacer = 2131558476;

    public static final int split_action_bar = 2131558408;

    public static final int src_atop = 2131558447;

    public static final int src_in = 2131558448;

    public static final int src_over = 2131558449;

    public static final int start = 2131558443;

    public static final int status_bar_latest_event_content = 2131558658;

    public static final int submit_area = 2131558508;

    public static final int tabMode = 2131558420;

    public static final int text = 2131558666;

    public static final int text2 = 2131558664;

    public static final int textSpacerNoButtons = 2131558484;

    public static final int time = 2131558662;

    public static final int title = 2131558474;

    public static final int title_template = 2131558479;

    public static final int top = 2131558444;

    public static final int topPanel = 2131558478;

    public static final int up = 2131558411;

    public static final int useLogo = 2131558427;

    public static final int view_offset_helper = 2131558412;

    public static final int withText = 2131558461;

    public static final int wrap_content = 2131558464;

    /**
     * LingQianEditActivity.onClick saves and returns the amount when a click carries this id. It
     * must differ from iv_back, because that branch is tested first and a shared value would make
     * Save just close the screen.
     */
    public static final int btn_save = 2131558530;

    /**
     * LingQianEditActivity.onCreate casts the view found under this id to EditText. The view with
     * this id in activity_lingqian_edit has to be an EditText, or the cast throws
     * ClassCastException.
     */
    public static final int edit_money = 2131558531;

    /**
     * LingQianMainActivity.onCreate casts the view found under this id to FrameLayout. That view
     * is the panel shown or hidden on each tap of ll_main_container.
     */
    public static final int fl_operate_parent = 2131558532;

    public static final int hasAccept = 2131558654;

    /**
     * Both activities in this package call finish() for a click with this id. Each layout needs a
     * view with it, because onCreate calls setOnClickListener on the lookup result directly, and a
     * null result throws NullPointerException.
     */
    public static final int iv_back = 2131558529;

    public static final int iv_money_detail = 2131558653;

    /**
     * A click with this id starts LingQianEditActivity with request code 256, which
     * onActivityResult checks for.
     */
    public static final int iv_settings = 2131558533;

    /**
     * A click with this id flips operateVisible in LingQianMainActivity and sets the panel to
     * VISIBLE or GONE to match.
     */
    public static final int ll_main_container = 2131558652;

    /**
     * LingQianMainActivity looks this view up as a TextView. It shows "￥100.00" at start and the
     * returned amount after a successful edit.
     */
    public static final int tv_pocket_money = 2131558655;
}
