/*
 * Holds the default display text for an event reservation portal: button labels and hover titles,
 * table column headings, input placeholders, and confirmation, validation and prompt messages.
 * Each text lives in a private String field with an initializer. Each field has a public getter
 * and setter, so a caller can create an instance, overwrite any entry, and then read the values
 * back. Nothing here formats, validates or combines the texts; the literal {$:...} tokens and
 * embedded line breaks in some values pass through unchanged. Instances are mutable with no
 * locking, so every holder of the same instance sees a setter's change.
 */
package com.normevo.commodorec.dao.events;

/**
 * The class has only the implicit no-argument constructor, so a new instance starts with exactly
 * the field initializers. The fields declared after the accessors at the end of the class are also
 * set during construction, because Java runs all instance field initializers in textual order
 * before the constructor returns.
 */
public class EventPortalLabels {

	/**
	 * Label and title fields come in pairs throughout the class: the label is the visible button
	 * text and the title is its hover text. An empty title, as in the next field, still returns a
	 * non-null value, unlike the two fields near the end that default to null.
	 */
	private String createReservationButtonLabel = "Make Reservation.";
	private String createReservationButtonTitle = "";

	/**
	 * Paired with the empty title below; the update and cancel pairs follow the same label/title
	 * pattern as the create pair.
	 */
	private String updateReservationButtonLabel = "Update Reservation";
	private String updateReservationButtonTitle = "";

	private String cancelReservationButtonLabel = "Cancel Reservation";
	private String cancelReservationButtonTitle = "";

	/**
	 * Short caption text with no title partner.
	 */
	private String bookFor = "Book For";

	/**
	 * Has no Label suffix, unlike its siblings, and its accessors are getRegisterButton and
	 * setRegisterButton. Renaming the field therefore means renaming both accessors, or anything
	 * that binds to the property name breaks.
	 */
	private String registerButton = "Register";
	private String registerButtonTitle = "Click here to register for this Reservation";
	
	/**
	 * The title defaults to empty, so only the label carries text until a setter supplies a title.
	 */
	private String proceedToCheckOutButtonLabel = "Proceed to Check Out";
	private String proceedToCheckOutButtonTitle = "";
	
	/**
	 * Holds caption text only, despite the Link suffix; no target or address is stored.
	 */
	private String reservationListButtonLink = "Reservation List";
	private String addAnotherReservationButtonLabel = "Add another reservation.";
	private String addAnotherReservationButtonTitle = "Click to add another reservation";
	
	/**
	 * Label and title for the cart-update button. The class keeps no cart state of its own.
	 */
	private String updateInCartButtonLabel = "Update in Cart";;
	private String updateInCartButtonTitle = "Click to update the Reservation in the Shopping Cart";
	
	private String availableCountLabel = "Available";
	/**
	 * Contains the literal token {$:SEATING LABEL}, which this class never replaces, so any
	 * substitution must happen in the caller and match the token exactly, space included. For
	 * example, replacing the token with Table gives "Available capacity for Table".
	 */
	private String availableCountTitleLabel = "Available capacity for {$:SEATING LABEL}";
	
	/**
	 * Reuses the same {$:SEATING LABEL} token as the available-capacity title, so one replacement
	 * step keyed on that exact text would serve both strings.
	 */
	private String selectTimeForYourReservationOnSeatingTimeTitle = "Select {$:SEATING LABEL} time for your reservation";
	
	/**
	 * Captions for the two checkbox choices; the class holds only their text, not which one is
	 * checked.
	 */
	private String adultChildrenOrGuestCheckBox = "Adults and Children / Guest";
	private String selfCheckBox = "Self";
	
	/**
	 * The child and guest button pairs default to empty strings, so reading them before any setter
	 * runs returns "" rather than null.
	 */
	private String addChildButtonLabel = "";
	private String addChildButtonTitle = "";

	private String addGuestButtonLabel = "";
	private String addGuestButtonTitle = "";
	
	/**
	 * The three total-line captions store only the wording, never any amount. A caller decides
	 * which figure goes next to each caption.
	 */
	private String totalReservationCharges = "Total Reservation Charges:";
	private String totalReservationDiscount = "Discount:";
	private String totalReservationChargesWithDiscount = "Sub-Total Charges:";
	/**
	 * Separate from addOnChargeLabel declared at the end, so changing one caption leaves the other
	 * untouched.
	 */
	private String addChargesLabelWhenNoItemSelected = "Add Charges";
	private String addChargesTitleLabelWhenNoItemSelected = "Click To Add/Update Charges";
	
