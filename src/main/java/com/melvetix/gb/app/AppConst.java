/*
 * Central table of request constants. DOMAIN holds the host root, and apart from TAG and
 * SELECT_PICTURE each other string is a path-plus-query that selects one server action through its
 * cmd value. A caller forms a full address by joining DOMAIN, a constant and, where the constant
 * ends in '=', the parameter value. CHECK_AD and the SOMANSA group are the exceptions, because
 * they already carry the host. Nothing here builds or encodes a URL, so escaping any appended
 * value is left to the caller.
 */
package com.melvetix.gb.app;

public class AppConst {
    /**
     * Plain identifying string; unlike most entries below, it is not a request path.
     */
    public final static String TAG = "melvetix";
    /**
     * Compile-time int constant, so every comparison against it is inlined at its point of use.
     */
    public final static int SELECT_PICTURE = 1;
    public static final String DOMAIN = "http://service.example/";
    public static final String LOGIN_URL = "api.php?cmd=login";
    /**
     * Constants ending in '=' expect one value appended by the caller, e.g. POPUP_CHECK_URL +
     * "abc" yields api.php?cmd=getPopup&phone=abc. The value is inserted raw, so '&', '#' or
     * spaces must be URL-encoded first or they split or cut the query.
     */
    public static final String POPUP_CHECK_URL = "api.php?cmd=getPopup&phone=";
    public static final String POPUP_CHECK_URL2 = "api.php?cmd=getPopup2&phone=";
    public static final String USER_INFO_URL = "api.php?cmd=userInfo&mb_id=";
    /**
     * Complete on its own; any extra parameter needs a leading '&', since the query already has
     * its '?'.
     */
    public static final String EXIT_INFO_URL = "api.php?cmd=exitInfo";
    public static final String MODIFY_MEMBER_INFO_URL = "api.php?cmd=member_info_modify";
    public static final String NICK_CHECK_URL = "api.php?cmd=nick_check&nick=";
    public static final String WITHDRAWAL = "api.php?cmd=widthdrawal&mb_id=";
    public static final String REGISTER_URL = "api.php?cmd=register";
    /**
     * Ends inside the cmd value rather than after '=', so whatever is appended becomes part of the
     * command name, not a separate parameter.
     */
    public static final String REGISTER_URL_EMAIL = "api.php?cmd=register_";
    public static final String REGISTER_SNS_URL = "api.php?cmd=register_sns";
    public static final String REGISTER_GUEST_URL = "api.php?cmd=register_guest";
    public static final String PROVISION_URL = "api.php?cmd=provision";
    public static final String PRIVACY_URL = "api.php?cmd=privacy";
    public static final String POSTS_AD = "api.php?cmd=posts_ad";
    public static final String POSTS_AD_CUSTOM = "api.php?cmd=posts_ad_custom";

