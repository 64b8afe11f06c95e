package com.leon.base;

public final class R {
    private R() {
    }

    public static final class anim {

        public static final int anim_left = 2130771980;

        public static final int anim_right = 2130771981;

        public static final int dialog_in_anim = 2130772011;

        public static final int dialog_out_anim = 2130772012;

        public static final int dialog_top_in = 2130772015;

        public static final int dialog_top_out = 2130772016;

        public static final int down = 2130772017;

        public static final int up = 2130772046;

        private anim() {
        }
    }

    public static final class color {

        public static final int black = 2131099683;

        public static final int color_101010 = 2131099701;

        public static final int color_app_code_black = 2131099710;

        public static final int color_app_code_white = 2131099711;

        public static final int grey_A6A6A6 = 2131099775;

        public static final int purple_200 = 2131100292;

        public static final int purple_500 = 2131100293;

        public static final int purple_700 = 2131100294;

        public static final int teal_200 = 2131100310;

        public static final int teal_700 = 2131100311;

        public static final int transparent = 2131100320;

        public static final int white = 2131100395;

        private color() {
        }
    }

    public static final class dimen {

        public static final int dp_0 = 2131165330;

        public static final int dp_10 = 2131165331;

        public static final int dp_16 = 2131165334;

        public static final int dp_20 = 2131165336;

        public static final int dp_3 = 2131165338;

        public static final int dp_30 = 2131165339;

        public static final int dp_4 = 2131165340;

        public static final int dp_45 = 2131165341;

        public static final int dp_5 = 2131165342;

        public static final int dp_50 = 2131165343;

        public static final int dp_7 = 2131165346;

        public static final int dp_8 = 2131165347;

        public static final int dp_80 = 2131165348;

        public static final int home_book_margin = 2131165394;

        public static final int sp_16 = 2131166039;

        public static final int sp_18 = 2131166040;

        public static final int sp_20 = 2131166041;

        public static final int dp_12 = 2131165332;

        public static final int dp_15 = 2131165333;

        public static final int dp_6 = 2131165344;

        private dimen() {
        }
    }

    public static final class drawable {

        public static final int ad_cover_btn_bg = 2131231106;

        public static final int back_black = 2131231109;

        public static final int bg_btn_classify_add = 2131231193;

        public static final int bg_edt_feedback = 2131231194;

        public static final int btn_bg_blue = 2131231197;

        public static final int btn_bg_creative = 2131231198;

        public static final int btn_bg_red = 2131231199;

        public static final int demo_dislike_icon = 2131231209;

        public static final int demo_mute = 2131231210;

        public static final int dialog_btn_bg = 2131231216;

        public static final int dislike_icon = 2131231217;

        public static final int ic_launcher_background = 2131231313;

        public static final int ic_launcher_foreground = 2131231314;

        public static final int loading_1 = 2131231867;

        public static final int loading_2 = 2131231868;

        public static final int loading_3 = 2131231869;

        public static final int loading_4 = 2131231870;

        public static final int loading_5 = 2131231871;

        public static final int loading_6 = 2131231872;

        public static final int loading_7 = 2131231873;

        public static final int loading_8 = 2131231874;

        public static final int loading_dialog_cycle_corner = 2131231875;

        public static final int loading_drawable = 2131231876;

        public static final int logo = 2131231877;

        public static final int mediation_btn_bg_creative = 2131231896;

        public static final int shape_btn_bg = 2131231927;

        public static final int shape_btn_transparent_bg = 2131231928;

        public static final int shape_corner_15_ffffff = 2131231954;

        public static final int shape_dialog_bg = 2131231980;

        public static final int shape_feedback_notify_bg = 2131231983;

        public static final int shape_menu_bg = 2131231987;

        public static final int shape_my_toast = 2131231988;

        public static final int shape_rectangle_000000 = 2131231991;

        public static final int shape_rectangle_0370ec = 2131231992;

        public static final int shape_rectangle_0c0c0c = 2131231993;

        public static final int shape_rectangle_999999 = 2131231998;

        public static final int shape_rectangle_eeeeee = 2131231999;

        public static final int shape_rectangle_f59503 = 2131232000;

        public static final int shape_rectangle_ffffff = 2131232002;

