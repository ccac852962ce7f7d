package com.solrivex.snugglelive;

public final class R {
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f070051;

		public static final int activity_vertical_margin = 0x7f070052;

		public static final int dp0 = 0x7f070094;

		public static final int dp1 = 0x7f070095;

		public static final int dp10 = 0x7f070096;

		public static final int dp100 = 0x7f070097;

		public static final int dp1000 = 0x7f070098;

		public static final int dp10a = 0x7f070099;

		public static final int dp110 = 0x7f07009a;

		public static final int dp12 = 0x7f07009b;

		public static final int dp120 = 0x7f07009c;

		public static final int dp130 = 0x7f07009d;

		public static final int dp14 = 0x7f07009e;

		public static final int dp140 = 0x7f07009f;

		public static final int dp150 = 0x7f0700a0;

		public static final int dp16 = 0x7f0700a1;

		public static final int dp160 = 0x7f0700a2;

		public static final int dp170 = 0x7f0700a3;

		public static final int dp18 = 0x7f0700a4;

		public static final int dp180 = 0x7f0700a5;

		public static final int dp190 = 0x7f0700a6;

		public static final int dp2 = 0x7f0700a7;

		public static final int dp20 = 0x7f0700a8;

		public static final int dp200 = 0x7f0700a9;

		public static final int dp210 = 0x7f0700aa;

		public static final int dp22 = 0x7f0700ab;

		public static final int dp220 = 0x7f0700ac;

		public static final int dp230 = 0x7f0700ad;

		public static final int dp24 = 0x7f0700ae;

		public static final int dp240 = 0x7f0700af;

		public static final int dp250 = 0x7f0700b0;

		public static final int dp26 = 0x7f0700b1;

		public static final int dp260 = 0x7f0700b2;

		public static final int dp270 = 0x7f0700b3;

		public static final int dp28 = 0x7f0700b4;

		public static final int dp280 = 0x7f0700b5;

		public static final int dp290 = 0x7f0700b6;

		public static final int dp2a = 0x7f0700b7;

		public static final int dp3 = 0x7f0700b8;

		public static final int dp30 = 0x7f0700b9;

		public static final int dp300 = 0x7f0700ba;

		public static final int dp310 = 0x7f0700bb;

		public static final int dp32 = 0x7f0700bc;

		public static final int dp320 = 0x7f0700bd;

		public static final int dp330 = 0x7f0700be;

		public static final int dp34 = 0x7f0700bf;

		public static final int dp340 = 0x7f0700c0;

		public static final int dp350 = 0x7f0700c1;

		public static final int dp36 = 0x7f0700c2;

		public static final int dp360 = 0x7f0700c3;

		public static final int dp370 = 0x7f0700c4;

		public static final int dp38 = 0x7f0700c5;

		public static final int dp380 = 0x7f0700c6;

		public static final int dp390 = 0x7f0700c7;

		public static final int dp4 = 0x7f0700c8;

		public static final int dp40 = 0x7f0700c9;

		public static final int dp400 = 0x7f0700ca;

		public static final int dp410 = 0x7f0700cb;

		public static final int dp42 = 0x7f0700cc;

		public static final int dp420 = 0x7f0700cd;

		public static final int dp430 = 0x7f0700ce;

		public static final int dp44 = 0x7f0700cf;

		public static final int dp440 = 0x7f0700d0;

		public static final int dp450 = 0x7f0700d1;

		public static final int dp46 = 0x7f0700d2;

		public static final int dp460 = 0x7f0700d3;

		public static final int dp470 = 0x7f0700d4;

		public static final int dp48 = 0x7f0700d5;

		public static final int dp480 = 0x7f0700d6;

		public static final int dp490 = 0x7f0700d7;

		public static final int dp5 = 0x7f0700d8;

		public static final int dp50 = 0x7f0700d9;

		public static final int dp500 = 0x7f0700da;

		public static final int dp510 = 0x7f0700db;

		public static final int dp52 = 0x7f0700dc;

		public static final int dp520 = 0x7f0700dd;

		public static final int dp530 = 0x7f0700de;

		public static final int dp54 = 0x7f0700df;

		public static final int dp540 = 0x7f0700e0;

		public static final int dp550 = 0x7f0700e1;

		public static final int dp56 = 0x7f0700e2;

		public static final int dp560 = 0x7f0700e3;

		public static final int dp570 = 0x7f0700e4;

		public static final int dp58 = 0x7f0700e5;

		public static final int dp580 = 0x7f0700e6;

		public static final int dp590 = 0x7f0700e7;

		public static final int dp6 = 0x7f0700e8;

		public static final int dp60 = 0x7f0700e9;

		public static final int dp600 = 0x7f0700ea;

		public static final int dp610 = 0x7f0700eb;

		public static final int dp62 = 0x7f0700ec;

		public static final int dp620 = 0x7f0700ed;

		public static final int dp630 = 0x7f0700ee;

		public static final int dp64 = 0x7f0700ef;

		public static final int dp640 = 0x7f0700f0;

		public static final int dp650 = 0x7f0700f1;

		public static final int dp66 = 0x7f0700f2;

		public static final int dp660 = 0x7f0700f3;

		public static final int dp670 = 0x7f0700f4;

		public static final int dp68 = 0x7f0700f5;

		public static final int dp680 = 0x7f0700f6;

		public static final int dp690 = 0x7f0700f7;

		public static final int dp7 = 0x7f0700f8;

		public static final int dp70 = 0x7f0700f9;

		public static final int dp700 = 0x7f0700fa;

