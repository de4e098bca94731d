package game.merda_gra_eng;

public final class R {
    public static final class array {
        public static final int difficolta=0x7f070001;
        public static final int numeri=0x7f070000;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int c1=0x7f020000;
        public static final int c10=0x7f020001;
        public static final int c11=0x7f020002;
        public static final int c12=0x7f020003;
        public static final int c13=0x7f020004;
        public static final int c7=0x7f020005;
        public static final int c8=0x7f020006;
        public static final int c9=0x7f020007;
        public static final int carta=0x7f020008;
        public static final int f1=0x7f020009;
        public static final int f10=0x7f02000a;
        public static final int f11=0x7f02000b;
        public static final int f12=0x7f02000c;
        public static final int f13=0x7f02000d;
        public static final int f7=0x7f02000e;
        public static final int f8=0x7f02000f;
        public static final int f9=0x7f020010;
        public static final int ic_launcher=0x7f020011;
        public static final int merda=0x7f020012;
        public static final int p1=0x7f020013;
        public static final int p10=0x7f020014;
        public static final int p11=0x7f020015;
        public static final int p12=0x7f020016;
        public static final int p13=0x7f020017;
        public static final int p7=0x7f020018;
        public static final int p8=0x7f020019;
        public static final int p9=0x7f02001a;
        public static final int parquet=0x7f02001b;
        public static final int prato=0x7f02001c;
        public static final int q1=0x7f02001d;
        public static final int q10=0x7f02001e;
        public static final int q11=0x7f02001f;
        public static final int q12=0x7f020020;
        public static final int q13=0x7f020021;
        public static final int q7=0x7f020022;
        public static final int q8=0x7f020023;
        public static final int q9=0x7f020024;
        public static final int tavolo=0x7f020025;
    }
    public static final class id {
        public static final int action_settings=0x7f0a000b;
        public static final int avversari=0x7f0a000a;
        public static final int button1=0x7f0a0008;
        public static final int campo_gioco=0x7f0a0001;
        public static final int difficolta=0x7f0a0002;
        public static final int limite=0x7f0a0005;
        public static final int menu=0x7f0a0000;
        public static final int textView1=0x7f0a0009;
        public static final int textView2=0x7f0a0003;
        public static final int tipologia=0x7f0a0004;
        public static final int turni=0x7f0a0006;
        public static final int valore=0x7f0a0007;
    }
    public static final class layout {
        public static final int activity_merda=0x7f030000;
        public static final int campo=0x7f030001;
        public static final int difficolta=0x7f030002;
        public static final int nuova_partita=0x7f030003;
    }
    public static final class menu {
        public static final int merda_gratis_eng=0x7f090000;
    }
    public static final class raw {
        public static final int scorra=0x7f040000;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int avversari=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
