package com.sh.aqi;

/**
 * 最终的集合，列出了项目中所有额外所需的资源文件信息
 */
public final class R {
	public static final class attr {
	}

	/**
	 * 颜色资源的集合
	 * 
	 */
	public static final class color {
		public static final int dialog_title_blue = 0x7f050002;
		public static final int text_num_gray = 0x7f050001;

		/** 透明色 */
		public static final int transparent = 0x7f050000;
	}

	/**
	 * 尺寸资源的集合
	 * 
	 */
	public static final class dimen {

		/**
		 * dialog 左边距
		 */
		public static final int dialog_left_margin = 0x7f060000;

		/**
		 * dialog 上边距
		 */
		public static final int dialog_top_margin = 0x7f060001;

		/**
		 * dialog 右边距
		 */
		public static final int dialog_right_margin = 0x7f060002;

		/**
		 * dialog 底边距
		 */
		public static final int dialog_bottom_margin = 0x7f060003;

		/**
		 * 关闭按钮距离右边框距离
		 */
		public static final int dialog_btn_close_right_margin = 0x7f060004;

		/**
		 * 关闭按钮距离上边框距离
		 */
		public static final int dialog_btn_close_top_margin = 0x7f060005;

		/**
		 * 标题 logo 距离左边框距离
		 */
		public static final int dialog_title_logo_left_margin = 0x7f060006;

		/**
		 * 标题区域高度
		 */
		public static final int dialog_title_height = 0x7f060007;

	}