	/**
	 * Ends with a trailing space, so text appended directly after it stays separated from the
	 * colon.
	 */
	private String itemsForInItemsPopupHeading="Items For: ";
	private String itemsColumnHeading="Items";
	private String memberAttendeeColumnHeading="Member";
	private String totalChargesColumnHeading="Total";
	private String typeColumnHeading="Type";
	/**
	 * Heading for the row-number column; the default is a single symbol rather than a word.
	 */
	private String serialNumberColumnHeading="#";
	/**
	 * Despite the field name, the default is a prompt sentence rather than a button caption.
	 */
	private String addCreditCard="Please select Credit Card";
	/**
	 * Label and title share the same default wording but stay independent fields, so setting one
	 * does not change the other.
	 */
	private String addMoreGuestButtonLabel = "Add more Guests/Members";
	private String addMoreGuestButtonTitle = "Add more Guests/Members";
	
	/**
	 * The field is named without a Label suffix, matching its accessors getAddToCartButton and
	 * setAddToCartButton.
	 */
	private String addToCartButton  = "Add To Cart";
	private String addToCartButtonTitle  = "Click to add Reservation to Shopping Cart";
	
	
	/**
	 * A label shown together with a charges total, per its name. Only the prefix text lives here;
	 * the total itself is not stored.
	 */
	private String clickToEditOrViewItemDetailsOnMouseOverWithTotalChargesLabel  = "Items (Click to Add/Edit Items):";
	private String commentsFieldCompulsoryErrMessage  = "Please enter the Comments to make a reservation.";
	/**
	 * The field, getter and setter all share this exact spelling. Any lookup by property name must
	 * match it letter for letter, and the same holds for the created-message field below.
	 */
	private String successfulyReservatoinUpdatedMessage  = "Your Event Reservation has been updated successfully";
	private String successfulyReservatoinCreatedMessage  = "Your Event Reservation has been added successfully.";
	/**
	 * Carries the literal token {$:SEATING START TIME}, which uses spaces like the seating-label
	 * token. A caller that fills in the time must replace that exact text, or the braces show up
	 * in the message.
	 */
	private String sessionTimePassedErrorMessage  = "Session Time {$:SEATING START TIME} has been passed.";
	private String reservationDatesNotSelectedErrorMessage  = "Please select Reservation Dates.";
	/**
	 * Caption for the date dropdown; the next-door field above it is the error shown when no date
	 * is chosen.
	 */
	private String reservationDatesMultiDayDropdown= "Reservation Dates";
	/**
	 * Placeholders come in four variants: public mode or not, crossed with first row or later
	 * rows. A caller picks one of these four getters per row.
	 */
	private String memberFieldPublicModePlaceHolderOnFirstRow  = "Enter Your Name";
	private String memberFieldPublicModePlaceHolderExceptFirstRow  = "Enter Additional Guest Name";
	/**
	 * Both non-public placeholders default to the same text but remain separate fields. Note the
	 * accessor spelling ExceptFristRow for the second one.
	 */
	private String memberFieldPlaceHolderOnFirstRow  = "Please select attendee";
	private String memberFieldPlaceHolderExceptFristRow  = "Please select attendee";
	/**
	 * There are three attendee-missing messages: one for an alert box, one for an alert box in
	 * public mode, and one for an icon title. They are stored independently, so editing one leaves
	 * the others as they were.
	 */
	private String attendeeNotSelectedErrorMessageInAlertBox  = "Please select the attendee to make a reservation.";
	private String attendeeNotSelectedErrorMessageInAlertBoxPublicMode  = "Please enter the name to make a reservation.";
	private String attendeeNotSelectedErrorMessageOnIconTitle  ="Attendee is not selected. Please select Attendee to make the reservation.";
	/**
	 * Heading text only; the comment entry caption follows as its own field.
	 */
	private String headingCommentContactLabel  = "Comments / Contact";
	private String addReservationComments  = "Add Comments";
	/**
	 * The waiver statement, agreement prefix and error text form a trio that the class does not
	 * tie together.
	 */
	private String waiverStatementLabel = "Waiver & Consent to Treat Statement";
	/**
	 * Keeps a trailing space, so the statement text can be appended directly after it.
	 */
	private String waiverAgreeLabel = "I agree with ";
	private String waiverErrorMessage = "You are required to Agree to Waiver Statement.";
	/**
	 * The + joins two string literals at compile time into one constant. The embedded \n stays in
	 * the value, so how the break appears depends on where the caller renders it.
	 */
	private String unsavedChangesMessageOnProceedToCheckOutButton = "If you go to checkout, your unsaved changes will not be reflected. Do you want to\n" +
			"update the reservation in your cart?";
	/**
	 * The title partner below defaults to empty, as with the other button pairs.
	 */
	private String addToWaitingListButtonLabel = "Add to Waiting List.";
	private String addToWaitingListButtonTitle = "";
	/**
	 * Uses the token {$:RESERVATION_WAITING_COUNT}, spelled with underscores, unlike the seating
	 * tokens that use spaces. Like the unsaved-changes message, the value includes an embedded \n
	 * between its two literal halves.
	 */
	private String waitingMessageAfterReservationCreation = "Due to capacity constraints, {$:RESERVATION_WAITING_COUNT} guests are already added to the waiting list. Do you\n" +
			"wish to add your reservation in waiting list?";
	
