/*
 * Presenter contract for the glances screen: one call loads and shows stored glances, the other
 * saves an ordered member glance list.
 */
package com.normevo.commodorec.newdesign.front.glances;

import com.normevo.commodorec.fragments.abstracts.BasePresenterOperations;
import com.normevo.commodorec.model.newdesign.home.MemberGlance;

import java.util.ArrayList;

public interface GlancePOps extends BasePresenterOperations {
    void manageGlances();
    void saveGlances(ArrayList<MemberGlance>glances);
}
