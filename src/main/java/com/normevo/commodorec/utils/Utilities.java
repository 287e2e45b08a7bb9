package com.normevo.commodorec.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberCD;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.squareup.picasso.Picasso;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.google.gson.Gson;
import com.normevo.commodorec.R;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.activities.SplashActivity;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.coredata.MemberDetails;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.DatesConstants;
import com.normevo.commodorec.dao.sidemenuitem.PageParameterKeyValue;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.model.chat.SocketResponse;
import com.normevo.commodorec.model.concierge.ConciergeReservation;
import com.normevo.commodorec.model.member.ChatConfigurations;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.squareup.picasso.Cache;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import org.apache.commons.io.FileUtils;

/**
 * Static helpers shared by the whole app: logging, checks, images, fonts and the encryption of
 * stored clubs and members.
 */
public class Utilities {
    private static final String TAG = "Utilities";

    public static void log(Exception exception) {
        Log.e(TAG, "", exception);
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static boolean notNullOrEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    public static boolean isObjectNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A full server address as protocol://server:port/application, which names a club directly.
     */
    public static boolean isURL(String value) {
        return value != null && value.matches("^https?://[^/:]+:\\d+/.+");
    }

    public static boolean containsUrl(String value) {
        return value != null && Patterns.WEB_URL.matcher(value).find();
    }

    public static boolean isValidEmaill(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String decodeBase64(String value) {
        return value == null ? "" : new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * Names the failure of a request that came back with no envelope: the club lookup on the
     * central server, or the club's own server.
     */
    public static void setErrorMessage(String url, Response response) {
        response.setErrorMessage(url.contains("client/get-client-by-unique-id") ? RetrofitCallback.INVALID_CLUB_ID
                : RetrofitCallback.CLUB_SERVER_ERROR);
    }

    public static Drawable getDrawableForViews(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    public static void setViewDrawablesLTRB(Context context, TextView view, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        if (notNullOrEmpty(url)) {
            Picasso.with(context).load(url).into(imageView);
        }
    }

    public static void displayImage(Context context, String url, ImageView imageView, int placeholder) {
        if (notNullOrEmpty(url)) {
            Picasso.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
        } else {
            imageView.setImageResource(placeholder);
        }
    }

    /**
     * Scrolls a long text in place; an editable field (an EditText refuses the marquee) is left as
     * it is.
     */
    public static void applyMarquee(TextView textView) {
        if (textView instanceof EditText) {
            return;
        }
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setSingleLine(true);
        textView.setMarqueeRepeatLimit(-1);
        textView.setSelected(true);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Screen density, to scale layout positions given in dp.
     */
    public static float getMultiplicationFactor() {
        return BaseApplication.getAppContext().getResources().getDisplayMetrics().density;
    }

    public static String getAndroidUniqueId() {
        return Settings.Secure.getString(BaseApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The font registered under the name in fontsMap, or null when the name isn't there.
     */
    public static Typeface createFontFromAssets(Context context, String fontName, HashMap<String, Integer> fontsMap) {
        Integer fontId = fontsMap.get(fontName);
        return fontId == null ? null : ResourcesCompat.getFont(context, fontId);
    }

    /**
     * Reverses the encryption of a stored client field by field.
     */
    public static Client decryptClient(Client client, String key) {
        client.setClientName(EncryptionDecryptionAES.decrypt(client.getClientName(), key));
        client.setUniqueId(EncryptionDecryptionAES.decrypt(client.getUniqueId(), key));
        client.setProtocol(EncryptionDecryptionAES.decrypt(client.getProtocol(), key));
        client.setClientServer(EncryptionDecryptionAES.decrypt(client.getClientServer(), key));
        client.setClientAdminEmail(EncryptionDecryptionAES.decrypt(client.getClientAdminEmail(), key));
        client.setApplicationName(EncryptionDecryptionAES.decrypt(client.getApplicationName(), key));
        client.setUrlExt(EncryptionDecryptionAES.decrypt(client.getUrlExt(), key));
        client.setStatus(EncryptionDecryptionAES.decrypt(client.getStatus(), key));
        client.setServicesRoot(EncryptionDecryptionAES.decrypt(client.getServicesRoot(), key));
        client.setApplicationRootUrl(EncryptionDecryptionAES.decrypt(client.getApplicationRootURL(), key));
        client.setFreshdeskURL(EncryptionDecryptionAES.decrypt(client.getFreshdeskURL(), key));
        client.setFreshdeskAPIKey(EncryptionDecryptionAES.decrypt(client.getFreshdeskAPIKey(), key));
        client.setFreshdeskAPIPassword(EncryptionDecryptionAES.decrypt(client.getFreshdeskAPIPassword(), key));
        client.setValidationCode(EncryptionDecryptionAES.decrypt(client.getValidationCode(), key));
        client.setPublicKey(EncryptionDecryptionAES.decrypt(client.getPublicKey(), key));
        client.setUnit(EncryptionDecryptionAES.decrypt(client.getUnit(), key));
        return client;
    }

    public static MemberCD encryptMember(MemberCD member, String key) {
        member.setMemberNumber(EncryptionDecryptionAES.encrypt(member.getMemberNumber(), key));
        member.setPassword(EncryptionDecryptionAES.encrypt(member.getPassword(), key));
        member.setPrimaryEmail(EncryptionDecryptionAES.encrypt(member.getPrimaryEmail(), key));
        member.setEncryptedMemberId(EncryptionDecryptionAES.encrypt(member.getEncryptedMemberId(), key));
        return member;
    }

    public static MemberCD decryptMember(MemberCD member, String key) {
        member.setMemberNumber(EncryptionDecryptionAES.decrypt(member.getMemberNumber(), key));
        member.setPassword(EncryptionDecryptionAES.decrypt(member.getPassword(), key));
        member.setPrimaryEmail(EncryptionDecryptionAES.decrypt(member.getPrimaryEmail(), key));
        member.setEncryptedMemberId(EncryptionDecryptionAES.decrypt(member.getEncryptedMemberId(), key));
        return member;
    }

    /**
     * With the new sign-in service the password travels encrypted with the club's nskey.
     */
    public static Member encryptPasswordFields(Member member, String key, boolean useNewService) {
        if (useNewService && notNullOrEmpty(key) && notNullOrEmpty(member.getPassword())) {
            member.setPassword(EncryptionDecryption.encrypt(member.getPassword(), key));
        }
        return member;
    }

    public static void log(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    /**
     * The date in the given SimpleDateFormat pattern, "" for a null date.
     */
    public static String getFormattedDate(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.US).format(date);
    }

    public static Picasso picasso(Context context) {
        return Picasso.with(context);
    }

    /**
     * Whether a file path or URL names a PDF (by its extension, ignoring a query).
     */
    public static boolean isPdf(String path) {
        if (path == null) {
            return false;
        }
        String plain = path.split("\\?")[0].toLowerCase(Locale.US);
        return plain.endsWith(".pdf");
    }

    /**
     * Whether the URL is a FlippingBook publication: such a document is a web page of its own and
     * stays in the web view instead of being downloaded as a file.
     */
    public static boolean getUrlResolvedFlippingBook(String url) {
        return url != null && url.toLowerCase(Locale.US).contains("flippingbook");
    }

    /**
     * Opens the file in the app the system picks for its type, through the app's file provider.
     */
    public static void openFile(Context context, File file) throws IOException {
        if (file == null || !file.exists()) {
            throw new IOException("No file to open");
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mimeType = extension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US)) : null;
        Uri uri = FileProvider.getUriForFile(context, "com.normevo.commodorec.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType != null ? mimeType : "*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, "Open with").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Writes Base64 content (an attachment as the server sends it) to a file of that name in the
     * app's external files folder (its cache when there is none); null when it can't be written.
     */
    public static File createFileOnSdCard(Context context, String fileName, String base64Content) {
        try {
            File folder = context.getExternalFilesDir(null);
            if (folder == null) {
                folder = context.getCacheDir();
            }
            File file = new File(folder, new File(fileName).getName());
            try (OutputStream output = new FileOutputStream(file)) {
                output.write(Base64.decode(base64Content, Base64.DEFAULT));
            }
            return file;
        } catch (Exception e) {
            log(e);
            return null;
        }
    }

    /**
     * Writes the text to name + extension in the app's cache; null when it can't be written.
     */
    public static File createTempFile(Context context, String name, String content, String extension) {
        try {
            File file = new File(context.getCacheDir(), name + extension);
            try (OutputStream output = new FileOutputStream(file)) {
                output.write(content.getBytes(StandardCharsets.UTF_8));
            }
            return file;
        } catch (Exception e) {
            log(e);
            return null;
        }
    }

    /**
     * An HTML fragment made a whole page that fits the phone's width; a whole page is kept.
     */
    public static String getValidHtml(String html) {
        if (html == null) {
            return "";
        }
        if (html.toLowerCase(Locale.US).contains("<html")) {
            return html;
        }
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>" + html + "</body></html>";
    }

    /**
     * Loads the image at most maxSize pixels wide and high (kept whole), with the placeholder while
     * it loads and when it fails, and the transformation when one is given.
     */
    public static void displayImage(Context context, String url, ImageView imageView, int placeholder, Transformation transformation, int maxSize) {
        if (notNullOrEmpty(url)) {
            RequestCreator request = Picasso.with(context).load(url).placeholder(placeholder).error(placeholder)
                    .resize(maxSize, maxSize).centerInside().onlyScaleDown();
            if (transformation != null) {
                request.transform(transformation);
            }
            request.into(imageView);
        } else {
            imageView.setImageResource(placeholder);
        }
    }

    /**
     * As above; fullscreen keeps the whole picture (centre inside) instead of filling the view
     * (centre crop), and noCache skips Picasso's memory cache, for a picture that just changed.
     */
    public static void displayImage(Context context, String url, ImageView imageView, int placeholder, int maxSize, boolean fullscreen, boolean noCache) {
        if (notNullOrEmpty(url)) {
            RequestCreator request = Picasso.with(context).load(url).placeholder(placeholder).error(placeholder).resize(maxSize, maxSize);
            request = fullscreen ? request.centerInside().onlyScaleDown() : request.centerCrop();
            if (noCache) {
                request.memoryPolicy(MemoryPolicy.NO_CACHE);
            }
            request.into(imageView);
        } else {
            imageView.setImageResource(placeholder);
        }
    }

    /**
     * The image URL as Picasso is to load it: spaces and other characters a URL can't hold are
     * escaped (already escaped ones are kept); null stays null. (CustomPagerAdapter; the menu, feed
     * and glance screens call it the same way.)
     */
    public static String getEncryptedImageUrl(String url) {
        if (url == null) {
            return null;
        }
        return Uri.encode(url, ":/?&=%#@+,;~!$'()*[]");
    }

    public static <T extends Member> T decryptMember(T member, String key, boolean useNewService) {
        if (useNewService && notNullOrEmpty(key) && notNullOrEmpty(member.getPassword())) {
            member.setPassword(EncryptionDecryption.decrypt(member.getPassword(), key));
        }
        return member;
    }

    /**
     * The date text re-written from one SimpleDateFormat pattern to another, for example "04/15/2023"
     * from "MM/dd/yyyy" to "MM/dd" gives "04/15"; null for null text or text that does not parse.
     */
    public static String getFormattedDate(String date, String fromFormat, String toFormat) {
        if (date == null) {
            return null;
        }
        try {
            Date parsed = new SimpleDateFormat(fromFormat, Locale.US).parse(date);
            return new SimpleDateFormat(toFormat, Locale.US).format(parsed);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Today in the given SimpleDateFormat pattern.
     */
    public static String getCurrentDateInfRequireFormat(String format) {
        return new SimpleDateFormat(format, Locale.US).format(new Date());
    }

    /**
     * The amount with two decimals and grouping, after the club's currency symbol (the settings'
     * currencySymbol, else the club's unit, else "$"); a negative amount gets the sign first, for
     * example -12.5 gives "-$12.50".
     */
    public static String getCurrencyWithAmount(double amount) {
        String symbol = "$";
        SettingsConfiguration settingsConfiguration = BasePreferenceHelper.getInstance(BaseApplication.getAppContext()).getSettingsConfiguration();
        if (settingsConfiguration != null && notNullOrEmpty(settingsConfiguration.getCurrencySymbol())) {
            symbol = settingsConfiguration.getCurrencySymbol();
        } else if (Configuration.getInstance().getClient() != null && notNullOrEmpty(Configuration.getInstance().getClient().getUnit())) {
            symbol = Configuration.getInstance().getClient().getUnit();
        }
        String formatted = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Math.abs(amount));
        return (amount < 0 ? "-" : "") + symbol + formatted;
    }

    /**
     * The amount given as text (for example "92.0"); text that is not a number comes back as it
     * is, "" for null.
     */
    public static String getCurrencyWithAmount(String amount) {
        if (amount == null) {
            return "";
        }
        try {
            return getCurrencyWithAmount(Double.parseDouble(amount));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * The value with as many decimals as the pattern has digits and no grouping, for example
     * (12.5, "00") gives "12.50".
     */
    public static String getFormattedDouble(double value, String decimals) {
        return new DecimalFormat("0." + decimals, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static void hideKeyboardEditText(Context context, EditText editText) {
        if (context != null && editText != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static Date getFirstDayOfCurrentMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static Date getLastDayOfCurrentMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    /**
     * Today, the given number of months ahead.
     */
    public static Date getMonthsFromCurrentDate(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    /**
     * The date text, read in the format, as a Calendar; today when it does not read.
     */
    public static Calendar getCurrentDateInCalendar(String date, String format) {
        Calendar calendar = Calendar.getInstance();
        try {
            if (date != null) {
                calendar.setTime(new SimpleDateFormat(format, Locale.US).parse(date));
            }
        } catch (ParseException e) {
            log(e);
        }
        return calendar;
    }

    /**
     * A copy of the calendar, the given number of days later.
     */
    public static Calendar getCurrentDateWithAdvanceDays(Calendar calendar, int days) {
        Calendar advanced = (Calendar) calendar.clone();
        advanced.add(Calendar.DAY_OF_MONTH, days);
        return advanced;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * getMultiplicationFactor());
    }

    /**
     * Whether the date (MM/dd/yyyy, or MM/dd/yyyy hh:mm a) at the time (hh:mm a; empty for the
     * date's own time, or its start) is already past. A date that does not read is not past.
     */
    public static boolean isDateTimePassed(String time, String date) {
        if (date == null || date.trim().isEmpty()) {
            return false;
        }
        String text = notNullOrEmpty(time) ? date.trim() + " " + time.trim() : date.trim();
        for (String format : new String[]{"MM/dd/yyyy hh:mm a", "MM/dd/yyyy HH:mm", "MM/dd/yyyy"}) {
            try {
                return new SimpleDateFormat(format, Locale.US).parse(text).before(new Date());
            } catch (ParseException e) {
                // try the next format
            }
        }
        return false;
    }

    /**
     * The text as HTML for a web view: HTML stays as it is; plain text keeps its lines.
     */
    public static String formatContent(String content) {
        if (content == null) {
            return "";
        }
        if (content.matches("(?s).*<[a-zA-Z][^>]*>.*")) {
            return content;
        }
        return Html.escapeHtml(content).replace("\n", "<br/>");
    }

    /**
     * The initials of a name: the first letters of its first two words, upper case.
     */
    public static String getSplittedText(String name) {
        StringBuilder initials = new StringBuilder();
        if (name != null) {
            for (String word : name.trim().split("\\s+")) {
                if (!word.isEmpty() && !"null".equals(word) && initials.length() < 2) {
                    initials.append(Character.toUpperCase(word.charAt(0)));
                }
            }
        }
        return initials.toString();
    }

    /**
     * A width x height dp image of the text centred on the background colour (0 for none), in the
     * text colour code and the typeface; null when the text is empty.
     */
    public static Bitmap createImage(String text, int width, int height, int backgroundColor, String textColor, Typeface typeface) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(dpToPx(width), dpToPx(height), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(backgroundColor);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.parseColor(textColor));
            paint.setTextSize(bitmap.getHeight() * 0.4f);
            paint.setTextAlign(Paint.Align.CENTER);
            if (typeface != null) {
                paint.setTypeface(typeface);
            }
            float y = bitmap.getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, bitmap.getWidth() / 2f, y, paint);
            return bitmap;
        } catch (Exception e) {
            log(e);
            return null;
        }
    }

    public static void displayImage(Context context, String url, ImageView imageView, int placeholder, int maxSize) {
        if (notNullOrEmpty(url)) {
            Picasso.with(context).load(url).placeholder(placeholder).error(placeholder).resize(maxSize, maxSize)
                    .centerInside().onlyScaleDown().into(imageView);
        } else {
            imageView.setImageResource(placeholder);
        }
    }

    /**
     * Loads the image cropped to the view, showing the placeholder until it arrives and when it
     * fails.
     */
    public static void displayImageWithExistingPlaceholderCrop(Context context, String url, ImageView imageView, Drawable placeholder) {
        if (notNullOrEmpty(url)) {
            Picasso.with(context).load(url).placeholder(placeholder).error(placeholder).fit().centerCrop().into(imageView);
        } else {
            imageView.setImageDrawable(placeholder);
        }
    }

    /**
     * Empties Picasso's memory cache, so images load again from the server.
     */
    public static void clearPicassoCache() {
        try {
            Field field = Picasso.class.getDeclaredField("cache");
            field.setAccessible(true);
            ((Cache) field.get(Picasso.with(BaseApplication.getAppContext()))).clear();
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * When the member subscribes to the club calendar, fetches it again, so a booking just made
     * or cancelled shows in it.
     */
    public static void downloadAndSyncICalFile(DockActivity activity, int memberId) {
        Client client = Configuration.getInstance().getClient();
        if (activity != null && client != null && BasePreferenceHelper.getInstance(activity).getSyncCalendarStatus()) {
            activity.downloadFile(memberId, client.getSiteId(), false, true);
        }
    }

    /**
     * Takes the events with the title out of the subscribed club calendar
     * (DockActivity.getCalendarFile); the whole calendar is fetched again when refresh is set.
     */
    public static void deleteEvent(String title, Context context, boolean refresh) {
        try {
            File file = DockActivity.getCalendarFile(context);
            if (title == null || !file.exists()) {
                return;
            }
            String calendar = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            StringBuilder kept = new StringBuilder();
            int index = 0;
            while (index < calendar.length()) {
                int start = calendar.indexOf("BEGIN:VEVENT", index);
                int end = start < 0 ? -1 : calendar.indexOf("END:VEVENT", start);
                if (end < 0) {
                    kept.append(calendar.substring(index));
                    break;
                }
                end += "END:VEVENT".length();
                while (end < calendar.length() && (calendar.charAt(end) == '\r' || calendar.charAt(end) == '\n')) {
                    end++;
                }
                kept.append(calendar, index, start);
                String event = calendar.substring(start, end);
                if (!event.contains("SUMMARY:" + title)) {
                    kept.append(event);
                }
                index = end;
            }
            String result = kept.toString();
            try (FileOutputStream output = new FileOutputStream(file)) {
                output.write(result.getBytes(StandardCharsets.UTF_8));
            }
            if (refresh && context instanceof DockActivity && Configuration.getInstance().getMember() != null) {
                downloadAndSyncICalFile((DockActivity) context, Configuration.getInstance().getMember().getMemberId());
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * A date picker dialog. It opens on the date given to newInstance (MM/dd/yyyy), or today, and
     * hands the picked day to the callback as a Date.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        private static final String KEY_DATE = "date";
        private OnItemClickCallback callback;

        public static DatePickerFragment newInstance(String date) {
            DatePickerFragment fragment = new DatePickerFragment();
            Bundle bundle = new Bundle();
            bundle.putString(KEY_DATE, date);
            fragment.setArguments(bundle);
            return fragment;
        }

        public void setCallback(OnItemClickCallback callback) {
            this.callback = callback;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar calendar = getArguments() != null
                    ? getCurrentDateInCalendar(getArguments().getString(KEY_DATE), "MM/dd/yyyy") : Calendar.getInstance();
            return new DatePickerDialog(requireActivity(), this, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        @Override
        public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
            if (callback != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth, 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                callback.onItemClicked(calendar.getTime());
            }
        }
    }

    /**
     * The club's application root, which the relative file paths of feeds and announcements
     * follow; "" with no club.
     */
    public static String getApplicationRoot() {
        Client client = Configuration.getInstance().getClient();
        return client == null || client.getApplicationRootURL() == null ? "" : client.getApplicationRootURL();
    }

    private static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        String plain = path.split("\\?")[0];
        int dot = plain.lastIndexOf('.');
        return dot < 0 ? "" : plain.substring(dot + 1).toLowerCase(Locale.US);
    }

    /**
     * Whether a file path or URL names a picture, by its extension.
     */
    public static boolean isImage(String path) {
        String extension = getExtension(path);
        return extension.equals("jpg") || extension.equals("jpeg") || extension.equals("png")
                || extension.equals("gif") || extension.equals("bmp") || extension.equals("webp");
    }

    /**
     * Whether a file path or URL names a video, by its extension.
     */
    public static boolean isVideo(String path) {
        String extension = getExtension(path);
        return extension.equals("mp4") || extension.equals("3gp") || extension.equals("mov")
                || extension.equals("m4v") || extension.equals("webm") || extension.equals("mkv");
    }

    /**
     * Whether a file path or URL names a document (PDF, office file or text), by its extension.
     */
    public static boolean isDocument(String path) {
        String extension = getExtension(path);
        return extension.equals("pdf") || extension.equals("doc") || extension.equals("docx")
                || extension.equals("xls") || extension.equals("xlsx") || extension.equals("ppt")
                || extension.equals("pptx") || extension.equals("txt") || extension.equals("csv");
    }

    /**
     * The club's single-sign-on parameters as page parameters of a web page; empty without any.
     */
    public static ArrayList<PageParameterKeyValue> getSSOParams(SettingsConfiguration settingsConfiguration) {
        ArrayList<PageParameterKeyValue> parameters = new ArrayList<>();
        if (settingsConfiguration != null && settingsConfiguration.getSsoParameters() != null) {
            for (Map.Entry<String, String> entry : settingsConfiguration.getSsoParameters().entrySet()) {
                parameters.add(new PageParameterKeyValue(entry.getKey(), entry.getValue()));
            }
        }
        return parameters;
    }

    /**
     * The club's single-sign-on parameters as a URL query, "?key=value&key2=value2" with the values
     * URL-encoded; "" without any.
     */
    public static String getSsoParamsAsString(SettingsConfiguration settingsConfiguration) {
        StringBuilder query = new StringBuilder();
        for (PageParameterKeyValue parameter : getSSOParams(settingsConfiguration)) {
            query.append(query.length() == 0 ? "?" : "&");
            try {
                query.append(parameter.getKey()).append("=").append(URLEncoder.encode(parameter.getValue() == null ? "" : parameter.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                log(e);
            }
        }
        return query.toString();
    }

    /**
     * When a feed was posted, told against the server's current time (currentDateTime,
     * DatesConstants.APP_DATE_FORMAT_WITH_TIME; the device's clock when it is missing): "Just now",
     * "5 min ago", "3 hr ago", or else the post's date (APP_DATE_FORMAT_POST, "Mar 4, 6:30 PM").
     * modifiedDate is in APP_DATE_FORMAT_FEED_WITH_SECONDS; text that does not parse comes back as
     * it is, "" for null.
     */
    public static String convertToPostTime(String currentDateTime, String modifiedDate) {
        if (modifiedDate == null) {
            return "";
        }
        try {
            Date posted = new SimpleDateFormat(DatesConstants.APP_DATE_FORMAT_FEED_WITH_SECONDS, Locale.US).parse(modifiedDate);
            Date now = new Date();
            if (currentDateTime != null) {
                try {
                    now = new SimpleDateFormat(DatesConstants.APP_DATE_FORMAT_WITH_TIME, Locale.US).parse(currentDateTime);
                } catch (Exception e) {
                    log(e);
                }
            }
            long minutes = (now.getTime() - posted.getTime()) / 60000;
            if (minutes < 1) {
                return "Just now";
            } else if (minutes < 60) {
                return minutes + " min ago";
            } else if (minutes < 24 * 60) {
                return (minutes / 60) + " hr ago";
            }
            return new SimpleDateFormat(DatesConstants.APP_DATE_FORMAT_POST, Locale.US).format(posted);
        } catch (Exception e) {
            return modifiedDate;
        }
    }

    /**
     * Shows a feed's picture: with cropImage it fills imageView (banner pages); otherwise it is
     * fitted whole into imageView while background, when given, is filled with the same picture
     * cropped behind it.
     */
    public static void applyFeedImageProperty(Context context, String url, ImageView imageView, ImageView background, boolean cropImage) {
        if (!notNullOrEmpty(url)) {
            return;
        }
        if (cropImage) {
            Picasso.with(context).load(url).fit().centerCrop().into(imageView);
        } else {
            Picasso.with(context).load(url).fit().centerInside().into(imageView);
            if (background != null) {
                Picasso.with(context).load(url).fit().centerCrop().into(background);
            }
        }
    }

    /**
     * The picture a base64 text holds (a data URI's prefix is skipped); null when it holds none.
     */
    public static Bitmap getBitmapFromBase64(String base64) {
        if (!notNullOrEmpty(base64)) {
            return null;
        }
        try {
            String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            log(e);
            return null;
        }
    }

    /**
     * Loads the picture fresh from the server every time (no memory cache), so a changed member
     * picture shows at once.
     */
    public static void displayImageWithoutCache(Context context, String url, ImageView imageView, int placeholder) {
        if (notNullOrEmpty(url)) {
            Picasso.with(context).load(url).memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(placeholder).error(placeholder).into(imageView);
        } else {
            imageView.setImageResource(placeholder);
        }
    }

    /**
     * The text of a file in the app's assets; null when there is no such file.
     */
    public static String loadJSONFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            byte[] buffer = new byte[in.available()];
            int read = in.read(buffer);
            return new String(buffer, 0, Math.max(read, 0), StandardCharsets.UTF_8);
        } catch (Exception e) {
            log(e);
            return null;
        }
    }

    /**
     * Loads the picture while the view keeps showing the drawable it already has.
     */
    public static void displayImageWithExistingPlaceholder(Context context, String url, ImageView imageView) {
        displayImageWithExistingPlaceholder(context, url, imageView, imageView.getDrawable());
    }

    /**
     * Hides the view, folding it up as BaseFragment.collapse does.
     */
    public static void collapse1(View view) {
        if (view.getVisibility() != View.GONE) {
            BaseFragment.collapse(view);
        }
    }

    /**
     * Shows the view, unfolding it as BaseFragment.expand does.
     */
    public static void expand1(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            BaseFragment.expand(view);
        }
    }

    /**
     * Downloads the file at the URL (relative ones after the application root) into the app's
     * cache on a background thread; the callback hears on the main thread with the File and type
     * 1, or with the failure and type 0.
     */
    public static void downLoadAnyFile(Context context, String url, OnReceivedCallBack callBack) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String fileUrl = url.contains("http") ? url : getApplicationRoot() + url;
                String name = fileUrl.split("\\?")[0];
                name = name.substring(name.lastIndexOf('/') + 1);
                File file = new File(context.getCacheDir(), name.isEmpty() ? "download" : name);
                HttpURLConnection connection = (HttpURLConnection) new URL(fileUrl).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    connection.disconnect();
                }
                mainHandler.post(() -> callBack.onReceived(file, 1));
            } catch (Exception e) {
                log(e);
                mainHandler.post(() -> callBack.onReceived(e, 0));
            }
        }).start();
    }

    /**
     * Opens a downloaded file in an app that shows files of its type, through the app's file
     * provider (AppFileProvider, authority: the package name + ".fileprovider").
     */
    public static void handleFile(Context context, File file) {
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(file.getName()));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, type != null ? type : "*/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * How a web page at a link given as text is loaded: with GET (WebPageFragment's
     * METHOD_TYPE_GET, 2), its parameters in the link itself.
     */
    public static Integer getUrlMethodType(String url) {
        return 2;
    }

    /**
     * The amount after the club's currency symbol (the settings' currencySymbol, else the club's
     * unit, else "$") with two decimals and no grouping, the sign first: -1234.5 gives "-$1234.50".
     */
    public static String getCurrencyWithoutFormate(double amount) {
        String symbol = "$";
        SettingsConfiguration settingsConfiguration = BasePreferenceHelper.getInstance(BaseApplication.dockActivity).getSettingsConfiguration();
        if (settingsConfiguration != null && notNullOrEmpty(settingsConfiguration.getCurrencySymbol())) {
            symbol = settingsConfiguration.getCurrencySymbol();
        } else if (Configuration.getInstance().getClient() != null && notNullOrEmpty(Configuration.getInstance().getClient().getUnit())) {
            symbol = Configuration.getInstance().getClient().getUnit();
        }
        return (amount < 0 ? "-" : "") + symbol + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Math.abs(amount));
    }

    /**
     * Opens the phone's dialer with the number.
     */
    public static void dialPhone(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * An object is there and, for text and collections, not empty.
     */
    public static boolean notNullOrEmpty(Object value) {
        if (value instanceof String) {
            return !((String) value).isEmpty();
        }
        if (value instanceof Collection) {
            return !((Collection<?>) value).isEmpty();
        }
        return value != null;
    }

    /**
     * The text underlined, as the screens show a phone number or an email that opens on a tap;

     * "" for null.
     */
    public static SpannableString getSpannableString(String value) {
        SpannableString spannable = new SpannableString(value == null ? "" : value);
        spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), 0);
        return spannable;
    }

    /**
     * The member as a MemberDetails with the same fields (its profile fields empty); null stays
     * null.
     */
    public static MemberDetails converMemberToMemberDetails(Member member) {
        if (member == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(member), MemberDetails.class);
    }

    /**
     * Whether the list holds at least one item.
     */
    public static boolean isValidList(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * A frame of the chat socket as a SocketResponse; null when it is not one.
     */
    public static SocketResponse getParsedSocketResponse(Gson gson, String message) {
        try {
            return gson.fromJson(message, SocketResponse.class);
        } catch (Exception e) {
            log(e);
            return null;
        }
    }

    public static void logSystem(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /**
     * The date cut to what the pattern keeps, e.g. "MM/dd/yyyy" keeps the day and drops the time.
     */
    public static Date getDateFromCustomFormat(Date date, String format) {
        if (date == null) {
            return null;
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
            return dateFormat.parse(dateFormat.format(date));
        } catch (Exception e) {
            log(e);
            return date;
        }
    }

    /**
     * Whole days from first to second (negative when second is earlier), 0 when one is missing.
     */
    public static int computeDaysBetweenDates(Date first, Date second) {
        if (first == null || second == null) {
            return 0;
        }
        return (int) Math.round((second.getTime() - first.getTime()) / (24.0 * 60 * 60 * 1000));
    }

    /**
     * The date in the pattern, in the phone's time zone; "" for a null date.
     */
    public static String getFormattedDateInLocalTime(Date date, String format) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat.format(date);
    }

    /**
     * A copy of the file at path, named after the owner (a member id or request code) and the
     * time, with the extension, beside it; it is what gets uploaded to the chat file store. Null
     * when there is no such file or it can't be copied.
     */
    public static File getFile(String path, String extension, int owner) {
        try {
            if (path == null) {
                return null;
            }
            File source = new File(path);
            if (!source.isFile()) {
                return null;
            }
            String suffix = notNullOrEmpty(extension) ? "." + extension : "";
            File target = new File(source.getParentFile(), owner + "_" + System.currentTimeMillis() + suffix);
            FileUtils.copyFile(source, target);
            return target;
        } catch (Exception e) {
            log(e);
            return null;
        }
    }

    /**
     * The local copy of a group picture (the name stored on the group), null when it is not here.
     */
    public static File getGroupFile(String groupPicture) {
        if (groupPicture == null || BaseApplication.getAppContext() == null) {
            return null;
        }
        File file = AWSUtil.getLocalFile(BaseApplication.getAppContext(), com.normevo.commodorec.model.chat.Constants.CHAT_FILE_ROOT_GROUP + groupPicture);
        return file.isFile() ? file : null;
    }

    /**
     * Whether the signed-in member may create admin groups: the club allows them and his member
     * type is not excluded.
     */
    public static boolean isCreateAdminGroup(ChatConfigurations chatConfigurations) {
        return chatConfigurations != null && chatConfigurations.isAllowAdminGroup()
                && !isMemberTypeIn(chatConfigurations.getExcludeMemberAdminTypes());
    }

    /**
     * Whether the signed-in member may create buddy groups: the club allows them and his member
     * type is not excluded.
     */
    public static boolean isCreateBuddyGroup(ChatConfigurations chatConfigurations) {
        return chatConfigurations != null && chatConfigurations.isAllowBuddyGroup()
                && !isMemberTypeIn(chatConfigurations.getExcludeMemberBuddyTypes());
    }

    private static boolean isMemberTypeIn(java.util.List<Integer> memberTypes) {
        Member member = Configuration.getInstance().getMember();
        return member != null && member.getMemberTypeId() != null && memberTypes != null && memberTypes.contains(member.getMemberTypeId());
    }

    /**
     * Puts the text on the clipboard; false when there is none to put or no clipboard.
     */
    public static boolean setClipboard(Context context, String text) {
        if (context == null || text == null) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("chat", text));
        return true;
    }

    public static void playTone(Context context, Uri uri) {
        try {
            Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (Exception e) {
            log(e);
        }
    }

    public static void expand(View view) {
        BaseFragment.expand(view);
    }

    public static void displayImage(Context context, String url, ImageView imageView, int placeholder, Transformation transformation) {
        if (notNullOrEmpty(url)) {
            Picasso.with(context).load(url).placeholder(placeholder).error(placeholder).transform(transformation).into(imageView);
        } else {
            imageView.setImageResource(placeholder);
        }
    }

    public static void displayImage(Context context, File file, ImageView imageView) {
        if (file != null && file.isFile()) {
            Picasso.with(context).load(file).fit().centerCrop().into(imageView);
        }
    }

    /**
     * Loads the image with the given drawable shown while it loads and when it fails.
     */
    public static void displayImageWithExistingPlaceholder(Context context, String url, ImageView imageView, Drawable placeholder) {
        if (notNullOrEmpty(url)) {
            RequestCreator request = Picasso.with(context).load(url).placeholder(placeholder);
            if (placeholder != null) {
                request.error(placeholder);
            }
            request.into(imageView);
        } else {
            imageView.setImageDrawable(placeholder);
        }
    }

    // Keys of the chat files being downloaded now, so a list that binds a row again does not
    // start a second download of the same file.
    private static final Set<String> chatDownloads = Collections.synchronizedSet(new HashSet<>());

    /**
     * Fetches a chat file from the chat file store into its local copy; the callback gets the file
     * and the position once it is there.
     */
    private static void downloadChatFile(Context context, String key, TransferUtility transferUtility, OnReceivedCallBack callBack, int position, String bucketName) {
        File file = AWSUtil.getLocalFile(context, key);
        if (transferUtility == null || !chatDownloads.add(key)) {
            return;
        }
        File partFile = new File(file.getPath() + ".part");
        transferUtility.download(bucketName, key, partFile).setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                if (state == TransferState.COMPLETED) {
                    chatDownloads.remove(key);
                    if (partFile.renameTo(file) && callBack != null) {
                        callBack.onReceived(file, position);
                    }
                } else if (state == TransferState.FAILED) {
                    chatDownloads.remove(key);
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            }

            @Override
            public void onError(int id, Exception ex) {
                log(ex);
            }
        });
    }

    /**
     * Shows the picture of a chat message (its file name in the message); while it is not
     * downloaded yet the placeholder and the progress bar show, and the callback tells the list
     * to bind the row again once it is.
     */
    public static void displayImageChat(Context context, String fileName, ImageView imageView, TransferUtility transferUtility, OnReceivedCallBack callBack, int position, int placeholder, ProgressBar progressBar, String bucketName) {
        String key = com.normevo.commodorec.model.chat.Constants.CHAT_FILE_ROOT_DATA + fileName;
        File file = AWSUtil.getLocalFile(context, key);
        if (file.isFile()) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            Picasso.with(context).load(file).placeholder(placeholder).error(placeholder).fit().centerCrop().into(imageView);
        } else {
            imageView.setImageResource(placeholder);
            downloadChatFile(context, key, transferUtility, callBack, position, bucketName);
        }
    }

    /**
     * As displayImageChat, for a video: a frame of it shows once it is downloaded.
     */
    public static void displayFromVideo(Context context, String fileName, ImageView imageView, TransferUtility transferUtility, OnReceivedCallBack callBack, int position, int placeholder, ProgressBar progressBar, String bucketName) {
        String key = com.normevo.commodorec.model.chat.Constants.CHAT_FILE_ROOT_DATA + fileName;
        File file = AWSUtil.getLocalFile(context, key);
        if (file.isFile()) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            Bitmap frame = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
            if (frame != null) {
                imageView.setImageBitmap(frame);
            } else {
                imageView.setImageResource(placeholder);
            }
        } else {
            imageView.setImageResource(placeholder);
            downloadChatFile(context, key, transferUtility, callBack, position, bucketName);
        }
    }

    /**
     * Fetches the document of a chat message, so that opening it finds it here.
     */
    public static void downloadFile(Context context, String fileName, TransferUtility transferUtility, OnReceivedCallBack callBack, int position, String bucketName) {
        String key = com.normevo.commodorec.model.chat.Constants.CHAT_FILE_ROOT_DATA + fileName;
        if (!AWSUtil.getLocalFile(context, key).isFile()) {
            downloadChatFile(context, key, transferUtility, callBack, position, bucketName);
        }
    }

    /**
     * Shows a group picture. The key is the picture's key in the chat file store; a bare picture
     * name (as stored on the group) is taken as one of the group pictures.
     */
    public static void displayImageChatGroup(Context context, String key, ImageView imageView, TransferUtility transferUtility, OnReceivedCallBack callBack, int position, int placeholder, Transformation transformation, String bucketName) {
        String groupRoot = com.normevo.commodorec.model.chat.Constants.CHAT_FILE_ROOT_GROUP;
        if (key == null || key.equals(groupRoot) || key.endsWith("null")) {
            imageView.setImageResource(placeholder);
            return;
        }
        String fileKey = key.startsWith(groupRoot) ? key : groupRoot + key;
        File file = AWSUtil.getLocalFile(context, fileKey);
        if (file.isFile()) {
            Picasso.with(context).load(file).placeholder(placeholder).error(placeholder).fit().centerCrop().transform(transformation).into(imageView);
        } else {
            imageView.setImageResource(placeholder);
            downloadChatFile(context, fileKey, transferUtility, callBack, position, bucketName);
        }
    }

    /**
     * Format of the server's date and time (SettingsConfiguration.currentDateTime), of a day and
     * of a slot time.
     */
    public static final String FORMAT_SERVER_DATE_TIME = "MM/dd/yyyy hh:mm a";

    public static final String FORMAT_SLOT_TIME = "hh:mm a";

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * The number padded with zeros to the given number of digits: (2, 5) gives "05".
     */
    public static String getFormmatedDecimals(int digits, int number) {
        return String.format(Locale.ENGLISH, "%0" + digits + "d", number);
    }

    /**
     * True when the slot starting at time (hh:mm a) on date (MM/dd/yyyy) starts before the server's
     * current date and time (MM/dd/yyyy hh:mm a); without a readable server time the device clock
     * is used. An unreadable slot counts as not passed.
     */
    public static boolean isTimePassedByServerTime(String time, String date, String serverDateTime) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_SERVER_DATE_TIME, Locale.ENGLISH);
        Date now = new Date();
        if (serverDateTime != null) {
            try {
                now = format.parse(serverDateTime);
            } catch (ParseException e) {
                log(e);
            }
        }
        try {
            return format.parse(date + " " + time).before(now);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when the second time (hh:mm a) is not earlier than the first, i.e. the first time has
     * not gone past it; unreadable times give false.
     */
    public static boolean checktimings(String time, String endTime) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(FORMAT_SLOT_TIME, Locale.ENGLISH);
            return !format.parse(endTime).before(format.parse(time));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when time (hh:mm a) lies within [startTime, endTime], both ends included.
     */
    public static boolean timeIsInRange(String time, String startTime, String endTime) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(FORMAT_SLOT_TIME, Locale.ENGLISH);
            Date value = format.parse(time);
            return !value.before(format.parse(startTime)) && !value.after(format.parse(endTime));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The time (hh:mm a) the given number of minutes later: ("10:30 AM", "45") gives "11:15 AM".
     */
    public static String addMinutesInCurrentTime(String time, String minutes) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(FORMAT_SLOT_TIME, Locale.ENGLISH);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(time));
            calendar.add(Calendar.MINUTE, Integer.parseInt(minutes.trim()));
            return format.format(calendar.getTime());
        } catch (Exception e) {
            log(e);
            return time;
        }
    }

