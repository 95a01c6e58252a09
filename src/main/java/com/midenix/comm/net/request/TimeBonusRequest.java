/*
 * Models a three-level structure: an outer object with a numeric code and a data object, a data
 * object with an info object and a nextTime value, and an info object with award type, gold,
 * receive status and status. Each level is a plain bean with void setters and getters. Each
 * toString embeds the next level's toString, so printing the outer object prints the whole tree,
 * and a missing data or info prints as null.
 */
package com.midenix.comm.net.request;

import java.io.Serializable;

public class TimeBonusRequest implements Serializable {

    private int code;
    private TimeBonusData data;

    public int getCode() {
        return code;
    }

    public TimeBonusData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(TimeBonusData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TimeBonusRequest{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so an instance can exist without an enclosing TimeBonusRequest, and a parser
     * can build it on its own.
     */
    public static class TimeBonusData {

        private TimeBonusInfo info;
        private int nextTime;

        public TimeBonusInfo getInfo() {
            return info;
        }

        public int getNextTime() {
            return nextTime;
        }

        public void setInfo(TimeBonusInfo info) {
            this.info = info;
        }

        public void setNextTime(int nextTime) {
            this.nextTime = nextTime;
        }

        @Override
        public String toString() {
            // The labels DataBean and next_time are only output text; they do not change which
            // field a JSON key fills.
            return "DataBean{" +
                    "info=" + info +
                    ", next_time=" + nextTime +
                    '}';
        }

        /**
         * Innermost level. Its four ints default to 0, so a key missing from parsed JSON cannot be
         * told apart from an explicit 0.
         */
        public static class TimeBonusInfo {

            private int awardType;
            private int gold;
            private int receiveStatus;
            private int status;

            public int getAwardType() {
                return awardType;
            }

            public int getGold() {
                return gold;
            }

            public int getReceiveStatus() {
                return receiveStatus;
            }

            public int getStatus() {
                return status;
            }

            public void setAwardType(int awardType) {
                this.awardType = awardType;
            }

            public void setGold(int gold) {
                this.gold = gold;
            }

            public void setReceiveStatus(int receiveStatus) {
                this.receiveStatus = receiveStatus;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            @Override
            public String toString() {
                return "InfoBean{" +
                        "award_type=" + awardType +
                        ", gold=" + gold +
                        ", receive_status=" + receiveStatus +
                        ", status=" + status +
                        '}';
            }
        }
    }
}
