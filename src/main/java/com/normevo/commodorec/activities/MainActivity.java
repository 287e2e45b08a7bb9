package com.normevo.commodorec.activities;

import android.os.Bundle;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.normevo.commodorec.R;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.fragments.HomeFragment;
import com.normevo.commodorec.fragments.SideMenuFragment;

/**
 * The host of the signed-in member's screens in the classic design (club version 1): it opens on
 * the home tiles, with the side menu in a drawer the top bar's menu icon opens.
 */
public class MainActivity extends DockActivity {
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the drawer lookup below, which would otherwise return
        // null.
        showHost(R.layout.activity_main_classic);
        drawerLayout = findViewById(R.id.drawerLayout);
        // The listener reads the drawerLayout field, so the field has to be assigned before the
        // first tap.
        getCustomTopBar().leftMenuClickListner(view -> drawerLayout.openDrawer(GravityCompat.START));
        // The side menu and home tiles are added only once the member's home has loaded. The
        // commit allows state loss, since this callback may arrive after the activity state was
        // saved.
        loadMemberHome(menu -> {
            getSupportFragmentManager().beginTransaction().replace(R.id.sideMenuContainer, new SideMenuFragment()).commitAllowingStateLoss();
            replaceFragment(HomeFragment.newInstance());
        });
    }

    @Override
    public void handleMenuNavigation(SideMenuItem sideMenuItem) {
        // Closes the drawer first so it does not stay open over the screen the menu item opens.
        drawerLayout.closeDrawer(GravityCompat.START);
        super.handleMenuNavigation(sideMenuItem);
    }

    @Override
    public int getContentFrameId() {
        return R.id.mainFrameLayout;
    }

    @Override
    public void onBackStackChanged() {
        // Every push or pop changes the visible fragment, so the top bar is rebuilt to match it.
        refreshTopBar();
    }
}
