/*
 * Re-encrypts stored members, clients and messages: each record read from its DAO is decrypted
 * with EncryptionDecryption under DockActivity.NSkey, encrypted again with
 * EncryptionDecryptionAES, and written back through the same DAO. The three migrate methods each
 * walk one store and set a matching flag field, and runAllMigrations calls them in the order
 * member, client, messages before reading those flags. The callback fires with true only when all
 * three flags are set after the run. Record objects are changed in place, so the object handed to
 * an update call is the same one the DAO returned.
 */
package com.normevo.commodorec.migrations;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.coredata.MemberCD;
import com.normevo.commodorec.dao.chat.ClientDao;
import com.normevo.commodorec.dao.chat.MemberDao;
import com.normevo.commodorec.dao.chat.MessagesDao;
import com.normevo.commodorec.model.chat.MessageResponse;
import com.normevo.commodorec.utils.EncryptionDecryption;
import com.normevo.commodorec.utils.EncryptionDecryptionAES;
import com.normevo.commodorec.utils.Utilities;

import java.util.List;

public class Migrations implements MigrationOperations {

    /**
     * Shared instance read by getInstance; while it is null, each getInstance call builds a new
     * object with its own flags.
     */
    public static Migrations instance;
    private final String TAG = Migrations.class.getSimpleName();
    /**
     * The DAOs are copied from BaseApplication's static fields when the object is built, so a DAO
     * that is still null at that moment makes its migrate step do nothing for this object's
     * lifetime.
     */
    MemberDao memberDao = BaseApplication.memberDao;
    ClientDao clientDao = BaseApplication.clientDao;
    MessagesDao messagesDao = BaseApplication.messagesDao;
    /**
     * Outcome flags, one per store, start false and are shared between each migrate method and
     * runAllMigrations; nothing resets them between runs on the same object.
     */
    boolean memberMigrated = false;
    boolean clientMigrated = false;
    boolean messagesMigrated = false;
    /**
     * Passed as the second argument of every onReceived call this class makes.
     */
    private final int MIGRATION_RESPONSE = 1;

    public Migrations() {

    }

    /**
     * Decrypts the four stored member fields in place with the same key used for clients and
     * messages; any exception from one field is logged and turns the whole result into null, while
     * fields decrypted before the failure stay changed on the passed object.
     */
    private MemberCD decryptMemberDes(MemberCD memberCD) {
        try {
            memberCD.setMemberNumber(EncryptionDecryption.decrypt(memberCD.getMemberNumber(), DockActivity.NSkey));
            memberCD.setPassword(EncryptionDecryption.decrypt(memberCD.getPassword(), DockActivity.NSkey));
            memberCD.setPrimaryEmail(EncryptionDecryption.decrypt(memberCD.getPrimaryEmail(), DockActivity.NSkey));
            memberCD.setEncryptedMemberId(EncryptionDecryption.decrypt(memberCD.getEncryptedMemberId(), DockActivity.NSkey));
            return memberCD;
        } catch (Exception ex) {
            Utilities.log(ex);
            return null;
        }
    }

    /**
     * Mirrors decryptMemberDes for the same four fields, but passes DockActivity.NSkey to the AES
     * helper, whereas encryptClientAES and encryptMessageAES call the one-argument encrypt; a null
     * result again means one field threw.
     */
    private MemberCD encryptMemberAES(MemberCD memberCD) {
        try {
            memberCD.setMemberNumber(EncryptionDecryptionAES.encrypt(memberCD.getMemberNumber(), DockActivity.NSkey));
            memberCD.setPassword(EncryptionDecryptionAES.encrypt(memberCD.getPassword(), DockActivity.NSkey));
            memberCD.setPrimaryEmail(EncryptionDecryptionAES.encrypt(memberCD.getPrimaryEmail(), DockActivity.NSkey));
            memberCD.setEncryptedMemberId(EncryptionDecryptionAES.encrypt(memberCD.getEncryptedMemberId(), DockActivity.NSkey));
            return memberCD;
        } catch (Exception ex) {
            Utilities.log(ex);
            return null;
        }
    }

