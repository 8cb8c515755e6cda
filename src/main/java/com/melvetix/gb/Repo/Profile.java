/*
 * Carries the profile block of a server answer as plain String properties that Gson fills by
 * reflection and the rest of the app reads back through one getter per field. Nothing here
 * converts, validates or defaults a value: each getter returns its field exactly as it was
 * deserialised. There is no declared constructor and no setter. The only way values get in is Gson
 * using the implicit no-argument constructor and writing fields directly, so other code can only
 * read them.
 */
package com.melvetix.gb.Repo;

/**
 * Gson holder for the "profile" object of every ApiService answer (somansa_update,
 * getSomansa_menu(_web), get_member_info). Each field is named as its JSON key, which is the getter
 * name without "get" and with a lower-case first letter (e.g. s_thema_color, appContent,
 * profielImgUrl). All values are Strings; a key the server leaves out reads as null.
 */
public class Profile {
    /**
     * Several settings come as a value plus a companion field ending in _on, and both are Strings.
     * A caller that tests such a flag has to compare text. Because an absent key leaves the field
     * null, the comparison is written as "x".equals(getAdmin_contact_on()) rather than the other
     * way round, which would throw a NullPointerException.
     */
    private String admin_contact;
    private String admin_contact_on;
    private String agreeTime;
    private String agreement_on;
    private String appCommunity;
    private String appContent;
    private String appShop;
    /**
     * app_date arrives as text and is not parsed here. Any conversion, and the handling of a null
     * or unexpected format, belongs to the caller.
     */
    private String app_date;
    /**
     * The four app_exit fields share a prefix but are read independently. Nothing here ties them
     * together, so a caller may get some set and others null.
     */
    private String app_exit;
    private String app_exit_img;
    private String app_exit_target;
    private String app_exit_target_browser;
    private String app_fixing;
    private String app_fixing_msg;
    /**
     * Five app_popup fields follow, again independent of one another. app_update_popup is a
     * separate key despite its similar name.
     */
    private String app_popup;
    private String app_popup_browser;
    private String app_popup_full;
    private String app_popup_img;
    private String app_popup_target;
    private String app_update_popup;
    private String auto_comment_on;
    /**
     * Counts such as cartcnt, count_posts, wishcnt and the point fields are Strings too.
     * Integer.parseInt turns "12" into 12 but throws NumberFormatException for null, for "" and
     * for "12.5", so a caller must guard or catch.
     */
    private String cartcnt;
    private String cate;
    /**
     * Many settings come in threes: a base field, a _comm variant and a _shop variant, as with
     * cate_menu_int_set here and group_int_set below. The three are stored separately, and none
     * falls back to another when it is null.
     */
    private String cate_menu_int_set;
    private String cate_menu_int_set_comm;
    private String cate_menu_int_set_shop;
    private String count_posts;
    private String crew_p;
    private String crewmode;
    private String delivery_img;
    private String detail_ad_p;
    private String detail_exit_ad_p;
    private String domain;
    private String exit_ad_p;
    private String fab_write_background_color;
    private String fab_write_icon_color;
    private String fake_comment_phone;
    /**
     * The fb_ad group has three numbered fields, 01 to 03, plus _max, _on and _p. The numbers are
     * part of the key names, so the fields cannot be folded into an array without changing how
     * Gson maps them.
     */
    private String fb_ad_01;
    private String fb_ad_02;
    private String fb_ad_03;
    private String fb_ad_max;
    private String fb_ad_on;
    private String fb_ad_p;
    private String fb_marketing_on;
    private String follow;
    private String followed;
    private String group_int_set;
    private String group_int_set_comm;
    private String group_int_set_shop;
    /**
     * img02 through img23 are 22 separate fields, and there is no img01. Because each is its own
     * key, adding another image means adding both a field and a getter. Gson by default ignores
     * any extra key the server sends that has no field.
     */
    private String img02;
    private String img03;
    private String img04;
    private String img05;
    private String img06;
    private String img07;
    private String img08;
    private String img09;
    private String img10;
    private String img11;
    private String img12;
    private String img13;
    private String img14;
    private String img15;
    private String img16;
    private String img17;
    private String img18;
    private String img19;
    private String img20;
    private String img21;
    private String img22;
    private String img23;
    /**
     * Keeps the upper-case T exactly as written, because Gson matches keys case-sensitively.
     */
    private String kakao_Tamp_key;
    private String kas_ad_mode;
    private String kas_ad_msg;
    private String kas_ad_on;
    private String kas_ad_p;
    private String kas_ad_text;
    private String kas_ad_url;
    private String kas_good_msg;
    private String kas_good_on;
    private String kas_good_p;
    private String like;
    private String liked;
    private String login;
    private String login_fb;
    private String login_kakao;
    /**
     * The six mb_ fields, including mb_birth and mb_point, are text as well and need parsing by
     * the caller before any date or number use.
     */
    private String mb_birth;
    private String mb_locate;
    private String mb_name;
    private String mb_point;
    private String mb_profile;
    private String mb_sex;
    private String memo;
    private String mp_level;
    private String mp_point;
    private String profielImgUrl;
    private String profielImgUrlThumb;
    private String rank;
    private String rec_on_off;
    /**
     * response is one more String key of this object. This class sets nothing from the HTTP layer.
     */
    private String response;
    /**
     * The s_admob group holds two _on flags and six keys: 01, 02, and the single letters l, m, n
     * and s. Each is read on its own; this class does not pair a flag with a key.
     */
    private String s_admob_01_on;
    private String s_admob_02_on;
    private String s_admob_key_01;
    private String s_admob_key_02;
    private String s_admob_key_l;
    private String s_admob_key_m;
    private String s_admob_key_n;
    private String s_admob_key_s;
    private String s_banner_on;
    /**
     * Fourteen colour settings come in base, _comm and _shop form, from s_cate_buttons_color down
     * to s_thema_color. s_search_color and s_slide_font_color have no variants. No colour string
     * is checked here, so a malformed or null value only shows up where a caller parses it.
     */
    private String s_cate_buttons_color;
    private String s_cate_buttons_color_comm;
    private String s_cate_buttons_color_shop;
    private String s_detail_admob_import;
    private String s_detail_admob_type;
    private String s_detail_content_ad;
    private String s_detail_content_ad_custom;
    private String s_detail_content_ad_custom_p;
    private String s_detail_content_ad_msg;
    private String s_detail_random_admob;
    private String s_detail_story_ad_custom;
    private String s_fab_on;
    /**
     * s_guest_mode has two more specific siblings, _reply and _scrap. They are stored
     * independently, so a caller that needs one to depend on another has to combine them itself.
     */
    private String s_guest_mode;
    private String s_guest_mode_reply;
    private String s_guest_mode_scrap;
    private String s_image_url;
    private String s_indicator_color;
    private String s_indicator_color_comm;
    private String s_indicator_color_shop;
    private String s_list_background_color;
    private String s_list_background_color_comm;
    private String s_list_background_color_shop;
    private String s_move_content;
    private String s_mypage_background_color;
    private String s_mypage_background_color_comm;
    private String s_mypage_background_color_shop;
    private String s_mypage_font_color;
    private String s_mypage_font_color_comm;
    private String s_mypage_font_color_shop;
    private String s_mypage_tab_background_color;
    private String s_mypage_tab_background_color_comm;
    private String s_mypage_tab_background_color_shop;
    private String s_mypage_tab_font_color;
    private String s_mypage_tab_font_color_comm;
    private String s_mypage_tab_font_color_shop;
    private String s_scrap;
    private String s_scrap_list;
    private String s_search_background_color;
    private String s_search_background_color_comm;
    private String s_search_background_color_shop;
    private String s_search_color;
    private String s_search_icon_color;
    private String s_search_icon_color_comm;
    private String s_search_icon_color_shop;
    private String s_slide_font_color;
    /**
     * s_splash_time is text like every other field. A caller that turns it into a delay must parse
     * it, and a null or non-numeric value fails that parse rather than producing a default.
     */
    private String s_splash_time;
    private String s_status_color;
    private String s_status_color_comm;
    private String s_status_color_shop;
    private String s_tab_background_color;
    private String s_tab_background_color_comm;
    private String s_tab_background_color_shop;
    private String s_tab_text_normal_color;
    private String s_tab_text_normal_color_comm;
    private String s_tab_text_normal_color_shop;
    private String s_tab_text_selected_color;
    private String s_tab_text_selected_color_comm;
    private String s_tab_text_selected_color_shop;
    private String s_thema_color;
    private String s_thema_color_comm;
    private String s_thema_color_shop;
    /**
     * server_url and domain are separate keys, and no relation between them is enforced here.
     */
    private String server_url;
    private String splash_img;
    private String wishcnt;
    private String work;
    /**
     * Last field. Below it come 175 getters, one per field in the same order, with no extra
     * accessors.
     */
    private String xp_point;

