/*
 * Base for EMTG replies. It holds a boolean flag that code outside the entity sets and reads,
 * separate from the decoded JSON fields.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import text.MessageBuilder;

/**
 * EMTG API レスポンスエンティティ基底クラス
 *
 */
public class EmtgBaseResponse {

    private boolean mMyCached;


    public boolean isMyCached() {
        return mMyCached;
    }

    public void setMyCached(boolean myCached) {
        mMyCached = myCached;
    }


    @Override
    public String toString() {
        return MessageBuilder.begin("EmtgBaseResponse(mMyCached=").append(isMyCached())
                .append(")")
                .toString();
    }
}
