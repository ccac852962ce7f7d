package com.solrivex.snugglelive;

public final class R {

    public static final class style {
        private style() {}

        public static final int AppTheme = 2132017160;
        public static final int AppTheme_FullScreen = 2132017161;
        public static final int AppTheme_FullScreen_BG = 2132017162;
        public static final int AutoMatch = 2132017163;
        public static final int AutoMatch_Horizontal = 2132017164;
        public static final int AutoMatch_Vertical = 2132017165;
        public static final int AutoWrap = 2132017166;
        public static final int AutoWrap_Horizontal = 2132017167;
        public static final int AutoWrap_Vertical = 2132017168;
        public static final int CommentStyle = 2132017435;
        public static final int CustomFontStyle = 2132017436;
        public static final int FullScreenVideoTheme = 2132017469;
        public static final int MatchAuto = 2132017472;
        public static final int MatchAuto_Horizontal = 2132017473;
        public static final int MatchAuto_Vertical = 2132017474;
        public static final int MatchMatch = 2132017475;
        public static final int MatchMatch_Horizontal = 2132017476;
        public static final int MatchMatch_Vertical = 2132017477;
        public static final int MatchOne = 2132017478;
        public static final int MatchWrap = 2132017479;
        public static final int MatchWrap_Horizontal = 2132017480;
        public static final int MatchWrap_Vertical = 2132017481;
        public static final int NiceOption = 2132017501;
        public static final int Theme_SnuggleLive = 2132017799;
        public static final int WrapAuto = 2132018266;
        public static final int WrapAuto_Horizontal = 2132018267;
        public static final int WrapAuto_Vertical = 2132018268;
        public static final int WrapWrap = 2132018269;
        public static final int WrapWrap_Horizontal = 2132018270;
        public static final int WrapWrap_Vertical = 2132018271;
        public static final int activityAnimation = 2132018272;
        public static final int blueButtonStyle = 2132018273;
        public static final int blueButtonTextStyle = 2132018274;
        public static final int dialog = 2132018275;
        public static final int dialog_popwindow = 2132018276;
        public static final int lsq_record_filter_list_view = 2132018277;
        public static final int lsq_sticker_list_view = 2132018278;
        public static final int main_tab_bottom_modify = 2132018279;
        public static final int myTransparent = 2132018280;
        public static final int mystyle = 2132018281;
        public static final int picker = 2132018282;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] AroundCircleView = {2130969745, 2130969746, 2130969761};
        public static final int AroundCircleView_textBgColor = 0;
        public static final int AroundCircleView_textColor = 1;
        public static final int AroundCircleView_textSize = 2;
        public static final int[] AutofitTextView = {2130969369, 2130969492, 2130969612};
        public static final int AutofitTextView_minTextSize = 0;
        public static final int AutofitTextView_precision = 1;
        public static final int AutofitTextView_sizeToFit = 2;
        public static final int[] CircleProgressView = {2130969300, 2130969301, 2130969302, 2130969303, 2130969304,
            2130969305, 2130969306, 2130969307, 2130969308, 2130969309};
        public static final int CircleProgressView_matProg_barColor = 0;
        public static final int CircleProgressView_matProg_barSpinCycleTime = 1;
        public static final int CircleProgressView_matProg_barWidth = 2;
        public static final int CircleProgressView_matProg_circleRadius = 3;
        public static final int CircleProgressView_matProg_fillRadius = 4;
        public static final int CircleProgressView_matProg_linearProgress = 5;
        public static final int CircleProgressView_matProg_progressIndeterminate = 6;
        public static final int CircleProgressView_matProg_rimColor = 7;
        public static final int CircleProgressView_matProg_rimWidth = 8;
        public static final int CircleProgressView_matProg_spinSpeed = 9;
        public static final int[] ClearEditText = {2130969479};
        public static final int ClearEditText_picSize = 0;
        public static final int[] DrawableTextView = {2130968962, 2130968965, 2130968969, 2130968975};
        public static final int DrawableTextView_drawableHeight = 0;
        public static final int DrawableTextView_drawablePosition = 1;
        public static final int DrawableTextView_drawableSrc = 2;
        public static final int DrawableTextView_drawableWidth = 3;
        public static final int[] LycamSwitchView = {2130968834, 2130968835, 2130969415, 2130969429, 2130969759,
            2130969760, 2130969761};
        public static final int LycamSwitchView_colorOff = 0;
        public static final int LycamSwitchView_colorOn = 1;
        public static final int LycamSwitchView_mouterStrokeWidth = 2;
        public static final int LycamSwitchView_mshadowSpace = 3;
        public static final int LycamSwitchView_textOff = 4;
        public static final int LycamSwitchView_textOn = 5;
        public static final int LycamSwitchView_textSize = 6;
        public static final int[] MaterialRippleLayout = {2130969417, 2130969418, 2130969419, 2130969420, 2130969421,
            2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428};
        public static final int MaterialRippleLayout_mrl_rippleAlpha = 0;
        public static final int MaterialRippleLayout_mrl_rippleBackground = 1;
        public static final int MaterialRippleLayout_mrl_rippleColor = 2;
        public static final int MaterialRippleLayout_mrl_rippleDelayClick = 3;
        public static final int MaterialRippleLayout_mrl_rippleDimension = 4;
        public static final int MaterialRippleLayout_mrl_rippleDuration = 5;
        public static final int MaterialRippleLayout_mrl_rippleFadeDuration = 6;
        public static final int MaterialRippleLayout_mrl_rippleHover = 7;
        public static final int MaterialRippleLayout_mrl_rippleInAdapter = 8;
        public static final int MaterialRippleLayout_mrl_rippleOverlay = 9;
        public static final int MaterialRippleLayout_mrl_ripplePersistent = 10;
        public static final int MaterialRippleLayout_mrl_rippleRoundedCorners = 11;
        public static final int[] MultiLineRadioGroup = {2130968756};
        public static final int MultiLineRadioGroup_checkedButton = 0;
        public static final int[] MultiToggleImageButton = {2130969138};
        public static final int MultiToggleImageButton_imageIds = 0;
        public static final int[] MyRadioButton = {2130968959, 2130968963, 2130968966, 2130968968, 2130968973};
        public static final int MyRadioButton_drawableBottom = 0;
        public static final int MyRadioButton_drawableLeft = 1;
        public static final int MyRadioButton_drawableRight = 2;
        public static final int MyRadioButton_drawableSize = 3;
        public static final int MyRadioButton_drawableTop = 4;
        public static final int[] PagerSlidingTabStrip = {2130969500, 2130969501, 2130969502, 2130969503, 2130969504,
            2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511};
        public static final int PagerSlidingTabStrip_pstsDividerColor = 0;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 1;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 2;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
        public static final int PagerSlidingTabStrip_pstsIndicatorWidth = 4;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 5;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 6;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 7;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 8;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 9;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 10;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 11;
        public static final int[] PercentImageView = {2130968702, 2130969043, 2130969473, 2130969627};
        public static final int PercentImageView_bgColor = 0;
        public static final int PercentImageView_fgColor = 1;
        public static final int PercentImageView_percent = 2;
        public static final int PercentImageView_startAngle = 3;
        public static final int[] RatioImageView = {2130968690, 2130969124, 2130969870};
        public static final int RatioImageView_base = 0;
        public static final int RatioImageView_horizontal_weight = 1;
        public static final int RatioImageView_vertical_weight = 2;
        public static final int[] RewardLayout = {2130969098, 2130969361};
        public static final int RewardLayout_gift_dur = 0;
        public static final int RewardLayout_max_gift = 1;
        public static final int[] RiseNumberImageView = {2130969531, 2130969532, 2130969533, 2130969534, 2130969535};
        public static final int RiseNumberImageView_rniv_anim_duration = 0;
        public static final int RiseNumberImageView_rniv_decimal_place = 1;
        public static final int RiseNumberImageView_rniv_digit_number = 2;
        public static final int RiseNumberImageView_rniv_num_end = 3;
        public static final int RiseNumberImageView_rniv_num_start = 4;
        public static final int[] RiseNumberTextView = {2130969536, 2130969537, 2130969538, 2130969539};
        public static final int RiseNumberTextView_rntv_anim_duration = 0;
        public static final int RiseNumberTextView_rntv_decimal_place = 1;
        public static final int RiseNumberTextView_rntv_num_end = 2;
        public static final int RiseNumberTextView_rntv_num_start = 3;
        public static final int[] RoundImageView = {2130968703, 2130969842};
        public static final int RoundImageView_borderRadius = 0;
        public static final int RoundImageView_type = 1;
        public static final int[] StrokeTextView = {2130969100, 2130969645, 2130969646};
        public static final int StrokeTextView_gradientOrientation = 0;
        public static final int StrokeTextView_strokeColor = 1;
        public static final int StrokeTextView_strokeWidth = 2;
        public static final int[] SuperImageView = {2130969663, 2130969664, 2130969665, 2130969666, 2130969667,
            2130969668};
        public static final int SuperImageView_super_border_color = 0;
        public static final int SuperImageView_super_border_width = 1;
        public static final int SuperImageView_super_press_alpha = 2;
        public static final int SuperImageView_super_press_color = 3;
        public static final int SuperImageView_super_radius = 4;
        public static final int SuperImageView_super_shape_type = 5;
        public static final int[] TabPagerIndicator = {2130968938, 2130969115, 2130969271, 2130969272, 2130969273,
            2130969441, 2130969763};
        public static final int TabPagerIndicator_default_display_counts = 0;
        public static final int TabPagerIndicator_high_light_text_color = 1;
        public static final int TabPagerIndicator_line_color = 2;
        public static final int TabPagerIndicator_line_size = 3;
        public static final int TabPagerIndicator_line_width = 4;
        public static final int TabPagerIndicator_normal_text_color = 5;
        public static final int TabPagerIndicator_text_size = 6;
        public static final int[] TagCloudLayout = {2130968868, 2130969156, 2130969270, 2130969702};
        public static final int TagCloudLayout_columnSize = 0;
        public static final int TagCloudLayout_isFixed = 1;
        public static final int TagCloudLayout_lineSpacing = 2;
        public static final int TagCloudLayout_tagSpacing = 3;
        public static final int[] ToolbarControl = {2130969799, 2130969804};
        public static final int ToolbarControl_titleText = 0;
        public static final int ToolbarControl_titleText_right = 1;
        public static final int[] UserGuideView = {2130968576, 2130968577, 2130969147, 2130969148, 2130969149,
            2130969150, 2130969151, 2130969152, 2130969299, 2130969787};
        public static final int UserGuideView_HighlightViewStyle = 0;
        public static final int UserGuideView_MaskBlurStyle = 1;
        public static final int UserGuideView_indicator_arrow_down_center = 2;
        public static final int UserGuideView_indicator_arrow_down_left = 3;
        public static final int UserGuideView_indicator_arrow_down_right = 4;
        public static final int UserGuideView_indicator_arrow_up_center = 5;
        public static final int UserGuideView_indicator_arrow_up_left = 6;
        public static final int UserGuideView_indicator_arrow_up_right = 7;
        public static final int UserGuideView_maskColor = 8;
        public static final int UserGuideView_tipView = 9;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;
    }
}
