package com.normevo.commodorec.theme;

/**
 * The club's mobile theme as the server sends it. Every part starts with the app's defaults, so a
 * theme the server sends in part, or none at all, still styles every screen.
 */
public class Theme {
    private int themeType = 1;
    private Pallet palette = new Pallet();
    private MemberLoginTheme memberLoginTheme = new MemberLoginTheme();
    private HomePageTheme homePageTheme = new HomePageTheme();
    private ActivitiesSheetTheme activitiesSheetTheme = new ActivitiesSheetTheme();
    private Typography typography = new Typography();
    private TeeSheetTheme teeSheetTheme = new TeeSheetTheme();

    public int getThemeType() {
        return themeType;
    }

    public Pallet getPalette() {
        return palette;
    }

    public MemberLoginTheme getMemberLoginTheme() {
        return memberLoginTheme;
    }

    public HomePageTheme getHomePageTheme() {
        return homePageTheme;
    }

    public ActivitiesSheetTheme getActivitiesSheetTheme() {
        return activitiesSheetTheme;
    }

    public Typography getTypography() {
        return typography;
    }

    public TeeSheetTheme getTeeSheetTheme() {
        return teeSheetTheme;
    }

    public String getFontPrimaryColor() {
        return typography.getFontColor().getFontPrimaryColor().getColorCode();
    }

    public String getFontBackgroundColor() {
        return typography.getFontColor().getFontBackgroundColor().getColorCode();
    }

    public String getBackgroundColor() {
        return palette.getBackgroundColor().getColorCode();
    }

    public String getB1FontName() {
        return typography.getFontStyle().getB1().getFontName();
    }

    public String getB2FontName() {
        return typography.getFontStyle().getB2().getFontName();
    }

    public String getH1FontName() {
        return typography.getFontStyle().getH1().getFontName();
    }

    public String getH2FontName() {
        return typography.getFontStyle().getH2().getFontName();
    }

    public String getButtonFontName() {
        return typography.getFontStyle().getButton().getFontName();
    }

    /**
     * Font colours, text styles and the font family.
     */
    public static class Typography {
        private FontColor fontColor = new FontColor();
        private FontStyle fontStyle = new FontStyle();
        private FontFamily fontFamily = new FontFamily();

        public FontColor getFontColor() {
            return fontColor;
        }

        public FontStyle getFontStyle() {
            return fontStyle;
        }

        public FontFamily getFontFamily() {
            return fontFamily;
        }
    }

    public static class FontColor {
        private ThemeColor fontPrimaryColor = new ThemeColor(8, "FFFFFF", 0, 0, 0);
        private ThemeColor fontSecondaryColor = new ThemeColor(9, "727272", 0, 0, 0);
        private ThemeColor fontBackgroundColor = new ThemeColor(10, "000000", 0, 0, 0);
        private ThemeColor fontDisableColor = new ThemeColor(11, "9E9E9E", 0, 0, 0);
        private ThemeColor fontSideMenuColor = new ThemeColor(12, "FFFFFF", 0, 0, 0);

        public ThemeColor getFontPrimaryColor() {
            return fontPrimaryColor;
        }

        public ThemeColor getFontSecondaryColor() {
            return fontSecondaryColor;
        }

        public ThemeColor getFontBackgroundColor() {
            return fontBackgroundColor;
        }

        public ThemeColor getFontDisableColor() {
            return fontDisableColor;
        }

        public ThemeColor getFontSideMenuColor() {
            return fontSideMenuColor;
        }
    }

    /**
     * Colours of the tee sheet.
     */
    public static class TeeSheetTheme {
        private ThemeColor teesSeparator = new ThemeColor(30, "BDBDBD", 0, 0, 0);

        public ThemeColor getTeesSeparator() {
            return teesSeparator;
        }
    }
}
