package com.normevo.commodorec.callbacks;

/**
 * Receives a result together with the kind of result it is.
 */
public interface OnReceivedCallBack {
    /**
     * type tells the receiver how to cast object; both sides must agree.
     */
    void onReceived(Object object, int type);
}
