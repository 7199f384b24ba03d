package com.beltedex.kidshappyfarm;

public final class R {
    public static final class anim {
        public static final int cycle_3=0x7f040000;
        public static final int cycle_7=0x7f040001;
        public static final int shake=0x7f040002;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int button_empty=0x7f020000;
        public static final int button_kaczki=0x7f020001;
        public static final int button_kon=0x7f020002;
        public static final int button_krowa1=0x7f020003;
        public static final int button_krowa2=0x7f020004;
        public static final int button_kury=0x7f020005;
        public static final int button_swinia=0x7f020006;
        public static final int button_traktor=0x7f020007;
        public static final int farma=0x7f020008;
        public static final int ic_launcher=0x7f020009;
        public static final int kaczki=0x7f02000a;
        public static final int kon=0x7f02000b;
        public static final int krowa=0x7f02000c;
        public static final int krowa2=0x7f02000d;
        public static final int kury=0x7f02000e;
        public static final int swinia=0x7f02000f;
        public static final int traktor=0x7f020010;
    }
    public static final class id {
        public static final int adLayout=0x7f07000d;
        public static final int backgroundLayout=0x7f070000;
        public static final int buttonsLayout=0x7f070001;
        public static final int imageButton0=0x7f070002;
        public static final int imageButton1=0x7f070003;
        public static final int imageButton10=0x7f07000c;
        public static final int imageButton2=0x7f070004;
        public static final int imageButton3=0x7f070005;
        public static final int imageButton4=0x7f070006;
        public static final int imageButton5=0x7f070007;
        public static final int imageButton6=0x7f070008;
        public static final int imageButton7=0x7f070009;
        public static final int imageButton8=0x7f07000a;
        public static final int imageButton9=0x7f07000b;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int background=0x7f050000;
        public static final int kaczka=0x7f050001;
        public static final int kon=0x7f050002;
        public static final int krowa=0x7f050003;
        public static final int kurki=0x7f050004;
        public static final int swinia=0x7f050005;
        public static final int tractor=0x7f050006;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
    }
}
