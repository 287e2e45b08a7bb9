package com.normevo.commodorec.fragments;

import com.normevo.commodorec.fragments.abstracts.BaseFragment;

/**
 * A web page of the club shown outside the member's host screen.
 */
public class WebPageFragmentExternal extends BaseFragment {
}
