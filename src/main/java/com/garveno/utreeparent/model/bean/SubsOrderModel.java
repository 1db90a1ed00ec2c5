/*
 * Maps the JSON reply for creating a subscription order: four string fields at the top level and
 * the order record in a nested orderDo. objectFromData parses a whole reply with Gson, which fills
 * fields by matching JSON keys to field names. The nested orderDo has its own parser for when only
 * the order object is at hand. Beyond parsing, both types are plain accessors.
 */
package com.garveno.utreeparent.model.bean;

import com.google.gson.Gson;

public class SubsOrderModel {


    /**
     * nonceStr : faztegnrbcjsbem65vxnwn32zmrzdp6x
     * orderDo : {"currency":"CNY","checking":"UNCHECK","extra":"{\"dataPeriod\":3,\"studentId\":\"a7d4dd183bea4d94bda61473f78e5a76\",\"payPrice\":\"10.00\"}","originalPrice":1000,"userId":"49aae704112a4ba4aa5e62a8e8dbb695","discount":null,"orderStatus":1,"payPlatform":"WECHAT","payerTotal":null,"createTime":"2018-09-18 20:53:16","orderId":"16692485c37e4d24a1667fbb33a8d06c","payChannel":null,"serialNumber":"T1809182053145331368902","payTime":null,"process":1,"bank":null,"userRole":3,"remark":"..."}
     */

    public String nonceStr;
    /**
     * The field shares its name with the nested class orderDo; Java reads the name as the type in
     * type positions and as this field in expressions, so both uses compile.
     */
    public orderDo orderDo;
    public String paySign;
    public String prepayid;
    public String timeStamp;

    /**
     * Builds a new Gson on each call; null input returns null, malformed JSON throws
     * JsonSyntaxException, and keys with no matching field are ignored.
     */
    public static SubsOrderModel objectFromData(String str) {

        return new Gson().fromJson(str, SubsOrderModel.class);
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public orderDo getOrderDo() {
        return orderDo;
    }

    public String getPaySign() {
        return paySign;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setOrderDo(SubsOrderModel.orderDo orderDoBeanX) {
        this.orderDo = orderDoBeanX;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Gson fills this from the JSON key orderDo because the outer field has that name; renaming
     * the class alone leaves parsing unchanged, while renaming the field breaks it.
     */
    public static class orderDo {


        /**
         * currency : CNY
         * checking : UNCHECK
         * extra : {"dataPeriod":3,"studentId":"a7d4dd183bea4d94bda61473f78e5a76","payPrice":"10.00"}
         * originalPrice : 1000
         * userId : 49aae704112a4ba4aa5e62a8e8dbb695
         * discount : null
         * orderStatus : 1
         * payPlatform : WECHAT
         * payerTotal : null
         * createTime : 2018-09-18 20:53:16
         * orderId : 16692485c37e4d24a1667fbb33a8d06c
         * payChannel : null
         * serialNumber : T1809182053145331368902
         * payTime : null
         * process : 1
         * bank : null
         * userRole : 3
         * remark : ...
         */

        public String currency;
        public String checking;
        /**
         * As a String field, Gson accepts extra only when the JSON sends it as a quoted string, as
         * in the escaped text of the top sample; a bare nested object makes parsing throw. Callers
         * parse its contents themselves.
         */
        public String extra;
        /**
         * Int fields stay 0 when the key is missing or null, because Gson leaves primitive fields
         * untouched for null values.
         */
        public int originalPrice;
        public String userId;
        /**
         * Declared as Object since the sample shows null; when a value arrives Gson builds a
         * String, Double, List or Map from its JSON type, so callers check the runtime type before
         * casting. The same holds for payerTotal, payChannel, payTime and bank.
         */
        public Object discount;
        public int orderStatus;
        public String payPlatform;
        public Object payerTotal;
        public String createTime;
        public String orderId;
        public Object payChannel;
        public String serialNumber;
        public Object payTime;
        public int process;
        public Object bank;
        public int userRole;
        public String remark;

        /**
         * Parses the order object alone with a fresh Gson, under the same rules as the outer
         * objectFromData.
         */
        public static orderDo objectFromData(String str) {

            return new Gson().fromJson(str, orderDo.class);
        }

        public Object getBank() {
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

        public Object getDiscount() {
            return discount;
        }

        public String getExtra() {
            return extra;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        /**
         * Reads payAmount, which is declared at the end of the class and absent from the sample;
         * it stays 0 unless the reply has that key.
         */
        public int getPayAmount() {
            return payAmount;
        }

        public Object getPayChannel() {
            return payChannel;
        }

        public String getPayPlatform() {
            return payPlatform;
        }

        public Object getPayTime() {
            return payTime;
        }

        public Object getPayerTotal() {
            return payerTotal;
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

        public String getUserId() {
            return userId;
        }

        public int getUserRole() {
            return userRole;
        }

        public void setBank(Object bank) {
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

        public void setDiscount(Object discount) {
            this.discount = discount;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPayAmount(int payAmount) {
            this.payAmount = payAmount;
        }

        public void setPayChannel(Object payChannel) {
            this.payChannel = payChannel;
        }

        public void setPayPlatform(String payPlatform) {
            this.payPlatform = payPlatform;
        }

        public void setPayTime(Object payTime) {
            this.payTime = payTime;
        }

        public void setPayerTotal(Object payerTotal) {
            this.payerTotal = payerTotal;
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

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserRole(int userRole) {
            this.userRole = userRole;
        }
        /**
         * Declared after the accessors but an ordinary field; Gson maps it from a payAmount key
         * like the others.
         */
        public int payAmount;
    }
}
