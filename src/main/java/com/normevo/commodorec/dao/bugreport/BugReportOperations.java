/*
 * Contract for sending a bug report and reporting the outcome through OnFetchData.
 */
package com.normevo.commodorec.dao.bugreport;

import com.normevo.commodorec.callbacks.OnFetchData;

public interface BugReportOperations {

    void fileBugReport(BugReport bugReport, OnFetchData onFetchData);
}
