/*
 * Fills one roster list row for a Member: name, email, phone and picture, held in a ViewHolder
 * that bindView reads back from the row's tag. bindView takes one of two paths. When the binder is
 * in family mode, or was built without properties, it uses the member's own properties if it has
 * any and falls back to the constructor ones. Otherwise a roster path uses the constructor
 * properties with the member's roster name, picture and single phone field. Clickable views get
 * the member as their tag and share one click listener, so the listener can tell which member was
 * tapped. Any exception while binding is logged and swallowed, which leaves the row partly bound.
 */
package com.normevo.commodorec.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.viewbinders.abstracts.ViewBinder;

public class MyProfileFamilyBinder extends ViewBinder<Member> {

    /**
     * Used for image loading through Utilities.displayImage and Utilities.picasso.
     */
    private Context context;
    /**
     * One listener shared by the email, phone and picture views; each of those views carries the
     * member as its tag.
     */
    private View.OnClickListener listener;
    private final boolean isFamily;
    /**
     * Properties given at construction. In family mode each member that carries its own properties
     * uses them for its own row only; rows that carry none use this field.
     */
    public MemberProfileProperties memberRoasterProperties;

    /**
     * The row layout id is handed to ViewBinder. isFamily is fixed here for the binder's whole
     * life.
     */
    public MyProfileFamilyBinder(Context context, View.OnClickListener onClickListener, boolean isFamily,
                                 MemberProfileProperties memberRoasterProperties) {
        super(R.layout.list_item_member_roasters);
        this.context = context;
        this.listener = onClickListener;
        this.isFamily = isFamily;
        this.memberRoasterProperties = memberRoasterProperties;
    }