	/**
	 * drawable资源的集合
	 * 
	 */
	public static final class drawable {
		public static final int add_01 = 0x7f020000;
		public static final int add_11 = 0x7f020001;
		public static final int add_12 = 0x7f020002;
		public static final int add_13 = 0x7f020003;
		public static final int addqd = 0x7f020004;
		public static final int b0 = 0x7f020005;
		public static final int b0032 = 0x7f020006;
		public static final int b0232 = 0x7f020007;
		public static final int b1 = 0x7f020008;
		public static final int ba0 = 0x7f020009;
		public static final int back = 0x7f02000a;
		public static final int back1 = 0x7f02000b;
		public static final int beginapp = 0x7f02000c;
		public static final int bg01 = 0x7f02000d;
		public static final int bg02 = 0x7f02000e;
		public static final int bg03 = 0x7f02000f;
		public static final int bg04 = 0x7f020010;
		public static final int bg05 = 0x7f020011;
		public static final int bg06 = 0x7f020012;
		public static final int bg_03 = 0x7f020013;
		public static final int bg_add = 0x7f020014;
		public static final int bg_add_pressed = 0x7f020015;
		public static final int bg_b0 = 0x7f020016;
		public static final int bg_back = 0x7f020017;
		public static final int bg_basic = 0x7f020018;
		public static final int bg_btn = 0x7f020019;
		public static final int bg_content = 0x7f02001a;
		public static final int bg_current = 0x7f02001b;
		public static final int bg_daily = 0x7f02001c;
		public static final int bg_delwords = 0x7f02001d;
		public static final int bg_delwords_nor = 0x7f02001e;
		public static final int bg_delwords_sel = 0x7f02001f;
		public static final int bg_district = 0x7f020020;
		public static final int bg_fenxiang = 0x7f020021;
		public static final int bg_fenxiang1 = 0x7f020022;
		public static final int bg_fx = 0x7f020023;
		public static final int bg_nongdu = 0x7f020024;
		public static final int bg_pm = 0x7f020025;
		public static final int bg_radiobutton = 0x7f020026;
		public static final int bg_setting = 0x7f020027;
		public static final int bg_title = 0x7f020028;
		public static final int bg_trend = 0x7f020029;
		public static final int bgbz = 0x7f02002a;
		public static final int btnyj = 0x7f02002b;
		public static final int button = 0x7f02002c;
		public static final int caihongquan = 0x7f02002d;
		public static final int close_normal = 0x7f02002e;
		public static final int close_press = 0x7f02002f;
		public static final int close_selector = 0x7f020030;
		public static final int decoration = 0x7f020031;
		public static final int del_pic = 0x7f020032;
		public static final int dialog_bg = 0x7f020033;
		public static final int dota = 0x7f020034;
		public static final int duanx = 0x7f020035;
		public static final int email = 0x7f020036;
		public static final int email_bg = 0x7f020037;
		public static final int emailfx = 0x7f020038;
		public static final int fenxiang = 0x7f020039;
		public static final int fenxiang1 = 0x7f02003a;
		public static final int fenxiang2 = 0x7f02003b;
		public static final int fenxiang3 = 0x7f02003c;
		public static final int foot_bg = 0x7f02003d;
		public static final int gou = 0x7f02003e;
		public static final int help01 = 0x7f02003f;
		public static final int help02 = 0x7f020040;
		public static final int help03 = 0x7f020041;
		public static final int help04 = 0x7f020042;
		public static final int help05 = 0x7f020043;
		public static final int help32 = 0x7f020044;
		public static final int hqzjycyjxx = 0x7f020045;
		public static final int ic_menu_upload = 0x7f020046;
		public static final int icon = 0x7f020047;
		public static final int icon01 = 0x7f020048;
		public static final int icon02 = 0x7f020049;
		public static final int icon_delwords = 0x7f02004a;
		public static final int image_background = 0x7f02004b;
		public static final int kaixin = 0x7f02004c;
		public static final int kaixin1 = 0x7f02004d;
		public static final int kaixin_dialog_title_bg = 0x7f02004e;
		public static final int kaixin_dialog_title_logo = 0x7f02004f;
		public static final int kuang = 0x7f020050;
		public static final int levelbar = 0x7f020051;
		public static final int line = 0x7f020052;
		public static final int line1 = 0x7f020053;
		public static final int line_03 = 0x7f020054;
		public static final int mainbg = 0x7f020055;
		public static final int message = 0x7f020056;
		public static final int mylvbg = 0x7f020057;
		public static final int mylvcell_bottom = 0x7f020058;
		public static final int mylvcell_normal = 0x7f020059;
		public static final int mylvcell_single = 0x7f02005a;
		public static final int mylvcell_upper = 0x7f02005b;
		public static final int news = 0x7f02005c;
		public static final int nongdu = 0x7f02005d;
		public static final int nongdu1 = 0x7f02005e;
		public static final int o = 0x7f02005f;
		public static final int page_indicator = 0x7f020060;
		public static final int page_indicator_focused = 0x7f020061;
		public static final int pointer = 0x7f020062;
		public static final int progress_color_horizontal = 0x7f020063;
		public static final int qq = 0x7f020064;
		public static final int qq1 = 0x7f020065;
		public static final int qushi = 0x7f020066;
		public static final int qushi1 = 0x7f020067;
		public static final int quxiao = 0x7f020068;
		public static final int refresh = 0x7f020069;
		public static final int s = 0x7f02006a;
		public static final int seewarning = 0x7f02006b;
		public static final int selector_grid = 0x7f02006c;
		public static final int shiz = 0x7f02006d;
		public static final int shiz1 = 0x7f02006e;
		public static final int sina = 0x7f02006f;
		public static final int sina1 = 0x7f020070;
		public static final int sss = 0x7f020071;
		public static final int swar = 0x7f020072;
		public static final int swar1 = 0x7f020073;
		public static final int sz = 0x7f020074;
		public static final int sz1 = 0x7f020075;
		public static final int table_foot = 0x7f020076;
		public static final int table_main = 0x7f020077;
		public static final int table_title = 0x7f020078;
		public static final int tbg = 0x7f020079;
		public static final int title1 = 0x7f02007a;
		public static final int title_logo = 0x7f02007b;
		public static final int top_bg = 0x7f02007c;
		public static final int vertical_bar = 0x7f02007d;
		public static final int warfx = 0x7f02007e;
		public static final int wel_bg611 = 0x7f02007f;
		public static final int wel_bg64 = 0x7f020080;
		public static final int wel_bg80 = 0x7f020081;
		public static final int wel_bg96 = 0x7f020082;
		public static final int x1 = 0x7f020083;
		public static final int x2 = 0x7f020084;
		public static final int x3 = 0x7f020085;
		public static final int x4 = 0x7f020086;
		public static final int x5 = 0x7f020087;
		public static final int x6 = 0x7f020088;
		public static final int yub01 = 0x7f020089;
		public static final int yuj01 = 0x7f02008a;
		public static final int yuj02 = 0x7f02008b;
		public static final int yujin = 0x7f02008c;
		public static final int yuline = 0x7f02008d;
		public static final int zhenjin = 0x7f02008e;
		public static final int zhiz = 0x7f02008f;
		public static final int zhizhen1 = 0x7f020090;
	}

