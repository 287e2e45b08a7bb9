/*
 * Builds the glances screen from the GlanceResponse cached in preferences: manageGlances stores it
 * in glanceResponse, derives up to MAX_SIZE top glances from its glance list, then filters its
 * member glances into the bottom list by removing those already on top. The order matters because
 * getTopGlances reads the glanceResponse field and getBottomGlances reads the topGlances field set
 * just before. saveGlances numbers a list 1..n and sends it through SideMenuItemManager with the
 * member id. It also subscribes to EventBus and redraws the member picture on REFRESH_SCREEN
 * events.
 */
package com.normevo.commodorec.newdesign.front.glances;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItemManager;
import com.normevo.commodorec.fragments.buddy.abstractchat.AbstractChatPOpsImpl;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.model.newdesign.home.AppGlanceType;
import com.normevo.commodorec.model.newdesign.home.Glance;
import com.normevo.commodorec.model.newdesign.home.GlanceResponse;
import com.normevo.commodorec.model.newdesign.home.MemberGlance;
import com.normevo.commodorec.newdesign.front.home.NewHomePOpsImpl;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import static com.normevo.commodorec.utils.Utilities.isObjectNullOrEmpty;
import static com.normevo.commodorec.utils.Utilities.notNullOrEmpty;

public class GlancePOpsImpl implements GlancePOps {
    private Context context;

    private GlanceVOps viewOps;
    private MemberProfileProperties profileProperties;
    private Member member;
    private BasePreferenceHelper preferenceHelper;
    int memberId;
    SideMenuItemManager menuItemManager;

    GlanceResponse glanceResponse;
    /**
     * Replaced on each manageGlances call; getBottomGlances compares against this field, not a
     * parameter.
     */
    ArrayList<MemberGlance> topGlances = new ArrayList<>();
    ArrayList<MemberGlance> bottomGlances = new ArrayList<>();
    /**
     * Cap on top glances; getTopGlances stops collecting once this many matches are found.
     */
    private int MAX_SIZE = 3;

