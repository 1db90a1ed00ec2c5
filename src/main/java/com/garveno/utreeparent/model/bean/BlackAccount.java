/*
 * Wraps one account string. The constructor sets it once, but the field is also public and
 * writable.
 */
package com.garveno.utreeparent.model.bean;

/**
 * 名单信息
 */
public class BlackAccount {

    public String blackAccount;

    public BlackAccount(String blackAccount) {
        this.blackAccount = blackAccount;
    }

    public String getBlackAccount() {
        return blackAccount;
    }

}
