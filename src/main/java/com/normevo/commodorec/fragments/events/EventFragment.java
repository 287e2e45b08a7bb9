package com.normevo.commodorec.fragments.events;

import com.normevo.commodorec.fragments.abstracts.BaseFragment;

/**
 * The events screen. Screens reached from events, such as the announcement details, name it to
 * mark the events entry of the bottom menu as the current one.
 */
public class EventFragment extends BaseFragment {
}
