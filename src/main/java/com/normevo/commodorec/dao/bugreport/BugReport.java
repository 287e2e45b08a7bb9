/*
 * Holds one bug report as plain fields, which BugReportOperationsJson turns into a map with
 * NorthstarJSON.getJSON and posts as a ticket body. A new instance already carries group, module,
 * priority, status, version and trace before any setter runs.
 */
package com.normevo.commodorec.dao.bugreport;

public class BugReport {

    /**
     * Description, email and subject have no initializer, so they stay null until their setters
     * run.
     */
    private String description;
    private String email;
    /**
     * Group, module, priority, status and version start with fixed defaults on every new instance;
     * a setter replaces them for that instance only.
     */
    private Integer group = 81023;
    private String module = "Club Now" ;
    private Integer priority = 1 ;
    private Integer status = 2 ;
    private String subject ;
    /**
     * Trace starts as an empty string, not null, so it holds text unless setTrace(null) is called.
     */
    private String trace ="";
    private String version = "5.2 P5" ;

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public Integer getGroup() {
        return group;
    }

    public String getModule() {
        return module;
    }

    public Integer getPriority() {
        return priority;
    }

    public Integer getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getTrace() {
        return trace;
    }

    public String getVersion() {
        return version;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGroup(Integer group) {
        this.group = group;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
