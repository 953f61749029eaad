/*
 * Pairs a writer id with its name, bound by Moshi to the writer_id and writer_name keys, and
 * builds a readable string from both. It has no base class, and an absent key leaves its field
 * null.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import util.MessageBuilder;

import com.squareup.moshi.Json;

public class EmtgSubWriterResponse  {

    @Json(name = "writer_id")
    private String mId;

    @Json(name = "writer_name")
    private String mName;

    @Override
    public String toString() {
        return MessageBuilder.start("EmtgSubWriterResponse(mId=").append(getId()).append(", mName=").append(getName()).append(")").toString();
    }

    public EmtgSubWriterResponse() {
    }

    public EmtgSubWriterResponse(String id, String name) {
        mId = id;
        mName = name;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
