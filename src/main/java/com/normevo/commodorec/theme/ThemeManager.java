/*
 * Styles Android views from one Theme object. Text sizes, colors, typefaces, backgrounds, tints,
 * icon filters and state-dependent button drawables are read from the theme's palette, typography
 * and font-style entries and pushed onto the view passed in. Construction first fills a
 * name-to-font-resource table and then builds a typeface cache from the theme's font list, so
 * every later font call is a lookup in that cache. Many methods take a plain Object and dispatch
 * on its runtime type in a fixed instanceof order, where the first matching branch wins and a
 * final else often casts to a custom edit-text type. Most failures are caught and passed to log,
 * leaving the view partly styled, while methods without a try let parse and cast errors reach the
 * caller; some icon helpers read the application-wide theme on BaseApplication instead of this
 * instance's theme.
 */
package com.normevo.commodorec.theme;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.SwitchPlus;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.utils.Utilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import static com.normevo.commodorec.utils.Utilities.log;

public class ThemeManager {
    /**
     * Fallback font name used when a theme font file yields no typeface. It is written in the
     * hyphen form, which is also a key of fontsMap.
     */
    private final String DEFAULT_FONT = "OpenSans-Regular";
    /**
     * Source of every size, color and font name. Only applyTopBarStyle checks it for null, so a
     * theme missing a branch makes dependent calls throw; most methods catch and log that.
     */
    private Theme customTheme;
    /**
     * Typeface cache keyed by the exact name it was stored under. That is either the space form
     * derived from a font file name in createFonts, or the theme's own spelling in addFontInCache.
     * applyFont and getFont look up by the name given, so a name that was never stored yields
     * null.
     */
    HashMap<String, Typeface> typeFaceHashMap = new HashMap<>();
    /**
     * Maps each known font name, in both hyphen and space spelling, to a bundled font resource id.
     * It is handed to Utilities.createFontFromAssets and consulted by addFontInCache.
     */
    HashMap<String, Integer> fontsMap = new HashMap<>();
    private Context context;
    private BaseFragment baseFragment;
    /**
     * Static slot initialised to null; no code in this class assigns it.
     */
    public static ThemeManager instance = null;

    /**
     * initMap must run before createFonts. Font creation passes fontsMap along, and addFontInCache
     * only caches names already in that map, so with the order reversed the inner-cache step would
     * store nothing.
     */
    public ThemeManager(Theme customTheme, Context context) {
        this.customTheme = customTheme;
        this.context = context;
        initMap();
        createFonts();
    }

