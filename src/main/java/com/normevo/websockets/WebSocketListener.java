/*
 * Holds one WebSocket connection and links it to the default EventBus. Constructing it with a
 * non-empty URL starts an asynchronous OkHttp socket with this object as its callback, and
 * registers the object on the bus. Socket callbacks become WebSocketEvents posted to the bus, and
 * SEND and DISCONNECT events from the bus are turned back into socket calls once onOpen has stored
 * the socket. When encryption is enabled and nsKey is set, incoming text is decrypted and outgoing
 * text is encrypted through the EncDec singleton. onClosed and onFailure both end in resetClient,
 * which tears the connection down and clears the shared instance so that the next getInstance call
 * opens a new one.
 */
package com.normevo.websockets;

import android.util.Log;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.normevo.encdec.EncDec;
import com.normevo.encdec.EncryptionDecryptionOperations;
import com.normevo.websockets.utils.Constants;
import com.normevo.websockets.utils.Utils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class WebSocketListener extends okhttp3.WebSocketListener implements WebSocketOperations {
    /**
     * Shared connection handed out by getInstance; resetClient clears it only while it still
     * refers to this object.
     */
    public static WebSocketListener instance;
    EncryptionDecryptionOperations encryptionDecryptionOperations;
    private OkHttpClient client;
    private Request request;
    private WebSocket webSocket;
    private String TAG = WebSocketListener.class.getSimpleName();
    private final String KEY_PACKAGE = WebSocketListener.class.getSimpleName();

    private String nsKey;
    private boolean encryptionEnabled =false;

    /**
     * A null or empty URL leaves client and request null and skips bus registration, so this
     * listener neither connects nor receives events.
     */
    public WebSocketListener(String url) {
        encryptionDecryptionOperations = EncDec.getInstance();
        try {
            if (url != null && !url.isEmpty()) {
                client = new OkHttpClient();
                Request.Builder builder = new Request.Builder();
                builder = builder.url(url);
                request = builder instanceof Request.Builder ? OkHttp3Instrumentation.build(builder) : builder.build();
                // The handshake runs in the background, and webSocket stays null until onOpen, so
                // any sends issued before then are dropped.
                client.newWebSocket(request, WebSocketListener.this);
                EventBus.getDefault().register(this);
            }
        } catch (Exception ex) {
            Utils.log(ex);
        }
    }

    public WebSocketListener(String url, boolean encryptEnabled, String nsKey) {
        encryptionDecryptionOperations = EncDec.getInstance();
        try {
            if (url != null && !url.isEmpty()) {
                client = new OkHttpClient();
                Request.Builder builder = new Request.Builder();
                builder = builder.url(url);
                request = builder instanceof Request.Builder ? OkHttp3Instrumentation.build(builder) : builder.build();
                client.newWebSocket(request, WebSocketListener.this);
                EventBus.getDefault().register(this);
                // The encryption settings are kept only when a connection is actually started.
                encryptionEnabled = encryptEnabled;
                this.nsKey = nsKey;
            }
        } catch (Exception ex) {
            Utils.log(ex);
        }
    }

    /**
     * When an instance already exists, the URL argument is ignored, even if it differs.
     */
    public static WebSocketListener getInstance(String url) {
        if (instance == null) {
            instance = new WebSocketListener(url);
        }
        return instance;
    }

    public static WebSocketListener getInstance(String url, boolean encryptEnabled, String nsKey) {
        if (instance == null) {
            instance = new WebSocketListener(url, encryptEnabled, nsKey);
        }
        return instance;
    }

    private void resetClient() {
        try {
            // EventBus delivers the disconnected event while this object is still registered, so
            // onMessageEvent sees it too. Its type is neither DISCONNECT nor SEND, so nothing is
            // sent back.
            WebSocketEvent webSocketEvent = new WebSocketEvent(Constants.MESSAGE_TYPES.CONNECTION_DISCONNECTED, null);
            EventBus.getDefault().post(webSocketEvent);
            EventBus.getDefault().unregister(this);
            client.dispatcher().cancelAll();
            // With client null, sendMessage refuses every later message from this object.
            client = null;
            // A socket closed after a new one was opened (sign-out, then sign-in) leaves the new one.
            if (instance == this) {
                instance = null;
            }
        } catch (Exception ex) {
            Utils.log(ex);
        }
    }

    private void writeLog(String log) {
    }

    public void disconnect() {
        try {
            // 1000 is the normal-closure status code. If the socket never opened, webSocket is
            // null, and the resulting exception is only logged.
            webSocket.close(1000, "App killed");
        } catch (Exception exception) {
            Utils.log(exception);
        }
    }

    public boolean isConnected() {
        return webSocket != null;
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        try {
            // Cleared before resetClient so that isConnected is already false while the
            // disconnected event is handled.
            this.webSocket = null;
            writeLog("Closed: " + reason);
            resetClient();
        } catch (Exception exception) {
            Utils.log(exception);
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        writeLog("Closing: " + reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        // OkHttp passes a null response when the failure happens before any HTTP reply, and that
        // null is then appended as the text "null".
        writeLog("Failure: " + response);
        resetClient();
        // This runs after resetClient has unregistered this object, so only other subscribers
        // receive the error event.
        onMessageError("Unable to connect" + response);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        onMessageReceived(text);
        writeLog("OnMessage received: " + text);
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        // Binary frames are not forwarded to the bus.
        super.onMessage(webSocket, bytes);
    }

    public void onMessageError(String message) {
        try {
            if(encryptionEnabled&&nsKey!=null)
                message = encryptionDecryptionOperations.decryptData(message);
            WebSocketEvent webSocketEvent = new WebSocketEvent(Constants.MESSAGE_TYPES.ERROR, message);
            EventBus.getDefault().post(webSocketEvent);
        } catch (Exception ex) {
            Utils.log(ex);
        }
    }

    @Subscribe
    public void onMessageEvent(WebSocketEvent webSocketEvent) {
        try {
            if (webSocketEvent.getMessage() != null) {
                Log.e(TAG, String.valueOf(webSocketEvent.getMessageType()));
            }
            // Events handled before onOpen or after onClosed are ignored. So are types other than
            // DISCONNECT and SEND, including the events this class posts itself.
            if (isConnected()) {
                switch (webSocketEvent.getMessageType()) {
                    case DISCONNECT:
                        disconnect();
                        break;
                    case SEND:
                        sendMessage(webSocketEvent.getMessage());
                        break;
                }
            }
        } catch (Exception ex) {
            Utils.log(ex);
        }
    }

    public void onMessageInfo(String message) {
        try {
            if(encryptionEnabled&&nsKey!=null)
                message = encryptionDecryptionOperations.decryptData(message);
            WebSocketEvent webSocketEvent = new WebSocketEvent(Constants.MESSAGE_TYPES.CONNECTION_OPENED, message);
            EventBus.getDefault().post(webSocketEvent);
        } catch (Exception ex) {
            Utils.log(ex);
        }
    }

    public void onMessageReceived(String message) {
        try {
            if(encryptionEnabled&&nsKey!=null)
                message = encryptionDecryptionOperations.decryptData(message);
            WebSocketEvent webSocketEvent = new WebSocketEvent(Constants.MESSAGE_TYPES.RECEIVED, message);
            EventBus.getDefault().post(webSocketEvent);
        } catch (Exception ex) {
            Utils.log(ex);
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        try {
            this.webSocket = webSocket;
            onMessageInfo(response.message());
        } catch (Exception exception) {
            Utils.log(exception);
        }
    }

    public void sendMessage(String message) {
        try {
            // A message is sent only when it has text, the client is still alive and the socket is
            // open; otherwise it is dropped without an error event.
            if (message != null && !message.isEmpty() && client != null && webSocket != null) {
                if(encryptionEnabled&&nsKey!=null) {
                    String encrypted = encryptionDecryptionOperations.encryptData(message);
                    // EncDec returns its input when encryption fails, so an unchanged result
                    // signals failure, and the message is dropped rather than sent as plain text.
                    // With a valid key, "hello" becomes Base64 ciphertext that differs from the
                    // input, so it is sent.
                    if (encrypted == null || encrypted.equals(message))
                        return;
                    message = encrypted;
                }
                webSocket.send(message);
                writeLog(message);
            }
        } catch (Exception ex) {
            Utils.log(ex);
        }
    }

}