    /**
     * These two differ only by the _detail suffix; appending parameters to either needs '&'.
     */
    public static final String POSTS_URL_PIKI_CUSTOM_AD = "api.php?cmd=posts_piki_custom_ad_random";
    public static final String POSTS_URL_PIKI_CUSTOM_AD2 = "api.php?cmd=posts_piki_custom_ad_random_detail";
    public static final String POSTS_IMG_INFO = "api.php?cmd=posts_img_info&bo_name=";
    /**
     * The shop and scrap list paths end with page=, so the appended value is the page; any other
     * filter must follow as &key=value.
     */
    public static final String POSTS_URL_GNUBOARD_SHOP = "api.php?cmd=posts_gnuboard_shop&page=";
    public static final String POSTS_URL_GNUBOARD_SHOP_HOME = "api.php?cmd=posts_gnuboard_shop_home&page=";
    public static final String POSTS_URL_GNUBOARD_SHOP_BEST = "api.php?cmd=posts_gnuboard_shop_best&page=";
    public static final String POSTS_URL_GNUBOARD_SCRAP = "api.php?cmd=posts_gnuboard_scrap&page=";
    /**
     * Keyed by package_name rather than a board name; the two crew counters share that key but run
     * different commands.
     */
    public static final String POSTS_URL_CREW_COUNT = "api.php?cmd=posts_crew_count&package_name=";
    public static final String POSTS_URL_CREW_CLICK_COUNT = "api.php?cmd=posts_crew_click_count&package_name=";
    public static final String POSTS_URL_SHARE_COUNT = "api.php?cmd=posts_share_count&bo_name=";
    public static final String POSTS_URL_WRITE = "api.php?cmd=set_board_write&bo_name=";
    public static final String POSTS_URL_WRITE_M = "api.php?cmd=set_board_write_m&bo_name=";
    public static final String POSTS_URL_SHOP_WISH = "api.php?cmd=posts_shop_wish&wr_id=";
    public static final String POSTS_URL_SHOP_SHARE = "api.php?cmd=posts_shop_share&wr_id=";
    public static final String POSTS_URL_SHOP_INFO = "api.php?cmd=posts_shop_info&wr_id=";
    public static final String POSTS_SHOP_URL_CONTACT = "api.php?cmd=posts_shop_url_contact&bo_name=";
    /**
     * This gnuboard group uses gnu_board_name as its key, whereas most board calls further down
     * use bo_name. The appended value lands under whichever key the chosen constant ends with.
     */
    public static final String POSTS_URL_GNUBOARD_INFO = "api.php?cmd=posts_gnuboard_info_target&gnu_board_name=";
    public static final String POSTS_URL_GNUBOARD_INFO_TOP = "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=";
    public static final String POSTS_URL_GNUBOARD_NB = "api.php?cmd=posts_gnuboard_nb&gnu_board_name=";
    public static final String POSTS_URL_GNUBOARD_RANDOM = "api.php?cmd=posts_gnuboard_random&gnu_board_name=";
    public static final String POSTS_URL_GNUBOARD_TOP_IMG = "api.php?cmd=posts_gnuboard_top_img&gnu_board_name=";
    public static final String POSTS_URL_GNUBOARD_BO_INFO = "api.php?cmd=posts_gnuboard_info&gnu_board_name=";
    public static final String POSTS_URL_GNUBOARD_OPEN_MODIFY = "api.php?cmd=posts_gnuboard_open_modify&gnu_board_name=";
    /**
     * Two id checks with identical keys; only the cmd value separates the register flow from the
     * profile flow.
     */
    public static final String POSTS_CHECK_ID_IN_REGISTER = "api.php?cmd=set_check_id_in_register&mb_id=";
    public static final String POSTS_CHECK_ID_IN_PROFILE = "api.php?cmd=set_check_id_in_profile&mb_id=";
    /**
     * The menu lookups end without a key and can be used as-is after DOMAIN.
     */
    public static final String POSTS_URL_SUBMENU_COMM = "api.php?cmd=getSubMenuInfo_comm";
    public static final String POSTS_URL_SUBMENU = "api.php?cmd=getSubMenuInfo";
    public static final String POSTS_URL_SUBMENU_SHOP = "api.php?cmd=getSubMenuInfoShop";
    public static final String POSTS_URL_MENU = "api.php?cmd=getMenuInfo";
    public static final String POSTS_URL_CATEGORY = "api.php?cmd=posts_category&bo_name=";
    public static final String POSTS_URL_COCOMMENTS_PIKI = "api.php?cmd=posts_cocomments_piki&bo_name=";
    public static final String POSTS_URL_COMMENTS_PIKI = "api.php?cmd=posts_comments_piki&bo_name=";
    public static final String POSTS_URL_COMMENTS_PIKI_BEST = "api.php?cmd=posts_comments_piki_best&bo_name=";
    public static final String POSTS_URL_DETAIL = "api.php?cmd=posts_detail&bo_name=";
    public static final String POSTS_URL_DETAIL_COMMUNITY = "api.php?cmd=posts_detail_comm&bo_name=";
    public static final String POSTS_URL_DETAIL_PIKI = "api.php?cmd=posts_detail_piki&bo_name=";
    public static final String POSTS_URL_INFO_FAKE = "api.php?cmd=set_info_fake&bo_name=";
    public static final String POSTS_URL_GNUBOARD = "api.php?cmd=posts_gnuboard&page=";
    public static final String POSTS_URL_GNUBOARD_NOTICE = "api.php?cmd=get_notice&bo_name=";
    /**
     * The appended value is the search key itself and goes in raw, so spaces and non-ASCII text
     * need encoding before concatenation.
     */
    public static final String POSTS_URL_GNUBOARD_SEARCH = "api.php?cmd=search_test&key=";
    public static final String POSTS_URL_COMMENTS = "api.php?cmd=posts_comments&bo_name=";
    public static final String POSTS_URL_COMMENTS_DEL = "api.php?cmd=posts_comments_del&bo_name=";
    public static final String POSTS_URL_COCOMMENTS_DEL = "api.php?cmd=posts_cocomments_del&bo_name=";
    public static final String POSTS_URL_MODIFY = "api.php?cmd=setBoard_update&bo_name=";
    public static final String POSTS_URL_COMMENTS_MODIFY = "api.php?cmd=set_comment_modify&bo_name=";
    public static final String POSTS_URL_COMMENTS_COCOMENTS = "api.php?cmd=set_comment_cocoment&bo_name=";
    public static final String POSTS_URL_COMMENTS_INSERT = "api.php?cmd=set_comment&bo_name=";
    public static final String POSTS_URL_REVIEW_INSERT = "api.php?cmd=set_review&bo_name=";
    public static final String POSTS_URL_COMMENTS_INSERT2 = "api.php?cmd=set_comment2&bo_name=";
    public static final String POSTS_URL_COMMENTS_INSERT_PIKI = "api.php?cmd=set_comment_piki&bo_name=";
    public static final String POSTS_URL_COCOMMENTS_INSERT_PIKI = "api.php?cmd=set_cocomment_piki&bo_name=";
    public static final String POSTS_URL_COMMENTS_INSERT_FAKE = "api.php?cmd=set_comment_fake&bo_name=";
    public static final String POSTS_URL_COMMENTS_INSERT_PIKI_FAKE = "api.php?cmd=set_comment_piki_fake&bo_name=";
    public static final String POSTS_URL_COMMENTS_Record_INSERT = "api.php?cmd=set_comment_rec&bo_name=";
    public static final String POSTS_URL_HIT = "api.php?cmd=posts_hit_update&bo_name=";
    public static final String POSTS_URL_COMMUNITY_MENU = "api.php?cmd=getMenuInfoComm";
    public static final String POSTS_URL_SHOP_MENU = "api.php?cmd=getMenuInfoShop";
    public static final String SPLASH_URL = "api.php?cmd=getSplash&mb_id=";
    public static final String POST_IMG_UPLOAD = "api.php?cmd=uploadimg";
    public static final String PUSH_MSG_URL = "api.php?cmd=push_msg";
    public static final String POSTS_URL_CHECK_LEVEL = "api.php?cmd=check_level&mb_id=";
    public static final String PUSH_CHECK = "api.php?cmd=push_check&obid=";
    /**
     * Already absolute: it embeds the host, so prefixing DOMAIN would repeat the scheme and host.
     * Append only the board value.
     */
    public static final String CHECK_AD = "http://service.example/api.php?cmd=pileInfo&board=";
    /**
     * The appended value is itself a URL. Unless it is encoded, its own '?' and '&' become extra
     * parameters of this request instead of part of url.
     */
    public static final String GET_SHORT_URL = "api.php?cmd=short_url&url=";
    public static final String POSTS_URL_COMMENTS_SCRAP = "api.php?cmd=posts_comments_scrap&bo_name=";
    public static final String POSTS_URL_COMMENTS_GOOD = "api.php?cmd=posts_comments_good&bo_name=";
    public static final String POSTS_URL_COMMENTS_GOOD_COMMENT = "api.php?cmd=posts_comments_good_comment&bo_name=";
    public static final String POSTS_URL_CONTENT_SCRAP = "api.php?cmd=posts_content_scrap&bo_name=";
    public static final String POSTS_URL_REVIEW_DEL = "api.php?cmd=posts_review_del&bo_name=";
    public static final String POSTS_URL_SCRAP_DEL = "api.php?cmd=posts_scrap_del&bo_name=";
    public static final String POSTS_URL_EXIST_SCRAP = "api.php?cmd=posts_exist_scrap&bo_name=";
    public static final String POSTS_URL_BOARD_DEL = "api.php?cmd=posts_board_del&bo_name=";
    public static final String GET_CUSTOM_COMMENT = "api.php?cmd=custom_comment";
    public static final String GET_CUSTOM_ID = "api.php?cmd=custom_id";
    public static final String GET_MEMBER_INFO = "api.php?cmd=get_member_info&mb_id=";

    public final static String POSTS_URL_COMMENTS_GET_FAKE = "api.php?cmd=posts_comments_get_fake";

    // SOMANSA
    public final static String SOMANSA = DOMAIN + "api.php?cmd=somansa_menu2&site_name=";
    public final static String SOMANSA_UPDATE_CHECK = DOMAIN + "api.php?cmd=somansa_update&site_name=";
    /**
     * Keyed by app_name, while its neighbours take site_name.
     */
    public final static String SOMANSA_MARKETING = DOMAIN + "api.php?cmd=somansa_marketing&app_name=";
    public final static String SOMANSA_MARKETING_CHECK = DOMAIN + "api.php?cmd=somansa_marketing_count&site_name=";
}
