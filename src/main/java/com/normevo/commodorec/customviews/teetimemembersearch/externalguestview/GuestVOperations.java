/*
 * View contract for the external guest form. It receives the member type names to offer and
 * applies tee time properties, either from a given TeeTimeProperties or through the no-argument
 * overload.
 */
package com.normevo.commodorec.customviews.teetimemembersearch.externalguestview;

import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;

public interface GuestVOperations  extends BaseViewOperations {
    void showMemberTypes(String[] memberTypes);
    void applyProperties(TeeTimeProperties teeTimeProperties);

    void applyProperties();
}
