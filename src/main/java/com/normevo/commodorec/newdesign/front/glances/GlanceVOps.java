/*
 * View contract the glances presenter drives: loading top and bottom glance lists, showing the
 * greeting and member name, showing or hiding the member picture, plus a saveGlances hook.
 */
package com.normevo.commodorec.newdesign.front.glances;

import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;
import com.normevo.commodorec.model.newdesign.home.MemberGlance;

import java.util.ArrayList;

public interface GlanceVOps extends BaseViewOperations {
    void loadTopGlances(ArrayList<MemberGlance> topGlances);
    void loadBottomGlances(ArrayList<MemberGlance> bottomGlances);
    void showMemberPicture(String encryptedImageUrl);
    void showGreetingMessage(String greetingMessage);
    void showMemberName(String onlineName);
    void saveGlances(ArrayList<MemberGlance> topGlances);
    void hideMemberPicture();
}
