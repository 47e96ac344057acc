package com.gs.jiang;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int info=0x7f020001;
        public static final int infoicon=0x7f020002;
        public static final int line=0x7f020003;
        public static final int line3=0x7f020004;
        public static final int title_bg=0x7f020005;
        public static final int title_logo=0x7f020006;
    }
    public static final class id {
        public static final int surface=0x7f060000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int ak=0x7f040000;
        public static final int banshou=0x7f040001;
        public static final int bing=0x7f040002;
        public static final int bingsi=0x7f040003;
        public static final int bos=0x7f040004;
        public static final int chengg=0x7f040005;
        public static final int daobos=0x7f040006;
        public static final int dianqiang=0x7f040007;
        public static final int gun=0x7f040008;
        public static final int huan=0x7f040009;
        public static final int jin=0x7f04000a;
        public static final int kaishi=0x7f04000b;
        public static final int luo=0x7f04000c;
        public static final int m_boss_appear=0x7f04000d;
        public static final int m_button=0x7f04000e;
        public static final int ove=0x7f04000f;
        public static final int put=0x7f040010;
        public static final int san=0x7f040011;
        public static final int shengji=0x7f040012;
        public static final int shibai=0x7f040013;
        public static final int shou=0x7f040014;
        public static final int shouq=0x7f040015;
        public static final int tiao=0x7f040016;
        public static final int tu=0x7f040017;
        public static final int wusheng=0x7f040018;
    }
    public static final class string {
        public static final int Cancel=0x7f05000e;
        public static final int Ensure=0x7f05000d;
        public static final int activity_remote_service_binding=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int bodyHint=0x7f050007;
        public static final int charsetHint=0x7f05000a;
        public static final int check_sign_failed=0x7f05000f;
        public static final int confirm_install=0x7f05000c;
        public static final int confirm_install_hint=0x7f05000b;
        public static final int notify_urlHint=0x7f050009;
        public static final int out_trade_noHint=0x7f050005;
        public static final int partnerHint=0x7f050003;
        public static final int remote_call_failed=0x7f050002;
        public static final int sellerHint=0x7f050004;
        public static final int subjectHint=0x7f050006;
        public static final int total_feeHint=0x7f050008;
    }
}
