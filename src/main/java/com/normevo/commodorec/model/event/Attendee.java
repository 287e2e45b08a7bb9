/*
 * Models one person on an event reservation. Nearly every field has a setter, so the object is
 * filled piece by piece: names, type, guest status, items and answers. Answers live twice, as an
 * ordered list of QuestionAnswer and as a map from question id to answer text. The class does not
 * keep the two in step, so whoever sets one must update the other.
 */
package com.normevo.commodorec.model.event;

import com.normevo.commodorec.model.QuestionAnswer;
import com.normevo.commodorec.model.image.ImageInfoNS;
import java.util.ArrayList;
import java.util.Map;

/**
 * One person on an event reservation: a member of the club (systemMember) or a guest, with the
 * sales items chosen for them, the answers to the event's questions and the guest status
 * (Constants.GUEST_STATUS_*: "U" unchecked, "W" waiting and so on).
 */
public class Attendee {
    /**
     * memberId and memberTypeId are boxed Integer and can be null; unboxing an unset one into an
     * int throws NullPointerException.
     */
    private Integer memberId;
    /**
     * memberNumber can be set but has no getter here.
     */
    private String memberNumber;
    private String firstName;
    private String lastName;
    private Integer memberTypeId;
    /**
     * 2 for a child, otherwise an adult.
     */
    private int type;
    /**
     * Its accessors are getIsGuest and setIsGuest, so a JavaBeans-style mapper sees the property
     * as isGuest, matching the field name.
     */
    private boolean isGuest;
    private boolean systemMember;
    /**
     * isImagePresent has only a getter, so it keeps whatever value it was filled with;
     * pictureImage is set independently of it.
     */
    private boolean isImagePresent;
    private ImageInfoNS pictureImage;
    private String guestStatus;
    private String comments;
    /**
     * items stays null until setItems is called; the getter returns the stored list itself, so
     * changes made through it change this attendee.
     */
    private ArrayList<ItemDetail> items;
    private ArrayList<QuestionAnswer> questionAnswersList;
    private Map<Integer, String> questionIdAndAnswerMap;
    /**
     * validatedAttendee can be set but has no getter here; it defaults to false.
     */
    private boolean validatedAttendee;

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Integer getMemberTypeId() {
        return memberTypeId;
    }

    public void setMemberTypeId(Integer memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean getIsGuest() {
        return isGuest;
    }

    public void setIsGuest(boolean isGuest) {
        this.isGuest = isGuest;
    }

    public boolean isSystemMember() {
        return systemMember;
    }

    public void setSystemMember(boolean systemMember) {
        this.systemMember = systemMember;
    }

    public boolean getIsImagePresent() {
        return isImagePresent;
    }

    public ImageInfoNS getPictureImage() {
        return pictureImage;
    }

    public void setPictureImage(ImageInfoNS pictureImage) {
        this.pictureImage = pictureImage;
    }

    public String getGuestStatus() {
        return guestStatus;
    }

    public void setGuestStatus(String guestStatus) {
        this.guestStatus = guestStatus;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public ArrayList<ItemDetail> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemDetail> items) {
        this.items = items;
    }

    public ArrayList<QuestionAnswer> getQuestionAnswersList() {
        return questionAnswersList;
    }

    public void setQuestionAnswersList(ArrayList<QuestionAnswer> questionAnswersList) {
        this.questionAnswersList = questionAnswersList;
    }

    public Map<Integer, String> getQuestionIdAndAnswerMap() {
        return questionIdAndAnswerMap;
    }

    public void setQuestionIdAndAnswerMap(Map<Integer, String> questionIdAndAnswerMap) {
        this.questionIdAndAnswerMap = questionIdAndAnswerMap;
    }

    public void setValidatedAttendee(boolean validatedAttendee) {
        this.validatedAttendee = validatedAttendee;
    }
}
