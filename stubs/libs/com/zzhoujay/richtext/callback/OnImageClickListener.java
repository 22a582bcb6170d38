/*
 * Replacement of RichText (com.zzhoujay.richtext.callback.OnImageClickListener): told which image
 * of the rich text was clicked; written for this project from the app's calls.
 */
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {
    /** imageUrls: all image sources of the text in order; position: the clicked one. */
    void imageClicked(List<String> imageUrls, int position);
}
