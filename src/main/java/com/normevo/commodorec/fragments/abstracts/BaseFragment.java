package com.normevo.commodorec.fragments.abstracts;

import androidx.fragment.app.Fragment;

/**
 * Base of every screen shown inside the host activity.
 */
public abstract class BaseFragment extends Fragment {
}
