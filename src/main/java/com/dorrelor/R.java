package com.dorrelor;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 2131099681;
        public static int purple_200 = 2131099895;
        public static int purple_500 = 2131099896;
        public static int purple_700 = 2131099897;
        public static int teal_200 = 2131099919;
        public static int teal_700 = 2131099920;
        public static int transparent = 2131099925;
        public static int white = 2131099953;

        private color() {}
    }

    public static final class drawable {
        public static int app_icon = 2131230805;
        public static int back = 2131230809;
        public static int bg_splash_preview = 2131230810;
        public static int cloors = 2131230819;
        public static int flashlight_off = 2131230924;
        public static int flashlight_on = 2131230925;
        public static int node_modules_pnpm_bang88reactnativeultimatelistview411_node_modules_bang88_reactnativeultimatelistview_src_downarrow = 2131230977;
        public static int node_modules_pnpm_reactnavigationelements1331_reactnavigationnative6118_reactnativesafeareacont_n523ppclzcib2bww7ofnwk2ozm_node_modules_reactnavigation_elements_src_assets_backicon = 2131230978;
        public static int node_modules_pnpm_reactnavigationelements1331_reactnavigationnative6118_reactnativesafeareacont_n523ppclzcib2bww7ofnwk2ozm_node_modules_reactnavigation_elements_src_assets_backiconmask = 2131230979;
        public static int node_modules_pnpm_tarojscomponentsrn406_antdesigniconsreactnative232_babelpresetenv7285_re_dnjv4lcqxukoy234iqgecequei_node_modules_tarojs_componentsrn_dist_assets_icons_back = 2131230980;
        public static int node_modules_pnpm_tarojscomponentsrn406_antdesigniconsreactnative232_babelpresetenv7285_re_dnjv4lcqxukoy234iqgecequei_node_modules_tarojs_componentsrn_dist_assets_icons_cancel = 2131230981;
        public static int node_modules_pnpm_tarojscomponentsrn406_antdesigniconsreactnative232_babelpresetenv7285_re_dnjv4lcqxukoy234iqgecequei_node_modules_tarojs_componentsrn_dist_assets_icons_circle = 2131230982;
        public static int node_modules_pnpm_tarojscomponentsrn406_antdesigniconsreactnative232_babelpresetenv7285_re_dnjv4lcqxukoy234iqgecequei_node_modules_tarojs_componentsrn_dist_assets_icons_clear = 2131230983;
        public static int node_modules_pnpm_tarojscomponentsrn406_antdesigniconsreactnative232_babelpresetenv7285_re_dnjv4lcqxukoy234iqgecequei_node_modules_tarojs_componentsrn_dist_assets_icons_delete = 2131230984;
        public static int node_modules_pnpm_tarojscomponentsrn406_antdesigniconsreactnative232_babelpresetenv7285_re_dnjv4lcqxukoy234iqgecequei_node_modules_tarojs_componentsrn_dist_assets_icons_download = 2131230985;
        public static int node_modules_pnpm_tarojscomponentsrn406_antdesigniconsreactnative232_babelpresetenv7285_re_dnjv4lcqxukoy234iqgecequei_node_modules_tarojs_componentsrn_dist_assets_icons_info = 2131230986;
        public static int node_modules_pnpm_tarojscomponentsrn406_antdesigniconsreactnative232_babelpresetenv7285_re_dnjv4lcqxukoy234iqgecequei_node_modules_tarojs_componentsrn_dist_assets_icons_info_circle = 2131230987;
        public static int node_modules_pnpm_tarojscomponentsrn406_antdesigniconsreactnative232_babelpresetenv7285_re_dnjv4lcqxukoy234iqgecequei_node_modules_tarojs_componentsrn_dist_assets_icons_safe_success = 2131230988;
        public static int node_modules_pnpm_tarojscomponentsrn406_antdesigniconsreactnative232_babelpresetenv7285_re_dnjv4lcqxukoy234iqgecequei_node_modules_tarojs_componentsrn_dist_assets_icons_safe_warn = 2131230989;
        public static int node_modules_pnpm_tarojscomponentsrn406_antdesigniconsreactnative232_babelpresetenv7285_re_dnjv4lcqxukoy234iqgecequei_node_modules_tarojs_componentsrn_dist_assets_icons_search = 2131230990;
        public static int node_modules_pnpm_tarojscomponentsrn406_antdesigniconsreactnative232_babelpresetenv7285_re_dnjv4lcqxukoy234iqgecequei_node_modules_tarojs_componentsrn_dist_assets_icons_success = 2131230991;
        public static int node_modules_pnpm_tarojscomponentsrn406_antdesigniconsreactnative232_babelpresetenv7285_re_dnjv4lcqxukoy234iqgecequei_node_modules_tarojs_componentsrn_dist_assets_icons_success_circle = 2131230992;
        public static int node_modules_pnpm_tarojscomponentsrn406_antdesigniconsreactnative232_babelpresetenv7285_re_dnjv4lcqxukoy234iqgecequei_node_modules_tarojs_componentsrn_dist_assets_icons_success_no_circle = 2131230993;
        public static int node_modules_pnpm_tarojscomponentsrn406_antdesigniconsreactnative232_babelpresetenv7285_re_dnjv4lcqxukoy234iqgecequei_node_modules_tarojs_componentsrn_dist_assets_icons_waiting = 2131230994;
        public static int node_modules_pnpm_tarojscomponentsrn406_antdesigniconsreactnative232_babelpresetenv7285_re_dnjv4lcqxukoy234iqgecequei_node_modules_tarojs_componentsrn_dist_assets_icons_waiting_circle = 2131230995;
        public static int node_modules_pnpm_tarojscomponentsrn406_antdesigniconsreactnative232_babelpresetenv7285_re_dnjv4lcqxukoy234iqgecequei_node_modules_tarojs_componentsrn_dist_assets_icons_warn = 2131230996;
        public static int node_modules_pnpm_tarojscomponentsrn406_antdesigniconsreactnative232_babelpresetenv7285_re_dnjv4lcqxukoy234iqgecequei_node_modules_tarojs_componentsrn_dist_assets_loading = 2131230997;
        public static int node_modules_pnpm_tarojscomponentsrn406_antdesigniconsreactnative232_babelpresetenv7285_re_dnjv4lcqxukoy234iqgecequei_node_modules_tarojs_componentsrn_dist_assets_loadingwarn = 2131230998;
        public static int node_modules_pnpm_tarojstarorn406_antdesigniconsreactnative232_babelpresetenv7285_bamtech_jcq6dnreaq3zz76xqdk7dazzdq_node_modules_tarojs_tarorn_dist_lib_scancode_icon_close = 2131230999;
        public static int node_modules_pnpm_tarojstarorn406_antdesigniconsreactnative232_babelpresetenv7285_bamtech_jcq6dnreaq3zz76xqdk7dazzdq_node_modules_tarojs_tarorn_dist_lib_scancode_icon_pic = 2131231000;
        public static int node_modules_pnpm_tarojstarorn406_antdesigniconsreactnative232_babelpresetenv7285_bamtech_jcq6dnreaq3zz76xqdk7dazzdq_node_modules_tarojs_tarorn_dist_lib_showmodal_error = 2131231001;
        public static int node_modules_pnpm_tarojstarorn406_antdesigniconsreactnative232_babelpresetenv7285_bamtech_jcq6dnreaq3zz76xqdk7dazzdq_node_modules_tarojs_tarorn_dist_lib_showmodal_success = 2131231002;
        public static int photo = 2131231016;
        public static int shape_white_radius8_bg = 2131231122;
        public static int src_assets_images_company_company = 2131231124;
        public static int src_assets_images_company_discount = 2131231125;
        public static int src_assets_images_company_money = 2131231126;
        public static int src_assets_images_company_user = 2131231127;
        public static int src_assets_images_edit_1 = 2131231128;
        public static int src_assets_images_light_1 = 2131231129;
        public static int src_assets_images_tabbar_home = 2131231130;
        public static int src_assets_images_tabbar_homeactive = 2131231131;
        public static int src_assets_images_tabbar_mine = 2131231132;
        public static int src_assets_images_tabbar_mineactive = 2131231133;
        public static int src_assets_images_tabbar_scanbg = 2131231134;
        public static int src_assets_images_tabbar_scanicon = 2131231135;
        public static int src_assets_images_tabbar_tabbarbg = 2131231136;
        public static int src_assets_images_xiangjifill = 2131231137;

        private drawable() {}
    }

    public static final class id {
        public static int back_img = 2131361883;
        public static int img_btn = 2131362097;
        public static int rim = 2131362263;
        public static int rl_react_view = 2131362267;
        public static int rl_splash = 2131362268;
        public static int scan_ars = 2131362290;
        public static int scan_result_view = 2131362293;
        public static int scan_tip = 2131362294;
        public static int surfaceView = 2131362357;
        public static int text_permission = 2131362386;
        public static int flush_btn = 2131362387;

        private id() {}
    }

    public static final class integer {
        public static int react_native_dev_server_port = 2131427350;
        public static int react_native_inspector_proxy_port = 2131427351;

        private integer() {}
    }

    public static final class layout {
        public static int act_wxpay_result = 2131558428;
        public static int activity_main = 2131558429;
        public static int dialog_permission_hint_layout = 2131558450;
        public static int layout_scan = 2131558472;
        public static int load_bundle_layout = 2131558473;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_cpop = 2131689472;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131886109;
        public static int project_name = 2131886362;

        private string() {}
    }

    public static final class style {
        public static int NavPage = 2131951895;
        public static int SplashTheme = 2131951958;
        public static int Theme_Star_charging_shell = 2131952146;
        public static int TransparentStyle = 2131952196;

        private style() {}
    }

    public static final class xml {
        public static int file_paths = 2132082688;

        private xml() {}
    }
}
