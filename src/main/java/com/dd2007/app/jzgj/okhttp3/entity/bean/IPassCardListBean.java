package com.dd2007.app.jzgj.okhttp3.entity.bean;

import java.util.List;

/**
 * The user's cards. disableState 0 means usable, 1 disabled by property, 2 disabled by the card
 * service; cardType 0 is a smart access card.
 */
public class IPassCardListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cardNo;
        /**
         * An absent cardType or disableState reads as 0. A card missing both fields therefore
         * shows as a usable smart access card.
         */
        private int cardType;
        /**
         * The balance is kept as text; nothing here parses it.
         */
        private String chargeBalance;
        private int disableState;

        public String getCardNo() {
            return cardNo;
        }

        public int getCardType() {
            return cardType;
        }

        public String getChargeBalance() {
            return chargeBalance;
        }

        public int getDisableState() {
            return disableState;
        }
    }
}