	/**
	 * id资源的集合
	 * 
	 */
	public static final class id {
		public static final int AQI = 0x7f08007b;
		public static final int Grade = 0x7f08007d;
		public static final int GradeImage = 0x7f08004b;
		public static final int LevelImage = 0x7f08004e;
		public static final int Param = 0x7f08007c;
		public static final int Quality = 0x7f08007e;
		public static final int UpdateTime = 0x7f080074;
		public static final int Unit = 0x7f080116;
		public static final int add = 0x7f080088;
		public static final int addDistrict = 0x7f080032;
		public static final int aqi = 0x7f080046;
		public static final int back = 0x7f08008f;
		public static final int bu = 0x7f080037;
		public static final int btn1 = 0x7f0800cd;
		public static final int btn10 = 0x7f0800e5;
		public static final int btn11 = 0x7f0800e9;
		public static final int btn2 = 0x7f0800cf;
		public static final int btn3 = 0x7f0800d2;
		public static final int btn4 = 0x7f0800d4;
		public static final int btn5 = 0x7f0800d7;
		public static final int btn6 = 0x7f0800d9;
		public static final int btn7 = 0x7f0800dc;
		public static final int btn8 = 0x7f0800de;
		public static final int btn9 = 0x7f0800e2;
		public static final int btnClose = 0x7f0800bf;
		public static final int btnSend = 0x7f0800c0;
		public static final int btnbugenxing = 0x7f080084;
		public static final int btnduanx = 0x7f08008c;
		public static final int btnemail = 0x7f08008d;
		public static final int btngenxing = 0x7f080082;
		public static final int btnqux = 0x7f08008e;
		public static final int btntimeimg = 0x7f080105;
		public static final int btnwar = 0x7f08000c;
		public static final int btnwar1 = 0x7f08000d;
		public static final int btnwar3 = 0x7f080010;
		public static final int btnwarfx = 0x7f080107;
		public static final int btnyihouzais = 0x7f080083;
		public static final int cBoxTip = 0x7f080111;
		public static final int cell_iv01 = 0x7f08002f;
		public static final int cell_iv02 = 0x7f080030;
		public static final int container = 0x7f080038;
		public static final int contentTip = 0x7f080110;
		public static final int daytime_title = 0x7f080071;
		public static final int degree = 0x7f080006;
		public static final int district = 0x7f080001;
		public static final int district_grid = 0x7f080002;
		public static final int districttarget = 0x7f0800ee;
		public static final int districttarget1 = 0x7f0800ef;
		public static final int download_icon = 0x7f080089;
		public static final int email = 0x7f080033;
		public static final int etEdit = 0x7f0800c8;
		public static final int etweibo = 0x7f080099;
		public static final int fenxiang = 0x7f080090;
		public static final int flPic = 0x7f0800c5;
		public static final int foreG = 0x7f080075;
		public static final int grade = 0x7f080048;
		public static final int grid_dialog = 0x7f080087;
		public static final int group = 0x7f0800f0;
		public static final int group1 = 0x7f0800a2;
		public static final int imageSwitcher = 0x7f08009b;
		public static final int imageView = 0x7f0800f6;
		public static final int imageView1 = 0x7f080072;
		public static final int imageView2 = 0x7f080034;
		public static final int imgbtn = 0x7f0800ed;
		public static final int imgbtnwar = 0x7f080049;
		public static final int imgbtnwar1 = 0x7f080069;
		public static final int imgbtnwar2 = 0x7f08004a;
		public static final int imgbtnwar3 = 0x7f08006a;
		public static final int iv = 0x7f08004f;
		public static final int ivDelPic = 0x7f0800c7;
		public static final int ivImage = 0x7f0800c6;
		public static final int ivline = 0x7f08002a;
		public static final int ivtsgrade = 0x7f080066;
		public static final int ivweibo = 0x7f08009a;
		public static final int ivy1 = 0x7f080014;
		public static final int ivy2 = 0x7f08001c;
		public static final int ivy3 = 0x7f080024;
		public static final int jianyi = 0x7f08005a;
		public static final int kaixinfenxiang = 0x7f080096;
		public static final int kaixin_sdk_login_confirm_button = 0x7f0800a0;
		public static final int kaixin_sdk_login_entry_password = 0x7f08009f;
		public static final int kaixin_sdk_login_entry_username = 0x7f08009e;
		public static final int l = 0x7f080067;
		public static final int l1 = 0x7f080036;
		public static final int l2 = 0x7f0800b0;
		public static final int l3 = 0x7f08006b;
		public static final int l4 = 0x7f08006e;
		public static final int l5 = 0x7f0800b1;
		public static final int l6 = 0x7f0800b2;
		public static final int l7 = 0x7f0800b3;
		public static final int l8 = 0x7f0800b4;
		public static final int la = 0x7f080050;
		public static final int lai = 0x7f0800ff;
		public static final int layout1 = 0x7f0800cb;
		public static final int layout2 = 0x7f0800d0;
		public static final int layout3 = 0x7f0800d5;
		public static final int layout4 = 0x7f0800da;
		public static final int layout5 = 0x7f0800e0;
		public static final int layout6 = 0x7f0800e7;
		public static final int layout7 = 0x7f0800ec;
		public static final int layout_add = 0x7f080008;
		public static final int layout_detail = 0x7f080003;
		public static final int layout_line = 0x7f080091;
		public static final int layout_time = 0x7f0800f9;
		public static final int level = 0x7f0800f5;
		public static final int li = 0x7f080055;
		public static final int li1 = 0x7f080058;
		public static final int li24hour = 0x7f08005b;
		public static final int linarl1 = 0x7f08010d;
		public static final int line = 0x7f080073;
		public static final int line1 = 0x7f0800cc;
		public static final int line10 = 0x7f0800e4;
		public static final int line11 = 0x7f0800e8;
		public static final int line12 = 0x7f0800eb;
		public static final int line2 = 0x7f0800ce;
		public static final int line3 = 0x7f0800d1;
		public static final int line4 = 0x7f0800d3;
		public static final int line5 = 0x7f0800d6;
		public static final int line6 = 0x7f0800d8;
		public static final int line7 = 0x7f0800db;
		public static final int line8 = 0x7f0800dd;
		public static final int line9 = 0x7f0800e1;
		public static final int linearLayout1 = 0x7f080085;
		public static final int linearQK = 0x7f08005e;
		public static final int linearwaring = 0x7f08000b;
		public static final int linearwaring1 = 0x7f08000e;
		public static final int linea3 = 0x7f080064;
		public static final int lineae3 = 0x7f08003a;
		public static final int linp = 0x7f080052;
		public static final int linwarcontent = 0x7f080108;
		public static final int ll = 0x7f08000a;
		public static final int llImage = 0x7f0800c1;
		public static final int ll_text_limit_unit = 0x7f0800c3;
		public static final int lvWeibo = 0x7f0800b5;
		public static final int lwa1 = 0x7f080012;
		public static final int lwa2 = 0x7f08001a;
		public static final int lwa3 = 0x7f080022;
		public static final int main = 0x7f0800a1;
		public static final int mainlayout = 0x7f080004;
		public static final int message = 0x7f080097;
		public static final int mybottomviewgroup = 0x7f080039;
		public static final int mygroup = 0x7f08009d;
		public static final int myListView = 0x7f0800fe;
		public static final int parameter1 = 0x7f080051;
		public static final int parameter5 = 0x7f080065;
		public static final int progressBar = 0x7f08008a;
		public static final int progressTv = 0x7f08008b;
		public static final int qqfenxiang = 0x7f080095;
		public static final int quality = 0x7f080047;
		public static final int radio0 = 0x7f0800a3;
		public static final int radio1 = 0x7f0800a4;
		public static final int radio2 = 0x7f0800a6;
		public static final int radio3 = 0x7f0800a5;
		public static final int radio4 = 0x7f0800a7;
		public static final int ralyix = 0x7f080054;
		public static final int real1 = 0x7f080011;
		public static final int reals = 0x7f08004c;
		public static final int refresh = 0x7f080035;
		public static final int rel = 0x7f0800ca;
		public static final int rela = 0x7f080041;
		public static final int relats = 0x7f080062;
		public static final int relativeLayout1 = 0x7f080000;
		public static final int relativeLayout2 = 0x7f080009;
		public static final int relativeLayout3 = 0x7f08007f;
		public static final int remarks = 0x7f080007;
		public static final int rlAqi = 0x7f080076;
		public static final int rlTitle = 0x7f0800be;
		public static final int rlTotal = 0x7f0800c2;
		public static final int rlValData = 0x7f0800fc;
		public static final int rlaqi = 0x7f080044;
		public static final int rlday = 0x7f0800f7;
		public static final int rlfenxiang = 0x7f080098;
		public static final int rlfenxiangbtn = 0x7f080093;
		public static final int rlfenxianglist = 0x7f080092;
		public static final int rlhour = 0x7f0800fb;
		public static final int rlimg = 0x7f08004d;
		public static final int rlline = 0x7f0800f8;
		public static final int rltq = 0x7f080042;
		public static final int scrollView1 = 0x7f0800a8;
		public static final int setting_lv1 = 0x7f0800a9;
		public static final int setting_lv2 = 0x7f0800aa;
		public static final int share_item_icon = 0x7f0800bc;
		public static final int share_item_text = 0x7f0800bd;
		public static final int sinafenxiang = 0x7f080094;
		public static final int tV1 = 0x7f080080;
		public static final int tView1 = 0x7f080078;
		public static final int tView2 = 0x7f080077;
		public static final int tView3 = 0x7f080079;
		public static final int tView4 = 0x7f08007a;
		public static final int table = 0x7f080081;
		public static final int target = 0x7f0800f4;
		public static final int target01 = 0x7f0800f1;
		public static final int target02 = 0x7f0800f3;
		public static final int target03 = 0x7f0800f2;
		public static final int textView1 = 0x7f080086;
		public static final int time = 0x7f0800fa;
		public static final int time1 = 0x7f08003b;
		public static final int time2 = 0x7f08003d;
		public static final int time3 = 0x7f08003f;
		public static final int title = 0x7f08010e;
		public static final int title1 = 0x7f080112;
		public static final int titleTip = 0x7f08010f;
		public static final int touch_button = 0x7f0800c9;
		public static final int tsyingxiang = 0x7f080068;
		public static final int tv = 0x7f080031;
		public static final int tv1 = 0x7f0800ab;
		public static final int tv10 = 0x7f0800e6;
		public static final int tv11 = 0x7f0800ea;
		public static final int tv2 = 0x7f0800ac;
		public static final int tv3 = 0x7f0800ad;
		public static final int tv4 = 0x7f0800ae;
		public static final int tv5 = 0x7f0800af;
		public static final int tv6 = 0x7f0800b6;
		public static final int tv7 = 0x7f0800b7;
		public static final int tv8 = 0x7f0800df;
		public static final int tv9 = 0x7f0800e3;
		public static final int tvContent = 0x7f0800b9;
		public static final int tvDate = 0x7f0800bb;
		public static final int tvTitle = 0x7f0800b8;
		public static final int tvUnit = 0x7f0800ba;
		public static final int tv_text_limit = 0x7f0800c4;
		public static final int tva1 = 0x7f08006f;
		public static final int tva2 = 0x7f08006c;
		public static final int tvgrade1 = 0x7f080016;
		public static final int tvgrade2 = 0x7f08001e;
		public static final int tvgrade3 = 0x7f080026;
		public static final int tvpar1 = 0x7f080018;
		public static final int tvpar2 = 0x7f080020;
		public static final int tvpar3 = 0x7f080028;
		public static final int txt = 0x7f080045;
		public static final int txt24hour = 0x7f08005c;
		public static final int txt24hourvalue = 0x7f08005d;
		public static final int txtclose = 0x7f080106;
		public static final int txtcontent = 0x7f08002b;
		public static final int txtdq = 0x7f08000f;
		public static final int txtgrade1 = 0x7f080017;
		public static final int txtgrade2 = 0x7f08001f;
		public static final int txtgrade3 = 0x7f080027;
		public static final int txtjk = 0x7f080056;
		public static final int txtjy = 0x7f080059;
		public static final int txtl = 0x7f080061;
		public static final int txtlk = 0x7f08002d;
		public static final int txtlku = 0x7f080109;
		public static final int txtname1 = 0x7f080013;
		public static final int txtname2 = 0x7f08001b;
		public static final int txtname3 = 0x7f080023;
		public static final int txtnondu = 0x7f080053;
		public static final int txtpar1 = 0x7f080019;
		public static final int txtpar2 = 0x7f080021;
		public static final int txtpar3 = 0x7f080029;
		public static final int txtping = 0x7f080063;
		public static final int txtqingkuang = 0x7f080060;
		public static final int txtqksm = 0x7f08005f;
		public static final int txttaqi = 0x7f08006d;
		public static final int txttime = 0x7f08002e;
		public static final int txttimecontent = 0x7f080103;
		public static final int txttimedate = 0x7f080101;
		public static final int txttimetime = 0x7f080100;
		public static final int txttimetitle = 0x7f080102;
		public static final int txttimeuitn = 0x7f080104;
		public static final int txttssy = 0x7f080070;
		public static final int txtwarcontent = 0x7f08010c;
		public static final int txtwartime = 0x7f08010a;
		public static final int txtwartitle = 0x7f08010b;
		public static final int txtyfw1 = 0x7f080015;
		public static final int txtyfw2 = 0x7f08001d;
		public static final int txtyfw3 = 0x7f080025;
		public static final int txtzt1 = 0x7f08003c;
		public static final int txtzt2 = 0x7f08003e;
		public static final int txtzt3 = 0x7f080040;
		public static final int updateTime = 0x7f080043;
		public static final int updatetime = 0x7f080005;
		public static final int valTable = 0x7f0800fd;
		public static final int viewpager = 0x7f08009c;
		public static final int warningContent = 0x7f080114;
		public static final int warningDate = 0x7f080115;
		public static final int warningTitle = 0x7f080113;
		public static final int welcome = 0x7f080117;
		public static final int yblk = 0x7f08002c;
		public static final int yingxiang = 0x7f080057;

	}

