/*
 * Shows a member's addresses as a horizontal carousel of named tabs with a detail card for the
 * centred tab, and lets the user add or edit an address in a form inflated into the same screen.
 * Data arrives through the presenter callbacks declared by AddressesVOperations. Those callbacks
 * store addresses, types, countries and display flags in fields, and showHeaderAddresses then
 * builds the carousel and the first detail card. While a form is open, the shared field address is
 * the single object being edited: text watchers and the handle*Type methods fed by the
 * NextGenPicker write into it, and the top bar's tick hands it back to the presenter. The call
 * order matters: onCreate pulls managers, member and picker host from the parent
 * ProfileAbstractFragment; onViewCreated creates the picker, registers the refresh receiver and
 * only then creates the presenter, which starts loading.
 */
package com.normevo.commodorec.fragments.user.profile.address;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.AddressHolder;
import com.normevo.commodorec.coredata.MemberDetails;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.customviews.SlowRecyclerView;
import com.normevo.commodorec.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.commodorec.customviews.nextgenpicker.NextGenPicker;
import com.normevo.commodorec.dao.lookup.Country;
import com.normevo.commodorec.dao.lookup.LookUpManager;
import com.normevo.commodorec.dao.lookup.State;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.user.profile.ProfileAbstractFragment;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.model.member.Address;
import com.normevo.commodorec.model.member.AddressDetailProperties;
import com.normevo.commodorec.model.member.AddressType;
import com.normevo.commodorec.utils.CenterLockListener;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.viewbinders.recyclerviews.CustomLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Plays three roles at once: the presenter's view (AddressesVOperations), the callback target of
 * the shared NextGenPicker (CallbackNextGenPicker), and a touch listener that closes the picker
 * and keyboard.
 */
public class AddressesFragment extends BaseFragment implements AddressesVOperations, View.OnClickListener, View.OnTouchListener, CallbackNextGenPicker {

    /**
     * Delay in milliseconds, passed to Handler.postDelayed in showHeaderAddresses before the
     * carousel is scrolled to selectedPosition and index tracking is switched on.
     */
    private static final long WAIT_TIME = 300;
    /**
     * Screen modes stored in selectedAddressMode. The picker constants below reuse the values 1 to
     * 3, but they form a separate set that is only compared against picker types.
     */
    public static final int VIEW_ADDRESS = 3;
    public static final int ADD_ADDRESS = 1;
    public static final int EDIT_ADDRESS = 2;
    /**
     * Picker type tags. They are passed to nextGenPicker.setType and come back through
     * onShowPicker, onHidePicker, onClickListener and onValueChangedListener, which route on them
     * to the matching handler or field.
     */
    public static final int PICKER_ADDRESS_TYPES = 1;
    public static final int PICKER_COUNTRY = 2;
    public static final int PICKER_STATES = 3;

    /**
     * setCustomTopBar reads this to choose the right-hand icon and its action. The save handlers
     * set it back to VIEW_ADDRESS, and so does showAddress.
     */
    public int selectedAddressMode = VIEW_ADDRESS; // pick ADD_ADDRESS , EDIT_ADDRESS , VIEW_ADDRESS

    /**
     * Created in initPresenters, so it is null until onViewCreated has run; every later action
     * that talks to the presenter depends on that ordering.
     */
    AddressPImpl presenter;

    /**
     * First copied from the parent fragment in onCreate, then replaced in onViewCreated by a new
     * instance hosted inside pickerGeneral; all picker calls after that go to the new one.
     */
    private NextGenPicker nextGenPicker;
    private LinearLayout pickerGeneral;
    private LookUpManager lookUpManager;
    private MemberManager memberManager;
    /**
     * A new PopupWindow is built each time showAddressOptions runs; dismissPopUpWindow checks for
     * null so it can be called before any popup exists.
     */
    private PopupWindow popUpAddressOptions;
    /**
     * Display flags that decide which rows appear in both the detail card and the forms. While
     * null, handleAddressTab adds no rows and applyAddressDetailsProperties hides nothing.
     */
    private AddressDetailProperties addressProperties;
    private ArrayList<AddressType> addressTypes;
    private Drawable drawable;
    private CustomLayoutManager recyclerLayoutManager;
    /**
     * Indexed in parallel with headerAddresses: selectedPosition picks the tab in one list and the
     * Address shown in the detail card from the other.
     */
    private ArrayList<Address> addresses;
    private AddressAdapter addressAdapter = null;
    private ArrayList<AddressHolder> headerAddresses;
    private ArrayList<Country> countries;
    /**
     * Each selected type, country and state is kept together with its list index. The click
     * handlers treat index 0 as not yet chosen, and any other index is handed to
     * setValuesWithIndex so the picker opens on it.
     */
    private AddressType selectedAddressType;
    private int selectedAddressTypeIndex;
    private State selectedState;
    private int selectedStateIndex;
    private Country selectedCountry;
    private int selectedCountryIndex;
    private Address selectedAddress;
    /**
     * The Address currently being added or edited. The form watchers and the picker handlers
     * mutate it in place, and the tick button submits it; it is null until a form or an action
     * assigns it.
     */
    private Address address;
    private String selectedTypeName;
    /**
     * Created in onCreate and recreated in onResume if needed; onPause clears its pending
     * callbacks and sets it to null.
     */
    private Handler handler;
    private MemberDetails member;
    private boolean fromRoster;
    /**
     * Index of the carousel tab treated as current. It is reset to 0 by handleAddresses and
     * updated by onScrolled only once proceedToUpdateIndex is true.
     */
    private int selectedPosition;
    /**
     * Stays false until the delayed scroll in showHeaderAddresses has run. Until then the scrolls
     * during initial layout mark the centre tab but do not move selectedPosition.
     */
    private boolean proceedToUpdateIndex = false;

    /**
     * Tinted copies of the arrow icons, built in showEditAddress with the font background colour.
     */
    public Drawable drawableUpArrow;
    public Drawable drawableDownArrow;
    /**
     * Fields rather than locals, so the picker callbacks and onShowPicker/onHidePicker can reach
     * the views of whichever form was inflated last. Before any form exists they are null, and
     * handleAddressType, handleCountryType and handleStateType then fail inside their try blocks
     * and only log.
     */
    private TextView edtAddressType;
    private TextView edtCountry;
    private TextView edtState;
    /**
     * Its isEditAddress flag decides whether setCustomTopBar offers any add, edit or save action
     * at all.
     */
    private MemberProfileProperties profileProperties;

    /**
     * Row containers of the most recently inflated form. They are re-pointed each time a form is
     * inflated, and applyAddressDetailsProperties and the hide/show callbacks act on them.
     */
    private LinearLayout linAddressType;
    private LinearLayout linCountry;
    private LinearLayout linState;
    private LinearLayout linAddressLine1;
    private LinearLayout linAddressLine2;
    private LinearLayout linAddressLine3;
    private LinearLayout linTitle;
    private LinearLayout linEmail;
    private LinearLayout linFax;
    private LinearLayout linPhone;
    private LinearLayout linCompany;
    private LinearLayout linCity;
    private LinearLayout linZip;

    /**
     * Root view inflated in onCreateView and bound by ButterKnife.
     */
    View view;
    /**
     * Outer container. addNewAddress and showEditAddress append their forms to it, and showAddress
     * removes the child at index 2 to get rid of the form again.
     */
    @BindView(R.id.linRoot)
    LinearLayout linRoot;

    /**
     * Holds the detail rows for the current address; handleAddressTab empties it and addView
     * refills it.
     */
    @BindView(R.id.linAddressViewGroup)
    LinearLayout linAddressViewGroup;

    @BindView(R.id.linEditAddressViewGroup)
    LinearLayout linEditAddressViewGroup;

    @BindView(R.id.linEditAddress)
    LinearLayout linEditAddress;

    @BindView(R.id.linAddress)
    LinearLayout linAddress;

    /**
     * Its horizontal midpoint is taken as the carousel's centre line, both for the side padding
     * and for CenterLockListener.
     */
    @BindView(R.id.centerIndicator)
    TextView centerIndicator;

    /**
     * Horizontal list of address-name tabs; the tab nearest centreIndicator becomes the selected
     * one.
     */
    @BindView(R.id.listViewAddress)
    SlowRecyclerView listViewAddress;

