package com.normevo.commodorec.newdesign.front;

import android.content.Context;

import com.google.gson.Gson;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.model.chat.SocketResponse;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * HomeAbstractPOpsImpl is the presenter class. Its purpose is handling
 * business logic for socket actions after being interacting by the view.
 */
public class HomeAbstractPOpsImpl implements HomeAbstractPOperations {
    /**
     * The vOps.
     */
    private HomeAbstractOperations vOps;
    /**
     * The context.
     */
    private Context context;
    /**
     * The gson.
     */
    Gson gson = new Gson();

    /**
     * Instantiates a new HomeAbstractPOpsImpl.
     *
     * @param context the context
     * @param vOps    the HomeAbstractOperations
     */
    public HomeAbstractPOpsImpl(Context context, HomeAbstractOperations vOps) {
        this.setContext(context);
        this.setvOps(vOps);
    }

    /**
     * Gets context.
     *
     * @return the context
     */
    public Context getContext() {
        return context;
    }

    /**
     * Gets vOps.
     *
     * @return the vOps
     */
    public HomeAbstractOperations getvOps() {
        return vOps;
    }

    /**
     * Handle Menu Dot
     */
    public void handleMenuDot(String action) {
        try {
            // Any action other than SHOW_DOTS, including an unknown one, hides the dot; a null
            // action throws and is logged.
            if (action.equalsIgnoreCase(Constants.SHOW_DOTS)) {
                vOps.showMenuDot();
            } else {
                vOps.hideMenuDot();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Handle Socket Actions
     */
    public void handleSocketActions(SocketResponse socketResponse) {
        try {
            // Action 7003 shows the new feed button
            if (socketResponse != null && socketResponse.getAction() == 7003) {
                vOps.showNewFeedButton();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void manageBottomTab(int index) {
        try {
            // Passes straight through to the view, which does the tab switch.
            vOps.showMarkedOption(index);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * On message event.
     *
     * @param webSocketEvent the web socket event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent webSocketEvent) {
        try {
            // Events with no message are dropped, even those whose type needs no message.
            if (webSocketEvent != null && webSocketEvent.getMessage() != null) {
                switch (webSocketEvent.getMessageType()) {

                    case RECEIVED:
                        handleSocketActions(Utilities.getParsedSocketResponse(gson,webSocketEvent.getMessage()));
                        break;

                    case REFRESH_INDEX:
                        vOps.hideNewFeedButton();
                        break;

                    case LOAD:
                        vOps.homeMenu();
                        break;
                    case SHOW_DOT:
                        // The message text itself is the show or hide action.
                        handleMenuDot(webSocketEvent.getMessage());
                        break;
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void registerEventBus() {
        try {
            // Registering an already registered subscriber is skipped, so repeated calls are
            // harmless.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }


    /**
     * Sets context.
     *
     * @param context the context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Sets vOps.
     *
     * @param vOps the vOps
     */
    public void setvOps(HomeAbstractOperations vOps) {
        this.vOps = vOps;
    }

    @Override
    public void unRegisterBus() {
        try {
            // Unregistering is guarded the same way, so calling it without a prior register does
            // nothing.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

}