    /**
     * Every getter is a plain read with no side effect or caching. With no setters, repeated calls
     * on one instance always return the same reference.
     */
    public String getAdmin_contact() { return admin_contact; }

    public String getAdmin_contact_on() { return admin_contact_on; }

    public String getAgreeTime() { return agreeTime; }

    public String getAgreement_on() { return agreement_on; }

    public String getAppCommunity() { return appCommunity; }

    public String getAppContent() { return appContent; }

    public String getAppShop() { return appShop; }

    public String getApp_date() { return app_date; }

    public String getApp_exit() { return app_exit; }

    public String getApp_exit_img() { return app_exit_img; }

    public String getApp_exit_target() { return app_exit_target; }

    public String getApp_exit_target_browser() { return app_exit_target_browser; }

    public String getApp_fixing() { return app_fixing; }

    public String getApp_fixing_msg() { return app_fixing_msg; }

    public String getApp_popup() { return app_popup; }

    public String getApp_popup_browser() { return app_popup_browser; }

    public String getApp_popup_full() { return app_popup_full; }

    public String getApp_popup_img() { return app_popup_img; }

    public String getApp_popup_target() { return app_popup_target; }

    public String getApp_update_popup() { return app_update_popup; }

    public String getAuto_comment_on() { return auto_comment_on; }

