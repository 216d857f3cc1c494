// Stand-in for the RongCloud IM SDK, which can't be had: a page request for RongCoreClient.getMessages.
package io.rong.imlib.model;

public class HistoryMessageOption {
    /** DESCEND: messages sent before dataTime (0 = now), newest first; ASCEND: sent after it, oldest first. */
    public enum PullOrder { DESCEND, ASCEND }

    private long dataTime;
    private int count = 20;
    private PullOrder order = PullOrder.DESCEND;

    public long getDataTime() {
        return dataTime;
    }

    public void setDataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public PullOrder getOrder() {
        return order;
    }

    public void setOrder(PullOrder order) {
        this.order = order;
    }
}
