package com.normevo.commodorec.fragments.activities.activitiesdecoupled;

import com.normevo.commodorec.fragments.abstracts.BaseFragment;

/**
 * Base of the booking detail screens that hold a sheet slot while the member books it; the tee
 * time booking presenter logs its own release of the slot under this name.
 */
public abstract class BaseActivitiesDetailsFragment extends BaseFragment {
}