	/**
	 * Each getter returns the stored reference directly. Strings are immutable, so callers cannot
	 * alter the held value through it, and a null stored by a setter comes back as null.
	 */
	public String getAddAnotherReservationButtonLabel() {
		return addAnotherReservationButtonLabel;
	}

	public String getAddAnotherReservationButtonTitle() {
		return addAnotherReservationButtonTitle;
	}

	public String getAddChargesLabelWhenNoItemSelected() {
		return addChargesLabelWhenNoItemSelected;
	}

	public String getAddChargesTitleLabelWhenNoItemSelected() {
		return addChargesTitleLabelWhenNoItemSelected;
	}

	public String getAddChildButtonLabel() {
		return addChildButtonLabel;
	}

	public String getAddChildButtonTitle() {
		return addChildButtonTitle;
	}

	public String getAddCreditCard() {
		return addCreditCard;
	}

	public String getAddGuestButtonLabel() {
		return addGuestButtonLabel;
	}

	public String getAddGuestButtonTitle() {
		return addGuestButtonTitle;
	}

	public String getAddMoreGuestButtonLabel() {
		return addMoreGuestButtonLabel;
	}

	public String getAddMoreGuestButtonTitle() {
		return addMoreGuestButtonTitle;
	}

	/**
	 * Reads a field declared near the end of the class; Java lets methods refer to fields declared
	 * later in the body.
	 */
	public String getAddOnChargeLabel() {
		return addOnChargeLabel;
	}

	public String getAddReservationComments() {
		return addReservationComments;
	}

	public String getAddToCartButton() {
		return addToCartButton;
	}

	public String getAddToCartButtonTitle() {
		return addToCartButtonTitle;
	}

	public String getAddToWaitingListButtonLabel() {
		return addToWaitingListButtonLabel;
	}

	public String getAddToWaitingListButtonTitle() {
		return addToWaitingListButtonTitle;
	}

	public String getAdultChildrenOrGuestCheckBox() {
		return adultChildrenOrGuestCheckBox;
	}

	public String getAttendeeNotSelectedErrorMessageInAlertBox() {
		return attendeeNotSelectedErrorMessageInAlertBox;
	}

	public String getAttendeeNotSelectedErrorMessageInAlertBoxPublicMode() {
		return attendeeNotSelectedErrorMessageInAlertBoxPublicMode;
	}

	public String getAttendeeNotSelectedErrorMessageOnIconTitle() {
		return attendeeNotSelectedErrorMessageOnIconTitle;
	}

	public String getAvailableCountLabel() {
		return availableCountLabel;
	}

	/**
	 * Returns the template with its {$:SEATING LABEL} token still in place.
	 */
	public String getAvailableCountTitleLabel() {
		return availableCountTitleLabel;
	}

	public String getBookFor() {
		return bookFor;
	}

	public String getCancelReservationButtonLabel() {
		return cancelReservationButtonLabel;
	}

	public String getCancelReservationButtonTitle() {
		return cancelReservationButtonTitle;
	}

	public String getClickToEditOrViewItemDetailsOnMouseOverWithTotalChargesLabel() {
		return clickToEditOrViewItemDetailsOnMouseOverWithTotalChargesLabel;
	}

	/**
	 * Backed by a field declared after the accessors, whose default is set during construction
	 * like every other initializer.
	 */
	public String getCloseButtonLabel() {
		return closeButtonLabel;
	}