    /**
     * Minutes from startTime to endTime (both hh:mm a); negative when endTime is earlier, 0 when
     * either cannot be read.
     */
    public static int getTimeDifference(String endTime, String startTime) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(FORMAT_SLOT_TIME, Locale.ENGLISH);
            return (int) ((format.parse(endTime).getTime() - format.parse(startTime).getTime()) / 60000L);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void logSystem(Date date) {
        logSystem(String.valueOf(date));
    }

    /**
     * Posts the check-in notification: title and message, with the extra text under them when
     * given; a tap opens the app (SplashActivity with FROM_NOTIFICATION).
     */
    public static void postCheckInNotification(Context context, String message, String title, String subText) {
        try {
            String channelId = context.getPackageName();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(channelId, "Check in", NotificationManager.IMPORTANCE_DEFAULT));
            }
            Intent intent = new Intent(context, SplashActivity.class);
            intent.putExtra("FROM_NOTIFICATION", true);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            if (subText != null && !subText.isEmpty()) {
                builder.setSubText(subText);
            }
            notificationManager.notify(3, builder.build());
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * The date read in the pattern, e.g. ("06/14/2024", "MM/dd/yyyy"), or null when it cannot be
     * read.
     */
    public static Date getDateFromCustomFormat(String date, String format) {
        if (date == null || format == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.ENGLISH).parse(date);
        } catch (Exception e) {
            log(e);
            return null;
        }
    }

    /**
     * The ids of a booking's lottery requests, comma separated, as
     * teetime/cancel-lottery-requests/{requestIds} takes them: "12,13".
     */
    public static String getLotteryIds(ArrayList<ReservationTeeTimeExtended> reservations) {
        StringBuilder ids = new StringBuilder();
        if (reservations != null) {
            for (ReservationTeeTimeExtended reservation : reservations) {
                if (reservation != null && reservation.getReservationId() != null && reservation.getReservationId() > 0) {
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(reservation.getReservationId());
                }
            }
        }
        return ids.toString();
    }

    /**
     * After a reservation is cancelled, the member's subscribed club calendar is fetched again (when
     * refresh is set and the member syncs it), so the cancelled booking leaves it.
     */
    public static void deleteEvent(ConciergeReservation conciergeReservation, Context context, boolean refresh) {
        if (refresh && context instanceof DockActivity && Configuration.getInstance().getMember() != null) {
            downloadAndSyncICalFile((DockActivity) context, Configuration.getInstance().getMember().getMemberId());
        }
    }

    /**
     * Pixels for the given dp on the screen of the context.
     */
    public static float dipToPixels(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Shares the screen's width among the given number of items: the view takes its share.
     * (TeeSheetLocationAdapter, with fewer than three courses.)
     */
    public static void convertTOWidth(Context context, int count, TextView textView) {
        if (count <= 0) {
            return;
        }
        int width = context.getResources().getDisplayMetrics().widthPixels / count;
        textView.setWidth(width);
        textView.setMinWidth(width);
    }
}
