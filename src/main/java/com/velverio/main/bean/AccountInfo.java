/*
 * Holds six account figures as a serializable bean, with three amounts as doubles and three freeze
 * or release values as strings. Each field has a plain getter and setter that does no checks or
 * conversion.
 */
package com.velverio.main.bean;

import java.io.Serializable;

public class AccountInfo implements Serializable{
   /**
    * Double fields default to 0.0, so an amount that was never set reads as zero, not as missing.
    */
   double coin;
   double cash_amount;
   double hold_amount;
   /**
    * String fields stay null until set, and their getters return that null unchanged.
    */
   String freeze_coin;
   String freeze_cash_amount;
   String release_total;

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public double getCash_amount() {
        return cash_amount;
    }

    public void setCash_amount(double cash_amount) {
        this.cash_amount = cash_amount;
    }

    public double getHold_amount() {
        return hold_amount;
    }

    public void setHold_amount(double hold_amount) {
        this.hold_amount = hold_amount;
    }

    public String getFreeze_coin() {
        return freeze_coin;
    }

    public void setFreeze_coin(String freeze_coin) {
        this.freeze_coin = freeze_coin;
    }

    public String getFreeze_cash_amount() {
        return freeze_cash_amount;
    }

    public void setFreeze_cash_amount(String freeze_cash_amount) {
        this.freeze_cash_amount = freeze_cash_amount;
    }

    public String getRelease_total() {
        return release_total;
    }

    public void setRelease_total(String release_total) {
        this.release_total = release_total;
    }
}