	public String getCommentsFieldCompulsoryErrMessage() {
		return commentsFieldCompulsoryErrMessage;
	}

	public String getCreateAnotherReservatonButtonInExistingReservationPopup() {
		return createAnotherReservatonButtonInExistingReservationPopup;
	}

	public String getCreateReservationButtonLabel() {
		return createReservationButtonLabel;
	}

	public String getCreateReservationButtonTitle() {
		return createReservationButtonTitle;
	}

	public String getExistingReservationPopupMessage() {
		return existingReservationPopupMessage;
	}

	public String getHeadingCommentContactLabel() {
		return headingCommentContactLabel;
	}

	public String getItemsColumnHeading() {
		return itemsColumnHeading;
	}

	public String getItemsForInItemsPopupHeading() {
		return itemsForInItemsPopupHeading;
	}

	public String getMandatoryQuestionInformationMessage() {
		return mandatoryQuestionInformationMessage;
	}

	public String getMemberAttendeeColumnHeading() {
		return memberAttendeeColumnHeading;
	}

	/**
	 * The Frist spelling is part of the accessor name and must be used as is by callers.
	 */
	public String getMemberFieldPlaceHolderExceptFristRow() {
		return memberFieldPlaceHolderExceptFristRow;
	}

	public String getMemberFieldPlaceHolderOnFirstRow() {
		return memberFieldPlaceHolderOnFirstRow;
	}

	public String getMemberFieldPublicModePlaceHolderExceptFirstRow() {
		return memberFieldPublicModePlaceHolderExceptFirstRow;
	}

	public String getMemberFieldPublicModePlaceHolderOnFirstRow() {
		return memberFieldPublicModePlaceHolderOnFirstRow;
	}

	public String getNoRegistrationRequiredMessage() {
		return noRegistrationRequiredMessage;
	}

	public String getProceedToCheckOutButtonLabel() {
		return proceedToCheckOutButtonLabel;
	}

	public String getProceedToCheckOutButtonTitle() {
		return proceedToCheckOutButtonTitle;
	}

	/**
	 * Returns null on a fresh instance, since the backing field is initialized to null. Callers
	 * that concatenate or measure the value need a null check until a setter has run.
	 */
	public String getQuestionAndAnswerCloseButtonLabel() {
		return questionAndAnswerCloseButtonLabel;
	}

	public String getQuestionAndAnswerLabel() {
		return questionAndAnswerLabel;
	}

	public String getRegisterButton() {
		return registerButton;
	}

	public String getRegisterButtonTitle() {
		return registerButtonTitle;
	}

	public String getReservationDatesMultiDayDropdown() {
		return reservationDatesMultiDayDropdown;
	}

	public String getReservationDatesNotSelectedErrorMessage() {
		return reservationDatesNotSelectedErrorMessage;
	}

	public String getReservationListButtonLink() {
		return reservationListButtonLink;
	}

	public String getSelectTimeForYourReservationOnSeatingTimeTitle() {
		return selectTimeForYourReservationOnSeatingTimeTitle;
	}

	public String getSelfCheckBox() {
		return selfCheckBox;
	}

	public String getSerialNumberColumnHeading() {
		return serialNumberColumnHeading;
	}

	/**
	 * Returns the message with its {$:SEATING START TIME} token unreplaced.
	 */
	public String getSessionTimePassedErrorMessage() {
		return sessionTimePassedErrorMessage;
	}

	public String getSuccessfulyReservatoinCreatedMessage() {
		return successfulyReservatoinCreatedMessage;
	}

	public String getSuccessfulyReservatoinUpdatedMessage() {
		return successfulyReservatoinUpdatedMessage;
	}

	public String getTotalChargesColumnHeading() {
		return totalChargesColumnHeading;
	}

	public String getTotalReservationCharges() {
		return totalReservationCharges;
	}

	public String getTotalReservationChargesWithDiscount() {
		return totalReservationChargesWithDiscount;
	}

	public String getTotalReservationDiscount() {
		return totalReservationDiscount;
	}

	/**
	 * Like the question-and-answer close label, this returns null until a setter has stored a
	 * value.
	 */
	public String getTotalReservedCountOnReservationListLabel() {
		return totalReservedCountOnReservationListLabel;
	}

	public String getTypeColumnHeading() {
		return typeColumnHeading;
	}