        public static final int shape_rectangle_transparent = 2131232007;

        public static final int shape_user_agree_dialog_cofirm_bg = 2131232014;

        public static final int shape_user_agree_dialog_refuse_bg = 2131232015;

        public static final int splash = 2131232018;

        public static final int splash_bg = 2131232019;

        public static final int splash_progress_bg = 2131232020;

        public static final int tt_ad_cover_btn_begin_bg = 2131232028;

        public static final int tt_dislike = 2131232060;

        public static final int tt_mute = 2131232088;

        public static final int video = 2131232185;

        public static final int default_img = 2131231208;

        public static final int shape_rectangle_181175 = 2131231994;

        public static final int shape_rectangle_f6f7fb = 2131232001;

        private drawable() {
        }
    }

    public static final class id {

        public static final int ad_contentPanel = 2131361866;

        public static final int ad_title_creative_btn_layout = 2131361869;

        public static final int appname = 2131361888;

        public static final int appversion = 2131361889;

        public static final int btn_listitem_remove = 2131361935;

        public static final int btn_listitem_stop = 2131361936;

        public static final int developername = 2131362038;

        public static final int feed_type = 2131362127;

        public static final int function_desc_url = 2131362145;

        public static final int icon_source_layout = 2131362174;

        public static final int img_logo = 2131362179;

        public static final int iv_listitem_dislike_layout = 2131362203;

        public static final int layout_image_group = 2131362865;

        public static final int listitem_ad_compliance_layout = 2131362877;

        public static final int permissionlist = 2131363005;

        public static final int permissionurl = 2131363008;

        public static final int privacyurl = 2131363018;

        public static final int progressBar1 = 2131363021;

        public static final int tv_card_tag = 2131363262;

        public static final int tv_contact = 2131363263;

        public static final int tv_message = 2131363275;

        public static final int tv_source_desc_layout = 2131363279;

        public static final int app_info = 2131361882;

        public static final int app_name = 2131361883;

        public static final int author_name = 2131361893;

        public static final int back_iv = 2131361899;

        public static final int base_content_layout = 2131361904;

        public static final int btn_commit = 2131361933;

        public static final int btn_listitem_creative = 2131361934;

        public static final int btn_notification = 2131361937;

        public static final int cancel_tv = 2131361946;

        public static final int close_tv = 2131361977;

        public static final int code_tv = 2131361979;

        public static final int comment_iv = 2131361982;

        public static final int confirm_tv = 2131361986;

        public static final int content_tv = 2131361995;

        public static final int edt_contact = 2131362064;

        public static final int edt_message = 2131362065;

        public static final int email_tv = 2131362067;

        public static final int fb_iv = 2131362126;

        public static final int fl_content = 2131362137;

        public static final int guide_iv = 2131362156;

        public static final int img_rv = 2131362180;

        public static final int iv_listitem_dislike = 2131362202;

        public static final int iv_listitem_icon = 2131362204;

        public static final int iv_listitem_image = 2131362205;

        public static final int iv_listitem_image1 = 2131362206;

        public static final int iv_listitem_image2 = 2131362207;

        public static final int iv_listitem_image3 = 2131362208;

        public static final int iv_listitem_video = 2131362209;

        public static final int package_size = 2131362990;

        public static final int permissions_content = 2131363006;

        public static final int permissions_url = 2131363007;

        public static final int privacy_agreement = 2131363016;

        public static final int progress_bar = 2131363022;

        public static final int refuse_iv = 2131363036;

        public static final int remove_iv = 2131363039;

        public static final int title_tv = 2131363210;

        public static final int toast_tv = 2131363211;

        public static final int tt_ad_logo = 2131363231;

        public static final int tv_agree = 2131363255;

        public static final int tv_cancel = 2131363261;

        public static final int tv_content = 2131363264;

        public static final int tv_listitem_ad_desc = 2131363271;

        public static final int tv_listitem_ad_source = 2131363272;

        public static final int tv_listitem_ad_title = 2131363273;

        public static final int tv_message_number = 2131363276;

        public static final int type_0_tv = 2131363281;

        public static final int type_1_tv = 2131363282;

        public static final int type_2_tv = 2131363283;

        public static final int type_3_tv = 2131363284;

