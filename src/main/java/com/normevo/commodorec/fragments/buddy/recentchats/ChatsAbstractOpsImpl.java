/*
 * Turns recent-chat actions on buddies and groups (block, unfriend, delete, mute, leave, list
 * requests) into SocketEvents objects, serializes them to JSON and posts them on the default
 * EventBus as SEND WebSocketEvents. The constructor gets the preference helper, database and
 * message DAO and registers the instance on the bus, so unRegisterBus must be called to drop that
 * registration. Deleting a chat also clears the local message history on a background thread. The
 * save methods store buddy, group and recent-chat lists through the preference helper. Public
 * methods catch exceptions instead of throwing; most of them log.
 */
package com.normevo.commodorec.fragments.buddy.recentchats;

import android.content.Context;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.chat.MessagesDao;
import com.normevo.commodorec.dao.sqlitedb.AppDatabase;
import com.normevo.commodorec.fragments.buddy.abstractchat.AbstractBuddiesPOps;
import com.normevo.commodorec.model.chat.BuddyResponse;
import com.normevo.commodorec.model.chat.GroupResponse;
import com.normevo.commodorec.model.chat.RecentMessage;
import com.normevo.commodorec.model.chat.SocketEvents;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses must implement getInvitations.
 */
@SuppressWarnings( { "FieldCanBeLocal", "unused" })
@Instrumented
public abstract class ChatsAbstractOpsImpl implements AbstractBuddiesPOps {
	private static final String TAG = ChatsAbstractOpsImpl.class.getSimpleName();
	// Used by getJson for every outgoing event.
	public Gson gson = new Gson();
	protected Context context;
	private final BasePreferenceHelper prefHelper;
	private final AppDatabase db;
	// Read from the background threads that deleteChat starts.
	public final MessagesDao messagesDao;

	// Registration means the bus keeps a reference to this instance until unRegisterBus runs.
	public ChatsAbstractOpsImpl(Context context) {
		this.context = context;
		prefHelper = BasePreferenceHelper.getInstance(context);
		db = AppDatabase.getDatabase(context);
		messagesDao = db.messagesDao();
		registerEventBus();
	}