    /**
     * Registered for the local refresh action in onViewCreated and unregistered in onPause; on
     * receipt it only closes the options popup.
     */
    private BroadcastReceiver refreshBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dismissPopUpWindow();
        }
    };

    /**
     * Inflates list_item_edit_address into the given group, binds and themes its views and copies
     * every field of address into them. No text watchers are attached here, and the type, country
     * and state views are locals, so later edits or picker choices do not flow back into address
     * through this form.
     */
    private void addOrEditAddress(ViewGroup linAddressViewGroup, Address address, AddressHolder addressHolder) {
        // Hides the carousel and detail card while the form is on screen.
        linAddress.setVisibility(View.GONE);

        themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the inflated layout's own root layout params are not applied; addView
        // gives it the group's defaults instead.
        linAddressViewGroup.addView(layoutInflater.inflate(R.layout.list_item_edit_address, null));
        ScrollView scrollPersonal = linAddressViewGroup.findViewById(R.id.scrollPersonal);
        RelativeLayout relativeAddressHeader = linAddressViewGroup.findViewById(R.id.relativeAddressHeader);
        // Looks up the same id as the line above, so both variables refer to one header view.
        RelativeLayout relativeAddressHeader1 = linAddressViewGroup.findViewById(R.id.relativeAddressHeader);
        TextView lblTop = linAddressViewGroup.findViewById(R.id.lblTop);
        EditText edtAddress1 = linAddressViewGroup.findViewById(R.id.edtAddress1);
        EditText edtAddress2 = linAddressViewGroup.findViewById(R.id.edtAddress2);
        EditText edtAddress3 = linAddressViewGroup.findViewById(R.id.edtAddress3);
        EditText edtTitle = linAddressViewGroup.findViewById(R.id.edtTitle);
        EditText edtPhoneNo = linAddressViewGroup.findViewById(R.id.edtPhoneNo);
        TextView edtAddressType = linAddressViewGroup.findViewById(R.id.edtAddressType);
        EditText edtEmailAddress = linAddressViewGroup.findViewById(R.id.edtEmailAddress);
        EditText edtFax = linAddressViewGroup.findViewById(R.id.edtFax);
        TextView edtCountry = linAddressViewGroup.findViewById(R.id.edtCountry);
        TextView edtState = linAddressViewGroup.findViewById(R.id.edtState);
        EditText edtCity = linAddressViewGroup.findViewById(R.id.edtCity);
        EditText edtZipCode = linAddressViewGroup.findViewById(R.id.edtZipCode);
        EditText edtCompanyName = linAddressViewGroup.findViewById(R.id.edtCompanyName);
        ImageView imgDeleteAddress = linAddressViewGroup.findViewById(R.id.imgDeleteAddress);

        TextView txtLblPhoneA = linAddressViewGroup.findViewById(R.id.txtLblPhoneA);
        TextView txtLblZipCodeA = linAddressViewGroup.findViewById(R.id.txtLblZipCodeA);
        TextView txtLbAddress1 = linAddressViewGroup.findViewById(R.id.txtLbAddress1);
        TextView txtLbAddress2 = linAddressViewGroup.findViewById(R.id.txtLbAddress2);
        TextView txtLbAddress3 = linAddressViewGroup.findViewById(R.id.txtLbAddress3);

        TextView txtLblTitle = linAddressViewGroup.findViewById(R.id.txtLblTitle);
        TextView txtLblAddressTypeA = linAddressViewGroup.findViewById(R.id.txtLblAddressTypeA);
        TextView txtLblEmailA = linAddressViewGroup.findViewById(R.id.txtLblEmailA);
        TextView txtLblFaxA = linAddressViewGroup.findViewById(R.id.txtLblFaxA);
        TextView txtLblCountryA = linAddressViewGroup.findViewById(R.id.txtLblCountryA);
        TextView txtLblCityA = linAddressViewGroup.findViewById(R.id.txtLblCityA);
        TextView txtLblStateA = linAddressViewGroup.findViewById(R.id.txtLblStateA);
        TextView txtLblZipCodeA1 = linAddressViewGroup.findViewById(R.id.txtLblZipCodeA);

        linAddressLine1 = linAddressViewGroup.findViewById(R.id.linAddressLine1);
        linAddressLine2 = linAddressViewGroup.findViewById(R.id.linAddressLine2);
        linAddressLine3 = linAddressViewGroup.findViewById(R.id.linAddressLine3);
        linTitle = linAddressViewGroup.findViewById(R.id.linTitle);
        linPhone = linAddressViewGroup.findViewById(R.id.linPhone);
        linAddressType = linAddressViewGroup.findViewById(R.id.linAddressType);
        linEmail = linAddressViewGroup.findViewById(R.id.linEmail);
        linFax = linAddressViewGroup.findViewById(R.id.linFax);
        linCountry = linAddressViewGroup.findViewById(R.id.linCountry);
        linCity = linAddressViewGroup.findViewById(R.id.linCity);
        linState = linAddressViewGroup.findViewById(R.id.linState);
        linZip = linAddressViewGroup.findViewById(R.id.linZip);
        linCompany = linAddressViewGroup.findViewById(R.id.linCompany);


        edtAddressType.setOnClickListener(this);
        edtCountry.setOnClickListener(this);
        edtState.setOnClickListener(this);
        // Touching the scroll area calls onTouch, which closes the picker and the keyboard.
        scrollPersonal.setOnTouchListener(this);

        imgDeleteAddress.setOnClickListener(this);

        // The zip label text is replaced by the configured wording only when a settings
        // configuration exists; otherwise the layout's own text stays.
        if (prefHelper.getSettingsConfiguration() != null) {
            txtLblZipCodeA1.setText(prefHelper.getSettingsConfiguration().getZipCodeLabel());
        }

        themeManager.applyH2ViewStyle(relativeAddressHeader);

        // Labels and inputs are collected in one list so that a single call gives all of them the
        // B1 text style.
        ArrayList<Object> labels = new ArrayList<>();
        labels.add(txtLbAddress1);
        labels.add(txtLbAddress2);
        labels.add(txtLbAddress3);
        labels.add(txtLblTitle);
        labels.add(txtLblPhoneA);
        labels.add(txtLblAddressTypeA);
        labels.add(txtLblEmailA);
        labels.add(txtLblFaxA);
        labels.add(txtLblCountryA);
        labels.add(txtLblCityA);
        labels.add(txtLblStateA);
        labels.add(txtLblZipCodeA1);

        labels.add(edtAddress1);
        labels.add(edtAddress2);
        labels.add(edtAddress3);
        labels.add(edtTitle);
        labels.add(edtPhoneNo);
        labels.add(edtAddressType);
        labels.add(edtEmailAddress);
        labels.add(edtFax);
        labels.add(edtCountry);
        labels.add(edtState);
        labels.add(edtCity);
        labels.add(edtZipCode);
        labels.add(edtCompanyName);

        themeManager.applyGroupB1TextStyle(labels);
        themeManager.applyH2TextStyle(lblTop);

        themeManager.applyBackgroundFontColor(edtAddressType);
        themeManager.applyBackgroundFontColor(edtState);
        themeManager.applyBackgroundFontColor(edtCountry);

        themeManager.applyIconsColorFilter(imgDeleteAddress, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());

        // drawable is the underline loaded in applyFragmentTheme, tinted here with the divider
        // colour to act as the background of the three picker fields.
        edtAddressType.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
        edtState.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
        edtCountry.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));


        // Without a holder the header is hidden. With one, the delete icon is hidden and the
        // header shows the holder's address name.
        if (addressHolder == null) {
            relativeAddressHeader1.setVisibility(View.GONE);
        } else {
            imgDeleteAddress.setVisibility(View.GONE);
            relativeAddressHeader1.setVisibility(View.VISIBLE);
            lblTop.setText(addressHolder.getAddressName());
        }

        if (address.getAddressId() != null) {
            Integer.parseInt(address.getAddressId());
        }

        // Null values from address show as empty text, because TextView.setText treats null as an
        // empty string.
        edtAddress1.setText(address.getAddressLine1());
        edtAddress2.setText(address.getAddressLine2());
        edtAddress3.setText(address.getAddressLine3());
        edtTitle.setText(address.getTitle());
        edtPhoneNo.setText(address.getPhone());
        edtAddressType.setText(address.getAddressTypeName());
        edtEmailAddress.setText(address.getEmail());
        edtFax.setText(address.getFax());
        edtCountry.setText(address.getCountryName());
        edtState.setText(address.getStateName());
        edtCompanyName.setText(address.getCompanyName());
        edtCity.setText(address.getCity());
        edtZipCode.setText(address.getPostalCode());
        // Runs after the row fields were re-pointed to this form, so it hides rows in the new form
        // only.
        applyAddressDetailsProperties(addressProperties); // hide and show according to properties
    }

    /**
     * Appends one inflated row per map entry, in the map's insertion order. Each row's first child
     * holds a label TextView at index 0 and a value TextView at index 1. For example, a map of
     * Address then Email produces two rows, at child 0 and child 1.
     */
    private void addView(ViewGroup linAddressViewGroup, LinkedHashMap<String, String> list) {
        try {
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Iterator iterator = list.keySet().iterator();
            int i = 0;

            while (iterator.hasNext()) {
                String key = (String) iterator.next();

                linAddressViewGroup.addView(layoutInflater.inflate(R.layout.list_item_address_item, null));
                // Indexing by i only finds the row just added because handleAddressTab empties the
                // group before calling; rows already present would shift the indexes.
                LinearLayout linearLayout = (LinearLayout) linAddressViewGroup.getChildAt(i);
                View viewDivider = linearLayout.findViewById(R.id.viewDivider);
                LinearLayout linearLayout2 = (LinearLayout) linearLayout.getChildAt(0);
                TextView textView = (TextView) linearLayout2.getChildAt(0);
                TextView textView1 = (TextView) linearLayout2.getChildAt(1);
                // The trimmed key picks the icon drawn to the left of the label; keys that match
                // no case get no icon.
                switch (key.trim()) {
                    case "Title:":
                        Drawable drawable1 = getDrawable(R.drawable.ic_profile_title);
                        themeManager.getColoredDrawable(drawable1, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                        setViewDrawablesLTRB(textView, getDrawable(R.drawable.ic_profile_title), null, null, null);
                        break;
                    case "Address:":
                        Drawable drawable2 = getDrawable(R.drawable.ic_profile_address);
                        themeManager.getColoredDrawable(drawable2, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                        setViewDrawablesLTRB(textView, getDrawable(R.drawable.ic_profile_address), null, null, null);
                        break;
                    case "Email:":
                        Drawable drawable3 = getDrawable(R.drawable.ic_email);
                        themeManager.getColoredDrawable(drawable3, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                        setViewDrawablesLTRB(textView, getDrawable(R.drawable.ic_email), null, null, null);
                        break;
                    case "Phone:":
                        Drawable drawable4 = getDrawable(R.drawable.ic_mobile_phone);
                        themeManager.getColoredDrawable(drawable4, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                        setViewDrawablesLTRB(textView, getDrawable(R.drawable.ic_mobile_phone), null, null, null);
                        break;
                    case "Fax:":
                        Drawable drawable5 = getDrawable(R.drawable.ic_print_white_24dp);
                        themeManager.getColoredDrawable(drawable5, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                        setViewDrawablesLTRB(textView, getDrawable(R.drawable.ic_fax_phone), null, null, null);
                        break;
                    case "Company:":
                        Drawable drawable6 = getDrawable(R.drawable.ic_business_center_white_24dp);
                        themeManager.getColoredDrawable(drawable6, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                        setViewDrawablesLTRB(textView, getDrawable(R.drawable.ic_business_center_white_24dp), null, null, null);
                        break;
                }

                // For the Phone row, the label becomes the configured cell-phone label when phone
                // is shown and settings exist. If that label is null the row label is left as
                // inflated rather than set to the key; every other key is shown as written, e.g.
                // "Email:".
                if (key.equalsIgnoreCase("Phone:") && addressProperties.isShowPhone() && prefHelper.getSettingsConfiguration() != null) {
                    if (prefHelper.getSettingsConfiguration().getCellPhoneLabel() != null)
                        textView.setText(prefHelper.getSettingsConfiguration().getCellPhoneLabel());
                } else {
                    textView.setText(key);
                }

                // Value text comes from the map; handleAddressTab has already replaced missing
                // values with an empty string.
                textView1.setText(list.get(key));

                // The tap reads selectedAddress at click time rather than the text shown, and does
                // nothing when the email is null or empty.
                if (key.equalsIgnoreCase("Email:")) {
                    textView1.setOnClickListener(v -> {
                        if (selectedAddress != null) {
                            if (selectedAddress.getEmail() != null && !selectedAddress.getEmail().isEmpty()) {
                                openEmailApp(selectedAddress.getEmail());
                            }
                        }
                    });
                }

                // Same as the email tap: it dials selectedAddress's phone and does nothing when it
                // is null or empty.
                if (key.equalsIgnoreCase("Phone:")) {
                    textView1.setOnClickListener(v -> {
                        if (selectedAddress != null) {
                            if (selectedAddress.getPhone() != null && !selectedAddress.getPhone().isEmpty()) {
                                dialPhone(selectedAddress.getPhone());
                            }
                        }
                    });
                }
                // Sets the value view's left drawable to alpha 0, so it takes up space but does
                // not show.
                textView1.getCompoundDrawables()[0].setAlpha(0);
                themeManager.applyB1TextStyle(textView1);
                themeManager.applyB1TextStyle(textView1);
                themeManager.applyDividerColor(viewDivider);
                i++;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Only hides rows and never makes them visible again, so it relies on a freshly inflated form
     * where every row starts visible. A null properties object leaves all rows showing, and a
     * false address flag hides all seven location rows together.
     */
    private void applyAddressDetailsProperties(AddressDetailProperties properties) {
        if (properties != null) {
            try {
                if (!properties.isShowCompany()) {
                    linCompany.setVisibility(View.GONE);
                }
                if (!properties.isShowAddress()) {
                    linAddressLine1.setVisibility(View.GONE);
                    linAddressLine2.setVisibility(View.GONE);
                    linAddressLine3.setVisibility(View.GONE);
                    linCountry.setVisibility(View.GONE);
                    linCity.setVisibility(View.GONE);
                    linState.setVisibility(View.GONE);
                    linZip.setVisibility(View.GONE);
                }
                if (!properties.isShowPhone()) {
                    linPhone.setVisibility(View.GONE);
                }
                if (!properties.isShowTitle()) {
                    linTitle.setVisibility(View.GONE);
                }
                if (!properties.isShowEmail()) {
                    linEmail.setVisibility(View.GONE);
                }
                if (!properties.isShowFax()) {
                    linFax.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }


    /**
     * Dismisses the options popup only if one exists and is on screen, so calling it again or
     * before any popup was built does nothing.
     */
    private void dismissPopUpWindow() {
        try {
            if (popUpAddressOptions != null) {
                if (popUpAddressOptions.isShowing()) {
                    popUpAddressOptions.dismiss();
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Switches the mode and asks the presenter for address types for the address in question: a
     * new empty Address for ADD, and the carousel's selectedAddress for EDIT and VIEW. Both EDIT
     * and VIEW pass EDIT_ADDRESS to the presenter. The top bar is rebuilt last, so its icon
     * matches the new mode.
     */
    private void handleAddressActions(int mode) {
        switch (mode) {
            case ADD_ADDRESS:
                selectedAddressMode = ADD_ADDRESS;
                presenter.getAddressTypes(ADD_ADDRESS, new Address());
                break;
            case EDIT_ADDRESS:
                selectedAddressMode = EDIT_ADDRESS;
                address = selectedAddress;
                presenter.getAddressTypes(EDIT_ADDRESS, address);
                break;
            case VIEW_ADDRESS:
                selectedAddressMode = VIEW_ADDRESS;
                address = selectedAddress;
                presenter.getAddressTypes(EDIT_ADDRESS, address);
                break;
        }
        setCustomTopBar(getCustomTopBar());
    }

    /**
     * Makes address the current one, which the email and phone taps in addView and the edit action
     * read, and rebuilds the detail card. The row order is Address, Title, Email, Phone, Fax,
     * Company, limited to what addressProperties allows.
     */
    private void handleAddressTab(Address address) {
        try {
            selectedAddress = address;
            linAddressViewGroup.removeAllViews();
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            StringBuilder stringBuilder = new StringBuilder();
            // Parts are joined with line breaks, with ", " before the state and a space before the
            // postal code. For example, line1 "1 Main St", city "Springfield", state "IL", postal
            // code "62701" and country "USA" give "1 Main St\nSpringfield, IL 62701\nUSA". The
            // city is checked only for null, so an empty city still adds a line break.
            if (address.getAddressLine1() != null && !address.getAddressLine1().isEmpty()) {
                stringBuilder.append(address.getAddressLine1());
            }

            if (address.getAddressLine2() != null && !address.getAddressLine2().isEmpty()) {
                stringBuilder.append("\n" + address.getAddressLine2());
            }

            if (address.getAddressLine3() != null && !address.getAddressLine3().isEmpty()) {
                stringBuilder.append("\n" + address.getAddressLine3());
            }

            if (address.getCity() != null) {
                stringBuilder.append("\n" + address.getCity());
            }

            if (address.getStateName() != null && !address.getStateName().isEmpty()) {
                stringBuilder.append(", " + address.getStateName());
            }

            if (address.getPostalCode() != null && !address.getPostalCode().isEmpty()) {
                stringBuilder.append(" " + address.getPostalCode());
            }

            if (address.getCountryName() != null && !address.getCountryName().isEmpty()) {
                stringBuilder.append("\n" + address.getCountryName());
            }

            // With no properties nothing is added, and addView receives an empty map, leaving the
            // detail card empty because the group was already cleared.
            if (addressProperties != null) {
                if (addressProperties.isShowAddress()) {
                    linkedHashMap.put("Address:", stringBuilder.toString() == null ? "" : stringBuilder.toString());
                }

                if (addressProperties.isShowTitle()) {
                    linkedHashMap.put("Title:", address.getTitle() == null ? "" : address.getTitle());
                }
                if (addressProperties.isShowEmail()) {
                    linkedHashMap.put("Email:", address.getEmail() == null ? "" : address.getEmail());
                }
                if (addressProperties.isShowPhone()) {
                    linkedHashMap.put("Phone:", address.getPhone() == null ? "" : address.getPhone());
                }
                if (addressProperties.isShowFax()) {
                    linkedHashMap.put("Fax:", address.getFax() == null ? "" : address.getFax());
                }

                if (addressProperties.isShowCompany()) {
                    linkedHashMap.put("Company:", address.getCompanyName() == null ? "" : address.getCompanyName());
                }
            }
            addView(linAddressViewGroup, linkedHashMap);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * pos indexes addressTypes; the chosen type's id and name are copied into address. The index
     * is stored before the lookup, so if the list is null or pos is out of range the index has
     * already changed when the exception is logged.
     */
    private void handleAddressType(int pos, String val, int type) {
        try {
            setSelectedAddressTypeIndex(pos);
            edtAddressType.setText(val);
            selectedAddressType = getAddressTypes().get(pos);
            address.setAddressTypeId(selectedAddressType.getAddressTypeId());
            address.setAddressTypeName(selectedAddressType.getAddressTypeName());
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Only acts on a non-empty list. It installs a fresh horizontal layout manager, resets the
     * selection to the first address, fills the detail card, and builds the tab adapter from
     * headerAddresses. Without headers the carousel area is made INVISIBLE, so it still takes its
     * space.
     */
    private void handleAddresses(ArrayList<Address> addresses) {
        try {
            if (addresses != null && !addresses.isEmpty()) {
                recyclerLayoutManager = new CustomLayoutManager(getActivity());
                recyclerLayoutManager.setOrientation(0); // horizontal
                listViewAddress.setLayoutManager(recyclerLayoutManager);
                selectedPosition = 0;
                addressAdapter = null;
                handleAddressTab(getAddresses().get(selectedPosition));
                if (headerAddresses != null && !headerAddresses.isEmpty()) {
                    addressAdapter = new AddressAdapter(headerAddresses);
                    listViewAddress.setAdapter(addressAdapter);
                    // Waits for a layout pass so that centreIndicator has real left and right
                    // coordinates before they are measured.
                    centerIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removes itself at once, so the padding and the CenterLockListener
                            // are set up only once per listener added.
                            centerIndicator.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            // Example: indicator left 500 and right 580 give centreX 540, and
                            // padding is 540 minus 40, which is 500 on each side. This lets the
                            // first and last tabs scroll to the centre line.
                            int centerX = (centerIndicator.getLeft() + centerIndicator.getRight()) / 2;

                            int listItemWidthInPixel = 40;
                            int padding = centerX - (listItemWidthInPixel);
                            listViewAddress.setPadding(padding, 0, padding, 0);
                            listViewAddress.addOnScrollListener(new CenterLockListener(centerX, getActivity(), headerAddresses.size()));
                        }
                    });
                    // Starts the list at the first tab to match selectedPosition 0.
                    listViewAddress.getLayoutManager().smoothScrollToPosition(listViewAddress, null, 0);
                    // When scrolling stops, the detail card is rebuilt for whichever index
                    // selectedPosition holds at that point.
                    listViewAddress.setOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            if (newState == 0) { // scroll idle
                                handleAddressTab(getAddresses().get(selectedPosition));
                            }
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            Utilities.log("scroll ", "X" + dx + " Y" + dy);
                            // The centre tab is first plus half the visible span, using integer
                            // division. Visible 2..4 gives 2 + 2/2 = 3; visible 2..5 gives 2 + 3/2
                            // = 3.
                            int first = recyclerLayoutManager.findFirstVisibleItemPosition();
                            int last = recyclerLayoutManager.findLastVisibleItemPosition();
                            int currentVisibleItemPos = Math.abs(last - first);
                            int centreItem = first + currentVisibleItemPos / 2;
                            // Exactly one holder is marked selected and the rest are cleared;
                            // rebinding then colours the selected label with the primary font
                            // colour and the others with the disabled colour.
                            for (int i = 0; i < addressAdapter.getItemCount(); i++) {
                                AddressHolder addressHolder = addressAdapter.getItem(i);
                                if (i == centreItem) {
                                    addressHolder.setSelected(true);
                                    // Before the delayed initial scroll has finished, the
                                    // highlight moves but selectedPosition does not, so the tab
                                    // chosen at start-up stays the one in the detail card.
                                    if (proceedToUpdateIndex) {
                                        selectedPosition = i;
                                    }
                                } else {
                                    addressHolder.setSelected(false);
                                }
                                addressAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    linAddress.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Copies the chosen country into address and shows or hides the state row depending on whether
     * that country has states. The comparison on the next line uses string forms, so it works
     * whether the ids are primitive or boxed, and it must run before the country id in address is
     * overwritten.
     */
    private void handleCountryType(int pos, String val, int type) {
        try {
            setSelectedCountryIndex(pos);
            edtCountry.setText(val);
            selectedCountry = getCountries().get(pos);
            boolean countryChanged = !String.valueOf(selectedCountry.getCountryId()).equals(String.valueOf(address.getCountryId()));
            address.setCountryName(selectedCountry.getCountryName());
            address.setCountryId(selectedCountry.getCountryId());
            // Example: address had country 1 and the user picks country 2, which has states; the
            // state row is shown and the old state is cleared. Picking country 1 again keeps its
            // state. A country without states hides the row and always clears the state.
            if (getCountries().get(pos).getStates() != null && !getCountries().get(pos).getStates().isEmpty()) {
                showStates();
                if (countryChanged) {
                    address.setStateId(0);
                    address.setStateName(null);
                    selectedState = null;
                    // Resetting the index to 0 means the next time the state picker opens it
                    // treats the state as unchosen and applies the first entry.
                    setSelectedStateIndex(0);
                    edtState.setText("");
                }
            } else {
                hideStates();
                address.setStateId(0);
                address.setStateName(null);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The state is looked up in the country at selectedCountryIndex, which handleCountryType keeps
     * in step with selectedCountry; pos indexes that country's state list.
     */
    private void handleStateType(int pos, String val, int type) {
        try {
            setSelectedStateIndex(pos);
            edtState.setText(val);
            selectedState = this.getCountries().get(getSelectedCountryIndex()).getStates().get(pos);
            address.setStateName(selectedState.getStateName());
            address.setStateId(selectedState.getStateId());
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * INVISIBLE rather than GONE, so the floating label keeps its space and the form does not jump
     * when text is cleared.
     */
    private void hideLabel(TextView label) {
        label.setVisibility(View.INVISIBLE);
    }

    public static BaseFragment newInstance() {
        return new AddressesFragment();
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent within this app with this action reach
     * the receiver.
     */
    private void registerBroadCastReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshBroadCastReceiver, new IntentFilter("com.nsplus.refresh"));
    }

    private void setSelectedTypeName(String selectedTypeName) {
        this.selectedTypeName = selectedTypeName;
    }

    /**
     * Builds a fresh popup anchored below the given view. Edit is offered only when a carousel
     * address is selected, while Add New is always offered; both close the popup before switching
     * mode.
     */
    private void showAddressOptions(View v) {

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpView = layoutInflater.inflate(R.layout.pop_up_address_options, null);
        popUpAddressOptions = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        LinearLayout linTopPopUpHeader = popUpView.findViewById(R.id.linTopPopUpH1);
        themeManager.applySecondaryColor(linTopPopUpHeader);
        Button btnEdit = linTopPopUpHeader.findViewById(R.id.btnEdit);
        Button btnAddNew = linTopPopUpHeader.findViewById(R.id.btnAddNew);
        View viewDivider = linTopPopUpHeader.findViewById(R.id.viewDivider);
        themeManager.applyDividerColor(viewDivider);
        if (selectedAddress != null) {
            btnEdit.setOnClickListener(v1 -> {
                dismissPopUpWindow();
                handleAddressActions(EDIT_ADDRESS);
            });
        } else {
            btnEdit.setVisibility(View.GONE);
        }

        btnAddNew.setOnClickListener(v1 -> {
            dismissPopUpWindow();
            handleAddressActions(ADD_ADDRESS);
        });

        // A transparent background drawable lets the popup's own layout supply all of its look.
        popUpAddressOptions.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popUpAddressOptions.setOutsideTouchable(false);
        popUpAddressOptions.setFocusable(false);
        popUpAddressOptions.update();
        popUpAddressOptions.showAsDropDown(v);

        // Closing the popup in any way rebuilds the top bar, so the overflow icon and its toggle
        // stay current.
        popUpAddressOptions.setOnDismissListener(() -> {
            setCustomTopBar(getCustomTopBar());
        });
    }

    private void showLabel(TextView label) {
        label.setVisibility(View.VISIBLE);
    }

    private void unRegisterBroadCastReceiver() {
        if (refreshBroadCastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshBroadCastReceiver);
        }
    }

    /**
     * Builds the add form. It appends list_item_edit_address_vertical to linRoot, points the row
     * and picker fields at its views, and wires each text input to write into address. The header
     * is hidden because a new address has no name yet.
     */
    @Override
    public void addNewAddress(Address address) {

        try {
            this.address = address;
            linAddress.setVisibility(View.GONE);

            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            linRoot.addView(layoutInflater.inflate(R.layout.list_item_edit_address_vertical, null));

            RelativeLayout relativeAddressHeader = linRoot.findViewById(R.id.relativeAddressHeader);
            EditText edtAddress1 = linRoot.findViewById(R.id.edtAddress1);
            EditText edtAddress2 = linRoot.findViewById(R.id.edtAddress2);
            EditText edtAddress3 = linRoot.findViewById(R.id.edtAddress3);
            EditText edtTitle = linRoot.findViewById(R.id.edtTitle);
            EditText edtPhoneNo = linRoot.findViewById(R.id.edtPhoneNo);
            // Stored in the field so picker callbacks and the arrow toggles find this form's view.
            edtAddressType = linRoot.findViewById(R.id.edtAddressType);
            EditText edtEmailAddress = linRoot.findViewById(R.id.edtEmailAddress);
            EditText edtFax = linRoot.findViewById(R.id.edtFax);
            edtCountry = linRoot.findViewById(R.id.edtCountry);
            edtState = linRoot.findViewById(R.id.edtState);
            EditText edtCity = linRoot.findViewById(R.id.edtCity);
            EditText edtZipCode = linRoot.findViewById(R.id.edtZipCode);
            EditText edtCompanyName = linRoot.findViewById(R.id.edtCompanyName);
            ImageView imgDeleteAddress = linRoot.findViewById(R.id.imgDeleteAddress);

            TextView txtLblPhoneA = linRoot.findViewById(R.id.txtLblPhoneA);
            TextView txtLblZipCodeA = linRoot.findViewById(R.id.txtLblZipCodeA);
            TextView txtLbAddress1 = linRoot.findViewById(R.id.txtLbAddress1);
            TextView txtLbAddress2 = linRoot.findViewById(R.id.txtLbAddress2);
            TextView txtLbAddress3 = linRoot.findViewById(R.id.txtLbAddress3);
            TextView txtLblTitle = linRoot.findViewById(R.id.txtLblTitle);
            TextView txtLblAddressTypeA = linRoot.findViewById(R.id.txtLblAddressTypeA);
            TextView txtLblCountryA = linRoot.findViewById(R.id.txtLblCountryA);
            TextView txtLblStateA = linRoot.findViewById(R.id.txtLblStateA);

            linAddressLine1 = linRoot.findViewById(R.id.linAddressLine1);
            linAddressLine2 = linRoot.findViewById(R.id.linAddressLine2);
            linAddressLine3 = linRoot.findViewById(R.id.linAddressLine3);
            linTitle = linRoot.findViewById(R.id.linTitle);
            linPhone = linRoot.findViewById(R.id.linPhone);
            linAddressType = linRoot.findViewById(R.id.linAddressType);
            linEmail = linRoot.findViewById(R.id.linEmail);
            linFax = linRoot.findViewById(R.id.linFax);
            linCountry = linRoot.findViewById(R.id.linCountry);
            linCity = linRoot.findViewById(R.id.linCity);
            linState = linRoot.findViewById(R.id.linState);
            linZip = linRoot.findViewById(R.id.linZip);
            linCompany = linRoot.findViewById(R.id.linCompany);


            themeManager.applyBackgroundFontColor(edtAddressType);
            themeManager.applyBackgroundFontColor(edtState);
            themeManager.applyBackgroundFontColor(edtCountry);
            themeManager.applyIconsColorFilter(imgDeleteAddress, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());

            edtAddressType.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
            edtState.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
            edtCountry.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
            applyAddressDetailsProperties(addressProperties);

            // When settings exist, the configured zip and cell-phone wording is used both as the
            // label and as the empty-field hint.
            if (prefHelper.getSettingsConfiguration() != null) {
                txtLblZipCodeA.setText(prefHelper.getSettingsConfiguration().getZipCodeLabel());
                txtLblPhoneA.setText(prefHelper.getSettingsConfiguration().getCellPhoneLabel());
                edtZipCode.setHint(prefHelper.getSettingsConfiguration().getZipCodeLabel());
                edtPhoneNo.setHint(prefHelper.getSettingsConfiguration().getCellPhoneLabel());
            }

            relativeAddressHeader.setVisibility(View.GONE);

            edtAddress1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // An emptied field stores null rather than an empty string, so cleared inputs read
                // the same as never-filled ones.
                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        address.setAddressLine1(s.toString());
                    } else {
                        address.setAddressLine1(null);
                    }
                }
            });

            edtAddress2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        address.setAddressLine2(s.toString());
                    } else {
                        address.setAddressLine2(null);
                    }
                }
            });

            edtAddress3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        address.setAddressLine3(s.toString());
                    } else {
                        address.setAddressLine3(null);
                    }
                }
            });

            edtTitle.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        address.setTitle(s.toString());
                    } else {
                        address.setTitle(null);
                    }
                }
            });

            edtPhoneNo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        address.setPhone(s.toString());
                    } else {
                        address.setPhone(null);
                    }
                }
            });

            edtEmailAddress.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        address.setEmail(s.toString());
                    } else {
                        address.setEmail(null);
                    }
                }
            });

            edtFax.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        address.setFax(s.toString());
                    } else {
                        address.setFax(null);
                    }
                }
            });

            edtCity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        address.setCity(s.toString());
                    } else {
                        address.setCity(null);
                    }
                }
            });

            edtCompanyName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        address.setCompanyName(s.toString());
                    } else {
                        address.setCompanyName(null);
                    }
                }
            });

            edtZipCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        address.setPostalCode(s.toString());
                    } else {
                        address.setPostalCode(null);
                    }
                }
            });


            // The three picker-backed fields only show or hide their labels here; their values
            // reach address through handleCountryType, handleStateType and handleAddressType.
            edtCountry.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        showLabel(txtLblCountryA);
                    } else {
                        hideLabel(txtLblCountryA);
                    }
                }
            });

            edtState.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        showLabel(txtLblStateA);
                    } else {
                        hideLabel(txtLblStateA);
                    }
                }
            });

            edtAddressType.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        showLabel(txtLblAddressTypeA);
                    } else {
                        hideLabel(txtLblAddressTypeA);
                    }
                }
            });

            // Tapping while the type picker is open closes it. Otherwise the picker is filled with
            // type names. With index 0 the first entry is applied right away; for example, types
            // [Home, Work] write Home into address as soon as the picker opens. Any other index
            // opens the picker at that entry.
            edtAddressType.setOnClickListener(v -> {
                if (nextGenPicker.getType() == PICKER_ADDRESS_TYPES) {//Close the picker
                    nextGenPicker.hidePicker();
                } else {
                    if (getAddressTypes() != null && !getAddressTypes().isEmpty()) {
                        nextGenPicker.setType(PICKER_ADDRESS_TYPES);
                        String[] strValues = new String[getAddressTypes().size()];
                        for (int i = 0; i < getAddressTypes().size(); i++) {
                            strValues[i] = getAddressTypes().get(i).getAddressTypeName();
                        }
                        if (getSelectedAddressTypeIndex() == 0) {
                            nextGenPicker.setValues(strValues);
                            handleAddressType(getSelectedAddressTypeIndex(), strValues[0], PICKER_ADDRESS_TYPES);
                        } else {
                            nextGenPicker.setValuesWithIndex(strValues, getSelectedAddressTypeIndex());
                        }
                        nextGenPicker.showPicker();
                    }
                }
            });

            // Same toggle-and-fill pattern for countries. Applying the first country at index 0
            // goes through handleCountryType, which also shows or hides the state row.
            edtCountry.setOnClickListener(v -> {
                if (nextGenPicker.getType() == PICKER_COUNTRY) {//Close the picker
                    nextGenPicker.hidePicker();
                } else {
                    if (getCountries() != null && !getCountries().isEmpty()) {
                        nextGenPicker.setType(PICKER_COUNTRY);
                        String[] strValues = new String[getCountries().size()];
                        for (int i = 0; i < getCountries().size(); i++) {
                            strValues[i] = getCountries().get(i).getCountryName();
                        }
                        if (getSelectedCountryIndex() == 0) {
                            nextGenPicker.setValues(strValues);
                            handleCountryType(getSelectedCountryIndex(), strValues[0], PICKER_COUNTRY);
                        } else {
                            nextGenPicker.setValuesWithIndex(strValues, getSelectedCountryIndex());
                        }
                        nextGenPicker.showPicker();
                    }
                }
            });

            edtCountry.setOnClickListener(v -> {
                if (nextGenPicker.getType() == PICKER_COUNTRY) {//Close the picker
                    nextGenPicker.hidePicker();
                } else {
                    if (getCountries() != null && !getCountries().isEmpty()) {
                        nextGenPicker.setType(PICKER_COUNTRY);
                        String[] strValues = new String[getCountries().size()];
                        for (int i = 0; i < getCountries().size(); i++) {
                            strValues[i] = getCountries().get(i).getCountryName();
                        }
                        if (getSelectedCountryIndex() == 0) {
                            nextGenPicker.setValues(strValues);
                            handleCountryType(getSelectedCountryIndex(), strValues[0], PICKER_COUNTRY);
                        } else {
                            nextGenPicker.setValuesWithIndex(strValues, getSelectedCountryIndex());
                        }
                        nextGenPicker.showPicker();
                    }
                }
            });

            // The state list comes from selectedCountry, so nothing opens until a country with at
            // least one state has been chosen.
            edtState.setOnClickListener(v -> {
                if (nextGenPicker.getType() == PICKER_STATES) {//Close the picker
                    nextGenPicker.hidePicker();
                } else {
                    if (selectedCountry != null && selectedCountry.getStates() != null && !selectedCountry.getStates().isEmpty()) {
                        nextGenPicker.setType(PICKER_STATES);
                        String[] strValues = new String[selectedCountry.getStates().size()];
                        for (int i = 0; i < selectedCountry.getStates().size(); i++) {
                            strValues[i] = selectedCountry.getStates().get(i).getStateName();
                        }
                        if (getSelectedStateIndex() == 0) {
                            nextGenPicker.setValues(strValues);
                            handleStateType(getSelectedStateIndex(), strValues[0], PICKER_STATES);
                        } else {
                            nextGenPicker.setValuesWithIndex(strValues, getSelectedStateIndex());
                        }
                        nextGenPicker.showPicker();
                    }
                }
            });
        } catch (Exception ex) {
            // Any failure while building the form is logged, and the views added so far stay in
            // linRoot.
            Utilities.log(ex);
        }
    }

    /**
     * Loads the underline drawable that the forms tint and set as the background of the picker
     * fields, and styles the carousel as an H2 view.
     */
    @Override
    protected void applyFragmentTheme() {
        drawable = getDrawable(R.drawable.ic_under_line_field);
        themeManager.applyH2ViewStyle(listViewAddress);
    }

    public AddressDetailProperties getAddressProperties() {
        return addressProperties;
    }

    public ArrayList<AddressType> getAddressTypes() {
        return addressTypes;
    }

    public ArrayList<Address> getAddresses() {
        return addresses;
    }

    @Override
    public void getArgumentsData() {

    }

    public ArrayList<Country> getCountries() {
        return countries;
    }

    public ArrayList<AddressHolder> getHeaderAddresses() {
        return headerAddresses;
    }

    public Address getSelectedAddress() {
        return selectedAddress;
    }

    public AddressType getSelectedAddressType() {
        return selectedAddressType;
    }

    public int getSelectedAddressTypeIndex() {
        return selectedAddressTypeIndex;
    }

    public Country getSelectedCountry() {
        return selectedCountry;
    }

    public int getSelectedCountryIndex() {
        return selectedCountryIndex;
    }

    public State getSelectedState() {
        return selectedState;
    }

    public int getSelectedStateIndex() {
        return selectedStateIndex;
    }

    public String getSelectedTypeName() {
        return selectedTypeName;
    }

    @Override
    public void hideAddress() {

    }

    /**
     * Throws and logs if no form has been inflated yet, since linAddressType is still null then;
     * the same holds for hideCountries, hideStates and showStates.
     */
    @Override
    public void hideAddressTypes() {
        try {
            linAddressType.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void hideBtnAddAddress() {

    }

    @Override
    public void hideButtonEdit() {

    }

    @Override
    public void hideCountries() {
        try {
            linCountry.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    @Override
    public void hideStates() {
        try {
            linState.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Needs member, fromRoster and the two managers set in onCreate. Its first request, for the
     * detail properties, starts the presenter's chain of loads.
     */
    @Override
    public void initPresenters() {
        presenter = new AddressPImpl(getActivity(), this, memberManager, lookUpManager);
        presenter.getAddressDetailProperties(member.getMemberId(), fromRoster);
    }

    /**
     * The loadX callbacks only store data; nothing redraws until showHeaderAddresses,
     * showEditAddress or addNewAddress runs.
     */
    @Override
    public void loadAddressTypes(ArrayList<AddressType> addressTypes) {
        this.addressTypes = addressTypes;
    }

    @Override
    public void loadAddresses(ArrayList<Address> addresses) {
        this.addresses = addresses;
    }

    @Override
    public void loadCountries(ArrayList<Country> countries) {
        this.countries = countries;
    }

    @Override
    public void loadMemberAddressProperties(AddressDetailProperties addressProperties) {
        this.addressProperties = addressProperties;
    }

    /**
     * The int argument is used as the list position of the type, not as a picker type;
     * PICKER_ADDRESS_TYPES is passed separately. A null type is ignored.
     */
    @Override
    public void loadSelectedAddressType(AddressType addressType, int type) {
        if (addressType != null) {
            handleAddressType(type, addressType.getAddressTypeName(), PICKER_ADDRESS_TYPES);
        }
    }

    /**
     * As with the type, the int is the country's position in countries; handleCountryType then
     * also updates the state row.
     */
    @Override
    public void loadSelectedCountry(Country country, int type) {
        if (country != null) {
            handleCountryType(type, country.getCountryName(), PICKER_COUNTRY);
        }
    }

    @Override
    public void loadSelectedState(State state, int type) {
        if (state != null) {
            handleStateType(type, state.getStateName(), PICKER_STATES);
        }
    }

    /**
     * Clicks routed here through the listeners set in addOrEditAddress are ignored; the other
     * forms attach their own lambdas instead.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * A tap on a picker entry and a scroll to a new value both go to the same handlers, keyed by
     * picker type; unknown types are ignored.
     */
    @Override
    public void onClickListener(int position, String value, int type) {
        switch (type) {
            case PICKER_ADDRESS_TYPES:
                handleAddressType(position, value, type);
                break;
            case PICKER_COUNTRY:
                handleCountryType(position, value, type);
                break;
            case PICKER_STATES:
                handleStateType(position, value, type);
                break;
        }
    }

    /**
     * The parent fragment must be a ProfileAbstractFragment, otherwise the casts throw here. The
     * managers, picker host, profile flags and member are all taken from it before any view
     * exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        memberManager = ((ProfileAbstractFragment) getParentFragment()).memberManager;
        lookUpManager = ((ProfileAbstractFragment) getParentFragment()).lookUpManager;
        nextGenPicker = ((ProfileAbstractFragment) getParentFragment()).nextGenPicker;
        pickerGeneral = ((ProfileAbstractFragment) getParentFragment()).pickerGeneral;
        profileProperties = ((ProfileAbstractFragment) getParentFragment()).getProperties();
        member = ((ProfileAbstractFragment) getParentFragment()).getMember();
        fromRoster = ((ProfileAbstractFragment) getParentFragment()).isFromRoaster();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_addresses, container, false);
        // Fills every @BindView field; none of them may be touched before this returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Resets the arrow on whichever picker field owns the closing picker; unknown types return
     * without changing anything.
     */
    @Override
    public void onHidePicker(int type) {
        TextView view = null;
        switch (type) {
            case PICKER_ADDRESS_TYPES:
                view = edtAddressType;
                break;
            case PICKER_COUNTRY:
                view = edtCountry;
                break;
            case PICKER_STATES:
                view = edtState;
                break;
            default:
                return;
        }
        showDownArrow(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recreates the handler that onPause set to null, so posting in showHeaderAddresses works
        // again after a pause.
        if (handler == null) {
            handler = new Handler();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (handler != null) {
                // Passing null removes every pending runnable, including the delayed carousel
                // scroll, so nothing runs against views while paused.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            dismissPopUpWindow();
            unRegisterBroadCastReceiver();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Hides the keyboard first so it does not cover the picker, then flips the owning field's
     * arrow to point up.
     */
    @Override
    public void onShowPicker(int type) {
        Utilities.hideKeyboard(getActivity());
        TextView view = null;
        switch (type) {
            case PICKER_ADDRESS_TYPES:
                view = edtAddressType;
                break;
            case PICKER_COUNTRY:
                view = edtCountry;
                break;
            case PICKER_STATES:
                view = edtState;
                break;
            default:
                return;
        }
        showUpArrow(view);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            if (nextGenPicker != null) {
                nextGenPicker.hidePicker();
            }
            Utilities.hideKeyboard(getActivity());
        } catch (Exception e) {
            Utilities.log(e);
        }
        // Returns false so the touch is not consumed, and the scroll view and root still handle
        // the gesture normally.
        return false;
    }

    @Override
    public void onValueChangedListener(int position, String value, int type) {
        switch (type) {
            case PICKER_ADDRESS_TYPES:
                handleAddressType(position, value, type);
                break;
            case PICKER_COUNTRY:
                handleCountryType(position, value, type);
                break;
            case PICKER_STATES:
                handleStateType(position, value, type);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh picker is placed into pickerGeneral after clearing it, so only this fragment's
        // picker is hosted there and its callbacks come to this fragment.
        nextGenPicker = new NextGenPicker(getActivity(), this, pickerGeneral);
        if (pickerGeneral != null) {
            pickerGeneral.removeAllViews();
            pickerGeneral.addView(nextGenPicker);
        }
        // The receiver is registered before the presenter starts loading, so a refresh broadcast
        // during loading can already close the popup.
        registerBroadCastReceiver();
        initPresenters();
    }

    public void setAddressProperties(AddressDetailProperties addressProperties) {
        this.addressProperties = addressProperties;
    }

    public void setAddressTypes(ArrayList<AddressType> addressTypes) {
        this.addressTypes = addressTypes;
    }

    public void setAddresses(ArrayList<Address> addresses) {
        this.addresses = addresses;
    }

    public void setCountries(ArrayList<Country> countries) {
        this.countries = countries;
    }

    /**
     * Every right-hand icon is cleared first, and a new one is added only when profile properties
     * allow address editing. ADD and EDIT show a tick that submits address together with
     * selectedCountry; EDIT also requires an address id. VIEW shows an overflow icon that toggles
     * the options popup.
     */
    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcons();
        if (profileProperties != null && profileProperties.isEditAddress()) {
            switch (selectedAddressMode) {
                case ADD_ADDRESS:
                    topBar.setRightMenuClickListener(R.drawable.ic_white_tick, v -> {
                        if (address != null) {
                            presenter.addNewAddress(address, selectedCountry);
                            // The mode flips to VIEW as soon as the request is made, but the top
                            // bar itself is only rebuilt when showAddress or the popup dismiss
                            // listener calls setCustomTopBar.
                            selectedAddressMode = VIEW_ADDRESS;
                        }
                    });
                    break;
                case EDIT_ADDRESS:
                    topBar.setRightMenuClickListener(R.drawable.ic_white_tick, v -> {
                        if (address != null && address.getAddressId() != null) {
                            presenter.addNewAddress(address, selectedCountry);
                            selectedAddressMode = VIEW_ADDRESS;
                        }
                    });
                    break;
                case VIEW_ADDRESS:
                    topBar.setRightMenuClickListener(R.drawable.ic_overflow_icon, v -> {
                        if (popUpAddressOptions != null && popUpAddressOptions.isShowing()) {
                            dismissPopUpWindow();
                        } else {
                            showAddressOptions(topBar.getRightIcon());
                        }
                    });
                    break;
            }
        }
    }

    @Override
    protected void setEventListeners() {
        // Touching anywhere on the root closes the picker and the keyboard through onTouch.
        linRoot.setOnTouchListener(this);
    }

    public void setHeaderAddresses(ArrayList<AddressHolder> headerAddresses) {
        this.headerAddresses = headerAddresses;
    }

    public void setSelectedAddress(Address selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public void setSelectedAddressType(AddressType selectedAddressType) {
        this.selectedAddressType = selectedAddressType;
    }

    public void setSelectedAddressTypeIndex(int selectedAddressTypeIndex) {
        this.selectedAddressTypeIndex = selectedAddressTypeIndex;
    }

    public void setSelectedCountry(Country selectedCountry) {
        this.selectedCountry = selectedCountry;
    }

    public void setSelectedCountryIndex(int selectedCountryIndex) {
        this.selectedCountryIndex = selectedCountryIndex;
    }

    public void setSelectedState(State selectedState) {
        this.selectedState = selectedState;
    }

    public void setSelectedStateIndex(int selectedStateIndex) {
        this.selectedStateIndex = selectedStateIndex;
    }

    /**
     * Returns from a form to view mode: the top bar is rebuilt, the form is removed, and the
     * carousel is shown again. Properties are then requested again, which restarts the presenter's
     * loading chain and redraws the carousel.
     */
    @Override
    public void showAddress() {
        try {
            selectedAddressMode = VIEW_ADDRESS;
            setCustomTopBar(getCustomTopBar());
            // Relies on the appended form being the child at index 2 of linRoot, where
            // addNewAddress and showEditAddress put it.
            linRoot.removeViewAt(2);
            linAddress.setVisibility(View.VISIBLE);
            presenter.getAddressDetailProperties(getMemberId(), fromRoster);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showBtnAddAddress() {
        // Installs an edit icon whose click does nothing.
        getCustomTopBar().setRightMenuClickListener(R.drawable.ic_edit_black_24dp, v -> {
        });
    }

    @Override
    public void showButtonEdit() {

    }

    /**
     * Builds the edit form: like addNewAddress, but the header shows the current tab's name, the
     * delete icon is hidden, and each label appears only while its field has text. After wiring,
     * it asks the presenter for the stored type, country and state so the picker fields are filled
     * in, and then copies the address's text fields into the inputs.
     */
    @Override
    public void showEditAddress(Address address) {

        try {
            this.address = address;
            linAddress.setVisibility(View.GONE);

            drawableUpArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            drawableDownArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            linRoot.addView(layoutInflater.inflate(R.layout.list_item_edit_address_vertical, null));

            ScrollView scrollPersonal = linRoot.findViewById(R.id.scrollPersonal);
            RelativeLayout relativeAddressHeader = linRoot.findViewById(R.id.relativeAddressHeader);
            RelativeLayout relativeAddressHeader1 = linRoot.findViewById(R.id.relativeAddressHeader);
            TextView lblTop = linRoot.findViewById(R.id.lblTop);
            EditText edtAddress1 = linRoot.findViewById(R.id.edtAddress1);
            EditText edtAddress2 = linRoot.findViewById(R.id.edtAddress2);
            EditText edtAddress3 = linRoot.findViewById(R.id.edtAddress3);
            EditText edtTitle = linRoot.findViewById(R.id.edtTitle);
            EditText edtPhoneNo = linRoot.findViewById(R.id.edtPhoneNo);
            edtAddressType = linRoot.findViewById(R.id.edtAddressType);
            EditText edtEmailAddress = linRoot.findViewById(R.id.edtEmailAddress);
            EditText edtFax = linRoot.findViewById(R.id.edtFax);
            edtCountry = linRoot.findViewById(R.id.edtCountry);
            edtState = linRoot.findViewById(R.id.edtState);
            EditText edtCity = linRoot.findViewById(R.id.edtCity);
            EditText edtZipCode = linRoot.findViewById(R.id.edtZipCode);
            EditText edtCompanyName = linRoot.findViewById(R.id.edtCompanyName);
            ImageView imgDeleteAddress = linRoot.findViewById(R.id.imgDeleteAddress);
            imgDeleteAddress.setVisibility(View.GONE);
            TextView txtLblPhoneA = linRoot.findViewById(R.id.txtLblPhoneA);
            TextView txtLblZipCodeA = linRoot.findViewById(R.id.txtLblZipCodeA);
            TextView txtLbAddress1 = linRoot.findViewById(R.id.txtLbAddress1);
            TextView txtLbAddress2 = linRoot.findViewById(R.id.txtLbAddress2);
            TextView txtLbAddress3 = linRoot.findViewById(R.id.txtLbAddress3);
            TextView txtLblTitle = linRoot.findViewById(R.id.txtLblTitle);
            TextView txtLblAddressTypeA = linRoot.findViewById(R.id.txtLblAddressTypeA);
            TextView txtLblEmailA = linRoot.findViewById(R.id.txtLblEmailA);
            TextView txtLblFaxA = linRoot.findViewById(R.id.txtLblFaxA);
            TextView txtLblCountryA = linRoot.findViewById(R.id.txtLblCountryA);
            TextView txtLblCityA = linRoot.findViewById(R.id.txtLblCityA);
            TextView txtLblStateA = linRoot.findViewById(R.id.txtLblStateA);
            TextView txtLblCompanyName = linRoot.findViewById(R.id.txtLblCompanyName);

            linAddressLine1 = linRoot.findViewById(R.id.linAddressLine1);
            linAddressLine2 = linRoot.findViewById(R.id.linAddressLine2);
            linAddressLine3 = linRoot.findViewById(R.id.linAddressLine3);
            linTitle = linRoot.findViewById(R.id.linTitle);
            linPhone = linRoot.findViewById(R.id.linPhone);
            linAddressType = linRoot.findViewById(R.id.linAddressType);
            linEmail = linRoot.findViewById(R.id.linEmail);
            linFax = linRoot.findViewById(R.id.linFax);
            linCountry = linRoot.findViewById(R.id.linCountry);
            linCity = linRoot.findViewById(R.id.linCity);
            linState = linRoot.findViewById(R.id.linState);
            linZip = linRoot.findViewById(R.id.linZip);
            linCompany = linRoot.findViewById(R.id.linCompany);


            themeManager.applyBackgroundFontColor(edtAddressType);
            themeManager.applyBackgroundFontColor(edtState);
            themeManager.applyBackgroundFontColor(edtCountry);
            themeManager.applyIconsColorFilter(imgDeleteAddress, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());

            edtAddressType.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
            edtState.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
            edtCountry.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));

            // The title comes from the tab at selectedPosition, so it matches the tab that was
            // centred when edit was chosen.
            if (headerAddresses != null && !headerAddresses.isEmpty()) {
                String title = headerAddresses.get(selectedPosition).getAddressName();
                lblTop.setText(title);
            }

            applyAddressDetailsProperties(addressProperties);

            if (prefHelper.getSettingsConfiguration() != null) {
                txtLblZipCodeA.setText(prefHelper.getSettingsConfiguration().getZipCodeLabel());
                txtLblPhoneA.setText(prefHelper.getSettingsConfiguration().getCellPhoneLabel());
                edtPhoneNo.setHint(prefHelper.getSettingsConfiguration().getCellPhoneLabel());
                edtZipCode.setHint(prefHelper.getSettingsConfiguration().getZipCodeLabel());
            }

            relativeAddressHeader.setVisibility(View.VISIBLE);

            edtAddress1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        address.setAddressLine1(s.toString());
                        showLabel(txtLbAddress1);
                    } else {
                        address.setAddressLine1(null);
                        hideLabel(txtLbAddress1);
                    }
                }
            });

            edtAddress2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        address.setAddressLine2(s.toString());
                        showLabel(txtLbAddress2);
                    } else {
                        address.setAddressLine2(null);
                        hideLabel(txtLbAddress2);
                    }
                }
            });

            edtAddress3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        address.setAddressLine3(s.toString());
                        showLabel(txtLbAddress3);
                    } else {
                        address.setAddressLine3(null);
                        hideLabel(txtLbAddress3);
                    }
                }
            });

            edtTitle.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        address.setTitle(s.toString());
                        showLabel(txtLblTitle);
                    } else {
                        address.setTitle(null);
                        hideLabel(txtLblTitle);
                    }
                }
            });

            edtPhoneNo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        address.setPhone(s.toString());
                        showLabel(txtLblPhoneA);
                    } else {
                        address.setPhone(null);
                        hideLabel(txtLblPhoneA);
                    }
                }
            });

            edtEmailAddress.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        address.setEmail(s.toString());
                        showLabel(txtLblEmailA);
                    } else {
                        address.setEmail(null);
                        hideLabel(txtLblEmailA);
                    }
                }
            });

            edtFax.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        address.setFax(s.toString());
                        showLabel(txtLblFaxA);
                    } else {
                        address.setFax(null);
                        hideLabel(txtLblFaxA);
                    }
                }
            });

            edtCity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        address.setCity(s.toString());
                        showLabel(txtLblCityA);
                    } else {
                        address.setCity(null);
                        hideLabel(txtLblCityA);
                    }
                }
            });

            edtCompanyName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        address.setCompanyName(s.toString());
                        showLabel(txtLblCompanyName);
                    } else {
                        address.setCompanyName(null);
                        hideLabel(txtLblCompanyName);
                    }
                }
            });

            edtZipCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        address.setPostalCode(s.toString());
                        showLabel(txtLblZipCodeA);
                    } else {
                        address.setPostalCode(null);
                        hideLabel(txtLblZipCodeA);
                    }
                }
            });


            edtAddressType.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        showLabel(txtLblAddressTypeA);
                    } else {
                        hideLabel(txtLblAddressTypeA);
                    }
                }
            });

            edtAddressType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nextGenPicker.getType() == PICKER_ADDRESS_TYPES) {//Close the picker
                        nextGenPicker.hidePicker();
                    } else {
                        if (getAddressTypes() != null && !getAddressTypes().isEmpty()) {
                            nextGenPicker.setType(PICKER_ADDRESS_TYPES);
                            String[] strValues = new String[getAddressTypes().size()];
                            for (int i = 0; i < getAddressTypes().size(); i++) {
                                strValues[i] = getAddressTypes().get(i).getAddressTypeName();
                            }
                            if (getSelectedAddressTypeIndex() == 0) {
                                nextGenPicker.setValues(strValues);
                                handleAddressType(getSelectedAddressTypeIndex(), strValues[0], PICKER_ADDRESS_TYPES);
                            } else {
                                nextGenPicker.setValuesWithIndex(strValues, getSelectedAddressTypeIndex());
                            }
                            nextGenPicker.showPicker();
                        }
                    }
                }
            });

            edtCountry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nextGenPicker.getType() == PICKER_COUNTRY) {//Close the picker
                        nextGenPicker.hidePicker();
                    } else {
                        if (getCountries() != null && !getCountries().isEmpty()) {
                            nextGenPicker.setType(PICKER_COUNTRY);
                            String[] strValues = new String[getCountries().size()];
                            for (int i = 0; i < getCountries().size(); i++) {
                                strValues[i] = getCountries().get(i).getCountryName();
                            }

                            if (getSelectedCountryIndex() == 0) {
                                nextGenPicker.setValues(strValues);
                                handleCountryType(getSelectedCountryIndex(), strValues[0], PICKER_COUNTRY);
                            } else {
                                nextGenPicker.setValuesWithIndex(strValues, getSelectedCountryIndex());
                            }
                            nextGenPicker.showPicker();
                        }
                    }
                }
            });

            edtCountry.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        showLabel(txtLblCountryA);
                    } else {
                        hideLabel(txtLblCountryA);
                    }
                }
            });

            edtState.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        showLabel(txtLblStateA);
                    } else {
                        hideLabel(txtLblStateA);
                    }
                }
            });

            edtState.setOnClickListener(v -> {
                if (nextGenPicker.getType() == PICKER_STATES) {//Close the picker
                    nextGenPicker.hidePicker();
                } else {
                    if (selectedCountry != null && selectedCountry.getStates() != null && !selectedCountry.getStates().isEmpty()) {
                        nextGenPicker.setType(PICKER_STATES);
                        String[] strValues = new String[selectedCountry.getStates().size()];
                        for (int i = 0; i < selectedCountry.getStates().size(); i++) {
                            strValues[i] = selectedCountry.getStates().get(i).getStateName();
                        }
                        if (getSelectedStateIndex() == 0) {
                            nextGenPicker.setValues(strValues);
                            handleStateType(getSelectedStateIndex(), strValues[0], PICKER_STATES);
                        } else {
                            nextGenPicker.setValuesWithIndex(strValues, getSelectedStateIndex());
                        }
                        nextGenPicker.showPicker();
                    }
                }
            });

            // The three lookups arrive back through loadSelectedAddressType, loadSelectedCountry
            // and loadSelectedState, which update both the picker fields and address.
            presenter.getSelectedAddressType(address.getAddressTypeId());
            presenter.getSelectedCountry(address.getCountryId());
            // Checked right after the country request, so the state is looked up only when
            // selectedCountry is already non-null at this point, has a state list, and the address
            // has a positive state id.
            if (address.getStateId() > 0 && getSelectedCountry() != null) {
                if (getSelectedCountry().getStates() != null) {
                    presenter.getSelectedState(getSelectedCountry(), address.getStateId());
                }
            }

            // The watchers are already attached, so each setText here goes through them: the value
            // is written back into address and its label is shown. Empty values are skipped, so
            // their labels stay in their inflated state.
            if (address.getAddressLine1() != null && !address.getAddressLine1().isEmpty()) {
                edtAddress1.setText(address.getAddressLine1());
            }

            if (address.getAddressLine2() != null && !address.getAddressLine2().isEmpty()) {
                edtAddress2.setText(address.getAddressLine2());
            }

            if (address.getAddressLine3() != null && !address.getAddressLine3().isEmpty()) {
                edtAddress3.setText(address.getAddressLine3());
            }

            if (address.getTitle() != null && !address.getTitle().isEmpty()) {
                edtTitle.setText(address.getTitle());
            }

            if (address.getPhone() != null && !address.getPhone().isEmpty()) {
                // Every character that is not a letter or digit is stripped before display. For
                // example, "(555) 123-4567" becomes "5551234567", and through the watcher that
                // stripped form is also written back into address; fax is treated the same way.
                edtPhoneNo.setText(address.getPhone().replaceAll("[^a-zA-Z0-9]", ""));
            }

            if (address.getEmail() != null && !address.getEmail().isEmpty()) {
                edtEmailAddress.setText(address.getEmail());
            }

            if (address.getFax() != null && !address.getFax().isEmpty()) {
                edtFax.setText(address.getFax().replaceAll("[^a-zA-Z0-9]", ""));
            }

            if (address.getCity() != null && !address.getCity().isEmpty()) {
                edtCity.setText(address.getCity());
            }

            if (address.getCompanyName() != null && !address.getCompanyName().isEmpty()) {
                edtCompanyName.setText(address.getCompanyName());
            }

            if (address.getPostalCode() != null && !address.getPostalCode().isEmpty()) {
                edtZipCode.setText(address.getPostalCode());
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Stores the tabs and builds the carousel and first detail card. After WAIT_TIME it
     * smooth-scrolls to selectedPosition and allows onScrolled to update the index. Clearing
     * pending callbacks first means repeated calls leave only the latest delayed scroll.
     */
    @Override
    public void showHeaderAddresses(ArrayList<AddressHolder> holdersList) {
        headerAddresses = holdersList;
        handleAddresses(getAddresses());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (listViewAddress != null && listViewAddress.getLayoutManager() != null) {
                    listViewAddress.getLayoutManager().smoothScrollToPosition(listViewAddress, null, selectedPosition);
                    proceedToUpdateIndex = true;
                }
            }
        };
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(runnable, WAIT_TIME);
    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void showMessage(String msg) {
        try {
            showInfoDialog(msg);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showStates() {
        try {
            linState.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Its inner view holder is also named AddressHolder, so inside this class the item type from
     * the adapters package has to be written with its full name.
     */
    public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {
        ArrayList<com.normevo.commodorec.adapters.AddressHolder> headerAddresses;
        private final Animation animZoomIn;
        String[] data;

        public AddressAdapter(ArrayList<com.normevo.commodorec.adapters.AddressHolder> headerAddresses) {
            this.headerAddresses = headerAddresses;
            animZoomIn = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in_small);
        }

        /**
         * Returns null when there is no list; an out-of-range position throws from ArrayList.get.
         */
        public com.normevo.commodorec.adapters.AddressHolder getItem(int position) {
            if (headerAddresses == null) {
                return null;
            } else {
                return headerAddresses.get(position);
            }
        }

        @Override
        public int getItemCount() {
            return headerAddresses.size();
        }

        /**
         * The selected tab gets the theme's primary font colour; the others get the disabled
         * colour, parsed with Color.parseColor, which throws on a colour string it cannot parse.
         */
        @Override
        public void onBindViewHolder(AddressHolder holder, int position) {

            holder.txtLbl.setText(headerAddresses.get(position).getAddressName());
            if (headerAddresses.get(position).isSelected()) {
                themeManager.applyPrimaryFontColor(holder.txtLbl);//set selected color
            } else {
                holder.txtLbl.setTextColor(Color.parseColor(theme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
            }

            // The item is stored as the tag so the click handler reads the bound object rather
            // than looking it up again.
            holder.linParentContainer.setTag(headerAddresses.get(position));

            // A tap records the tab's name and scrolls that tab to the centre; the detail card
            // then changes through the idle-state scroll listener, not here.
            holder.linParentContainer.setOnClickListener(v -> {
                com.normevo.commodorec.adapters.AddressHolder obj = (com.normevo.commodorec.adapters.AddressHolder) v.getTag();
                setSelectedTypeName(obj.getAddressName());
                listViewAddress.getLayoutManager().smoothScrollToPosition(listViewAddress, null, position);

            });

        }

        @Override
        public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_address_header, parent, false);
            return new AddressHolder(view);
        }

        /**
         * Null or empty lists are ignored, so the adapter keeps its current tabs.
         */
        public void setData(ArrayList<com.normevo.commodorec.adapters.AddressHolder> headerAddresses) {
            if (headerAddresses != null && !headerAddresses.isEmpty()) {
                this.headerAddresses = headerAddresses;
                notifyDataSetChanged();
            }
        }

        /**
         * Holds the tab's label and its clickable container from list_item_address_header.
         */
        public class AddressHolder extends RecyclerView.ViewHolder {

            TextView txtLbl;
            LinearLayout linParentContainer;

            public AddressHolder(View itemView) {
                super(itemView);
                txtLbl = (TextView) itemView.findViewById(R.id.txtLbl);
                linParentContainer = (LinearLayout) itemView.findViewById(R.id.linParentContainer);
            }
        }
    }
}