    /**
     * Adds a typeface for a theme-supplied name only when that exact spelling is a key of
     * fontsMap, and stores it under the same spelling so applyFont finds it. Null names, unknown
     * names and a null typeface leave the cache unchanged, and any exception is logged. An
     * existing entry with the same key is replaced.
     */
    private void addFontInCache(String fonName) {
        try {
            if (fonName != null) {
                if (fontsMap.containsKey(fonName)) {
                    Typeface typeFace = Utilities.createFontFromAssets(context, fonName, fontsMap);
                    if (typeFace != null) {
                        typeFaceHashMap.put(fonName, typeFace);
                    }
                }
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Names reach this map in two spellings, so both are listed. createFonts turns hyphens in file
     * names into spaces, while addFontInCache uses the theme's name as written. For example,
     * "OpenSans-Bold" and "OpenSans Bold" both resolve to opensans_bold. Several names share one
     * resource, such as the Hairline entries, which map to montserrat_thin.
     */
    private void initMap() {
        try {
            fontsMap.put("Chalkboard Bold",R.font.chalkboard_bold);
            fontsMap.put("Chalkboard-Bold",R.font.chalkboard_bold);
            fontsMap.put("Chalkboard",R.font.chalkboard);
            fontsMap.put("Garamond-Bold",R.font.garamond_bold);
            fontsMap.put("Garamond Bold",R.font.garamond_bold);
            fontsMap.put("Garamond-BoldItalic",R.font.garamond_bolditalic);
            fontsMap.put("Garamond BoldItalic",R.font.garamond_bolditalic);
            fontsMap.put("Garamond-Italic",R.font.garamond_italic);
            fontsMap.put("Garamond Italic",R.font.garamond_italic);
            fontsMap.put("Garamond-Light",R.font.garamond_light);
            fontsMap.put("Garamond Light",R.font.garamond_light);
            fontsMap.put("Garamond-LightItalic",R.font.garamond_lightitalic);
            fontsMap.put("Garamond LightItalic",R.font.garamond_lightitalic);
            fontsMap.put("Garamond",R.font.garamond_regular);

            fontsMap.put("Montserrat-Black",R.font.montserrat_black);
            fontsMap.put("Montserrat Black",R.font.montserrat_black);
            fontsMap.put("Montserrat-Bold",R.font.montserrat_bold);
            fontsMap.put("Montserrat Bold",R.font.montserrat_bold);
            fontsMap.put("Montserrat-ExtraBold",R.font.montserrat_extrabold);
            fontsMap.put("Montserrat ExtraBold",R.font.montserrat_extrabold);
            fontsMap.put("Montserrat-Hairline",R.font.montserrat_thin);
            fontsMap.put("Montserrat Hairline",R.font.montserrat_thin);
            fontsMap.put("Montserrat-Light",R.font.montserrat_light);
            fontsMap.put("Montserrat Light",R.font.montserrat_light);
            fontsMap.put("Montserrat-Regular",R.font.montserrat_regular);
            fontsMap.put("Montserrat Regular",R.font.montserrat_regular);
            fontsMap.put("Montserrat-SemiBold",R.font.montserrat_semibold);
            fontsMap.put("Montserrat SemiBold",R.font.montserrat_semibold);
            fontsMap.put("Montserrat-UltraLight",R.font.montserrat_extralight);
            fontsMap.put("Montserrat UltraLight",R.font.montserrat_extralight);

            fontsMap.put("OpenSans-Bold",R.font.opensans_bold);
            fontsMap.put("OpenSans Bold",R.font.opensans_bold);
            fontsMap.put("OpenSans-BoldItalic",R.font.opensans_bolditalic);
            fontsMap.put("OpenSans BoldItalic",R.font.opensans_bolditalic);
            fontsMap.put("OpenSans-ExtraBold",R.font.opensans_extrabold);
            fontsMap.put("OpenSans ExtraBold",R.font.opensans_extrabold);
            fontsMap.put("OpenSans-ExtraBoldItalic",R.font.opensans_extrabolditalic);
            fontsMap.put("OpenSans ExtraBoldItalic",R.font.opensans_extrabolditalic);
            fontsMap.put("OpenSans-Italic",R.font.opensans_italic);
            fontsMap.put("OpenSans Italic",R.font.opensans_italic);
            fontsMap.put("OpenSans-Light",R.font.opensans_light);
            fontsMap.put("OpenSans Light",R.font.opensans_light);
            fontsMap.put("OpenSans-LightItalic",R.font.opensans_lightitalic);
            fontsMap.put("OpenSans LightItalic",R.font.opensans_lightitalic);
            fontsMap.put("OpenSans-Regular",R.font.opensans_regular);
            fontsMap.put("OpenSans Regular",R.font.opensans_regular);
            fontsMap.put("OpenSans-SemiBold",R.font.opensans_semibold);
            fontsMap.put("OpenSans SemiBold",R.font.opensans_semibold);
            fontsMap.put("OpenSans-SemiBoldItalic",R.font.opensans_semibolditalic);
            fontsMap.put("OpenSans SemiBoldItalic",R.font.opensans_semibolditalic);


            fontsMap.put("OldStyle-Italic",R.font.old_style_italic);
            fontsMap.put("OldStyle Italic",R.font.old_style_italic);
            fontsMap.put("OldStyle-Normal",R.font.old_style_regular);
            fontsMap.put("OldStyle Normal",R.font.old_style_regular);
            fontsMap.put("OldStyle-SmallCaps",R.font.old_style_small_cap);
            fontsMap.put("OldStyle SmallCaps",R.font.old_style_small_cap);
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * No try block here, so a null theme branch or an unparsable accent code throws to the caller.
     */
    public void applyAccentColor(View view) {
        view.setBackgroundColor(Color.parseColor(customTheme.getPalette().getAccentColor().getColorCode()));
    }

    /**
     * Buttons get the primary font color and every other accepted type gets the secondary one.
     * Anything that is not one of the first three types is cast to AnyEditTextView; a failed cast
     * is caught and logged, and no color is applied.
     */
    public void applyAccentFontColor(Object object) {
        try {
            if (object instanceof AnyTextView) {
                ((AnyTextView) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            } else if (object instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            } else if (object instanceof Button) {
                ((Button) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
            } else {
                ((AnyEditTextView) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Sets only the B1 size in scaled pixels (sp), leaving color and typeface as they were. A
     * SwitchPlus is cast to Switch for the call. Unmatched types fall to the AnyEditTextView cast,
     * whose failure is logged.
     */
    public void applyB1FontSize(Object object) {
        try {
            if (object instanceof AnyTextView) {
                ((AnyTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB1().getSize());
            } else if (object instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB1().getSize());
            } else if (object instanceof SwitchPlus) {
                ((Switch) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB1().getSize());
            } else{
                ((AnyEditTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB1().getSize());
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Alias, so callers and applyGroupB1TextStyle share one B1 path.
     */
    public void applyB1TextStyle(Object object) {
        applyB1TextStyleBColor(object);
    }

    /**
     * Applies the B1 settings in a fixed order: size, then the background font color, then the
     * typeface named by B1. fontName is assigned in every branch except the Button one, which
     * returns straight after setting the size. Failures anywhere, including a theme with no B1
     * entry, are logged and leave the view partly styled.
     */
    public void applyB1TextStyleBColor(Object object) {
        try {
            String fontName;
            if (object instanceof AnyTextView) {
                ((AnyTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB1().getSize());
                applyBackgroundFontColor(object);
                fontName = customTheme.getTypography().getFontStyle().getB1().getFontName();
            } else if (object instanceof TextView) {
                ((TextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB1().getSize());
                applyBackgroundFontColor(object);
                fontName = customTheme.getTypography().getFontStyle().getB1().getFontName();
            } else if (object instanceof Button) {
                ((Button) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB1().getSize());
                // Early return: a view handled by this branch keeps its current color and
                // typeface.
                return;
            } else if (object instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB1().getSize());
                applyBackgroundFontColor(object);
                fontName = customTheme.getTypography().getFontStyle().getB1().getFontName();
            } else if (object instanceof SwitchPlus) {
                ((Switch) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB1().getSize());
                applyBackgroundFontColor(object);
                fontName = customTheme.getTypography().getFontStyle().getB1().getFontName();
            } else {
                ((AnyEditTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB1().getSize());
                applyBackgroundFontColor(object);
                fontName = customTheme.getTypography().getFontStyle().getB1().getFontName();
            }
            // A null B1 font name makes applyFont do nothing, so only size and color change.
            applyFont(object, fontName);
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Same sequence as the B1 method, but with the B2 size and font and no Button branch. Any type
     * not matched earlier is cast to AnyEditTextView; a failed cast ends the method with a logged
     * error before the font step.
     */
    public void applyB2Style(Object object) {
        try {
            String fontName;
            if (object instanceof AnyTextView) {
                ((AnyTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB2().getSize());
                applyBackgroundFontColor(object);
                fontName = customTheme.getTypography().getFontStyle().getB2().getFontName();
            } else if (object instanceof TextView) {
                ((TextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB2().getSize());
                applyBackgroundFontColor(object);
                fontName = customTheme.getTypography().getFontStyle().getB2().getFontName();
            } else if(object instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB2().getSize());
                applyBackgroundFontColor(object);
                fontName = customTheme.getTypography().getFontStyle().getB2().getFontName();
            } else if (object instanceof SwitchPlus) {
                ((Switch) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB2().getSize());
                applyBackgroundFontColor(object);
                fontName = customTheme.getTypography().getFontStyle().getB2().getFontName();
            } else {
                ((AnyEditTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getB2().getSize());
                applyBackgroundFontColor(object);
                fontName = customTheme.getTypography().getFontStyle().getB2().getFontName();
            }
            applyFont(object, fontName);
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Uses the palette background color. The overload below does the parsing and catches bad
     * codes.
     */
    public void applyBackgroundColor(View view) {
        applyBackgroundColor(view, customTheme.getPalette().getBackgroundColor());
    }

    /**
     * color must be non-null and carry a code Color.parseColor accepts, such as "#RRGGBB" or
     * "#AARRGGBB". Otherwise the error is logged and the background stays as it was.
     */
    public void applyBackgroundColor(View view, ThemeColor color) {
        try {
            view.setBackgroundColor(Color.parseColor(color.getColorCode()));
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Takes an already resolved ARGB int, so no parsing happens; for example, 0xFF000000 paints
     * opaque black.
     */
    public void applyBackgroundCustomColor(View view, int color) {
        try {
            view.setBackgroundColor(color);
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * A null code falls back to white, but an unparsable string is not caught: Color.parseColor
     * throws IllegalArgumentException to the caller.
     */
    public void applyBackgroundCustomColor(View view, String colorCode) {
        if (colorCode == null) {
            colorCode = "#ffffff";
        }
        view.setBackgroundColor(Color.parseColor(colorCode));
    }

    /**
     * Sets the typography's fontBackgroundColor as the text color; the B1, B2 and side helpers
     * call it as their color step. Branches are checked top to bottom. Anything unmatched ends in
     * an EditText cast, whose failure is logged.
     */
    public void applyBackgroundFontColor(Object object) {
        try {
            if (object instanceof AnyTextView) {
                ((AnyTextView) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
            } else if (object instanceof TextView) {
                ((TextView) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
            } else if (object instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
            } else if (object instanceof Button) {
                ((Button) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
            } else if (object instanceof Switch) {
                ((Switch) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
            } else if (object instanceof Switch) {
                ((Switch) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
            } else if (object instanceof AnyEditTextView) {
                ((AnyEditTextView) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
            } else {
                ((EditText) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Defaults the enabled-state tint to the palette divider color, so the first two entries of
     * the list get the same color.
     */
    public void applyBackgroundTintListEditText(Object object) {
        applyBackgroundTintListEditText(object, customTheme.getPalette().getDividerColor());
    }

    /**
     * ColorStateList returns the color of the first state set that matches the view's state, so
     * the order here decides the result. Any enabled view gets color, even while pressed, and a
     * disabled view gets the palette divider color. Only EditText, AutoCompleteTextView and
     * AnyTextView receive the list; other objects are left untouched.
     */
    public void applyBackgroundTintListEditText(Object object, ThemeColor color) {
        try {
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_enabled}, // enabled
                    new int[]{-android.R.attr.state_enabled}, // disabled
                    new int[]{-android.R.attr.state_checked}, // unchecked
                    new int[]{android.R.attr.state_pressed}  // pressed
            };

            int[] colors = new int[]{
                    Color.parseColor(color.getColorCode()),
                    Color.parseColor(customTheme.getPalette().getDividerColor().getColorCode()),
                    Color.GREEN,
                    Color.BLUE
            };
            ColorStateList myList = new ColorStateList(states, colors);
            // EditText is tested first, so an AutoCompleteTextView, which is also an EditText,
            // takes that branch.
            if (object instanceof EditText) {
                ((EditText) object).setBackgroundTintList(myList);
            } else if (object instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) object).setBackgroundTintList(myList);
            } else if (object instanceof AnyTextView) {
                ((AnyTextView) object).setBackgroundTintList(myList);
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Replaces the text appearance with the boldText style, which can also reset any size or color
     * that style defines. Objects of other types are ignored.
     */
    public void applyBoldStyle(Object object) {
        try {
            if (object instanceof AnyTextView) {
                ((AnyTextView) object).setTextAppearance(R.style.boldText);
            } else if (object instanceof TextView) {
                ((TextView) object).setTextAppearance(R.style.boldText);
            } else  if (object instanceof AnyEditTextView) {
                ((AnyEditTextView) object).setTextAppearance(R.style.boldText);
            } else if (object instanceof Button) {
                ((Button) object).setTextAppearance(R.style.boldText);
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * No try block, so a theme without a button style, or a null button, throws to the caller. The
     * font comes from the cache, so a button font name that was never stored passes a null
     * typeface.
     */
    public void applyButtonStyle(Button btn) {
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getButton().getSize());
        applyFont(btn, customTheme.getTypography().getFontStyle().getButton().getFontName());
    }

    /**
     * Writes the private TextView field mCursorDrawableRes through reflection. If the platform
     * hides or lacks that field, or any other reflection step fails, the exception is logged and
     * the cursor stays as it was.
     */
    public void applyCursorColorTextFields(Object object) {
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(object,context.getDrawable(R.color.colorBackgroundGrey));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Unwraps the ThemeColor to its code. A null color throws here, before the String overload's
     * try is reached.
     */
    public void applyCustomFontColor(Object object, ThemeColor color) {
        applyCustomFontColor(object, color.getColorCode());
    }

    /**
     * The String color is parsed inside each branch. A null or malformed code throws inside the
     * try and is logged, so the text color stays unchanged.
     */
    public void applyCustomFontColor(Object object, String color) {
        try {
            if (object instanceof AnyTextView) {
                ((AnyTextView) object).setTextColor(Color.parseColor(color));
            } else if (object instanceof TextView) {
                ((TextView) object).setTextColor(Color.parseColor(color));
            } else if (object instanceof AnyButtonView) {
                ((AnyButtonView) object).setTextColor(Color.parseColor(color));
            } else if (object instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) object).setTextColor(Color.parseColor(color));
            } else if (object instanceof Button) {
                ((Button) object).setTextColor(Color.parseColor(color));
            } else if (object instanceof Switch) {
                ((Switch) object).setTextColor(Color.parseColor(color));
            } else {
                ((AnyEditTextView) object).setTextColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Reads the tee-sheet separator color rather than a palette color. There is no try, so errors
     * reach the caller.
     */
    public void applyDefaultTeeSheetColor(View view) {
        view.setBackgroundColor(Color.parseColor(customTheme.getTeeSheetTheme().getTeesSeparator().getColorCode()));
    }

    /**
     * Same uncaught parsing as applyAccentColor, but with the palette divider color.
     */
    public void applyDividerColor(View view) {
        view.setBackgroundColor(Color.parseColor(customTheme.getPalette().getDividerColor().getColorCode()));
    }

    /**
     * Loads the underline drawable and recolors it through getColoredDrawable, which replaces
     * every pixel's RGB with fontBackgroundColor while keeping alpha. The result is set as the
     * background. Any object that is not an EditText is cast to TextView.
     */
    @TargetApi(21)
    public void applyEditTextBackground(Object object) {
        try {
            Drawable drawable = Utilities.getDrawableForViews(context, R.drawable.ic_under_line_field);
            if (object instanceof EditText) {
                ((EditText) object).setBackground(getColoredDrawable(drawable, customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
            } else {
                ((TextView) object).setBackground(getColoredDrawable(drawable, customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * A null name returns at once without touching the view. Otherwise the typeface comes from
     * typeFaceHashMap by exact name, so only names stored by createFonts or addFontInCache give a
     * real typeface; any other name passes null to the setter. The first matching branch decides
     * which setter is used.
     */
    public void applyFont(Object object, String fontName) {
        if (fontName != null) {
            try {
                if (object instanceof AnyTextView) {
                    ((AnyTextView) object).setTypeface(typeFaceHashMap.get(fontName));
                } else if (object instanceof TextView) {
                    ((TextView) object).setTypeface(typeFaceHashMap.get(fontName));
                } else if (object instanceof Switch) {
                    ((Switch) object).setSwitchTypeface(typeFaceHashMap.get(fontName));
                } else if (object instanceof AutoCompleteTextView) {
                    ((AutoCompleteTextView) object).setTypeface(typeFaceHashMap.get(fontName));
                } else if (object instanceof Button) {
                    ((Button) object).setTypeface(typeFaceHashMap.get(fontName));
                } else if (object instanceof EditText) {
                    ((EditText) object).setTypeface(typeFaceHashMap.get(fontName));
                } else {
                    ((AnyEditTextView) object).setTypeface(typeFaceHashMap.get(fontName));
                }
            } catch (Exception e) {
                log(e);
            }
        }
    }

    /**
     * Applies fontDisableColor as the text color. As in the accent method, unknown types end in an
     * AnyEditTextView cast whose failure is logged.
     */
    public void applyFontDisbledColor(Object object) {
        try {
            if (object instanceof AnyTextView) {
                ((AnyTextView) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
            } else if (object instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
            } else if (object instanceof Button) {
                ((Button) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
            } else if (object instanceof Switch) {
                ((Switch) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
            } else {
                ((AnyEditTextView) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * A null or empty list does nothing. Objects are styled in list order, and
     * applyAccentFontColor catches its own errors, so one bad entry does not stop the rest.
     */
    public void applyGroupAccentColorc(ArrayList<Object> objects) {
        try {
            if (objects != null && !objects.isEmpty()) {
                for (Object object : objects) {
                    applyAccentFontColor(object);
                }
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Each entry goes through the full B1 path. Per-object errors are caught inside it, so the
     * loop continues past a failing view.
     */
    public void applyGroupB1TextStyle(ArrayList<Object> objects) {
        try {
            if (objects != null && !objects.isEmpty()) {
                for (Object object : objects) {
                    applyB1TextStyle(object);
                }
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * The loop needs no try because applyBoldStyle logs its own failures. A null list is skipped.
     */
    public void applyGroupBoldStyle(ArrayList<Object> objects) {
        if (objects != null && !objects.isEmpty()) {
            for (Object object : objects) {
                applyBoldStyle(object);
            }
        }
    }
    /**
     * Per-object failures are logged inside applyH2TextStyle, so one bad entry does not end the
     * loop.
     */
    public void applyGroupH2TextStyle(ArrayList<Object> objects) {
        try {
            if (objects != null && !objects.isEmpty()) {
                for (Object object : objects) {
                    applyH2TextStyle(object);
                }
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Paints each group with the palette primary color. applyH2ViewStyle has no try, so the first
     * failure stops the loop and is logged here, and later groups stay unpainted.
     */
    public void applyGroupH2View(ArrayList<ViewGroup> viewGroups) {
        try {
            if (viewGroups != null && !viewGroups.isEmpty()) {
                for (ViewGroup viewGroup : viewGroups) {
                    applyH2ViewStyle(viewGroup);
                }
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * applyPrimaryFontColor does not catch, so the first object that fails a cast or a parse ends
     * the loop here. The remaining objects keep their color.
     */
    public void applyGroupPrimaryFontColor(ArrayList<Object> objects) {
        try {
            if (objects != null && !objects.isEmpty()) {
                for (Object object : objects) {
                    applyPrimaryFontColor(object);
                }
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * applySecondaryFontColor catches per object, so every entry is attempted.
     */
    public void applyGroupSecondaryFontColor(ArrayList<Object> objects) {
        try {
            if (objects != null && !objects.isEmpty()) {
                for (Object object : objects) {
                    applySecondaryFontColor(object);
                }
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Order is size, then primary font color, then the H1 typeface. applyPrimaryFontColor throws
     * rather than logs, and that exception is caught here, which skips the font step for that
     * view.
     */
    public void applyH1TextStyle(Object object) {
        try {
            String fontName;
            if (object instanceof AnyTextView) {
                ((AnyTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getH1().getSize());
                applyPrimaryFontColor(object);
                fontName = customTheme.getTypography().getFontStyle().getH1().getFontName();
            } else if (object instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getH1().getSize());
                applyPrimaryFontColor(object);
                fontName = customTheme.getTypography().getFontStyle().getH1().getFontName();
            } else if (object instanceof Button) {
                ((Button) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getH1().getSize());
                applyPrimaryFontColor(object);
                fontName = customTheme.getTypography().getFontStyle().getH1().getFontName();
            } else {
                ((AnyEditTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getH1().getSize());
                applyPrimaryFontColor(object);
                fontName = customTheme.getTypography().getFontStyle().getH1().getFontName();
            }
            applyFont(object, fontName);
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * H1 and H2 containers both use the primary palette color. There is no try here.
     */
    public void applyH1ViewStyle(ViewGroup view) {
        view.setBackgroundColor(Color.parseColor(customTheme.getPalette().getPrimaryColor().getColorCode()));
    }

    /**
     * Same as H1 with the H2 size and font, plus a plain TextView branch. applyPrimaryFontColor
     * runs before the font is chosen, so a color failure leaves the view with the new size but its
     * old typeface.
     */
    public void applyH2TextStyle(Object object) {
        try {
            String fontName;
            if (object instanceof AnyTextView) {
                ((AnyTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getH2().getSize());
                applyPrimaryFontColor(object);
                fontName = customTheme.getTypography().getFontStyle().getH2().getFontName();
            } else if (object instanceof TextView) {
                ((TextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getH2().getSize());
                applyPrimaryFontColor(object);
                fontName = customTheme.getTypography().getFontStyle().getH2().getFontName();
            } else if (object instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getH2().getSize());
                applyPrimaryFontColor(object);
                fontName = customTheme.getTypography().getFontStyle().getH2().getFontName();
            } else if (object instanceof Button) {
                ((Button) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getH2().getSize());
                applyPrimaryFontColor(object);
                fontName = customTheme.getTypography().getFontStyle().getH2().getFontName();
            } else {
                ((AnyEditTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getH2().getSize());
                applyPrimaryFontColor(object);
                fontName = customTheme.getTypography().getFontStyle().getH2().getFontName();
            }
            applyFont(object, fontName);
        } catch (Exception e) {
            log(e);
        }
    }

    public void applyH2ViewStyle(ViewGroup view) {
        view.setBackgroundColor(Color.parseColor(customTheme.getPalette().getPrimaryColor().getColorCode()));
    }

    /**
     * Hints default to fontDisableColor.
     */
    public void applyHintColor(Object object) {
        applyHintColor(object, customTheme.getTypography().getFontColor().getFontDisableColor());
    }

    /**
     * Branches are tried from EditText down to TextView. Objects of none of these types are left
     * untouched, and parse errors are logged.
     */
    public void applyHintColor(Object object, ThemeColor color) {
        try {
            if (object instanceof EditText) {
                ((EditText) object).setHintTextColor(Color.parseColor(color.getColorCode()));
            } else if (object instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) object).setHintTextColor(Color.parseColor(color.getColorCode()));
            } else if (object instanceof TextView) {
                ((TextView) object).setHintTextColor(Color.parseColor(color.getColorCode()));
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Paints the actual text, not the hint, with the disable color.
     */
    public void applyHintColorAsText(Object object) {
        applyHintColorAsText(object, customTheme.getTypography().getFontColor().getFontDisableColor());
    }

    /**
     * Same dispatch and error handling as applyHintColor, but through setTextColor.
     */
    public void applyHintColorAsText(Object object, ThemeColor color) {
        try {
            if (object instanceof EditText) {
                ((EditText) object).setTextColor(Color.parseColor(color.getColorCode()));
            } else if (object instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) object).setTextColor(Color.parseColor(color.getColorCode()));
            } else if (object instanceof TextView) {
                ((TextView) object).setTextColor(Color.parseColor(color.getColorCode()));
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Reads the theme type from the application-wide BaseApplication.theme, not from customTheme:
     * type 1 gives a white filter and every other value gives black. The one-argument
     * setColorFilter uses SRC_ATOP, so opaque icon pixels take the color. A null
     * BaseApplication.theme throws before the try is reached.
     */
    public void applyIconsColorFilter(ImageView imageView) {
        String colorCode;
        if (BaseApplication.theme.getThemeType() == 1) {
            colorCode = "#ffffff";
        } else {
            colorCode = "#000000";
        }
        try {
            imageView.setColorFilter(Color.parseColor(colorCode));
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Takes the code from the caller. A bad code is logged and the old filter stays.
     */
    public void applyIconsColorFilter(ImageView imageView, String colorCode) {
        try {
            imageView.setColorFilter(Color.parseColor(colorCode));
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * The try here covers a null themeColor, which would otherwise throw from getColorCode.
     */
    public void applyIconsColorFilterCustomColor(ImageView imageView, ThemeColor themeColor) {
        try {
            applyIconsColorFilterCustomColor(imageView, themeColor.getColorCode());
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Same body as the two-argument applyIconsColorFilter.
     */
    public void applyIconsColorFilterCustomColor(ImageView imageView, String colorCode) {
        try {
            imageView.setColorFilter(Color.parseColor(colorCode));
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Uses the disable color from BaseApplication.theme, not customTheme. Any failure along that
     * chain is logged.
     */
    public void applyIconsColorFilterDisabled(ImageView imageView) {
        try {
            imageView.setColorFilter(Color.parseColor(BaseApplication.theme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Inverse of applyIconsColorFilter: type 1 gives black and any other value gives white.
     */
    public void applyIconsColorFilterReverse(ImageView imageView) {
        String colorCode;
        if (BaseApplication.theme.getThemeType() == 1) {
            colorCode = "#000000";
        } else {
            colorCode = "#ffffff";
        }
        applyIconsColorFilter(imageView, colorCode);
    }

    /**
     * setDivider takes the divider height from the drawable's intrinsic height, which a
     * ColorDrawable does not have. The height is therefore set to 1 pixel afterwards; setting it
     * before setDivider would be overwritten.
     */
    public void applyListDividerColor(ListView listView) {
        try {
            listView.setDivider(new ColorDrawable(Color.parseColor(customTheme.getPalette().getDividerColor().getColorCode())));
            listView.setDividerHeight(1);
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Delegates to the one-argument applyBackgroundColor, so the picker gets the palette
     * background color.
     */
    public void applyNumberPickerBackground(View numberPicker) {
        applyBackgroundColor(numberPicker);
    }

    /**
     * Searches NumberPicker's declared fields for one named mSelectionDivider and replaces it with
     * a ColorDrawable in the divider color. If no such field exists nothing changes, and
     * reflection errors are logged.
     */
    public void applyNumberPickerDividerColor(NumberPicker picker) {
        try {
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        pf.set(picker, new ColorDrawable(Color.parseColor(customTheme.getPalette().getDividerColor().getColorCode())));
                    } catch (IllegalArgumentException e) {
                        log(e);
                    } catch (Resources.NotFoundException e) {
                        log(e);
                    } catch (IllegalAccessException e) {
                        log(e);
                    }
                    // Stops after the single field with this name has been handled.
                    break;
                }
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * No try block, so parse failures reach the caller.
     */
    public void applyPrimaryColor(View view) {
        view.setBackgroundColor(Color.parseColor(customTheme.getPalette().getPrimaryColor().getColorCode()));
    }

    /**
     * Unlike its siblings, this method has no try. A failed cast in the final AnyEditTextView
     * branch or a bad color code is thrown to the caller, so the heading and group methods catch
     * it themselves.
     */
    public void applyPrimaryFontColor(Object object) {
        if (object instanceof TextView) {
            ((TextView) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
        } else if (object instanceof AnyTextView) {
            ((AnyTextView) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
        } else if (object instanceof AutoCompleteTextView) {
            ((AutoCompleteTextView) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
        } else if (object instanceof Button) {
            ((Button) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
        } else if (object instanceof EditText) {
            ((EditText) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
        } else {
            ((AnyEditTextView) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
        }
    }

    /**
     * MULTIPLY multiplies each pixel by the color, so white areas take the color and black areas
     * stay black. A null image is ignored.
     */
    public void applyPrimaryFontColorForImageTint(ImageView img) {
        if (null != img) {
            try {
                img.setColorFilter(Color.parseColor(customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()), PorterDuff.Mode.MULTIPLY);
            } catch (Exception e) {
                log(e);
            }
        }
    }

    /**
     * Runs the full H2 style, then the bold appearance, then the primary color again. The last
     * call restores the primary font color in case the boldText appearance set its own. The bold
     * step may still replace the H2 size or typeface if that style defines them.
     */
    public void applyPrimaryFontWithBold(Object object) {
        try {
            applyH2TextStyle(object);
            applyBoldStyle(object);
            applyPrimaryFontColor(object);
        } catch (Exception e) {
            log(e);
        }
    }

    public void applyRaisedButtonStyle(Button btn) {
    }

    /**
     * Secondary palette color as background; errors are not caught.
     */
    public void applySecondaryColor(View view) {
        view.setBackgroundColor(Color.parseColor(customTheme.getPalette().getSecondaryColor().getColorCode()));
    }

    /**
     * Same dispatch as applyPrimaryFontColor, but with fontSecondaryColor and inside a try, so
     * failures are logged instead of thrown.
     */
    public void applySecondaryFontColor(Object object) {
        try {
            if (object instanceof TextView) {
                ((TextView) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            } else if (object instanceof AnyTextView) {
                ((AnyTextView) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            } else if (object instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            } else if (object instanceof Button) {
                ((Button) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            } else if (object instanceof Switch) {
                ((Switch) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            } else if (object instanceof EditText) {
                ((EditText) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            } else {
                ((AnyEditTextView) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Side-menu palette color as background; errors are not caught.
     */
    public void applySideMenuColor(View view) {
        view.setBackgroundColor(Color.parseColor(customTheme.getPalette().getSideMenuColor().getColorCode()));
    }

    /**
     * Passes a ThemeColor, so a null side-menu font color throws in the ThemeColor overload and is
     * logged here.
     */
    public void applySideMenuFontColor(Object object) {
        try {
            applyCustomFontColor(object, customTheme.getTypography().getFontColor().getFontSideMenuColor());
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Side-menu version of the B2 sequence: the sideMenu size, then the side-menu font color, then
     * the sideMenu typeface. A color failure is logged inside applySideMenuFontColor, so the font
     * step still runs.
     */
    public void applySideMenuTextStyle(Object object) {
        try {
            String fontName;
            if (object instanceof AnyTextView) {
                ((AnyTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getSideMenu().getSize());
                applySideMenuFontColor(object);
                fontName = customTheme.getTypography().getFontStyle().getSideMenu().getFontName();
            } else if (object instanceof TextView) {
                ((TextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getSideMenu().getSize());
                applySideMenuFontColor(object);
                fontName = customTheme.getTypography().getFontStyle().getSideMenu().getFontName();
            } else if (object instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getSideMenu().getSize());
                applySideMenuFontColor(object);
                fontName = customTheme.getTypography().getFontStyle().getSideMenu().getFontName();
            } else if (object instanceof SwitchPlus) {
                ((Switch) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getSideMenu().getSize());
                applySideMenuFontColor(object);
                fontName = customTheme.getTypography().getFontStyle().getSideMenu().getFontName();
            } else {
                ((AnyEditTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getSideMenu().getSize());
                applySideMenuFontColor(object);
                fontName = customTheme.getTypography().getFontStyle().getSideMenu().getFontName();
            }
            applyFont(object, fontName);
        } catch (Exception e) {
            log(e);
        }
    }

    public void applyStraightButtonStyle(Button btn) {
    }

    /**
     * Sets only text colors, not typefaces. Switch is tested before Button because a Switch is
     * also a Button, so switches get the secondary color and plain buttons the primary one.
     * Anything else is cast to AnyEditTextView, and a failed cast is logged.
     */
    public void applySwitchFonts(Object object) {
        try {
            if (object instanceof Switch) {
                ((Switch) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            } else if (object instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            } else if (object instanceof Button) {
                ((Button) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
            } else {
                ((AnyEditTextView) object).setTextColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode()));
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Wrapper around setBackgroundColor; color parsing errors are not caught.
     */
    public void applyTeeTimeLeftTimeTheme(LinearLayout headerLin, String color) {
        setBackgroundColor(headerLin, color);
    }

    /**
     * The null checks guard only the size step, which uses the H2 size. The font line dereferences
     * the theme again, so a missing typography or TopBar entry throws there and is logged after
     * the size has already been applied.
     */
    public void applyTopBarStyle(TextView textView) {
        try {
            if (customTheme != null && customTheme.getTypography() != null && customTheme.getTypography().getFontStyle() != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, customTheme.getTypography().getFontStyle().getH2().getSize());
            }
            String fontName = customTheme.getTypography().getFontStyle().getTopBar().getFontName();
            applyFont(textView, fontName);
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Wraps the drawable so tinting works on all API levels, then tints it per state. Callers must
     * use the returned wrapper, not the original, and get null if wrapping or tinting fails.
     */
    public Drawable change9PatchBackground(Drawable myDrawable, ColorStateList color) {
        try {
            myDrawable = DrawableCompat.wrap(myDrawable);
            DrawableCompat.setTintList(myDrawable, color);
            return myDrawable;
        } catch (Exception e) {
            log(e);
            return null;
        }
    }

    /**
     * Makes two passes on the current background: first a fully transparent fill, then the font
     * background color. For a GradientDrawable the second pass sets a 3-pixel stroke, which gives
     * a transparent box with a colored border. For a ShapeDrawable or ColorDrawable the second
     * pass overwrites the fill with that color.
     */
    public void createBorderShape(TextView textView) {
        setShapeBackgroundColor(textView.getBackground(), "#00000000");
        setShapeBackgroundColorEditText(textView.getBackground(), customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    /**
     * Builds the typeface cache from the theme's font list. Each file name becomes a lookup name
     * by replacing every hyphen with a space and cutting at the first dot, so "OpenSans-Bold.ttf"
     * becomes "OpenSans Bold". Any exception, including from a file name without a dot, ends the
     * whole method, so later fonts and the inner-cache step are skipped.
     */
    public void createFonts() {
        try {
            for (Font font : customTheme.getTypography().getFontFamily().getFontList()) {
                if (font != null && font.getFontFileName() != null) {
                    String originalFontName = font.getFontFileName().replaceAll("-", " ");
                    originalFontName = originalFontName.substring(0, originalFontName.indexOf("."));
                    Typeface typeFace = Utilities.createFontFromAssets(context, originalFontName, fontsMap);
                    if (typeFace == null) {
                        typeFace = Utilities.createFontFromAssets(context, DEFAULT_FONT, fontsMap);
                    }
                    // Stored under the derived name even when the fallback typeface was used, and
                    // even when both lookups returned null; in that case getFont returns null for
                    // a listed font.
                    typeFaceHashMap.put(originalFontName, typeFace);
                }
            }
            // check for inner cache fonts
            addFontInCache(customTheme.getB1FontName());
            // The per-role font names are cached in their own spelling, which may be the hyphen
            // form; the B1 name is handled on the line above.
            addFontInCache(customTheme.getB2FontName());
            addFontInCache(customTheme.getH1FontName());
            addFontInCache(customTheme.getH2FontName());
            addFontInCache(customTheme.getButtonFontName());
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Picks white for theme type 1 and black otherwise, read from BaseApplication.theme. It then
     * turns the drawable into a one-color silhouette with the same matrix as the two-argument
     * overload; for black, rr, gg and bb are all 0.
     */
    public Drawable getColoredDrawable(Drawable myDrawable) {
        String backColor;
        if (BaseApplication.theme.getThemeType() == 1) {
            backColor = "#ffffff";
        } else {
            backColor = "#000000";
        }
        int xx = Color.parseColor(backColor);
        int rr = (xx & 0xff0000) / 65535;
        int gg = (xx & 0xff00) / 255;
        int bb = (xx & 0xff);
        float[] matrix = {
                0, 0, 0, 0, rr,
                0, 0, 0, 0, gg,
                0, 0, 0, 0, bb,
                0, 0, 0, 1, 0,};
        ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        myDrawable.setColorFilter(colorFilter);
        return myDrawable;
    }

    /**
     * Builds a 4x5 color matrix whose RGB rows have zero input weights and only offsets. Every
     * pixel's red, green and blue become rr, gg and bb, while the alpha row passes alpha through.
     * For "#FF0000", the mask gives 16711680, which divided by 65535 truncates to 255, and the
     * green and blue masks give 0, so opaque areas turn red. The same drawable is changed and
     * returned. There is no try, so bad codes throw.
     */
    public Drawable getColoredDrawable(Drawable myDrawable, String color) {
        int xx = Color.parseColor(color);
        int rr = (xx & 0xff0000) / 65535;
        int gg = (xx & 0xff00) / 255;
        int bb = (xx & 0xff);
        float[] matrix = {
                0, 0, 0, 0, rr,
                0, 0, 0, 0, gg,
                0, 0, 0, 0, bb,
                0, 0, 0, 1, 0,};
        ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        myDrawable.setColorFilter(colorFilter);
        return myDrawable;
    }

    /**
     * Same matrix as above, filled from customTheme's fontDisableColor.
     */
    public Drawable getColoredDrawableDisabled(Drawable myDrawable) {
        int xx = Color.parseColor(customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode());
        int rr = (xx & 0xff0000) / 65535;
        int gg = (xx & 0xff00) / 255;
        int bb = (xx & 0xff);
        float[] matrix = {
                0, 0, 0, 0, rr,
                0, 0, 0, 0, gg,
                0, 0, 0, 0, bb,
                0, 0, 0, 1, 0,};
        ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        myDrawable.setColorFilter(colorFilter);
        return myDrawable;
    }

    /**
     * Returns the cached typeface for the exact name, or null if it was never stored. The null
     * check guards the map field, which is not final.
     */
    public Typeface getFont(String fontName) {
        if (typeFaceHashMap != null) {
            return typeFaceHashMap.get(fontName);
        }
        return null;
    }

    /**
     * No try block, so a null or malformed color throws to the caller.
     */
    public void setBackgroundColor(View view, String color) {
        view.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * setBackgroundDrawable is used below API 16, where setBackground does not exist. A null
     * TextView is ignored.
     */
    public void setBackgroundDrawable(TextView textView, Drawable drawable) {
        if (textView != null) {
            try {
                if (Build.VERSION.SDK_INT < 16) {
                    textView.setBackgroundDrawable(drawable);
                } else {
                    textView.setBackground(drawable);
                }
            } catch (Exception e) {
                log(e);
            }
        }
    }

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    /**
     * Builds a StateListDrawable from three shape resources, recoloring each one that is a
     * ShapeDrawable, GradientDrawable or ColorDrawable. The list picks the first added entry whose
     * states match: pressed, then focused, use the selected color; a view that is neither and is
     * disabled gets the disabled drawable. A focused but disabled view therefore shows the
     * selected drawable. Recolor errors are logged per drawable, so the list is still assembled.
     */
    public void setButtonBackground(View btn, ThemeColor selectedColor, ThemeColor normalColor, ThemeColor disableColor) {
        try {
            Drawable selectedDrawable = Utilities.getDrawableForViews(context, R.drawable.shape_selected_button);
            StateListDrawable states = new StateListDrawable();

            try {
                if (selectedDrawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) selectedDrawable).getPaint().setColor(Color.parseColor(selectedColor.getColorCode()));
                } else if (selectedDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) selectedDrawable).setColor(Color.parseColor(selectedColor.getColorCode()));
                } else if (selectedDrawable instanceof ColorDrawable) {
                    ((ColorDrawable) selectedDrawable).setColor(Color.parseColor(selectedColor.getColorCode()));
                }
            } catch (Exception e) {
                log(e);
            }
            states.addState(new int[]{android.R.attr.state_pressed}, selectedDrawable);
            states.addState(new int[]{android.R.attr.state_focused}, selectedDrawable);

            Drawable disableDrawable = Utilities.getDrawableForViews(context, R.drawable.shape_disabled_button);
            try {
                if (disableDrawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) disableDrawable).getPaint().setColor(Color.parseColor(disableColor.getColorCode()));
                } else if (disableDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) disableDrawable).setColor(Color.parseColor(disableColor.getColorCode()));
                } else if (disableDrawable instanceof ColorDrawable) {
                    ((ColorDrawable) disableDrawable).setColor(Color.parseColor(disableColor.getColorCode()));
                }
            } catch (Exception e) {
                log(e);
            }
            states.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);

            Drawable normalDrawable = Utilities.getDrawableForViews(context, R.drawable.shape_normal_button);
            try {
                if (normalDrawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) normalDrawable).getPaint().setColor(Color.parseColor(normalColor.getColorCode()));
                } else if (normalDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) normalDrawable).setColor(Color.parseColor(normalColor.getColorCode()));
                } else if (normalDrawable instanceof ColorDrawable) {
                    ((ColorDrawable) normalDrawable).setColor(Color.parseColor(normalColor.getColorCode()));
                }
            } catch (Exception e) {
                log(e);
            }
            // The empty state set matches any state, so it must be added last or it would hide
            // every entry after it.
            states.addState(new int[]{}, normalDrawable);
            btn.setBackground(states);
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Same assembly with raw color codes. A null or malformed code throws inside that drawable's
     * inner try, so that drawable keeps its resource color.
     */
    public void setButtonBackground(View btn, String selectedColor, String normalColor, String disableColor) {
        try {
            Drawable selectedDrawable = Utilities.getDrawableForViews(context, R.drawable.shape_selected_button);
            StateListDrawable states = new StateListDrawable();

            try {
                if (selectedDrawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) selectedDrawable).getPaint().setColor(Color.parseColor(selectedColor));
                } else if (selectedDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) selectedDrawable).setColor(Color.parseColor(selectedColor));
                } else if (selectedDrawable instanceof ColorDrawable) {
                    ((ColorDrawable) selectedDrawable).setColor(Color.parseColor(selectedColor));
                }
            } catch (Exception e) {
                log(e);
            }
            states.addState(new int[]{android.R.attr.state_pressed}, selectedDrawable);
            states.addState(new int[]{android.R.attr.state_focused}, selectedDrawable);


            Drawable disableDrawable = Utilities.getDrawableForViews(context, R.drawable.shape_disabled_button);
            try {
                if (disableDrawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) disableDrawable).getPaint().setColor(Color.parseColor(disableColor));
                } else if (disableDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) disableDrawable).setColor(Color.parseColor(disableColor));
                } else if (disableDrawable instanceof ColorDrawable) {
                    ((ColorDrawable) disableDrawable).setColor(Color.parseColor(disableColor));
                }
            } catch (Exception e) {
                log(e);
            }
            states.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);

            Drawable normalDrawable = Utilities.getDrawableForViews(context, R.drawable.shape_normal_button);
            try {
                if (normalDrawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) normalDrawable).getPaint().setColor(Color.parseColor(normalColor));
                } else if (normalDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) normalDrawable).setColor(Color.parseColor(normalColor));
                } else if (normalDrawable instanceof ColorDrawable) {
                    ((ColorDrawable) normalDrawable).setColor(Color.parseColor(normalColor));
                }
            } catch (Exception e) {
                log(e);
            }
            states.addState(new int[]{}, normalDrawable);
            btn.setBackground(states);
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Argument order is selected, normal, disabled: secondary color when pressed or focused,
     * accent color in the normal state, and font disable color when disabled.
     */
    public void setButtonBackground(Button btn) {
        setButtonBackground(btn, customTheme.getPalette().getSecondaryColor(), customTheme.getPalette().getAccentColor(), customTheme.getTypography().getFontColor().getFontDisableColor());
    }

    /**
     * Same three-state assembly using the textview shape resources and fixed theme colors:
     * secondary when pressed or focused, font disable color when disabled, accent otherwise. Any
     * object that is not a TextView is cast to Button, and a failed cast is logged with no
     * background set.
     */
    public void setCircledViewClickableBackground(Object view) {
        try {
            Drawable selectedDrawable = Utilities.getDrawableForViews(context, R.drawable.shape_selected_textview);
            StateListDrawable states = new StateListDrawable();

            try {
                if (selectedDrawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) selectedDrawable).getPaint().setColor(Color.parseColor(customTheme.getPalette().getSecondaryColor().getColorCode()));
                } else if (selectedDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) selectedDrawable).setColor(Color.parseColor(customTheme.getPalette().getSecondaryColor().getColorCode()));
                } else if (selectedDrawable instanceof ColorDrawable) {
                    ((ColorDrawable) selectedDrawable).setColor(Color.parseColor(customTheme.getPalette().getSecondaryColor().getColorCode()));
                }
            } catch (Exception e) {
                log(e);
            }
            states.addState(new int[]{android.R.attr.state_pressed}, selectedDrawable);
            states.addState(new int[]{android.R.attr.state_focused}, selectedDrawable);

            Drawable disableDrawable = Utilities.getDrawableForViews(context, R.drawable.shape_disabled_textview);
            try {
                if (disableDrawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) disableDrawable).getPaint().setColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
                } else if (disableDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) disableDrawable).setColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
                } else if (disableDrawable instanceof ColorDrawable) {
                    ((ColorDrawable) disableDrawable).setColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
                }
            } catch (Exception e) {
                log(e);
            }
            states.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);

            Drawable normalDrawable = Utilities.getDrawableForViews(context, R.drawable.shape_normal_textview);
            try {
                if (normalDrawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) normalDrawable).getPaint().setColor(Color.parseColor(customTheme.getPalette().getAccentColor().getColorCode()));
                } else if (normalDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) normalDrawable).setColor(Color.parseColor(customTheme.getPalette().getAccentColor().getColorCode()));
                } else if (normalDrawable instanceof ColorDrawable) {
                    ((ColorDrawable) normalDrawable).setColor(Color.parseColor(customTheme.getPalette().getAccentColor().getColorCode()));
                }
            } catch (Exception e) {
                log(e);
            }
            states.addState(new int[]{}, normalDrawable);

            if (view instanceof TextView) {
                ((TextView) view).setBackground(states);
            } else {
                ((Button) view).setBackground(states);
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Tints the existing background with SRC_ATOP, which keeps the background's alpha and replaces
     * its color. A view with no background yields null from getBackground, and the resulting
     * exception is logged. Null objects are skipped.
     */
    public void setEditFieldBackgroundColor(Object object, String color) {
        if (object != null) {
            try {
                if (object instanceof EditText) {
                    ((EditText) object).getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                } else if (object instanceof AutoCompleteTextView) {
                    ((AutoCompleteTextView) object).getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                } else if (object instanceof TextView) {
                    ((TextView) object).getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                }
            } catch (Exception e) {
                log(e);
            }
        }
    }

    /**
     * Below API 21 the indeterminate drawable is wrapped, tinted and unwrapped back into the bar.
     * From 21 on it gets an SRC_IN color filter directly. Neither branch catches, so a bad color
     * code throws to the caller.
     */
    public void setProgressbarColor(Context context, ProgressBar bar, String color) {
        if (Build.VERSION.SDK_INT < 21) {
            Drawable d = DrawableCompat.wrap(bar.getIndeterminateDrawable());
            DrawableCompat.setTint(d, Color.parseColor(color));
            bar.setIndeterminateDrawable(DrawableCompat.unwrap(d));
        } else {
            bar.getIndeterminateDrawable().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Defaults the fill to the palette accent color.
     */
    public void setShapeBackgroundColor(Drawable background) {
        setShapeBackgroundColor(background, customTheme.getPalette().getAccentColor().getColorCode());
    }

    /**
     * Sets the fill color of the three supported drawable types, with a solid fill for
     * GradientDrawable. Other drawable types are ignored, and parse errors are logged.
     */
    public void setShapeBackgroundColor(Drawable background, String color) {
        try {
            if (background instanceof ShapeDrawable) {
                ((ShapeDrawable) background).getPaint().setColor(Color.parseColor(color));
            } else if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(Color.parseColor(color));
            } else if (background instanceof ColorDrawable) {
                ((ColorDrawable) background).setColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * For a GradientDrawable only the border changes: setStroke draws a 3-pixel border in the
     * given color and keeps the fill. ShapeDrawable and ColorDrawable get their fill changed
     * instead.
     */
    public void setShapeBackgroundColorEditText(Drawable view, String colorCode) {
        try {
            if (view instanceof ShapeDrawable) {
                ((ShapeDrawable) view).getPaint().setColor(Color.parseColor(colorCode));
            } else if (view instanceof GradientDrawable) {
                ((GradientDrawable) view).setStroke(3, Color.parseColor(colorCode));
            } else if (view instanceof ColorDrawable) {
                ((ColorDrawable) view).setColor(Color.parseColor(colorCode));
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Same as the method above, but with a 2-pixel stroke.
     */
    public void setShapeBackgroundColorEditTextSmallStroke(Drawable view, String colorCode) {
        try {
            if (view instanceof ShapeDrawable) {
                ((ShapeDrawable) view).getPaint().setColor(Color.parseColor(colorCode));
            } else if (view instanceof GradientDrawable) {
                ((GradientDrawable) view).setStroke(2, Color.parseColor(colorCode));
            } else if (view instanceof ColorDrawable) {
                ((ColorDrawable) view).setColor(Color.parseColor(colorCode));
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Only EditText objects are tinted; others are ignored. The background is wrapped so
     * DrawableCompat.setTint also works before API 21, and the wrapper is set back as the
     * background. There is no try, so errors reach the caller.
     */
    public void setTintColorBackground(int color, Object object) {
        if (object instanceof EditText) {
            EditText edtText = (EditText) object;
            Drawable myDrawable = DrawableCompat.wrap(edtText.getBackground());
            DrawableCompat.setTint(myDrawable, color);
            edtText.setBackgroundDrawable(myDrawable);
        }
    }
}