	/**
	 * The returned text keeps the \n from its initializer.
	 */
	public String getUnsavedChangesMessageOnProceedToCheckOutButton() {
		return unsavedChangesMessageOnProceedToCheckOutButton;
	}

	public String getUpdateInCartButtonLabel() {
		return updateInCartButtonLabel;
	}

	public String getUpdateInCartButtonTitle() {
		return updateInCartButtonTitle;
	}

	public String getUpdateReservationButtonLabel() {
		return updateReservationButtonLabel;
	}

	public String getUpdateReservationButtonTitle() {
		return updateReservationButtonTitle;
	}

	public String getViewExistingReservatonButtonInExistingReservationPopup() {
		return viewExistingReservatonButtonInExistingReservationPopup;
	}

	/**
	 * The returned text still holds both the waiting-count token and the embedded line break.
	 */
	public String getWaitingMessageAfterReservationCreation() {
		return waitingMessageAfterReservationCreation;
	}

	public String getWaiverAgreeLabel() {
		return waiverAgreeLabel;
	}

	public String getWaiverErrorMessage() {
		return waiverErrorMessage;
	}

	public String getWaiverStatementLabel() {
		return waiverStatementLabel;
	}

	/**
	 * Each setter stores its argument as given, with no null, empty or length check, and returns
	 * void, so calls cannot be chained. A later call overwrites the earlier value with no record
	 * of the default.
	 */
	public void setAddAnotherReservationButtonLabel(
			String addAnotherReservationButtonLabel) {
		this.addAnotherReservationButtonLabel = addAnotherReservationButtonLabel;
	}

	public void setAddAnotherReservationButtonTitle(
			String addAnotherReservationButtonTitle) {
		this.addAnotherReservationButtonTitle = addAnotherReservationButtonTitle;
	}

	public void setAddChargesLabelWhenNoItemSelected(
			String addChargesLabelWhenNoItemSelected) {
		this.addChargesLabelWhenNoItemSelected = addChargesLabelWhenNoItemSelected;
	}

	public void setAddChargesTitleLabelWhenNoItemSelected(
			String addChargesTitleLabelWhenNoItemSelected) {
		this.addChargesTitleLabelWhenNoItemSelected = addChargesTitleLabelWhenNoItemSelected;
	}

	public void setAddChildButtonLabel(String addChildButtonLabel) {
		this.addChildButtonLabel = addChildButtonLabel;
	}

	public void setAddChildButtonTitle(String addChildButtonTitle) {
		this.addChildButtonTitle = addChildButtonTitle;
	}

	public void setAddCreditCard(String addCreditCard) {
		this.addCreditCard = addCreditCard;
	}

	public void setAddGuestButtonLabel(String addGuestButtonLabel) {
		this.addGuestButtonLabel = addGuestButtonLabel;
	}

	public void setAddGuestButtonTitle(String addGuestButtonTitle) {
		this.addGuestButtonTitle = addGuestButtonTitle;
	}

	public void setAddMoreGuestButtonLabel(String addMoreGuestButtonLabel) {
		this.addMoreGuestButtonLabel = addMoreGuestButtonLabel;
	}

	public void setAddMoreGuestButtonTitle(String addMoreGuestButtonTitle) {
		this.addMoreGuestButtonTitle = addMoreGuestButtonTitle;
	}

	/**
	 * Changes only the add-on caption; addChargesLabelWhenNoItemSelected keeps its own value.
	 */
	public void setAddOnChargeLabel(String addOnChargeLabel) {
		this.addOnChargeLabel = addOnChargeLabel;
	}

	public void setAddReservationComments(String addReservationComments) {
		this.addReservationComments = addReservationComments;
	}

	public void setAddToCartButton(String addToCartButton) {
		this.addToCartButton = addToCartButton;
	}

	public void setAddToCartButtonTitle(String addToCartButtonTitle) {
		this.addToCartButtonTitle = addToCartButtonTitle;
	}

	public void setAddToWaitingListButtonLabel(String addToWaitingListButtonLabel) {
		this.addToWaitingListButtonLabel = addToWaitingListButtonLabel;
	}

	public void setAddToWaitingListButtonTitle(String addToWaitingListButtonTitle) {
		this.addToWaitingListButtonTitle = addToWaitingListButtonTitle;
	}

	public void setAdultChildrenOrGuestCheckBox(String adultChildrenOrGuestCheckBox) {
		this.adultChildrenOrGuestCheckBox = adultChildrenOrGuestCheckBox;
	}

