package app.ui.handlers;

import java.util.function.Consumer;

import app.database.WhiteListEntity;

import app.deeplink.AppConfig;

//ホワイトリストを AppConfig に設定
public final class ItemSubmitConsumer implements Consumer<WhiteListEntity> {
    public static final ItemSubmitConsumer INSTANCE = new ItemSubmitConsumer();

    /**
     * Stores the entity's list in AppConfig under the entity's appId.
     */
    @Override
    public final void accept(WhiteListEntity whiteListEntity) {
        AppConfig.saveWhiteList(whiteListEntity.appId, whiteListEntity.getWhiteList());
    }
}
