package app.web;

/**
 * 全画面表示の Fragment（タッチ抑制の対象外）
 */
public interface FullscreenCallbacks {
}
