/*
 * Holds the club's theme as a tree of nested objects, with every field starting from an object
 * built here. Screens read a colour or a font name either by walking the nested getters or through
 * the shortcut getters on Theme. Each shortcut walks the chain down to one colour and returns its
 * code, or down to one font style and returns its font name. None of the shortcuts checks for null
 * along the way, so every part of the tree must stay non-null.
 */
package com.normevo.commodorec.theme;

/**
 * The club's mobile theme as the server sends it. Every part starts with the app's defaults, so a
 * theme the server sends in part, or none at all, still styles every screen.
 */
public class Theme {
    /**
     * Stays 1 until a received theme sets another value.
     */
    private int themeType = 1;
    /**
     * Pallet's own defaults decide what getBackgroundColor, getPrimaryColor and getAccentColor
     * return.
     */
    private Pallet palette = new Pallet();
    private MemberLoginTheme memberLoginTheme = new MemberLoginTheme();
    private HomePageTheme homePageTheme = new HomePageTheme();
    private ActivitiesSheetTheme activitiesSheetTheme = new ActivitiesSheetTheme();
    /**
     * The font colour and font name shortcuts below all go through this object.
     */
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

    /**
     * With the defaults this returns "#FFFFFF": the stored "FFFFFF" gets its '#' from
     * ThemeColor.getColorCode.
     */
    public String getFontPrimaryColor() {
        return typography.getFontColor().getFontPrimaryColor().getColorCode();
    }

    /**
     * With the defaults this returns "#000000", built the same way from fontBackgroundColor.
     */
    public String getFontBackgroundColor() {
        return typography.getFontColor().getFontBackgroundColor().getColorCode();
    }

    public String getBackgroundColor() {
        return palette.getBackgroundColor().getColorCode();
    }

    /**
     * The B1, B2, H1, H2 and button getters each return one font style's font name, so callers
     * need not walk three levels down.
     */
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
        /**
         * The colour defaults are set in FontColor below. FontStyle and FontFamily supply their
         * own defaults.
         */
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

    /**
     * Seven font colours, each with its own id and a hex code stored without '#'. getColorCode
     * adds the '#', so "727272" is read as "#727272".
     */
    public static class FontColor {
        private ThemeColor fontPrimaryColor = new ThemeColor(8, "FFFFFF", 0, 0, 0);
        private ThemeColor fontSecondaryColor = new ThemeColor(9, "727272", 0, 0, 0);
        private ThemeColor fontBackgroundColor = new ThemeColor(10, "000000", 0, 0, 0);
        /**
         * getFontDisabledColor on Theme returns this colour's code.
         */
        private ThemeColor fontDisableColor = new ThemeColor(11, "9E9E9E", 0, 0, 0);
        private ThemeColor fontSideMenuColor = new ThemeColor(12, "FFFFFF", 0, 0, 0);
        private ThemeColor fontAccentColor = new ThemeColor(13, "FFFFFF", 0, 0, 0);
        private ThemeColor fontTileColor = new ThemeColor(14, "000000", 0, 0, 0);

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

        public ThemeColor getFontAccentColor() {
            return fontAccentColor;
        }

        public ThemeColor getFontTileColor() {
            return fontTileColor;
        }
    }

    /**
     * Colours of the tee sheet.
     */
    public static class TeeSheetTheme {
        /**
         * The separator colour between tees, with its own id like every colour of this class.
         */
        private ThemeColor teesSeparator = new ThemeColor(30, "BDBDBD", 0, 0, 0);

        public ThemeColor getTeesSeparator() {
            return teesSeparator;
        }

