/*
 * Turns roster actions on a member into socket events, and applies the socket's replies back to
 * that member. Each action method stores the member in one shared field before it sends.
 * handleBuddyRosterActions is reached through the EventBus subscriber onMessageEvent, and it later
 * changes that same object's reference type and id, then pushes it to the view. manageBuddy picks
 * the action from the member's current reference type. Tags loaded by getBuddyTags are kept so
 * that addBuddy can send the ids of the active ones.
 */
package com.normevo.commodorec.fragments.user.buddiesroaster;

import android.content.Context;

import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.fragments.buddy.recentchats.ChatsAbstractOpsImpl;
import com.normevo.commodorec.fragments.buddy.recentchats.RecentChatsPOpsImpl;
import com.normevo.commodorec.model.chat.BuddyResponse;
import com.normevo.commodorec.model.chat.BuddyTags;
import com.normevo.commodorec.model.chat.InvitationResponse;
import com.normevo.commodorec.model.chat.MessageResponse;
import com.normevo.commodorec.model.chat.RecentMessage;
import com.normevo.commodorec.model.chat.SocketEvents;
import com.normevo.commodorec.model.chat.SocketResponse;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuddiesRosterPOpsImpl extends ChatsAbstractOpsImpl implements BuddiesRosterPOps {

  private final Context context;

  /**
   * Set only when getBuddyTags gets a valid response; it stays null before that.
   */
  private ArrayList<BuddyTags> buddyTags;

  /**
   * Only one member is tracked. Each action overwrites it, so a socket reply updates whichever
   * member was acted on last.
   */
  private MemberBuddy memberBuddy;

  private final BuddiesRosterVOps vOps;

  public BuddiesRosterPOpsImpl(Context context, BuddiesRosterVOps vOps) {
    super(context);
    this.context = context;
    this.vOps = vOps;
  }

  /**
   * Maps a reply's action code to a new reference type, and sometimes a new reference id, on the
   * tracked member. It then redraws that member whenever one is tracked, also for codes that only
   * search or that match no case. Any exception, including one from parsing, is logged, and the
   * view is not updated.
   */
  private void handleBuddyRosterActions(SocketResponse socketResponse) {
    try {
      switch (socketResponse.getAction()) {
        case 1003:
        case 1007:
        case 2002: {
          // These codes change no reference type and only make the view search again; the tracked
          // member is still redrawn after the switch.
          vOps.search();
          break;
        }
        case 1001: { // Update Buddy Is Requested
          try {
            // The reply is first read as a list of invitations, giving type 3 and the first
            // invitation's id, and a null or empty list keeps the old id. If that parse throws,
            // the catch reads the reply as one BuddyResponse and sets type 1 with its buddy id.
            ArrayList<InvitationResponse> invitationResponses = (ArrayList<InvitationResponse>) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(),
                InvitationResponse.class);
            getMemberBuddy().setReferenceType(3);
            if (invitationResponses != null && !invitationResponses.isEmpty() && getMemberBuddy() != null) {
              getMemberBuddy().setReferenceId(invitationResponses.get(0).getInvitationId());
            }
          } catch (Exception e) {
            Utilities.log(e);
            BuddyResponse buddyResponse = (BuddyResponse) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(),
                BuddyResponse.class);
            getMemberBuddy().setReferenceType(1);
            if (buddyResponse != null && getMemberBuddy() != null) {
              getMemberBuddy().setReferenceId(buddyResponse.getBuddyId());
            }
          }
          break;
        }
        case 2003: {
          // Update Buddy Is Blocked
          if (getMemberBuddy() != null) {
            getMemberBuddy().setReferenceType(2);
          }
          break;
        }
        case 1004: {
          // Update Buddy as No Buddy
          if (getMemberBuddy() != null) {
            getMemberBuddy().setReferenceType(0);
          }
          break;
        }
        case 1002:
        case 2004: {
          // Update Buddy Is Buddy
          if (getMemberBuddy() != null) {
            getMemberBuddy().setReferenceType(1);
          }
          break;
        }
        case 2006: {
          if (getMemberBuddy() != null) {
            getMemberBuddy().setReferenceType(1);
            // If the reply parses to null, the type still becomes 1 but the old reference id
            // stays.
            BuddyResponse buddyResponse = (BuddyResponse) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(),
                BuddyResponse.class);
            if (buddyResponse != null) {
              getMemberBuddy().setReferenceId(buddyResponse.getBuddyId());
            }
          }
          break;
        }
        default: {
          break;
        }
      }
      if (getMemberBuddy() != null) {
        vOps.updateBuddy(getMemberBuddy());
      }
    } catch (Exception e) {
      Utilities.log(e);
    }
  }

  @Override
  public void acceptRequest(MemberBuddy memberBuddy) {
    // Does nothing for a null member. Otherwise it stores the member so the reply updates this
    // object, then sends an invitation event with code 1002 and the member's reference id. Errors
    // are logged, not thrown.
    if (memberBuddy != null) {
      try {
        this.memberBuddy = memberBuddy;
        ArrayList<Integer> requestList = new ArrayList<>();
        requestList.add(memberBuddy.getMemberId());
        sendEvent(new SocketEvents.InvitationEvent(123, Configuration.getInstance()
            .getClient().getValidationCode(), 1002, memberBuddy.getReferenceId()));
      } catch (Exception e) {
        Utilities.log(e);
      }
    }
  }

  @Override
  public void addBuddy(MemberBuddy memberBuddy, int referenceId, int memberId) {
    if (memberBuddy != null) {
      try {
        this.memberBuddy = memberBuddy;
        ArrayList<Integer> list = new ArrayList<>();
        ArrayList<Integer> tagIds = new ArrayList<>();
        // Collects the ids of active tags from the last loaded list, and sends an empty list if
        // none were loaded. Example: tag 5 active and tag 7 inactive sends [5].
        if (buddyTags != null && !buddyTags.isEmpty()) {
          for (BuddyTags buddyTag : buddyTags) {
            if (buddyTag.isActive()) {
              tagIds.add(buddyTag.getId());
            }
          }
        }
        list.add(memberBuddy.getMemberId());
        // Carries the member's id, the tag ids and both numbers from the caller, under code 2006,
        // the same code the reply handler answers with type 1 and the buddy id.
        sendEvent(new SocketEvents.InviteBuddy(123, Configuration.getInstance()
            .getClient().getValidationCode(), 2006, memberBuddy.getMemberId(), tagIds, referenceId, memberId));
      } catch (Exception e) {
        Utilities.log(e);
      }
    }
  }

  @Override
  public void block(RecentMessage recentMessage) {
    super.block(recentMessage);
  }

  @Override
  public void cancelBuddyRequest(MemberBuddy memberBuddy) {
    // Same flow as acceptRequest, but with code 1004, a number the reply handler maps to type 0.
    if (memberBuddy != null) {
      try {
        this.memberBuddy = memberBuddy;
        ArrayList<Integer> requestList = new ArrayList<>();
        requestList.add(memberBuddy.getMemberId());
        sendEvent(new SocketEvents.InvitationEvent(123, Configuration.getInstance()
            .getClient().getValidationCode(), 1004, memberBuddy.getReferenceId()));
      } catch (Exception e) {
        Utilities.log(e);
      }
    }
  }

  @Override
  public void getBuddyTags() {
    // Loaders are shown before the request and hidden first in its callback. Tags are shown only
    // for a valid, non-empty result, and every other outcome hides the tag view.
    try {
      vOps.showLoaders();
      final MemberManager memberManager = new MemberManager(context);
      memberManager.getBuddyTags(response -> {
        vOps.hideLoaders();
        if (response.isValid()) {
          buddyTags = (ArrayList<BuddyTags>) response.getResponse();
          if (buddyTags != null && !buddyTags.isEmpty()) {
            vOps.showTags(buddyTags);
            return;
          }
        }
        vOps.hideTags();
      });
    } catch (Exception e) {
      Utilities.log(e);
    }
  }

  @Override
  public void getInvitations() {
  }

  public MemberBuddy getMemberBuddy() {
    return memberBuddy;
  }

  @Override
  public void manageBuddy(MemberBuddy memberBuddy, int referenceId, int memberId) {
    if (memberBuddy != null) {
      try {
        setMemberBuddy(memberBuddy);
        // Type 0 adds, 3 cancels, 2 unblocks, 1 unfriends, 4 accepts, and any other type only
        // redraws. Example: a member of type 1 is set to type 0 before unFriend, so the view shows
        // it as no buddy before any reply arrives.
        switch (getMemberBuddy().getReferenceType()) {
          case 0: {
            addBuddy(memberBuddy, referenceId, memberId);
            // memberBuddy and getMemberBuddy() are the same object here, so both redraws in this
            // path show type 10 until a reply changes it.
            memberBuddy.setReferenceType(10);
            vOps.updateBuddy(getMemberBuddy());
            break;
          }
          case 3: {
            cancelBuddyRequest(getMemberBuddy());
            break;
          }
          case 2: {
            // unBlock takes a RecentMessage, so one is built whose buddy id is the member's
            // reference id. The type stays 2 until a reply changes it.
            RecentMessage recentMessage = new RecentMessage();
            MessageResponse messageResponse = new MessageResponse(false);
            recentMessage.setMessage(messageResponse);
            BuddyResponse buddy = new BuddyResponse();
            buddy.setBuddyId(getMemberBuddy().getReferenceId());
            recentMessage.setBuddy(buddy);
            unBlock(recentMessage);
            break;
          }
          case 1: {
            RecentMessage recentMessage = new RecentMessage();
            MessageResponse messageResponse = new MessageResponse(false);
            recentMessage.setMessage(messageResponse);
            BuddyResponse buddy = new BuddyResponse();
            buddy.setBuddyId(getMemberBuddy().getReferenceId());
            recentMessage.setBuddy(buddy);
            getMemberBuddy().setReferenceType(0);
            unFriend(recentMessage);
            break;
          }
          case 4: {
            acceptRequest(getMemberBuddy());
            break;
          }
          default:
            break;
        }
        // Runs after every case, so the add path redraws the member twice.
        vOps.updateBuddy(getMemberBuddy());
      } catch (Exception e) {
        Utilities.log(e);
      }
    }
  }

  /**
   * EventBus calls this on the main thread. Only RECEIVED messages with content are parsed, using
   * the gson field from the superclass, and then passed to the roster handler.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(WebSocketEvent event) {
    if (event != null && event.getMessage() != null) {
      Utilities.log(RecentChatsPOpsImpl.class.getSimpleName(), String.valueOf(event.getMessageType()));
    }
    if (event != null && event.getMessage() != null) {
      switch (event.getMessageType()) {
        case RECEIVED:
          handleBuddyRosterActions(Utilities.getParsedSocketResponse(gson, event.getMessage()));
          break;
        default:
          break;
      }
    }

  }

  @Override
  public void rejectRequest(MemberBuddy memberBuddy) {
    // Same flow as acceptRequest, but with code 1003, a number the reply handler answers by making
    // the view search again.
    if (memberBuddy != null) {
      try {
        this.memberBuddy = memberBuddy;
        ArrayList<Integer> requestList = new ArrayList<>();
        requestList.add(memberBuddy.getMemberId());
        sendEvent(new SocketEvents.InvitationEvent(123, Configuration.getInstance()
            .getClient().getValidationCode(), 1003, memberBuddy.getReferenceId()));
      } catch (Exception e) {
        Utilities.log(e);
      }
    }
  }

  public void setMemberBuddy(MemberBuddy memberBuddy) {
    this.memberBuddy = memberBuddy;
  }

  @Override
  public void unBlock(RecentMessage recentMessage) {
    super.unBlock(recentMessage);
  }
}
