/*
 * Holds the reply to an account operation: user, account and main-card numbers, money values as
 * BigDecimal, counts as boxed Integer, contact details and a card list. Each private field is read
 * and written only through its plain getter and setter, and toString renders all of them on one
 * line for logging. Because every field is a reference type, any of them is null until set, so
 * callers that unbox a value must check for null first.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;

public class AccountOperationResponse implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java deserialization of stored or sent instances working
     * after changes that leave the serialized fields compatible; changing it makes older
     * serialized copies unreadable.
     */
    private static final long serialVersionUID = -5097718530470944147L;
    /**
     * The constructor does nothing, so a new instance starts with every field null.
     */
    public AccountOperationResponse(){

    }
   private String userNo;
   /**
    * The element type is not fixed; the setter stores and the getter returns the same array
    * reference, so changes a caller makes to the array show through in this object.
    */
   private Object [] cardList;
   private String accountNo;
   /**
    * lowMoney, cashLimit and creditMoney are BigDecimal, so compare them with compareTo, not
    * equals: equals also compares scale, and 1.0 is not equal to 1.00.
    */
   private BigDecimal lowMoney;
   private BigDecimal cashLimit;
   private Integer amount3;
   private String accountStatus;
   private Integer amount1;
   private Integer amount2;
   private Integer cardCount;
   private String timeStamp;
   private String mainCardNo;
   private String telephone;
   private String billUnit;
   /**
    * A Boolean with three states; code such as if (r.getPayingCardRecharge()) throws
    * NullPointerException when the value was never set.
    */
   private Boolean payingCardRecharge;
   private String contact;
   private String name;
   private BigDecimal  creditMoney;

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public Integer getAmount1() {
        return amount1;
    }

    public Integer getAmount2() {
        return amount2;
    }

    public Integer getAmount3() {
        return amount3;
    }

    public String getBillUnit() {
        return billUnit;
    }

    public Integer getCardCount() {
        return cardCount;
    }

    public Object [] getCardList() {
        return cardList;
    }

    public BigDecimal getCashLimit() {
        return cashLimit;
    }

    public String getContact() {
        return contact;
    }

    public BigDecimal getCreditMoney() {
        return creditMoney;
    }

    public BigDecimal getLowMoney() {
        return lowMoney;
    }

    public String getMainCardNo() {
        return mainCardNo;
    }

    public String getName() {
        return name;
    }

    public Boolean getPayingCardRecharge() {
        return payingCardRecharge;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setAmount1(Integer amount1) {
        this.amount1 = amount1;
    }

    public void setAmount2(Integer amount2) {
        this.amount2 = amount2;
    }

    public void setAmount3(Integer amount3) {
        this.amount3 = amount3;
    }

    public void setBillUnit(String billUnit) {
        this.billUnit = billUnit;
    }

    public void setCardCount(Integer cardCount) {
        this.cardCount = cardCount;
    }

    public void setCardList(Object [] cardList) {
        this.cardList = cardList;
    }

    public void setCashLimit(BigDecimal cashLimit) {
        this.cashLimit = cashLimit;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCreditMoney(BigDecimal creditMoney) {
        this.creditMoney = creditMoney;
    }

    public void setLowMoney(BigDecimal lowMoney) {
        this.lowMoney = lowMoney;
    }

    public void setMainCardNo(String mainCardNo) {
        this.mainCardNo = mainCardNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayingCardRecharge(Boolean payingCardRecharge) {
        this.payingCardRecharge = payingCardRecharge;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the card elements instead of the array identity, null fields
        // print as null, and fields appear in alphabetical order rather than declaration order.
        return "AccountOperationResponse [accountNo=" + accountNo +
            ", accountStatus=" + accountStatus +
            ", amount1=" + amount1 +
            ", amount2=" + amount2 +
            ", amount3=" + amount3 +
            ", billUnit=" + billUnit +
            ", cardCount=" + cardCount +
            ", cardList=" + Arrays.toString(cardList) +
            ", cashLimit=" + cashLimit +
            ", contact=" + contact +
            ", creditMoney=" + creditMoney +
            ", lowMoney=" + lowMoney +
            ", mainCardNo=" + mainCardNo +
            ", name=" + name +
            ", payingCardRecharge=" + payingCardRecharge +
            ", telephone=" + telephone +
            ", timeStamp=" + timeStamp +
            ", userNo=" + userNo +
            "]";
    }
}
