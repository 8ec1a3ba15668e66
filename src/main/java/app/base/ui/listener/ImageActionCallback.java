/*
 * Each tap on the image list is reported by the position of the tapped item.
 */
package app.base.ui.listener;

/**
 * Told about taps on the feedback images: add, delete, open.
 */
public interface ImageActionCallback {

    void onAddClick(int position);

    void onDeleteImage(int position);

    void onImageClick(int position);
}