    public GlancePOpsImpl(Context context, GlanceVOps viewOps, BasePreferenceHelper preferenceHelper, MemberProfileProperties profileProperties) {
        try {
            this.context = context;
            this.viewOps = viewOps;
            this.preferenceHelper = preferenceHelper;
            member = Configuration.getInstance().getMember();
            memberId = member.getMemberId();

            this.profileProperties = profileProperties;
            menuItemManager = new SideMenuItemManager(this.context);
            registerEventBus();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    // Marks the remaining glances as bottom ones and drops those already shown on top.
    private ArrayList<MemberGlance> getBottomGlances(ArrayList<MemberGlance> memberGlances) {
        try {
            // With no top glances the list is returned untouched, without setting any type to 2.
            if (!isObjectNullOrEmpty(topGlances)) {
                // Works on the response's own list, removing entries through the iterator so the
                // loop stays valid; the returned list is the same object that was passed in.
                Iterator<MemberGlance> iterGlance = memberGlances.iterator();
                while (iterGlance.hasNext()) {
                    MemberGlance glances = iterGlance.next();
                    AppGlanceType appGlanceType = glances.getAppGlanceType();
                    // Type 2 is set before matching, so entries removed below are marked too. A
                    // match needs equal referenceId and name; e.g. member glances A, B, C, D with
                    // A and C on top leave B and D.
                    appGlanceType.setType(2);
                    for (MemberGlance memberGlance : topGlances) {
                        if (memberGlance.getAppGlanceType() != null &&
                                memberGlance.getAppGlanceType().getReferenceId() == appGlanceType.getReferenceId() &&
                                memberGlance.getAppGlanceType().getName().equals(appGlanceType.getName())) {
                            iterGlance.remove();
                            break;
                        }
                    }
                }
                return memberGlances;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        return memberGlances;
    }

    // Copies up to MAX_SIZE member glances matching the given glances and marks them as top ones.
    private ArrayList<MemberGlance> getTopGlances(ArrayList<Glance> glances) {
        if (!isObjectNullOrEmpty(glances)) {
            ArrayList<MemberGlance> topGlances = new ArrayList<>();
            try {
                Iterator<Glance> iterGlance = glances.iterator();
                while (iterGlance.hasNext()) {
                    Glance glance = iterGlance.next();
                    // The outer loop follows the order of the glance list, so top glances take
                    // that order; each glance scans all member glances and may add more than one
                    // match.
                    for (MemberGlance memberGlance : glanceResponse.getMemberGlances()) {
                        if (memberGlance.getAppGlanceType().getReferenceId() == glance.getReferenceId() &&
                                memberGlance.getAppGlanceType().getName().equals(glance.getGlanceType())) {
                            MemberGlance memberGlanceTop = new MemberGlance(memberGlance);
                            memberGlanceTop.getAppGlanceType().setType(1);
                            topGlances.add(memberGlanceTop);
                            // The inner break ends the scan of member glances and the check below
                            // ends the outer loop, so with five matching glances only the first
                            // three are kept.
                            if (topGlances.size() == MAX_SIZE) {
                                break;
                            }
                        }
                    }
                    if (topGlances.size() == MAX_SIZE) {
                        break;
                    }
                }
                return topGlances;
            } catch (Exception e) {
                Utilities.log(e);
            }
            return topGlances;
        }
        // Null or empty input gives null, and manageGlances then skips loadTopGlances.
        return null;
    }


    private void showMemberPicture() {
        try {
            if (member.getPictureImage() != null) {
                // The picture reaches the view as the URL built by Utilities.getEncryptedImageUrl
                // from the image info.
                String encodedString = Utilities.getEncryptedImageUrl(member.getPictureImage().getImageInfo());
                viewOps.showMemberPicture(encodedString);
            }
        } catch (Exception e) {
            Utilities.log(NewHomePOpsImpl.class.getSimpleName(), e.getMessage());
        }
    }

    public void registerEventBus() {
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the view calls below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent event) {
        try {
            if (event != null && event.getMessage() != null) {
                Utilities.log(AbstractChatPOpsImpl.class.getSimpleName(), String.valueOf(event.getMessageType()));
            }
            // Events with a null message are ignored; of the message types only REFRESH_SCREEN
            // does anything.
            if (event.getMessage() != null) {
                switch (event.getMessageType()) {
                    case REFRESH_SCREEN: {
                        showMemberPicture();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void manageGlances() {
        try {
            // Without a cached response the glance lists, greeting and name are skipped, but the
            // picture step below still runs.
            glanceResponse = preferenceHelper.getGlanceResponse();
            if (glanceResponse != null) {
                topGlances = getTopGlances(glanceResponse.getGlances());
                if (!isObjectNullOrEmpty(topGlances)) {
                    viewOps.loadTopGlances(topGlances);
                }
                // Must follow the top step: it filters against the topGlances just assigned.
                bottomGlances = getBottomGlances(glanceResponse.getMemberGlances());
                if (!isObjectNullOrEmpty(bottomGlances)) {
                    viewOps.loadBottomGlances(bottomGlances);
                }
                if (notNullOrEmpty(glanceResponse.getGreetingMsg())) {
                    viewOps.showGreetingMessage(glanceResponse.getGreetingMsg());
                }
                if (member.getOnlineName() != null) {
                    viewOps.showMemberName(member.getOnlineName());
                }
            }
            // The picture is hidden when profile properties are missing or disallow it; when
            // allowed but the member has no image info, nothing is shown or hidden.
            if (profileProperties != null && profileProperties.isShowPicture()) {
                if (member != null && member.getPictureImage() != null && member.getPictureImage().getImageInfo() != null) {
                    viewOps.showMemberPicture(member.getPictureImage().getImageInfo());
                }
            } else {
               viewOps.hideMemberPicture();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void saveGlances(ArrayList<MemberGlance> topGlances) {
        try {
            // Order comes from list position, starting at 1, and is written onto the passed
            // objects themselves; e.g. a list [X, Y, Z] gets orders 1, 2, 3.
            Iterator<MemberGlance> iterGlances = topGlances.iterator();
            int count = 1;
            while (iterGlances.hasNext()) {
                MemberGlance memberGlance = iterGlances.next();
                memberGlance.setGlanceOrder(count);
                count++;
            }
            MemberGlanceCriteria criteria = new MemberGlanceCriteria(memberId);
            criteria.setMemberGlances(topGlances);
            menuItemManager.saveGlances(criteria, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    // Loaders are hidden on every response; a message appears only when the
                    // response is valid and reports false, so an invalid response passes silently.
                    viewOps.hideLoaders();
                    if (response.isValid()) {
                        boolean isSaved = (boolean) response.getResponse();
                        if (!isSaved) {
                            viewOps.showMessage("Glances not saved, Please try again");
                        }
                    }
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Unregisters only when registered, so repeated calls do nothing further.
     */
    public void unRegisterBus() {
        try {
            if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
                org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