	public void setAttendeeNotSelectedErrorMessageInAlertBox(
			String attendeeNotSelectedErrorMessageInAlertBox) {
		this.attendeeNotSelectedErrorMessageInAlertBox = attendeeNotSelectedErrorMessageInAlertBox;
	}

	public void setAttendeeNotSelectedErrorMessageInAlertBoxPublicMode(
			String attendeeNotSelectedErrorMessageInAlertBoxPublicMode) {
		this.attendeeNotSelectedErrorMessageInAlertBoxPublicMode = attendeeNotSelectedErrorMessageInAlertBoxPublicMode;
	}

	public void setAttendeeNotSelectedErrorMessageOnIconTitle(
			String attendeeNotSelectedErrorMessageOnIconTitle) {
		this.attendeeNotSelectedErrorMessageOnIconTitle = attendeeNotSelectedErrorMessageOnIconTitle;
	}

	public void setAvailableCountLabel(String availableCountLabel) {
		this.availableCountLabel = availableCountLabel;
	}

	/**
	 * A replacement template must keep the {$:SEATING LABEL} token if the caller relies on
	 * substituting it; otherwise the substitution simply finds nothing to replace.
	 */
	public void setAvailableCountTitleLabel(String availableCountTitleLabel) {
		this.availableCountTitleLabel = availableCountTitleLabel;
	}

	public void setBookFor(String bookFor) {
		this.bookFor = bookFor;
	}

	public void setCancelReservationButtonLabel(String cancelReservationButtonLabel) {
		this.cancelReservationButtonLabel = cancelReservationButtonLabel;
	}

	public void setCancelReservationButtonTitle(String cancelReservationButtonTitle) {
		this.cancelReservationButtonTitle = cancelReservationButtonTitle;
	}

	public void setClickToEditOrViewItemDetailsOnMouseOverWithTotalChargesLabel(
			String clickToEditOrViewItemDetailsOnMouseOverWithTotalChargesLabel) {
		this.clickToEditOrViewItemDetailsOnMouseOverWithTotalChargesLabel = clickToEditOrViewItemDetailsOnMouseOverWithTotalChargesLabel;
	}

	/**
	 * Overwrites the default Close caption on this instance only; other instances keep their own
	 * initialized copies.
	 */
	public void setCloseButtonLabel(String closeButtonLabel) {
		this.closeButtonLabel = closeButtonLabel;
	}

	public void setCommentsFieldCompulsoryErrMessage(
			String commentsFieldCompulsoryErrMessage) {
		this.commentsFieldCompulsoryErrMessage = commentsFieldCompulsoryErrMessage;
	}

	public void setCreateAnotherReservatonButtonInExistingReservationPopup(
			String createAnotherReservatonButtonInExistingReservationPopup) {
		this.createAnotherReservatonButtonInExistingReservationPopup = createAnotherReservatonButtonInExistingReservationPopup;
	}

	public void setCreateReservationButtonLabel(String createReservationButtonLabel) {
		this.createReservationButtonLabel = createReservationButtonLabel;
	}

	public void setCreateReservationButtonTitle(String createReservationButtonTitle) {
		this.createReservationButtonTitle = createReservationButtonTitle;
	}

	public void setExistingReservationPopupMessage(
			String existingReservationPopupMessage) {
		this.existingReservationPopupMessage = existingReservationPopupMessage;
	}

	public void setHeadingCommentContactLabel(String headingCommentContactLabel) {
		this.headingCommentContactLabel = headingCommentContactLabel;
	}

	public void setItemsColumnHeading(String itemsColumnHeading) {
		this.itemsColumnHeading = itemsColumnHeading;
	}

	public void setItemsForInItemsPopupHeading(String itemsForInItemsPopupHeading) {
		this.itemsForInItemsPopupHeading = itemsForInItemsPopupHeading;
	}

	public void setMandatoryQuestionInformationMessage(
			String mandatoryQuestionInformationMessage) {
		this.mandatoryQuestionInformationMessage = mandatoryQuestionInformationMessage;
	}

	public void setMemberAttendeeColumnHeading(String memberAttendeeColumnHeading) {
		this.memberAttendeeColumnHeading = memberAttendeeColumnHeading;
	}

	/**
	 * Accepts the same Frist spelling as the getter, so the property name pairs consistently for
	 * both accessors.
	 */
	public void setMemberFieldPlaceHolderExceptFristRow(
			String memberFieldPlaceHolderExceptFristRow) {
		this.memberFieldPlaceHolderExceptFristRow = memberFieldPlaceHolderExceptFristRow;
	}