    public String getCartcnt() { return cartcnt; }

    public String getCate() { return cate; }

    public String getCate_menu_int_set() { return cate_menu_int_set; }

    public String getCate_menu_int_set_comm() { return cate_menu_int_set_comm; }

    public String getCate_menu_int_set_shop() { return cate_menu_int_set_shop; }

    public String getCount_posts() { return count_posts; }

    public String getCrew_p() { return crew_p; }

    public String getCrewmode() { return crewmode; }

    public String getDelivery_img() { return delivery_img; }

    public String getDetail_ad_p() { return detail_ad_p; }

    public String getDetail_exit_ad_p() { return detail_exit_ad_p; }

    public String getDomain() { return domain; }

    public String getExit_ad_p() { return exit_ad_p; }

    public String getFab_write_background_color() { return fab_write_background_color; }

    public String getFab_write_icon_color() { return fab_write_icon_color; }

    public String getFake_comment_phone() { return fake_comment_phone; }

    public String getFb_ad_01() { return fb_ad_01; }

    public String getFb_ad_02() { return fb_ad_02; }

    public String getFb_ad_03() { return fb_ad_03; }

    public String getFb_ad_max() { return fb_ad_max; }

    public String getFb_ad_on() { return fb_ad_on; }

    public String getFb_ad_p() { return fb_ad_p; }

    public String getFb_marketing_on() { return fb_marketing_on; }

    public String getFollow() { return follow; }

    public String getFollowed() { return followed; }

    public String getGroup_int_set() { return group_int_set; }

    public String getGroup_int_set_comm() { return group_int_set_comm; }

    public String getGroup_int_set_shop() { return group_int_set_shop; }

    public String getImg02() { return img02; }

    public String getImg03() { return img03; }

    public String getImg04() { return img04; }

    public String getImg05() { return img05; }

    public String getImg06() { return img06; }

    public String getImg07() { return img07; }

    public String getImg08() { return img08; }

