package com.normevo.commodorec.email;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class manages email composition for phone's default mail client
 */
public class EmailManager {
    /**
     * Transform list of recipients into multiple list depending on email type
     */
    private Map<String, String[]> getMailTo(Set<EmailRecipient> recipients) {
        // A key is added only for a type with at least one address, and any toType other than 1, 2
        // or 3 is dropped. Address order inside each array follows the set's iteration order,
        // which is unspecified.
        Map<String, String[]> mailToEmails = new HashMap<>();
        List<String> TO = new ArrayList<>();
        List<String> CC = new ArrayList<>();
        List<String> BCC = new ArrayList<>();
        for (EmailRecipient recipient : recipients) {
            // 1 = TO, 2 = CC, 3 = BCC
            switch (recipient.getToType()) {
                case 1:
                    TO.add(recipient.getEmailAddress());
                    break;
                case 2:
                    CC.add(recipient.getEmailAddress());
                    break;
                case 3:
                    BCC.add(recipient.getEmailAddress());
                    break;

            }
        }
        if (!TO.isEmpty()) {
            mailToEmails.put(Intent.EXTRA_EMAIL, TO.toArray(new String[0]));
        }
        if (!CC.isEmpty()) {
            mailToEmails.put(Intent.EXTRA_CC, CC.toArray(new String[0]));
        }
        if (!BCC.isEmpty()) {
            mailToEmails.put(Intent.EXTRA_BCC, BCC.toArray(new String[0]));
        }
        return mailToEmails;
    }

    /**
     * This method of  composer automatically selects phone's defaults   mail clients with email info we passed to it.
     */
    public void composeEmail(final Context context, final Email email, String chooserTitle) {

        try {
            // ACTION_SEND carries the attachment; its selector, ACTION_SENDTO with a bare mailto:
            // URI, limits the chooser to apps that handle mailto links.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null)));

            Map<String, String[]> extraData = getMailTo(email.getEmailRecipients());
            for (Map.Entry<String, String[]> entry : extraData.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
            intent.putExtra(Intent.EXTRA_SUBJECT, email.getSubject());

            intent.putExtra(Intent.EXTRA_TEXT, email.getBodyMessage());
            if (email.getAttachments() != null && !email.getAttachments().isEmpty()) {
                HashSet<Attachment> attachments = (HashSet<Attachment>) email.getAttachments();
                // Only one attachment is sent: the first in the set's iteration order. With
                // several attachments, which one is sent is unpredictable.
                // The file goes through the app's file provider, with read access for the mail app.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.normevo.commodorec.fileprovider", email.getAttachments().iterator().next().getFile()));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

        context.startActivity(Intent.createChooser(intent, chooserTitle == null ? "Composing email..." : chooserTitle));
        } catch (Exception e) {
            // Every failure ends here, and the caller gets no signal that nothing was opened.
            Utilities.log(e);
        }
    }
}
