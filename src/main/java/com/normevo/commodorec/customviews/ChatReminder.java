/*
 * Shows a themed reminder strip that inflates its own layout, can play a chat notification tone
 * taken from preferences, and hides itself after WAIT_TIME. Each constructor calls initLayout,
 * which inflates the layout, binds and themes the two child views, and reads the stored tone.
 * showReminder then sets the text and calls expand, which plays the tone, reveals the view and
 * schedules collapse on handlerCountDown. stopCountDownMemberRule cancels any pending collapse, so
 * the strip stays visible.
 */
package com.normevo.commodorec.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;

public class ChatReminder extends LinearLayout {

    // Time in milliseconds before the reminder hides itself
    private long WAIT_TIME = 2000;
    /**
     * Set by every constructor to the context it receives; only getAppContext reads it back.
     */
    private Context appContext;
    /**
     * Defaults to the system notification sound; initViews replaces it when a chat tone is stored
     * in preferences.
     */
    Uri ringTone= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }

    LinearLayout linRoot;
    TextView txtChatReminder;


    private void applyTheme() {
        // Any failure here, such as a null themeManager, is logged, so a missing theme leaves the
        // default styling instead of breaking construction.
        try {
            BaseApplication.themeManager.applyH2TextStyle(txtChatReminder);
            BaseApplication.themeManager.applySecondaryFontColor(txtChatReminder);

            BaseApplication.themeManager.applySecondaryColor(linRoot);
        }catch (Exception e){
            Utilities.log(e);
        }
    }

    private void bindViews(){
        // These lookups work only after initLayout has inflated layout_chat_reminder into this
        // view; called any earlier, they would return null.
        linRoot=(LinearLayout)findViewById(R.id.linRoot);
        txtChatReminder=(TextView) findViewById(R.id.txtChatReminder);
        applyTheme();
    }
    private void collapse() {
        try {
            // GONE removes the strip from layout, so the surrounding views take back its space.
            setVisibility(View.GONE);
        }catch (Exception e){
            Utilities.log(e);
        }
    }
    BasePreferenceHelper preferenceHelper;
    private void expand() {
        try {
            // With no stored tone, nothing is played at all. ringTone is used only when a stored
            // value exists but Uri.parse yields null.
            if (preferenceHelper.getChatNotificationTone() != null) {
                Uri uri = Uri.parse(preferenceHelper.getChatNotificationTone());
                if (uri == null) {
                    uri = ringTone;
                }
                Utilities.playTone(context, uri);
            }
            Utilities.expand(this);
            // Scheduled after showing, so the delay is counted from display. The catch below
            // schedules it as well, so the strip still hides even when the tone or expand fails.
            waitForDispose();
        }catch (Exception e){
            Utilities.log(e);
            waitForDispose();
        }
    }

    private Runnable runnable;
    private Handler handlerCountDown;
    private void waitForDispose(){
        try {
            // Each call posts a new runnable without removing earlier ones. So if showReminder is
            // called twice within WAIT_TIME, two collapses are pending, and the first one hides
            // the strip 2000 ms after the first call.
            runnable = new Runnable() {
                @Override
                public void run() {
                    collapse();
                }
            };
            handlerCountDown.postDelayed(runnable, WAIT_TIME);
        }catch (Exception e) {
            Utilities.log(e);
            // If posting fails, this clears everything queued on the handler.
            stopCountDownMemberRule();
        }
    }

    public void stopCountDownMemberRule(){
        try {
            if(handlerCountDown!=null) {
                // A null token removes every pending callback and message on this handler,
                // including a scheduled collapse.
                handlerCountDown.removeCallbacksAndMessages(null);
            }
        }catch (Exception e){
            Utilities.log(e);
        }
    }

    public void showReminder(String reminderText){
        try{
            // Null or empty text is ignored: the text is not changed, nothing is shown and no tone
            // plays.
            if(reminderText!=null && !reminderText.isEmpty()) {
                txtChatReminder.setText(reminderText);
                expand();
            }
        } catch (Exception e){
            Utilities.log(e);
        }
    }

    private Context context;

    public ChatReminder(Context context) {
        super(context);
        setAppContext(context);
        initLayout(context);
    }

    public ChatReminder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAppContext(context);
        initLayout(context);
        // initAttrs is called only when attributes are supplied.
        if (attrs != null) {
            initAttrs(context, attrs);
        }
    }

    public ChatReminder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAppContext(context);
        initLayout(context);
        if (attrs != null) {
            initAttrs(context, attrs);
        }
    }

    private void initAttrs(Context context, AttributeSet attrs) {
    }

    private void initLayout(Context context){
        this.context=context;
        // Handler() binds to the Looper of the constructing thread, so collapse later runs on that
        // same thread.
        handlerCountDown = new Handler();
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the inflated children are added directly to this
        // LinearLayout, which bindViews relies on.
        layoutInflater.inflate(R.layout.layout_chat_reminder, this, true);
        // The order matters: views must exist before they are bound and themed, and initViews then
        // reads the stored tone.
        bindViews();
        initViews();
    }

    private ValueAnimator slideAnimator(int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Update Height
                int value = (Integer) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = value;
                setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    private void initViews(){
        try {
            // Caches the helper that expand reads later. If this throws, preferenceHelper stays
            // null; expand's own catch then logs the failure and still schedules collapse.
            preferenceHelper = BasePreferenceHelper.getInstance(context);
            if (preferenceHelper.getChatNotificationTone() != null) {
                ringTone = Uri.parse(preferenceHelper.getChatNotificationTone());
            }
        }catch (Exception e){
            Utilities.log(e);
        }
    }
    private void playTone() {
        try {
            Uri uri = Uri.parse(preferenceHelper.getChatNotificationTone());
            if (uri == null) {
                uri = ringTone;
            }
            Ringtone ringTones = RingtoneManager.getRingtone(context, uri);
            if (ringTones!=null && !ringTones.isPlaying()) {
                ringTones.play();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

}
