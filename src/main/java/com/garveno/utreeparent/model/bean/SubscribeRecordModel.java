/*
 * Maps one subscription payment record from JSON. objectFromData parses a whole record with Gson,
 * and getExtra turns the extra text into a RecordExtra on demand; all other accessors read or
 * write fields as they are. Money and status values are float, matching the decimal numbers in the
 * sample, while ids, times and codes stay strings.
 */
package com.garveno.utreeparent.model.bean;

import com.google.gson.Gson;

public class SubscribeRecordModel {

    /**
     * orderId : 00d15e17d19c41f5b5c8b7e9af9cf5c3
     * userId : a60c7a470c704b37a7e5beae7281a8d7
     * userRole : 1
     * createTime : 2018-08-01 14:48:06
     * payTime : 2018-08-01 14:48:19
     * payAmount : 100.0
     * originalPrice : 100.0
     * orderStatus : 1.0
     * payerTotal : 100.0
     * remark : 购买服务，订单号：T180801144806406117
     * serialNumber : T18080114480633213695
     * process : 100
     * checking : CHECKED
     * bank : CFT
     * payChannel : WX_APP
     * payPlatform : WECHAT
     * extra : {"dataPeriod":"1","studentId":"39251b9d79cf4bfab84b651a6df2b8d6","payPrice":"50.00"}
     * currency : CNY
     * discount : WX_APP
     * targetId : 00d15e17d19c41f5b5c8b7e9af9cf5c3
     */

    public String orderId;
    public String userId;
    public String phone;
    public int userRole;
    public String createTime;
    public String payTime;
    /**
     * float keeps about seven significant digits, so an amount such as 12345.67 is stored as
     * 12345.669921875, and sums over many records can drift.
     */
    public float payAmount;
    public float originalPrice;
    /**
     * float because the sample sends 1.0; its setter takes an int and widens it.
     */
    public float orderStatus;
    public float payerTotal;
    public String remark;
    public String serialNumber;
    public int process;
    public String checking;
    public String bank;
    public String payChannel;
    public String payPlatform;
    /**
     * Kept as raw text; getExtra converts it into a RecordExtra, and toString prints it as is.
     */
    public String extra;
    public String currency;
    /**
     * A String here, whereas SubsOrderModel.orderDo declares discount as Object.
     */
    public String discount;
    public String targetId;
    public String successDate;

    /**
     * New Gson on each call; null input returns null, malformed JSON throws JsonSyntaxException,
     * and unknown keys are skipped.
     */
    public static SubscribeRecordModel objectFromData(String str) {

        return new Gson().fromJson(str, SubscribeRecordModel.class);
    }
    public String getBank() {
        return bank;
    }

    public String getChecking() {
        return checking;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * Parses extra afresh on every call and returns a new RecordExtra, so changes to the returned
     * object are not kept; a null extra yields null, and text that is not valid JSON throws
     * JsonSyntaxException.
     */
    public RecordExtra getExtra() {
        return new Gson().fromJson(extra,RecordExtra.class);
    }

    public String getOrderId() {
        return orderId;
    }

    public float getOrderStatus() {
        return orderStatus;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public float getPayAmount() {
        return payAmount;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayPlatform() {
        return payPlatform;
    }

    public String getPayTime() {
        return payTime;
    }

    public float getPayerTotal() {
        return payerTotal;
    }

    public String getPhone() {
        return phone;
    }

    public int getProcess() {
        return process;
    }

    public String getRemark() {
        return remark;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSuccessDate() {
        return successDate;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserRole() {
        return userRole;
    }


    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setChecking(String checking) {
        this.checking = checking;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Takes an int though the field is float, as do the setters for originalPrice and payerTotal;
     * widening is exact only for magnitudes up to 16,777,216, the end of the run of consecutive
     * integers a float holds.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPayAmount(float payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayPlatform(String payPlatform) {
        this.payPlatform = payPlatform;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayerTotal(int payerTotal) {
        this.payerTotal = payerTotal;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSuccessDate(String successDate) {
        this.successDate = successDate;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    /**
     * Prints extra unquoted, unlike the other String fields, and prints the floats with
     * Float.toString, so an amount of 100 shows as 100.0.
     */
    @Override
    public String toString() {
        return "SubscribeRecordModel{" +
                "orderId='" + orderId + '\'' +
                ", userId='" + userId + '\'' +
                ", phone='" + phone + '\'' +
                ", userRole=" + userRole +
                ", createTime='" + createTime + '\'' +
                ", payTime='" + payTime + '\'' +
                ", payAmount=" + payAmount +
                ", originalPrice=" + originalPrice +
                ", orderStatus=" + orderStatus +
                ", payerTotal=" + payerTotal +
                ", remark='" + remark + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", process=" + process +
                ", checking='" + checking + '\'' +
                ", bank='" + bank + '\'' +
                ", payChannel='" + payChannel + '\'' +
                ", payPlatform='" + payPlatform + '\'' +
                ", extra=" + extra +
                ", currency='" + currency + '\'' +
                ", discount='" + discount + '\'' +
                ", targetId='" + targetId + '\'' +
                ", successDate='" + successDate + '\'' +
                '}';
    }
}
