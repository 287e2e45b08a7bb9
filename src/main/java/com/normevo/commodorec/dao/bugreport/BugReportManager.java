/*
 * Gives callers one entry point for filing bug reports: it takes the operations implementation
 * from Operations at construction and forwards each filing to it unchanged.
 */
package com.normevo.commodorec.dao.bugreport;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Operations;

public class BugReportManager {

    private final Context context;

    private final BugReportOperations bugReportOperations;

    public BugReportManager(Context context) {
        this.context = context;
        bugReportOperations = Operations.getBugOperations();
    }

    /**
     * With BugReportOperationsJson the request is queued, and onFetchData fires later.
     */
    public void fileBugReport(BugReport bugReport, final OnFetchData onFetchData) {
        bugReportOperations.fileBugReport(bugReport, onFetchData);
    }
}
