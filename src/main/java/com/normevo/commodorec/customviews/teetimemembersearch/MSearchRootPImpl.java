/*
 * Presenter for member search that stores a context, the tee time reservation view and the member
 * search view, and defines no further behaviour. The constructor is protected, so instances come
 * from this package or from subclasses.
 */
package com.normevo.commodorec.customviews.teetimemembersearch;

import android.content.Context;

import com.normevo.commodorec.fragments.teetime.multireservationteetime.TeeTimeVOps;

public class MSearchRootPImpl implements MSearchPOps {
    private final Context context;
    private final TeeTimeVOps reservationVOps;
    private final MSearchVOps vOps;

    protected MSearchRootPImpl(Context context,
                               TeeTimeVOps reservationVOps,
                               MSearchVOps vOps) {
        this.context = context;
        this.reservationVOps = reservationVOps;
        this.vOps = vOps;
    }
}