	/**
	 * layout资源的集合
	 * 
	 */
	public static final class layout {
		public static final int adding_district = 0x7f030000;
		public static final int adding_layout = 0x7f030001;
		public static final int air = 0x7f030002;
		public static final int cell = 0x7f030003;
		public static final int current = 0x7f030004;
		public static final int current_maininfo = 0x7f030005;
		public static final int daily = 0x7f030006;
		public static final int dialog = 0x7f030007;
		public static final int dialog_layout = 0x7f030008;
		public static final int down_notification = 0x7f030009;
		public static final int fenx = 0x7f03000a;
		public static final int fenxiang = 0x7f03000b;
		public static final int first = 0x7f03000c;
		public static final int four = 0x7f03000d;
		public static final int gallery1 = 0x7f03000e;
		public static final int helper = 0x7f03000f;
		public static final int kaixinloginwithoutwebview = 0x7f030010;
		public static final int main = 0x7f030011;
		public static final int second = 0x7f030012;
		public static final int setting = 0x7f030013;
		public static final int setting_about = 0x7f030014;
		public static final int setting_explain = 0x7f030015;
		public static final int setting_explain1 = 0x7f030016;
		public static final int setting_explain2 = 0x7f030017;
		public static final int setting_fenxiang = 0x7f030018;
		public static final int setting_knowledge = 0x7f030019;
		public static final int setting_warning = 0x7f03001a;
		public static final int setting_warning1 = 0x7f03001b;
		public static final int share_item = 0x7f03001c;
		public static final int share_mblog_view = 0x7f03001d;
		public static final int singledistrictlayout = 0x7f03001e;
		public static final int singleview_grid = 0x7f03001f;
		public static final int third = 0x7f030020;
		public static final int trend = 0x7f030021;
		public static final int trendbar = 0x7f030022;
		public static final int trendbarview = 0x7f030023;
		public static final int trendline = 0x7f030024;
		public static final int trendtime = 0x7f030025;
		public static final int trendview = 0x7f030026;
		public static final int v1 = 0x7f030027;
		public static final int value_layout = 0x7f030028;
		public static final int value_view = 0x7f030029;
		public static final int view = 0x7f03002a;
		public static final int vw = 0x7f03002b;
		public static final int war = 0x7f03002c;
		public static final int waring = 0x7f03002d;
		public static final int waring1 = 0x7f03002e;
		public static final int waring2 = 0x7f03002f;
		public static final int warning_set = 0x7f030030;
		public static final int welcome = 0x7f030031;
	}

