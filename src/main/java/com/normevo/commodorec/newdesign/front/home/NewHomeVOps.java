/*
 * Declares the calls a home-screen presenter makes on its view: profile picture, club logo,
 * background, three glance slots, weather, upcoming events, video, check and notification dots,
 * member name, greeting and navigation. Most sections come as a show/hide pair, so the presenter
 * can turn each one on or off on its own.
 */
package com.normevo.commodorec.newdesign.front.home;

import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.model.event.UpcomingEvent;
import com.normevo.commodorec.model.newdesign.home.Glance;
import com.normevo.commodorec.model.newdesign.home.Weather;

import java.io.File;

public interface NewHomeVOps extends BaseViewOperations {
    void loadProfileProperties(MemberProfileProperties profileProperties);


    void hideMemberPicture();

    void showMemberPicture(String url);

    void showClubLogo(String url);

    void showBackgroundImage(String backgroundImage);

    void showFirstGlance(Glance glance);

    void hideFirstGlance();

    void showSecondGlance(Glance glance);

    void hideSecondGlance();

    void showThirdGlance(Glance glance);

    void hideThirdGlance();

    /**
     * Takes weather as two ready-made strings; the overload further down takes a whole Weather
     * object instead.
     */
    void showWeatherInfo(String temperature, String condition);

    void hideWeather();

    void loadAnnouncement();

    void hideUpComingEvents();

    void showUpComingEvents();

    void navigateToDetails(UpcomingEvent eventImpl);

    void showCheckDot(boolean dot);

    void showNotificationsDot(boolean dot);

    /**
     * Overload that passes a size together with the dot flag.
     */
    void showNotificationsDot(boolean dot, int size);

    void showWeatherInfo(Weather weather);

    void hideVideo();

    void showVideo(File file);

    void showMemberName(String name);

    void showGreetingMessage(String message);

    void hideChecks();

    void handleNavigation(SideMenuItem sideMenuItem);

    void showAnimation();
}
