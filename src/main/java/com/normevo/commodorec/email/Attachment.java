package com.normevo.commodorec.email;

import java.io.File;

/**
 * A file attached to an email. Attachments are equal when they point at the same file, so an Email
 * keeps one entry per file.
 */
public class Attachment {

    private File file;

    public Attachment(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Attachment)) return false;
        File otherFile = ((Attachment) other).file;
        // File.equals compares pathnames, not contents. The same file reached by a relative path
        // and by an absolute path gives two unequal attachments.
        return file == null ? otherFile == null : file.equals(otherFile);
    }

    @Override
    public int hashCode() {
        // Matches equals, with 0 for a null file. setFile changes the hash, so don't call it while
        // the attachment sits in a hash-based set.
        return file == null ? 0 : file.hashCode();
    }
}