	/**
	 * 字符串资源的集合
	 * 
	 */
	public static final class string {
		public static final int activity_sample_code = 0x7f040011;
		public static final int app_name = 0x7f040001;
		public static final int attention = 0x7f040002;
		public static final int cancel = 0x7f040005;
		public static final int close = 0x7f040007;
		public static final int color1 = 0x7f04000f;
		public static final int color2 = 0x7f040010;
		public static final int del_pic = 0x7f04000c;
		public static final int delete_all = 0x7f040003;
		public static final int downloading = 0x7f04001b;
		public static final int female = 0x7f040018;
		public static final int getting_logged_in_user = 0x7f040021;
		public static final int hello = 0x7f040000;
		public static final int json_upload_photo_result = 0x7f04002a;
		public static final int loading_photo = 0x7f040020;
		public static final int local_service_started = 0x7f04000e;
		public static final int male = 0x7f040017;
		public static final int offline = 0x7f04001a;
		public static final int ok = 0x7f040004;
		public static final int online = 0x7f040019;
		public static final int please_login = 0x7f040009;
		public static final int post_record_empty_content = 0x7f04001d;
		public static final int post_record_fail = 0x7f04001f;
		public static final int post_record_success = 0x7f04001e;
		public static final int send = 0x7f040006;
		public static final int send_failed = 0x7f04000b;
		public static final int send_sucess = 0x7f04000a;
		public static final int share_dialog_title = 0x7f040008;
		public static final int task_cancel_auth_success = 0x7f040025;
		public static final int task_failed = 0x7f040022;
		public static final int task_failed_arg_err = 0x7f040023;
		public static final int task_failed_class_cast_err = 0x7f040026;
		public static final int task_failed_encoder_err = 0x7f040029;
		public static final int task_failed_json_parse_err = 0x7f040027;
		public static final int task_failed_malformed_url_err = 0x7f040028;
		public static final int task_failed_network_err = 0x7f040024;
		public static final int title_getfriendlist = 0x7f040015;
		public static final int title_getuserinfo = 0x7f040012;
		public static final int title_postrecord = 0x7f040013;
		public static final int tv_nofriend = 0x7f040016;
		public static final int tv_nouserinfo = 0x7f040014;
		public static final int uploading = 0x7f04001c;
		public static final int url = 0x7f04000d;
	}

	/**
	 * 样式资源的集合
	 * 
	 */
	public static final class style {
		public static final int ContentOverlay = 0x7f070000;
		public static final int StyleBarTitle = 0x7f070002;
		public static final int StyleSiteData = 0x7f070004;
		public static final int StyleSiteData1 = 0x7f070003;
		public static final int dialog = 0x7f070001;
		public static final int my_edittext_style = 0x7f070005;
	}
}