    /**
     * Returns the stored instance when set, otherwise a new object; the new object is not kept in
     * instance, so flag state is not shared between separate calls.
     */
    public static Migrations getInstance() {
        return instance != null ? instance : new Migrations();
    }

    /**
     * Returns null for a null key or client, which migrateClient treats as a failed record. Null
     * fields are skipped and stay null; every other listed field is replaced by its decrypted text
     * on the same object.
     */
    public Client decryptClient(Client currentClient, String NSKey) {
        try {
            if (NSKey == null || currentClient == null) {
                return null;
            }
            if (currentClient.getClientName() != null) {
                currentClient.setClientName(EncryptionDecryption.decrypt(currentClient.getClientName(), NSKey));
            }
            if (currentClient.getUniqueId() != null) {
                currentClient.setUniqueId(EncryptionDecryption.decrypt(currentClient.getUniqueId(), NSKey));
            }
            if (currentClient.getProtocol() != null) {
                currentClient.setProtocol(EncryptionDecryption.decrypt(currentClient.getProtocol(), NSKey));
            }
            if (currentClient.getClientServer() != null) {
                currentClient.setClientServer(EncryptionDecryption.decrypt(currentClient.getClientServer(), NSKey));
            }
            if (currentClient.getClientAdminEmail() != null) {
                currentClient.setClientAdminEmail(EncryptionDecryption.decrypt(currentClient.getClientAdminEmail(), NSKey));
            }
            if (currentClient.getApplicationName() != null) {
                currentClient.setApplicationName(EncryptionDecryption.decrypt(currentClient.getApplicationName(), NSKey));
            }
            if (currentClient.getUrlExt() != null) {
                currentClient.setUrlExt(EncryptionDecryption.decrypt(currentClient.getUrlExt(), NSKey));
            }
            if (currentClient.getStatus() != null) {
                currentClient.setStatus(EncryptionDecryption.decrypt(currentClient.getStatus(), NSKey));
            }
            if (currentClient.getServicesRoot() != null) {
                currentClient.setServicesRoot(EncryptionDecryption.decrypt(currentClient.getServicesRoot(), NSKey));
            }
            if (currentClient.getApplicationRootURL() != null) {
                currentClient.setApplicationRootUrl(EncryptionDecryption.decrypt(currentClient.getApplicationRootURL(), NSKey));
            }
            if (currentClient.getFreshdeskURL() != null) {
                currentClient.setFreshdeskURL(EncryptionDecryption.decrypt(currentClient.getFreshdeskURL(), NSKey));
            }
            if (currentClient.getFreshdeskAPIKey() != null) {
                currentClient.setFreshdeskAPIKey(EncryptionDecryption.decrypt(currentClient.getFreshdeskAPIKey(), NSKey));
            }
            if (currentClient.getFreshdeskAPIPassword() != null) {
                currentClient.setFreshdeskAPIPassword(EncryptionDecryption.decrypt(currentClient.getFreshdeskAPIPassword(), NSKey));
            }
            if (currentClient.getValidationCode() != null) {
                currentClient.setValidationCode(EncryptionDecryption.decrypt(currentClient.getValidationCode(), NSKey));
            }
            if (currentClient.getPublicKey() != null) {
                currentClient.setPublicKey(EncryptionDecryption.decrypt(currentClient.getPublicKey(), NSKey));
            }
            if (currentClient.getUnit() != null) {
                currentClient.setUnit(EncryptionDecryption.decrypt(currentClient.getUnit(), NSKey));
            }
            return currentClient;
        } catch (Exception ex) {
            // A decrypt failure discards the whole record by returning null, but fields already
            // replaced above keep their decrypted values on currentClient.
            Utilities.log(ex);
            return null;
        }
    }

