package com.normevo.commodorec.fragments.buddy.abstractchat;

/**
 * Common ground of the chat presenters. The presenters of the home, menu, glances, feed and
 * profile screens name it as the tag of their log lines when a socket event reaches them.
 */
public abstract class AbstractChatPOpsImpl {
}