		public static final int dp710 = 0x7f0700fb;

		public static final int dp72 = 0x7f0700fc;

		public static final int dp720 = 0x7f0700fd;

		public static final int dp730 = 0x7f0700fe;

		public static final int dp74 = 0x7f0700ff;

		public static final int dp740 = 0x7f070100;

		public static final int dp750 = 0x7f070101;

		public static final int dp76 = 0x7f070102;

		public static final int dp760 = 0x7f070103;

		public static final int dp770 = 0x7f070104;

		public static final int dp78 = 0x7f070105;

		public static final int dp780 = 0x7f070106;

		public static final int dp790 = 0x7f070107;

		public static final int dp8 = 0x7f070108;

		public static final int dp80 = 0x7f070109;

		public static final int dp800 = 0x7f07010a;

		public static final int dp810 = 0x7f07010b;

		public static final int dp82 = 0x7f07010c;

		public static final int dp820 = 0x7f07010d;

		public static final int dp830 = 0x7f07010e;

		public static final int dp84 = 0x7f07010f;

		public static final int dp840 = 0x7f070110;

		public static final int dp850 = 0x7f070111;

		public static final int dp86 = 0x7f070112;

		public static final int dp860 = 0x7f070113;

		public static final int dp870 = 0x7f070114;

		public static final int dp88 = 0x7f070115;

		public static final int dp880 = 0x7f070116;

		public static final int dp890 = 0x7f070117;

		public static final int dp9 = 0x7f070118;

		public static final int dp90 = 0x7f070119;

		public static final int dp900 = 0x7f07011a;

		public static final int dp910 = 0x7f07011b;

		public static final int dp92 = 0x7f07011c;

		public static final int dp920 = 0x7f07011d;

		public static final int dp930 = 0x7f07011e;

		public static final int dp94 = 0x7f07011f;

		public static final int dp940 = 0x7f070120;

		public static final int dp950 = 0x7f070121;

		public static final int dp96 = 0x7f070122;

		public static final int dp960 = 0x7f070123;

		public static final int dp970 = 0x7f070124;

		public static final int dp98 = 0x7f070125;

		public static final int dp980 = 0x7f070126;

		public static final int dp990 = 0x7f070127;

		public static final int lsq__space_10 = 0x7f070158;

		public static final int lsq__space_100 = 0x7f070159;

		public static final int lsq__space_140 = 0x7f07015a;

		public static final int lsq__space_15 = 0x7f07015b;

		public static final int lsq__space_20 = 0x7f07015c;

		public static final int lsq__space_25 = 0x7f07015d;

		public static final int lsq__space_30 = 0x7f07015e;

		public static final int lsq__space_40 = 0x7f07015f;

		public static final int lsq__space_5 = 0x7f070160;

		public static final int lsq__space_50 = 0x7f070161;

		public static final int lsq__space_60 = 0x7f070162;

		public static final int lsq__space_80 = 0x7f070163;

		public static final int lsq_actionsheet_radius = 0x7f070164;

		public static final int lsq_actionsheet_space_bottom = 0x7f070165;

		public static final int lsq_actionsheet_space_button = 0x7f070166;

		public static final int lsq_default_radius = 0x7f070167;

		public static final int lsq_font_size_20 = 0x7f070168;

		public static final int lsq_font_size_24 = 0x7f070169;

		public static final int lsq_font_size_26 = 0x7f07016a;

		public static final int lsq_font_size_28 = 0x7f07016b;

		public static final int lsq_font_size_30 = 0x7f07016c;

		public static final int lsq_font_size_36 = 0x7f07016d;

		public static final int lsq_font_space_15 = 0x7f07016e;

		public static final int lsq_font_space_20 = 0x7f07016f;

		public static final int lsq_font_space_8 = 0x7f070170;

		public static final int lsq_seekbar_height = 0x7f070171;

		public static final int lsq_title_height = 0x7f070172;

		public static final int lsq_video_height = 0x7f070173;

		public static final int nice_option_height = 0x7f07032b;

		public static final int nice_option_width = 0x7f07032c;

		public static final int option_button_circle_size = 0x7f07033c;

		public static final int sp10 = 0x7f07033d;

		public static final int sp11 = 0x7f07033e;

		public static final int sp12 = 0x7f07033f;

		public static final int sp13 = 0x7f070340;

		public static final int sp14 = 0x7f070341;

		public static final int sp15 = 0x7f070342;

		public static final int sp16 = 0x7f070343;

		public static final int sp17 = 0x7f070344;

		public static final int sp18 = 0x7f070345;

		public static final int sp20 = 0x7f070346;

		public static final int sp22 = 0x7f070347;

		public static final int sp24 = 0x7f070348;

		public static final int sp26 = 0x7f070349;

		public static final int sp28 = 0x7f07034a;

		public static final int sp30 = 0x7f07034b;

		public static final int sp32 = 0x7f07034c;

		public static final int sp34 = 0x7f07034d;

		public static final int sp36 = 0x7f07034e;

		public static final int sp38 = 0x7f07034f;

		public static final int sp40 = 0x7f070350;

		public static final int sp42 = 0x7f070351;

		public static final int sp44 = 0x7f070352;

		public static final int sp46 = 0x7f070353;

		public static final int sp48 = 0x7f070354;

		public static final int sp50 = 0x7f070355;

		public static final int sp60 = 0x7f070356;

		public static final int sp8 = 0x7f070357;

		public static final int sp9 = 0x7f070358;

		private dimen() {
		}
	}

}
