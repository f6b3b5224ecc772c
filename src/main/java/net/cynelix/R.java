package net.cynelix;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int padding_large=0x7f040002;
        public static final int padding_medium=0x7f040001;
        public static final int padding_small=0x7f040000;
    }
    public static final class drawable {
        public static final int buttonthenge=0x7f020000;
        public static final int buttonthenge2=0x7f020001;
        public static final int buttonthenge3=0x7f020002;
        public static final int buttonthenge4=0x7f020003;
        public static final int buttonthenge5=0x7f020004;
        public static final int buttonthenge6=0x7f020005;
        public static final int ic_action_search=0x7f020006;
        public static final int ic_launcher=0x7f020007;
        public static final int icon01a=0x7f020008;
        public static final int icon01b=0x7f020009;
        public static final int icon02a=0x7f02000a;
        public static final int icon02b=0x7f02000b;
        public static final int icon03a=0x7f02000c;
        public static final int icon03b=0x7f02000d;
        public static final int icon04a=0x7f02000e;
        public static final int icon04b=0x7f02000f;
        public static final int icon05a=0x7f020010;
        public static final int icon05b=0x7f020011;
        public static final int icon06a=0x7f020012;
        public static final int icon06b=0x7f020013;
        public static final int icon128=0x7f020014;
        public static final int wanpi01=0x7f020015;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f080000;
        public static final int ad=0x7f080009;
        public static final int button1=0x7f080006;
        public static final int button2=0x7f080003;
        public static final int button3=0x7f080007;
        public static final int button4=0x7f080005;
        public static final int button5=0x7f080004;
        public static final int button6=0x7f080008;
        public static final int buttonBack=0x7f08000b;
        public static final int buttonForward=0x7f08000c;
        public static final int buttonHome=0x7f08000d;
        public static final int imageView1=0x7f080001;
        public static final int linearLayout1=0x7f080002;
        public static final int menu_settings=0x7f08000e;
        public static final int webView1=0x7f08000a;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int web=0x7f030001;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
        public static final int title_activity_ONEPIECE非公式アプリ=0x7f050003;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}