    public String getImg09() { return img09; }

    public String getImg10() { return img10; }

    public String getImg11() { return img11; }

    public String getImg12() { return img12; }

    public String getImg13() { return img13; }

    public String getImg14() { return img14; }

    public String getImg15() { return img15; }

    public String getImg16() { return img16; }

    public String getImg17() { return img17; }

    public String getImg18() { return img18; }

    public String getImg19() { return img19; }

    public String getImg20() { return img20; }

    public String getImg21() { return img21; }

    public String getImg22() { return img22; }

    /**
     * Closes the numbered image run. Code that walks these images has to call each getter by name,
     * because there is no indexed accessor.
     */
    public String getImg23() { return img23; }

    public String getKakao_Tamp_key() { return kakao_Tamp_key; }

    public String getKas_ad_mode() { return kas_ad_mode; }

    public String getKas_ad_msg() { return kas_ad_msg; }

    public String getKas_ad_on() { return kas_ad_on; }

    public String getKas_ad_p() { return kas_ad_p; }

    public String getKas_ad_text() { return kas_ad_text; }

    public String getKas_ad_url() { return kas_ad_url; }

    public String getKas_good_msg() { return kas_good_msg; }

    public String getKas_good_on() { return kas_good_on; }

    public String getKas_good_p() { return kas_good_p; }

    public String getLike() { return like; }

    public String getLiked() { return liked; }

    public String getLogin() { return login; }

    public String getLogin_fb() { return login_fb; }

    public String getLogin_kakao() { return login_kakao; }

    public String getMb_birth() { return mb_birth; }

    public String getMb_locate() { return mb_locate; }

    public String getMb_name() { return mb_name; }

    public String getMb_point() { return mb_point; }

    public String getMb_profile() { return mb_profile; }

    public String getMb_sex() { return mb_sex; }

    public String getMemo() { return memo; }

    public String getMp_level() { return mp_level; }

    public String getMp_point() { return mp_point; }

    /**
     * Returns null both when the key was absent and when the server sent JSON null. Gson stores
     * null in both cases, so a caller cannot tell them apart from this object.
     */
    public String getProfielImgUrl() { return profielImgUrl; }

    public String getProfielImgUrlThumb() { return profielImgUrlThumb; }

    public String getRank() { return rank; }

    public String getRec_on_off() { return rec_on_off; }

    public String getResponse() { return response; }

    public String getS_admob_01_on() { return s_admob_01_on; }

    public String getS_admob_02_on() { return s_admob_02_on; }

    public String getS_admob_key_01() { return s_admob_key_01; }

    public String getS_admob_key_02() { return s_admob_key_02; }

    public String getS_admob_key_l() { return s_admob_key_l; }

    public String getS_admob_key_m() { return s_admob_key_m; }

    public String getS_admob_key_n() { return s_admob_key_n; }

    public String getS_admob_key_s() { return s_admob_key_s; }

    public String getS_banner_on() { return s_banner_on; }

    public String getS_cate_buttons_color() { return s_cate_buttons_color; }

    public String getS_cate_buttons_color_comm() { return s_cate_buttons_color_comm; }

    public String getS_cate_buttons_color_shop() { return s_cate_buttons_color_shop; }

    public String getS_detail_admob_import() { return s_detail_admob_import; }

    public String getS_detail_admob_type() { return s_detail_admob_type; }

    public String getS_detail_content_ad() { return s_detail_content_ad; }

    public String getS_detail_content_ad_custom() { return s_detail_content_ad_custom; }

    public String getS_detail_content_ad_custom_p() { return s_detail_content_ad_custom_p; }

    public String getS_detail_content_ad_msg() { return s_detail_content_ad_msg; }

    public String getS_detail_random_admob() { return s_detail_random_admob; }

    public String getS_detail_story_ad_custom() { return s_detail_story_ad_custom; }

    public String getS_fab_on() { return s_fab_on; }

    public String getS_guest_mode() { return s_guest_mode; }

    public String getS_guest_mode_reply() { return s_guest_mode_reply; }

    public String getS_guest_mode_scrap() { return s_guest_mode_scrap; }

