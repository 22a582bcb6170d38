/*
 * Replacement of ExpandableTextView (com.ctetin.expandabletextviewlibrary.app.StatusType): whether an
 * ExpandableTextView shows all its text or only its collapsed lines; written for this project from
 * the app's calls.
 */
package com.ctetin.expandabletextviewlibrary.app;

public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
