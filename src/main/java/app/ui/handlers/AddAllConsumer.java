/*
 * Appends every entry of each white-list entity it receives to the list given at construction, so
 * several entities accumulate into one list in the order they arrive.
 */
package app.ui.handlers;

import java.util.List;
import java.util.function.Consumer;

import app.database.WhiteListEntity;

/**
 * ホワイトリストの内容をリストへ追加する
 */
public final class AddAllConsumer implements Consumer<WhiteListEntity> {

    public final List mList;

    public AddAllConsumer(List list) {
        mList = list;
    }

    @Override
    public final void accept(WhiteListEntity whiteListEntity) {
        mList.addAll(whiteListEntity.getWhiteList());

    }
}