	public void setMemberFieldPlaceHolderOnFirstRow(
			String memberFieldPlaceHolderOnFirstRow) {
		this.memberFieldPlaceHolderOnFirstRow = memberFieldPlaceHolderOnFirstRow;
	}

	public void setMemberFieldPublicModePlaceHolderExceptFirstRow(
			String memberFieldPublicModePlaceHolderExceptFirstRow) {
		this.memberFieldPublicModePlaceHolderExceptFirstRow = memberFieldPublicModePlaceHolderExceptFirstRow;
	}

	public void setMemberFieldPublicModePlaceHolderOnFirstRow(
			String memberFieldPublicModePlaceHolderOnFirstRow) {
		this.memberFieldPublicModePlaceHolderOnFirstRow = memberFieldPublicModePlaceHolderOnFirstRow;
	}

	public void setNoRegistrationRequiredMessage(
			String noRegistrationRequiredMessage) {
		this.noRegistrationRequiredMessage = noRegistrationRequiredMessage;
	}

	public void setProceedToCheckOutButtonLabel(String proceedToCheckOutButtonLabel) {
		this.proceedToCheckOutButtonLabel = proceedToCheckOutButtonLabel;
	}

	public void setProceedToCheckOutButtonTitle(String proceedToCheckOutButtonTitle) {
		this.proceedToCheckOutButtonTitle = proceedToCheckOutButtonTitle;
	}

	public void setQuestionAndAnswerCloseButtonLabel(
			String questionAndAnswerCloseButtonLabel) {
		// Passing a non-null value here lifts the null default, after which the getter returns the
		// new text.
		this.questionAndAnswerCloseButtonLabel = questionAndAnswerCloseButtonLabel;
	}

	public void setQuestionAndAnswerLabel(String questionAndAnswerLabel) {
		this.questionAndAnswerLabel = questionAndAnswerLabel;
	}

	public void setRegisterButton(String registerButton) {
		this.registerButton = registerButton;
	}

	public void setRegisterButtonTitle(String registerButtonTitle) {
		this.registerButtonTitle = registerButtonTitle;
	}

	public void setReservationDatesMultiDayDropdown(
			String reservationDatesMultiDayDropdown) {
		this.reservationDatesMultiDayDropdown = reservationDatesMultiDayDropdown;
	}

	public void setReservationDatesNotSelectedErrorMessage(
			String reservationDatesNotSelectedErrorMessage) {
		this.reservationDatesNotSelectedErrorMessage = reservationDatesNotSelectedErrorMessage;
	}

	public void setReservationListButtonLink(String reservationListButtonLink) {
		this.reservationListButtonLink = reservationListButtonLink;
	}

	public void setSelectTimeForYourReservationOnSeatingTimeTitle(
			String selectTimeForYourReservationOnSeatingTimeTitle) {
		this.selectTimeForYourReservationOnSeatingTimeTitle = selectTimeForYourReservationOnSeatingTimeTitle;
	}

	public void setSelfCheckBox(String selfCheckBox) {
		this.selfCheckBox = selfCheckBox;
	}

	public void setSerialNumberColumnHeading(String serialNumberColumnHeading) {
		this.serialNumberColumnHeading = serialNumberColumnHeading;
	}

	/**
	 * New text should keep the {$:SEATING START TIME} token if the caller fills in the time by
	 * replacing it.
	 */
	public void setSessionTimePassedErrorMessage(
			String sessionTimePassedErrorMessage) {
		this.sessionTimePassedErrorMessage = sessionTimePassedErrorMessage;
	}

	public void setSuccessfulyReservatoinCreatedMessage(
			String successfulyReservatoinCreatedMessage) {
		this.successfulyReservatoinCreatedMessage = successfulyReservatoinCreatedMessage;
	}

	public void setSuccessfulyReservatoinUpdatedMessage(
			String successfulyReservatoinUpdatedMessage) {
		this.successfulyReservatoinUpdatedMessage = successfulyReservatoinUpdatedMessage;
	}

	public void setTotalChargesColumnHeading(String totalChargesColumnHeading) {
		this.totalChargesColumnHeading = totalChargesColumnHeading;
	}

	public void setTotalReservationCharges(String totalReservationCharges) {
		this.totalReservationCharges = totalReservationCharges;
	}

