package com.normevo.commodorec.dialogs.abstracts;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.theme.Theme;
import com.normevo.commodorec.theme.ThemeManager;

/**
 * Base of the app's dialog screens: the club's theme and its manager, as the fragments have them.
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Both are read from BaseApplication when the dialog is created. If those fields are
     * reassigned later, an existing dialog keeps the old ones.
     */
    protected ThemeManager themeManager = BaseApplication.themeManager;
    protected Theme theme = BaseApplication.theme;

    public String getText(TextView textView) {
        return textView.getText().toString();
    }
}