	// The isRegistered check avoids a second register call, which EventBus rejects with an
	// exception. Any other register failure is logged, not thrown.
	private void registerEventBus() {
		try {
			if (!EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().register(this);
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	// Sends action code 2003 keyed by the buddy's buddyId. Does nothing when the entry has no
	// buddy.
	@Override public void block(RecentMessage recentMessage) {
		try {
			if (recentMessage.getBuddy() != null) {
				SocketEvents.BuddyActions groupEvents = new SocketEvents.BuddyActions(123,
						Configuration.getInstance().getClient().getValidationCode(), recentMessage.getBuddy().getBuddyId(),
						2003);
				sendEvent(groupEvents);
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}


	// Group or buddy is chosen by the message's isGroupMsg flag, not by which of group or buddy is
	// set. A null getMessage throws and is logged. The group path keys the event by groupId, while
	// the buddy path uses getMemberId rather than the buddyId that block uses.
	public void deleteChat(RecentMessage recentMessage) {
		try {
			// chat type: 8 for a group, 7 for a buddy
			if (recentMessage.getMessage().isGroupMsg()) {
				if (recentMessage.getGroup() == null) {
					return;
				}

				SocketEvents.GeneralChatEvent genericChatEvents = new SocketEvents.GeneralChatEvent(123,
						Configuration.getInstance().getClient().getValidationCode(),
						3006, recentMessage.getGroup().getGroupId(),
						8);
				sendEvent(genericChatEvents);
				// The DAO delete runs on a new Thread after the event is posted, so the caller
				// does not wait on the database. Errors are logged inside run and never reach the
				// outer catch.
				Runnable r = new Runnable() {
					public void run() {
						try {
							Utilities.log(TAG, "Deleting Group Local History from DB");
							messagesDao.deleteGroupHistoryLocally(recentMessage.getGroup().getGroupId());
						} catch (Exception e) {
							Utilities.log(e);
						}
					}
				};
				Thread a = new Thread(r);
				a.start();
			} else {
				if (recentMessage.getBuddy() == null) {
					return;
				}

				SocketEvents.GeneralChatEvent genericChatEvents = new SocketEvents.GeneralChatEvent(123,
						Configuration.getInstance().getClient().getValidationCode(),
						3006, recentMessage.getBuddy().getMemberId(),
						7);
				sendEvent(genericChatEvents);

				Runnable r = new Runnable() {
					public void run() {
						try {
							Utilities.log(TAG, "Deleting Local History from DB");
							// Local buddy history is scoped by the current client id, the current
							// member id, a false flag and the buddy's member id.
							messagesDao.deleteBuddyChatHistoryLocally(Configuration.getInstance().getClient().getClientId(),Configuration.getInstance().getMember().getMemberId(),false, recentMessage.getBuddy().getMemberId());
						} catch (Exception e) {
							Utilities.log(e);
						}
					}
				};
				Thread deleteHistoryDbThread = new Thread(r);
				deleteHistoryDbThread.start();
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	// Sends code 4003 with the group id. Does nothing when the entry has no group.
	public void deleteGroup(RecentMessage recentMessage) {
		try {
			if (recentMessage.getGroup() != null) {
				SocketEvents.GroupEvents groupEvents = new SocketEvents.GroupEvents(123,
						Configuration.getInstance().getClient().getValidationCode(), 4003,
						recentMessage.getGroup().getGroupId());
				sendEvent(groupEvents);
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	// The catch is empty, so failures such as a missing client are dropped silently, unlike
	// getGroups, which logs them.
	@Override public void getBuddies() {
		try {
			String clientCode = Configuration.getInstance().getClient().getValidationCode();
			SocketEvents.GetChatEvent getChatEvent = new SocketEvents.GetChatEvent(123, clientCode, 2001);
			sendEvent(getChatEvent);
		} catch (Exception e) {

		}
	}

	// Does nothing here.
	@Override public void getContactInfo(RecentMessage buddyResponse) {
	}

	@Override public void getGroups() {
		try {
			String clientCode = Configuration.getInstance().getClient().getValidationCode();
			SocketEvents.GetChatEvent getChatEvent = new SocketEvents.GetChatEvent(123, clientCode, 4007);
			sendEvent(getChatEvent);
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	public abstract void getInvitations();

	// Serialization goes through GsonInstrumentation using the shared gson field.
	protected String getJson(Object obj) {
		return gson instanceof Gson ? GsonInstrumentation.toJson(gson, obj) : gson.toJson(obj);
	}

	// Same shape as deleteGroup but with code 4006.
	public void leaveGroup(RecentMessage recentMessage) {
		try {
			if (recentMessage.getGroup() != null) {
				SocketEvents.GroupEvents groupEvents = new SocketEvents.GroupEvents(123,
						Configuration.getInstance().getClient().getValidationCode(), 4006,
						recentMessage.getGroup().getGroupId());
				sendEvent(groupEvents);
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	// The notify flag is flipped on the local model first, and the new value is sent. For example,
	// a group with notify true is sent with false. Because sendEvent only logs its own failures,
	// the local flip stays even if posting fails.
	@Override public void mute(RecentMessage recentMessage) {
		try {
			SocketEvents.ToggleMuteGeneral muteGeneral;
			if (recentMessage.getMessage().isGroupMsg()) {
				if (recentMessage.getGroup() == null) {
					return;
				}
				recentMessage.getGroup().setNotify(!recentMessage.getGroup().isNotify());
				muteGeneral = new SocketEvents.ToggleMuteGeneral(123,
						Configuration.getInstance().getClient().getValidationCode(), 5001,
						recentMessage.getGroup().getGroupId(), 8,
						recentMessage.getGroup().isNotify());

			} else {
				if (recentMessage.getBuddy() == null) {
					return;
				}
				recentMessage.getBuddy().setNotify(!recentMessage.getBuddy().isNotify());
				muteGeneral = new SocketEvents.ToggleMuteGeneral(123,
						Configuration.getInstance().getClient().getValidationCode(), 5001,
						recentMessage.getBuddy().getBuddyId(), 7,
						recentMessage.getBuddy().isNotify());
			}
			sendEvent(muteGeneral);
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	// Errors from the preference helper are logged, not thrown.
	@Override public void saveBuddies(ArrayList<BuddyResponse> buddies) {
		try {
			prefHelper.putBuddies(buddies);
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	@Override public void saveGroups(ArrayList<GroupResponse> groups) {
		try {
			prefHelper.putGroups(groups);
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	// A null or empty list stores nothing. An entry with both buddy and group counts only as a
	// buddy. For example, three entries with two buddies and one group give putBuddies with 2,
	// putGroups with 1 and putRecentChats with 3. A kind with no entries skips its put call.
	@Override public void saveRecentChats(ArrayList<RecentMessage> recentMessages) {
		try {
			if (recentMessages != null && !recentMessages.isEmpty()) {
				ArrayList<BuddyResponse> buddies = new ArrayList<>();
				ArrayList<GroupResponse> groups = new ArrayList<>();

				for (RecentMessage next : recentMessages) {
					if (next.getBuddy() != null) {
						buddies.add(next.getBuddy());
					} else if (next.getGroup() != null) {
						groups.add(next.getGroup());
					}
				}

				if (!buddies.isEmpty()) {
					prefHelper.putBuddies(buddies);
				}

				if (!groups.isEmpty()) {
					prefHelper.putGroups(groups);
				}

				prefHelper.putRecentChats(recentMessages);
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	// Every outgoing action goes through here: the object is turned into JSON, wrapped as a SEND
	// WebSocketEvent and posted on the default bus for its subscribers.
	protected void sendEvent(Object object) {
		try {
			EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SEND, getJson(object)));
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	// Sends code 2004 keyed by buddyId, mirroring block.
	public void unBlock(RecentMessage recentMessage) {
		try {
			if (recentMessage.getBuddy() != null) {
				SocketEvents.BuddyActions groupEvents = new SocketEvents.BuddyActions(123,
						Configuration.getInstance().getClient().getValidationCode(), recentMessage.getBuddy().getBuddyId(),
						2004);
				sendEvent(groupEvents);
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	// Sends code 2002 keyed by buddyId. Does nothing without a buddy.
	public void unFriend(RecentMessage recentMessage) {
		try {
			if (recentMessage.getBuddy() != null) {
				SocketEvents.BuddyActions groupEvents = new SocketEvents.BuddyActions(123,
						Configuration.getInstance().getClient().getValidationCode(), recentMessage.getBuddy().getBuddyId(),
						2002);
				sendEvent(groupEvents);
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}

	// Counterpart to the constructor's registration. The isRegistered check makes repeated calls
	// harmless.
	public void unRegisterBus() {
		try {
			if (EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().unregister(this);
			}
		} catch (Exception e) {
			Utilities.log(e);
		}
	}
}
