package com.zenlerex.learnshalat;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int background4=0x7f020000;
        public static final int cover1=0x7f020001;
        public static final int dollar=0x7f020002;
        public static final int facebook=0x7f020003;
        public static final int favorite=0x7f020004;
        public static final int grid_selector_background_focus=0x7f020005;
        public static final int highlight_disabled=0x7f020006;
        public static final int highlight_pressed=0x7f020007;
        public static final int highlight_selected=0x7f020008;
        public static final int ic_icon_1=0x7f020009;
        public static final int ic_icon_2=0x7f02000a;
        public static final int ic_icon_3=0x7f02000b;
        public static final int ic_icon_4=0x7f02000c;
        public static final int icon=0x7f02000d;
        public static final int icon_a=0x7f02000e;
        public static final int icon_a_grey=0x7f02000f;
        public static final int icon_b=0x7f020010;
        public static final int icon_b_grey=0x7f020011;
        public static final int icon_c=0x7f020012;
        public static final int icon_c_grey=0x7f020013;
        public static final int icon_d=0x7f020014;
        public static final int icon_d_grey=0x7f020015;
        public static final int left=0x7f020016;
        public static final int misc=0x7f020017;
        public static final int move1=0x7f020018;
        public static final int move10=0x7f020019;
        public static final int move11=0x7f02001a;
        public static final int move12=0x7f02001b;
        public static final int move2=0x7f02001c;
        public static final int move3=0x7f02001d;
        public static final int move4=0x7f02001e;
        public static final int move5=0x7f02001f;
        public static final int move6=0x7f020020;
        public static final int move7=0x7f020021;
        public static final int move8=0x7f020022;
        public static final int move9=0x7f020023;
        public static final int music=0x7f020024;
        public static final int right=0x7f020025;
        public static final int tab_indicator=0x7f020026;
        public static final int twitter=0x7f020027;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f060021;
        public static final int icon=0x7f060022;
        public static final int imageSwitcher1=0x7f060017;
        public static final int imageSwitcher2=0x7f060018;
        public static final int imageSwitcher3=0x7f060019;
        public static final int imageSwitcher4=0x7f06001a;
        public static final int imageSwitcher5=0x7f060014;
        public static final int imageView1=0x7f060001;
        public static final int imageView2=0x7f060005;
        public static final int imageView3=0x7f06000a;
        public static final int imageView4=0x7f060008;
        public static final int imageView5=0x7f060009;
        public static final int imageView6=0x7f060006;
        public static final int imageView7=0x7f060007;
        public static final int linearLayout1=0x7f060000;
        public static final int linearLayout2=0x7f060002;
        public static final int linearLayout3=0x7f06000c;
        public static final int linearLayout5=0x7f060011;
        public static final int linearLayout6=0x7f060013;
        public static final int linearLayout9=0x7f06000e;
        public static final int listView1=0x7f06000b;
        public static final int scrollView1=0x7f060016;
        public static final int tab1=0x7f06001b;
        public static final int tab2=0x7f06001d;
        public static final int tab3=0x7f06001f;
        public static final int tab4=0x7f060015;
        public static final int tab5=0x7f060012;
        public static final int tableLayout1=0x7f060003;
        public static final int tableRow1=0x7f060004;
        public static final int textView1=0x7f06000d;
        public static final int textView2=0x7f06000f;
        public static final int textView3=0x7f06001c;
        public static final int textView4=0x7f06001e;
        public static final int textView5=0x7f060020;
        public static final int textView6=0x7f060010;
        public static final int title=0x7f060023;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int menu=0x7f030001;
        public static final int menulist=0x7f030002;
        public static final int myshalat=0x7f030003;
        public static final int submenu=0x7f030004;
        public static final int submenulist=0x7f030005;
        public static final int tab_indicator=0x7f030006;
    }
    public static final class raw {
        public static final int item1=0x7f040000;
        public static final int item10=0x7f040001;
        public static final int item11=0x7f040002;
        public static final int item12=0x7f040003;
        public static final int item15=0x7f040004;
        public static final int item16=0x7f040005;
        public static final int item17=0x7f040006;
        public static final int item18=0x7f040007;
        public static final int item19=0x7f040008;
        public static final int item2=0x7f040009;
        public static final int item3=0x7f04000a;
        public static final int item4=0x7f04000b;
        public static final int item5=0x7f04000c;
        public static final int item6=0x7f04000d;
        public static final int item7=0x7f04000e;
        public static final int item8=0x7f04000f;
        public static final int item9=0x7f040010;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
