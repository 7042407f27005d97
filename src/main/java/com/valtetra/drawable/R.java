package com.valtetra.drawable;

public final class R {
    public static final class attr {
        public static final int drawerArrowDrawableStyle = 2130771968;
        public static final int searchArrowDrawableStyle = 2130771975;
        public static final int searchCrossDrawableStyle = 2130771976;
        public static final int td_arrowHeadLength = 2130771977;
        public static final int td_arrowShaftLength = 2130771978;
        public static final int td_color = 2130772321;
        public static final int td_crossLength = 2130771979;
        public static final int td_drawableSize = 2130772323;
        public static final int td_gapSize = 2130771980;
        public static final int td_searchLength = 2130771981;
        public static final int td_searchRadius = 2130771982;
        public static final int td_spin = 2130772322;
        public static final int td_stroke = 2130772324;
    }

    public static final class style {
        public static final int DrawerArrowDrawable = 2131296465;
        public static final int SearchArrowDrawable = 2131296467;
        public static final int SearchCrossDrawable = 2131296468;
        public static final int ToggleDrawable = 2131296553;
    }

    public static final class styleable {
        public static final int[] DrawerArrowToggle = new int[]{R.attr.td_arrowHeadLength, R.attr.td_arrowShaftLength, R.attr.td_crossLength, R.attr.td_gapSize, 2130772206, 2130772207, 2130772208, 2130772209, 2130772210, 2130772211, 2130772212, 2130772213};
        public static final int DrawerArrowToggle_td_arrowHeadLength = 0;
        public static final int DrawerArrowToggle_td_arrowShaftLength = 1;
        public static final int DrawerArrowToggle_td_crossLength = 2;
        public static final int DrawerArrowToggle_td_gapSize = 3;
        public static final int[] SearchArrowToggle = new int[]{R.attr.td_arrowHeadLength, R.attr.td_arrowShaftLength, R.attr.td_searchLength, R.attr.td_searchRadius};
        public static final int SearchArrowToggle_td_arrowHeadLength = 0;
        public static final int SearchArrowToggle_td_arrowShaftLength = 1;
        public static final int SearchArrowToggle_td_searchLength = 2;
        public static final int SearchArrowToggle_td_searchRadius = 3;
        public static final int[] SearchCrossToggle = new int[]{R.attr.td_crossLength, R.attr.td_searchLength, R.attr.td_searchRadius};
        public static final int SearchCrossToggle_td_crossLength = 0;
        public static final int SearchCrossToggle_td_searchLength = 1;
        public static final int SearchCrossToggle_td_searchRadius = 2;
        public static final int[] ToggleDrawable = new int[]{R.attr.td_color, R.attr.td_spin, R.attr.td_drawableSize, R.attr.td_stroke};
        public static final int ToggleDrawable_td_color = 0;
        public static final int ToggleDrawable_td_drawableSize = 2;
        public static final int ToggleDrawable_td_spin = 1;
        public static final int ToggleDrawable_td_stroke = 3;
    }
}