        public static final int version_name = 2131363294;

        public static final int view_pager = 2131363301;

        public static final int web_view = 2131363322;

        private id() {
        }
    }

    public static final class layout {

        public static final int activity_app_looper_ad = 2131558432;

        public static final int activity_base = 2131558433;

        public static final int activity_feedback = 2131558437;

        public static final int activity_guide = 2131558438;

        public static final int activity_main = 2131558443;

        public static final int activity_market_comment = 2131558444;

        public static final int activity_web = 2131558455;

        public static final int dialog_ad_complaint = 2131558474;

        public static final int dialog_loading = 2131558481;

        public static final int dialog_notice = 2131558482;

        public static final int dialog_permission = 2131558485;

        public static final int dialog_user_agree = 2131558489;

        public static final int dialog_yes_no = 2131558490;

        public static final int fragment_guide = 2131558508;

        public static final int item_feedback_add = 2131558524;

        public static final int item_feedback_img = 2131558525;

        public static final int widget_header_view = 2131560020;

        public static final int widget_my_toast = 2131560025;

        public static final int widget_splash_progressbar = 2131560026;

        public static final int listitem_ad_compliance_layout = 2131559909;

        public static final int listitem_ad_download_btn_layout = 2131559910;

        public static final int listitem_ad_group_pic = 2131559911;

        public static final int listitem_ad_icon_source_layout = 2131559912;

        public static final int listitem_ad_large_pic = 2131559913;

        public static final int listitem_ad_large_video = 2131559914;

        public static final int listitem_ad_small_pic = 2131559915;

        public static final int listitem_ad_title_creative_btn_layout = 2131559916;

        public static final int listitem_ad_vertical_pic = 2131559917;

        public static final int mediation_activity_foreground = 2131559936;

        public static final int mediation_listitem_ad_download_btn_layout = 2131559937;

        public static final int mediation_listitem_ad_group_pic = 2131559938;

        public static final int mediation_listitem_ad_icon_source_layout = 2131559939;

        public static final int mediation_listitem_ad_large_pic = 2131559940;

        public static final int mediation_listitem_ad_large_video = 2131559941;

        public static final int mediation_listitem_ad_small_pic = 2131559942;

        public static final int mediation_listitem_ad_title_creative_btn_layout = 2131559943;

        public static final int mediation_listitem_ad_vertical_pic = 2131559944;

        private layout() {
        }
    }

    public static final class mipmap {

        public static final int back_black = 2131623938;

        public static final int feedback_add_img = 2131623941;

        public static final int feedback_remove_img = 2131623942;

        public static final int float_obtain_time = 2131623944;

        public static final int float_obtain_time_close = 2131623945;

        public static final int ic_launcher = 2131623953;

        public static final int ic_launcher_round = 2131623954;

        public static final int market_comment_bg = 2131624017;

        public static final int market_comment_btn = 2131624018;

        public static final int market_comment_refuse_btn = 2131624019;

        public static final int user_agree_top_bg = 2131624029;

        private mipmap() {
        }
    }

    public static final class string {

        public static final int app_name = 2131820577;

        public static final int email_content = 2131820588;

        private string() {
        }
    }

    public static final class style {

        public static final int AppLooperAdTransparentTheme = 2131886090;

        public static final int AppTheme = 2131886091;

        public static final int MyAppTheme = 2131886430;

        public static final int SplashTheme = 2131886497;

        public static final int Theme_BaseLibrary = 2131886639;

        public static final int TopDialogAnimation = 2131886821;

        public static final int TransparentTheme = 2131886823;

        public static final int splash_progress_style = 2131887190;

        public static final int dialog = 2131887177;

        public static final int loadingDialogStyle = 2131887186;

        public static final int BottomDialogAnimation = 2131886358;

        private style() {
        }
    }

    public static final class xml {

        public static final int backup_rules = 2132017152;

        public static final int bd_file_paths = 2132017153;

        public static final int data_extraction_rules = 2132017154;

        public static final int gdt_file_path = 2132017155;

        public static final int network_security_config = 2132017158;

        public static final int pangle_file_paths = 2132017159;

        public static final int provider_paths = 2132017160;

        private xml() {
        }
    }
}