    /**
     * Same contract as decryptClient for a message: only the message text is decrypted, and a null
     * key, a null response or a decrypt exception yields null.
     */
    public MessageResponse decryptMessage(MessageResponse messageResponse, String NSKey) {
        try {
            if (NSKey == null || messageResponse == null) {
                return null;
            }
            if (messageResponse.getMessage() != null) {
                messageResponse.setMessage(EncryptionDecryption.decrypt(messageResponse.getMessage(), NSKey));
            }
            return messageResponse;
        } catch (Exception ex) {
            Utilities.log(ex);
            return null;
        }
    }

    /**
     * Encrypts the same sixteen fields that decryptClient decrypts, skipping null ones; keep both
     * lists in step, since a field decrypted here but not re-encrypted would be written back by
     * migrateClient as plain text.
     */
    public Client encryptClientAES(Client currentClient) {
        try {
            if (currentClient == null) {
                return null;
            }
            if (currentClient.getClientName() != null) {
                currentClient.setClientName(EncryptionDecryptionAES.encrypt(currentClient.getClientName()));
            }
            if (currentClient.getUniqueId() != null) {
                currentClient.setUniqueId(EncryptionDecryptionAES.encrypt(currentClient.getUniqueId()));
            }
            if (currentClient.getProtocol() != null) {
                currentClient.setProtocol(EncryptionDecryptionAES.encrypt(currentClient.getProtocol()));
            }
            if (currentClient.getClientServer() != null) {
                currentClient.setClientServer(EncryptionDecryptionAES.encrypt(currentClient.getClientServer()));
            }
            if (currentClient.getClientAdminEmail() != null) {
                currentClient.setClientAdminEmail(EncryptionDecryptionAES.encrypt(currentClient.getClientAdminEmail()));
            }
            if (currentClient.getApplicationName() != null) {
                currentClient.setApplicationName(EncryptionDecryptionAES.encrypt(currentClient.getApplicationName()));
            }
            if (currentClient.getUrlExt() != null) {
                currentClient.setUrlExt(EncryptionDecryptionAES.encrypt(currentClient.getUrlExt()));
            }
            if (currentClient.getStatus() != null) {
                currentClient.setStatus(EncryptionDecryptionAES.encrypt(currentClient.getStatus()));
            }
            if (currentClient.getServicesRoot() != null) {
                currentClient.setServicesRoot(EncryptionDecryptionAES.encrypt(currentClient.getServicesRoot()));
            }
            if (currentClient.getApplicationRootURL() != null) {
                currentClient.setApplicationRootUrl(EncryptionDecryptionAES.encrypt(currentClient.getApplicationRootURL()));
            }
            if (currentClient.getFreshdeskURL() != null) {
                currentClient.setFreshdeskURL(EncryptionDecryptionAES.encrypt(currentClient.getFreshdeskURL()));
            }
            if (currentClient.getFreshdeskAPIKey() != null) {
                currentClient.setFreshdeskAPIKey(EncryptionDecryptionAES.encrypt(currentClient.getFreshdeskAPIKey()));
            }
            if (currentClient.getFreshdeskAPIPassword() != null) {
                currentClient.setFreshdeskAPIPassword(EncryptionDecryptionAES.encrypt(currentClient.getFreshdeskAPIPassword()));
            }
            if (currentClient.getValidationCode() != null) {
                currentClient.setValidationCode(EncryptionDecryptionAES.encrypt(currentClient.getValidationCode()));
            }
            if (currentClient.getPublicKey() != null) {
                currentClient.setPublicKey(EncryptionDecryptionAES.encrypt(currentClient.getPublicKey()));
            }
            if (currentClient.getUnit() != null) {
                currentClient.setUnit(EncryptionDecryptionAES.encrypt(currentClient.getUnit()));
            }
            return currentClient;
        } catch (Exception ex) {
            Utilities.log(ex);
            return null;
        }
    }

