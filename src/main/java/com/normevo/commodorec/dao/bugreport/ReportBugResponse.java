/*
 * Holds the fields of a ticket record, each field spelled in snake_case, plus a nested
 * CustomFields holder for the custom_fields values. The class does no parsing or validation.
 * Timestamps stay strings, unset object fields stay null, and primitive fields keep their
 * defaults. Every getter returns the stored reference itself.
 */
package com.normevo.commodorec.dao.bugreport;

import java.util.ArrayList;

public class ReportBugResponse {

    /**
     * Attachments is held as one String, unlike the list-typed email fields below.
     */
    private String attachments;
    /**
     * The email lists are null when never set, so callers must check before iterating.
     */
    private ArrayList<String> cc_emails;
    /**
     * Boxed Integer ids stay null when unset, which keeps a missing value apart from zero, unlike
     * id below.
     */
    private Integer company_id;
    /**
     * Timestamps and due dates are raw strings; any date parsing happens in the caller.
     */
    private String created_at;
    private CustomFields custom_fields;
    private String description;
    private String description_text;
    private String due_by;
    private String email_config_id;
    private String fr_due_by;
    /**
     * fr_escalated and spam start false explicitly. is_escalated has no initializer but, as a
     * primitive boolean, also starts false.
     */
    private boolean fr_escalated = false;
    private ArrayList<String> fwd_emails;
    private Integer group_id;
    /**
     * id is a primitive int, so an instance whose id was never set reports 0 rather than null.
     */
    private int id;
    private boolean is_escalated;
    /**
     * Priority and status are kept as raw integers; no mapping to names is done here.
     */
    private Integer priority;
    private String product_id;
    private ArrayList<String> reply_cc_emails;
    private Integer requester_id;
    private Integer responder_id;
    private Integer source;
    private boolean spam = false;
    private Integer status;
    private String subject;
    private ArrayList<String> tags;
    private String to_emails;
    private String type;
    private String updated_at;

    public String getAttachments() {
        return attachments;
    }

    /**
     * Returns the list itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList<String> getCc_emails() {
        return cc_emails;
    }

    public Integer getCompany_id() {
        return company_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public CustomFields getCustom_fields() {
        return custom_fields;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription_text() {
        return description_text;
    }

    public String getDue_by() {
        return due_by;
    }

    public String getEmail_config_id() {
        return email_config_id;
    }

    public String getFr_due_by() {
        return fr_due_by;
    }

    public ArrayList<String> getFwd_emails() {
        return fwd_emails;
    }

    public Integer getGroup_id() {
        return group_id;
    }

    public int getId() {
        return id;
    }

    public Integer getPriority() {
        return priority;
    }

    public String getProduct_id() {
        return product_id;
    }

    public ArrayList<String> getReply_cc_emails() {
        return reply_cc_emails;
    }

    public Integer getRequester_id() {
        return requester_id;
    }

    public Integer getResponder_id() {
        return responder_id;
    }

    public Integer getSource() {
        return source;
    }

    public Integer getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public String getTo_emails() {
        return to_emails;
    }

    public String getType() {
        return type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public boolean isFr_escalated() {
        return fr_escalated;
    }

    public boolean isSpam() {
        return spam;
    }

    /**
     * The getter keeps the field's own name, is_escalated(), and the setter is setIs_escalated.
     * The pair therefore does not follow the isX/setX pattern used by isSpam and setSpam.
     */
    public boolean is_escalated() {
        return is_escalated;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    public void setCc_emails(ArrayList<String> cc_emails) {
        this.cc_emails = cc_emails;
    }

    public void setCompany_id(Integer company_id) {
        this.company_id = company_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCustom_fields(CustomFields custom_fields) {
        this.custom_fields = custom_fields;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescription_text(String description_text) {
        this.description_text = description_text;
    }

    public void setDue_by(String due_by) {
        this.due_by = due_by;
    }

    public void setEmail_config_id(String email_config_id) {
        this.email_config_id = email_config_id;
    }

    public void setFr_due_by(String fr_due_by) {
        this.fr_due_by = fr_due_by;
    }

    public void setFr_escalated(boolean fr_escalated) {
        this.fr_escalated = fr_escalated;
    }

    public void setFwd_emails(ArrayList<String> fwd_emails) {
        this.fwd_emails = fwd_emails;
    }

    public void setGroup_id(Integer group_id) {
        this.group_id = group_id;
    }

    /**
     * Because the field is a plain int, there is no null form, and clearing the id means setting
     * 0.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setIs_escalated(boolean is_escalated) {
        this.is_escalated = is_escalated;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setReply_cc_emails(ArrayList<String> reply_cc_emails) {
        this.reply_cc_emails = reply_cc_emails;
    }

    public void setRequester_id(Integer requester_id) {
        this.requester_id = requester_id;
    }

    public void setResponder_id(Integer responder_id) {
        this.responder_id = responder_id;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public void setSpam(boolean spam) {
        this.spam = spam;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setTo_emails(String to_emails) {
        this.to_emails = to_emails;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * CustomFields is private, so code outside ReportBugResponse cannot declare a variable of this
     * type, even though getCustom_fields is public. As a non-static inner class, each instance is
     * tied to an enclosing ReportBugResponse.
     */
    private class CustomFields {

        /**
         * All custom values are strings, including ticket_number, so no numeric conversion happens
         * on read.
         */
        private String awaiting_response;
        private String eom;
        private String modules;
        private String northstar_version;
        private String ticket_number;

        public String getAwaiting_response() {
            return awaiting_response;
        }

        public String getEom() {
            return eom;
        }

        public String getModules() {
            return modules;
        }

        public String getNorthstar_version() {
            return northstar_version;
        }

        public String getTicket_number() {
            return ticket_number;
        }

        public void setAwaiting_response(String awaiting_response) {
            this.awaiting_response = awaiting_response;
        }

        public void setEom(String eom) {
            this.eom = eom;
        }

        public void setModules(String modules) {
            this.modules = modules;
        }

        public void setNorthstar_version(String northstar_version) {
            this.northstar_version = northstar_version;
        }

        public void setTicket_number(String ticket_number) {
            this.ticket_number = ticket_number;
        }
    }

}
