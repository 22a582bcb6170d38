/*
 * Groups three MsgItem summaries, each a count and a title; every getter returns null until its
 * setter runs.
 */
package com.rendador.yjc.bean.common;

public class NoticeMsg {

    private MsgItem feedback;
    private MsgItem proposal;
    private MsgItem system;

    public MsgItem getFeedback() {
        return feedback;
    }

    public void setFeedback(MsgItem feedback) {
        this.feedback = feedback;
    }

    public MsgItem getProposal() {
        return proposal;
    }

    public void setProposal(MsgItem proposal) {
        this.proposal = proposal;
    }

    public MsgItem getSystem() {
        return system;
    }

    public void setSystem(MsgItem system) {
        this.system = system;
    }

    public static class MsgItem {
        private int number;
        /**
         * An item whose title is never set reports this default text; the number defaults to 0,
         * and setTitle(null) replaces the default with null.
         */
        private String title = "暂无";

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