	public void setTotalReservationChargesWithDiscount(
			String totalReservationChargesWithDiscount) {
		this.totalReservationChargesWithDiscount = totalReservationChargesWithDiscount;
	}

	public void setTotalReservationDiscount(String totalReservationDiscount) {
		this.totalReservationDiscount = totalReservationDiscount;
	}

	public void setTotalReservedCountOnReservationListLabel(
			String totalReservedCountOnReservationListLabel) {
		// Supplies the only non-null value this field can have, since its initializer is null.
		this.totalReservedCountOnReservationListLabel = totalReservedCountOnReservationListLabel;
	}

	public void setTypeColumnHeading(String typeColumnHeading) {
		this.typeColumnHeading = typeColumnHeading;
	}

	/**
	 * Any \n in the new value is stored as is, just like the default.
	 */
	public void setUnsavedChangesMessageOnProceedToCheckOutButton(
			String unsavedChangesMessageOnProceedToCheckOutButton) {
		this.unsavedChangesMessageOnProceedToCheckOutButton = unsavedChangesMessageOnProceedToCheckOutButton;
	}

	public void setUpdateInCartButtonLabel(String updateInCartButtonLabel) {
		this.updateInCartButtonLabel = updateInCartButtonLabel;
	}

	public void setUpdateInCartButtonTitle(String updateInCartButtonTitle) {
		this.updateInCartButtonTitle = updateInCartButtonTitle;
	}

	public void setUpdateReservationButtonLabel(String updateReservationButtonLabel) {
		this.updateReservationButtonLabel = updateReservationButtonLabel;
	}

	public void setUpdateReservationButtonTitle(String updateReservationButtonTitle) {
		this.updateReservationButtonTitle = updateReservationButtonTitle;
	}

	public void setViewExistingReservatonButtonInExistingReservationPopup(
			String viewExistingReservatonButtonInExistingReservationPopup) {
		this.viewExistingReservatonButtonInExistingReservationPopup = viewExistingReservatonButtonInExistingReservationPopup;
	}

	public void setWaitingMessageAfterReservationCreation(
			String waitingMessageAfterReservationCreation) {
		// A replacement should keep {$:RESERVATION_WAITING_COUNT} with its underscores if the
		// count is to be filled in by substitution.
		this.waitingMessageAfterReservationCreation = waitingMessageAfterReservationCreation;
	}

	public void setWaiverAgreeLabel(String waiverAgreeLabel) {
		this.waiverAgreeLabel = waiverAgreeLabel;
	}

	public void setWaiverErrorMessage(String waiverErrorMessage) {
		this.waiverErrorMessage = waiverErrorMessage;
	}

	public void setWaiverStatementLabel(String waiverStatementLabel) {
		this.waiverStatementLabel = waiverStatementLabel;
	}

	/**
	 * These fields sit after the accessors but behave the same as those declared at the top.
	 * Moving them changes nothing, because no initializer reads another field.
	 */
	private String closeButtonLabel = "Close";

	/**
	 * The field name keeps the Reservaton spelling, which its getter and setter share, as does the
	 * view-existing field below.
	 */
	private String createAnotherReservatonButtonInExistingReservationPopup = "Make another Reservation.";

	private String viewExistingReservatonButtonInExistingReservationPopup = "View current Reservation";

	/**
	 * Message text for the existing-reservation popup; the two button captions above belong with
	 * it.
	 */
	private String existingReservationPopupMessage = "You already have a reservation for this Event.";

	private String questionAndAnswerLabel = "Questions / Answers";

	/**
	 * The message refers to an asterisk marker, but this class neither adds nor checks such
	 * markers.
	 */
	private String mandatoryQuestionInformationMessage = "Please fill in all mandatory fields marked with *";

	/**
	 * Defaults to null rather than "", unlike the empty-string titles above, so it is one of the
	 * two values that can be null on a fresh instance.
	 */
	private String questionAndAnswerCloseButtonLabel = null;

	/**
	 * Independent of addChargesLabelWhenNoItemSelected, even though both captions concern charges.
	 */
	private String addOnChargeLabel = "Add On Charges";

	/**
	 * A plain message with no token, returned unchanged by its getter.
	 */
	private String noRegistrationRequiredMessage = "No registration is required for this Event";

	/**
	 * Defaults to null, matching questionAndAnswerCloseButtonLabel, so readers must handle null
	 * until a setter supplies text.
	 */
	private String totalReservedCountOnReservationListLabel = null;

}
