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

    public static void applyMarquee(TextView textView) {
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

    public static Member decryptMember(Member member, String key, boolean useNewService) {
        if (useNewService && notNullOrEmpty(key) && notNullOrEmpty(member.getPassword())) {
            member.setPassword(EncryptionDecryption.decrypt(member.getPassword(), key));
        }
        return member;
    }
}
