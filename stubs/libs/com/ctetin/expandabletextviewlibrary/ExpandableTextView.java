/*
 * Replacement of ExpandableTextView (com.ctetin.expandabletextviewlibrary.ExpandableTextView): a
 * TextView that shows its content collapsed to a few lines (android:maxLines, else 2) or in full,
 * and reports the full line count after layout; written for this project from the app's calls.
 */
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ctetin.expandabletextviewlibrary.app.StatusType;

public class ExpandableTextView extends TextView {

    private static final int DEFAULT_COLLAPSED_LINES = 2;

    private final int collapsedLines;
    private StatusType status = StatusType.STATUS_CONTRACT;
    private OnGetLineCountListener lineCountListener;
    private String content = "";

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int lines = getMaxLines();
        collapsedLines = lines > 0 && lines < Integer.MAX_VALUE ? lines : DEFAULT_COLLAPSED_LINES;
        applyStatus();
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        setText(this.content);
        applyStatus();
        post(new Runnable() {
            @Override
            public void run() {
                reportLineCount();
            }
        });
    }

    public void setCurrStatus(StatusType status) {
        this.status = status;
        applyStatus();
    }

    public void setOnGetLineCountListener(OnGetLineCountListener listener) {
        this.lineCountListener = listener;
    }

    private void applyStatus() {
        if (status == StatusType.STATUS_EXPAND) {
            setEllipsize(null);
            setMaxLines(Integer.MAX_VALUE);
        } else {
            setEllipsize(TextUtils.TruncateAt.END);
            setMaxLines(collapsedLines);
        }
    }

    /** Lines of the whole content at the current width; waits for a layout if there is none yet. */
    private void reportLineCount() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() > 0) {
                        reportLineCount();
                    }
                }
            });
            return;
        }
        StaticLayout layout = new StaticLayout(content, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        int count = layout.getLineCount();
        if (lineCountListener != null) {
            lineCountListener.onGetLineCount(count, count > collapsedLines);
        }
    }

    public interface OnGetLineCountListener {
        /** lineCount: lines of the whole content; canExpand: more than the collapsed lines. */
        void onGetLineCount(int lineCount, boolean canExpand);
    }
}