        // The colours of the slots by kind: a background and the colour of the time and text on it.
        private ThemeColor reservedBackground = new ThemeColor(31, "FFFFFF", 0, 0, 0);
        private ThemeColor reservedForeground = new ThemeColor(32, "4D4D4D", 0, 0, 0);
        private ThemeColor reserveNowForeground = new ThemeColor(33, "237F40", 0, 0, 0);
        private ThemeColor defaultReserveSlot = new ThemeColor(34, "FFFFFF", 0, 0, 0);
        private ThemeColor defaultColor = new ThemeColor(35, "FFFFFF", 0, 0, 0);
        /**
         * Each slot kind pairs a background with a colour for its time. For a block slot the codes
         * read back as "#787878" and "#4D4D4D".
         */
        private ThemeColor blockBackground = new ThemeColor(36, "787878", 0, 0, 0);
        private ThemeColor blockTime = new ThemeColor(37, "4D4D4D", 0, 0, 0);
        private ThemeColor groupBlockBackground = new ThemeColor(38, "E3F2FD", 0, 0, 0);
        private ThemeColor groupBlockTime = new ThemeColor(39, "1565C0", 0, 0, 0);
        private ThemeColor crossOverBackground = new ThemeColor(40, "FFF8E1", 0, 0, 0);
        private ThemeColor crossOverTime = new ThemeColor(41, "8D6E63", 0, 0, 0);
        private ThemeColor doubleTeeBackground = new ThemeColor(42, "E8F5E9", 0, 0, 0);
        private ThemeColor doubleTeeTime = new ThemeColor(43, "2E7D32", 0, 0, 0);
        private ThemeColor shotgunBackground = new ThemeColor(44, "FBE9E7", 0, 0, 0);
        private ThemeColor shotgunTime = new ThemeColor(45, "BF360C", 0, 0, 0);
        private ThemeColor lotteryBackground = new ThemeColor(46, "F3E5F5", 0, 0, 0);
        private ThemeColor lotteryTime = new ThemeColor(47, "6A1B9A", 0, 0, 0);
        /**
         * The event pair keeps the Bg/Fg names rather than Background/Time.
         */
        private ThemeColor eventBg = new ThemeColor(48, "FFFDE7", 0, 0, 0);
        private ThemeColor eventFg = new ThemeColor(49, "F57F17", 0, 0, 0);

        public ThemeColor getReservedBackground() {
            return reservedBackground;
        }

        public ThemeColor getReservedForeground() {
            return reservedForeground;
        }

        public ThemeColor getReserveNowForeground() {
            return reserveNowForeground;
        }

        public ThemeColor getDefaultReserveSlot() {
            return defaultReserveSlot;
        }

        public ThemeColor getDefaultColor() {
            return defaultColor;
        }

        public ThemeColor getBlockBackground() {
            return blockBackground;
        }

        public ThemeColor getBlockTime() {
            return blockTime;
        }

        public ThemeColor getGroupBlockBackground() {
            return groupBlockBackground;
        }

        public ThemeColor getGroupBlockTime() {
            return groupBlockTime;
        }

        public ThemeColor getCrossOverBackground() {
            return crossOverBackground;
        }

        public ThemeColor getCrossOverTime() {
            return crossOverTime;
        }

        public ThemeColor getDoubleTeeBackground() {
            return doubleTeeBackground;
        }

        public ThemeColor getDoubleTeeTime() {
            return doubleTeeTime;
        }

        public ThemeColor getShotgunBackground() {
            return shotgunBackground;
        }

        public ThemeColor getShotgunTime() {
            return shotgunTime;
        }

        public ThemeColor getLotteryBackground() {
            return lotteryBackground;
        }

        public ThemeColor getLotteryTime() {
            return lotteryTime;
        }

        public ThemeColor getEventBg() {
            return eventBg;
        }

        public ThemeColor getEventFg() {
            return eventFg;
        }
    }

    /**
     * Like getBackgroundColor, this depends on Pallet's defaults unless the server sent a palette.
     */
    public String getPrimaryColor() {
        return palette.getPrimaryColor().getColorCode();
    }

    /**
     * The accent colour also comes from the palette, not from FontColor's fontAccentColor.
     */
    public String getAccentColor() {
        return palette.getAccentColor().getColorCode();
    }

    /**
     * With the defaults this returns "#9E9E9E".
     */
    public String getFontDisabledColor() {
        return typography.getFontColor().getFontDisableColor().getColorCode();
    }
}
