package com.eldedor.xbr.xbr_gaode_navi_amap;

public final class R {
  public static final class color {
    public static int black = 0x7f060031;
    public static int blackGay = 0x7f060032;
    public static int blue = 0x7f060033;
    public static int colorAccent = 0x7f060047;
    public static int colorPrimary = 0x7f060048;
    public static int colorPrimaryDark = 0x7f060049;
    public static int gay = 0x7f060098;
    public static int red = 0x7f0600cc;
    public static int transparent = 0x7f0600e6;
    public static int white = 0x7f060138;
    public static int whiteTrans = 0x7f060139;

    private color() {
    }
  }

  public static final class drawable {
    public static int caricon = 0x7f080073;
    public static int dialog_background = 0x7f08008a;
    public static int dialog_button_background = 0x7f08008b;
    public static int dialog_buttons_background = 0x7f08008c;
    public static int dialog_title_background = 0x7f08008d;
    public static int gps_bad = 0x7f0800eb;
    public static int gps_goods = 0x7f0800ec;
    public static int navi_gay_all_bg = 0x7f080160;
    public static int navi_red_all_bg = 0x7f080161;
    public static int navi_trans_white_all_radius_bg = 0x7f080162;
    public static int navi_white_all_bg = 0x7f080163;
    public static int navi_white_all_radius_bg = 0x7f080164;
    public static int navi_white_blue_all_radius_bg = 0x7f080165;
    public static int navi_white_top_stroke_radius_bg = 0x7f080166;
    public static int quanlan_b = 0x7f0801a1;
    public static int quanlan_w = 0x7f0801a2;
    public static int xbr = 0x7f08022b;

    private drawable() {
    }
  }

  public static final class id {
    public static int custom_navi_view = 0x7f0a00bf;
    public static int dialog_message = 0x7f0a00c9;
    public static int dialog_positive_button = 0x7f0a00ca;
    public static int dialog_title = 0x7f0a00cb;
    public static int distance_info = 0x7f0a00d2;
    public static int exit_btn = 0x7f0a00f5;
    public static int exit_btn_group = 0x7f0a00f6;
    public static int fit_navigation_bar_view = 0x7f0a012f;
    public static int gps_state_view = 0x7f0a0146;
    public static int lock_info_btn = 0x7f0a01b3;
    public static int my_drive_way_view = 0x7f0a01c4;
    public static int my_icon_next_turn_tip = 0x7f0a01c5;
    public static int my_traffic_progress_bar = 0x7f0a01c6;
    public static int my_zoom_intersection_view = 0x7f0a01c7;
    public static int nav_load_name = 0x7f0a01c8;
    public static int nav_overview_button_view = 0x7f0a01c9;
    public static int nav_speed_text_view = 0x7f0a01ca;
    public static int nav_speed_view = 0x7f0a01cb;
    public static int nav_traffic_button_view = 0x7f0a01cc;
    public static int navi_bottom_bar = 0x7f0a01cd;
    public static int navi_sdk_autonavi_port_leftwidget = 0x7f0a01ce;
    public static int navi_view = 0x7f0a01cf;
    public static int qx_exit_btn = 0x7f0a021b;
    public static int sub_info_views = 0x7f0a027c;
    public static int subtitle = 0x7f0a027f;
    public static int sure_exit_btn = 0x7f0a0281;
    public static int text_next_road_distance = 0x7f0a0298;
    public static int text_next_road_distance_unit = 0x7f0a0299;
    public static int text_next_road_name = 0x7f0a029a;
    public static int timer_info = 0x7f0a02a2;
    public static int title = 0x7f0a02a6;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_basic_navi = 0x7f0d0020;
    public static int activity_custom_navi = 0x7f0d0029;
    public static int custom_alert_dialog = 0x7f0d003f;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int lieyin = 0x7f0f0000;

    private mipmap() {
    }
  }

  public static final class string {
    public static int dao_hang_start = 0x7f120042;
    public static int enter_text = 0x7f120044;
    public static int exit_nav_btn_text = 0x7f12008a;
    public static int hh = 0x7f1200d0;
    public static int hh_gong_li = 0x7f1200d1;
    public static int ji_xu_nav = 0x7f1200d5;
    public static int km_h = 0x7f1200d6;
    public static int qu_xiao = 0x7f120136;
    public static int sure_exit_btn_text = 0x7f120142;
    public static int xbr = 0x7f1201ab;
    public static int zhen_zai_ji_suan = 0x7f1201b2;
    public static int zhun_bei = 0x7f1201b3;

    private string() {
    }
  }

  public static final class style {
    public static int TranslucentTheme = 0x7f13015f;

    private style() {
    }
  }
}
