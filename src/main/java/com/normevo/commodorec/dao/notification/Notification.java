/*
 * Holds one notification, either filled by a JSON mapper through the no-arg constructor and
 * setters or built from a push payload map. The no-arg path keeps the field defaults: zero ids and
 * types and an empty title. The map constructor turns string values into the numeric fields and
 * decodes the embedded parameters JSON into a map. The checkbox flags and the date stay out of
 * Jackson reads and writes.
 */
package com.normevo.commodorec.dao.notification;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.utils.Utilities;

import java.util.Map;

/**
 * Jackson skips these three properties in both directions, so they carry only state set locally
 * through the setters.
 */
@JsonIgnoreProperties({"showCheckBox", "checkBoxSelected", "date"})
@Instrumented
public class Notification {
	// Stays 0 when the payload id is missing, is the text "null", or cannot be parsed.
	private Integer id = 0;
	private String title = "";
	private String date;
	private Integer type = 0;
	private Integer referenceType = 0;
	private Integer referenceId = 0;
	private String notificationDate;
	private String formattedDate;
	private String content;
	private boolean showCheckBox = false;
	private boolean checkBoxSelected = false;
	private Map<String, String> parameters;
	private String documentURI;
	private boolean openLinksInNewWindow;
	private int status;
	private String detail;

	public Notification() {

	}

	// Every value read from the map is cast to String before use, so the payload must carry its
	// numbers as text, e.g. "7" rather than 7.
	public Notification(Map pushNofification) {
		this();
		try {
			// The payload may carry the literal text "null" instead of leaving the key out; both
			// cases keep the default 0.
			if (pushNofification.get("id") != null
					&& !"null".equals(pushNofification.get("id"))) {
				id = Integer.parseInt((String) pushNofification.get("id"));
			}

		} catch (Exception e) {
			Utilities.log(e);
		}
		title = "";
		content = (String) pushNofification.get("message");
		// Unlike id, these parses sit outside the try, so a missing or non-numeric "referenceType"
		// or "referenceId" throws out of the constructor; "42" becomes 42.
		referenceType = Integer.parseInt((String) pushNofification
				.get("referenceType"));
		referenceId = Integer.parseInt((String) pushNofification
				.get("referenceId"));
		Gson gson = new Gson();

		// "parameters" holds a JSON object as a string, such as {"k":"v"}, which Gson decodes into
		// the map through the instrumentation wrapper.
		parameters = GsonInstrumentation.fromJson(gson,
				(String) pushNofification.get("parameters"), Map.class);
		detail = (String) pushNofification.get("detail");
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}

	public String getDetail() {
		return detail;
	}

	public String getDocumentURI() {
		return documentURI;
	}

	public String getFormattedDate() {
		return formattedDate;
	}

	public Integer getId() {
		return id;
	}

	public String getNotificationDate() {
		return notificationDate;
	}

	public Map<String, String> getParameters() {
		return parameters;
	}

	// The Integer field is only ever given int values, so unboxing here never meets null.
	public int getReferenceId() {
		return referenceId;
	}

	public int getReferenceType() {
		return referenceType;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	// Same unboxing as referenceId; type keeps its default 0 on the map path because that
	// constructor never sets it.
	public int getType() {
		return type;
	}

	public boolean isCheckBoxSelected() {
		return checkBoxSelected;
	}

	public boolean isOpenLinksInNewWindow() {
		return openLinksInNewWindow;
	}

	public boolean isShowCheckBox() {
		return showCheckBox;
	}

	public void setCheckBoxSelected(boolean checkBoxSelected) {
		this.checkBoxSelected = checkBoxSelected;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setDocumentURI(String documentURI) {
		this.documentURI = documentURI;
	}

	public void setFormattedDate(String formattedDate) {
		this.formattedDate = formattedDate;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setNotificationDate(String notificationDate) {
		this.notificationDate = notificationDate;
	}

	public void setOpenLinksInNewWindow(boolean openLinksInNewWindow) {
		this.openLinksInNewWindow = openLinksInNewWindow;
	}

	public void setParameters(Map<String, String> parameters) {
		this.parameters = parameters;
	}

	public void setReferenceId(int referenceId) {
		this.referenceId = referenceId;
	}

	public void setReferenceType(int referenceType) {
		this.referenceType = referenceType;
	}

	public void setShowCheckBox(boolean showCheckBox) {
		this.showCheckBox = showCheckBox;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}
}
