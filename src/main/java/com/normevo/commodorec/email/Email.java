/*
 * Holds one mail message: its recipients, subject, body text and file attachments, kept in sets
 * that the no-argument constructor creates empty. The three-argument constructor fills the
 * recipients and subject from the settings configuration read through the preference helper. Each
 * TO address becomes a type 1 recipient and each CC address a type 2 recipient. The subject joins
 * a configured or default title with the member number and client name. The setters replace whole
 * collections rather than merging into them.
 */
package com.normevo.commodorec.email;

import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.utils.BasePreferenceHelper;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * This class contains all email related entities and attachments
 */
public class Email {
    /**
     * A set, so adding an attachment equal to one already held leaves it unchanged.
     */
    private Set<Attachment> attachments ;

    private String subject;

    private String bodyMessage;
    private Set<EmailRecipient> emailRecipients;
    BasePreferenceHelper prefHelper;
    /**
     * Fallback title, used only when there is no configuration or it gives no subject.
     */
    private final String SUBJECT ="Bug Report";

    public Email(){
        emailRecipients = new HashSet<>();
        attachments  = new HashSet<>();
    }

    public Email(BasePreferenceHelper preferenceHelper, Client clientObj, Member member){
        this();//initialize collections
        prefHelper = preferenceHelper;
        // With no configuration, no TO recipient is added at all.
        if(prefHelper.getSettingsConfiguration()!=null) {
            if(prefHelper.getSettingsConfiguration().getEmailTOList()!=null && !prefHelper.getSettingsConfiguration().getEmailTOList().isEmpty()){
                for (String recipient : prefHelper.getSettingsConfiguration().getEmailTOList()) {
                    // type 1: TO recipient
                    EmailRecipient emailRecipient = new EmailRecipient(1, recipient, recipient);
                    emailRecipients.add(emailRecipient);
                }
            }else{
                // A null or empty TO list still yields one TO recipient, with an empty address and
                // name, so the set is never left without a TO entry.
                EmailRecipient emailRecipient = new EmailRecipient(1, "", "");
                emailRecipients.add(emailRecipient);
            }

        }

        // Requires a non-null CC list whenever a configuration exists, because the loop iterates
        // over it directly.
        if(prefHelper.getSettingsConfiguration()!=null) {
            for (String recipient : prefHelper.getSettingsConfiguration().getEmailCCList()) {
                // type 2: CC recipient
                EmailRecipient emailRecipient = new EmailRecipient(2, recipient, recipient);
                emailRecipients.add(emailRecipient);
            }
        }


        String title = prefHelper.getSettingsConfiguration() != null && prefHelper.getSettingsConfiguration().getEmailSubject()!=null? prefHelper.getSettingsConfiguration().getEmailSubject():SUBJECT  ;
        // Example: a configured title "Bug Report", member number 1234 and client "Club" give "Bug
        // Report : 1234 at Club"; both member and clientObj must be non-null.
        this.subject = title + " : " + member.getMemberNumber() + " at " + clientObj.getClientName();
    }


    public void addAttachment(Attachment attachment) {
        this.attachments.add(attachment);
    }

    /**
     * Wraps the file in a new Attachment before adding it to the set.
     */
    public void addAttachment(File file) {
        Attachment att = new Attachment(file);
        this.attachments.add(att);
    }

    public Set<Attachment> getAttachments() {
        return attachments;
    }

    public String getBodyMessage() {
        return bodyMessage;
    }

    public Set<EmailRecipient> getEmailRecipients() {
        return emailRecipients;
    }

    public String getSubject() {
        return subject;
    }

    public void setAttachments(Set<Attachment> attachments) {
        this.attachments = attachments;
    }

    public void setBodyMessage(String bodyMessage) {
        this.bodyMessage = bodyMessage;
    }


    public void setEmailRecipients(Set<EmailRecipient> emailRecipients) {
        this.emailRecipients = emailRecipients;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
