package com.example.frutigerlauncher;

public final class R {

    public static final class color {
        public static int black = 2130837506;
        public static int ic_launcher_background = 2130837509;
        public static int purple_200 = 2130837512;
        public static int purple_500 = 2130837513;
        public static int purple_700 = 2130837514;
        public static int teal_200 = 2130837515;
        public static int teal_700 = 2130837516;
        public static int white = 2130837519;

        private color() {
        }
    }

    public static final class drawable {
        public static int dark_aero = 2130968577;
        public static int dark_aero_blue = 2130968578;
        public static int dorfic_wallpaper_1 = 2130968579;
        public static int dorfic_wallpaper_2 = 2130968580;
        public static int dorfic_wallpaper_3 = 2130968581;
        public static int frutiger_aero_wallpaper_1 = 2130968582;
        public static int frutiger_aero_wallpaper_2 = 2130968583;
        public static int frutiger_aero_wallpaper_3 = 2130968584;
        public static int frutiger_eco_wallpaper_1 = 2130968585;
        public static int frutiger_eco_wallpaper_2 = 2130968586;
        public static int frutiger_eco_wallpaper_3 = 2130968587;
        public static int frutiger_metro = 2130968588;
        public static int frutiger_metro2 = 2130968589;
        public static int helvetica_aqua_aero = 2130968590;
        public static int helvetica_aqua_aero_2 = 2130968591;
        public static int ic_launcher_background = 2130968598;
        public static int ic_launcher_foreground = 2130968599;

        private drawable() {
        }
    }

    public static final class font {
        public static int a_space_bold_demo = 2131034112;

        private font() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131296256;
        public static int ic_launcher_foreground = 2131296257;
        public static int ic_launcher_round = 2131296258;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131361793;

        private string() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131558400;
        public static int data_extraction_rules = 2131558401;

        private xml() {
        }
    }

    public static final class style {
        public static int Theme_FrutigerLauncher = 2131427337;

        private style() {
        }
    }

    private R() {
    }
}