    /**
     * Encrypts only the message text, leaving the response unchanged when that text is null; a
     * null input returns null.
     */
    public MessageResponse encryptMessageAES(MessageResponse messageResponse) {
        try {
            if (messageResponse == null) {
                return null;
            }
            if (messageResponse.getMessage() != null) {
                messageResponse.setMessage(EncryptionDecryptionAES.encrypt(messageResponse.getMessage()));
            }
            return messageResponse;
        } catch (Exception ex) {
            Utilities.log(ex);
            return null;
        }
    }

    @Override
    public void migrateMember() {
        try {
            // With no member DAO the flag keeps its previous value, which is false on a new
            // object.
            if (memberDao != null) {
                List<MemberCD> usersList = memberDao.getAllUsers();
                // A null or empty user list skips the loop, and the step still counts as migrated
                // below.
                if (!Utilities.isObjectNullOrEmpty(usersList)) {
                    for (MemberCD memberCD : usersList) {
                        // Decrypting must come first: encryptMemberAES is applied to the plain
                        // values that decryptMemberDes produces, and the update then overwrites
                        // the stored row with the new ciphertext.
                        memberCD = decryptMemberDes(memberCD);
                        if (memberCD != null) {
                            memberCD = encryptMemberAES(memberCD);
                            memberDao.updateMember(memberCD);
                        } else {
                            // A null record stops the loop at that point; members updated before
                            // it already hold the new encryption, and later ones are left as they
                            // were.
                            memberMigrated = false;
                            break;
                        }
                    }
                }
                memberMigrated = true;
            }
        } catch (Exception ex) {
            // Exceptions from the DAO read or update land here and mark the member step as failed.
            Utilities.log(ex);
            memberMigrated = false;
        }
    }

    @Override
    public void migrateClient() {
        try {
            if (clientDao != null) {
                List<Client> clientList = clientDao.getAllClients();
                if (!Utilities.isObjectNullOrEmpty(clientList)) {
                    for (Client currentClient : clientList) {
                        // Uses the shared DockActivity.NSkey; if it is null, decryptClient returns
                        // null for the first client and the loop stops before any client is
                        // updated.
                        currentClient = decryptClient(currentClient, DockActivity.NSkey);
                        if (currentClient != null) {
                            currentClient = encryptClientAES(currentClient);
                            clientDao.updateClient(currentClient);
                        } else {
                            clientMigrated = false;
                            break;
                        }
                    }
                }
                clientMigrated = true;
            }
        } catch (Exception ex) {
            Utilities.log(ex);
            clientMigrated = false;
        }
    }

    @Override
    public void migrateMessages() {
        try {
            if (messagesDao != null) {
                List<MessageResponse> messagesList = messagesDao.getAllMessages();
                if (!Utilities.isObjectNullOrEmpty(messagesList)) {
                    for (MessageResponse messageResponse : messagesList) {
                        // A message whose text fails to decrypt stops the loop; messages earlier
                        // in the list are already stored in the new form.
                        messageResponse = decryptMessage(messageResponse, DockActivity.NSkey);
                        if (messageResponse != null) {
                            messageResponse = encryptMessageAES(messageResponse);
                            messagesDao.updateMessage(messageResponse);
                        } else {
                            messagesMigrated = false;
                            break;
                        }
                    }
                }
                messagesMigrated = true;
            }
        } catch (Exception ex) {
            // Exceptions from reading or updating messages are logged and mark the message step as
            // failed.
            Utilities.log(ex);
            messagesMigrated = false;
        }
    }

    @Override
    public void runAllMigrations(OnReceivedCallBack onReceivedCallBack) {
        try {
            // The three steps run in this fixed order and each catches its own exceptions, so a
            // failure in one does not prevent the next from running.
            migrateMember();
            migrateClient();
            migrateMessages();
            // Only all three flags being true produces a callback here; otherwise the method
            // returns without calling onReceivedCallBack at all.
            if (memberMigrated && clientMigrated && messagesMigrated) {
                onReceivedCallBack.onReceived(true, MIGRATION_RESPONSE);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
            if (memberMigrated && clientMigrated && messagesMigrated) {
                onReceivedCallBack.onReceived(false, MIGRATION_RESPONSE);
            }
        }
    }
}
