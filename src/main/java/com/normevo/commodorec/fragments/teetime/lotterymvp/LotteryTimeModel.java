/*
 * One entry row's data: position index, chosen value, label hint, mandatory flag and id. A null
 * value means the row is empty; the fragment's Done check counts only mandatory rows with a
 * non-null value. The two shorter constructors keep the default hint and leave id at 0.
 */
package com.normevo.commodorec.fragments.teetime.lotterymvp;

public class LotteryTimeModel {
  private int id;
  /**
   * Zero-based position; the fragment's row label shows it plus one.
   */
  private int index;
  private String value;
  /**
   * Default prefix for row labels; only the five-argument constructor or setHint changes it.
   */
  private String hint = "Time ";
  private boolean mandatory;

  public LotteryTimeModel(int index, String value, boolean mandatory) {
    this.index = index;
    this.value = value;
    this.mandatory = mandatory;
  }

  /**
   * Leaves value null, so the row starts empty.
   */
  public LotteryTimeModel(int index, boolean mandatory) {
    this.index = index;
    this.mandatory = mandatory;
  }

  public LotteryTimeModel(int id, int index, String value, String hint, boolean mandatory) {
    this.id = id;
    this.index = index;
    this.value = value;
    this.mandatory = mandatory;
    this.hint = hint;
  }

  public String getHint() {
    return hint;
  }

  public void setHint(String hint) {
    this.hint = hint;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public boolean isMandatory() {
    return mandatory;
  }

  public void setMandatory(boolean mandatory) {
    this.mandatory = mandatory;
  }

}
