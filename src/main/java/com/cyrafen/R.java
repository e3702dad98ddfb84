package com.cyrafen;

public final class R {
    public static final class drawable {
        public static int cover_img = 2131230857;
        public static int ic_launcher = 2131230967;
        public static int navigationmap_19_ckecqb1 = 2131231079;
        public static int navigationmap_19_cmjmjs18 = 2131231080;
        public static int navigationmap_19_emyawe4 = 2131231081;
        public static int navigationmap_19_gvwlfj9 = 2131231082;
        public static int navigationmap_19_icdach7 = 2131231083;
        public static int navigationmap_19_ixpqbp15 = 2131231084;
        public static int navigationmap_19_izlhja0 = 2131231085;
        public static int navigationmap_19_kpugwn13 = 2131231086;
        public static int navigationmap_19_kudorr17 = 2131231087;
        public static int navigationmap_19_ohlqnk10 = 2131231088;
        public static int navigationmap_19_orkoff5 = 2131231089;
        public static int navigationmap_19_rzhayc2 = 2131231090;
        public static int navigationmap_19_rztokd3 = 2131231091;
        public static int navigationmap_19_scfjeo14 = 2131231092;
        public static int navigationmap_19_txigul11 = 2131231093;
        public static int navigationmap_19_wjephg6 = 2131231094;
        public static int navigationmap_19_wxkcwi8 = 2131231095;
        public static int navigationmap_19_xezexm12 = 2131231096;
        public static int navigationmap_19_xfrbjq16 = 2131231097;
        public static int splash_bg = 2131231149;
        public static int splash_content = 2131231150;
        public static int splash_logo = 2131231151;

        private drawable() {
        }
    }

    public static final class id {
        public static int tv_text_ajjnhk = 2131362549;
        public static int tv_text_bqosgy = 2131362550;
        public static int tv_text_bzjurn = 2131362551;
        public static int tv_text_doezqk = 2131362552;
        public static int tv_text_iawbdh = 2131362553;
        public static int tv_text_ihwsfo = 2131362554;
        public static int tv_text_jonjil = 2131362555;
        public static int tv_text_jqfyeq = 2131362556;
        public static int tv_text_lrtcic = 2131362557;
        public static int tv_text_oaedfq = 2131362558;
        public static int tv_text_oomadq = 2131362559;
        public static int tv_text_roxekp = 2131362560;
        public static int tv_text_ubguhp = 2131362561;
        public static int tv_text_vmherj = 2131362562;
        public static int tv_text_vwyfgj = 2131362563;
        public static int tv_text_xnvkkd = 2131362564;
        public static int tv_text_yefwrk = 2131362565;
        public static int tv_text_zkpbue = 2131362566;
        public static int tv_text_zofhgr = 2131362567;

        private id() {
        }
    }

    public static final class layout {
        public static int navigationmap_19_com_android2345_scan_navigationmap19_ckfpsr17_activity_dxpcwa0 = 2131558507;
        public static int navigationmap_19_com_android2345_scan_navigationmap19_dcccch7_activity_urwnfa0 = 2131558508;
        public static int navigationmap_19_com_android2345_scan_navigationmap19_evnkdk10_activity_hginna0 = 2131558509;
        public static int navigationmap_19_com_android2345_scan_navigationmap19_gaqrkj9_activity_nuijwa0 = 2131558510;
        public static int navigationmap_19_com_android2345_scan_navigationmap19_hyecoo14_activity_tceuwa0 = 2131558511;
        public static int navigationmap_19_com_android2345_scan_navigationmap19_ijebzf5_activity_qmnxxa0 = 2131558512;
        public static int navigationmap_19_com_android2345_scan_navigationmap19_mleisd3_activity_ctblqa0 = 2131558513;
        public static int navigationmap_19_com_android2345_scan_navigationmap19_mpandi8_activity_gcnrba0 = 2131558514;
        public static int navigationmap_19_com_android2345_scan_navigationmap19_oivecg6_activity_swpqqa0 = 2131558515;
        public static int navigationmap_19_com_android2345_scan_navigationmap19_osghpl11_activity_wgynja0 = 2131558516;
        public static int navigationmap_19_com_android2345_scan_navigationmap19_pnjsos18_activity_vrhaya0 = 2131558517;
        public static int navigationmap_19_com_android2345_scan_navigationmap19_qekcta0_activity_rsdsia0 = 2131558518;
        public static int navigationmap_19_com_android2345_scan_navigationmap19_rknppc2_activity_fcpxka0 = 2131558519;
        public static int navigationmap_19_com_android2345_scan_navigationmap19_rmqtdn13_activity_iaqnia0 = 2131558520;
        public static int navigationmap_19_com_android2345_scan_navigationmap19_uehhpe4_activity_ukrjsa0 = 2131558521;
        public static int navigationmap_19_com_android2345_scan_navigationmap19_wcooym12_activity_knzzta0 = 2131558522;
        public static int navigationmap_19_com_android2345_scan_navigationmap19_yyusqq16_activity_sbzwna0 = 2131558523;
        public static int navigationmap_19_com_android2345_scan_navigationmap19_zaakmb1_activity_lkqdya0 = 2131558524;
        public static int navigationmap_19_com_android2345_scan_navigationmap19_zsndop15_activity_bvugva0 = 2131558525;

        private layout() {
        }
    }

    public static final class raw {
        public static int android_junk_code_keep = 2131820544;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131886110;
        public static int navigationmap_19_aroobp15 = 2131886345;
        public static int navigationmap_19_eytrfr17 = 2131886346;
        public static int navigationmap_19_fyddsm12 = 2131886347;
        public static int navigationmap_19_gicsee4 = 2131886348;
        public static int navigationmap_19_hwrbhb1 = 2131886349;
        public static int navigationmap_19_jsmula0 = 2131886350;
        public static int navigationmap_19_nnfqnd3 = 2131886351;
        public static int navigationmap_19_pusgmi8 = 2131886352;
        public static int navigationmap_19_qhciel11 = 2131886353;
        public static int navigationmap_19_qubnbh7 = 2131886354;
        public static int navigationmap_19_rawazs18 = 2131886355;
        public static int navigationmap_19_rjjzuo14 = 2131886356;
        public static int navigationmap_19_shjwhg6 = 2131886357;
        public static int navigationmap_19_ulbajn13 = 2131886358;
        public static int navigationmap_19_uqynvf5 = 2131886359;
        public static int navigationmap_19_uvmsoq16 = 2131886360;
        public static int navigationmap_19_wamnjk10 = 2131886361;
        public static int navigationmap_19_wuwhqc2 = 2131886362;
        public static int navigationmap_19_xbqypj9 = 2131886363;
        public static int umeng_key = 2131886474;
        public static int umeng_message_secret = 2131886475;
        public static int upgrade_app_key = 2131886497;
        public static int wx_app_id = 2131886506;

        private string() {
        }
    }

    public static final class style {
        public static int LaunchTheme = 2131951814;
        public static int NormalTheme = 2131951815;
        public static int Ucrop_CropTheme = 2131951974;
        private style() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2132082693;

        private xml() {
        }
    }
}
