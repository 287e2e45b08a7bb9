package com.normevo.commodorec.model.chat;

/**
 * A row of the share list: a buddy, a group, or a section header between them.
 */
public interface SocketResponseObj {
}
