package app.event;

/**
 * 画面遷移の開始（タッチ抑制の合図）
 */
public final class UiSignalEvent {
}