    public String getS_image_url() { return s_image_url; }

    public String getS_indicator_color() { return s_indicator_color; }

    public String getS_indicator_color_comm() { return s_indicator_color_comm; }

    public String getS_indicator_color_shop() { return s_indicator_color_shop; }

    public String getS_list_background_color() { return s_list_background_color; }

    public String getS_list_background_color_comm() { return s_list_background_color_comm; }

    public String getS_list_background_color_shop() { return s_list_background_color_shop; }

    public String getS_move_content() { return s_move_content; }

    public String getS_mypage_background_color() { return s_mypage_background_color; }

    public String getS_mypage_background_color_comm() { return s_mypage_background_color_comm; }

    public String getS_mypage_background_color_shop() { return s_mypage_background_color_shop; }

    public String getS_mypage_font_color() { return s_mypage_font_color; }

    public String getS_mypage_font_color_comm() { return s_mypage_font_color_comm; }

    public String getS_mypage_font_color_shop() { return s_mypage_font_color_shop; }

    public String getS_mypage_tab_background_color() { return s_mypage_tab_background_color; }

    public String getS_mypage_tab_background_color_comm() { return s_mypage_tab_background_color_comm; }

    public String getS_mypage_tab_background_color_shop() { return s_mypage_tab_background_color_shop; }

    public String getS_mypage_tab_font_color() { return s_mypage_tab_font_color; }

    public String getS_mypage_tab_font_color_comm() { return s_mypage_tab_font_color_comm; }

    public String getS_mypage_tab_font_color_shop() { return s_mypage_tab_font_color_shop; }

    public String getS_scrap() { return s_scrap; }

    public String getS_scrap_list() { return s_scrap_list; }

    public String getS_search_background_color() { return s_search_background_color; }

    public String getS_search_background_color_comm() { return s_search_background_color_comm; }

    public String getS_search_background_color_shop() { return s_search_background_color_shop; }

    public String getS_search_color() { return s_search_color; }

    public String getS_search_icon_color() { return s_search_icon_color; }

    public String getS_search_icon_color_comm() { return s_search_icon_color_comm; }

    public String getS_search_icon_color_shop() { return s_search_icon_color_shop; }

    public String getS_slide_font_color() { return s_slide_font_color; }

    /**
     * An empty string is returned unchanged, not turned into null, so a check for a missing value
     * has to test both null and isEmpty().
     */
    public String getS_splash_time() { return s_splash_time; }

    public String getS_status_color() { return s_status_color; }

    public String getS_status_color_comm() { return s_status_color_comm; }

    public String getS_status_color_shop() { return s_status_color_shop; }

    public String getS_tab_background_color() { return s_tab_background_color; }

    public String getS_tab_background_color_comm() { return s_tab_background_color_comm; }

    public String getS_tab_background_color_shop() { return s_tab_background_color_shop; }

    public String getS_tab_text_normal_color() { return s_tab_text_normal_color; }

    public String getS_tab_text_normal_color_comm() { return s_tab_text_normal_color_comm; }

    public String getS_tab_text_normal_color_shop() { return s_tab_text_normal_color_shop; }

    public String getS_tab_text_selected_color() { return s_tab_text_selected_color; }

    public String getS_tab_text_selected_color_comm() { return s_tab_text_selected_color_comm; }

    public String getS_tab_text_selected_color_shop() { return s_tab_text_selected_color_shop; }

    /**
     * Returns only the base variant. The _comm and _shop values have their own getters, and
     * choosing among the three is up to the caller.
     */
    public String getS_thema_color() { return s_thema_color; }

    public String getS_thema_color_comm() { return s_thema_color_comm; }

    public String getS_thema_color_shop() { return s_thema_color_shop; }

    public String getServer_url() { return server_url; }

    public String getSplash_img() { return splash_img; }

    public String getWishcnt() { return wishcnt; }

    public String getWork() { return work; }

    /**
     * Like the others, this returns the stored String unchanged, so any numeric use of it needs
     * the same parsing guard as the count fields.
     */
    public String getXp_point() { return xp_point; }
}