    @Override
    public void bindView(Member item, int position, int parent, View convertView, Activity activity) {
        // The tag must hold the ViewHolder built by createViewHolder. If it does not, viewHolder
        // is null and the first setText inside the try throws, which is only logged.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        try {

            // Email text, tag and listener are set on both paths; each path decides afterwards
            // whether the email is visible.
            viewHolder.txtFamilyMemberEmail.setText(Utilities.getSpannableString(item.getEmail()));
            viewHolder.txtFamilyMemberEmail.setTag(item);
            viewHolder.txtFamilyMemberEmail.setOnClickListener(this.listener);

            // Works on a local copy so that one member's own properties never replace the shared
            // field used by later rows.
            MemberProfileProperties memberRoasterProperties = this.memberRoasterProperties;
            // For example, isFamily false with a non-null field takes the roster branch, while
            // isFamily false with a null field lands here, where only the member's own properties,
            // if any, decide.
            if (isFamily() || memberRoasterProperties == null) {
                if(item.getMemberProfileProperties()!=null) {
                    memberRoasterProperties = item.getMemberProfileProperties();
                }
                // The type suffix is added only when showType is on and the dependent type string
                // is non-empty: a full name N with type T becomes "N (T)".
                if (memberRoasterProperties != null && memberRoasterProperties.isShowType() &&
                        Utilities.notNullOrEmpty(item.getDependentTypeString())) {
                    viewHolder.txtFamilyMemberName.setText(item.getFullName() + " (" + item.getDependentTypeString() + ")");
                } else {
                    viewHolder.txtFamilyMemberName.setText(item.getFullName());
                }

                // The delete icon is always hidden on this path; the roster path never touches it.
                viewHolder.imgDeleteDependant.setVisibility(View.GONE);

                if (memberRoasterProperties != null) {
                    if (memberRoasterProperties.isShowName()) {
                        viewHolder.txtFamilyMemberName.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.txtFamilyMemberName.setVisibility(View.GONE);
                    }

                    if (memberRoasterProperties.isShowEmail()) {
                        viewHolder.txtFamilyMemberEmail.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.txtFamilyMemberEmail.setVisibility(View.GONE);
                    }


                    // getShowPhone picks which of the member's three numbers fills txtPhone, and
                    // any other value hides it. The member goes into the tag so the listener can
                    // act on the right person.
                    if (memberRoasterProperties.getShowPhone() == Constants.HOME_PHONE) {
                        viewHolder.txtPhone.setVisibility(View.VISIBLE);
                        viewHolder.txtPhone.setText(item.getHomePhone());
                        viewHolder.txtPhone.setOnClickListener(this.listener);
                        viewHolder.txtPhone.setTag(item);
                    } else if (memberRoasterProperties.getShowPhone() == Constants.CELL_PHONE) {
                        viewHolder.txtPhone.setVisibility(View.VISIBLE);
                        viewHolder.txtPhone.setText(item.getCellPhone());
                        viewHolder.txtPhone.setOnClickListener(this.listener);
                        viewHolder.txtPhone.setTag(item);
                    } else if (memberRoasterProperties.getShowPhone() == Constants.BUSINESS_PHONE) {
                        viewHolder.txtPhone.setVisibility(View.VISIBLE);
                        viewHolder.txtPhone.setText(item.getBusinessPhone());
                        viewHolder.txtPhone.setOnClickListener(this.listener);
                        viewHolder.txtPhone.setTag(item);
                    } else {
                        viewHolder.txtPhone.setVisibility(View.GONE);
                    }

                    // With pictures on but no image info, the placeholder is loaded so a recycled
                    // row does not keep the previous member's picture.
                    if (memberRoasterProperties.isShowPicture() && item.getPictureImage() != null) {
                        viewHolder.profilePicture.setVisibility(View.VISIBLE);
                        // Without Picasso nothing is loaded and the view keeps whatever it already
                        // shows.
                        if (Utilities.picasso(context) != null &&
                                item.getPictureImage().getImageInfo() != null && memberRoasterProperties.isShowPicture()) {

                            Utilities.displayImage(context, item.getPictureImage().getImageInfo(),
                                    viewHolder.profilePicture, R.drawable.image_placeholder);
                        } else if (Utilities.picasso(context) != null) {
                            Utilities.picasso(context)
                                    .load(R.drawable.image_placeholder)
                                    .placeholder(R.drawable.image_placeholder)
                                    .into(viewHolder.profilePicture);
                        }
                    } else {
                        // Hidden whenever pictures are off or the member has no picture image at
                        // all.
                        viewHolder.profilePicture.setVisibility(View.GONE);
                    }
                } else {
                    // With no properties from either source, the email is shown and the phone
                    // hidden. The visibility of the name and picture is not changed here.
                    viewHolder.txtFamilyMemberEmail.setVisibility(View.VISIBLE);
                    viewHolder.txtPhone.setVisibility(View.GONE);
                }
            } else {
                // Roster name wins whenever it is non-null, even if it is empty.
                if (item.getRosterFullName() != null) {
                    viewHolder.txtFamilyMemberName.setText(item.getRosterFullName());
                } else {
                    viewHolder.txtFamilyMemberName.setText(item.getFullName());
                }

                // The name shows if either first or last name is non-empty. showName is not
                // consulted on this path.
                if ((item.getLastName() != null && !item.getLastName().isEmpty()) ||
                        (item.getFirstName() != null && !item.getFirstName().isEmpty())) {
                    viewHolder.txtFamilyMemberName.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.txtFamilyMemberName.setVisibility(View.GONE);
                }

                // Only non-null properties reach this branch, so memberRoasterProperties here is
                // the constructor field.
                if (memberRoasterProperties.isShowPicture()) {
                    if (context!=null && item.getPicture() != null &&
                            item.getPicture().getImageInfo() != null) {
                        Utilities.displayImage(context, item.getPicture().getImageInfo(), viewHolder.profilePicture,
                                R.drawable.image_placeholder);
                    } else {
                        Utilities.picasso(context)
                                .load(R.drawable.image_placeholder)
                                .placeholder(R.drawable.image_placeholder)
                                .into(viewHolder.profilePicture);
                    }

                    // Only the roster path makes the picture clickable, with the member as its
                    // tag.
                    viewHolder.profilePicture.setOnClickListener(this.listener);
                    viewHolder.profilePicture.setTag(item);
                } else {
                    viewHolder.profilePicture.setVisibility(View.GONE);
                }

                // Any of the three phone constants shows the same single getPhone value; the
                // constant does not choose which number.
                if (memberRoasterProperties.getShowPhone() == Constants.BUSINESS_PHONE ||
                        memberRoasterProperties.getShowPhone() == Constants.CELL_PHONE ||
                        memberRoasterProperties.getShowPhone() == Constants.HOME_PHONE) {

                    if (item.getPhone() != null && !item.getPhone().isEmpty()) {
                        viewHolder.txtPhone.setVisibility(View.VISIBLE);
                        viewHolder.txtPhone.setTag(item);
                        viewHolder.txtPhone.setText(item.getPhone());
                        viewHolder.txtPhone.setOnClickListener(this.listener);
                        // Replaces the plain text set above with the spannable form of the same
                        // number.
                        viewHolder.txtPhone.setText(Utilities.getSpannableString(item.getPhone()));
                    } else {
                        viewHolder.txtPhone.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.txtPhone.setVisibility(View.GONE);
                }

                // The email shows only when it is non-empty and showEmail is on.
                if (item.getEmail() != null && !item.getEmail().isEmpty() && memberRoasterProperties.isShowEmail()) {
                    viewHolder.txtFamilyMemberEmail.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.txtFamilyMemberEmail.setVisibility(View.GONE);
                }


            }


            // Theme styles are applied after either path, on every bind.
            BaseApplication.themeManager.applyBoldStyle(viewHolder.txtFamilyMemberName);
            BaseApplication.themeManager.applyB1TextStyle(viewHolder.txtFamilyMemberName);
            BaseApplication.themeManager.applyB1TextStyle(viewHolder.txtFamilyMemberEmail);
        } catch (Exception e) {
            // Logs only; views set before the failure keep their new values and the rest keep the
            // recycled ones.
            Utilities.log(e);
        }


    }

    @Override
    public BaseViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    public boolean isFamily() {
        return this.isFamily;
    }

    /**
     * Looks up the row's views once per inflated row so that bindView does not search for them on
     * every bind.
     */
    protected static class ViewHolder extends BaseViewHolder {
        ImageView profilePicture, imgDeleteDependant;
        TextView txtFamilyMemberName;
        private final TextView txtFamilyMemberEmail;
        TextView txtPhone;

        ViewHolder(View v) {
            profilePicture = v.findViewById(R.id.profilePicture);
            imgDeleteDependant = v.findViewById(R.id.imgDeleteDependant);
            txtFamilyMemberName = v.findViewById(R.id.txtFamilyMemberName);
            txtFamilyMemberEmail = v.findViewById(R.id.txtFamilyMemberEmail);
            txtPhone = v.findViewById(R.id.txtPhone);
        }
    }
}
